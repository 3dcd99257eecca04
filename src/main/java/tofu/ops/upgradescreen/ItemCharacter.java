/*
 * A square character-select tile: a frame image with the character's small portrait laid over it.
 * Releasing a press on the portrait reports the tile's index and character to the listener and
 * marks the frame active. The frame shows btnBuy region 1 when open and region 2 when active. The
 * tile starts active when its character matches the current player, and resetting other tiles with
 * setOpen is left to the listener's owner.
 */
package tofu.ops.upgradescreen;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import kid.fw.TfsImage;

import tofu.ops.config.Config;
import tofu.ops.config.MyPrefs;
import tofu.ops.screen.player.ConfigLevelPlayer;
import tofu.ops.screen.player.NamePlayer;
import tofu.ops.screen.sound.Assets_Sound;

public class ItemCharacter extends Group{
	TfsImage imageBg;
	TfsImage imageBg2;
	TextureAtlas atlas;
	int index;
	public interface ItemCharacterListener{
		void itemCharacter_Click( int index, int namePlayer,boolean isActive);
	}
	public ItemCharacterListener listener;
	public int namePlayer;
	boolean isActive = false;
	public void setListener(ItemCharacterListener listener){
		this.listener = listener;
	}
	public ItemCharacter(TextureAtlas a,int index,int namePlayer){
		atlas = a;
		this.index = index;
		this.namePlayer = namePlayer;
		setWidth( 87);
		setHeight( 87);
		// init must follow the field assignments, since it looks up regions by namePlayer and
		// initActive reads the imageBg it creates.
		init();
		// childrenOnly lets the frame and portrait receive touches while the group's own bounds do
		// not.
		setTouchable(Touchable.childrenOnly);
	}
	public void init(){
		
		imageBg2 = new TfsImage(atlas.findRegion("btnBuy",1));
		imageBg2.addListener(btnClick);
		addActor(imageBg2);
		
		imageBg = new TfsImage( atlas.findRegion(NamePlayer.getString_NamePlayer(namePlayer)+"_small"));
		imageBg.setPosition( 12, 12);
		imageBg.addListener(btnClick);
		addActor(imageBg);
		
		initActive();
	}
	public void initActive(){
		imageBg.setTextureRegion(atlas.findRegion(NamePlayer.getString_NamePlayer(namePlayer)+"_small"));
		if(namePlayer == ConfigLevelPlayer.getPlayerCurrent()){
			setCurr_Active();
		}
	}
	public void setCurr_Active(){
		imageBg2.setTextureRegion(atlas.findRegion("btnBuy",2));
	}
	public void setOpen(){
		imageBg2.setTextureRegion(atlas.findRegion("btnBuy",1));
	}
	ClickListener btnClick = new ClickListener(){
		@Override
		public boolean touchDown(InputEvent event, float x, float y,
				int pointer, int button) {
			// Both images share this listener, so the event target tells which one was pressed.
			TfsImage img = (TfsImage)event.getTarget();
			if( MyPrefs.isSound()){
				Assets_Sound.click.play();
			}
			if ( img == imageBg){
				int  indexNPM = Config.curr_indexPlayer_upgrade;
			}
			
			return super.touchDown(event, x, y, pointer, button);
		}
		@Override
		public void touchUp(InputEvent event, float x, float y, int pointer,
				int button) {
			
			super.touchUp(event, x, y, pointer, button);
			TfsImage img = (TfsImage)event.getTarget();
			
			// Only the portrait fires the callback; a release on the bare frame does nothing
			// beyond the sound played on press.
			if ( img == imageBg){
				listener.itemCharacter_Click(index, namePlayer,isActive);
				setCurr_Active();
				
			}
		}
	};
	
}
