/*
 * Shows a full-screen dimmed overlay with a centred message popup for running out of coins, fading
 * the overlay in before revealing the popup, then reporting taps on its close and confirm buttons
 * to a listener. moveIn resets the popup and its text and starts the fade, whose last step calls
 * showPopup. setRequest, setSuccess and setFail only replace the message, so a caller can report
 * progress after the confirm tap. One shared ClickListener serves all three touch targets, telling
 * them apart by the event target and swapping each button between atlas frames 1 and 2 for its
 * pressed look.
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

public class ThongbaoThieuTienGroup extends Group{
	
	TfsImage imageBg;
	Group gPopup;
	
	TfsImage popup_bg;
	Label content;
	TfsImage btnClose;
	TfsImage btnDongy;
	Label lbnotice;
	TfsImage btnNotice;
	boolean isNotice = false;
	TextureAtlas atlas;
	/**
	 * Optional; every callback site checks it for null, so with no listener a tap only updates the
	 * popup's own state.
	 */
	public ThongbaoThieuTienGroupListener listener;
	public ThongbaoThieuTienGroup(TextureAtlas atlas) {
		super();
		this.atlas = atlas;
		setWidth(TfsScreen.SCREEN_W);
		setHeight(TfsScreen.SCREEN_H);
		// init runs from the constructor, yet btnClick is already assigned, because Java runs
		// field initializers before the constructor body whatever their textual order.
		init();
	}
	
	public void setListener(ThongbaoThieuTienGroupListener listener) {
		this.listener = listener;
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
		gPopup.setOrigin(gPopup.getWidth()/2, gPopup.getHeight()/2);
		// Centred horizontally: with a width of 326 the left edge sits at SCREEN_W/2 - 163, and
		// the origin set above makes any scaling happen around the popup's centre.
		gPopup.setPosition(TfsScreen.SCREEN_W / 2 - gPopup.getWidth()/2, 60);
		// Stays hidden until showPopup, so only the dim backdrop shows during the fade.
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
		
		Label.LabelStyle lbStyle = new Label.LabelStyle(MyGame.font22, Color.WHITE);
		content = new Label("Bạn mua thành công nhân vật.", lbStyle);
		content.setWidth(250);
		// 1 = centered
		content.setAlignment(1);
		content.setWrap(true);
		content.setPosition(35,220);
		gPopup.addActor(content);
		
		btnDongy = new TfsImage(atlas.findRegion("btnDongy", 1));
		btnDongy.setPosition(117, 80);
		btnDongy.addListener(btnClick);
		gPopup.addActor(btnDongy);
		
		
		lbnotice = new Label("", lbStyle);
		lbnotice.setText(Language.getText(26));
		lbnotice.setWidth(270);
		lbnotice.setWrap(true);
		lbnotice.setAlignment(1);
		lbnotice.setPosition(25, 160);
		// Keeps the label from taking touches, so it never becomes the event target of a tap in
		// that area.
		lbnotice.setTouchable(Touchable.disabled);
		gPopup.addActor(lbnotice);
		lbnotice.setVisible(false);
		
		btnNotice = new TfsImage(atlas.findRegion("bgtransparent"));
		btnNotice.setSize(150, 20);
		btnNotice.setPosition(85, 150);
		btnNotice.addListener(btnClick);
		// Fully transparent: this image is only a hit area that toggles lbnotice between text 26
		// and text 27.
		btnNotice.getColor().a = 0;
		gPopup.addActor(btnNotice);
	}
	
	public void moveIn() {
		gPopup.setVisible(false);
		btnClose.setVisible(false);
		content.setText("Not enough Coins. You want to buy more Coins?");
		// The fade runs on this whole group rather than on the backdrop alone, and showPopup runs
		// only after the 0.5 second fade ends.
		addAction(Actions.sequence(
				Actions.alpha(0),
				Actions.alpha(0.8f, 0.5f, Interpolation.circle),
				Actions.run(new Runnable() {
					
					@Override
					public void run() {
						showPopup();
					}
				})));
	}
	
	public void setSuccess() {
		lbnotice.setVisible(false);
		content.setText("Gửi tin nhắn thành công. Bạn nhận được 150.000 Coin.");
	}
	
	public void setFail() {
		lbnotice.setVisible(false);
		content.setText("Gửi tin nhắn thất bại.");
	}
	
	public void setRequest() {
		lbnotice.setVisible(false);
		content.setText("Hệ thống đang xử lý. Xin vui lòng chờ.");
	}
	
	public void showPopup() {
		gPopup.setVisible(true);
		// Shown again here because a confirm tap hides btnDongy.
		btnDongy.setVisible(true);
		btnClose.setVisible(true);
	}
	
	ClickListener btnClick = new ClickListener() {
		public boolean touchDown(InputEvent event, float x, float y,
				int pointer, int button) {
			TfsImage image = (TfsImage)event.getTarget();
			if(image == btnClose){
				btnClose.setTextureRegion(atlas.findRegion("btnClose", 2));
			}else if(image == btnDongy){
				btnDongy.setTextureRegion(atlas.findRegion("btnDongy", 2));
			}
			// Returning the superclass result lets ClickListener track the press, so touchUp is
			// delivered to this listener.
			return super.touchDown(event, x, y, pointer, button);
		}
		
		public void touchUp(InputEvent event, float x, float y,
				int pointer, int button) {
			super.touchUp(event, x, y, pointer, button);
			TfsImage image = (TfsImage)event.getTarget();
			if(image == btnClose){
				// The listener hears of the close before moveOut removes the group from its
				// parent.
				if (listener != null) {
					listener.btnThongbaoThieuTien_Close_Click();
				}
				btnClose.setTextureRegion(atlas.findRegion("btnClose", 1));
				moveOut();
			}else if(image == btnDongy){
				// Hidden before notifying, so the confirm action cannot fire twice while the
				// caller handles it; only showPopup brings it back.
				btnDongy.setVisible(false);
				if (listener != null) {
					listener.btnThongbaoThieuTien_Dongy_Click();
				}
				btnDongy.setTextureRegion(atlas.findRegion("btnDongy", 1));
			} else if (image == btnNotice) {
				// Each tap flips isNotice and swaps the label text, so successive taps alternate
				// starting with text 27.
				if (!isNotice) {
					isNotice = true;
					lbnotice.setText(Language.getText(27));
				} else {
					isNotice = false;
					lbnotice.setText(Language.getText(26));
				}
				
			}
		}
	};
	
	public void moveOut() {
		// Detaches the group from its parent; its actors stay built, and moveIn resets their
		// visibility when it is shown again.
		remove();
	}
	
	public interface ThongbaoThieuTienGroupListener {
		public void btnThongbaoThieuTien_Close_Click();
		public void btnThongbaoThieuTien_Dongy_Click();
	}
}
