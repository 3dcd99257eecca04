/*
 * Checks game rules one at a time, mostly without driving the screens. It covers enemy lists per
 * scene, bot data and level scaling, player experience and HP, blocking, hit boxes, the heart bar,
 * texts, saved stars and levels, premium SMS text, device info and HMAC signatures. Rules that
 * need files, preferences or atlases call game(), which starts the game through Play and loads the
 * menu atlas and three fighter atlases. Anything that builds actors runs on the game thread
 * through Play.run. The two tests that change Language.lang or Setting.typeTOFU restore them in
 * finally blocks.
 */
package tofu.ops;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

import kid.fw.TfsImage;
import kid.opp.map.BotsInfomation;
import kid.opp.map.MapInfomation;
import kid.opp.map.SceneInfomation;

import stub.SmsSender;

import tofu.ops.character.NPM;
import tofu.ops.config.ArrayUtil;
import tofu.ops.config.MyPrefs;
import tofu.ops.config.Setting;
import tofu.ops.desktop.DesktopControlHandler;
import tofu.ops.lang.Language;
import tofu.ops.npm.CollisionRectangle;
import tofu.ops.screen.GameScreen;
import tofu.ops.screen.player.ConfigLevelPlayer;
import tofu.ops.screen.player.NamePlayer;
import tofu.ops.sms.IOHelps;
import tofu.ops.sms.InfoAndroid;
import tofu.ops.sms.SMSManager;
import tofu.ops.test.NewRectangle;
import tofu.ops.util.DirectionNPM;
import tofu.ops.util.MyUtil;
import tofu.ops.util.ReadJsonFile;
import tofu.ops.util.StateNPC;
import tofu.ops.util.StateNPM;
import tofu.ops.util.StateScene;
import tofu.ops.util.UICharacter;

public class RulesTest {

	/** The game, for the rules that need its files, preferences and atlases. */
	static void game() {
		Play.start();
		// Play.load blocks until all four atlases have finished loading, so atlas() can look them
		// up straight after.
		Play.load("packer/menu.atlas", "packer/A005/A005.atlas", "packer/B005/B005.atlas", "packer/B010/B010.atlas");
	}

	static TextureAtlas atlas(String name) {
		return Play.game.getAssets().getAtlas(name);
	}

	static NPM fighter(String name, String atlas) {
		return Play.run(() -> {
			// A fighter is read from its atlas facing right, then gets effects from the menu atlas
			// and its UI; all of this touches GL, hence Play.run.
			NPM npm = ReadJsonFile.readNPM(atlas(atlas), name, DirectionNPM.RIGHT);
			npm.createEffect(atlas("packer/menu.atlas"));
			npm.addUi();
			return npm;
		});
	}

	@Test
	public void enemyNamesAreLoadedOnceInFirstSeenOrder() {
		// Duplicates are dropped but each name keeps the place of its first appearance: B005,
		// B010, B005, B006, B010 gives B005, B010, B006.
		assertEquals(Arrays.asList("B005", "B010", "B006"),
				ArrayUtil.replace(new ArrayList<String>(Arrays.asList("B005", "B010", "B005", "B006", "B010"))));
	}

	@Test
	public void aSceneMakesBetweenMinAndMaxBotsWithItsBossesLast() {
		game();
		MapInfomation map = ReadJsonFile.readMap("1-3");
		// The last scene of map 1-3 holds the boss; its range of common bots is narrowed here to
		// 1..3.
		SceneInfomation boss = map.data.get(map.data.size() - 1);
		boss.minBots = 1;
		boss.maxBots = 3;
		for (int i = 0; i < 5; i++) {
			ArrayList<NPM> enemies = Play.run(() -> boss.createOpp(Play.game.getAssets()));
			// One to three common bots plus the one boss makes 2 to 4 enemies in all, checked over
			// five random draws.
			assertTrue(enemies.size() >= 2 && enemies.size() <= 4);
			assertTrue(enemies.get(enemies.size() - 1).isBoss);
			// The boss is B010 and always comes last; every enemy before it is a common bot.
			assertEquals("B010", enemies.get(enemies.size() - 1).name);
			for (int k = 0; k < enemies.size() - 1; k++) {
				assertFalse(enemies.get(k).isBoss);
			}
		}
	}

	@Test
	public void botsOverrideTheirDataAndALevelScalesHealthAndAttackInstead() {
		game();
		BotsInfomation bot = new BotsInfomation();
		bot.name = "B005";
		bot.health = 999;
		bot.blockPercent = 40;
		bot.type = "boss";
		// Without a level, the bot's own fields replace the character data: health 999, block 40,
		// and type boss sets isBoss, while speed keeps 3 from the data.
		NPM plain = Play.run(() -> bot.getNPM(atlas("packer/B005/B005.atlas")));
		assertEquals(999, plain.character.config.health);
		assertEquals(40, plain.character.ai.blockPercent);
		assertEquals(3, plain.character.speed);
		assertTrue(plain.isBoss);

		// With a level set, health and attack come from the level scaling instead of bot.health:
		// level 1.5 gives 225 health and 15 attack.
		bot.level = 1.5f;
		NPM scaled = Play.run(() -> bot.getNPM(atlas("packer/B005/B005.atlas")));
		assertEquals(225, scaled.character.config.health);
		assertEquals(15, scaled.character.config.attackDamage);
	}

