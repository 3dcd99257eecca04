/*
 * A character stat card showing name, level badge, attack, block percentage and health, taken from
 * the character's JSON and scaled by the saved level. updatePlayer loads the character's data from
 * its own atlas each time it runs and derives the three labels through ConfigLevelPlayer.
 * changeIndexPlayer switches the card to another character and refreshes the level badge, the
 * stats and the name, in that order. The constructor leaves the name label at its default text
 * until changeIndexPlayer runs updateNamePlayer.
 */
package tofu.ops.upgradescreen;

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
import tofu.ops.group.LevelPlayerGroup;
import tofu.ops.screen.ScreenManager;
import tofu.ops.screen.player.ConfigLevelPlayer;
import tofu.ops.screen.player.NamePlayer;
import tofu.ops.util.DirectionNPM;
import tofu.ops.util.ReadJsonFile;

public class PlayerUpgrade extends Group{
	 TextureAtlas atlas;
	 TfsImage imageBg;
	 Label.LabelStyle lbStyle;
	 int namePlayer;
	 Label lb_namePlayer;
	 Label lbAttack,lbBlock,lbHealth;
	 Label lbLevelTitle;
	 LevelPlayerGroup levelPlayerGroup;
	 NPM npm;
	 NPM zozo;
	 TfsImage ic_Attack;
	 TfsImage ic_Block;
	 TfsImage ic_Health;
	 NPM luffy;
	 TfsImage btnBuy;
	 TfsImage coin;
	 Label price;

	 public PlayerUpgrade(TextureAtlas a,int nameplayer){
		  atlas = a;
		  namePlayer = nameplayer;
		  // init must run before updatePlayer, which writes into the labels it creates.
		  init();
		  setWidth( 188);
		  setHeight(298);
		  setTouchable(Touchable.childrenOnly);
		  updatePlayer();
	 }
	 public void init(){
		 imageBg = new TfsImage(atlas.findRegion("box_upgrade"));
		 imageBg.addListener(btnBuyCLick);
		 addActor(imageBg);
		 
		 lbStyle = new Label.LabelStyle(MyGame.font22, Color.WHITE);
		 
		 lb_namePlayer = new Label("Luffy", lbStyle);
		 lb_namePlayer.setWidth(150);
		 lb_namePlayer.setWrap(true);
		 lb_namePlayer.setAlignment(Align.center);
		 lb_namePlayer.setPosition(0,260);
		 addActor(lb_namePlayer);
		 
		 lbLevelTitle = new Label("L.v", lbStyle);
		 lbLevelTitle.setPosition(125,262);
		 addActor(lbLevelTitle);
		 
		 ic_Attack = new TfsImage(atlas.findRegion("ic_attack"));
		 ic_Attack.setPosition(40,65);
		 addActor(ic_Attack);
		 lbAttack= new Label("100/200", lbStyle);
		 lbAttack.setPosition(75,68);
		 addActor(lbAttack);
		 ic_Block = new TfsImage(atlas.findRegion("ic_block"));
		 ic_Block.setPosition(40,38);
		 addActor(ic_Block);
		 lbBlock= new Label("100", lbStyle);
		 lbBlock.setPosition(75,40);
		 addActor(lbBlock);
		 ic_Health = new TfsImage(atlas.findRegion("ic_health"));
		 ic_Health.setPosition(40,9);
		 addActor(ic_Health);
		 lbHealth = new Label("100/200", lbStyle);
		 lbHealth.setPosition(75,12);
		 addActor(lbHealth);
		 // The badge is handed the character id here and again in changeIndexPlayer, so it follows
		 // every switch.
		 levelPlayerGroup = new LevelPlayerGroup();
		 levelPlayerGroup.setNamePlayer(namePlayer);
		 levelPlayerGroup.setPosition(112,262);
		 addActor(levelPlayerGroup);
		 
	 }
	 public void setBuy_disable(){
		 // The upgrade card has no buy button of its own.
		 if (btnBuy != null) btnBuy.setVisible(false);
	 }
	 public void changeIndexPlayer( int nameplayer){
		 this.namePlayer = nameplayer;
		 levelPlayerGroup.setNamePlayer(nameplayer);
		 updatePlayer();
		 updateNamePlayer();
	 }
	
	public void updatePlayer() {
		// A fresh NPM is built on each call; only its base attackDamage and health are used,
		// passed through ConfigLevelPlayer to get the levelled values.
		npm = ReadJsonFile.readNPM(ScreenManager.inst().game.getAssets().getAtlas_Player(NamePlayer.getString_NamePlayer(namePlayer)), NamePlayer.getString_NamePlayer(namePlayer),
				DirectionNPM.RIGHT);
		lbAttack.setText(ConfigLevelPlayer.getAttack_Player(namePlayer,npm.character.config.attackDamage)+"");
		lbHealth.setText(ConfigLevelPlayer.getHp_Player(namePlayer, npm.character.config.health)+"");
		// Shows 100 minus ten per combo level as a percentage; for example, combo 3 gives 70%. A
		// combo above 10 would go negative.
		lbBlock.setText((100-(ConfigLevelPlayer.getCombo_Player(namePlayer)*10))+"%");
		
	} 
	 public void updateNamePlayer(){
		 lb_namePlayer.setText(NamePlayer.getTitle_NamePlayer(namePlayer));
	 }
	 /**
	  * Attached only to the background; both handlers just defer to ClickListener, so a press on
	  * the card has no effect of its own.
	  */
	 ClickListener btnBuyCLick = new ClickListener(){
		 @Override
		public boolean touchDown(InputEvent event, float x, float y,
				int pointer, int button) {
			 TfsImage img = (TfsImage)event.getTarget();
			return super.touchDown(event, x, y, pointer, button);
		}
		 @Override
		public void touchUp(InputEvent event, float x, float y, int pointer,
				int button) {
			super.touchUp(event, x, y, pointer, button);
			 TfsImage img = (TfsImage)event.getTarget();
			
		}
	 };
}
