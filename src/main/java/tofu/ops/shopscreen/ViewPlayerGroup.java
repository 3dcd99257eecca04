/*
 * Builds a full-screen popup previewing one character for sale: a dimmed backdrop, then a panel
 * with the name, stats, price and buy and close buttons, plus the character's animated figure.
 * moveIn fills it for a character id: it replaces any previous figure, loads the new one from its
 * atlas and JSON data, and grays the buy button if that character is already bought. While the
 * popup is shown, act switches the figure between standing and rage attack every second. One click
 * listener serves both buttons, swapping their images on press and release, then closing the popup
 * or reporting a purchase through ViewShopListener.
 */
package tofu.ops.shopscreen;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import kid.fw.TfsImage;
import kid.fw.TfsScreen;

import tofu.ops.MyGame;
import tofu.ops.character.NPM;
import tofu.ops.config.CoinUtil;
import tofu.ops.config.MyPrefs;
import tofu.ops.screen.player.NamePlayer;
import tofu.ops.screen.player.Player_Buyed;
import tofu.ops.screen.sound.Assets_Sound;
import tofu.ops.util.DirectionNPM;
import tofu.ops.util.ReadJsonFile;
import tofu.ops.util.StateNPM;

public class ViewPlayerGroup extends Group {
	TfsImage		imageBg;
	TfsImage		popup_bg;
	NPM				npm;
	TfsImage		ic_attack;
	TfsImage		btnClose;
	TfsImage		btnBuy;
	TfsImage		ic_block;
	TfsImage		ic_health;
	Label			lbAttack;
	Label			lbBlock;
	Label			lbHealth;
	Label			lbCoin;
	TfsImage		coin;
	/**
	 * Animation toggle: 0 means standing, 1 means rage attack.
	 */
	int				index	= 0;
	TextureAtlas	atlas;
	Label.LabelStyle	lbStyle;
	Label			lbnamePlayer;
	
	MyGame			game;
	Group			gPopup;
	public int		namePlayer;
	/**
	 * Milliseconds of the last animation switch; moveIn resets it so the first switch comes one
	 * second after opening.
	 */
	public long startTime = 0;
	Label			lbTitleAttack;
	Label			lbTitleBlock;
	Label			lbTitleHealth;
	
	public ViewShopListener listener;
	
	public interface ViewShopListener {
		void buyView_BuyClick(int namePlayer);
		
		void buyView_CloseClick(int namePlayer);
	}
	
	public void setListener(ViewShopListener listener) {
		this.listener = listener;
	}
	
	public ViewPlayerGroup(TextureAtlas atlas, MyGame game) {
		this.atlas = atlas;
		this.game = game;
		init();
	}
	
	public void init() {
		imageBg = new TfsImage(atlas.findRegion("bgtransparent"));
		imageBg.setColor(Color.BLACK);
		imageBg.getColor().a = 0.8f;
		
		imageBg.setWidth(TfsScreen.SCREEN_W);
		imageBg.setHeight(TfsScreen.SCREEN_H);
		addActor(imageBg);
		this.setWidth(TfsScreen.SCREEN_W);
		this.setHeight(TfsScreen.SCREEN_H);
		
		gPopup = new Group();
		gPopup.setWidth(357);
		gPopup.setHeight(408);
		// Origin at the panel's centre, so any scaling or rotation of the panel happens around its
		// middle.
		gPopup.setOrigin(gPopup.getWidth() / 2f, gPopup.getHeight() / 2f);
		
		
		gPopup.setPosition(222f, 36f);
		addActor(gPopup);
		
		// setbg
		// tao bg
		popup_bg = new TfsImage(atlas.findRegion("popupBg1"));
		popup_bg.setPosition(0, 0);
		gPopup.addActor(popup_bg);
		
		// Region index 1 is the released image and index 2 the pressed one, as btnClick swaps
		// them.
		btnBuy = new TfsImage(atlas.findRegion("btnBuy2", 1));
		btnBuy.setPosition(204, 6);
		btnBuy.addListener(btnClick);
		gPopup.addActor(btnBuy);
		
		
		lbStyle = new Label.LabelStyle(MyGame.font22, Color.WHITE);

		
		lbnamePlayer = new Label("Luffy", lbStyle);
		
		lbnamePlayer.setWidth(357);
		lbnamePlayer.setWrap(true);
		lbnamePlayer.setAlignment(1); // center
		lbnamePlayer.setPosition(0, 380);
		gPopup.addActor(lbnamePlayer);
		
		ic_attack = new TfsImage(atlas.findRegion("ic_attack"));
		ic_attack.setPosition(18, 68);
		gPopup.addActor(ic_attack);
		
		lbAttack = new Label("100", lbStyle);
		lbAttack.setPosition(105, 68);
		gPopup.addActor(lbAttack);
		
		lbTitleAttack = new Label("Công:", lbStyle);
		lbTitleAttack.setPosition(55, 68);
		gPopup.addActor(lbTitleAttack);
		
		ic_block = new TfsImage(atlas.findRegion("ic_block"));
		ic_block.setPosition(18, 38);
		gPopup.addActor(ic_block);
		
		lbBlock = new Label("100%", lbStyle);
		lbBlock.setPosition(105, 38);
		gPopup.addActor(lbBlock);
		
		lbTitleBlock = new Label("Nộ:", lbStyle);
		lbTitleBlock.setPosition(55, 38);
		gPopup.addActor(lbTitleBlock);
		
		ic_health = new TfsImage(atlas.findRegion("ic_health"));
		ic_health.setPosition(18, 6);
		gPopup.addActor(ic_health);
		
		lbHealth = new Label("100", lbStyle);
		lbHealth.setPosition(105, 8);
		gPopup.addActor(lbHealth);
		
		lbTitleHealth = new Label("Máu:", lbStyle);
		lbTitleHealth.setPosition(55, 8);
		gPopup.addActor(lbTitleHealth);
		
		coin = new TfsImage(atlas.findRegion("baovang"));
		coin.setPosition(204f, 55f);
		coin.setScale(0.8f);
		gPopup.addActor(coin);
		
		lbCoin = new Label(CoinUtil.getStringCoinFormat(100000), lbStyle);
		lbCoin.setWidth(100f);
		lbCoin.setWrap(true);
		lbCoin.setColor(Color.ORANGE);
		lbCoin.setAlignment(8); // left
		lbCoin.setPosition(250f, 65f);
		gPopup.addActor(lbCoin);

		
		
		btnClose = new TfsImage(atlas.findRegion("btnClose", 1));
		btnClose.setPosition(327f, 380f);
		btnClose.addListener(btnClick);
		gPopup.addActor(btnClose);
		
	}
	
