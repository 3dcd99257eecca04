/*
 * Builds a splash scene on a scene2d stage when the screen is shown and routes touches on it
 * through one shared listener. show() loads an extra atlas, blocking until it is ready, then adds
 * actors in back-to-front draw order. Several actors get looping actions. Pressing the background
 * ends the splash and moves to the map screen, while the image column along the left edge opens
 * URLs. hide() unloads the extra atlas loaded in show().
 */
package tofu.ops.screen;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import kid.fw.TfsImage;

import tofu.ops.BaseScreen;
import tofu.ops.MyGame;
import tofu.ops.splashscreen.Co;
import tofu.ops.splashscreen.NuocBien;
import tofu.ops.splashscreen.SongGroup;

public class SplashScreen extends BaseScreen {

    public SplashScreen(MyGame game) {
        super(game);
        setBackButtonActive(true);
    }

    @Override
    public void show() {
        super.show();
        ScreenManager.inst().game.controlHandler.showAd(true);
        game.getAssets().loadAtlas("packer/more/more.atlas");
        // Blocks until every queued asset is loaded, so the getAtlas call for the extra atlas
        // further down finds it ready.
        game.getAssets().getAssetManager().finishLoading();
        atlas = game.getAssets().getAtlas_Start();

        TextureRegion bg = new TextureRegion(atlas.findRegion("splash"));
        bg.flip(true, false);
        imageBg = new TfsImage(bg);
        imageBg.setY(30);
        stage.addActor(imageBg);
        imageBg.addListener(btnClick);

        logo = new TfsImage(atlas.findRegion("logo"));
        logo.setOrigin(logo.getWidth() / 2, logo.getHeight() / 2);
        // Puts the logo's center at x = 630 (400 + 230). Since the origin is the center, the 0.8
        // scale shrinks it around that point.
        logo.setPosition(400 - logo.getWidth() / 2 + 230, 330);
        stage.addActor(logo);
        logo.setScale(0.8f);
        // Touches over the logo pass through to the background, so they still start the game.
        logo.setTouchable(Touchable.disabled);

        song13 = new SongGroup(atlas, -350, 50, 40, 0.2f);
        stage.addActor(song13);
        song10 = new SongGroup(atlas, -400, -5, 80, 0.3f);
        stage.addActor(song10);
        song6 = new SongGroup(atlas, -260, 0, 100, 0.4f);
        stage.addActor(song6);
        song5 = new SongGroup(atlas, -220, 0, 150, 0.4f);
        stage.addActor(song5);
        thuyen = new TfsImage(atlas.findRegion("u_chuan"));
        thuyen.setPosition(420, 10);
        thuyen.setScale(0.8f);
        stage.addActor(thuyen);
        thuyen.setTouchable(Touchable.disabled);
        // The target points are read from the position set just above, so the path runs from (420,
        // 10) to (480, -10) in 1.5 s and back in 2 s.
        thuyen.addAction(Actions.forever(Actions.sequence(
                Actions.moveTo(thuyen.getX() + 60, thuyen.getY() - 20, 1.5f),
                Actions.moveTo(thuyen.getX(), thuyen.getY(), 2))));
        co1 = new Co(atlas);
        co1.setPosition(438, 270);
        co1.setScale(0.8f);
        // The same offset and timings as the actor above keep the two moving in step. The loop
        // runs from (438, 270) to (498, 250).
        co1.addAction(Actions.forever(Actions.sequence(
                Actions.moveTo(co1.getX() + 60, co1.getY() - 20, 1.5f),
                Actions.moveTo(co1.getX(), co1.getY(), 2))));
        stage.addActor(co1);
        co2 = new Co(atlas);
        co2.setPosition(498, 284);
        co2.setScale(0.8f);
        // This loop runs from (498, 284) to (558, 264), with the same offset and timings as the
        // two actors above.
        co2.addAction(Actions.forever(Actions.sequence(
                Actions.moveTo(co2.getX() + 60, co2.getY() - 20, 1.5f),
                Actions.moveTo(co2.getX(), co2.getY(), 2))));
        stage.addActor(co2);


        nuocBien2 = new NuocBien(atlas, 1.4f, 3500);
        nuocBien2.setPosition(400, -80);
        stage.addActor(nuocBien2);

        nuocBien3 = new NuocBien(atlas, 1.45f, 3500);
        nuocBien3.setPosition(470, -90);
        stage.addActor(nuocBien3);

        nuocBien1 = new NuocBien(atlas, 1.2f, 3500);
        nuocBien1.setPosition(-160, -80);
        stage.addActor(nuocBien1);

        nuocBien4 = new NuocBien(atlas, 1.3f, 3500);
        nuocBien4.setPosition(640, -80);
        stage.addActor(nuocBien4);


        song11 = new SongGroup(atlas, -220, 0, 150, 0.4f);
        stage.addActor(song11);
        nuocBien5 = new NuocBien(atlas, 1.2f, 3500);
        nuocBien5.setPosition(-160, -80);
        stage.addActor(nuocBien5);
        song2 = new SongGroup(atlas, -100, -160, 220, 0.9f);
        stage.addActor(song2);
        song1 = new SongGroup(atlas, 0, -180, 300, 1f);
        stage.addActor(song1);

        lbtouchbegin = new TfsImage(atlas.findRegion("touchToBegin"));
        lbtouchbegin.setPosition(470, 270);
        lbtouchbegin.setScale(0.8f);
        lbtouchbegin.setTouchable(Touchable.disabled);
        // Each 1.2 s cycle shows the label fully for 1 s, then hides it for 0.2 s.
        lbtouchbegin.addAction(Actions.forever(Actions.sequence(Actions.alpha(1), Actions.alpha(1, 1f),Actions.alpha(0), Actions.alpha(0, 0.2f))));
        stage.addActor(lbtouchbegin);
        // This atlas is read only after the blocking load above, so it is ready here.
        TextureAtlas atlas1 = game.getAssets().getAtlas("packer/more/more.atlas");
        img1 = new TfsImage(atlas1.findRegion("img1"));
        img1.setPosition(0, 0);
        stage.addActor(img1);
        img1.addListener(btnClick);

        img2 = new TfsImage(atlas1.findRegion("img2"));
        // Each image sits directly above the previous one, forming a column from y = 0 along the
        // left edge. Added last, the column is drawn over everything else and gets touches first.
        img2.setPosition(0, img1.getHeight());
        stage.addActor(img2);
        img2.addListener(btnClick);

        img3 = new TfsImage(atlas1.findRegion("img3"));
        img3.setPosition(0, img2.getY() + img2.getHeight());
        stage.addActor(img3);
        img3.addListener(btnClick);

        imgMore= new TfsImage(atlas1.findRegion("textMore"));
        imgMore.setPosition(0, img3.getY()+img3.getHeight());
        stage.addActor(imgMore);
        imgMore.addListener(btnClick);
    }

