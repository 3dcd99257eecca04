/*
 * Two-page guide drawn over the game. create must run first; it builds both pages from the atlas
 * at twice their region size and shows only the first. Pressing the first page removes it and
 * reveals the second, and pressing the second removes it, removes the whole group and sets
 * GameScreen.stateScene to FITTING. Both pages react on touch down rather than on release.
 */
package tofu.ops.group;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import kid.fw.TfsImage;

import tofu.ops.screen.GameScreen;
import tofu.ops.util.StateScene;

public class GuideGroup extends Group{
    TfsImage img1;
    TfsImage img2;

    public void create(TextureAtlas atlas){
        img1 = new TfsImage(atlas, "guide1");
        img2 = new TfsImage(atlas, "guide2");
        img1.setSize(img1.getWidth()*2, img1.getHeight()*2);
        img2.setSize(img2.getWidth()*2, img2.getHeight()*2);
        img1.addListener(new ClickListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                img2.setVisible(true);
                img1.remove();
                return super.touchDown(event, x, y, pointer, button);
            }
        });

        img2.setVisible(false);
        img2.addListener(new ClickListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                img2.remove();
                remove();
                GameScreen.stateScene = StateScene.FITTING;
                return super.touchDown(event, x, y, pointer, button);
            }
        });

        addActor(img1);
        addActor(img2);
    }
}
