/*
 * One 567 by 100 row in a level list for level `level` of Config.map, showing the "map-level"
 * icon, the title and content read through ReadLevel_Json, and a checkbox. update compares level
 * with MyPrefs.getStarMap(Config.map): levels up to that value get the tick and the box 1
 * background, the next level gets box 1 without the tick, and later levels keep box 3 and ignore
 * taps. Pressing an open row shows box 2; releasing it restores box 1 and reports the level
 * through itemLevelClick_Start.
 */
package tofu.ops.group;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Align;

import kid.fw.TfsImage;

import tofu.ops.MyGame;
import tofu.ops.config.Config;
import tofu.ops.config.MyPrefs;
import tofu.ops.screen.sound.Assets_Sound;
import tofu.ops.selectlevelscreen.ReadLevel_Json;

public class ItemLevelGroup extends Group {
    TextureAtlas atlas;

    TfsImage imageBg;
    TfsImage icon;
    int level;

    TfsImage btnCheckbox;
    TfsImage btnTich;

    Label.LabelStyle lbStyle;
    Label.LabelStyle lbStyle2;

    Label title;
    Label content;

    public interface ItemLevelClick {
        void itemLevelClick_Start(int level);
    }

    public void setListener(ItemLevelClick listener) {
        this.listener = listener;
    }

    public ItemLevelClick listener;

    public ItemLevelGroup(TextureAtlas atlas, int level) {
        this.atlas = atlas;

        setWidth(567);
        setHeight(100);

        this.level = level;
        init();
        initContent();
        update();
    }

    public void init() {
        imageBg = new TfsImage(atlas.findRegion("box", 3));
        imageBg.addListener(btnClick);
        addActor(imageBg);

        // updateIconLevelGroup replaces this region at once; the 0.8 scale works from the default
        // lower-left origin, so the icon shrinks toward (23, 15).
        icon = new TfsImage(atlas.findRegion("1-1"));
        addActor(icon);
        icon.setScale(0.8f);
        icon.setPosition(23, 15);
        updateIconLevelGroup(Config.map, level);

        btnCheckbox = new TfsImage(atlas.findRegion("btnCheckbox"));
        btnCheckbox.setPosition(490, 35);
        addActor(btnCheckbox);

        // Drawn over the checkbox at the same spot and hidden until update marks the level done.
        btnTich = new TfsImage(atlas.findRegion("btnTich"));
        btnTich.setPosition(490, 35);
        addActor(btnTich);
        btnTich.setVisible(false);
    }

    public void initContent() {
        lbStyle = new Label.LabelStyle(MyGame.font24, Color.BLACK);
        title = new Label("" + ReadLevel_Json.readLevel(Config.map, level).getTitle(), lbStyle);
        title.setPosition(100, 57);
        title.setFontScale(0.9f);
        // The labels ignore touches so taps on the text reach imageBg, the only actor with the
        // listener.
        title.setTouchable(Touchable.disabled);
        addActor(title);

        lbStyle2 = new Label.LabelStyle(MyGame.font22, Color.BLACK);
        content = new Label("" + ReadLevel_Json.readLevel(Config.map, level).getContent(), lbStyle2);
        content.setWidth(450);
        content.setWrap(true);
        content.setAlignment(Align.left);
        content.setFontScale(0.8f);
        content.setPosition(100, 28);
        content.setTouchable(Touchable.disabled);
        addActor(content);
    }

    /**
     * With a star map value of 4, levels 1 to 4 show the tick, level 5 gets box 1 only and level 6
     * onward keeps box 3; update only turns these on and never hides the tick or restores box 3.
     */
    public void update() {
        if (level <= MyPrefs.getStarMap(Config.map)) {
            btnTich.setVisible(true);
        }

        if (level <= (MyPrefs.getStarMap(Config.map) + 1)) {
            imageBg.setTextureRegion(atlas.findRegion("box", 1));
        }
    }

    ClickListener btnClick = new ClickListener() {
        @Override
        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
            TfsImage target = (TfsImage) event.getTarget();

            // The click sound plays on every press, locked rows included.
            if (MyPrefs.isSound()) {
                Assets_Sound.click.play();
            }

            if (target == imageBg) {
                if (level <= (MyPrefs.getStarMap(Config.map) + 1)) {
                    imageBg.setTextureRegion(atlas.findRegion("box", 2));
                }
            }
            return super.touchDown(event, x, y, pointer, button);
        }

        @Override
        public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
            super.touchUp(event, x, y, pointer, button);
            TfsImage target = (TfsImage) event.getTarget();
            if (target == imageBg) {
                if (level <= (MyPrefs.getStarMap(Config.map) + 1)) {
                    imageBg.setTextureRegion(atlas.findRegion("box", 1));
                    // listener has no null check, so setListener must be called before an open row
                    // is tapped.
                    listener.itemLevelClick_Start(level);
                }
            }
        }
    };

    /**
     * Region names follow the "map-level" pattern, e.g. map 2 and level 3 give "2-3".
     */
    public void updateIconLevelGroup(int map, int level){
        icon.setTextureRegion(atlas.findRegion(map+"-"+level));
    }
}
