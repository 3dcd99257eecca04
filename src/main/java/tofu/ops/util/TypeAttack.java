/*
 * Three attack kinds, PHYSIC, SHOOT and CAST, with no extra data.
 */
package tofu.ops.util;

public enum TypeAttack {
    PHYSIC,
    SHOOT,
    CAST
}
