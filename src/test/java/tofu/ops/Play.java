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

import tofu.ops.config.MyPrefs;
import tofu.ops.desktop.DesktopControlHandler;
import tofu.ops.desktop.DesktopLauncher;
import tofu.ops.screen.MoreGameScreen;
import tofu.ops.screen.ScreenManager;

/**
 * Starts the real game once per JVM, as the launcher does, runs steps on its GL thread and taps
 * actors through their stage. Links are recorded instead of opened.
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
			return null;
		});
		links.clear();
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

	/** Loads atlases that the screens before the one under test leave loaded. */
	public static void load(final String... atlases) {
		run(() -> {
			for (String atlas : atlases) {
				game.getAssets().loadAtlas(atlas);
			}
			game.getAssets().getAssetManager().finishLoading();
			return null;
		});
	}

	public static Screen screen() {
		return run(() -> game.getScreen());
	}

	/** A finger down and up on the middle of the actor, through its stage. */
	public static void tap(final Actor actor) {
		press(actor);
		release(actor);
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
			Vector2 at = middle(actor);
			actor.getStage().touchDown((int) at.x, (int) at.y, 0, 0);
			return null;
		});
	}

	public static void release(final Actor actor) {
		run(() -> {
			Vector2 at = middle(actor);
			actor.getStage().touchUp((int) at.x, (int) at.y, 0, 0);
			return null;
		});
	}

	private static Vector2 middle(Actor actor) {
		Vector2 at = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
		return actor.getStage().stageToScreenCoordinates(at);
	}

	/** A finger down and up at stage coordinates. */
	public static void tap(final Stage stage, final float x, final float y) {
		frame();
		run(() -> {
			touch(stage, x, y);
			return null;
		});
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

	private static void touch(Stage stage, float x, float y) {
		Vector2 screen = stage.stageToScreenCoordinates(new Vector2(x, y));
		stage.touchDown((int) screen.x, (int) screen.y, 0, 0);
		stage.touchUp((int) screen.x, (int) screen.y, 0, 0);
	}
}
