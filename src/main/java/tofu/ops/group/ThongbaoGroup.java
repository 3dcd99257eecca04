/*
 * Shows a popup announcing a character over a dimmed screen, with a close button. moveIn(name)
 * builds the message from NamePlayer.getTitle_NamePlayer, stores name in namePlayer, fades the
 * group in over 0.5 s and then reveals the popup. Releasing the close button passes the stored
 * value back to the optional listener and removes the group. The listener therefore learns which
 * character the closed popup was about.
 */
package tofu.ops.group;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import kid.fw.TfsImage;
import kid.fw.TfsScreen;

import tofu.ops.MyGame;
import tofu.ops.screen.player.NamePlayer;

public class ThongbaoGroup extends Group {
	TextureAtlas atlas;
	TfsImage popup_bg, imageBg;
	TfsImage btnClose;
	Label content;
	Group gPopup;
	public ThongbaoGroupListener listener;
	/**
	 * Holds the last value given to moveIn; it is passed to the listener when the popup is closed.
	 */
	int namePlayer;

	public void setListener(ThongbaoGroupListener listener) {
		this.listener = listener;
	}

	public interface ThongbaoGroupListener {
		public void btnThongbao_Close_Click(int namePlayer);
	}

	public ThongbaoGroup(TextureAtlas atlas) {
		this.atlas = atlas;

		setWidth(TfsScreen.SCREEN_W);
		setHeight(TfsScreen.SCREEN_H);
		init();
	}

	public void init() {
		imageBg = new TfsImage(atlas.findRegion("bgtransparent"));
		imageBg.setColor(Color.BLACK);
		imageBg.getColor().a = 0.8f;
		imageBg.setWidth(TfsScreen.SCREEN_W);
		imageBg.setHeight(TfsScreen.SCREEN_H);
		addActor(imageBg);

		setWidth(TfsScreen.SCREEN_W);
		setHeight(TfsScreen.SCREEN_H);

		gPopup = new Group();
		gPopup.setWidth(326);
		gPopup.setHeight(269);
		gPopup.setOrigin(gPopup.getWidth() / 2.0f, gPopup.getHeight() / 2.0f);
		gPopup.setPosition(237, 60);
		// Hidden until the fade in moveIn completes; showPopup makes it visible.
		gPopup.setVisible(false);
		addActor(gPopup);

		popup_bg = new TfsImage(atlas.findRegion("popup_pause"));
		popup_bg.setPosition(0, 50);
		gPopup.addActor(popup_bg);

		btnClose = new TfsImage(atlas.findRegion("btnClose", 1));
		btnClose.setPosition(290, 280);
		gPopup.addActor(btnClose);
		btnClose.addListener(btnClick);
		btnClose.setVisible(false);

		Label.LabelStyle stl = new Label.LabelStyle(MyGame.font22, Color.WHITE);
		// Placeholder text; moveIn replaces it with the full message.
		content = new Label("You brought the character ", stl);
		content.setWidth(250);
		content.setAlignment(1);
		content.setWrap(true);
		content.setPosition(35, 200);
		gPopup.addActor(content);

	}

	public void moveIn(int name) {
		gPopup.setVisible(false);
		btnClose.setVisible(false);
		content.setText("You brought the character "
				+ NamePlayer.getTitle_NamePlayer(name));
		// Stored before the fade so that a close tap reports the character currently displayed.
		namePlayer = name;
		// Alpha goes to 0 at once, then to 0.8 over 0.5 s with circle easing; showPopup runs only
		// afterwards.
		addAction(Actions.sequence(Actions.alpha(0), Actions.alpha(0.8f, 0.5f,
				Interpolation.circle), Actions.run(new Runnable() {
			@Override
			public void run() {
				showPopup();
			}
		})));

	}

	public void showPopup() {
		gPopup.setVisible(true);
		btnClose.setVisible(true);
	}

	public void moveOut() {
		remove();
	}

	ClickListener btnClick = new ClickListener() {
		public boolean touchDown(InputEvent event, float x, float y,
				int pointer, int button) {
			TfsImage image = (TfsImage) event.getTarget();
			if (image == btnClose) {
				// Frame 2 of btnClose is the pressed look; frame 1 is restored on release.
				btnClose.setTextureRegion(atlas.findRegion("btnClose", 2));
			}
			return super.touchDown(event, x, y, pointer, button);
		}

		public void touchUp(InputEvent event, float x, float y, int pointer,
				int button) {
			super.touchUp(event, x, y, pointer, button);
			TfsImage image = (TfsImage) event.getTarget();
			// Runs on any release of a touch that began on the button, even one that ends outside
			// it.
			if (image == btnClose) {
				if (listener != null) {
					listener.btnThongbao_Close_Click(namePlayer);
				}
				btnClose.setTextureRegion(atlas.findRegion("btnClose", 1));
				moveOut();
			}

		};
	};
}
