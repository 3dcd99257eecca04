package tofu.ops.test;

import com.badlogic.gdx.Gdx;

public class InputHelper {
	// can tranh nhan keyPress nhu nhan giu phim
	private static int keyDangXuLy = 0;
	private static boolean daNhan = false;

	/**
	 * Returns true once per press; daNhan blocks repeats until the remembered key is released.
	 * Only one key is tracked at a time.
	 */
	public static boolean pressKey(int newKey) {
		if (Gdx.input.isKeyPressed(newKey) && !daNhan) {
			daNhan = true;
			keyDangXuLy = newKey;
			return true;
		} else {
			// nha phim ra
			if (!Gdx.input.isKeyPressed(keyDangXuLy)) {
				daNhan = false;
			}
		}
		return false;
	}

	/**
	 * True on every frame the key is held.
	 */
	public static boolean pressKeyLong(int key) {
		return Gdx.input.isKeyPressed(key);
	}
}
