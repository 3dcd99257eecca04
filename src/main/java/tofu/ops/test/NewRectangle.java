/*
 * Extends libGDX Rectangle with a horizontal mirror and an overlap test.
 */
package tofu.ops.test;

import com.badlogic.gdx.math.Rectangle;

public class NewRectangle extends Rectangle {

	public NewRectangle(float x, float y, float width, float height) {
		super(x, y, width, height);
	}

	public NewRectangle() {
		super();
	}

	public NewRectangle(NewRectangle rec) {
		super(rec);
	}

	/**
	 * Mirrors across an image of the given width: x 10 and width 30 in widthImage 100 give x 60.
	 */
	public NewRectangle getRecFlip(int widthImage) {
		NewRectangle rec = new NewRectangle();
		rec.set(widthImage - getX() - getWidth(), getY(), getWidth(), getHeight());
		return rec;
	}

	public boolean checkHit(NewRectangle newRec) {
		return overlapRectangles(this, newRec);
	}

	static public boolean overlapRectangles(NewRectangle r1, NewRectangle r2) {
		// The comparisons are strict, so rectangles that only share an edge do not hit.
		return r1.x < r2.x + r2.width && r1.x + r1.width > r2.x && r1.y < r2.y + r2.height && r1.y + r1.height > r2.y;
	}
}
