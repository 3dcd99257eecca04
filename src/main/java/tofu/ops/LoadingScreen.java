package tofu.ops;

import kid.fw.TfsLoading;

import tofu.ops.screen.ScreenManager;
import tofu.ops.screen.sound.Assets_Sound;

/**
 * The first screen: the splash slide while the sounds and the shared atlases load, then the
 * More-games screen. The character icons are loaded here too, since the map is reached before
 * any screen that loads them.
 */
public class LoadingScreen extends TfsLoading {

	public LoadingScreen(MyGame game) {
		super(game);
	}

	@Override
	public void show() {
		super.show();
		Assets_Sound.loadSound();
		loadAllAtlas();
		setNextScreen(ScreenManager.inst().getMoreGameScreen());
	}

	@Override
	public void loadAllAtlas() {
		loadAtlas("popup/FileMoTa.txt");
		loadAtlas("start/FileMoTa.txt");
		loadAtlas("icplayer/FileMoTa.txt");
	}
}
