/*
 * Builds a full-screen losing overlay: a black backdrop and a popup with three image buttons that
 * share one ClickListener. moveIn fades the whole group from alpha 0 to 0.8 over 1.5 seconds. It
 * then chains showPopup, showHoisinh, showChoilai and showChoncua, each growing its actor from
 * half to full scale and starting the next step from a run action at its end. Clicks go to the
 * optional LoseGroupListener, and moveOut detaches the group from its parent.
 */
package tofu.ops.group;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import kid.fw.TfsImage;
import kid.fw.TfsScreen;

public class LoseGroup extends Group {
	TfsImage imageBg;
	/**
	 * Callbacks fired on release of the matching button; with a null listener, a click only resets
	 * the button image.
	 */
	public interface LoseGroupListener {
		public void btnLose_Choilai_Click();
		public void btnLose_Choncua_Click();
		public void btnLose_Hoisinh_Click();
		
		
	}

	public LoseGroupListener listener;

	public void setListener(LoseGroupListener listener) {
		this.listener = listener;
	}

	TfsImage popup_bg;
	
	TextureAtlas atlas ;
	
	/**
	 * Container scaled as one about its centre, so the popup background and buttons grow together.
	 */
	Group gPopup;

	
	
	public LoseGroup (TextureAtlas atlas){
		this.atlas = atlas;
		
		setWidth(TfsScreen.SCREEN_W);
		setHeight(TfsScreen.SCREEN_H);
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
		gPopup.setWidth(420);
		gPopup.setHeight(350);
		
		gPopup.setOrigin(gPopup.getWidth() / 2, gPopup.getHeight() / 2);
		gPopup.setPosition(TfsScreen.SCREEN_W / 2 - gPopup.getWidth() / 2, 100);
		addActor(gPopup);
		
		popup_bg =  new TfsImage(atlas.findRegion("poup_lose"));
		popup_bg.setPosition(0, 50);
		gPopup.setVisible(false);
		gPopup.addActor(popup_bg);
		
		btnHoisinh = new TfsImage(atlas.findRegion("btnHoisinh",1));
		btnHoisinh.setPosition(gPopup.getWidth()/2-btnHoisinh.getWidth()/2, 50);
		gPopup.addActor(btnHoisinh);
		btnHoisinh.addListener(btnClick);
		// Each button stays hidden until its turn in the reveal chain started by moveIn.
		btnHoisinh.setVisible(false);
		
		btnChoilai = new TfsImage(atlas.findRegion("btnChoilai",3));
		btnChoilai.setPosition(gPopup.getWidth()/2-btnChoilai.getWidth()/2, 20);
		gPopup.addActor(btnChoilai);
		btnChoilai.addListener(btnClick);
		btnChoilai.setVisible(false);
		
		btnChoncua = new TfsImage(atlas.findRegion("btnChoncua",1));
		btnChoncua.setPosition(gPopup.getWidth()/2-btnChoncua.getWidth()/2, -30);
		gPopup.addActor(btnChoncua);
		btnChoncua.addListener(btnClick);
		btnChoncua.setVisible(false);
		
		

		
	}
	
