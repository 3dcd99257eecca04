/*
 * Plays TestScreen from a fresh start and checks its buttons. They cover attacking, sound and
 * music toggles, switching characters, and the pause menu's two exits. The first test unloads the
 * atlases the screen uses so it has to load them itself, and it taps only after the entrance
 * actions have finished. The second test sets every opponent's health to 0 each frame until the
 * screen reaches scene 3, then checks that the music toggle stops and restarts the boss track.
 */
package tofu.ops.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;

import org.junit.Before;
import org.junit.Test;

import tofu.ops.Play;
import tofu.ops.character.NPM;
import tofu.ops.config.Config;
import tofu.ops.config.MyPrefs;
import tofu.ops.screen.GameScreen;
import tofu.ops.screen.SelectLevelScreen;
import tofu.ops.screen.sound.Assets_Sound;
import tofu.ops.util.StateNPM;
import tofu.ops.util.StateScene;

public class TestScreenTest {

	@Before
	public void start() {
		Play.start();
	}

	@Test
	public void testScreenOpensFromAFreshStartAndItsButtonsDoWhatItsCodeSays() {
		// The level map is chosen before the screen is built.
		Config.levelMap = 2;
		Play.unload("packer/menu.atlas", "packer/A005/A005.atlas", "packer/A007/A007.atlas", "packer/B005/B005.atlas",
				"packer/map1/map1.atlas");
		TestScreen test = Play.show(() -> new TestScreen(Play.game));
		// Taps wait until the player's actions are all done.
		Play.waitFor(() -> test.npm.getActions().size == 0);
		Play.tap(test.btnAtt);
		assertEquals(StateNPM.ATTACK, test.npm.state);
		Play.tap(test.btnSound);
		assertFalse(MyPrefs.isSound());
		// The A005 icon in the static ui switches the player to zoro.
		Play.tap((Actor) Play.get(TestScreen.ui, "iconA005"));
		assertSame(test.zoro, test.npm);
		// A tap at (780, 460) opens the pause group and sets the static stateScene to PAUSE_GAME.
		Play.tap(test.stageUi, 780, 460);
		assertNotNull(test.pauseGroup.getStage());
		assertEquals(StateScene.PAUSE_GAME, TestScreen.stateScene);
		Play.tapShown((Actor) Play.get(test.pauseGroup, "btnChoilai"));
		assertTrue(Play.screen() instanceof GameScreen);

		// This file is unloaded so the second screen has to load it itself.
		Play.unload("menuScreen/FileMoTa.txt");
		TestScreen again = Play.show(() -> new TestScreen(Play.game));
		Play.tap(again.stageUi, 780, 460);
		Play.tapShown((Actor) Play.get(again.pauseGroup, "btnChoncua"));
		assertTrue(Play.screen() instanceof SelectLevelScreen);
		// Leaving for level select stops the battle music.
		assertFalse(Play.run(() -> Assets_Sound.battle.isPlaying()));
	}

	@Test
	public void theMusicToggleStopsAndStartsTheBossTrackInTheBossScene() {
		Config.levelMap = 3;
		TestScreen test = Play.show(() -> new TestScreen(Play.game));
		// Each loop sets every opponent's health to 0 and runs one frame, until curScene reaches
		// 3.
		while (Play.run(() -> test.curScene < 3)) {
			Play.run(() -> {
				for (NPM enemy : test.npm.opps) {
					enemy.character.config.health = 0;
				}
				return null;
			});
			Play.frame();
		}
		assertTrue(Play.run(() -> Assets_Sound.boss_battle.isPlaying()));
		Play.tap(test.btnMusic);
		assertFalse(Play.run(() -> Assets_Sound.boss_battle.isPlaying()));
		Play.tap(test.btnMusic);
		// Turning music back on restarts the boss track, not the ordinary battle track.
		assertTrue(Play.run(() -> Assets_Sound.boss_battle.isPlaying() && !Assets_Sound.battle.isPlaying()));
	}
}
