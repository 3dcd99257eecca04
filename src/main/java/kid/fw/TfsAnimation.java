package kid.fw;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Actor that plays one Animation. With setKillAllAnimations(true) a clip that does not loop
 * removes the actor from its parent once it has finished.
 */
public class TfsAnimation extends Actor {

	public float stateTime = 0;
	protected Animation animation;
	private boolean isLooping;
	private boolean isKillAllAnimations = false;

	/**
	 * Starts the clip from its first frame.
	 */
	public void setAnimation(Animation animation, boolean isLooping) {
		stateTime = 0;
		setAnimation2(animation, isLooping);
	}

	/**
	 * Like setAnimation, but keeps stateTime as the caller set it.
	 */
	public void setAnimation2(Animation animation, boolean isLooping) {
		this.animation = animation;
		this.isLooping = isLooping;
		TextureRegion first = animation.getKeyFrame(0);
		setSize(first.getRegionWidth(), first.getRegionHeight());
	}

	public Animation getAnimation() {
		return animation;
	}

	public int getIndexAnimation() {
		return animation.getKeyFrameIndex(stateTime);
	}

	public void setKillAllAnimations(boolean isKillAllAnimations) {
		this.isKillAllAnimations = isKillAllAnimations;
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		stateTime += delta;
		if (isKillAllAnimations && !isLooping && animation != null && animation.isAnimationFinished(stateTime)) {
			remove();
		}
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		if (animation == null) {
			return;
		}
		Color color = getColor();
		batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
		batch.draw(animation.getKeyFrame(stateTime, isLooping), getX(), getY(), getOriginX(), getOriginY(),
				getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());
	}
}
