package tofu.ops.screen;

import com.badlogic.gdx.scenes.scene2d.ui.Touchpad;

/**
 * The on-screen stick that moves the player.
 */
public class MyTouchPad extends Touchpad {

	public MyTouchPad(float deadzoneRadius, TouchpadStyle style) {
		super(deadzoneRadius, style);
	}
}
