package kid.fw;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;

/**
 * Game holding the one TfsAssets that every screen loads its atlases through.
 */
public abstract class TfsGame extends Game {

	private final TfsAssets assets = new TfsAssets();

	public TfsAssets getAssets() {
		return assets;
	}

	/**
	 * Shows next. With isDispose, the current screen is disposed once this frame is over, as it
	 * may still be handling the touch that left it; its caller must no longer keep it cached.
	 */
	public void setScreen(final TfsScreen current, TfsScreen next, boolean isDispose) {
		setScreen(next);
		if (isDispose) {
			Gdx.app.postRunnable(new Runnable() {
				@Override
				public void run() {
					current.dispose();
				}
			});
		}
	}
}
