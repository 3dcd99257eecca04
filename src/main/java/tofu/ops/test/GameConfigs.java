/*
 * Empty public class with no fields or methods.
 */
package tofu.ops.test;

public class GameConfigs {
}
