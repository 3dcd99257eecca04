/*
 * Shows a splash screen that slides a character image from off the left edge to the right while a
 * second image widens behind it, then waits for loading before moving on to nextScreen. show loads
 * the splash atlas synchronously and adds three actors to the stage. render first runs the slide;
 * only once the slide ends does it pump both the AssetManager and Assets_Sound.manager. When both
 * are done, and countTime has reached timeTransition if a count time is set, it hands over to
 * nextScreen. hide unloads the splash atlas.
 */
package kid.fw;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import tofu.ops.screen.sound.Assets_Sound;

public class TfsLoading extends TfsScreen {

	/**
	 * These only get values in setUpLoading, which show calls before loading the atlas.
	 */
	protected int NUMBER_OF_FRAMES = 0;
	protected float FRAME_DURATION = 0;
	protected String NAME_FRAME = "";
	protected String NAME_FILE_LOAD = "";
	/**
	 * When true, leaving the screen also waits until countTime reaches timeTransition.
	 */
	private boolean hasCountTime = false;

	float countTime = 0;
	float timeTransition = 0;

	private TfsAnimation load;
	TextureRegion characterRegion;
	TextureAtlas textureAtlas;
	TfsScreen nextScreen;
	TfsImage characterSplash;
	TfsImage screenSplash2;

	TextureRegion splashRegion;
	float xCharacter;

	float xSplash;
	AssetManager asset;
	TfsImage imageBg;

	boolean isLoadingAtlas = false;

	public TfsLoading(TfsGame game) {
		super(game);
		asset = game.getAssets().getAssetManager();
		// Sets a default minimum of two seconds; no shown method sets hasCountTime back to false.
		this.setCountTime(2f);

	}

	public void setNextScreen(TfsScreen screen) {
		nextScreen = screen;
	}

	public void setCountTime(float time) {
		hasCountTime = true;
		timeTransition = time;
	}

	public void setUpLoading() {
		NUMBER_OF_FRAMES = 16;
		FRAME_DURATION = 0.1f;
		NAME_FRAME = "tofu";
		NAME_FILE_LOAD = "splash/FileMoTa.txt";

	}

	@Override
	public void show() {
		super.show();

		this.setUpLoading();

		// finishLoading blocks until every queued asset is loaded, so the atlas can be fetched on
		// the next line.
		asset.load(NAME_FILE_LOAD, TextureAtlas.class);
		System.err.println("Load " + NAME_FILE_LOAD);
		asset.finishLoading();
		textureAtlas = asset.get(NAME_FILE_LOAD, TextureAtlas.class);

		imageBg = new TfsImage(textureAtlas.findRegion("bgtransparent"));
		imageBg.setWidth(SCREEN_W);
		imageBg.setHeight(SCREEN_H);
		stage.addActor(imageBg);

		TextureAtlas.AtlasRegion region = textureAtlas.findRegion("screenSplash2");
		// A copy of the atlas region, so changing its width later leaves the atlas's own region as
		// it was.
		splashRegion = new TextureRegion(region);
		screenSplash2 = new TfsImage(splashRegion);
		// The width is set to zero after the image takes its size; render widens the region and
		// setTextureRegion resizes the image to match.
		splashRegion.setRegionWidth(0);
		screenSplash2.setY(50);
		// Fades from 0.6 to full alpha over 1.5 seconds.
		screenSplash2.addAction(Actions.sequence(Actions.alpha(0.6f), Actions.alpha(1f, 1.5f)));
		stage.addActor(screenSplash2);

		characterRegion = textureAtlas.findRegion("charaterSplash");
		characterSplash = new TfsImage(characterRegion);
		// Starts the character just off the left edge, its right side at x = 0.
		xCharacter = -characterSplash.getWidth();
		characterSplash.setX(-characterSplash.getWidth());
		// 240 is half of SCREEN_H, so the character is centred vertically.
		characterSplash.setY(240 - characterSplash.getHeight() / 2);
		stage.addActor(characterSplash);

	}

	public void loadAllAtlas() {

	}

	public void loadAtlas(String name) {
		System.err.println("Load " + name);
		asset.load(name, TextureAtlas.class);
	}

	public void loadMusic(String path) {
		asset.load(path, Music.class);
	}

	public void resume() {
		super.resume();

	}

	@Override
	public void render(float delta) {
		super.render(delta);
		if (hasCountTime) {
			countTime += delta;
		}

		// Moves 400 units a second until the next step would reach 810, just past SCREEN_W; at
		// delta 0.016 that is 6.4 units a frame.
		if (characterSplash.getX() + 400 * delta < 810) {
			characterSplash.setX(characterSplash.getX() + 400 * delta);
			if (splashRegion.getRegionWidth() <= SCREEN_W) {
				// The revealed width trails the character's right edge by 100: x 300 with width
				// 200 gives 400.
				splashRegion.setRegionWidth((int) (characterSplash.getX() + characterSplash.getWidth() - 100));
				screenSplash2.setTextureRegion(splashRegion);
			}
		}
		else {
			// Loading only advances in this branch, so queued assets load after the slide ends.
			asset.update();
			Assets_Sound.manager.update();

			if (!(asset.getProgress() < 1) && !(Assets_Sound.manager.getProgress() < 1)) {
				// Runs on each frame from the moment both loaders finish until the screen
				// switches.
				Assets_Sound.initSound();
				if (hasCountTime) {
					if (countTime >= timeTransition) {
						setScreenNext();
					}
				}
				else {
					setScreenNext();
				}
			}
		}
	}

	public void setScreenNext() {
		// nextScreen stays null until setNextScreen is called.
		game.setScreen(this, nextScreen, true);
	}

	public void resize(int width, int height) {
	}

	public void hide() {
		// Only the splash atlas is unloaded; atlases queued through loadAtlas stay loaded.
		asset.unload(NAME_FILE_LOAD);
		System.err.println("UN Load " + NAME_FILE_LOAD);
	}

}
