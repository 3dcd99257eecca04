/*
 * Builds a full-screen pause overlay: a black backdrop and a fixed popup with close, Choilai,
 * Choncua, sound and music image buttons that share one ClickListener. The sound and music toggles
 * flip their MyPrefs flags, redraw both icons from the stored values and report the new value to
 * the optional PauseGroupListener. The other buttons only notify the listener; close also removes
 * the overlay through moveOut.
 */
package tofu.ops.group;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import kid.fw.TfsImage;
import kid.fw.TfsScreen;

import tofu.ops.config.MyPrefs;

public class PauseGroup extends Group {
	TfsImage imageBg;
	public interface PauseGroupListener {
		public void btnPause_Choilai_Click();
		public void btnPause_Choncua_Click();
		public void btnPause_Close_Click();
		public void btnPause_Sound_Click(boolean checkSound);
		public void btnPause_Music_Click(boolean isMusic);
	}

	public PauseGroupListener listener;

	public void setListener(PauseGroupListener listener) {
		this.listener = listener;
	}

	TfsImage popup_bg;
	
	TextureAtlas atlas ;
	
	Group gPopup;

	
	
	public PauseGroup (TextureAtlas atlas){
		this.atlas = atlas;
		
		setWidth(TfsScreen.SCREEN_W);
		setHeight(TfsScreen.SCREEN_H);
		// init runs after the field initializers, so btnClick already exists when the buttons
		// attach it.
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
		
		popup_bg =  new TfsImage(atlas.findRegion("pause_bg"));
		popup_bg.setPosition(0, 50);
		gPopup.addActor(popup_bg);
		
		btnChoilai = new TfsImage(atlas.findRegion("btnChoilai",1));
		btnChoilai.setPosition(gPopup.getWidth()/2-btnChoilai.getWidth()/2, 160);
		gPopup.addActor(btnChoilai);
		btnChoilai.addListener(btnClick);
		
		btnChoncua = new TfsImage(atlas.findRegion("btnChoncua",3));
		btnChoncua.setPosition(gPopup.getWidth()/2-btnChoncua.getWidth()/2, 80);
		gPopup.addActor(btnChoncua);
		
		
		btnChoncua.addListener(btnClick);
		
		
		btnClose = new TfsImage(atlas.findRegion("btnClose", 1));
		btnClose.setPosition(290, 280);
		gPopup.addActor(btnClose);
		btnClose.addListener(btnClick);
		
		// Must follow the creation of gPopup, because both toggles are added to it.
		initSoundMusic();
		
		
	}
	
	/**
	 * Each handler identifies the button by comparing the event target with the fields. touchDown
	 * shows a held region (index 2 or 4), and touchUp restores index 1 or 3 after notifying the
	 * listener.
	 */
	ClickListener btnClick = new ClickListener() {
		public void touchUp(InputEvent event, float x, float y, int pointer,
				int button) {
			super.touchUp(event, x, y, pointer, button);
			
			TfsImage target = (TfsImage) event.getTarget(); 
			
			if(target==btnChoncua)
			{
				if (listener != null) {
					listener.btnPause_Choncua_Click();
					
				}
				
				btnChoncua.setTextureRegion(atlas.findRegion("btnChoncua",3));
			}
			else if (target == btnChoilai) {
				if (listener != null) {
					listener.btnPause_Choilai_Click();
				}
				btnChoilai.setTextureRegion(atlas.findRegion("btnChoilai",1));
			}
			else if (target == btnClose) {
				if (listener != null) {
					listener.btnPause_Close_Click();
				}
				
				btnClose.setTextureRegion(atlas.findRegion("btnClose",1));
				
				// Removal comes after the callback and the texture reset, so the overlay is still
				// attached while the listener runs.
				moveOut();
			}
			else if(target== btnSound){
				
				// The preference is flipped before updateSoundMusic and the callback, so both see
				// the new value: sound on becomes off, the icon switches to index 2, and the
				// listener receives false.
				if(MyPrefs.isSound())
				{
					MyPrefs.setSound(false);
				}
				else MyPrefs.setSound(true);
				
				updateSoundMusic();
				
				if (listener != null) {
					listener.btnPause_Sound_Click(MyPrefs.isSound());
				}
				
			}
			else if(target== btnMusic){
				
				if(MyPrefs.isMusic())
				{
					MyPrefs.setMusic(false);
				}
				else MyPrefs.setMusic(true);
			
				updateSoundMusic();
				
				if (listener != null) {
					listener.btnPause_Music_Click(MyPrefs.isMusic());
					
				}
				
			}
			
			
		}

		public boolean touchDown(InputEvent event, float x, float y,
				int pointer, int button) {

			// Sound and music have no held region here; their image is set only by
			// updateSoundMusic.
			TfsImage target = (TfsImage) event.getTarget(); 
			
			if(target==btnChoncua)
			{
				btnChoncua.setTextureRegion(atlas.findRegion("btnChoncua",4));
			}
			else if (target == btnChoilai) {
				
				btnChoilai.setTextureRegion(atlas.findRegion("btnChoilai",2));
			}
			else if (target == btnClose) {
				btnClose.setTextureRegion(atlas.findRegion("btnClose",2));
			}
				

			// Returning the superclass result keeps ClickListener tracking the press, so touchUp
			// is delivered.
			return super.touchDown(event, x, y, pointer, button);

		}
	};
	
	TfsImage btnSound;
	TfsImage btnMusic;
	TfsImage btnClose;
	TfsImage btnChoilai;
	TfsImage btnChoncua;
	
	public void moveIn() {
		
		
	}
	
	public void moveOut() {
		this.remove();
	}
	
	/**
	 * Both toggles sit at y 255 inside the popup, 60 units apart. The closing updateSoundMusic
	 * call makes their first image match the stored flags rather than always showing index 1.
	 */
	public void initSoundMusic(){
		btnSound = new TfsImage(atlas.findRegion("btnSound",1));
		btnSound.setPosition(120,255);
		btnSound.addListener(btnClick);
		gPopup.addActor(btnSound);
		
		btnMusic = new TfsImage(atlas.findRegion("btnMusic",1));
		btnMusic.setPosition(180,255);
		btnMusic.addListener(btnClick);
		gPopup.addActor(btnMusic);
		updateSoundMusic();	
	}
	
	/**
	 * Index 1 marks an enabled flag and index 2 a disabled one, read fresh from MyPrefs on every
	 * call.
	 */
	public void updateSoundMusic()
	{
		if(MyPrefs.isSound())
		{
			btnSound.setTextureRegion(atlas.findRegion("btnSound",1));
			
		}
		else btnSound.setTextureRegion(atlas.findRegion("btnSound",2));
		
		if(MyPrefs.isMusic())
		{
			btnMusic.setTextureRegion(atlas.findRegion("btnMusic",1));
		}
		else btnMusic.setTextureRegion(atlas.findRegion("btnMusic",2));
		
	}
	
}
