/*
 * Shows an image that stays hidden until a delay passes, then repeatedly pops into view, scales
 * from 0.3 to 0.6 over 0.3 seconds and hides again. The constructor's alpha action only marks the
 * delay (timeDelay, in seconds) before setting isStart. After that, act calls init whenever
 * timeRepeat milliseconds have passed since the last burst.
 */
package tofu.ops.splashscreen;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import kid.fw.TfsImage;

public class NuocBien extends TfsImage {
	boolean isStart;
	TextureAtlas atlas;
	long timeRepeat;
	/**
	 * Starts at 0, so the first burst fires on the first frame after isStart becomes true.
	 */
	long startTime;

	public NuocBien(TextureAtlas atlas, float timeDelay, long timeRepeat) {
		isStart = false;
		this.atlas = atlas;
		this.timeRepeat = timeRepeat;
		setTextureRegion(atlas.findRegion("u_shui"));
		this.setOrigin(this.getWidth() / 2, this.getHeight() / 2);
		setVisible(false);
		addAction(Actions.sequence(Actions.alpha(1f, timeDelay), Actions.run(new Runnable() {
			@Override
			public void run() {
				isStart = true;
			}
		})));
		this.setTouchable(Touchable.disabled);
	}

	public void init() {

		setVisible(true);
		addAction(Actions.sequence(Actions.scaleTo(0.3f, 0.3f), Actions.scaleTo(0.6f, 0.6f, 0.3f), Actions.run(new Runnable() {

			@Override
			public void run() {
				setVisible(false);
			}
		})));
	}
	
	@Override
	public void act(float delta) {
		super.act(delta);
		// Example: timeRepeat 2000 restarts the burst about every two seconds of wall-clock time.
		if(System.currentTimeMillis() - startTime >= timeRepeat){
			if(isStart) {
				startTime = System.currentTimeMillis();
				init();
			}
		}
	}
}
