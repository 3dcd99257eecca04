/*
 * Wraps a libGDX Polygon so that a rectangle, or any vertex list, can be moved, scaled, rotated
 * and tested for overlap with another such shape. The rectangle forms store absolute corners, so
 * the polygon's position starts at 0 and acts as an offset. width and height record the size
 * given, not the transformed size.
 */
package tofu.ops.test;

import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.math.Rectangle;

public class MyRectangle {
	public Polygon polygon;
	private float width;
	private float height;

	/**
	 * Leaves polygon null. Call setPolygon before any method other than getWidth and getHeight,
	 * since all the others dereference it.
	 */
	public MyRectangle() {
	}

	public MyRectangle(Rectangle rec) {
		width = rec.width;
		height = rec.height;
		float x1 = rec.x;
		float x2 = rec.x + rec.width;
		float y1 = rec.y;
		float y2 = rec.y + rec.height;
		// Example: x 10, y 20, width 30, height 40 gives corners (10,20), (10,60), (40,60),
		// (40,20).
		float[] f = new float[] { x1, y1, x1, y2, x2, y2, x2, y1 };
		polygon = new Polygon(f);
	}

	/**
	 * width and height stay 0 for a raw vertex array.
	 */
	public MyRectangle(float[] f) {
		polygon = new Polygon(f);
	}

	public MyRectangle(float x, float y, float width, float height) {
		this.width = width;
		this.height = height;
		float x1 = x;
		float x2 = x + width;
		float y1 = y;
		float y2 = y + height;
		float[] f = new float[] { x1, y1, x1, y2, x2, y2, x2, y1 };
		polygon = new Polygon(f);
	}

	/**
	 * Building a new Polygon discards any position, scale, rotation and origin set on the old one.
	 */
	public void setPolygon(Rectangle rec) {
		width = rec.width;
		height = rec.height;
		float x1 = rec.x;
		float x2 = rec.x + rec.width;
		float y1 = rec.y;
		float y2 = rec.y + rec.height;
		float[] f = new float[] { x1, y1, x1, y2, x2, y2, x2, y1 };
		polygon = new Polygon(f);
	}

	/**
	 * width and height keep their previous values.
	 */
	public void setPolygon(float[] f) {
		polygon = new Polygon(f);
	}

	public void setPolygon(float x, float y, float width, float height) {
		this.width = width;
		this.height = height;
		float x1 = x;
		float x2 = x + width;
		float y1 = y;
		float y2 = y + height;
		float[] f = new float[] { x1, y1, x1, y2, x2, y2, x2, y1 };
		polygon = new Polygon(f);
	}

	/**
	 * Compares the transformed vertices of both polygons, which must be convex; the rectangle
	 * forms always are.
	 */
	public boolean checkHit(MyRectangle mRec) {
		return Intersector.overlapConvexPolygons(polygon, mRec.polygon);
	}

	/**
	 * Only the offset changes; the stored vertices keep their coordinates.
	 */
	public void setX(float x) {
		polygon.setPosition(x, polygon.getY());
	}

	public float getX() {
		return polygon.getX();
	}

	public float getY() {
		return polygon.getY();
	}

	public float getWidth() {
		return width;
	}

	public float getHeight() {
		return height;
	}

	public void setY(float y) {
		polygon.setPosition(polygon.getX(), y);
	}

	public void setPosition(float x, float y) {
		polygon.setPosition(x, y);
	}

	public void setScale(float scaleX, float scaleY) {
		polygon.setScale(scaleX, scaleY);
	}

	public void setScaleX(float scaleX) {
		polygon.setScale(scaleX, polygon.getScaleY());
	}

	public float getScaleX() {
		return polygon.getScaleX();
	}

	public float getScaleY() {
		return polygon.getScaleY();
	}

	public void setScaleY(float scaleY) {
		polygon.setScale(polygon.getScaleX(), scaleY);
	}

	public void setRotation(float degrees) {
		polygon.setRotation(degrees);
	}

	public void setOriginX(float originX) {
		polygon.setOrigin(originX, polygon.getOriginY());
	}

	public void setOriginY(float originY) {
		polygon.setOrigin(polygon.getOriginX(), originY);
	}

	public void setOrigin(float originX, float originY) {
		// Scale and rotation pivot on this origin, which starts at (0,0) in the vertices' own
		// coordinates rather than at a corner.
		polygon.setOrigin(originX, originY);
	}
}
