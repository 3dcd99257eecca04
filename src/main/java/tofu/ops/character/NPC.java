/*
 * Empty class with no fields or methods.
 */
package tofu.ops.character;

public class NPC {
}
