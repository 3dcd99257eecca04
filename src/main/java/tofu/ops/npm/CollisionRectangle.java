/*
 * Builds a `NewRectangle` from `x`, `y`, `w` and `h`; set these before `create`, as later changes
 * to the ints do not reach `rec`.
 */
package tofu.ops.npm;

import tofu.ops.test.NewRectangle;

public class CollisionRectangle implements CharacterInteface {
	public int x ,y ,w ,h;
	public NewRectangle rec;

	@Override
	public void create() {
		rec = new NewRectangle(x, y, w, h);
	}
}
