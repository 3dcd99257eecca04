/*
 * Frame data with a bullet name and offset. `create` supplies an empty `CollisionRectangle` if
 * none was set, then builds its rectangle.
 */
package tofu.ops.npm;

public class DefaultFrame implements CharacterInteface  {
	public String name;
	public String bulletName ="";
	
	public CollisionRectangle collision;
	public int bulletX = 0;
	public int bulletY = 0;

	@Override
	public void create() {
		// A new rectangle has x, y, w and h all 0.
		if (collision == null) collision = new CollisionRectangle();
		collision.create();
	}
}
