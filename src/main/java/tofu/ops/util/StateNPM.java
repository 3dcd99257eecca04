/*
 * Six NPM states, from MOVE through RAGE_ATTACK, with no extra data.
 */
package tofu.ops.util;

public enum StateNPM {
    MOVE,
    STAND,
    ATTACK,
    BE_ATTACK,
    BLOCK,
    RAGE_ATTACK,
}
