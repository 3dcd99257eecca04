/*
 * Centred level label, 100 px wide, for one player. Its text starts from A005's level; after that,
 * act rereads ConfigLevelPlayer on every frame for namePlayer, so level changes show without the
 * owner calling anything.
 */
package tofu.ops.group;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.Align;

import tofu.ops.MyGame;
import tofu.ops.screen.player.ConfigLevelPlayer;
import tofu.ops.screen.player.NamePlayer;

public class LevelPlayerGroup extends Group {

    Label lbLevel;

    Label.LabelStyle lbStyle;

    public LevelPlayerGroup() {
        setWidth(100);
        init();
    }

    public void init() {
        lbStyle = new Label.LabelStyle(MyGame.font22, Color.WHITE);
        lbLevel = new Label(""+(ConfigLevelPlayer.getLevel_Player(NamePlayer.A005)),lbStyle);
        lbLevel.setWidth(100);
        lbLevel.setWrap(true);
        lbLevel.setAlignment(Align.center);
        addActor(lbLevel);
    }

    /**
     * Stays 0 until setNamePlayer is called, and act reads it on each frame.
     */
    public int namePlayer;

    public void setNamePlayer(int namePlayer) {
        this.namePlayer = namePlayer;
    }

    @Override
    public void act(float delta) {
        super.act(delta);

        updateLabelLevel();
    }

    public void updateLabelLevel(){
        lbLevel.setText(""+(ConfigLevelPlayer.getLevel_Player(namePlayer)));
    }
}
