package kid.fw;

import com.badlogic.gdx.Game;

/**
 * Game holding the one TfsAssets that every screen loads its atlases through.
 */
public abstract class TfsGame extends Game {

	private final TfsAssets assets = new TfsAssets();

	public TfsAssets getAssets() {
		return assets;
	}

	/**
	 * Shows next. The current screen is left as it is, since ScreenManager may keep it cached.
	 */
	public void setScreen(TfsScreen current, TfsScreen next, boolean isDispose) {
		setScreen(next);
	}
}
