/*
 * Static facade over one libGDX Preferences store. Each setter flushes at once, so every write
 * persists on its own. Getters supply defaults when a key was never written: sound and music on,
 * level 1, ten lives, player 1, and zero elsewhere. Per-level and per-player keys append an id to
 * a prefix.
 */
package tofu.ops.config;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

public class MyPrefs {

	private static final String PREFS_NAME = "tfopsg";

	/**
	 * Prefixes ending in an underscore get an id appended, e.g. STAR_MAP + 3 gives star_map_3.
	 */
	public static final String SOUND = "sound", MUSIC = "music",
			LEVEL_MAP = "level_map", STAR_MAP = "star_map_",
			SKILL_PLAYER = "skill_player_", COIN = "coin",
			PLAYER = "player_", PLAYER_BUY = "player_buy", LIVE = "live",
			LASTTIME_ADDLIVE = "lastTime", PLAYER_CUR = "player_cur",
			EXP_PLAYER = "exp_player_", HP_PLAYER_CURR = "hp_player_curr_";

	/**
	 * Created when the class loads, so Gdx.app must already exist before any use of MyPrefs.
	 */
	public static Preferences prefs = Gdx.app.getPreferences(PREFS_NAME);

	public static void setSound(boolean sound) {
		prefs.putBoolean(SOUND, sound);
		prefs.flush();
	}

	public static boolean isSound() {
		return prefs.getBoolean(SOUND, true);
	}

	public static void setMusic(boolean music) {
		prefs.putBoolean(MUSIC, music);
		prefs.flush();
	}

	public static boolean isMusic() {
		return prefs.getBoolean(MUSIC, true);
	}

	/**
	 * Stores only an improvement, so replaying an earlier map keeps the later ones unlocked.
	 */
	public static void setLevel(int level) {
		if (level > getLevel()) {
			prefs.putInteger(LEVEL_MAP, level);
			prefs.flush();
		}
	}

	public static int getLevel() {
		return prefs.getInteger(LEVEL_MAP, 1);
	}

	public static void setStarMap(int level, int countStar) {
		// Counts above 4 are ignored, and only a count higher than the stored one is saved: with 2
		// stored, 3 is kept and 1 is dropped.
		if (countStar <= 4) {
			int oldLevel = getStarMap(level);
			if (countStar > oldLevel) {
				prefs.putInteger(STAR_MAP + level, countStar);
				prefs.flush();
			}
		}
	}

	public static int getStarMap(int level) {
		return prefs.getInteger(STAR_MAP + level, 0);
	}

	public static void setSkillPlayer(int namePlayer, int indexSkill, int value) {
		// E.g. player 2, skill 1 gives the key skill_player_2_1.
		prefs.putInteger(SKILL_PLAYER + namePlayer + "_" + indexSkill, value);
		prefs.flush();
	}

	public static int getSkillPlayer(int namePlayer, int indexSkill) {
		return prefs.getInteger(SKILL_PLAYER + namePlayer + "_" + indexSkill, 0);
	}

	public static void setCoin(int coin) {
		prefs.putInteger(COIN, coin);
		prefs.flush();
	}

	public static int getCoin() {
		return prefs.getInteger(COIN, 0);
	}

	public static void setPlayerActive(int namePlayer) {
		prefs.putBoolean(PLAYER + namePlayer, true);
		prefs.flush();
	}

	public static boolean getPlayer_isActive(int namePlayer) {
		return prefs.getBoolean(PLAYER + namePlayer, false);
	}

	public static void setPlayer_Buy(int id_player) {
		// Appends the id and a dash to the list, so buying 3 from the default gives 1-3-. An id
		// bought twice is appended twice.
		prefs.putString(PLAYER_BUY, getPlayer_buyed() + id_player + "-");
		prefs.flush();
	}

	public static String getPlayer_buyed() {
		return prefs.getString(PLAYER_BUY, "1-");
	}

	public static void setLive(int live) {
		prefs.putInteger(LIVE, live);
		prefs.flush();
	}

	public static int getLive() {
		return prefs.getInteger(LIVE, 10);
	}

	public static void setPlayer_Cur(int namePlayer) {
		prefs.putInteger(PLAYER_CUR, namePlayer);
		prefs.flush();
	}

	public static int getPlayer_Cur() {
		return prefs.getInteger(PLAYER_CUR, 1);
	}

	public static void setLastTime_AddLive(long lasttime) {
		prefs.putLong(LASTTIME_ADDLIVE, lasttime);
		prefs.flush();
	}

	public static long getLastTime_AddLive() {
		// 0 means no time was ever recorded.
		return prefs.getLong(LASTTIME_ADDLIVE, 0L);
	}

	public static void setExpPlayer(int namePlayer, int value) {
		prefs.putInteger(EXP_PLAYER + namePlayer, value);
		prefs.flush();
	}
	public static int getExpPlayer(int namePlayer) {
		return prefs.getInteger(EXP_PLAYER + namePlayer, 0);
	}
	public static void setHp_Player_curr(int namePlayer, int hp_player_Curr) {
		prefs.putInteger(HP_PLAYER_CURR + namePlayer, hp_player_Curr);
		prefs.flush();
	}
	public static int getHp_Player_Curr(int namePlayer) {
		return prefs.getInteger(HP_PLAYER_CURR + namePlayer, 0);
	}
}
