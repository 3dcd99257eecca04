package tofu.ops;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;

import kid.fw.TfsScreen;

/**
 * Screen of this game. Input goes to the stage first, then to any stage a screen adds to
 * inputMultiplexer.
 */
public class BaseScreen extends TfsScreen {

	protected InputMultiplexer inputMultiplexer;

	public BaseScreen(MyGame game) {
		super(game);
		inputMultiplexer = new InputMultiplexer(stage);
	}

	@Override
	public void show() {
		super.show();
		Gdx.input.setInputProcessor(inputMultiplexer);
	}
}
