/*
 * Shows the player's status panel as a scene2d Group: a portrait for the current character,
 * health, rage and experience bars, a health label and a level group. Each bar is a TfsImage
 * backed by a TextureRegion whose width is cut to the current fraction of the bar's full width.
 * The setters only resize these regions, and act hands them back to the images every frame. The
 * constructor adds the panel to its parent and builds every actor. init or resetUi sets maxHeart
 * and maxRage, which setHeart, setHeartBegin and setRage divide by, so one of them should run
 * first.
 */
package tofu.ops.util;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.Align;

import kid.fw.TfsImage;

import tofu.ops.MyGame;
import tofu.ops.group.LevelPlayerGroup;
import tofu.ops.screen.GameScreen;
import tofu.ops.screen.player.ConfigLevelPlayer;
import tofu.ops.screen.player.NamePlayer;

public class UICharacter extends Group {
    TfsImage iconA005, iconA006, iconA007, iconA008, iconA009, barHeart, barExp, barRage;
    Label lb_hp, lb_exp;
    public int curHeart, maxHeart;
    public int curExp, maxExp;
    public int curRage, maxRage;
    /**
     * Set by setRage when the bar fills, and cleared only by resetRage.
     */
    public boolean full_rage = false;
    /**
     * Full pixel widths of the three bars, read from their images when they are built; each
     * fraction is scaled against these.
     */
    int maxBarHeart;
    int maxExpBar;
    int maxBarRage;
    /**
     * arRageFull takes the place of arRage in the rage region once rage is full, and resetRage
     * switches it back.
     */
    AtlasRegion arExp, arHeart, arRage, arRageFull;
    TextureRegion trExp, trHeart, trRage;
    TextureAtlas atlas;
    public LevelPlayerGroup levelPlayerGroup;
    Label.LabelStyle lbStyle;
    public UICharacter(Group parent, TextureAtlas atlas) {
        parent.addActor(this);
        addUi(atlas);
        // addUi has already made a style for the labels. This replaces only the field, and the
        // existing labels keep the style they were built with.
        lbStyle = new Label.LabelStyle(MyGame.font22, Color.WHITE);
    }

    @Override
    public boolean addListener(EventListener listener) {
        iconA005.addListener(listener);
        iconA006.addListener(listener);
        iconA007.addListener(listener);
        iconA008.addListener(listener);
        iconA009.addListener(listener);
        return true;
    }

    /**
     * Hides all five portraits and then shows the one that matches name. An unrecognised name
     * leaves no portrait visible, but it is still passed to the level group and the config.
     */
    public void showIcon(String name) {
        if (iconA005.isVisible()) iconA005.setVisible(false);
        if (iconA006.isVisible()) iconA006.setVisible(false);
        if (iconA007.isVisible()) iconA007.setVisible(false);
        if (iconA008.isVisible()) iconA008.setVisible(false);
        if (iconA009.isVisible()) iconA009.setVisible(false);

        if (name.equals("A005")) {
            iconA005.setVisible(true);
        } else if (name.equals("A006")) {
            iconA006.setVisible(true);
        } else if (name.equals("A007")) {
            iconA007.setVisible(true);
        } else if (name.equals("A008")) {
            iconA008.setVisible(true);
        } else if (name.equals("A009")) {
            iconA009.setVisible(true);
        }
        // NamePlayer.getNamePlayer turns the code into the value that both the level group and
        // ConfigLevelPlayer take.
        levelPlayerGroup.setNamePlayer(NamePlayer.getNamePlayer(name));
        ConfigLevelPlayer.setPlayerCurrent(NamePlayer.getNamePlayer(name));
    }

