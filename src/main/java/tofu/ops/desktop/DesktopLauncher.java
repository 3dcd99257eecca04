package tofu.ops.desktop;

import com.badlogic.gdx.backends.lwjgl.LwjglApplication;
import com.badlogic.gdx.backends.lwjgl.LwjglApplicationConfiguration;

import kid.fw.TfsScreen;

import stub.CardServer;

import tofu.ops.MyGame;
import tofu.ops.NETManagerCard;

/**
 * Starts the game in an 800x480 desktop window, with the card server stand-in on this machine.
 */
public class DesktopLauncher {

	public static LwjglApplicationConfiguration config() {
		LwjglApplicationConfiguration config = new LwjglApplicationConfiguration();
		config.title = "OPS";
		config.width = TfsScreen.SCREEN_W;
		config.height = TfsScreen.SCREEN_H;
		config.useGL20 = false;
		return config;
	}

	public static void main(String[] args) throws Exception {
		CardServer.start(NETManagerCard.port());
		new LwjglApplication(new MyGame(new DesktopControlHandler()), config());
	}
}
