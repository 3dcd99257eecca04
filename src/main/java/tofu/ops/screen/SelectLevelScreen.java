/*
 * Builds the level-selection menu for the current map (Config.map): background, map title, three
 * difficulty entries, coin counter, character and lives panels, and buttons for back, shop,
 * upgrade, sound, music and stepping between maps. One shared click listener swaps each button to
 * its pressed texture on touch down and acts on touch up. Before every screen change it clears
 * ScreenManager's selectLevelScreen reference; stepping between maps changes Config.map and then
 * requests the select screen from ScreenManager again. Starting a level stores the chosen
 * difficulty in Config.levelMap, stops the menu music and unloads the menu atlases before
 * switching to the map loading screen.
 */
package tofu.ops.screen;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Align;

import kid.fw.TfsImage;

import tofu.ops.BaseScreen;
import tofu.ops.MyGame;
import tofu.ops.config.CoinUtil;
import tofu.ops.config.Config;
import tofu.ops.config.MyPrefs;
import tofu.ops.group.CharacterGroup;
import tofu.ops.group.ItemLevelGroup;
import tofu.ops.group.LiveGroup;
import tofu.ops.mapscreen.TitleMap;
import tofu.ops.screen.sound.Assets_Sound;

/**
 * Acts as the listener for the character panel and all three difficulty groups, so their clicks
 * come back to character_Click and itemLevelClick_Start.
 */
public class SelectLevelScreen extends BaseScreen implements CharacterGroup.CharacterListener, ItemLevelGroup.ItemLevelClick {
    TfsImage chooseLevel, coin, btnShop, btnUpgrade, btnBack, btnNext, btnPrev, btnSound, btnMusic, imageCoin, imageBg;
    Label title, lbCoin;
    LabelStyle lbStyle, lbStyle2;
    CharacterGroup characterGroup;
    ItemLevelGroup easyLevel, normalLevel, hardLevel;
    LiveGroup liveGroup;
    TextureAtlas menuScreen_atlas, menubg_atlas;
    /**
     * Set only by updateNext_Prev; they decide both whether the arrows show a pressed texture and
     * whether releasing them moves to another map.
     */
    boolean isMoveNext, isMovePrev;

    public SelectLevelScreen(MyGame game) {
        super(game);
    }

