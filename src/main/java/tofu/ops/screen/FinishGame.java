/*
 * Shows the ending screen. `show` queues four atlases, and `render` advances the asset manager
 * each frame until everything has loaded; then it builds the view once. Two door images bounce in
 * from the sides and meet at x = 400, and a third image fades in after 3 s. Any touch unloads the
 * end atlas, clears `ScreenManager`'s `finishGame` and switches to the map screen.
 */
package tofu.ops.screen;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import kid.fw.TfsImage;

import tofu.ops.BaseScreen;
import tofu.ops.MyGame;

public class FinishGame extends BaseScreen{

	public FinishGame(MyGame game) {
		super(game);
		setOpenGLClearColor(0f, 0f, 0f, 1f);
	}

	TfsImage cua1;
	TfsImage cua2;
	TfsImage tobe;	
	/**
	 * Set by `showAction`, so `render` builds the view and adds the listener just once.
	 */
	boolean showView = false;
	
	@Override
	public void show() {
		super.show();
		game.getAssets().loadAtlas("packer/end/end.atlas");
		game.getAssets().loadAtlas("menuScreen/FileMoTa.txt");
		game.getAssets().loadAtlas("bgr/FileMoTa.txt");
		game.getAssets().loadAtlas("icplayer/FileMoTa.txt");
	}

	@Override
	public void render(float delta) {
		super.render(delta);
		
		game.getAssets().getAssetManager().update();
	
		// `getProgress` covers every asset queued in the shared manager, so the view waits for all
		// of them.
		if (game.getAssets().getAssetManager().getProgress() < 1 
				 || showView) return;
	
		showAction();
		
	}
	public void showAction() {
		
		TextureAtlas atlas = game.getAssets().getAtlas("packer/end/end.atlas"); 
		
		cua1 = new TfsImage(atlas ,"cua5");
		cua1.setSize(cua1.getWidth()*2,cua1.getHeight()*2);
		
		cua2 = new TfsImage(atlas ,"cua6");
		cua2.setSize(cua2.getWidth()*2,cua2.getHeight()*2);
		
		tobe = new TfsImage(atlas ,"tobe");
		tobe.setSize(tobe.getWidth()*2,tobe.getHeight()*2);
		
		
		// `cua1` starts one width off to the left and `cua2` at x = 800. Each moves 400 toward the
		// centre over 1 s, ending at 400 − width and 400, edge to edge.
		cua1.setPosition( -cua1.getWidth() ,0);
		cua2.setPosition( 800,0);
		tobe.setPosition( 400 - tobe.getWidth()/2, 88);
		// Hidden at once; the sequence below waits 3 s, then fades it in over 2 s.
		tobe.addAction(Actions.alpha(0.f));
		cua1.addAction(Actions.moveBy(400,0,1,Interpolation.bounceOut));
		cua2.addAction(Actions.moveBy(-400,0,1,Interpolation.bounceOut));
		
		tobe.addAction( Actions.sequence(Actions.delay(3),Actions.alpha(1.0f, 2)));
		
		stage.addActor(cua1);
		stage.addActor(cua2);
		stage.addActor(tobe);
		
		showView = true;
		
		// The listener is on the whole stage, so a touch anywhere, even mid-animation, leaves the
		// screen.
		stage.addListener(new ClickListener() {
			@Override
			public boolean touchDown( InputEvent event, float x,
					float y, int pointer, int button) {
					System.err.println("chuyen map");
					game.getAssets().unloadAtlas("packer/end/end.atlas");
					ScreenManager.inst().finishGame=null;
					ScreenManager.inst().game.setScreen(ScreenManager.inst().getMapScreen());
					return true;
			}
		});
		
	}

}
