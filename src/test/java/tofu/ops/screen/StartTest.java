package tofu.ops.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.assets.AssetManager;

import org.junit.Before;
import org.junit.Test;

import kid.fw.TfsSetting;

import tofu.ops.Play;
import tofu.ops.screen.sound.Assets_Sound;

public class StartTest {

	@Before
	public void start() {
		Play.start();
	}

	@Test
	public void loadingReachesMoreGamesWithSoundsAndAtlasesLoaded() {
		ScreenManager.inst().loadingScreen = null;
		Play.show(() -> ScreenManager.inst().getLoadingScreen());
		Play.waitFor(() -> Play.game.getScreen() instanceof MoreGameScreen);
		AssetManager assets = Play.run(() -> Play.game.getAssets().getAssetManager());
		assertNotNull(Assets_Sound.click);
		assertTrue(Assets_Sound.manager.isLoaded("music/bg2.mp3"));
		assertFalse(assets.isLoaded("splash/FileMoTa.txt"));
		assertTrue(assets.isLoaded("popup/FileMoTa.txt"));
		assertTrue(assets.isLoaded("start/FileMoTa.txt"));
		assertTrue(TfsSetting.isFirstLaunchDone());
		assertTrue(TfsSetting.isMusicOnFromPreferences());
		assertTrue(TfsSetting.isSoundOnFromPreferences());
		assertFalse(TfsSetting.isVibrationOnFromPreferences());
	}

	@Test
	public void moreGamesShowsThreeDistinctPromosThatOpenLinksAndItsPanelLeadsToTheTitle() {
		ScreenManager.inst().moreGameScreen = null;
		MoreGameScreen more = Play.show(() -> ScreenManager.inst().getMoreGameScreen());
		assertNotEquals(more.k1, more.k2);
		assertNotEquals(more.k1, more.k3);
		assertNotEquals(more.k2, more.k3);
		Play.tap(more.img2);
		assertEquals(more.links[more.k2 - 1], Play.links.get(0));

		Play.tap(more.stage, 500, 240);
		assertTrue(Play.screen() instanceof SplashScreen);
	}

	@Test
	public void titleScreenAnimatesAndItsPromoStripOpensLinks() {
		ScreenManager.inst().splashScreen = null;
		Play.load("start/FileMoTa.txt");
		SplashScreen title = Play.show(() -> ScreenManager.inst().getSplashScreen());
		float boatX = title.thuyen.getX();
		float flagTime = title.co1.stateTime;
		Play.sleep(300);
		assertNotEquals(boatX, Play.run(() -> title.thuyen.getX()), 0.01f);
		assertTrue(Play.run(() -> title.co1.stateTime) > flagTime);
		Play.tap(title.img3);
		Play.tap(title.imgMore);
		assertEquals("[" + title.link3 + ", " + title.more + "]", Play.links.toString());
		Play.tap(title.imageBg);
		assertTrue(Play.screen() instanceof MapScreen);
	}
}