    @Override
    public void render(float delta) {
        super.render(delta);
    }

    @Override
    public void resize(int width, int height) {
        super.resize(width, height);
    }

    @Override
    public void keyBackPressed() {
        super.keyBackPressed();
    }

    /**
     * libGDX's Game.setScreen calls hide() on the outgoing screen, so leaving through the
     * background touch also unloads the extra atlas.
     */
    @Override
    public void hide() {
        super.hide();
        game.getAssets().unloadAtlas("start/FileMoTa.txt");
        game.getAssets().unloadAtlas("packer/more/more.atlas");
    }

    TfsImage img1, img2, img3, imgMore;
    /**
     * These strings and the one below are passed unchanged to controlHandler.openURL when their
     * image is released.
     */
    String link1 = "market://details?id=com.example.gameone";
    String link2 = "market://details?id=com.example.gametwo";
    String link3 = "market://details?id=com.example.gamethree";
    String more="moregames";

    /**
     * One listener serves the background and the four column images and tells them apart by actor
     * identity. It casts the event target to TfsImage.
     */
    ClickListener btnClick = new ClickListener() {
        @Override
        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
            TfsImage btn = (TfsImage) event.getTarget();

            return super.touchDown(event, x, y, pointer, button);
        }

        @Override
        public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
            // Calling super first keeps ClickListener's pressed and over state up to date. Only a
            // listener whose touchDown returned true receives this touchUp.
            super.touchUp(event, x, y, pointer, button);
            TfsImage btn = (TfsImage) event.getTarget();
            // Touching the background leaves the splash for the map screen
            if (btn == imageBg) {
                // Turns off the ad that show() turned on, clears ScreenManager's splash reference,
                // then switches to the map screen.
                ScreenManager.inst().game.controlHandler.showAd(false);
                ScreenManager.inst().splashScreen = null;
                ScreenManager.inst().game.setScreen(ScreenManager.inst().getMapScreen());
            }else if(btn == img1){
                ScreenManager.inst().game.controlHandler.openURL(link1);
            }else if(btn == img2){
                ScreenManager.inst().game.controlHandler.openURL(link2);
            }else if(btn == img3){
                ScreenManager.inst().game.controlHandler.openURL(link3);
            }else if(btn == imgMore){
                ScreenManager.inst().game.controlHandler.openURL(more);
            }

        }
    };
    /**
     * Only the song fields assigned in show() hold actors. All are created there, and the stage
     * owns them once they are added.
     */
    SongGroup song13, song12, song11, song10, song9, song8, song7, song6, song5, song4, song3, song2, song1;
    TfsImage logo, thuyen,  imageBg;
    TfsImage lbtouchbegin;
    Co co1, co2;
    /**
     * This atlas supplies every region in the scene except the column images, which come from the
     * extra atlas.
     */
    TextureAtlas atlas;
    NuocBien nuocBien1, nuocBien2, nuocBien3, nuocBien4, nuocBien5;
}
