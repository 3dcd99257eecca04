/*
 * Follows the start of the game: the loading screen, the more-games screen and the animated title
 * screen. The loading test unloads a sound and an atlas first, then watches the AssetManager. The
 * splash atlas is loaded while loading runs and released once MoreGameScreen shows. The promo
 * screens record each link they open in Play.links, so the tests compare those records with the
 * screens' own link fields.
 */
package tofu.ops.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Sound;

import org.junit.Before;
import org.junit.Test;

import tofu.ops.LoadingScreen;
import tofu.ops.Play;
import tofu.ops.screen.sound.Assets_Sound;

public class StartTest {

	@Before
	public void start() {
		Play.start();
	}

	@Test
	public void loadingPlaysTheSplashWhileSoundsAndAtlasesLoadThenShowsMoreGames() {
		AssetManager assets = Play.run(() -> Play.game.getAssets().getAssetManager());
		// The click sound is kept so the test can see that loading made a new one.
		Sound click = Assets_Sound.click;
		Play.run(() -> {
			// The click sound and the start atlas are unloaded so loading has to bring them back.
			Assets_Sound.manager.unload("music/click.mp3");
			Play.game.getAssets().unloadAtlas("start/FileMoTa.txt");
			return null;
		});
		Play.show(() -> ScreenManager.inst().getLoadingScreen());
		assertTrue(Play.screen() instanceof LoadingScreen);
		// The splash atlas is loaded while the loading screen is current.
		assertTrue(Play.run(() -> assets.isLoaded("splash/FileMoTa.txt")));
		Play.waitFor(() -> Play.game.getScreen() instanceof MoreGameScreen);
		assertTrue(Play.run(() -> assets.isLoaded("start/FileMoTa.txt")));
		assertNotSame(click, Assets_Sound.click);
		// Once more-games shows, the splash atlas has been released.
		assertFalse(Play.run(() -> assets.isLoaded("splash/FileMoTa.txt")));
	}

	@Test
	public void moreGamesShowsThreeDistinctPromosThatOpenLinksAndItsPanelLeadsToTheTitle() {
		MoreGameScreen more = Play.show(() -> ScreenManager.inst().getMoreGameScreen());
		assertNotEquals(more.k1, more.k2);
		assertNotEquals(more.k1, more.k3);
		assertNotEquals(more.k2, more.k3);
		Play.tap(more.img2);
		// Links are indexed with k2 - 1, so the k values count from 1.
		assertEquals(more.links[more.k2 - 1], Play.links.get(0));

		// A tap at (500, 240) on the panel leads to the title screen.
		Play.tap(more.stage, 500, 240);
		assertTrue(Play.screen() instanceof SplashScreen);
	}

	@Test
	public void titleScreenAnimatesAndItsPromoStripOpensLinks() {
		Play.show(() -> ScreenManager.inst().getLoadingScreen());
		Play.waitFor(() -> Play.game.getScreen() instanceof MoreGameScreen);
		Play.tap(((MoreGameScreen) Play.screen()).stage, 500, 240);
		SplashScreen title = (SplashScreen) Play.screen();
		// The boat position and the flag animation time are recorded. After 300 ms both must have
		// moved on.
		float boatX = title.thuyen.getX();
		float flagTime = title.co1.stateTime;
		Play.sleep(300);
		assertNotEquals(boatX, Play.run(() -> title.thuyen.getX()), 0.01f);
		assertTrue(Play.run(() -> title.co1.stateTime) > flagTime);
		Play.tap(title.img3);
		Play.tap(title.imgMore);
		// The links are recorded in the order they were tapped.
		assertEquals("[" + title.link3 + ", " + title.more + "]", Play.links.toString());
		Play.tap(title.imageBg);
		assertTrue(Play.screen() instanceof MapScreen);
	}
}
