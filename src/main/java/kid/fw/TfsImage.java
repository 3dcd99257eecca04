package kid.fw;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

/**
 * Image that also draws its own TextureRegion on top of whatever Image draws, using the actor's
 * position, origin, size, scale and rotation.
 */
public class TfsImage extends Image {

	private TextureRegion textureRegion;

	public TfsImage(TextureRegion textureRegion, float posX, float posY, float width, float height) {
		this.textureRegion = textureRegion;
		setBounds(posX, posY, width, height);
		// Goes through the setPosition(float, float) override below, so the stored position is
		// posX and posY times TfsSetting.ratioScreen.
		this.setPosition(posX, posY);
		this.setSize(width, height);
		// Origin at the centre, so scale and rotation pivot around the middle of the image.
		this.setOrigin(width / 2, height / 2);
	}

	public TfsImage(TextureRegion textureRegion) {
		this.textureRegion = textureRegion;
		this.setSize(textureRegion.getRegionWidth(), textureRegion.getRegionHeight());
		this.setOrigin(getWidth() / 2, getHeight() / 2);
	}

	public TfsImage(TextureAtlas atlas, String path) {
		textureRegion = atlas.findRegion(path);
		this.setSize(textureRegion.getRegionWidth(), textureRegion.getRegionHeight());
		this.setOrigin(getWidth() / 2, getHeight() / 2);
	}

	public TfsImage(float posX, float posY, float width, float height) {
		setBounds(posX, posY, width, height);
		this.setPosition(posX, posY);
		this.setSize(width, height);
		this.setOrigin(getWidth() / 2, getHeight() / 2);
	}

	public TfsImage() {
	}

	/**
	 * super.draw runs first, then the region is drawn over it. Nothing extra is drawn while
	 * textureRegion is null.
	 */
	public void draw(SpriteBatch spriteBatch, float alpha) {
		super.draw(spriteBatch, alpha);

		if (textureRegion != null) {

			spriteBatch.draw(textureRegion, this.getX(), this.getY(), this.getOriginX(), this.getOriginY(), this.getWidth(), this.getHeight(), this.getScaleX(), this.getScaleY(), this.getRotation());
		}
	}

	public TextureRegion getTextureRegion() {
		return textureRegion;
	}

	/**
	 * Centres inside the parent; a parent with zero width or height falls back to the stage size.
	 * Does nothing without a parent. Example: parent 800x480, image 200x100 gives (300, 190)
	 * before ratioScreen.
	 */
	public void setPosition() {
		Group parent = this.getParent();
		if (parent != null) {
			if (parent.getWidth() != 0 && parent.getHeight() != 0) {
				this.setPosition(parent.getWidth() / 2 - this.getWidth() / 2, parent.getHeight() / 2 - this.getHeight() / 2);
			}
			else {
				this.setPosition(this.getStage().getWidth() / 2 - this.getWidth() / 2, this.getStage().getHeight() / 2 - this.getHeight() / 2);
			}

		}

	}

	public void setPosition(Group parent) {
		// Added to the parent first, so getStage() is set for the stage-size fallback.
		parent.addActor(this);
		if (parent != null) {
			if (parent.getWidth() != 0 && parent.getHeight() != 0) {
				this.setPosition(parent.getWidth() / 2 - this.getWidth() / 2, parent.getHeight() / 2 - this.getHeight() / 2);
			}
			else {
				this.setPosition(this.getStage().getWidth() / 2 - this.getWidth() / 2, this.getStage().getHeight() / 2 - this.getHeight() / 2);
			}
		}
	}

	/**
	 * Centres horizontally only; y is used as given, still scaled by ratioScreen.
	 */
	public void setPosition(float y) {
		Group parent = this.getParent();
		if (parent != null) {
			if (parent.getWidth() != 0 && parent.getHeight() != 0) {
				this.setPosition(parent.getWidth() / 2 - this.getWidth() / 2, y);
			}
			else {
				this.setPosition(this.getStage().getWidth() / 2 - this.getWidth() / 2, y);
			}
		}
	}

	public void setPosition(Actor actor) {
		// Centres over another actor's box. The actor's x and y are already scaled, so the sum is
		// not scaled again.
		super.setPosition(actor.getX() + actor.getWidth() / 2 - this.getWidth() / 2, actor.getY() + actor.getHeight() / 2 - this.getHeight() / 2);
	}

	public void setPosition(Actor actor, float y) {
		this.setPosition(actor.getX() + actor.getWidth() / 2 - this.getWidth() / 2, y);
	}

	public void setPosition(Actor actor, float x, float y) {
		this.setPosition(actor.getX() + x, actor.getY() + y);
	}

	public void setTextureRegion(TextureRegion textureRegion) {
		this.textureRegion = textureRegion;
		// Size follows the region's pixel size; the origin is left where it was.
		this.setSize(textureRegion.getRegionWidth(), textureRegion.getRegionHeight());
	}

	public void setTextureRegion(TfsAssets assets, String path) {
		setTextureRegion(assets.getTextureRegion(path));
	}

	/**
	 * Every overload above but setPosition(Actor) ends here, so their results are multiplied by
	 * ratioScreen.
	 * Example: ratio 1.5, x = 100 gives 150.
	 */
	public void setPosition(float x, float y) {
		super.setPosition(TfsSetting.ratioScreen * x, TfsSetting.ratioScreen * y);
	}

}
