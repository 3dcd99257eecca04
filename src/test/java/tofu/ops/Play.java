package tofu.ops;

import static org.junit.Assume.assumeTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.backends.lwjgl.LwjglApplication;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import kid.fw.TfsSetting;

import stub.Billing;
import stub.SmsSender;

import tofu.ops.config.Config;
import tofu.ops.config.MyPrefs;
import tofu.ops.desktop.DesktopControlHandler;
import tofu.ops.desktop.DesktopLauncher;
import tofu.ops.screen.MoreGameScreen;
import tofu.ops.screen.ScreenManager;
import tofu.ops.sms.InfoAndroid;

/**
 * Starts the real game once per JVM, as the launcher does, runs steps on its GL thread and taps
 * through the input processor that the game set, as a mouse click does. Links are recorded
 * instead of opened.
 */
public class Play {

	public static MyGame game;
	public static final List<String> links = new ArrayList<String>();

	public static void start() {
		String arch = System.getProperty("os.arch");
		assumeTrue("libGDX 0.9.9 ships desktop natives for x86 and x86-64 only, not " + arch,
				arch.matches("x86|i386|i686|amd64|x86_64"));
		if (game == null) {
			game = new MyGame(new DesktopControlHandler() {
				@Override
				public void openURL(String url) {
					links.add(url);
				}
			});
			new LwjglApplication(game, DesktopLauncher.config());
			waitFor(() -> game.getScreen() instanceof MoreGameScreen);
		}
		run(() -> {
			MyPrefs.prefs.clear();
			MyPrefs.prefs.flush();
			TfsSetting.prefs.clear();
			TfsSetting.prefs.flush();
			ScreenManager.inst().dispose();
			ScreenManager.inst().initialize(game);
			return null;
		});
		links.clear();
		Config.map = 1;
		Config.levelMap = 1;
		Config.curr_indexPlayer_upgrade = 1;
		Billing.setPaid(false);
		SmsSender.setSent(false);
		InfoAndroid.versionRelease = InfoAndroid.AndroidModel = InfoAndroid.AndroidBrand = "";
	}

	public static <T> T run(final Callable<T> step) {
		final Object[] result = new Object[1];
		final CountDownLatch done = new CountDownLatch(1);
		Gdx.app.postRunnable(() -> {
			try {
				result[0] = step.call();
			} catch (Throwable t) {
				result[0] = t;
			}
			done.countDown();
		});
		try {
			if (!done.await(20, TimeUnit.SECONDS)) {
				throw new AssertionError("the game thread did not run the step");
			}
		} catch (InterruptedException e) {
			throw new AssertionError(e);
		}
		if (result[0] instanceof Throwable) {
			throw new AssertionError((Throwable) result[0]);
		}
		@SuppressWarnings("unchecked")
		T value = (T) result[0];
		return value;
	}

	public static void waitFor(Callable<Boolean> condition) {
		long end = System.currentTimeMillis() + 30000;
		while (!run(condition)) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting on the game");
			}
			sleep(50);
		}
	}

	public static void sleep(long millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			throw new AssertionError(e);
		}
	}

	/** Shows a screen as the game's own calls do. */
	public static <S extends Screen> S show(final Callable<S> screen) {
		S shown = run(() -> {
			S next = screen.call();
			ScreenManager.inst().game.setScreen(next);
			return next;
		});
		frame();
		return shown;
	}

	/** Lets the game draw at least one frame. */
	public static void frame() {
		run(() -> null);
		run(() -> null);
	}

	/** Loads atlases for the rules that build game objects outside a screen. */
	public static void load(final String... atlases) {
		run(() -> {
			for (String atlas : atlases) {
				game.getAssets().loadAtlas(atlas);
			}
			game.getAssets().getAssetManager().finishLoading();
			return null;
		});
	}

	/** Unloads atlases entirely, as a fresh start has them. */
	public static void unload(final String... atlases) {
		run(() -> {
			for (String atlas : atlases) {
				while (game.getAssets().getAssetManager().isLoaded(atlas)) {
					game.getAssets().getAssetManager().unload(atlas);
				}
			}
			return null;
		});
	}

	public static Screen screen() {
		return run(() -> game.getScreen());
	}

	/** A finger down and up on the middle of the actor. */
	public static void tap(final Actor actor) {
		press(actor);
		release();
	}

	/** Taps a popup's button once its entrance has played. */
	public static void tapShown(final Actor actor) {
		waitFor(() -> actor.isVisible() && actor.getActions().size == 0 && actor.getParent().getActions().size == 0);
		tap(actor);
	}

	/** A finger held down on the middle of the actor. */
	public static void press(final Actor actor) {
		frame();
		run(() -> {
			Vector2 at = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
			return down(actor.getStage().stageToScreenCoordinates(at));
		});
	}

	/** A finger down and up at stage coordinates. */
	public static void tap(final Stage stage, final float x, final float y) {
		frame();
		run(() -> down(stage.stageToScreenCoordinates(new Vector2(x, y))));
		release();
	}

	/** Lifts the finger where it went down. */
	public static void release() {
		run(() -> Gdx.input.getInputProcessor().touchUp((int) finger.x, (int) finger.y, 0, 0));
	}

	private static Vector2 finger;

	private static boolean down(Vector2 screen) {
		finger = screen;
		return Gdx.input.getInputProcessor().touchDown((int) screen.x, (int) screen.y, 0, 0);
	}

	/** A field of the game's own objects, as the screen holds it. */
	@SuppressWarnings("unchecked")
	public static <T> T get(Object owner, String name) {
		for (Class<?> type = owner.getClass(); type != null; type = type.getSuperclass()) {
			try {
				java.lang.reflect.Field field = type.getDeclaredField(name);
				field.setAccessible(true);
				return (T) field.get(owner);
			} catch (NoSuchFieldException e) {
				// look in the superclass
			} catch (IllegalAccessException e) {
				throw new AssertionError(e);
			}
		}
		throw new AssertionError("no field " + name);
	}
}
