/*
 * Plays real levels end to end through the running game, tapping stages and the touchpad as a
 * player would. play() writes enough progress to open a level, taps its entry on level select,
 * waits through LoadMapScreen, then waits for the GameScreen's entrance actions to end. clearScene
 * and win then force enemy health down and move the player, so scenes finish quickly. Each test
 * starts with Play.start, which clears preferences and rebuilds the ScreenManager screens, so no
 * test sees another's progress.
 */
package tofu.ops.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

import org.junit.Before;
import org.junit.Test;

import tofu.ops.Play;
import tofu.ops.character.ItemDrop;
import tofu.ops.character.NPM;
import tofu.ops.config.Config;
import tofu.ops.config.MyPrefs;
import tofu.ops.screen.player.NamePlayer;
import tofu.ops.screen.player.Player_Buyed;
import tofu.ops.screen.sound.Assets_Sound;
import tofu.ops.util.StateNPM;
import tofu.ops.util.StateScene;

public class GameTest {

	@Before
	public void start() {
		Play.start();
	}

	/** Starts a level from its level-select entry, as a player does, and waits for the game. */
	static GameScreen play(int map, int level) {
		// Saves just enough progress for the wanted level of this map to be opened from level
		// select.
		MyPrefs.setLevel(map);
		MyPrefs.setStarMap(map, level - 1);
		SelectLevelScreen levels = MenuScreensTest.levels(map);
		// Level entries sit at x 400, going down 90 apart from y 310: level 1 at 310, level 2 at
		// 220, level 3 at 130.
		Play.tap(levels.stage, 400, 310 - 90 * (level - 1));
		assertTrue(Play.screen() instanceof LoadMapScreen);
		Play.waitFor(() -> Play.game.getScreen() instanceof GameScreen);
		GameScreen game = (GameScreen) Play.screen();
		// Waits for the player's entrance actions to end before handing the screen back.
		Play.waitFor(() -> game.npm.getActions().size == 0);
		return game;
	}

	/** Walks up to each enemy in turn and attacks until the scene is clear. */
	static void clearScene(GameScreen game) {
		int scene = game.curScene;
		long end = System.currentTimeMillis() + 30000;
		// The loop ends when the scene changes or no enemies are left, and fails after 30 seconds.
		while (Play.run(() -> game.curScene == scene && game.npm.opps.size() > 0)) {
			assertTrue("the scene was not cleared", System.currentTimeMillis() < end);
			Play.run(() -> {
				for (NPM enemy : game.npm.opps) {
					// Each enemy is cut to at most 1 health and the player is placed 70 units to
					// its left, so one landed attack kills it. With several enemies, the player
					// ends up beside the last one in the list.
					enemy.character.config.health = Math.min(enemy.character.config.health, 1);
					game.npm.setX(enemy.getX() - 70);
				}
				return null;
			});
			Play.tap(game.btnAtt);
			Play.sleep(100);
		}
	}

	static void win(GameScreen game) {
		// Runs until the win popup is on a stage or, on the final level, the finish screen exists.
		// After each scene, the player steps 60 past the current scene's x to move on.
		while (game.winGroup.getStage() == null && ScreenManager.inst().finishGame == null) {
			clearScene(game);
			Play.run(() -> {
				game.npm.setX(GameScreen.curSceneX + 60);
				return null;
			});
			Play.sleep(100);
		}
	}

	/** A second finger on the touchpad, pushed sideways. */
	static void touchpad(float dx) {
		Play.run(() -> {
			// Pointer 1 keeps this finger apart from pointer 0, which Play.tap uses, so attacks
			// can be tapped while moving; the drag pushes the stick dx to the right.
			Gdx.input.getInputProcessor().touchDown(150, 430, 1, 0);
			return Gdx.input.getInputProcessor().touchDragged((int) (150 + dx), 430, 1);
		});
	}

	static void touchpadReleased() {
		// Lifts pointer 1 at 230, where an 80 drag from 150 ends.
		Play.run(() -> Gdx.input.getInputProcessor().touchUp(230, 430, 1, 0));
	}

