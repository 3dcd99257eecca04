/*
 * Eight NPC states, as plain constants with no fields or methods.
 */
package tofu.ops.util;

public enum StateNPC {
    STAND,
    BLOCK,
    BE_ATTACK,
    STICK_ATTACK,
    DETEC_TARGET,
    GO_TARGET,
    GO_TARGET_RAGE,
    ATTACK_TARGET,
}
