/*
 * Drives the menu screens through the Play helper and checks what each one shows and where its
 * buttons lead: world map, level select, shop, upgrade, coin top-up, finish and title menu. Each
 * test starts from Play.start(), then sets stored values through MyPrefs, Config or the character
 * classes before a screen is built, because the screens show those values. The helpers map, levels
 * and shop clear the screen's cached field in ScreenManager first, so the getter builds a new
 * screen that reads the current values. Taps go either to an actor or to a point on a stage, and
 * the new screen is then read back with Play.screen().
 */
package tofu.ops.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import org.junit.Before;
import org.junit.Test;

import kid.fw.TfsImage;

import tofu.ops.Play;
import tofu.ops.config.CoinUtil;
import tofu.ops.config.Config;
import tofu.ops.config.MyPrefs;
import tofu.ops.screen.player.ConfigLevelPlayer;
import tofu.ops.screen.player.Player_Buyed;
import tofu.ops.screen.sound.Assets_Sound;
import tofu.ops.upgradescreen.UpgradeSuccess;

public class MenuScreensTest {

	@Before
	public void start() {
		// Every test starts from the same state. Later checks rely on it, such as the map showing
		// "10" lives when none were set and map 2's marker staying shut until level 2 is stored.
		Play.start();
	}

	/** The map, as the finish screen leads to it, with the atlases that the map reads loaded. */
	static MapScreen map() {
		// Both cached screens are cleared so the finish screen and the map it leads to are built
		// anew. Without this, a second call would return a map built before a test changed
		// MyPrefs.
		ScreenManager.inst().finishGame = null;
		ScreenManager.inst().mapScreen = null;
		FinishGame finish = Play.show(() -> ScreenManager.inst().getFinishScreen());
		// The tap is sent only once showView is true, so the finish screen is ready to take it.
		Play.waitFor(() -> finish.showView);
		Play.tap(finish.stage, 400, 240);
		return (MapScreen) Play.screen();
	}

	/** Level select of a map, as its marker opens it. */
	static SelectLevelScreen levels(int map) {
		map();
		// The map number is set before the level select is built, so the new screen lists that
		// map's levels.
		Config.map = map;
		ScreenManager.inst().selectLevelScreen = null;
		return Play.show(() -> ScreenManager.inst().getSelectLevelScreen());
	}

	static ShopScreen shop() {
		ScreenManager.inst().shopScreen = null;
		return Play.show(() -> ScreenManager.inst().getShopScreen());
	}

	@Test
	public void worldMapMarkersOpenLevelSelectOnlyUpToTheUnlockedMap() {
		MapScreen map = map();
		// With the starting progress, the marker at this point does nothing and the map stays
		// current. After setLevel(2), the same point opens level select with Config.map at 2.
		Play.tap(map.stage, 351, 323);
		assertSame(map, Play.screen());

		MyPrefs.setLevel(2);
		map = map();
		Play.tap(map.stage, 351, 323);
		assertTrue(Play.screen() instanceof SelectLevelScreen);
		assertEquals(2, Config.map);
	}

	@Test
	public void worldMapShowsCoinsAndLivesAndItsButtonsLeadOnAndLeavingReleasesIt() {
		MyPrefs.setCoin(250000);
		MapScreen map = map();
		// The expected text comes from CoinUtil, so the check follows whatever format the coin
		// label uses.
		assertEquals(CoinUtil.getStringCoinFormat(250000), map.lbCoin.getText().toString());
		assertEquals("10", ((Label) Play.get(map.liveGroup, "lbLive")).getText().toString());

		Play.tap(map.coin);
		NaptienScreen topUp = (NaptienScreen) Play.screen();
		// Leaving the map empties its stageUi, which shows only after the next frame has run.
		Play.frame();
		assertEquals(0, map.stageUi.getActors().size);
		Play.tap(topUp.btnBack);
		map = (MapScreen) Play.screen();
		Play.tap((Actor) Play.get(map.characterGroup, "icon"));
		assertTrue(Play.screen() instanceof UpgradeScreen);
		// The upgrade screen is current here, so map() builds a fresh map to tap its shop button.
		Play.tap(map().btnShop);
		assertTrue(Play.screen() instanceof ShopScreen);
		Play.tap(map().btnUpgrade);
		assertTrue(Play.screen() instanceof UpgradeScreen);
	}

	@Test
	public void soundAndMusicTogglesFlipTheStoredFlagsAndAreKept() {
		MapScreen map = map();
		// The music-on picture is kept so the test can see that the button's picture changes on
		// toggle.
		TextureRegion musicOn = map.btnMusic.getTextureRegion();
		Play.tap(map.btnSound);
		Play.tap(map.btnMusic);
		assertFalse(MyPrefs.isSound());
		assertFalse(MyPrefs.isMusic());
		assertNotSame(musicOn, map.btnMusic.getTextureRegion());
		assertFalse(Play.run(() -> Assets_Sound.music_menu.isPlaying()));

		SelectLevelScreen levels = levels(1);
		// The level select shows the same music-off picture, so it reads the stored flag rather
		// than keeping its own.
		assertSame(map.btnMusic.getTextureRegion(), levels.btnMusic.getTextureRegion());
		Play.tap(levels.btnMusic);
		assertTrue(MyPrefs.isMusic());
		assertTrue(Play.run(() -> Assets_Sound.music_menu.isPlaying()));
	}

