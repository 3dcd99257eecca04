/*
 * Declares setters for position, scale, rotation and origin. MyRectangle has methods with these
 * same signatures.
 */
package tofu.ops.test;

public interface ImageCheckHitInterface {
	public void setX(float x);

	public void setY(float y);

	public void setPosition(float x, float y);

	public void setScale(float scaleX, float scaleY);

	public void setScaleX(float scaleX);

	public void setScaleY(float scaleY);

	public void setRotation(float degrees);

	public void setOriginX(float originX);

	public void setOriginY(float originY);

	public void setOrigin(float originX, float originY);
}