	/**
	 * Shared by all three buttons: each handler tells them apart by comparing the event target
	 * with the button fields. touchDown swaps in a different indexed atlas region, and touchUp
	 * restores the region set in init.
	 */
	ClickListener btnClick = new ClickListener() {
		public void touchUp(InputEvent event, float x, float y, int pointer,
				int button) {
			super.touchUp(event, x, y, pointer, button);
			
			// The listener is called before the region is restored, so the button is back in its
			// released look for the next show even if the listener hides the overlay.
			TfsImage target = (TfsImage) event.getTarget(); 
			
			if(target==btnChoncua)
			{
				if (listener != null) {
					listener.btnLose_Choncua_Click();
					
				}
				
				btnChoncua.setTextureRegion(atlas.findRegion("btnChoncua",1));
			}
			else if (target == btnChoilai) {
				if (listener != null) {
					listener.btnLose_Choilai_Click();
				}
				btnChoilai.setTextureRegion(atlas.findRegion("btnChoilai",3));
			}
			else if (target == btnHoisinh) {
				if (listener != null) {
					listener.btnLose_Hoisinh_Click();
				}
				btnHoisinh.setTextureRegion(atlas.findRegion("btnHoisinh",1));
			}
			
		}

		public boolean touchDown(InputEvent event, float x, float y,
				int pointer, int button) {

			TfsImage target = (TfsImage) event.getTarget(); 
			
			if(target==btnChoncua)
			{
				btnChoncua.setTextureRegion(atlas.findRegion("btnChoncua",2));
			}
			else if (target == btnChoilai) {
				
				btnChoilai.setTextureRegion(atlas.findRegion("btnChoilai",4));
			}
			else if (target == btnHoisinh) {
				
				btnHoisinh.setTextureRegion(atlas.findRegion("btnHoisinh",2));
			}
				

			// Returning the superclass result keeps ClickListener tracking the press, so the
			// matching touchUp is delivered.
			return super.touchDown(event, x, y, pointer, button);

		}
	};
	
	TfsImage btnHoisinh;
	TfsImage btnChoilai;
	TfsImage btnChoncua;
	
	public void moveIn() {
		
		
		// Everything is hidden again first, so a repeated moveIn replays the full reveal sequence.
		gPopup.setVisible(false);
		btnChoilai.setVisible(false);
		btnHoisinh.setVisible(false);
		btnChoncua.setVisible(false);
		
		// Action order: snap alpha to 0, ease to 0.8 over 1.5 seconds with circle interpolation,
		// then start the popup reveal.
		this.addAction(Actions.sequence(Actions.alpha(0),
				Actions.alpha(0.8f, 1.5f, Interpolation.circle),
				Actions.run(new Runnable() {
					public void run() {
						showPopup();
						
						
					}
				}) ));
		
	}
	
	public void showPopup(){
		
		
		gPopup.setVisible(true);
		// Scale snaps to half, then grows to full size over 0.2 seconds about gPopup's centred
		// origin, before the fade and the first button's reveal.
		gPopup.addAction(Actions.sequence(
				Actions.scaleTo(0.5f,0.5f),
				Actions.scaleTo(1, 1, 0.2f),
				Actions.alpha(1,0.3f),
				
				Actions.run(new Runnable() {
					@Override
					public void run() {
						showHoisinh();
					}
				})
				));
	}
	
	public void showHoisinh(){
		btnHoisinh.setVisible(true);
		btnHoisinh.addAction(Actions.sequence(
				Actions.scaleTo(0.5f,0.5f),
				Actions.scaleTo(1, 1, 0.2f),
				Actions.alpha(1,0.1f),
				
				Actions.run(new Runnable() {
					@Override
					public void run() {
						showChoilai();
					}
				})
				));
		
		
	
	}
	
	public void showChoilai(){
		btnChoilai.setVisible(true);
		btnChoilai.addAction(Actions.sequence(
				Actions.scaleTo(0.5f,0.5f),
				Actions.scaleTo(1, 1, 0.2f),
				Actions.alpha(1,0.1f),
				
				Actions.run(new Runnable() {
					@Override
					public void run() {
						showChoncua();
					}
				})
				));
		
		
	}
	
	
	public void showChoncua(){
		btnChoncua.setVisible(true);
		btnChoncua.addAction(Actions.sequence(
				Actions.scaleTo(0.5f,0.5f),
				Actions.scaleTo(1, 1, 0.2f),
				Actions.alpha(1,0.1f),
				
				Actions.run(new Runnable() {
					// Last step of the chain, so its run action does nothing.
					@Override
					public void run() {
					}
				})
				));
		
		
	}
	
	public void moveOut() {
		this.remove();
	}
	
}
