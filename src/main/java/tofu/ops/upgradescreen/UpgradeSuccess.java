/*
 * A one-shot upgrade effect built from the atlas "effect" frames; it removes itself from its
 * parent once the animation reports finished, so callers only need to add it.
 */
package tofu.ops.upgradescreen;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

import kid.fw.TfsAnimation;
import kid.fw.TfsCreateAnimations;

public class UpgradeSuccess extends TfsAnimation{

	Animation effectAnimation ;
	
	TextureAtlas atlas;
	public UpgradeSuccess(TextureAtlas a) {
		atlas = a;
		// The animation must be built before setAnimation hands it on.
		initAnimation();
		setAnimation(effectAnimation,false);
	}
	
	public void initAnimation(){
		effectAnimation = TfsCreateAnimations.getAnimationFromMultiTextures(atlas, "effect", 4, 0.1f);
		
	}
	@Override
	public void act(float delta) {
		
		super.act(delta);
		if ( effectAnimation.isAnimationFinished(stateTime)) {
			this.remove();
		}
	}
}
