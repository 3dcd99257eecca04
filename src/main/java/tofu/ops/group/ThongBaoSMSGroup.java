/*
 * Shows an SMS top-up confirmation popup with a message, a notice line that can be tapped to show
 * the price, an agree button (btnGui) and a close button. setNaptien_SMS10k and setNaptien_SMS15k
 * set isSMS10k and the texts. setAddLive sets other texts and keeps isSMS10k as it was. Each of
 * them then calls moveIn, which fades the group in before showing the buttons. btnGui reports
 * isSMS10k to the listener, and setRequest, setSuccess and setFail rewrite the open popup's text
 * without replaying the fade.
 */
package tofu.ops.group;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import kid.fw.TfsImage;
import kid.fw.TfsScreen;

import tofu.ops.MyGame;
import tofu.ops.lang.Language;

public class ThongBaoSMSGroup extends Group {
	TextureAtlas atlas;
	TfsImage imageBg;
	ThongbaoSMSListener listener;
	Label.LabelStyle lbStyle;
	Label lbInfo, lbnotice;
	Group gPopup;
	TfsImage popup_bg, btnGui, btnClose, btnNotice;
	/**
	 * isSMS10k picks the price that is shown and the flag sent when btnGui is released; isNotice
	 * tracks whether the notice line currently shows the price.
	 */
	boolean isSMS10k = false, isNotice = false;

	public ThongBaoSMSGroup(TextureAtlas atlas) {
		this.atlas = atlas;

		setWidth(TfsScreen.SCREEN_W);
		setHeight(TfsScreen.SCREEN_H);
		init();
	}

	public void setListener(ThongbaoSMSListener mListener) {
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
		gPopup.setOrigin(gPopup.getWidth() / 2.0f, gPopup.getHeight() / 2.0f);
		gPopup.setPosition(237, 60);
		addActor(gPopup);

		popup_bg = new TfsImage(atlas.findRegion("popup_pause"));
		popup_bg.setPosition(0, 50);
		gPopup.addActor(popup_bg);

		btnGui = new TfsImage(atlas.findRegion("btnDongy", 1));
		// Centers the button horizontally: x = 326 / 2 - width / 2, which is 103 for a 120-wide
		// button.
		btnGui.setPosition((gPopup.getWidth() / 2) - (btnGui.getWidth() / 2),
				80);
		gPopup.addActor(btnGui);
		btnGui.addListener(btnClick);
		btnGui.setVisible(false);

		btnClose = new TfsImage(atlas.findRegion("btnClose", 1));
		btnClose.setPosition(290, 280);
		gPopup.addActor(btnClose);
		btnClose.addListener(btnClick);

		lbStyle = new Label.LabelStyle(MyGame.font22, Color.WHITE);
		lbInfo = new Label("", lbStyle);
		lbInfo.setWidth(270);
		lbInfo.setWrap(true);
		lbInfo.setAlignment(1);
		lbInfo.setPosition(25, 240);
		gPopup.addActor(lbInfo);

		lbnotice = new Label("", lbStyle);
		lbnotice.setText(Language.getText(26));
		lbnotice.setWidth(270);
		lbnotice.setWrap(true);
		lbnotice.setAlignment(1);
		lbnotice.setPosition(25, 180);
		// The label takes no touches; only the 150 x 20 btnNotice area over it responds.
		lbnotice.setTouchable(Touchable.disabled);
		gPopup.addActor(lbnotice);

		// invisible hit area over the notice text
		btnNotice = new TfsImage(atlas.findRegion("bgtransparent"));
		btnNotice.setSize(150, 20);
		btnNotice.setPosition(85, 170);
		btnNotice.addListener(btnClick);
		// Zero alpha makes the image invisible to the eye, but it stays visible to the stage and
		// touchable, so it still receives hits.
		btnNotice.getColor().a = 0f;
		gPopup.addActor(btnNotice);

	}

	public void moveIn() {
		gPopup.setVisible(false);
		btnClose.setVisible(false);
		lbnotice.setVisible(true);
		// The setters reset the notice text, so the next tap shows the price.
		isNotice = false;

		btnGui.setVisible(false);

		// This is the same fade as the other popups: alpha goes to 0, then to 0.8 over 0.2 s, and
		// then showPopup makes the popup, close button and btnGui visible.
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
		btnGui.setVisible(true);
	}