	@Test
	public void aLifeComesBackOnceTenMinutesHavePassedWhileUnderTen() {
		Play.run(() -> {
			// The last life was added 10*60*1000 - 60000 = 540000 ms ago, nine minutes, so none is
			// due yet and lives stay at 3.
			MyPrefs.setLastTime_AddLive(System.currentTimeMillis() - 10 * 60 * 1000 + 60000);
			MyPrefs.setLive(3);
			return null;
		});
		map();
		Play.sleep(200);
		assertEquals(3, MyPrefs.getLive());
		// Now 600001 ms have passed, just over ten minutes, so one life comes back: 3 to 4. The
		// sleep and second check show that only one life is added.
		MyPrefs.setLastTime_AddLive(System.currentTimeMillis() - 10 * 60 * 1000 - 1);
		Play.waitFor(() -> MyPrefs.getLive() == 4);
		Play.sleep(200);
		assertEquals(4, MyPrefs.getLive());
	}

	@Test
	public void levelSelectShowsTheLevelsAndStepsOnlyBetweenUnlockedMaps() {
		MyPrefs.setLevel(2);
		SelectLevelScreen levels = levels(1);
		// With level 2 stored, the normal-level title shows 1-2 for map 1.
		assertEquals("Màn 1-2 Thường", ((Label) Play.get(levels.normalLevel, "title")).getText().toString());
		// There is no map before map 1, so Prev leaves the same screen current.
		Play.tap(levels.btnPrev);
		assertSame(levels, Play.screen());
		Play.tap(levels.btnNext);
		levels = (SelectLevelScreen) Play.screen();
		assertEquals(2, Config.map);
		// Only level 2 is stored, so Next on map 2 does nothing. The later Prev builds map 1's
		// screen again.
		Play.tap(levels.btnNext);
		assertSame(levels, Play.screen());
		Play.tap(levels.btnPrev);
		levels = (SelectLevelScreen) Play.screen();
		assertEquals(1, Config.map);
		Play.tap(levels.btnBack);
		assertTrue(Play.screen() instanceof MapScreen);
	}

	@Test
	public void shopSellsACharacterFor100000AndRefusesAShortPurse() {
		// One coin short of the 100000 price, so the purchase is refused and the coins stay
		// unchanged.
		MyPrefs.setCoin(99999);
		ShopScreen shop = shop();
		// The second shop item sells character 2, as the isPlayer_Buyed(2) checks show.
		Play.tap((Actor) Play.get(shop.itemShops[1], "btnBuy"));
		assertEquals(99999, MyPrefs.getCoin());
		assertFalse(Player_Buyed.isPlayer_Buyed(2));
		assertNotNull(shop.thongbaoThieuTienGroup.getStage());
		Play.sleep(700);
		Play.tap((Actor) Play.get(shop.thongbaoThieuTienGroup, "btnDongy"));
		assertTrue(Play.screen() instanceof NaptienScreen);

		// Exactly the price: buying leaves 100000 - 100000 = 0 coins.
		MyPrefs.setCoin(100000);
		ShopScreen shop2 = shop();
		Play.tap((Actor) Play.get(shop2.itemShops[1], "btnBuy"));
		assertEquals(0, MyPrefs.getCoin());
		assertTrue(Player_Buyed.isPlayer_Buyed(2));
		assertNotNull(shop2.thongbaoGroup.getStage());
	}

	@Test
	public void shopViewsACharacterPagesAndGoesBack() {
		ShopScreen shop = shop();
		Play.tap((Actor) Play.get(shop.itemShops[0], "imageBg"));
		assertNotNull(shop.viewPlayerGroup.getStage());
		Play.tap((Actor) Play.get(shop.viewPlayerGroup, "btnClose"));
		// The view group takes time to leave the stage after Close, so the test waits for it.
		Play.waitFor(() -> shop.viewPlayerGroup.getStage() == null);

		Group items = Play.get(shop, "groupItems");
		Play.tap(shop.btnNext);
		// Next slides the item row 150 to the left and Prev slides it back to 0.
		Play.waitFor(() -> items.getX() == -150);
		Play.tap(shop.btnPrev);
		Play.waitFor(() -> items.getX() == 0);
		Play.tap(shop.btnBack);
		assertTrue(Play.screen() instanceof MapScreen);
	}

