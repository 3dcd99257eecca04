/*
 * Shows a modal notice popup over a dimmed screen, with a message label and a close button.
 * setRequest fills the label with language text 22 and starts moveIn, which fades the whole group
 * in and only then reveals the popup. setSuccess and setFail only swap the label text, so they act
 * on a popup that is already on screen. Releasing the close button notifies the optional listener
 * and removes the group.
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
import tofu.ops.lang.Language;

public class ThongBaoCardGroup extends Group {
	TextureAtlas atlas;
	TfsImage imageBg;
	ThongbaoCardListener listener;
	Label.LabelStyle lbStyle;
	Label lbInfo;
	Group gPopup;
	TfsImage popup_bg, btnClose;
	boolean isSMS10k = false, isNotice = false;

	public ThongBaoCardGroup(TextureAtlas atlas) {
		this.atlas = atlas;

		setWidth(TfsScreen.SCREEN_W);
		setHeight(TfsScreen.SCREEN_H);
		init();
	}

	public void setListener(ThongbaoCardListener mListener) {
		this.listener = mListener;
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
		// The origin is centered so that scale or rotation actions on the popup pivot about its
		// middle.
		gPopup.setOrigin(gPopup.getWidth() / 2.0f, gPopup.getHeight() / 2.0f);
		gPopup.setPosition(237, 60);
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

		lbStyle = new Label.LabelStyle(MyGame.font22, Color.WHITE);
		lbInfo = new Label("", lbStyle);
		lbInfo.setWidth(270);
		lbInfo.setWrap(true);
		// Alignment 1 is center, so wrapped lines are centered within the 270-wide label.
		lbInfo.setAlignment(1);
		lbInfo.setPosition(25, 240);
		gPopup.addActor(lbInfo);

	}

	public void moveIn() {
		// The popup and close button stay hidden until the fade finishes, so the button cannot be
		// tapped mid-fade.
		gPopup.setVisible(false);
		btnClose.setVisible(false);

		// Group alpha snaps to 0, then eases to 0.8 over 0.2 s with circle interpolation before
		// showPopup runs.
		addAction(Actions.sequence(Actions.alpha(0), Actions.alpha(0.8f, 0.2f,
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

	public void setSuccess(String content) {
		lbInfo.setText(content);
	}

	public void setFail(String content) {
		lbInfo.setText(content);
	}

	public void setRequest() {
		lbInfo.setText(Language.getText(22));
		moveIn();
	}

	ClickListener btnClick = new ClickListener() {
		public boolean touchDown(InputEvent event, float x, float y,
				int pointer, int button) {
			TfsImage image = (TfsImage) event.getTarget();
			if (image == btnClose) {
				// Region index 2 is the pressed frame; index 1 is restored on release.
				btnClose.setTextureRegion(atlas.findRegion("btnClose", 2));
			}
			return super.touchDown(event, x, y, pointer, button);
		}

		public void touchUp(InputEvent event, float x, float y, int pointer,
				int button) {
			// This acts on every release of a touch that started on the button, whether or not it
			// ends over it, since clicked and isOver are not consulted.
			super.touchUp(event, x, y, pointer, button);
			TfsImage image = (TfsImage) event.getTarget();
			if (image == btnClose) {
				if (listener != null) {
					listener.btnThongbao_Close_click();
				}
				btnClose.setTextureRegion(atlas.findRegion("btnClose", 1));
				moveOut();
			}
		};
	};

	public interface ThongbaoCardListener {
		public void btnThongbao_Close_click();
	}

}