	public void showGui() {
		btnGui.setVisible(true);
		// Pops the button in: scale snaps to half, grows back to full over 0.1 s, and alpha is set
		// to 1 at once.
		btnGui.addAction(Actions.sequence(Actions.scaleTo(0.5f, 0.5f),
				Actions.scaleTo(1.0f, 1.0f, 0.1f), Actions.alpha(1, 0),
				Actions.run(new Runnable() {

					@Override
					public void run() {
					}
				})));
	}

	public void moveOut() {
		remove();
	}

	public void setAddLive() {
		btnGui.setVisible(true);
		lbInfo.setText(Language.getText(29));
		lbnotice.setText(Language.getText(26));
		moveIn();
	}

	public void setNaptien_SMS10k() {
		lbInfo.setText("Bạn có muốn nạp 100.000 Coin");
		lbnotice.setText(Language.getText(26));
		isSMS10k = true;
		moveIn();
	}

	public void setNaptien_SMS15k() {
		lbInfo.setText("Bạn có muốn nạp 150.000 Coin");
		lbnotice.setText(Language.getText(26));
		isSMS10k = false;
		moveIn();
	}

	/**
	 * The amount is chosen by the argument, not by the isSMS10k field; both branches hide the
	 * notice line.
	 */
	public void setSuccess(boolean isSMS10k) {
		if (isSMS10k) {
			lbnotice.setVisible(false);
			lbInfo.setText("Bạn vừa nạp thành công 100.000 Coin");
		} else {
			lbnotice.setVisible(false);
			lbInfo.setText("Bạn vừa nạp thành công 150.000 Coin");
		}
	}

	public void setFail() {
		lbnotice.setVisible(false);
		lbInfo.setText(Language.getText(31));
	}

	public void setRequest() {
		System.err.println("AAAAAAAAAAAAAAAAAAAAAAA");
		// btnGui is hidden as well, so it cannot be tapped while this request text is showing.
		lbnotice.setVisible(false);
		btnGui.setVisible(false);
		lbInfo.setText(Language.getText(22));
	}

	ClickListener btnClick = new ClickListener() {
		public boolean touchDown(InputEvent event, float x, float y,
				int pointer, int button) {
			TfsImage image = (TfsImage) event.getTarget();
			if (image == btnGui) {
				btnGui.setTextureRegion(atlas.findRegion("btnDongy", 2));
			} else if (image == btnClose) {
				btnClose.setTextureRegion(atlas.findRegion("btnClose", 2));
			}
			return super.touchDown(event, x, y, pointer, button);
		}

		public void touchUp(InputEvent event, float x, float y, int pointer,
				int button) {
			super.touchUp(event, x, y, pointer, button);
			TfsImage image = (TfsImage) event.getTarget();
			if (image == btnGui) {
				// btnGui is hidden on release before the listener runs, so sending again needs
				// moveIn or showPopup to reveal it.
				btnGui.setVisible(false);
				if (listener != null) {
					listener.btnThongbao_Gui_Click(isSMS10k);
				}
				btnGui.setTextureRegion(atlas.findRegion("btnDongy", 1));
			} else if (image == btnClose) {
				if (listener != null) {
					listener.btnThongbao_Close_click();
				}
				btnClose.setTextureRegion(atlas.findRegion("btnClose", 1));
				moveOut();
			} else if (image == btnNotice) {
				// Each tap toggles the notice: while isNotice is false it shows the price chosen
				// by isSMS10k, otherwise it restores language text 26.
				if (!isNotice) {
					isNotice = true;
					if (isSMS10k) {
						lbnotice.setText("Giá SMS: 100.000 VNĐ");
					} else {
						lbnotice.setText("Giá SMS: 150.000 VNĐ");
					}
				} else {
					isNotice = false;
					lbnotice.setText(Language.getText(26));
				}
			}
		};
	};

	public interface ThongbaoSMSListener {
		public void btnThongbao_Gui_Click(boolean isSms_10k);

		public void btnThongbao_Close_click();
	}

}