    private void addUi(TextureAtlas atlas) {
        this.atlas = atlas;
        lbStyle = new Label.LabelStyle(MyGame.font22, Color.WHITE);
        // Every portrait is centred on this background: with bg at x 30 and width 100, a portrait
        // 60 wide goes to 30 + 50 - 30 = 50.
        TfsImage bg = new TfsImage(atlas, "icon/bg");
        bg.setPosition(30, 20);
        addActor(bg);
        //===============Icon
        iconA005 = new TfsImage(atlas, "icon/A005_big");
        iconA005.setPosition(bg.getX() + bg.getWidth() / 2 - iconA005.getWidth() / 2, 20);
        addActor(iconA005);

        iconA006 = new TfsImage(atlas, "icon/A006_big");
        iconA006.setPosition(bg.getX() + bg.getWidth() / 2 - iconA006.getWidth() / 2, 20);
        addActor(iconA006);
        // Only A005 starts visible, which matches the level group being set to A005 further down.
        iconA006.setVisible(false);

        iconA007 = new TfsImage(atlas, "icon/A007_big");
        iconA007.setPosition(bg.getX() + bg.getWidth() / 2 - iconA007.getWidth() / 2, 20);
        addActor(iconA007);
        iconA007.setVisible(false);

        iconA008 = new TfsImage(atlas, "icon/A008_big");
        iconA008.setPosition(bg.getX() + bg.getWidth() / 2 - iconA008.getWidth() / 2, 20);
        addActor(iconA008);
        iconA008.setVisible(false);

        iconA009 = new TfsImage(atlas, "icon/A009_big");
        iconA009.setPosition(bg.getX() + bg.getWidth() / 2 - iconA009.getWidth() / 2, 20);
        addActor(iconA009);
        iconA009.setVisible(false);
        //===============
        TfsImage imgBg = new TfsImage(atlas, "icon/bg_ui");
        // The frame is drawn above the portraits but ignores touches, so the portrait listeners
        // still receive them.
        imgBg.setTouchable(Touchable.disabled);
        addActor(imgBg);

        arExp = atlas.findRegion("icon/exp");
        trExp = new TextureRegion(arExp);
        barExp = new TfsImage(trExp);
        barExp.setPosition(122, 30);
        // The width is read before the region is trimmed, so it holds the full bar width.
        maxExpBar = (int) barExp.getWidth();
        addActor(barExp);

        arHeart = atlas.findRegion("icon/blood");
        trHeart = new TextureRegion(arHeart);
        barHeart = new TfsImage(trHeart);
        barHeart.setPosition(125, 92);
        maxBarHeart = (int) barHeart.getWidth();
        addActor(barHeart);

        arRage = atlas.findRegion("icon/no");
        arRageFull = atlas.findRegion("icon/no_full");
        trRage = new TextureRegion(arRage);
        barRage = new TfsImage(trRage);
        barRage.setPosition(122, 60);
        maxBarRage = (int) barRage.getWidth();
        // Rage starts empty, as a zero-width region.
        trRage.setRegionWidth(0);
        addActor(barRage);

        levelPlayerGroup = new LevelPlayerGroup();
        levelPlayerGroup.setNamePlayer(NamePlayer.A005);
        levelPlayerGroup.setPosition(-20, 110);
        addActor(levelPlayerGroup);

        lb_hp = new Label("100", lbStyle);
        lb_hp.setWidth(100);
        lb_hp.setWrap(true);
        // Numbers are right-aligned inside the 100 px width.
        lb_hp.setAlignment(Align.right);
        lb_hp.setPosition(137, 91);
        addActor(lb_hp);
        lb_hp.setTouchable(Touchable.disabled);

        lb_exp = new Label("100", lbStyle);
        lb_exp.setWidth(100);
        lb_exp.setWrap(true);
        lb_exp.setAlignment(Align.right);
        lb_exp.setPosition(83, 32);
        addActor(lb_exp);
        lb_exp.setTouchable(Touchable.disabled);
        // The exp label stays hidden, though setExp still updates its text.
        lb_exp.setVisible(false);

    }

    /**
     * Changes only the numbers and the health label; region widths stay as they are until a setter
     * runs.
     */
    public void init(int heart, int rage) {
        maxHeart = heart;
        maxRage = rage;
        curRage = 0;
        curHeart = maxHeart;
        lb_hp.setText("" + curHeart);
    }

