/*
 * Player status panel fixed at (0, 320), showing a portrait icon, a health bar, an experience bar
 * and a level label for the player chosen in ConfigLevelPlayer. updatePlayer loads that player's
 * NPM data from its atlas through ReadJsonFile to get base health. It then asks ConfigLevelPlayer
 * for the current and maximum values and crops the bar regions to match. Tapping the portrait
 * plays the click sound when sound is on and calls character_Click.
 */
package tofu.ops.group;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Align;

import kid.fw.TfsImage;

import tofu.ops.MyGame;
import tofu.ops.character.NPM;
import tofu.ops.config.MyPrefs;
import tofu.ops.screen.ScreenManager;
import tofu.ops.screen.player.ConfigLevelPlayer;
import tofu.ops.screen.player.NamePlayer;
import tofu.ops.screen.sound.Assets_Sound;
import tofu.ops.util.DirectionNPM;
import tofu.ops.util.ReadJsonFile;

public class CharacterGroup extends Group {

    TextureAtlas atlas;
    TfsImage bgCharacter;
    TfsImage icon;
    TfsImage imageBg;
    LevelPlayerGroup levelPlayerGroup;
    NPM npm;

    TfsImage hp;
    TfsImage exp;
    TextureRegion hpRegion;
    TextureRegion expRegion;

    Label lb_hp;
    Label lb_exp;

    public CharacterListener listener;

    Label.LabelStyle lbStyle;

    Label lbnamePlayer;

    public interface CharacterListener {
        void character_Click();
    }

    public void setListener(CharacterListener listener) {
        this.listener = listener;
    }

    public CharacterGroup(TextureAtlas atlas) {
        this.atlas = atlas;
        setWidth(266f);
        setHeight(157f);
        setPosition(0, 320);
        init();
        // Only children take touches, and the icon is the one child with a listener; the overlays
        // on top of it have touch disabled.
        setTouchable(Touchable.childrenOnly);
    }

    public void init() {
        lbStyle = new Label.LabelStyle(MyGame.font22, Color.WHITE);

        bgCharacter = new TfsImage(atlas.findRegion("bg_character"));
        bgCharacter.setPosition(31, 30);
        addActor(bgCharacter);

        // Starting region only; updatePlayer at the end of init replaces it with the current
        // player's "_big" region.
        icon = new TfsImage(atlas.findRegion("A005_small"));
        icon.setPosition(35, 24);
        addActor(icon);
        icon.addListener(btnClick);

        // Added after the icon so it draws on top; touch is disabled so taps still reach the icon
        // below.
        imageBg = new TfsImage(atlas.findRegion("bg"));
        addActor(imageBg);
        imageBg.setTouchable(Touchable.disabled);

        // updateHp crops a separate TextureRegion copy, so the region held by the atlas keeps its
        // full width.
        hpRegion = new TextureRegion(atlas.findRegion("mana"));
        hp = new TfsImage(hpRegion);
        hp.setPosition(125, 93);
        addActor(hp);
        hp.setTouchable(Touchable.disabled);

        expRegion = new TextureRegion(atlas.findRegion("exp"));
        exp = new TfsImage(expRegion);
        exp.setPosition(125, 64);
        addActor(exp);
        exp.setTouchable(Touchable.disabled);

        lb_hp = new Label("100", lbStyle);
        lb_hp.setWidth(100);
        lb_hp.setWrap(true);
        lb_hp.setAlignment(Align.right);
        lb_hp.setPosition(137, 92);
        addActor(lb_hp);
        lb_hp.setTouchable(Touchable.disabled);

        lb_exp = new Label("100", lbStyle);
        lb_exp.setWidth(100);
        lb_exp.setWrap(true);
        lb_exp.setAlignment(Align.right);
        lb_exp.setPosition(83, 62);
        addActor(lb_exp);
        lb_exp.setTouchable(Touchable.disabled);
        // Kept hidden, although updateExp still writes the value into it.
        lb_exp.setVisible(false);

        // Set to A005 here, then overwritten by updatePlayer at the end of init.
        levelPlayerGroup = new LevelPlayerGroup();
        levelPlayerGroup.setNamePlayer(NamePlayer.A005);
        levelPlayerGroup.setPosition(-22, 110);
        addActor(levelPlayerGroup);

        updatePlayer();
    }


