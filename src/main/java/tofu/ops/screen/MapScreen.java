/*
 * Builds the world-map screen. show() loads the map background, menu and current-player atlases,
 * then builds the map on the base stage and a HUD on a second stage, stageUi, drawn over it. Every
 * HUD button shares one listener that tells them apart by reference: a press shows frame 2, a
 * release restores frame 1 and either toggles a MyPrefs flag or leaves the screen. Each way out,
 * including a map-item or character tap, clears ScreenManager's cached mapScreen before switching,
 * so the next visit builds a new instance.
 */
package tofu.ops.screen;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.input.GestureDetector;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import kid.fw.TfsImage;

import tofu.ops.BaseScreen;
import tofu.ops.MyGame;
import tofu.ops.config.CoinUtil;
import tofu.ops.config.Config;
import tofu.ops.config.MyPrefs;
import tofu.ops.group.CharacterGroup;
import tofu.ops.group.LiveGroup;
import tofu.ops.mapscreen.MapGroup;
import tofu.ops.screen.player.ConfigLevelPlayer;
import tofu.ops.screen.player.NamePlayer;
import tofu.ops.screen.sound.Assets_Sound;

/**
 * The two listener interfaces let MapGroup report a chosen level and CharacterGroup report a tap
 * on the player icon.
 */
public class MapScreen extends BaseScreen implements CharacterGroup.CharacterListener, MapGroup.MapGroupListener {

	TextureAtlas menuScreen_atlas;
	TfsImage coin, imageCoin, imageBg;
	Label title;
	Label lbCoin;
	Label.LabelStyle lbStyle, lbStyle2;
	TfsImage btnShop, btnUpgrade;
	/**
	 * A separate stage keeps the HUD above the map: it receives input through the inherited
	 * multiplexer and is drawn after the base stage.
	 */
	Stage stageUi;
	MapGroup mapGroup;
	CharacterGroup characterGroup;
	GestureDetector gestureDetector;
	TfsImage btnSound, btnMusic;

	float velX, velY;
	boolean flinging = false;

	/**
	 * Shared by the shop, upgrade, sound, music, coin and coin-overlay images; each branch
	 * compares the event target by reference.
	 */
	ClickListener btnClick = new ClickListener() {

		public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

			// The cast holds because show() and initSoundMusic() attach this listener only to
			// TfsImage instances.
			TfsImage image = (TfsImage) event.getTarget();

			if (MyPrefs.isSound()) {
				Assets_Sound.click.play();
			}

			// Frame 2 is the pressed look; touchUp puts frame 1 back.
			if (image == btnShop) {
				btnShop.setTextureRegion(game.getAssets().getAtlas_Popup()
						.findRegion("btnShop", 2));
			} else if (image == btnUpgrade) {
				btnUpgrade.setTextureRegion(game.getAssets().getAtlas_Popup()
						.findRegion("btnUpgrade", 2));
			} else if (image == btnSound) {

			}

			// The parent returns true for an accepted press, which is what makes this listener
			// receive the matching touchUp.
			return super.touchDown(event, x, y, pointer, button);
		}

