/*
 * Shows a full-screen notice overlay: a black backdrop and a popup holding a centred, wrapped
 * message label and a close button. Pressing close swaps the button to its held region. Releasing
 * it notifies the optional ThongbaoGroupListener with namePlayer, resets the button and removes
 * the overlay through moveOut.
 */
package tofu.ops.group;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import kid.fw.TfsImage;
import kid.fw.TfsScreen;

import tofu.ops.MyGame;

public class TangZoroGroup extends Group {
	TfsImage imageBg;
	public interface ThongbaoGroupListener {
		
		public void btnThongbao_Close_Click(int namePlayer);
		
	}

	public ThongbaoGroupListener listener;

	public void setListener(ThongbaoGroupListener listener) {
		this.listener = listener;
	}

	TfsImage popup_bg;
	
	TextureAtlas atlas ;
	
	Group gPopup;
	/**
	 * Passed to the listener on close; as an int field it starts at 0.
	 */
	int namePlayer ;
	TfsImage btnClose;
	TfsImage zoro;
	Label content;


	
	
	public TangZoroGroup (TextureAtlas atlas){
		this.atlas = atlas;
		
		setWidth(TfsScreen.SCREEN_W);
		setHeight(TfsScreen.SCREEN_H);
		// init runs after the field initializers, so btnClick is ready when the close button
		// attaches it.
		init();
	}
	public void init (){
		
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
		
		gPopup.setOrigin(gPopup.getWidth() / 2, gPopup.getHeight() / 2);
		gPopup.setPosition(TfsScreen.SCREEN_W / 2 - gPopup.getWidth() / 2, 60);
		addActor(gPopup);
		
		popup_bg =  new TfsImage(atlas.findRegion("popup_pause"));
		popup_bg.setPosition(0, 50);
		gPopup.addActor(popup_bg);
		
		// Placed at (290, 280) in popup coordinates, above the popup group's 269 height.
		btnClose = new TfsImage(atlas.findRegion("btnClose", 1));
		btnClose.setPosition(290, 280);
		gPopup.addActor(btnClose);
		btnClose.addListener(btnClick);
		
		Label.LabelStyle lbStyle = new Label.LabelStyle(MyGame.font22,Color.WHITE);
		content = new Label("Bạn đã được tặng nhân vật Zoro.",lbStyle);
		content.setWidth(250);
		// centred
		content.setAlignment(1);
		content.setWrap(true);
		// With width 250 at x 35, the label spans 35 to 285, and wrapping keeps long text inside
		// that band.
		content.setPosition(35,200);
		gPopup.addActor(content);
		
	}
	
	ClickListener btnClick = new ClickListener() {
		public void touchUp(InputEvent event, float x, float y, int pointer,
				int button) {
			super.touchUp(event, x, y, pointer, button);
			
			TfsImage target = (TfsImage) event.getTarget(); 
			
			if (target == btnClose) {
				if (listener != null) {
					listener.btnThongbao_Close_Click(namePlayer);
				}
				
				// The released region is restored before removal, so the button looks normal if
				// the overlay is shown again.
				btnClose.setTextureRegion(atlas.findRegion("btnClose",1));
				
				moveOut();
			}
			
			
		}

		public boolean touchDown(InputEvent event, float x, float y,
				int pointer, int button) {

			TfsImage target = (TfsImage) event.getTarget(); 
			
			if (target == btnClose) {
				btnClose.setTextureRegion(atlas.findRegion("btnClose",2));
			}
				

			// Returning the superclass result keeps the press tracked, so touchUp is delivered.
			return super.touchDown(event, x, y, pointer, button);

		}
	};
	
	
	
	
	
	public void moveIn() {
		
		gPopup.setVisible(false);
		btnClose.setVisible(false);
		
		// Resets the message and shows the popup and close button again, so a later moveIn
		// displays the notice even if other code changed them.
		content.setText("Bạn đã được tặng nhân vật Zoro.");
		gPopup.setVisible(true);
		btnClose.setVisible(true);
		
	}
	
	
	public void moveOut() {
		this.remove();
	}
	
}
