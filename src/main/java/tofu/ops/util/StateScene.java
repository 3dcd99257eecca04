/*
 * Seven scene states, as plain constants with no fields or methods.
 */
package tofu.ops.util;

public enum StateScene {
    FITTING,
    MOVE_NEXT_SCENE,
    SCENE_NEXT,
    PAUSE_GAME,
    LOSE_GAME,
    USER_RAGE,
    GUIDE_SCREEN,
}