    /**
     * Bar width is hp_curr scaled to 116 px by integer division, e.g. 50 of 200 gives 5800 / 200 =
     * 29 px; hp_level must be nonzero or the division throws, and hp_curr above hp_level gives a
     * width over 116.
     */
    public void updateHp(int hp_curr, int hp_level) {
        hpRegion.setRegionWidth(hp_curr * 116 / hp_level);
        hp.setTextureRegion(hpRegion);
        lb_hp.setText("" + hp_curr);
    }

    /**
     * Same crop for the 75 px exp bar: 30 of 120 gives 2250 / 120 = 18 px, with the fraction
     * dropped; exp_next_level must be nonzero.
     */
    public void updateExp(int exp_level, int exp_next_level) {
        expRegion.setRegionWidth(exp_level * 75 / exp_next_level);
        exp.setTextureRegion(expRegion);
        lb_exp.setText("" + exp_level);
    }

    /**
     * Refreshes only the two bars for the given player and leaves the icon and the level label as
     * they are.
     */
    public void updatePlayer(int namePlayer) {
        npm = ReadJsonFile.readNPM(ScreenManager.inst().game.getAssets().getAtlas_Player(NamePlayer.getString_NamePlayer(namePlayer)), NamePlayer.getString_NamePlayer(namePlayer), DirectionNPM.RIGHT);

        int hp_curr = ConfigLevelPlayer.getHp_Player_Curr(namePlayer);
        // A stored current health of 0 is read as full health, so the bar and label show the
        // maximum, e.g. 300 of 300 fills all 116 px.
        if (ConfigLevelPlayer.getHp_Player_Curr(namePlayer) == 0) {
            hp_curr = ConfigLevelPlayer.getHp_Player(namePlayer, npm.character.config.health);
        }
        updateHp(hp_curr, ConfigLevelPlayer.getHp_Player(namePlayer, npm.character.config.health));
        updateExp(ConfigLevelPlayer.getExp_Player_Level(namePlayer),
                ConfigLevelPlayer.getExp_Player_Next_Level(namePlayer));
    }

    /**
     * Refreshes the whole panel for ConfigLevelPlayer's current player; init also runs it once.
     */
    public void updatePlayer() {
        int namePlayer = ConfigLevelPlayer.getPlayerCurrent();
        levelPlayerGroup.setNamePlayer(namePlayer);
        icon.setTextureRegion(atlas.findRegion(NamePlayer.getString_NamePlayer(namePlayer) + "_big"));

        npm = ReadJsonFile.readNPM(ScreenManager.inst().game.getAssets().getAtlas_Player(NamePlayer.getString_NamePlayer(namePlayer)), NamePlayer.getString_NamePlayer(namePlayer), DirectionNPM.RIGHT);

        int hp_curr = ConfigLevelPlayer.getHp_Player_Curr(namePlayer);
        if (ConfigLevelPlayer.getHp_Player_Curr(namePlayer) == 0) {
            hp_curr = ConfigLevelPlayer.getHp_Player(namePlayer, npm.character.config.health);
        }
        updateHp(hp_curr, ConfigLevelPlayer.getHp_Player(namePlayer, npm.character.config.health));
        updateExp(ConfigLevelPlayer.getExp_Player_Level(namePlayer),
                ConfigLevelPlayer.getExp_Player_Next_Level(namePlayer));
    }

    ClickListener btnClick = new ClickListener() {
        @Override
        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
            TfsImage target = (TfsImage) event.getTarget();

            if (MyPrefs.isSound()) {
                Assets_Sound.click.play();
            }
            return super.touchDown(event, x, y, pointer, button);
        }

        @Override
        public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
            super.touchUp(event, x, y, pointer, button);
            TfsImage target = (TfsImage) event.getTarget();
            // listener is used without a null check, so setListener must be called before the icon
            // can be tapped.
            if (target == icon) {
                listener.character_Click();
            }
        }
    };

}
