/*
 * Two facing directions, and a helper that returns the opposite of an NPM's current facing.
 */
package tofu.ops.util;

import tofu.ops.character.NPM;

public enum DirectionNPM {
    LEFT,
    RIGHT;

    public static DirectionNPM getDirectionFlip(NPM npm) {
        return npm.direction == DirectionNPM.LEFT ? DirectionNPM.RIGHT : DirectionNPM.LEFT;
    }

}