    @Override
    public void show() {
        super.show();


        ScreenManager.inst().game.controlHandler.showAd(true);

        game.getAssets().loadAtlas("bgr/FileMoTa.txt");
        // finishLoading blocks until the queued background atlas is loaded, so getAtlas_Bgr below
        // can return it at once.
        game.getAssets().getAssetManager().finishLoading();

        menuScreen_atlas = game.getAssets().getAtlas_MenuScreen();
        menubg_atlas = game.getAssets().getAtlas_Bgr();

        imageBg = new TfsImage(menubg_atlas.findRegion("bgr"));
        imageBg.setSize(SCREEN_W, SCREEN_H);
        // Actors draw in the order they are added, so the background goes first and everything
        // later draws over it.
        stage.addActor(imageBg);

        chooseLevel = new TfsImage(menuScreen_atlas.findRegion("chonBanDo"));
        chooseLevel.setPosition(320, 375);
        stage.addActor(chooseLevel);

        // The image stays on the stage but hidden; the title label below sits at nearly the same
        // spot.
        chooseLevel.setVisible(false);


        lbStyle = new LabelStyle(MyGame.font22, Color.WHITE);
        // Concatenating with an empty string turns whatever getTitle returns into a String; a null
        // result would show as the text "null".
        title = new Label("" + TitleMap.getTitle(Config.map), lbStyle);
        title.setColor(Color.BLACK);
        // With wrap on and a width of 134, long titles break onto several lines, each centred.
        title.setWidth(134);
        title.setWrap(true);
        title.setAlignment(Align.center);
        title.setPosition(328, 382);

        stage.addActor(title);


        btnBack = new TfsImage(game.getAssets().getAtlas_Popup().findRegion("btnBack", 1));
        btnBack.setPosition(10, 10);
        btnBack.addListener(btnClick);
        stage.addActor(btnBack);

        initLevel();


        //Coin
        lbStyle2 = new LabelStyle(MyGame.font22, Color.WHITE);

        coin = new TfsImage(game.getAssets().getAtlas_Popup().findRegion("baovang"));
        coin.setPosition(717, 432);
        coin.addListener(btnClick);
        stage.addActor(coin);


        // invisible, larger touch area centred on the coin icon
        imageCoin = new TfsImage(game.getAssets().getAtlas_Popup().findRegion("bgtransparent"));
        imageCoin.setWidth(100);
        imageCoin.setHeight(100);
        stage.addActor(imageCoin);
        // Alpha 0 hides the image but leaves it hit-testable, so it still receives touches.
        imageCoin.getColor().a = 0;
        // Centres the 100x100 area on the coin: for a 40x40 icon at (717, 432) the centre is (737,
        // 452), so the area starts at (687, 402).
        imageCoin.setPosition(coin.getX() + coin.getWidth() / 2 - 50, coin.getY() + coin.getHeight() / 2 - 50);
        imageCoin.addListener(btnClick);

        // Starts with the formatted zero; updateCoin below replaces it with the saved amount.
        lbCoin = new Label(CoinUtil.getStringCoinFormat(0), lbStyle2);
        lbCoin.setWidth(100);
        lbCoin.setWrap(true);
        lbCoin.setColor(Color.ORANGE);
        lbCoin.setAlignment(Align.center);
        lbCoin.setPosition(691, 411);
        // The label is added above the touch area, so disabling touch lets presses on it fall
        // through to the coin actors underneath.
        lbCoin.setTouchable(Touchable.disabled);
        stage.addActor(lbCoin);

        updateCoin();

        initPlayer();


        //Button
        btnNext = new TfsImage(menuScreen_atlas.findRegion("btnNext", 1));
        btnNext.setPosition(718, 194);
        btnNext.addListener(btnClick);
        stage.addActor(btnNext);

        // Copying the region before flipping leaves the atlas region used by btnNext unflipped;
        // the same copy-then-flip pattern is used wherever btnPrev's texture changes.
        TextureRegion nextPrev = new TextureRegion(menuScreen_atlas.findRegion("btnNext", 1));
        nextPrev.flip(true, false);
        btnPrev = new TfsImage(nextPrev);
        btnPrev.setPosition(28, 194);
        btnPrev.addListener(btnClick);
        stage.addActor(btnPrev);


        // Must run after both arrows exist, because it sets their textures.
        updateNext_Prev();


        // Besides creating the buttons, this also starts or stops the menu music according to the
        // saved music flag.
        initSoundMusic();

        initLiveGroup();


        btnShop = new TfsImage(game.getAssets().getAtlas_Popup().findRegion("btnShop", 1));
        btnShop.setPosition(650, 10);
        btnShop.addListener(btnClick);

        stage.addActor(btnShop);


        btnUpgrade = new TfsImage(game.getAssets().getAtlas_Popup().findRegion("btnUpgrade", 1));
        btnUpgrade.setPosition(650, 65);
        btnUpgrade.addListener(btnClick);

        stage.addActor(btnUpgrade);

    }

    public void initLevel() {

        easyLevel = new ItemLevelGroup(menuScreen_atlas, 1);
        easyLevel.setPosition(120, 270);
        easyLevel.setListener(this);
        stage.addActor(easyLevel);

        normalLevel = new ItemLevelGroup(menuScreen_atlas, 2);
        normalLevel.setPosition(120, 180);
        normalLevel.setListener(this);
        stage.addActor(normalLevel);

        hardLevel = new ItemLevelGroup(menuScreen_atlas, 3);
        hardLevel.setPosition(120, 90);
        hardLevel.setListener(this);
        stage.addActor(hardLevel);
    }

    @Override
    public void render(float delta) {
        super.render(delta);
    }

    /**
     * Attached only to TfsImage actors, which is why both handlers cast the event target.
     */
    ClickListener btnClick = new ClickListener() {
        @Override
        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
            TfsImage dv = (TfsImage) event.getTarget();
            // The click sound plays on every press, even on a disabled arrow.
            if (MyPrefs.isSound())
                Assets_Sound.click.play();

            if (dv == btnShop) {
                btnShop.setTextureRegion(game.getAssets().getAtlas_Popup().findRegion("btnShop", 2));
            } else if (dv == btnUpgrade) {
                btnUpgrade.setTextureRegion(game.getAssets().getAtlas_Popup().findRegion("btnUpgrade", 2));
            } else if (dv == btnBack) {
                btnBack.setTextureRegion(game.getAssets().getAtlas_Popup().findRegion("btnBack", 2));
            } else if (dv == btnNext) {
                // Only an enabled arrow gets the pressed frame; a disabled one keeps its frame 3.
                if (isMoveNext)
                    btnNext.setTextureRegion(menuScreen_atlas.findRegion("btnNext", 2));

            } else if (dv == btnPrev) {
                if (isMovePrev) {
                    TextureRegion nextPrev = new TextureRegion(menuScreen_atlas.findRegion("btnNext", 2));
                    nextPrev.flip(true, false);
                    btnPrev.setTextureRegion(nextPrev);
                }

            }
            // ClickListener's touchDown returns true for a handled press, which is what makes
            // touchUp arrive for this pointer.
            return super.touchDown(event, x, y, pointer, button);
        }

