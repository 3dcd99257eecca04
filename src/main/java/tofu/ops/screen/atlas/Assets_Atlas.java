/*
 * Declares an empty public class with no fields or methods.
 */
package tofu.ops.screen.atlas;

public class Assets_Atlas {
}