	/**
	 * Must run before the group acts, since changeState drives the figure created here.
	 */
	public void moveIn(int namePlayer) {
		this.namePlayer = namePlayer;
		startTime = System.currentTimeMillis();
		// An earlier character is removed from gPopup.
		if (npm!=null) npm.remove();
		initNhanvat();
		updateBtnBuy();
	}
	
	public void moveOut() {
		this.remove();
	}
	
	/**
	 * Flips index between 0 and 1 and applies the matching state; setAniRage_null is called before
	 * each switch to rage attack.
	 */
	public void changeState() {
		if (index<1) {
			index++;
		}
		else{
			index = 0;
		}
		if (index==0) {
			npm.setChangeState(DirectionNPM.RIGHT, StateNPM.STAND);
		}
		else if (index == 1){
			npm.animations.rage.setAniRage_null();
			npm.setChangeState(DirectionNPM.RIGHT, StateNPM.RAGE_ATTACK);
		}
	}
	
	@Override
	public void act(float delta) {
	
		super.act(delta);
		// Once a second has passed since startTime, switches the animation and restarts the count.
		if (System.currentTimeMillis()-startTime>=1000) {
			startTime = System.currentTimeMillis();
			changeState();
		}
	}
	
	public void initNhanvat() {
		// The character's string name selects both the atlas and the data given to readNPM; the
		// figure faces right and takes no touches.
		npm = ReadJsonFile.readNPM(game.getAssets().getAtlas_Player(NamePlayer.getString_NamePlayer(namePlayer)) , NamePlayer.getString_NamePlayer(namePlayer)
				, DirectionNPM.RIGHT);

		npm.setPosition(100f, 150f);
		npm.setTouchable(Touchable.disabled);

		npm.setVisible(true);
		gPopup.addActor(npm);
		npm.setChangeState(DirectionNPM.RIGHT, StateNPM.STAND);
		updateText(namePlayer, npm);
	}
	
	
	/**
	 * Fills the name, attack and health labels from the loaded figure's config.
	 */
	public void updateText(int namePlayer, NPM npm){
		
		lbnamePlayer.setText(NamePlayer.getTitle_NamePlayer(namePlayer));
		lbAttack.setText(""+npm.character.config.attackDamage);
		lbHealth.setText(""+npm.character.config.health);
	}
	
	public void setBuy_disable(boolean isBuyed) {
		if (isBuyed)
			btnBuy.setColor(Color.GRAY);
		else
			btnBuy.setColor(Color.WHITE);
	}
	
	/**
	 * isBuyed both tints the button gray and stops btnClick from acting on the buy button.
	 */
	public void updateBtnBuy() {
		//update button buy
		if (Player_Buyed.isPlayer_Buyed(namePlayer)) {
			isBuyed = true;
			setBuy_disable(true);
		}
		else{
			isBuyed = false;
			setBuy_disable(false);
		}
	}
	
	boolean isBuyed = false;
	
	ClickListener btnClick = new ClickListener() {
		
		@Override
		public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
			// The listener is attached only to btnBuy and btnClose, so the target is one of those
			// two images.
			TfsImage image = (TfsImage) event.getTarget();
			if (MyPrefs.isSound())
				Assets_Sound.click.play();
			if (image==btnClose) {
				btnClose.setTextureRegion(atlas.findRegion("btnClose", 2));
			}
			else if (image==btnBuy&&!isBuyed) {
				btnBuy.setTextureRegion(atlas.findRegion("btnBuy2", 2));
			}
		
			return super.touchDown(event, x, y, pointer, button);
		}
		
		@Override
		public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
			super.touchUp(event, x, y, pointer, button);
			TfsImage image = (TfsImage) event.getTarget();
			if (image==btnClose) {
				btnClose.setTextureRegion(atlas.findRegion("btnClose", 1));
				// Close removes the figure and then the popup itself.
				npm.remove();
				moveOut();
				
			}
			else if (image ==btnBuy&&!isBuyed) {
				btnBuy.setTextureRegion(atlas.findRegion("btnBuy2", 1));
				// Hides the popup and refreshes the button before notifying, so updateBtnBuy reads
				// the bought state as it stood before the listener runs; the listener is used
				// without a null check, so setListener must have been called.
				moveOut();
				updateBtnBuy();
				listener.buyView_BuyClick(namePlayer);
			}
		}
	};
	

}
