/*
 * Builds an animated actor that ignores touch, from regions of the given atlas, once in the
 * constructor; init reads the stored atlas, so it must be set first.
 */
package tofu.ops.splashscreen;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Touchable;

import kid.fw.TfsAnimation;
import kid.fw.TfsCreateAnimations;

public class Co extends TfsAnimation {
	Animation animation;
	TextureAtlas atlas;

	public Co(TextureAtlas atlas) {
		this.atlas = atlas;
		this.setTouchable(Touchable.disabled);
		init();
	}
	
	public void init(){	
		animation = TfsCreateAnimations.getAnimationFromMultiTextures(atlas, "co",3, 0.1f);
		setAnimation(animation, true);
	}

}