        @Override
        public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
            // The action runs on release of a pressed button; the release position is not checked.
            super.touchUp(event, x, y, pointer, button);

            TfsImage dv = (TfsImage) event.getTarget();


            // This check stands outside the else-if chain below, but the target matches at most
            // one button, so at most one action runs.
            if (dv == btnShop) {
                btnShop.setTextureRegion(game.getAssets().getAtlas_Popup().findRegion("btnShop", 1));
                // The reference is cleared before switching, so a later request gets a new select
                // screen rather than this one.
                ScreenManager.inst().selectLevelScreen = null;
                ScreenManager.inst().game.setScreen(ScreenManager.inst().getShopScreen());

            }
            if (dv == btnUpgrade) {
                btnUpgrade.setTextureRegion(game.getAssets().getAtlas_Popup().findRegion("btnUpgrade", 1));
                ScreenManager.inst().selectLevelScreen = null;
                ScreenManager.inst().game.setScreen(ScreenManager.inst().getUpgradeScreen());
            } else if (dv == btnBack) {
                btnBack.setTextureRegion(game.getAssets().getAtlas_Popup().findRegion("btnBack", 1));
                ScreenManager.inst().selectLevelScreen = null;
                ScreenManager.inst().game.setScreen(ScreenManager.inst().getMapScreen());
            } else if (dv == coin) {
                ScreenManager.inst().selectLevelScreen = null;
                ScreenManager.inst().game.setScreen(ScreenManager.inst().getNaptienScreen());
            } else if (dv == imageCoin) {
                ScreenManager.inst().selectLevelScreen = null;
                ScreenManager.inst().game.setScreen(ScreenManager.inst().getNaptienScreen());
            } else if (dv == btnNext) {
                if (isMoveNext) {
                    btnNext.setTextureRegion(menuScreen_atlas.findRegion("btnNext", 1));
                    moveNext();
                }

            } else if (dv == btnPrev) {
                if (isMovePrev) {

                    TextureRegion nextPrev = new TextureRegion(menuScreen_atlas.findRegion("btnNext", 1));
                    nextPrev.flip(true, false);
                    btnPrev.setTextureRegion(nextPrev);

                    movePrev();
                }
            } else if (dv == btnSound) {
                // The stored flag is flipped first so updateSoundMusic reads the new value when it
                // refreshes the icons and music.
                if (MyPrefs.isSound())
                    MyPrefs.setSound(false);
                else
                    MyPrefs.setSound(true);

                updateSoundMusic();
            } else if (dv == btnMusic) {
                if (MyPrefs.isMusic())
                    MyPrefs.setMusic(false);
                else
                    MyPrefs.setMusic(true);

                updateSoundMusic();
            }
        }

    };

    @Override
    public void itemLevelClick_Start(final int level) {

        Assets_Sound.music_menu.stop();

        Config.levelMap = level;

        unloadMenuAsset();

        ScreenManager.inst().selectLevelScreen = null;
        ScreenManager.inst().game.setScreen(ScreenManager.inst().getLoadMapScreen());

    }

    public void updateCoin() {
        // Reads the saved coin total each time, so calling it after any change refreshes the
        // label.
        lbCoin.setText(CoinUtil.getStringCoinFormat(MyPrefs.getCoin()));
    }

    public void initPlayer() {
        characterGroup = new CharacterGroup(game.getAssets().getAtlas_icPlayer());
        characterGroup.setListener(this);
        stage.addActor(characterGroup);
    }

    public void disableBtnNext() {
        // Frame 3 is the disabled look, against frame 1 for released and frame 2 for pressed.
        btnNext.setTextureRegion(menuScreen_atlas.findRegion("btnNext", 3));
    }

    public void disableBtnPrev() {
        TextureRegion nextPrev = new TextureRegion(menuScreen_atlas.findRegion("btnNext", 3));
        nextPrev.flip(true, false);
        btnPrev.setTextureRegion(nextPrev);
    }

    public void enableBtnNext() {
        btnNext.setTextureRegion(menuScreen_atlas.findRegion("btnNext", 1));
    }

    public void enableBtnPrev() {
        TextureRegion nextPrev = new TextureRegion(menuScreen_atlas.findRegion("btnNext", 1));
        nextPrev.flip(true, false);
        btnPrev.setTextureRegion(nextPrev);
    }

    public void moveNext() {

        // No bound is checked here; callers rely on isMoveNext having been true, which keeps map
        // below the saved level.
        Config.map++;
        ScreenManager.inst().selectLevelScreen = null;
        ScreenManager.inst().game.setScreen(ScreenManager.inst().getSelectLevelScreen());

    }

    public void movePrev() {

        Config.map--;
        ScreenManager.inst().selectLevelScreen = null;
        ScreenManager.inst().game.setScreen(ScreenManager.inst().getSelectLevelScreen());

    }

    public void updateNext_Prev() {
        // Example: map 3 with saved level 5 enables both arrows; map 1 with saved level 1 disables
        // both, so the player stays on the first map.
        if (Config.map < MyPrefs.getLevel()) {
            isMoveNext = true;
            enableBtnNext();
        } else {
            isMoveNext = false;
            disableBtnNext();
        }

        if (Config.map > 1) {
            isMovePrev = true;
            enableBtnPrev();
        } else {
            isMovePrev = false;
            disableBtnPrev();
        }
    }

    @Override
    public void character_Click() {
        ScreenManager.inst().selectLevelScreen = null;
        // Unlike the other switches, this uses the game's three-argument setScreen with this
        // screen as the first argument.
        game.setScreen(this, ScreenManager.inst().getUpgradeScreen(), true);
    }

    public void initSoundMusic() {

        btnSound = new TfsImage(game.getAssets().getAtlas_Popup().findRegion("btnSound", 1));
        btnSound.setPosition(655, 430);
        btnSound.addListener(btnClick);

        stage.addActor(btnSound);

        btnMusic = new TfsImage(game.getAssets().getAtlas_Popup().findRegion("btnMusic", 1));
        btnMusic.setPosition(600, 430);
        btnMusic.addListener(btnClick);

        stage.addActor(btnMusic);

        updateSoundMusic();
    }

    /**
     * Only the music flag drives music_menu.
     */
    public void updateSoundMusic() {
        // The sound flag only changes the icon here; click sounds read the flag each time they
        // would play.
        if (MyPrefs.isSound()) {
            btnSound.setTextureRegion(game.getAssets().getAtlas_Popup().findRegion("btnSound", 1));
        } else {
            btnSound.setTextureRegion(game.getAssets().getAtlas_Popup().findRegion("btnSound", 2));
        }

        if (MyPrefs.isMusic()) {
            btnMusic.setTextureRegion(game.getAssets().getAtlas_Popup().findRegion("btnMusic", 1));
            // play is called on every refresh while music is on, both at start-up and after each
            // toggle.
            Assets_Sound.music_menu.play();
        } else {
            btnMusic.setTextureRegion(game.getAssets().getAtlas_Popup().findRegion("btnMusic", 2));
            Assets_Sound.music_menu.stop();
        }

    }

    public void initLiveGroup() {
        liveGroup = new LiveGroup();
        stage.addActor(liveGroup);
        liveGroup.setPosition(35, 327);
    }

    public void unloadMenuAsset() {
        // Includes the background atlas loaded in show, along with the menu, player icon and start
        // atlases and the five named player atlases.
        game.getAssets().unloadAtlas("menuScreen/FileMoTa.txt");
        game.getAssets().unloadAtlas("bgr/FileMoTa.txt");
        game.getAssets().unloadAtlas("icplayer/FileMoTa.txt");

        game.getAssets().unloadAtlas("start/FileMoTa.txt");

        game.getAssets().unloadAtlas_Player("A005");
        game.getAssets().unloadAtlas_Player("A006");
        game.getAssets().unloadAtlas_Player("A007");
        game.getAssets().unloadAtlas_Player("A008");
        game.getAssets().unloadAtlas_Player("A009");
    }
}