	@Test
	public void levelLoadingQueuesEachAtlasOnceAndShowsTheGuideOnTheFirstLevel() {
		// Unloading first makes the level load these atlases itself, and a reference count of 1
		// afterwards shows each was queued only once.
		Play.unload("packer/B005/B005.atlas", "packer/A005/A005.atlas", "packer/map1/map1.atlas");
		GameScreen game = play(1, 1);
		AssetManager assets = Play.run(() -> Play.game.getAssets().getAssetManager());
		assertEquals(1, assets.getReferenceCount("packer/B005/B005.atlas"));
		assertEquals(1, assets.getReferenceCount("packer/A005/A005.atlas"));
		assertEquals(1, assets.getReferenceCount("packer/map1/map1.atlas"));
		assertTrue(assets.isLoaded("packer/guide/guide.atlas"));
		// Level 1 opens on the guide, and two taps on the UI stage take the game to FITTING.
		assertEquals(StateScene.GUIDE_SCREEN, GameScreen.stateScene);
		Play.tap(game.stageUi, 400, 240);
		Play.tap(game.stageUi, 400, 240);
		assertEquals(StateScene.FITTING, GameScreen.stateScene);
	}

	@Test
	public void thePlayerMovesAttacksBlocksAndEnemiesLoseHealthAndDie() {
		GameScreen game = play(1, 2);
		float x = game.npm.getX();
		// A sideways push on the touchpad moves the player right within 300 ms.
		touchpad(80);
		Play.sleep(300);
		assertTrue(game.npm.getX() > x);
		touchpadReleased();

		NPM enemy = game.npm.opps.get(0);
		int health = enemy.character.config.health;
		long end = System.currentTimeMillis() + 30000;
		// The enemy blocks a share of hits at random, or may be mid-attack, so the player
		// attacks until one lands.
		do {
			assertTrue("no hit landed", System.currentTimeMillis() < end);
			Play.run(() -> {
				game.npm.setX(enemy.getX() - 70);
				return null;
			});
			Play.tap(game.btnAtt);
			// The tap sets ATTACK at once, so the state is checked before the attack ends.
			assertEquals(StateNPM.ATTACK, game.npm.state);
			Play.waitFor(() -> game.npm.state != StateNPM.ATTACK);
		} while (Play.run(() -> enemy.character.config.health == health));
		// A landed hit puts the enemy's health bar on a stage.
		assertTrue(enemy.bar.getStage() != null);

		Play.waitFor(() -> game.npm.state == StateNPM.STAND);
		// Block lasts only while the button is held: pressing sets BLOCK, and releasing goes back
		// to STAND.
		Play.press(game.btnBlock);
		assertEquals(StateNPM.BLOCK, game.npm.state);
		Play.release();
		assertEquals(StateNPM.STAND, game.npm.state);

		clearScene(game);
		// The killed enemy leaves its parent later, not at once, hence the wait.
		Play.waitFor(() -> enemy.getParent() == null);
	}

	@Test
	public void dropsAreCollectedByWalkingOverThemOnlyGoldPaysAndKillsGiveExperience() {
		GameScreen game = play(1, 2);
		int exp = MyPrefs.getExpPlayer(NamePlayer.A005);
		clearScene(game);
		assertTrue(MyPrefs.getExpPlayer(NamePlayer.A005) > exp);

		ItemDrop drop = Play.run(() -> {
			// Drops left by the cleared enemies are removed first, so only the two made here
			// remain.
			for (ItemDrop left : game.listItemDrops) {
				left.remove();
			}
			game.listItemDrops.clear();
			// dropItem may add nothing on a call, so it repeats until two drops exist. Their types
			// are then set by hand: type 2 worth 10, and type 3 gold worth 300.
			while (game.listItemDrops.size() < 2) {
				game.dropItem(game.npm.getX() + 100, 100, 300);
			}
			ItemDrop book = game.listItemDrops.get(0);
			book.typeItem = 2;
			book.valueItem = 10;
			ItemDrop gold = game.listItemDrops.get(1);
			gold.typeItem = 3;
			gold.valueItem = 300;
			return gold;
		});
		int coins = MyPrefs.getCoin();
		touchpad(80);
		// Walking right collects both drops, but only the gold's 300 goes to the coins, and the
		// list ends empty.
		Play.waitFor(() -> drop.getParent() == null);
		touchpadReleased();
		assertTrue(game.listItemDrops.isEmpty());
		assertEquals(coins + 300, MyPrefs.getCoin());
	}

