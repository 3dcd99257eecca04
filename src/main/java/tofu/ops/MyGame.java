package tofu.ops;

import com.badlogic.gdx.graphics.g2d.BitmapFont;

import kid.fw.ControlHandler;
import kid.fw.TfsGame;

import tofu.ops.lang.Language;
import tofu.ops.screen.ScreenManager;
import tofu.ops.selectlevelscreen.ReadLevel_Json;
import tofu.ops.sms.InfoAndroid;

/**
 * The game. The platform hands in its ControlHandler; create() reads the settings and data that
 * the screens use, then shows the loading screen.
 */
public class MyGame extends TfsGame {

	public static BitmapFont font22, font24, font32;
	public ControlHandler controlHandler;

	public MyGame(ControlHandler controlHandler) {
		this.controlHandler = controlHandler;
	}

	@Override
	public void create() {
		Language.lang = 2;
		InfoAndroid.setupFileCf();
		ReadLevel_Json.readFile();
		font22 = new BitmapFont();
		font24 = new BitmapFont();
		font32 = new BitmapFont();
		ScreenManager.inst().initialize(this);
		setScreen(ScreenManager.inst().getLoadingScreen());
	}
}
