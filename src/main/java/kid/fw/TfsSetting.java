/*
 * Stores app settings in the Preferences file named "Settings" and caches the music, sound and
 * vibration flags in static fields. Each of those three setters writes its key, flushes, then
 * calls setSettings, which rereads all three keys so the cache matches storage. Until setSettings
 * first runs, the cached getters return false. ratioScreen is a shared scale that TfsImage applies
 * to positions.
 */
package kid.fw;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

public class TfsSetting {
	public static final String PREFS_FILE_NAME = "Settings";
	/**
	 * Created when the class is first used, so Gdx.app must already exist by then.
	 */
	public static final Preferences prefs = Gdx.app.getPreferences(PREFS_FILE_NAME);
	private static final String KEY_MUSIC = "musicSetting";
	private static final String KEY_SOUND = "soundEffectSetting";
	private static final String KEY_VIBRATION = "vibrationSetting";
	private static final String KEY_FIRST_LAUNCH_DONE = "firstLaunch";
	/**
	 * These hold false until setSettings runs.
	 */
	private static boolean isSoundOn = false;
	private static boolean isMusicOn = false;
	private static boolean isVibrationOn = false;
	
	/**
	 * TfsImage.setPosition(float, float) multiplies by this; 1 leaves positions unchanged, 1.5
	 * turns x = 100 into 150.
	 */
	public static float ratioScreen = 1;

	
	
	// use bat/tat music
	public static void setMusic(boolean isMusicActive) {
		if (isMusicActive) {
			setBooleanPrefValue(KEY_MUSIC, true);
			setSettings();
		} else {
			setBooleanPrefValue(KEY_MUSIC, false);
			setSettings();
		}
	}

	public static boolean isMusicOn() {
		return isMusicOn;
	}

	public static boolean isMusicOnFromPreferences() {

		// A missing key reads as off.
		return getBooleanPrefValue(KEY_MUSIC, false);
	}

	// use bat/tat sound effect
	public static void setSound(boolean isSoundActive) {
		if (isSoundActive) {
			setBooleanPrefValue(KEY_SOUND, true);
			setSettings();
		} else {
			setBooleanPrefValue(KEY_SOUND, false);
			setSettings();
		}
	}

	public static boolean isSoundOn() {
		return isSoundOn;
	}

	public static boolean isSoundOnFromPreferences() {
		return getBooleanPrefValue(KEY_SOUND, false);
	}

	// use bat/tat vibration effect
	public static void setVibration(boolean isVibrationActive) {
		if (isVibrationActive) {
			setBooleanPrefValue(KEY_VIBRATION, true);
			setSettings();
		} else {
			setBooleanPrefValue(KEY_VIBRATION, false);
			setSettings();
		}
	}

	public static boolean isVibrationOn() {
		return isVibrationOn;
	}

	public static boolean isVibrationOnFromPreferences() {
		return getBooleanPrefValue(KEY_VIBRATION, false);
	}
	
	/**
	 * Rereads all three keys every time, so changing one setting also refreshes the other two.
	 */
	public static void setSettings() {
		// music
		if (isMusicOnFromPreferences()) {
			isMusicOn = true;
		} else {
			isMusicOn = false;
		}
		// sound effect
		if (isSoundOnFromPreferences()) {
			isSoundOn = true;
		} else {
			isSoundOn = false;
		}
		// vibration
		if (isVibrationOnFromPreferences()) {
			isVibrationOn = true;
		} else {
			isVibrationOn = false;
		}

	}

	public static void setFirstLaunchDone(boolean isFirstLaunchDone) {
		if (isFirstLaunchDone) {
			setBooleanPrefValue(KEY_FIRST_LAUNCH_DONE, true);
		} else {
			setBooleanPrefValue(KEY_FIRST_LAUNCH_DONE, false);
		}
	}

	public static boolean isFirstLaunchDone() {
		// False until setFirstLaunchDone(true) is stored; TfsScreen checks it to write defaults
		// once.
		return getBooleanPrefValue(KEY_FIRST_LAUNCH_DONE, false);
	}
	
	public static int getIntegerPrefValue(String key, int defValue) {
		return prefs.getInteger(key, defValue);
	}

	public static int getIntegerPrefValue(String key) {
		// Without a default, a missing key gives 0.
		return prefs.getInteger(key);
	}

	public static void setIntegerPrefValue(String key, int value) {
		// Flushing after each put writes the change to storage right away.
		prefs.putInteger(key, value);
		prefs.flush();
	}

	public static Boolean getBooleanPrefValue(String key, boolean defValue) {
		// Looks up the Preferences by name on each call instead of using the prefs field the other
		// getters use.
		Preferences pref = Gdx.app.getPreferences(PREFS_FILE_NAME);
		return pref.getBoolean(key, defValue);
	}

	public static Boolean getBooleanPrefValue(String key) {
		// Without a default, a missing key gives false.
		return prefs.getBoolean(key);
	}

	public static void setBooleanPrefValue(String key, boolean value) {
		prefs.putBoolean(key, value);
		prefs.flush();
	}
	
	
	public static void setStringPrefValue(String key, String value) {
		prefs.putString(key, value);
		prefs.flush();
	}

	

	public static String getStringPrefValue(String key, String defValue) {
		return prefs.getString(key, defValue);
	}
	public static String getStringPrefValue(String key) {
		return prefs.getString(key);
	}


}