		public void touchUp(InputEvent event, float x, float y, int pointer,
				int button) {
			// Calling the parent first lets ClickListener clear its pressed state before the
			// screen may be switched.
			super.touchUp(event, x, y, pointer, button);

			TfsImage image = (TfsImage) event.getTarget();
			if (image == btnShop) {
				btnShop.setTextureRegion(game.getAssets().getAtlas_Popup()
						.findRegion("btnShop", 1));

				// Only the two atlases loaded in show() are released; show() loads them again if
				// this screen is shown later.
				game.getAssets().unloadAtlas("menuScreen/FileMoTa.txt");
				game.getAssets().unloadAtlas("mapbg/FileMoTa.txt");

				// Every exit from this screen nulls the cached instance before switching, and the
				// screen is disposed once it is left.
				ScreenManager.inst().mapScreen = null;
				game.setScreen(MapScreen.this, ScreenManager.inst()
						.getShopScreen(), true);
			} else if (image == btnUpgrade) {
				btnUpgrade.setTextureRegion(game.getAssets().getAtlas_Popup()
						.findRegion("btnUpgrade", 1));

				game.getAssets().unloadAtlas("menuScreen/FileMoTa.txt");
				game.getAssets().unloadAtlas("mapbg/FileMoTa.txt");

				ScreenManager.inst().mapScreen = null;
				game.setScreen(MapScreen.this, ScreenManager.inst()
						.getUpgradeScreen(), true);
			} else if (image == btnSound) {
				// Flips the stored flag, then updateSoundMusic re-syncs the button frame and the
				// menu music.
				if (MyPrefs.isSound()) {
					MyPrefs.setSound(false);
				} else {
					MyPrefs.setSound(true);
				}
				updateSoundMusic();
			} else if (image == btnMusic) {
				if (MyPrefs.isMusic()) {
					MyPrefs.setMusic(false);
				} else {
					MyPrefs.setMusic(true);
				}
				updateSoundMusic();
			} else if (image == coin) {
				ScreenManager.inst().mapScreen = null;
				game.setScreen(MapScreen.this, ScreenManager.inst().getNaptienScreen(), true);

			} else if (image == imageCoin) {
				ScreenManager.inst().mapScreen = null;
				game.setScreen(MapScreen.this, ScreenManager.inst().getNaptienScreen(), true);

			}
		}

	};

	/**
	 * Only the HUD stage is created here; its actors are built in show().
	 */
	public MapScreen(MyGame game) {
		super(game);
		setBackButtonActive(true);
		stageUi = new Stage(SCREEN_W, SCREEN_H, false);
		inputMultiplexer.addProcessor(stageUi);
	}

	@Override
	public void show() {
		super.show();
		// hien quang cao
		ScreenManager.inst().game.controlHandler.showAd(true);

		// finishLoading blocks until every queued atlas is ready, so the getAtlas calls below can
		// find them.
		game.getAssets().loadAtlas("mapbg/FileMoTa.txt");
		
		game.getAssets().loadAtlas("menuScreen/FileMoTa.txt");
		// The player atlas is picked by the name of the player currently selected in
		// ConfigLevelPlayer.
		game.getAssets().loadAtlas_Player(NamePlayer.getString_NamePlayer(ConfigLevelPlayer.getPlayerCurrent()));
		game.getAssets().getAssetManager().finishLoading();

		if (MyPrefs.isMusic()) {
			// The isPlaying check keeps an already running menu track from restarting when this
			// screen is shown again.
			if (!Assets_Sound.music_menu.isPlaying()) {
				Assets_Sound.music_menu.play();
				Assets_Sound.music_menu.setLooping(true);
			}
		}

		menuScreen_atlas = game.getAssets().getAtlas_MenuScreen();

		btnShop = new TfsImage(game.getAssets().getAtlas_Popup()
				.findRegion("btnShop", 1));
		btnShop.setPosition(650, 10);
		btnShop.addListener(btnClick);
		stageUi.addActor(btnShop);

		btnUpgrade = new TfsImage(game.getAssets().getAtlas_Popup()
				.findRegion("btnUpgrade", 1));
		// Stacks Upgrade 55 units above Shop, at (650, 65).
		btnUpgrade.setPosition(btnShop.getX(), btnShop.getY() + 55);
		btnUpgrade.addListener(btnClick);
		stageUi.addActor(btnUpgrade);

		lbStyle = new Label.LabelStyle(MyGame.font32, Color.WHITE);
		title = new Label("Map Game", lbStyle);
		title.setWidth(300);
		title.setColor(Color.RED);
		title.setWrap(true);
		// 1 = centered
		title.setAlignment(1);
		// With a width of 300, x = SCREEN_W / 2 - 150 centres the title; it is added hidden.
		title.setPosition(SCREEN_W / 2 - title.getWidth() / 2, 430);
		stageUi.addActor(title);
		title.setVisible(false);

		mapGroup = new MapGroup(menuScreen_atlas, game.getAssets()
				.getAtlas_MapBg());
		// The map goes on the base stage, so HUD actors stay on top of it.
		stage.addActor(mapGroup);
		mapGroup.setListener(this);

		lbStyle2 = new Label.LabelStyle(MyGame.font22, Color.WHITE);
		coin = new TfsImage(game.getAssets().getAtlas_Popup()
				.findRegion("baovang"));
		coin.setPosition(717, 432);
		coin.addListener(btnClick);
		stageUi.addActor(coin);

		imageCoin = new TfsImage(game.getAssets().getAtlas_Popup().findRegion("bgtransparent"));
		imageCoin.setWidth(100);
		imageCoin.setHeight(100);
		stageUi.addActor(imageCoin);
		// Alpha 0 hides the overlay, but it still takes touches.
		imageCoin.getColor().a = 0;
		// Centres the 100x100 overlay on the bag: x = coin.x + coin.width / 2 - 50, and y the same
		// way.
		imageCoin.setPosition(coin.getX() + coin.getWidth() / 2 - imageCoin.getWidth() / 2, coin.getY()
				+ coin.getHeight() / 2 - imageCoin.getHeight() / 2);
		imageCoin.addListener(btnClick);

		// Starts at a formatted 0; updateCoin() below sets the stored amount.
		lbCoin = new Label(CoinUtil.getStringCoinFormat(0), lbStyle2);
		lbCoin.setWidth(100);
		lbCoin.setWrap(true);
		// Touches pass through the label to the coin images under it.
		lbCoin.setTouchable(Touchable.disabled);
		lbCoin.setColor(Color.ORANGE);
		lbCoin.setAlignment(1);
		lbCoin.setPosition(691, 411);
		stageUi.addActor(lbCoin);

		updateCoin();

		initPlayer();

		initSoundMusic();

		initLiveGroup();

	}

	@Override
	public void render(float delta) {
		super.render(delta);

		// The HUD acts and draws after super.render, so it is drawn over the map.
		stageUi.act();
		stageUi.draw();
	}

	@Override
	public void dispose() {
		super.dispose();
		// stageUi belongs to this screen, so it is freed here beside the parent's resources.
		stageUi.dispose();
	}

	@Override
	public void keyBackPressed() {
		super.keyBackPressed();
	}

	@Override
	public void itemMapGroup_CLick(int level) {
		// The chosen level is kept in Config.map before the level-select screen is opened.
		Config.map = level;

		ScreenManager.inst().mapScreen = null;
		game.setScreen(this, ScreenManager.inst()
				.getSelectLevelScreen(), true);
	}

	public void updateCoin() {
		// Public so the coin text can be refreshed from stored prefs at any time.
		lbCoin.setText(CoinUtil.getStringCoinFormat(MyPrefs.getCoin()));
	}

	public void initPlayer() {
		characterGroup = new CharacterGroup(
				game.getAssets().getAtlas_icPlayer());
		characterGroup.setListener(this);
		stageUi.addActor(characterGroup);
	}

	@Override
	public void character_Click() {
		// A tap on the character opens the upgrade screen, as the Upgrade button does.
		ScreenManager.inst().mapScreen = null;
		game.setScreen(this, ScreenManager.inst()
				.getUpgradeScreen(), true);

	}

	public void initSoundMusic() {
		btnSound = new TfsImage(game.getAssets().getAtlas_Popup()
				.findRegion("btnSound", 1));
		btnSound.setPosition(655, 430);
		btnSound.addListener(btnClick);
		stageUi.addActor(btnSound);
		btnMusic = new TfsImage(game.getAssets().getAtlas_Popup()
				.findRegion("btnMusic", 1));
		btnMusic.setPosition(600, 430);
		btnMusic.addListener(btnClick);
		stageUi.addActor(btnMusic);
		// The buttons are built with frame 1, then this call switches them to match the saved
		// flags.
		updateSoundMusic();
	}

	/**
	 * Only the music flag drives music_menu.
	 */
	public void updateSoundMusic() {
		// Sound
		if (MyPrefs.isSound()) {
			btnSound.setTextureRegion(game.getAssets().getAtlas_Popup()
					.findRegion("btnSound", 1));
		} else {
			btnSound.setTextureRegion(game.getAssets().getAtlas_Popup()
					.findRegion("btnSound", 2));
		}

		// Music
		if (MyPrefs.isMusic()) {
			btnMusic.setTextureRegion(game.getAssets().getAtlas_Popup()
					.findRegion("btnMusic", 1));
			// Both buttons call this method, so the music is started or stopped again even when
			// only the sound flag changed.
			Assets_Sound.music_menu.play();
		} else {
			btnMusic.setTextureRegion(game.getAssets().getAtlas_Popup()
					.findRegion("btnMusic", 2));
			Assets_Sound.music_menu.stop();
		}
	}

	LiveGroup liveGroup;

	/**
	 * Adds the lives display to the HUD at (35, 327).
	 */
	public void initLiveGroup() {
		liveGroup = new LiveGroup();
		stageUi.addActor(liveGroup);
		liveGroup.setPosition(35, 327);
	}

}
