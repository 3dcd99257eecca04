package tofu.ops;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;

import kid.fw.TfsScreen;

/**
 * Screen of this game. Input goes first to any stage a screen adds to inputMultiplexer, which is
 * drawn over the stage, then to the stage.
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
		inputMultiplexer.removeProcessor(stage);
		inputMultiplexer.addProcessor(stage);
		Gdx.input.setInputProcessor(inputMultiplexer);
	}
}
