/*
 * A `create()` hook for parts that build runtime objects from fields set beforehand.
 */
package tofu.ops.npm;

public interface CharacterInteface {
	public void create ();
}