	@Test
	public void experienceSetsTheLevelAndTheLevelAndUpgradesRaiseHp() {
		game();
		int luffy = NamePlayer.A005;
		// Play.start cleared the preferences, so A005 starts at level 1.
		assertEquals(1, ConfigLevelPlayer.getLevel_Player(luffy));
		// 1000 experience is just short of level 2, and one more point crosses it and raises the
		// static MyUtil.levelUp, which is then cleared for later checks.
		ConfigLevelPlayer.addExp_Player(luffy, 1000);
		assertFalse(MyUtil.levelUp);
		ConfigLevelPlayer.addExp_Player(luffy, 1);
		assertTrue(MyUtil.levelUp);
		MyUtil.levelUp = false;
		assertEquals(2, ConfigLevelPlayer.getLevel_Player(luffy));
		// Past the threshold, the in-level experience counts from the 1 point over it, and the
		// next level needs 3000.
		assertEquals(1, ConfigLevelPlayer.getExp_Player_Level(luffy));
		assertEquals(3000, ConfigLevelPlayer.getExp_Player_Next_Level(luffy));
		// At level 2, the HP from a base of 500 is already above that base.
		int hp = ConfigLevelPlayer.getHp_Player(luffy, 500);
		assertTrue(hp > 500);
		// MyPrefs.setSkillPlayer(luffy, 3, 2) raises that HP by 20 percent, compared with a
		// tolerance of 1 for the int rounding.
		MyPrefs.setSkillPlayer(luffy, 3, 2);
		assertEquals((int) (hp * 1.2f), ConfigLevelPlayer.getHp_Player(luffy, 500), 1);
	}

	@Test
	public void anEnemyBlocksAHitWhenItsBlockRollSucceeds() {
		game();
		// No level is running, so the test sets these GameScreen statics itself.
		GameScreen.tBlock = new TfsImage(atlas("packer/menu.atlas"), "icon/textBlock");
		GameScreen.stateScene = StateScene.PAUSE_GAME;
		NPM luffy = fighter("A005", "packer/A005/A005.atlas");
		NPM enemy = fighter("B005", "packer/B005/B005.atlas");
		enemy.isNPC = true;
		enemy.setOpp(luffy);
		Play.run(() -> {
			luffy.setChangeState(DirectionNPM.RIGHT, StateNPM.ATTACK);
			// A 100 percent block chance makes the roll succeed every time, so one AI update while
			// the player attacks turns the enemy to BLOCK.
			enemy.character.ai.blockPercent = 100;
			enemy.character.ai.stateAi = StateNPC.STICK_ATTACK;
			enemy.character.ai.update(0);
			return null;
		});
		// Health stays at 150, so the blocked hit did no damage.
		assertEquals(150, enemy.character.config.health);
		assertEquals(StateNPM.BLOCK, enemy.state);
	}

	@Test
	public void hitsCountOnlyWhereTheBoxesOverlapSideways() {
		NPM npm = new NPM();
		CollisionRectangle box = new CollisionRectangle();
		box.x = 10;
		box.w = 20;
		// The box spans x 10 to 30. A box starting at 29 overlaps it, one starting at 30 does not,
		// and y 500 shows that only the sideways spans are compared. A null box never overlaps.
		box.create();
		NewRectangle other = new NewRectangle(29, 500, 5, 5);
		assertTrue(npm.overlapRectangles(box.rec, other));
		other.x = 30;
		assertFalse(npm.overlapRectangles(box.rec, other));
		assertFalse(npm.overlapRectangles(null, other));
	}

	@Test
	public void theHeartStaysBetweenZeroAndMaxAndItsBarFollows() {
		game();
		UICharacter ui = Play.run(() -> {
			GameScreen.btnRage = new TfsImage(atlas("packer/menu.atlas"), "icon/rage_lock");
			UICharacter bar = new UICharacter(new Group(), atlas("packer/menu.atlas"));
			// init(200, 30) gives a maximum heart of 200. setHeart(500) takes it down and clamps
			// at 0, and setHeart(-900) brings it back up and clamps at 200.
			bar.init(200, 30);
			bar.setHeart(500);
			return bar;
		});
		assertEquals(0, ui.curHeart);
		Play.run(() -> {
			ui.setHeart(-900);
			return null;
		});
		assertEquals(200, ui.curHeart);
		TextureRegion bar = Play.get(ui, "trHeart");
		int full = Play.get(ui, "maxBarHeart");
		// At the maximum, the bar region spans its full width, maxBarHeart.
		assertEquals(full, bar.getRegionWidth());
	}

