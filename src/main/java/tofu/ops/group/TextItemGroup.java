/*
 * Shows a floating "+N" pickup label, tinted by item type, that drifts upward and then removes
 * itself from its parent.
 */
package tofu.ops.group;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import tofu.ops.MyGame;

public class TextItemGroup extends Group {

	Label lbTitle;
	Label.LabelStyle lbStyle = new Label.LabelStyle(MyGame.font32, Color.WHITE);

	public static int I_MAU = 1;
	public static int I_MANA = 2;
	public static int I_GOLD = 3;

	public TextItemGroup() {
		init();
	}

	public void init() {
		lbTitle = new Label("+100", lbStyle);
		addActor(lbTitle);
	}

	/**
	 * I_MAU gives red, I_MANA blue and I_GOLD yellow; any other type keeps the label's current
	 * color, which is white at first. Position the group before calling, because the rise starts
	 * from where it stands.
	 */
	public void setInit(int type, int number) {
		lbTitle.setText("+" + number);
		System.err.println("TEXTITEM " + type + "    ||| " + number);
		if (type == I_MAU) {
			lbTitle.setColor(Color.RED);
		} else if (type == I_MANA) {
			lbTitle.setColor(Color.BLUE);
		} else if (type == I_GOLD) {
			lbTitle.setColor(Color.YELLOW);
		}
		moveIn();
	}

	public void moveIn() {
		// For example, a group at y = 100 moves to y = 150 over 0.8 s, and then the run action
		// removes it.
		addAction(Actions.sequence(Actions.moveTo(getX(), getY() + 50, 0.8f),
				Actions.run(new Runnable() {
					@Override
					public void run() {
						moveOut();
					}
				})));
	}

	public void moveOut() {
		remove();
	}

}