    /**
     * Puts the normal rage region back before zeroing its width, which undoes the full-rage swap
     * made in setRage.
     */
    public void resetRage() {
        curRage = 0;
        full_rage = false;
        trRage.setRegion(arRage);
        trRage.setRegionWidth(0);
    }

    public void setRage() {
        // Adds 10 per call while below max, and stops at max: with maxRage 95, a call at 90 gives
        // 95, so perRage is 1.
        if (curRage < maxRage) curRage += 10;
        if (curRage > maxRage) curRage = maxRage;
        float perRage = (float) curRage / maxRage;
        if (perRage >= 1) {
            full_rage = true;
            trRage.setRegion(arRageFull);
            // Also changes the image on the static rage button in GameScreen.
            GameScreen.btnRage.setTextureRegion(atlas.findRegion("icon/rage_full"));
        }
        // For example, 30 of 100 rage on a 200 px bar gives 0.3 × 200 = 60 px.
        trRage.setRegionWidth((int) (maxBarRage * perRage));
    }

    /**
     * Reads the current exp and the next-level threshold from ConfigLevelPlayer; 40 of 160 on a
     * 200 px bar gives 50 px.
     */
    public void setExp(int namePlayer) {
        curExp = ConfigLevelPlayer.getExp_Player_Level(namePlayer);
        maxExp = ConfigLevelPlayer.getExp_Player_Next_Level(namePlayer);
        float perExp = (float) curExp / maxExp;
        trExp.setRegionWidth((int) (maxExpBar * perExp));
        lb_exp.setText("" + curExp);
    }

    /**
     * heartLost is subtracted, so a negative value heals, and the result is clamped to
     * 0..maxHeart; at 180 of 200, heartLost -50 gives 200.
     */
    public void setHeart(int heartLost) {
        curHeart -= heartLost;
        if (curHeart <= 0) curHeart = 0;
        if (curHeart > maxHeart) curHeart = maxHeart;
        float perHeart = (float) curHeart / maxHeart;
        // For example, 50 of 200 on a 300 px bar gives 75 px, and full health the full width.
        trHeart.setRegionWidth((int) (maxBarHeart * perHeart));
        lb_hp.setText("" + curHeart);
    }

    /**
     * Sets health to an absolute value instead of a difference, with the same clamp; the parameter
     * hides the field until the assignment.
     */
    public void setHeartBegin(int curHeart) {
        if (curHeart <= 0) curHeart = 0;
        if (curHeart > maxHeart) curHeart = maxHeart;
        this.curHeart = curHeart;
        float perHeart = (float) curHeart / maxHeart;
        trHeart.setRegionWidth((int) (maxBarHeart * perHeart));
        lb_hp.setText("" + curHeart);
    }

    /**
     * Fills the bar to its full stored width directly, without computing a fraction.
     */
    public void resetHeart() {
        curHeart = maxHeart;
        trHeart.setRegionWidth(maxBarHeart);
        lb_hp.setText("" + curHeart);
    }

    /**
     * Restores all three bars from the given values with no clamping, unlike setHeart. It leaves
     * full_rage and the rage region as they are, and setExp refreshes the exp bar.
     */
    public void resetUi(int curH, int maxH, int curR, int maxR, int namePlayer) {
        curHeart = curH;
        maxHeart = maxH;
        float perHeart = (float) curHeart / maxHeart;
        trHeart.setRegionWidth((int) (maxBarHeart * perHeart));
        this.curRage = curR;
        maxRage = maxR;
        float perRage = (float) curRage / maxRage;
        trRage.setRegionWidth((int) (maxBarRage * perRage));
        setExp(namePlayer);
        levelPlayerGroup.setNamePlayer(namePlayer);
        lb_hp.setText("" + curHeart);
    }

    @Override
    public void act(float delta) {
        // Passes the trimmed regions back to the images every frame, so changes made by the
        // setters show after the next act.
        super.act(delta);
        barHeart.setTextureRegion(trHeart);
        barRage.setTextureRegion(trRage);
        barExp.setTextureRegion(trExp);
    }
}