	/**
	 * Returns the add button of the first row in listTable. The upgrade test shows that this row
	 * raises skill 1.
	 */
	static TfsImage attackUp(UpgradeScreen upgrade) {
		Group rows = Play.get(upgrade, "listTable");
		return Play.get(rows.getChildren().get(0), "btnAdd");
	}

	@Test
	public void upgradeRaisesTheShownCharactersStatFor100000AndAPickedCardBecomesCurrent() {
		// Character 3 is bought and made current, so the upgrade screen opens showing it.
		Player_Buyed.setPlayer_Buy(3);
		ConfigLevelPlayer.setPlayerCurrent(3);
		MyPrefs.setCoin(250000);
		UpgradeScreen upgrade = Play.show(() -> ScreenManager.inst().getUpgradeScreen());
		Play.tap(attackUp(upgrade));
		// One upgrade costs 100000: 250000 - 100000 = 150000.
		assertEquals(150000, MyPrefs.getCoin());
		assertEquals(1, MyPrefs.getSkillPlayer(3, 1));
		// Only the shown character's skill rises. Character 1 stays at 0.
		assertEquals(0, MyPrefs.getSkillPlayer(1, 1));
		// The success popup is searched for among the stage's top-level actors; the test then
		// waits for it to remove itself.
		Actor success = Play.run(() -> {
			for (Actor actor : upgrade.stage.getActors()) {
				if (actor instanceof UpgradeSuccess) {
					return actor;
				}
			}
			return null;
		});
		assertNotNull(success);
		Play.waitFor(() -> success.getStage() == null);

		// Tapping the first card makes character 1 current, so the next upgrade goes to character
		// 1.
		Play.tap((Actor) Play.get(upgrade.players[0], "imageBg"));
		assertEquals(1, ConfigLevelPlayer.getPlayerCurrent());
		Play.tap(attackUp(upgrade));
		// 150000 - 100000 = 50000 coins remain. The next tap costs more than that, so it changes
		// nothing and opens the short-of-coins popup.
		assertEquals(50000, MyPrefs.getCoin());
		assertEquals(1, MyPrefs.getSkillPlayer(1, 1));
		Play.tap(attackUp(upgrade));
		assertEquals(50000, MyPrefs.getCoin());
		assertEquals(1, MyPrefs.getSkillPlayer(1, 1));
		assertNotNull(upgrade.thongbaoThieuTienGroup.getStage());
	}

	@Test
	public void screensLeftForTheCoinTopUpOrTheUpgradeAreBuiltOnceWhenShownAgain() {
		SelectLevelScreen levels = levels(1);
		// The actor counts are taken on first display. Equal counts after coming back mean the
		// screen did not add its actors again.
		int levelActors = levels.stage.getActors().size;
		Play.tap((Actor) Play.get(levels.characterGroup, "icon"));
		UpgradeScreen upgrade = (UpgradeScreen) Play.screen();
		int upgradeActors = upgrade.stage.getActors().size;
		Play.tap(upgrade.coin);
		Play.tap(((NaptienScreen) Play.screen()).btnBack);
		// After the top-up's Back, tapping the map at (106, 133) returns to level select.
		Play.tap(((MapScreen) Play.screen()).stage, 106, 133);
		levels = (SelectLevelScreen) Play.screen();
		assertEquals(levelActors, levels.stage.getActors().size);

		Play.tap(levels.btnShop);
		ShopScreen shop = (ShopScreen) Play.screen();
		int shopActors = shop.stage.getActors().size;
		Play.tap(shop.coin);
		Play.tap(((NaptienScreen) Play.screen()).btnBack);
		Play.tap(((MapScreen) Play.screen()).btnUpgrade);
		assertEquals(upgradeActors, ((UpgradeScreen) Play.screen()).stage.getActors().size);
		Play.tap(((UpgradeScreen) Play.screen()).btnShop);
		assertEquals(shopActors, ((ShopScreen) Play.screen()).stage.getActors().size);
	}

	@Test
	public void finishScreenReturnsToTheMapOnATap() {
		FinishGame finish = Play.show(() -> ScreenManager.inst().getFinishScreen());
		Play.waitFor(() -> finish.showView);
		Play.tap(finish.stage, 400, 240);
		assertTrue(Play.screen() instanceof MapScreen);
		// After the tap, ScreenManager no longer holds the finish screen.
		assertNull(ScreenManager.inst().finishGame);
	}

	@Test
	public void menuScreenOpensFromAFreshStartAndItsButtonsGrowWhilePressed() {
		// The menu atlas is unloaded so that MenuScreen has to load it itself.
		Play.unload("packer/menu.atlas");
		MenuScreen menu = Play.show(() -> new MenuScreen(Play.game));
		// While held, the start button grows past scale 1.09. On release it shrinks back below
		// 1.01.
		Play.press(menu.start);
		Play.waitFor(() -> menu.start.getScaleX() > 1.09f);
		Play.release();
		Play.waitFor(() -> menu.start.getScaleX() < 1.01f);
	}
}
