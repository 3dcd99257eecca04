/*
 * Shows a dimmed full-screen overlay holding a single-line text field and opens the on-screen
 * keyboard; pressing Enter removes the overlay, hides the keyboard and hands the typed text to the
 * listener. Callers build it, add it to a stage, then call setInput with an integer tag and
 * starting text. The tag comes back unchanged with the text, so one listener can tell several
 * inputs apart.
 */
package tofu.ops.group;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import kid.fw.TfsImage;
import kid.fw.TfsScreen;

import tofu.ops.MyGame;

public class TextFieldGroup extends Group {
	
	TextureAtlas atlas;
	TfsImage imageBg,inputBg;
	TextField tfInput;
	
	public TextFieldGroupListener listener;
	
	int textInput;
		
	public void setListener(TextFieldGroupListener listener){
		this.listener=listener;
	}
	
	public TextFieldGroup(TextureAtlas atlas) {
		this.atlas=atlas;
		init();
		Gdx.input.setOnscreenKeyboardVisible(true);
		Gdx.input.setCatchBackKey(true);
	
	}
	public void init(){
		imageBg=new TfsImage(atlas.findRegion("bgtransparent"));
		imageBg.setWidth(TfsScreen.SCREEN_W);
		imageBg.setHeight(TfsScreen.SCREEN_H);
		addActor(imageBg);
		imageBg.setColor(Color.BLACK);
		// Alpha is set after setColor, because setColor would otherwise overwrite it with black's
		// full opacity.
		imageBg.getColor().a=0.8f;	
		
		inputBg=new TfsImage(atlas.findRegion("inputBg"));
		inputBg.setPosition(300, 390);
		addActor(inputBg);
		
		TfsImage cursorImage=new TfsImage(atlas.findRegion("cursor"));
		Drawable cursor=new TextureRegionDrawable(cursorImage.getTextureRegion());
		tfInput=new TextField("" , new TextField.TextFieldStyle(MyGame.font22, Color.BLACK, cursor, null, null));
		// Switches the font's texture to linear filtering; that texture belongs to the shared
		// MyGame.font22, so every text drawn with that font is affected.
		tfInput.getStyle().font.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		tfInput.setPosition(310, 400);
		tfInput.setMaxLength(15);	
		tfInput.setWidth(400);
		addActor(tfInput);
	    tfInput.addListener(inputClick);
	}
	public void setInput(int textInput,String text){
		this.textInput=textInput;
		// The group must already be on a stage, since getStage() is dereferenced here.
		getStage().setKeyboardFocus(tfInput);
		tfInput.setText(text);
		// Selects the whole starting text so the first keystroke replaces it.
		tfInput.setSelection(0, tfInput.getText().length());	
	}
	public void moveOut(){
		remove();
	}
	InputListener inputClick=new InputListener() {
		
		
		@Override
		public boolean keyDown(InputEvent event, int keycode) {
			switch(keycode){
			
			case Keys.ENTER:
				moveOut();
				// The listener is called without a null check, so setListener must run first;
				// returning false leaves the key event unhandled.
				listener.TextFieldGroup_Close_Click(textInput, tfInput.getText());
				Gdx.input.setOnscreenKeyboardVisible(false);
				break;
			}
			return false;
		}
	};
	public interface TextFieldGroupListener {
		public void TextFieldGroup_Close_Click(int TypeText,String text);
	}
}
