/*
 * Loading screen before level selection, with the same view as `LoadMapScreen`. It queues the
 * menu, background and player-icon atlases and switches to the select-level screen once the shared
 * manager has finished. `hide` unloads only the loading atlas.
 */
package tofu.ops.screen;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.Align;

import kid.fw.TfsAnimation;
import kid.fw.TfsCreateAnimations;
import kid.fw.TfsImage;

import tofu.ops.BaseScreen;
import tofu.ops.MyGame;
import tofu.ops.character.NPM;

public class LoadMenuScreen extends BaseScreen{

	private static final String FILE_LOADMAP_ATLAS = "loadMap/FileMoTa.txt";
	TfsImage imageBg;
	Label lbDangTai;
	Label.LabelStyle lbStyle;
	NPM luffy;
	TextureAtlas textureAtlas;
	TfsAnimation load;
	boolean isTest = false;
	AssetManager asset ; 
	public LoadMenuScreen(MyGame game) {
		super(game);
		this.asset=game.getAssets().getAssetManager();
	}

	@Override
	public void show() {
		super.show();

		asset.load(FILE_LOADMAP_ATLAS, TextureAtlas.class);
		System.err.println("Load "+FILE_LOADMAP_ATLAS);
		// Blocks so the loading art can be drawn at once, while the atlases queued below load
		// during `render`.
		asset.finishLoading();
		textureAtlas = asset.get(FILE_LOADMAP_ATLAS, TextureAtlas.class);
		
		imageBg = new TfsImage(textureAtlas.findRegion("bgtransparent"));
		imageBg.setWidth(SCREEN_W);
		imageBg.setHeight(SCREEN_H);
		imageBg.setColor(Color.BLACK);

		stage.addActor(imageBg);

		load = new TfsAnimation();
		load.setAnimation(TfsCreateAnimations.getAnimationFromMultiTextures(textureAtlas, "luffy", 13, 0.1f), false);
		load.setPosition((SCREEN_W / 2f) - load.getWidth()/2 ,  200);

		stage.addActor(load);

		lbStyle = new Label.LabelStyle(MyGame.font22, Color.WHITE);

		lbDangTai = new Label("\u0110ang t\u1ea3i ...", lbStyle);

		lbDangTai.setWidth(200);
		lbDangTai.setWrap(true);
		lbDangTai.setAlignment(Align.center);
		lbDangTai.setPosition(300 ,150 );

		stage.addActor(lbDangTai);
		
		game.getAssets().loadAtlas("menuScreen/FileMoTa.txt");
		game.getAssets().loadAtlas("bgr/FileMoTa.txt");
		game.getAssets().loadAtlas("icplayer/FileMoTa.txt");
		
	}

	@Override
	public void render(float delta) {
		super.render(delta);

		game.getAssets().getAssetManager().update();

		// Progress counts every asset queued in the shared manager, not only the three queued in
		// `show`.
		if(game.getAssets().getAssetManager().getProgress() < 1) return;

		// Clears the screen's reference before switching.
		ScreenManager.inst().loadMenuScreen = null;
		ScreenManager.inst().game.setScreen(ScreenManager.inst().getSelectLevelScreen());
	}

	@Override
	public void resize(int width, int height) {
		super.resize(width, height);
	}



	@Override
	public void hide() {
		super.hide();
		// Only the loading atlas is unloaded; the menu atlases stay for the next screen.
		asset.unload(FILE_LOADMAP_ATLAS);
		System.err.println("Unload "+FILE_LOADMAP_ATLAS);
	}

}