	@Test
	public void rageFiresOnlyWhenTheBarIsFull() {
		GameScreen game = play(1, 2);
		// While the rage bar is not full, the button does nothing.
		Play.tap(GameScreen.btnRage);
		assertFalse(game.npm.state == StateNPM.RAGE_ATTACK);
		Play.run(() -> {
			// Ten setRage calls fill the bar, and firing rage empties it again.
			for (int i = 0; i < 10; i++) {
				GameScreen.ui.setRage();
			}
			return null;
		});
		assertTrue(GameScreen.ui.full_rage);
		Play.tap(GameScreen.btnRage);
		assertEquals(StateNPM.RAGE_ATTACK, game.npm.state);
		assertFalse(GameScreen.ui.full_rage);
	}

	@Test
	public void aClearedSceneOpensTheNextTheBossSceneHasItsMusicAndTheNextMapFollows() {
		// Map 3 level 3 reaches scene 3 as its boss scene: normal scenes play battle, and the boss
		// scene plays boss_battle.
		GameScreen game = play(3, 3);
		assertTrue(Assets_Sound.battle.isPlaying());
		clearScene(game);
		Play.waitFor(() -> game.curScene == 1);
		// Between scenes, the state is MOVE_NEXT_SCENE until the player walks on.
		assertEquals(StateScene.MOVE_NEXT_SCENE, GameScreen.stateScene);
		clearScene(game);
		Play.waitFor(() -> game.curScene == 2);
		clearScene(game);
		Play.waitFor(() -> game.curScene == 3);
		assertTrue(game.mapBoss);
		assertTrue(Play.run(() -> Assets_Sound.boss_battle.isPlaying()));

		win(game);
		Play.waitFor(() -> Play.get(game.winGroup, "isActive"));
		// After the last level of map 3, btnTieptuc unloads that map's atlas, sets Config.map to 4
		// and starts a new GameScreen.
		Play.tap((Actor) Play.get(game.winGroup, "btnTieptuc"));
		assertFalse(Play.run(() -> Play.game.getAssets().getAssetManager().isLoaded("packer/map3/map3.atlas")));
		assertEquals(4, Config.map);
		Play.waitFor(() -> Play.game.getScreen() instanceof GameScreen && Play.game.getScreen() != game);
	}

	@Test
	public void winningSavesTheStarAndTheThirdLevelUnlocksTheNextMap() {
		GameScreen game = play(2, 2);
		win(game);
		Play.waitFor(() -> Play.get(game.winGroup, "isActive"));
		Play.tap((Actor) Play.get(game.winGroup, "btnTieptuc"));
		// Winning level 2 of map 2 saves 2 stars and sets Config.levelMap to 3, while A007 is
		// granted only after the third level.
		assertEquals(2, MyPrefs.getStarMap(2));
		assertEquals(3, Config.levelMap);
		assertFalse(Player_Buyed.isPlayer_Buyed(NamePlayer.A007));
		Play.waitFor(() -> Play.game.getScreen() instanceof GameScreen && Play.game.getScreen() != game);
		GameScreen third = (GameScreen) Play.screen();
		Play.waitFor(() -> third.npm.getActions().size == 0);
		win(third);
		Play.waitFor(() -> Play.get(third.winGroup, "isActive"));
		assertTrue(Player_Buyed.isPlayer_Buyed(NamePlayer.A007));
		// Winning the third level also puts tangZoroGroup on the stage, and btnClose takes it off.
		Group zoro = Play.get(third, "tangZoroGroup");
		assertNotNull(zoro.getStage());
		Play.tap((Actor) Play.get(zoro, "btnClose"));
		assertNull(zoro.getStage());
		// btnChoncua goes to level select: map 2 gets its third star, the saved level and
		// Config.map become 3, and the map atlas is unloaded.
		Play.tap((Actor) Play.get(third.winGroup, "btnChoncua"));
		assertFalse(Play.run(() -> Play.game.getAssets().getAssetManager().isLoaded("packer/map2/map2.atlas")));
		assertEquals(3, MyPrefs.getStarMap(2));
		assertEquals(3, MyPrefs.getLevel());
		assertEquals(3, Config.map);
		Play.waitFor(() -> Play.game.getScreen() instanceof SelectLevelScreen);
	}

