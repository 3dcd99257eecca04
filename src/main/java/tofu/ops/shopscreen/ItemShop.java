/*
 * Builds one shop card for a single character, a 150×290 group showing the name, the price, the
 * animated character and a buy button. One shared ClickListener serves both the background and the
 * buy button, and the event target tells them apart. A release on the button asks the
 * ItemShopListener to buy; a release on the background asks it to show the character. After each
 * buy attempt, the card checks the purchase list in MyPrefs again and greys out the button once
 * the character is owned. setListener must be called before any release, since touchUp calls the
 * listener directly.
 */
package tofu.ops.shopscreen;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Align;

import kid.fw.TfsImage;

import tofu.ops.MyGame;
import tofu.ops.character.NPM;
import tofu.ops.config.MyPrefs;
import tofu.ops.screen.player.NamePlayer;
import tofu.ops.screen.player.Player_Buyed;
import tofu.ops.screen.sound.Assets_Sound;
import tofu.ops.util.DirectionNPM;
import tofu.ops.util.ReadJsonFile;
import tofu.ops.util.StateNPM;

public class ItemShop extends Group{
		TextureAtlas atlas;
		MyGame game;
	    TfsImage imageBg;
	    Label.LabelStyle lbStyle;
	    TfsImage btnBuy;
	    TfsImage ic_Health;
	    Label lbHealth;
	    TfsImage ic_Attack;
	    Label lbAttack;
	    TfsImage ic_Block;
	    Label lbBlock;
	    Label lbnamePlayer;
	    TfsImage coin;
	    Label price;
	    NPM npm;
	    
	    int namePlayer;
	    
	    
	    public ItemShopListener listener;
	    
	    public ItemShop(TextureAtlas atlas,int namePlayer,MyGame game) {
	    	this.atlas=atlas;
	    	this.game=game;
	    	this.namePlayer=namePlayer;
	    	init();
	    	setWidth(150);
	    	setHeight(290);
	    	// childrenOnly lets touches reach the images while the group itself takes no hits.
	    	setTouchable(Touchable.childrenOnly);
		}
	    
	    
	    public void setListener(ItemShopListener listener){
	    	this.listener=listener;
	    }
	    
	    /**
	     * Once set to true, this is never reset, so the card stays in the bought state.
	     */
	    boolean isBuyed=false;
	    
	  //listener for the buy button and the item background
		ClickListener btnBuyCLick=new ClickListener(){
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				// The listener is attached only to the two images, which have no children, so the
				// target is always one of them.
				TfsImage image=(TfsImage) event.getTarget();
				if(MyPrefs.isSound()){
					Assets_Sound.click.play();
				}
				// Swaps in frame 2 of btnBuy2 as the pressed look, but only while the character is
				// not yet bought.
				if(image==btnBuy&&!isBuyed){
					btnBuy.setTextureRegion(atlas.findRegion("btnBuy2",2));
				}
				return super.touchDown(event, x, y, pointer, button);
				
			}
			
			@Override
			public void touchUp(InputEvent event, float x, float y,int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);
				TfsImage image=(TfsImage)event.getTarget();
				if(image==btnBuy){
					if(!isBuyed){
						// Restores frame 1 before notifying the listener. updateBtnBuy then greys
						// the button if the purchase was recorded.
						btnBuy.setTextureRegion(atlas.findRegion("btnBuy2",1));
						listener.buyShop_BuyClick(namePlayer);
						updateBtnBuy();
					}
				}else
				if(image==imageBg){
					listener.buyShop_ViewClick(namePlayer);
				}
				
				
			}
		};
		
	   
		public interface ItemShopListener{
			public void buyShop_BuyClick(int name);
			public void buyShop_ViewClick(int name);
		}
	    
	    /**
	     * Adds the background first so the actors added later are drawn on top of it.
	     */
	    public void init(){
	    	
	  
	    	
	    	imageBg=new TfsImage(atlas.findRegion("itemShopBg"));
	    	imageBg.addListener(btnBuyCLick);
	    	addActor(imageBg);
	    	
	    	lbStyle=new Label.LabelStyle(MyGame.font22, Color.WHITE);
	    	
	    	
	    	
	    	lbnamePlayer=new Label("Luffy", lbStyle);
	    	// Replaces the placeholder text with the title for this card's id.
	    	lbnamePlayer.setText(""+NamePlayer.getTitle_NamePlayer(namePlayer));
	    	lbnamePlayer.setWidth(150);
	    	lbnamePlayer.setWrap(true);
	    	lbnamePlayer.setAlignment(Align.center);
	    	lbnamePlayer.setPosition(0, 260);
	    	addActor(lbnamePlayer);
	    	
	    	coin=new TfsImage(atlas.findRegion("baovang"));
	    	coin.setScale(0.8f);
	    	coin.setPosition(10,50);
	    	addActor(coin);
	    	
	    	price=new Label("100.000", lbStyle);
	    	price.setWidth(100);
	    	price.setWrap(true);
	    	price.setAlignment(Align.left);
	    	price.setPosition(52,60);
	    	addActor(price);
	    	
	    	btnBuy=new TfsImage(atlas.findRegion("btnBuy2",1));
	    	btnBuy.setPosition(10, 5);
	    	btnBuy.addListener(btnBuyCLick);
	    	addActor(btnBuy);
	    	
	    	
	    	initNhanvat();
	    	// Cards for characters already owned start out disabled.
	    	updateBtnBuy();
	    	
	    }
	    /**
	     * Loads the character from JSON using the atlas named by its code string, and shows it
	     * facing right in the standing state. Because it is not touchable, touches over it fall
	     * through to the background.
	     */
	    public void initNhanvat(){
	    	npm=ReadJsonFile.readNPM(game.getAssets().getAtlas_Player(NamePlayer.getString_NamePlayer(namePlayer)),NamePlayer.getString_NamePlayer(namePlayer),DirectionNPM.RIGHT);
			npm.setPosition(70,100);
			npm.setTouchable(Touchable.disabled);
			npm.setVisible(true);
			addActor(npm);
			npm.setChangeState(DirectionNPM.RIGHT, StateNPM.STAND);
	    }
	    
	    public void setBuy_disable(){
			isBuyed=true;
			btnBuy.setColor(Color.GRAY);
		}
	    public void updateBtnBuy(){
	    	if(Player_Buyed.isPlayer_Buyed(namePlayer)){
	    		setBuy_disable();
	    	}
	    }
}
