/*
 * Loading screen shown before a level. `show` loads its own atlas synchronously to draw a black
 * background, a running animation and a label, then queues the level's assets through
 * `loadMapAssets`. `render` advances the shared asset manager, and once all is loaded it looks up
 * each bot's atlas once, clears its `ScreenManager` reference and switches to the game screen.
 * `hide` unloads only its own atlas.
 */
package tofu.ops.screen;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.Align;

import java.util.ArrayList;

import kid.fw.TfsAnimation;
import kid.fw.TfsCreateAnimations;
import kid.fw.TfsGame;
import kid.fw.TfsImage;
import kid.opp.map.MapInfomation;

import tofu.ops.BaseScreen;
import tofu.ops.MyGame;
import tofu.ops.character.NPM;
import tofu.ops.config.ArrayUtil;
import tofu.ops.config.Config;
import tofu.ops.screen.player.ConfigLevelPlayer;
import tofu.ops.screen.player.NamePlayer;
import tofu.ops.util.ReadJsonFile;

public class LoadMapScreen extends BaseScreen{

	/**
	 * The same file that `LoadMenuScreen` loads and unloads.
	 */
	private static final String FILE_LOADMAP_ATLAS = "loadMap/FileMoTa.txt";
	TfsImage imageBg;
	Label lbDangTai;
	Label.LabelStyle lbStyle;
	NPM luffy;
	TextureAtlas textureAtlas;
	TfsAnimation load;
	boolean isTest = false;
	AssetManager asset ; 
	public LoadMapScreen(MyGame game) {
		super(game);
		this.asset=game.getAssets().getAssetManager();
	}

	@Override
	public void show() {
		super.show();

		asset.load(FILE_LOADMAP_ATLAS, TextureAtlas.class);
		System.err.println("Load "+FILE_LOADMAP_ATLAS);
		// Blocks until this atlas is ready, so it can be read on the next line.
		asset.finishLoading();
		textureAtlas = asset.get(FILE_LOADMAP_ATLAS, TextureAtlas.class);
		
		imageBg = new TfsImage(textureAtlas.findRegion("bgtransparent"));
		imageBg.setWidth(SCREEN_W);
		imageBg.setHeight(SCREEN_H);
		imageBg.setColor(Color.BLACK);

		stage.addActor(imageBg);

		load = new TfsAnimation();
		// 13 frames of 0.1 s each.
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

		loadMapAssets(game);
		
	}

	/**
	 * Queues what a level of Config.map and Config.levelMap draws; the manager loads it later.
	 */
	public static void loadMapAssets(TfsGame game) {
		// A level key such as "2-3" for map 2, level 3.
		final String mapName = Config.map + "-"+ Config.levelMap;

		MapInfomation  map = ReadJsonFile.readMap(mapName);
		System.err.println(" Player Curr "+NamePlayer.getString_NamePlayer(ConfigLevelPlayer.getPlayerCurrent()));

		// The current player's atlas is queued before any enemy atlas.
		game.getAssets().loadAtlas_Player(NamePlayer.getString_NamePlayer(ConfigLevelPlayer.getPlayerCurrent()));

		ArrayList<String> nameLists=new ArrayList<String>();
	
		// Collects one name per bot across all data entries, so a name repeats if several bots
		// share it.
		for (int i = 0; i < map.data.size(); i++) {
			
			for (int j = 0; j < map.data.get(i).bots.size(); j++) {
				final String nameLoad =((((map.data.get(i)).bots).get(j)).name);
				nameLists.add(nameLoad);
			}
		}
		ArrayList<String> nameEnemyLoad = ArrayUtil.replace(nameLists);
		for (int i = 0; i <nameEnemyLoad.size(); i++) {
			game.getAssets().loadAtlas_Player(nameEnemyLoad.get(i));
		}
		
		
		// The guide atlas is queued only for map 1, level 1.
		if ( Config.map == 1 && Config.levelMap == 1) 
			game.getAssets().loadAtlas("packer/guide/guide.atlas");
		
		game.getAssets().loadMap("map" + Config.map);
			
		game.getAssets().loadAtlas("packer/menu.atlas");
	}

	@Override
	public void render(float delta) {
		super.render(delta);

		game.getAssets().getAssetManager().update();

		if(game.getAssets().getAssetManager().getProgress() < 1) return;

		// `isTest` makes this lookup run once per instance; it reads the map JSON again and
		// discards each returned atlas.
		if (!isTest){
			isTest = true;
			
			
			final String mapName = Config.map + "-"+ Config.levelMap;

			MapInfomation  map = ReadJsonFile.readMap(mapName);

			for (int i = 0; i < map.data.size(); i++) {
				for (int j = 0; j < map.data.get(i).bots.size(); j++) {

					game.getAssets().getAtlas_Player( ((((map.data.get(i)).bots).get(j)).name    ));
				}
			}
		}

		// Clears the screen's reference before switching; `hide` then unloads the loading atlas.
		ScreenManager.inst().loadMapScreen = null;
		ScreenManager.inst().game.setScreen(ScreenManager.inst().getGameScreen());
	}

	@Override
	public void resize(int width, int height) {
		super.resize(width, height);
	}



	@Override
	public void hide() {
		super.hide();
		asset.unload(FILE_LOADMAP_ATLAS);
		System.err.println("Unload "+FILE_LOADMAP_ATLAS);
	}

}
