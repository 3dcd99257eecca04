/*
 * Shows a level-won overlay: a dimmed full-screen backdrop fades in, then a popup and its two
 * buttons pop in one after another. moveIn starts a chain in which each step's last action calls
 * the next method: showPopup, then showTieptuc, then showChonCua. Only the last step sets isActive
 * and calls setTangZoro on the game screen. The shared click listener swaps button frames on every
 * press, but it forwards taps to the listener only once isActive is true.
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

import tofu.ops.screen.ScreenManager;

public class WinGroup extends Group{
	
	TfsImage imageBg;
	Group gPopup;
	
	TfsImage popup_bg;
	TfsImage btnTieptuc;
	TfsImage btnChoncua;
	TextureAtlas atlas;
	
	public WinGroupListener listener;
	public WinGroup(TextureAtlas atlas) {
		super();
		this.atlas = atlas;
		setWidth(TfsScreen.SCREEN_W);
		setHeight(TfsScreen.SCREEN_H);
		setOrigin(TfsScreen.SCREEN_W / 2, TfsScreen.SCREEN_H / 2);
		init();
	}
	
	public void setListener(WinGroupListener listener) {
		this.listener = listener;
	}
	
	/**
	 * False while the intro chain runs, which blocks listener callbacks so a tap on a half-shown
	 * button does nothing.
	 */
	boolean isActive = false;
	public void init() {
		imageBg = new TfsImage(atlas.findRegion("bgtransparent"));
    	imageBg.setColor(Color.BLACK);
    	imageBg.getColor().a = 0.8f;
    	imageBg.setWidth(TfsScreen.SCREEN_W);
    	imageBg.setHeight(TfsScreen.SCREEN_H);
    	imageBg.setOrigin(TfsScreen.SCREEN_W / 2, TfsScreen.SCREEN_H / 2);
    	addActor(imageBg);
    	setWidth(TfsScreen.SCREEN_W);
		setHeight(TfsScreen.SCREEN_H);
		
		gPopup = new Group();
		gPopup.setWidth(420);
		gPopup.setHeight(350);
		gPopup.setOrigin(gPopup.getWidth()/2, gPopup.getHeight()/2);
		// Horizontally centred: with a width of 420 the left edge is SCREEN_W/2 - 210.
		gPopup.setPosition(TfsScreen.SCREEN_W / 2 - gPopup.getWidth()/2, 60);
		gPopup.setVisible(false);
		addActor(gPopup);
		
		popup_bg = new TfsImage(atlas.findRegion("poup_win"));
		popup_bg.setPosition(0, 50);
		gPopup.addActor(popup_bg);
		
		btnTieptuc = new TfsImage(atlas.findRegion("btnTieptuc", 1));
		// Both buttons are centred on the popup's midpoint at 210; Tieptuc sits at y 30, above
		// Choncua at y 0.
		btnTieptuc.setPosition(gPopup.getWidth()/2 - btnTieptuc.getWidth()/2, 30);
		gPopup.addActor(btnTieptuc);
		btnTieptuc.addListener(btnClick);
		btnTieptuc.setVisible(false);
		
		btnChoncua = new TfsImage(atlas.findRegion("btnChoncua", 1));
		btnChoncua.setPosition(gPopup.getWidth()/2 - btnChoncua.getWidth()/2, 0);
		gPopup.addActor(btnChoncua);
		btnChoncua.addListener(btnClick);
		btnChoncua.setVisible(false);
	}
	
	public void moveIn() {
		// Reset so that each new showing blocks taps again until its animation chain completes.
		isActive = false;
		gPopup.setVisible(false);
		btnTieptuc.setVisible(false);
		btnChoncua.setVisible(false);
		// The backdrop fade takes 1.5 seconds before the popup appears.
		addAction(Actions.sequence(
				Actions.alpha(0),
				Actions.alpha(0.8f, 1.5f, Interpolation.circle),
				Actions.run(new Runnable() {
					
					@Override
					public void run() {
						showPopup();
					}
				})));
	}
	
	public void showPopup() {
		gPopup.setVisible(true);
		
		// Each pop-in snaps to half size, grows back to full size in 0.2 seconds, then eases alpha
		// to 1; gPopup's origin at its centre makes it grow from the middle.
		gPopup.addAction(Actions.sequence(Actions.scaleTo(0.5f, 0.5f),
				Actions.scaleTo(1f, 1f, 0.2f),
				Actions.alpha(1f, 0.3f),
				Actions.run(new Runnable() {
					
					@Override
					public void run() {
						showTieptuc();
					}
				}))
				);
	}
	
	public void showTieptuc() {
		btnTieptuc.setVisible(true);
		btnTieptuc.addAction(Actions.sequence(Actions.scaleTo(0.5f, 0.5f),
				Actions.scaleTo(1f, 1f, 0.2f),
				Actions.alpha(1f, 0.1f),
				Actions.run(new Runnable() {
					
					@Override
					public void run() {
						showChonCua();
					}
				}))
				);
	}
	
	public void showChonCua() {
		btnChoncua.setVisible(true);
		btnChoncua.addAction(Actions.sequence(Actions.scaleTo(0.5f, 0.5f),
				Actions.scaleTo(1f, 1f, 0.2f),
				Actions.alpha(1f, 0.1f),
				Actions.run(new Runnable() {
					
					@Override
					public void run() {
						// Set only at the end of the chain, so taps count only once both buttons
						// are fully shown.
						isActive = true;
						ScreenManager.inst().getGameScreen().setTangZoro();
					}
				}))
				);
	}
	
	
	
	ClickListener btnClick = new ClickListener() {
		public boolean touchDown(InputEvent event, float x, float y,
				int pointer, int button) {
			TfsImage image = (TfsImage)event.getTarget();
			if(image == btnChoncua){
				btnChoncua.setTextureRegion(atlas.findRegion("btnChoncua", 2));
			}else if(image == btnTieptuc){
				btnTieptuc.setTextureRegion(atlas.findRegion("btnTieptuc", 2));
			}
			return super.touchDown(event, x, y, pointer, button);
		}
		
		public void touchUp(InputEvent event, float x, float y,
				int pointer, int button) {
			super.touchUp(event, x, y, pointer, button);
			TfsImage image = (TfsImage)event.getTarget();
			if(image == btnChoncua){
				// The normal frame is restored on release even when isActive blocks the callback.
				btnChoncua.setTextureRegion(atlas.findRegion("btnChoncua", 1));
				if (listener != null && isActive) {
					listener.btnWin_Choncua_Click();
				}
			}else if(image == btnTieptuc){
				btnTieptuc.setTextureRegion(atlas.findRegion("btnTieptuc", 1));
				if (listener != null && isActive) {
					listener.btnWin_Tieptuc_Click();
				}
			}
		}
	};
	
	public void moveOut() {
		// Detaches the overlay from its parent; a later moveIn resets the popup and buttons to
		// hidden before replaying the chain.
		remove();
	}
	
	public interface WinGroupListener {
		public void btnWin_Choncua_Click();
		public void btnWin_Tieptuc_Click();
	}
}
