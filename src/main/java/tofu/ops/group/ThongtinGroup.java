/*
 * Builds an information panel that shows a fixed price table over a popup background, with a close
 * button centred on the background's top-right corner. Pressing the close button plays a click
 * sound when sound is enabled and enlarges the button. Releasing it shrinks the button back, then
 * the panel removes itself and notifies the listener.
 */
package tofu.ops.group;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import kid.fw.TfsImage;

import tofu.ops.MyGame;
import tofu.ops.config.MyPrefs;
import tofu.ops.screen.sound.Assets_Sound;

public class ThongtinGroup extends Group {

	TextureAtlas atlas;
	TfsImage thongtin_bg;
	TfsImage btnClose;
	Label content;

	public ThongtinGroup(TextureAtlas atlas) {
        this.atlas = atlas;
        setWidth(560);
        setHeight(338);
        setOrigin(280, 169);
        
        thongtin_bg = new TfsImage(atlas.findRegion("popupInfo"));
        // Centres the background on x = 400 within this group.
        thongtin_bg.setX(400-thongtin_bg.getWidth()/2);
        addActor(thongtin_bg);
        
        btnClose = new TfsImage(atlas.findRegion("btnClose"));
        // Subtracting half the button width from the right edge puts the button's centre on the
        // background's edge; the y line does the same for the top edge, so the button sits on the
        // corner.
        btnClose.setX(thongtin_bg.getX() + thongtin_bg.getWidth()-btnClose.getWidth()/2);
        btnClose.setY(thongtin_bg.getY() + thongtin_bg.getHeight()-btnClose.getHeight()/2);
        // buttonClick is already non-null here because field initializers run before the
        // constructor body.
        btnClose.addListener(buttonClick);
        addActor(btnClose);
        
        setPosition(0,70);
        
        Label.LabelStyle lbStyle = new Label.LabelStyle(MyGame.font22, Color.WHITE);
		// str is declared further down but is already assigned when this runs, for the same
		// reason.
		content = new Label(""+str, lbStyle);
		content.setPosition(thongtin_bg.getX()+100, thongtin_bg.getY()+100);
		// This colour tints the style's white font, so the text draws black.
		content.setColor(0, 0, 0, 1);
		addActor(content);
	}
	
	ThongtinListener mListener;
	public void setListener(ThongtinListener listener){
		mListener = listener;
	}
	
	private String str = " Thẻ : \n 10k=200.000 Coin                       20k=440.000 Coin \n 50k=1.400.000 Coin               100k=3.000.000 Coin \n SMS : \n 10k=100.000 Coin                        15k=150.000 Coin"; 
	
	public void moveOut(){
		remove();
	}
	public void moveIn(){
	}
	
	public interface ThongtinListener{
		public void btnThongtinClose_click();
	}
	
	ClickListener buttonClick = new ClickListener() {

		@Override
		public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
			TfsImage image = (TfsImage)event.getTarget();
			if(MyPrefs.isSound()){
				Assets_Sound.click.play();
			}
			
			if(image == btnClose){
				btnClose.addAction(Actions.sequence(Actions.scaleTo(1.2f, 1.15f, 0.3f),
                        Actions.run(new Runnable() {
                            @Override
                            public void run() {
                            }
                        })));
			}
			
			// Always true, so touchUp is delivered for every press whatever the superclass would
			// decide.
			return true;
		}



		@Override
		public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
			super.touchUp(event, x, y, pointer, button);
			TfsImage image = (TfsImage)event.getTarget();
			if(image == btnClose){
				// Removal and the listener call wait until the 0.3 second shrink finishes, so the
				// release animation is still seen.
				btnClose.addAction(Actions.sequence(Actions.scaleTo(1f, 1f, 0.3f),
                        Actions.run(new Runnable() {
                            @Override
                            public void run() {
                            	remove();
                            	mListener.btnThongtinClose_click();
                            }
                        })));
			}
		}
	};
}