	@Test
	public void losingTakesALifeAndOffersReviveRetryAndLevelSelect() {
		GameScreen game = play(1, 2);
		Play.run(() -> {
			// A heart change of 100000 empties the health at once, which brings up loseGroup and
			// takes one of the 10 starting lives.
			GameScreen.ui.setHeart(100000);
			return null;
		});
		Play.waitFor(() -> game.loseGroup.getStage() != null);
		assertEquals(9, MyPrefs.getLive());
		// btnHoisinh restores the full heart, returns to FITTING and costs no further life.
		Play.tapShown((Actor) Play.get(game.loseGroup, "btnHoisinh"));
		assertEquals(9, MyPrefs.getLive());
		assertEquals(StateScene.FITTING, GameScreen.stateScene);
		assertEquals(GameScreen.ui.maxHeart, GameScreen.ui.curHeart);

		Play.run(() -> {
			GameScreen.ui.setHeart(100000);
			return null;
		});
		Play.waitFor(() -> game.loseGroup.getStage() != null);
		// btnChoilai restarts the level as a new GameScreen.
		Play.tapShown((Actor) Play.get(game.loseGroup, "btnChoilai"));
		Play.waitFor(() -> Play.game.getScreen() != game && Play.game.getScreen() instanceof GameScreen);

		GameScreen retry = (GameScreen) Play.screen();
		Play.waitFor(() -> retry.npm.getActions().size == 0);
		Play.run(() -> {
			GameScreen.ui.setHeart(100000);
			return null;
		});
		Play.waitFor(() -> retry.loseGroup.getStage() != null);
		// On the retried level, btnChoncua returns to level select.
		Play.tapShown((Actor) Play.get(retry.loseGroup, "btnChoncua"));
		Play.waitFor(() -> Play.game.getScreen() instanceof SelectLevelScreen);
	}

	@Test
	public void pauseTogglesSoundAndMusicAndClosesBackToPlay() {
		GameScreen game = play(1, 2);
		// The pause button sits near the top right of the 800 by 480 UI stage.
		Play.tap(game.stageUi, 780, 460);
		assertSame(game.stageUi, game.pauseGroup.getStage());
		assertEquals(StateScene.PAUSE_GAME, GameScreen.stateScene);
		// The first tap waits for the popup's entrance; turning sound and music off also stops the
		// battle music.
		Play.tapShown((Actor) Play.get(game.pauseGroup, "btnSound"));
		Play.tap((Actor) Play.get(game.pauseGroup, "btnMusic"));
		assertFalse(MyPrefs.isSound());
		assertFalse(MyPrefs.isMusic());
		assertFalse(Play.run(() -> Assets_Sound.battle.isPlaying()));
		// btnClose returns to FITTING at once, and the popup leaves the stage only after a short
		// wait.
		Play.tap((Actor) Play.get(game.pauseGroup, "btnClose"));
		assertEquals(StateScene.FITTING, GameScreen.stateScene);
		Play.waitFor(() -> game.pauseGroup.getStage() == null);
	}

	@Test
	public void winningTheFinalLevelSavesItsStarAndShowsTheFinishScreenOnce() {
		// Winning map 8 level 3 shows FinishGame instead of the win popup, saves 3 stars, and
		// leaves no actions on the game stage's root.
		GameScreen game = play(8, 3);
		win(game);
		Play.waitFor(() -> Play.game.getScreen() instanceof FinishGame);
		assertEquals(3, MyPrefs.getStarMap(8));
		assertEquals(0, game.stage.getRoot().getActions().size);
	}
}
