/*
 * One upgrade row for a character's stat: icon, title, fixed price, five stars showing the saved
 * level, and an add button. If the player has at least 100000 coins, each release on the add
 * button raises the level stored in MyPrefs by one, animates the new star and the icon, deducts
 * the price and reports the new level; otherwise it reports the shortfall. The level is not
 * cached: each step reads it back from MyPrefs.
 */
package tofu.ops.upgradescreen;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Align;

import kid.fw.TfsImage;

import tofu.ops.MyGame;
import tofu.ops.config.MyPrefs;
import tofu.ops.screen.sound.Assets_Sound;

public class ItemUpgradePlayer  extends Group{
	 /**
	  * Stat ids used as indexItem; updateIC_title has branches for the first three only, so
	  * COINVALUE keeps the icon and title set in init.
	  */
	 public static final int ATTACK=1;
	 public static final int COMBO=2;
	 public static final int HEALTH=3;
	 public static final int COINVALUE=4;
	TfsImage imageBg;
	TextureAtlas atlas;
	Label.LabelStyle lbStyle;
	boolean isFull = false;

	TfsImage btnAdd;
	TfsImage icon;
	Label title,value;
	
	/**
	 * Only slots 0 to 4 are filled in init, matching the top level of 5 that checkFull treats as
	 * full.
	 */
	ItemStarUpgrade[] itemStars = new ItemStarUpgrade[8];
	int indexLevelUpgrade = 0;
	int indexPlayer;
	int indexItem;
	public interface ItemUpgradePlayerListener{
		void ItemUpgradePlayer_Add(int indexTitleItem);
		void ItemUpgrade_ThieuTien();
	}
	public ItemUpgradePlayerListener listener;
	TfsImage pricebg;
	public void setListener(ItemUpgradePlayerListener listener){
		this.listener = listener;
	}
	public ItemUpgradePlayer(TextureAtlas a,int indexPlayer,int titleItem){
		atlas = a;
		this.indexPlayer = indexPlayer;
		indexItem = titleItem;
		setWidth( 500);
		setHeight( 80);
		init();
		setTouchable(Touchable.childrenOnly);
	}

	public void init(){
		imageBg = new TfsImage( atlas.findRegion("itemUpgradeBg", 1));
		addActor(imageBg);
		
		icon = new TfsImage( atlas.findRegion("ic_attack"));
		icon.setPosition( 45, 32);
		icon.setScale(1.2f);
		icon.setTouchable(Touchable.disabled);
		addActor(icon);
		
		Label.LabelStyle lbStyle = new Label.LabelStyle( MyGame.font22 ,Color.WHITE);
		title = new Label( "Tấn công", lbStyle);
		
		title.setColor(Color.BLACK);
		title.setPosition( 80, 32);
		title.setTouchable(Touchable.disabled);
		addActor(title);
		
		
		pricebg = new TfsImage( atlas.findRegion("pricebg",2));
		pricebg.setPosition( 325, 35);
		addActor(pricebg);
		value = new Label( "100,000", lbStyle);
		value.setWidth(90);
		value.setColor(Color.ORANGE);
		value.setWrap(true);
		value.setAlignment(Align.center);
		value.setPosition(330, 35);
		value.setTouchable(Touchable.disabled);
		addActor(value);
		
		for ( int i = 0 ; i < 5 ; i ++){
			itemStars[i] = new ItemStarUpgrade(atlas);
			itemStars[i].setPosition(170+ i*28, 30);
			addActor(itemStars[i]);
		}
		
		btnAdd = new TfsImage(atlas.findRegion("btnAdd", 1));
		btnAdd.setPosition(440, 22);
		btnAdd.addListener(btnClick);
		addActor(btnAdd);
		
		
		// Stars, icon, title and the full state all come from the saved level and the item id, so
		// they are set only after every child exists.
		updateStar();
		updateIC_title(indexItem);
		checkFull();
	}
	public void checkFull(){
		int level = MyPrefs.getSkillPlayer(indexPlayer, indexItem);
		// Exact match on 5; the button turns grey and isFull makes both touch handlers skip it.
		if(level==5){
			isFull = true;
			value.setText("Đầy");
			pricebg.setColor(Color.GRAY);
			btnAdd.setTextureRegion(atlas.findRegion("btnAdd", 1));
			btnAdd.setColor(Color.GRAY);
		}
	}
	public void updateIC_title(int indexItem){
		if(indexItem == ATTACK ){
			icon.setTextureRegion(atlas.findRegion("ic_attack"));
			title.setText("attack");
		}else if( indexItem == COMBO){
			icon.setTextureRegion(atlas.findRegion("ic_block"));
			title.setText("Recover Haki");
		}else if(indexItem == HEALTH){
			icon.setTextureRegion(atlas.findRegion("ic_health"));
			title.setText("health");
		}
	}

	public void updateStar(){
		// Opens stars 0 to level-1; for example, level 3 opens the first three. A stored level
		// above 5 would step into unfilled slots.
		for ( int i = 0 ; i < MyPrefs.getSkillPlayer(indexPlayer, indexItem) ; i ++){
			itemStars[i].setOpen();
		}
	}
	public void unlockStar(){
		// Reads the level after it was raised, so level 1 animates star 0; calling it at level 0
		// would index -1.
		itemStars[MyPrefs.getSkillPlayer(indexPlayer,indexItem)-1].setUnlock();
	}
	public void update_icon(){
		icon.addAction(
				Actions.sequence(
				Actions.scaleTo(1.4f, 1.4f,0.1f),
				Actions.scaleTo(1.2f, 1.2f,0.1f),
				Actions.scaleTo(1.4f, 1.4f,0.1f),
				Actions.scaleTo(1.2f, 1.2f,0.1f))
				);
	}
	ClickListener btnClick = new ClickListener(){
		@Override
		public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
			TfsImage img = (TfsImage)event.getTarget();
			if( MyPrefs.isSound()){
				Assets_Sound.click.play();
			}
			// A full row shows no press, as its release is ignored.
			if ( img == btnAdd && !isFull){
				btnAdd.setTextureRegion(atlas.findRegion("btnAdd", 2));
			}
			
			return super.touchDown(event, x, y, pointer, button);
		}
		@Override
		public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
			
			super.touchUp(event, x, y, pointer, button);
			TfsImage img = (TfsImage)event.getTarget();
			if ( img == btnAdd && !isFull){
				btnAdd.setTextureRegion(atlas.findRegion("btnAdd", 1));
				// The price is a flat 100000 per level; a balance of exactly 100000 still buys,
				// leaving 0.
				if ( MyPrefs.getCoin() - 100000 >=0){
				// The level is saved before unlockStar and the listener call, both of which read
				// it back.
				MyPrefs.setSkillPlayer(indexPlayer, indexItem, MyPrefs.getSkillPlayer(indexPlayer, indexItem)+1);
				
				unlockStar();
					update_icon();
					MyPrefs.setCoin(MyPrefs.getCoin()-100000);
					if( listener != null){
						listener.ItemUpgradePlayer_Add( MyPrefs.getSkillPlayer(indexPlayer, indexItem));
					}
					// Once the level is 5, the row greys out and further buys are ignored.
					checkFull();
				}else{
					if ( listener != null){
						listener.ItemUpgrade_ThieuTien();
					}
				}
			}
		}
	};
}