	@Test
	public void everyTextHasItsOwnWordsInBothLanguages() {
		try {
			// Runs the three checks for lang 1 and lang 2; the finally block restores 2, the value
			// MyGame.create sets.
			for (Language.lang = 1; Language.lang <= 2; Language.lang++) {
				assertFalse(Language.getText(Language.BUYSKILL).isEmpty());
				// Paired texts must differ, which catches an entry copied from its partner.
				assertFalse(Language.getText(Language.REQUEST).equals(Language.getText(Language.ACCOMPLISHED)));
				assertFalse(Language.getText(Language.INFO_SUCCESS).equals(Language.getText(Language.INFO_FAIL)));
			}
		} finally {
			Language.lang = 2;
		}
	}

	@Test
	public void aStarAndTheUnlockedMapAreSavedOnlyWhenTheyImprove() {
		game();
		// Stars per map are kept only when they improve: 2 then 1 keeps 2, 5 is not stored either,
		// and 3 is.
		MyPrefs.setStarMap(4, 2);
		MyPrefs.setStarMap(4, 1);
		assertEquals(2, MyPrefs.getStarMap(4));
		MyPrefs.setStarMap(4, 5);
		assertEquals(2, MyPrefs.getStarMap(4));
		MyPrefs.setStarMap(4, 3);
		assertEquals(3, MyPrefs.getStarMap(4));
		// The unlocked map only rises: 3 then 2 keeps 3.
		MyPrefs.setLevel(3);
		MyPrefs.setLevel(2);
		assertEquals(3, MyPrefs.getLevel());
	}

	@Test
	public void premiumSmsTextAndShortNumberFollowTheProviderAndEvent() {
		game();
		// The SMS number and text depend on the provider type and the event, followed by the
		// constructor values; the space in "a b" becomes a dot while "K 1" keeps its space.
		SMSManager sms = new SMSManager("OPS", new DesktopControlHandler(), "K 1", "a b", "R");
		int type = Setting.typeTOFU;
		try {
			Setting.typeTOFU = 1;
			sms.sendSms(SMSManager.ADD_LIVE_15K);
			// Type 1 sends lives and coins to different numbers with the prefix OPS, while types 2
			// and 3 each use their own number and prefix.
			assertEquals("8733 OPS life K 1 a.b R", SmsSender.lastNumber + " " + SmsSender.lastContent);
			sms.sendSms(SMSManager.ADD_COIN_SMS10K_NAPTIEN);
			assertEquals("8633 OPS coin K 1 a.b R", SmsSender.lastNumber + " " + SmsSender.lastContent);
			Setting.typeTOFU = 2;
			sms.sendSms(SMSManager.ADD_COIN_SMS15K);
			assertEquals("6765 NAP 4DH0 coin K 1 a.b R", SmsSender.lastNumber + " " + SmsSender.lastContent);
			Setting.typeTOFU = 3;
			sms.sendSms(SMSManager.ADD_COIN_SMS10K_NAPTIEN);
			assertEquals("8675 VMGTF HKI coin K 1 a.b R", SmsSender.lastNumber + " " + SmsSender.lastContent);
			// Clearing lastNumber shows that neither an unknown event 99 nor an unknown provider 4
			// sends anything.
			SmsSender.lastNumber = null;
			sms.sendSms(99);
			Setting.typeTOFU = 4;
			sms.sendSms(SMSManager.ADD_LIVE_15K);
			assertNull(SmsSender.lastNumber);
		} finally {
			Setting.typeTOFU = type;
		}
	}

	@Test
	public void deviceInfoAndConfigLinesAreReadAndSplit() {
		game();
		InfoAndroid.versionRelease = "4.4";
		InfoAndroid.AndroidModel = "X";
		InfoAndroid.AndroidBrand = "Y";
		// The three fields are joined with @; with a 200-character model, the whole string is cut
		// to 139 characters.
		assertEquals("4.4@X@Y", InfoAndroid.getInfoAndroid());
		InfoAndroid.AndroidModel = new String(new char[200]).replace('\0', 'm');
		assertEquals(139, InfoAndroid.getInfoAndroid().length());
		InfoAndroid.AndroidModel = "";
		// setupFileCf runs on the game thread, as MyGame.create calls it, and fills gameId and
		// MaSMS.
		Play.run(() -> {
			InfoAndroid.setupFileCf();
			return null;
		});
		assertEquals("1", InfoAndroid.gameId);
		assertEquals("OPS", InfoAndroid.MaSMS);
		// Spaces around pieces are dropped, an empty piece between two separators stays, and a
		// trailing separator adds no piece.
		assertEquals(Arrays.asList("a", "b", "", "c"), IOHelps.split(" a &b&&c", '&'));
		assertEquals(Arrays.asList("a"), IOHelps.split("a&", '&'));
	}

	@Test
	public void signaturesAreHmacSha256InLowerCaseHex() {
		// The result is the lower-case hex of the HMAC-SHA256 of the message under key Jefe, and
		// an unknown algorithm name returns null instead of throwing.
		assertEquals("5bdcc146bf60754e6a042426089575c75a003f089d2739839dec58b964ec3843",
				Setting.hmacDigest("what do ya want for nothing?", "Jefe", "HmacSHA256"));
		assertNull(Setting.hmacDigest("x", "k", "NoSuchMac"));
	}
}
