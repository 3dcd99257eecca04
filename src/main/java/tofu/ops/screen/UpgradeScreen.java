/*
 * Builds and runs the character upgrade screen. show() loads the atlases, lays out the background,
 * buttons, a row of bought-character icons, a scrollable list of three upgrade items, a coin
 * label, an animated preview and the sound and music toggles. Choosing an icon goes through
 * changePlayerCurr_Active, which rebuilds the upgrade list and stores the 1-based slot in
 * Config.curr_indexPlayer_upgrade. Upgrade items call back into ItemUpgradePlayer_Add on success,
 * or ItemUpgrade_ThieuTien to show the not-enough-coins popup. Each path that leaves the screen
 * clears ScreenManager.inst().upgradeScreen before setScreen.
 */
package tofu.ops.screen;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import kid.fw.TfsImage;

import tofu.ops.BaseScreen;
import tofu.ops.MyGame;
import tofu.ops.character.NPM;
import tofu.ops.config.CoinUtil;
import tofu.ops.config.Config;
import tofu.ops.config.MyPrefs;
import tofu.ops.group.CharacterGroup;
import tofu.ops.group.LiveGroup;
import tofu.ops.group.ThongbaoThieuTienGroup;
import tofu.ops.screen.player.ConfigLevelPlayer;
import tofu.ops.screen.player.NamePlayer;
import tofu.ops.screen.player.Player_Buyed;
import tofu.ops.screen.sound.Assets_Sound;
import tofu.ops.sms.InfoAndroid;
import tofu.ops.sms.SMSManager;
import tofu.ops.upgradescreen.ItemCharacter;
import tofu.ops.upgradescreen.ItemUpgradePlayer;
import tofu.ops.upgradescreen.PlayerUpgrade;
import tofu.ops.upgradescreen.UpgradeSuccess;
import tofu.ops.util.DirectionNPM;
import tofu.ops.util.ReadJsonFile;
import tofu.ops.util.StateNPM;

public class UpgradeScreen extends BaseScreen implements CharacterGroup.CharacterListener, ThongbaoThieuTienGroup.ThongbaoThieuTienGroupListener, ItemCharacter.ItemCharacterListener, ItemUpgradePlayer.ItemUpgradePlayerListener{
	
	/**
	 * Separator placed between InfoAndroid.KEY and InfoAndroid.channelID when the constructor
	 * builds the publisher id for SMSManager.
	 */
	public static String SPACE_ELEMENT = " ";
	
	TextureAtlas upgradeScreen_atlas;
	TextureAtlas menubg_atlas;
	
	TfsImage imageBg;
	
	TfsImage upgrade;
	TfsImage btnUpgrade, btnShop, btnBack;
	
	CharacterGroup characterGroup;
	ThongbaoThieuTienGroup thongbaoThieuTienGroup;
	
	TfsImage btnPrev, btnNext;
	boolean isMoveNext, isMovePrev;
	
	TfsImage btnSound, btnMusic;
	
	/**
	 * Holds at most six icons. initPlayers writes one slot per bought character, and reset reads
	 * the same count back, so the bought list must not grow past six.
	 */
	ItemCharacter []players = new ItemCharacter[6] ;
	
	ScrollPane listScrollPane;
	Table listTable;
	
	Label  title, lbCoin, lbLevelTitle;
	Label.LabelStyle lbStyle, lbStyle2;
	TfsImage coin;
	TfsImage imageCoin;
	PlayerUpgrade playerUpgrade;
	LiveGroup liveGroup;
	
	NPM npm;
	SMSManager smsManager;
	
	public UpgradeScreen(final MyGame game) {
		super(game);
		this.setBackButtonActive(true);		
		String publisherId =  InfoAndroid.KEY + SPACE_ELEMENT + InfoAndroid.channelID;
		smsManager = new SMSManager(InfoAndroid.MaSMS, ScreenManager.inst().game.controlHandler, publisherId, InfoAndroid.getInfoAndroid(), InfoAndroid.refCode);
	}
	
	@Override
	public void show() {
		
		super.show();
		// The loads are only queued. finishLoading below blocks until every queued atlas is ready,
		// so the getAtlas_* calls that follow return loaded atlases.
		game.getAssets().loadAtlas("bgr/FileMoTa.txt");
		game.getAssets().loadAtlas("upgrade/FileMoTa.txt");
		// Loads one atlas per bought character, because initNhanvat later builds the preview from
		// the chosen character's atlas.
		for (int i = 0; i < Player_Buyed.getPlayer_buyed().size(); i++) {
    		game.getAssets().loadAtlas_Player(NamePlayer.getString_NamePlayer(Player_Buyed.getPlayer_buyed().get(i)));
		}
		game.getAssets().getAssetManager().finishLoading();
		upgradeScreen_atlas = game.getAssets().getAtlas_Upgrade();
		menubg_atlas = game.getAssets().getAtlas_Bgr();
		
		// Must come after the two atlas fields are assigned, because init reads menubg_atlas and
		// upgradeScreen_atlas.
		init();
		lbStyle = new Label.LabelStyle(MyGame.font32, Color.RED);
		title = new Label("Nâng cấp" , lbStyle);
		title.setWidth(300);
		title.setWrap(true);
		title.setAlignment(1);
		title.setPosition(250, 430);
		stage.addActor(title);
		title.setVisible(false);
				
		initPlayers();
		// indexOf is 0-based while the slots are 1-based, so a current player at position 0 of the
		// bought list gives slot 1.
		Config.curr_indexPlayer_upgrade = Player_Buyed.getPlayer_buyed().indexOf(ConfigLevelPlayer.getPlayerCurrent()) + 1;
		initListUpgrade(Config.curr_indexPlayer_upgrade);	
		
		lbStyle2 = new Label.LabelStyle(MyGame.font22, Color.WHITE);
		coin = new TfsImage(game.getAssets().getAtlas_Popup().findRegion("baovang"));		
		coin.setPosition(717, 432);
		coin.addListener(btnClick);
		stage.addActor(coin);	
		
		imageCoin = new TfsImage((game.getAssets().getAtlas_Popup().findRegion("bgtransparent")));
		imageCoin.setWidth(100);
		imageCoin.setHeight(100);
		stage.addActor(imageCoin);
		// Alpha 0 hides this 100x100 image, which only enlarges the tap area around the coin bag.
		// The line below centres it on the bag: the bag's centre x minus 50.
		imageCoin.getColor().a = 0 ;
		imageCoin.setPosition(coin.getX() + (coin.getWidth()/2) - 50   , coin.getY()  + (coin.getHeight()/2)- 50);
		imageCoin.addListener(btnClick);
		
		// The text set here is replaced by updateCoin a few lines below, which reads the stored
		// coin total.
		lbCoin = new Label(CoinUtil.getStringCoinFormat(1000000), lbStyle2);
		lbCoin.setWidth(100);
		lbCoin.setWrap(true);
		lbCoin.setColor(Color.ORANGE);
		lbCoin.setAlignment(1);
		lbCoin.setTouchable(Touchable.disabled);
		lbCoin.setPosition(691 , 411);
		stage.addActor(lbCoin);		
		
		updateCoin();
				
		btnShop =  new TfsImage(game.getAssets().getAtlas_Popup().findRegion("btnShop", 1));
		btnShop.setPosition(650, 10);
		btnShop.addListener(btnClick);
		stage.addActor(btnShop);
		
		playerUpgrade = new PlayerUpgrade(upgradeScreen_atlas, 1);
		playerUpgrade.setPosition(40, 70);
		stage.addActor(playerUpgrade);
		playerUpgrade.changeIndexPlayer(ConfigLevelPlayer.getPlayerCurrent());
		
		
		initNhanvat(ConfigLevelPlayer.getPlayerCurrent());	
		
		updateNhanvat(ConfigLevelPlayer.getPlayerCurrent());			
		
		initSoundMusic();
		
		// The popup is created once here but is only added to the stage when ItemUpgrade_ThieuTien
		// runs.
		thongbaoThieuTienGroup = new ThongbaoThieuTienGroup(game.getAssets().getAtlas_Popup());
		thongbaoThieuTienGroup.setListener(this);
	}
	
	public void init () {
		
		imageBg = new TfsImage(menubg_atlas.findRegion("bgr"));
		stage.addActor(imageBg);
		
		upgrade = new TfsImage(upgradeScreen_atlas.findRegion("nangCap"));		
		upgrade.setPosition(320, 375);
		stage.addActor(upgrade);
		btnUpgrade =  new TfsImage(game.getAssets().getAtlas_Popup().findRegion("btnUpgrade", 1));
		btnUpgrade.setPosition(520, 10);
		btnUpgrade.addListener(btnClick);
		stage.addActor(btnUpgrade);
		btnUpgrade.setVisible(false);
		
		btnBack =  new TfsImage(game.getAssets().getAtlas_Popup().findRegion("btnBack", 1));
		btnBack.setPosition(10, 10);
		btnBack.addListener(btnClick);
		stage.addActor(btnBack);
	}
	public void initPlayers() {
		
		for (int i = 0; i < Player_Buyed.getPlayer_buyed().size(); i++) {
			players[i] = new ItemCharacter(game.getAssets().getAtlas_icPlayer(), i + 1, Player_Buyed.getPlayer_buyed().get(i));
			players[i].setListener(this);
			players[i].setPosition(i*90 + 240, 280);
			stage.addActor(players[i]);
		}
		
	}
	
	/**
	 * Builds a new table and scroll pane on every call and adds the pane to the stage. Callers
	 * that switch characters must remove the old pane first, as changePlayerCurr_Active does.
	 */
	public void initListUpgrade(int indexPlayer) {
		
		listTable = new Table();
		listTable.top().left();
		listTable.setWidth(500);
		listTable.setHeight( 200);
		
        // An all-null style means the pane draws no background and no scroll bars.
        ScrollPane.ScrollPaneStyle scPaneStyle = new ScrollPane.ScrollPaneStyle(null, null, null, null, null);         
        listScrollPane =new ScrollPane(listTable, scPaneStyle);
        listScrollPane.setWidth(500);
        listScrollPane.setHeight(200);
        stage.addActor(listScrollPane);
        listScrollPane.setPosition(240, 72);
		
        for (int i = 0; i < 3; i++) {
        	// indexPlayer is 1-based, so slot 1 reads bought entry 0. The three items get levels
        	// 1, 2 and 3.
        	ItemUpgradePlayer itemPlayer = new ItemUpgradePlayer(upgradeScreen_atlas, Player_Buyed.getPlayer_buyed().get(indexPlayer - 1), (i+1));
        	itemPlayer.setListener(this);
        	// The negative top padding makes consecutive rows overlap by 10 units.
        	listTable.add(itemPlayer).padTop(-10).padBottom(0);
			listTable.row();
		}
		
	}
	
	@Override
	public void keyBackPressed() {
		super.keyBackPressed();
		
	}	
	
	public void updateCoin(){
		lbCoin.setText(CoinUtil.getStringCoinFormat(MyPrefs.getCoin()));
	}
	public void initPlayer() {
		characterGroup = new CharacterGroup(game.getAssets().getAtlas_icPlayer());
		characterGroup.setListener(this);
		stage.addActor(characterGroup);
	}
	
	/**
	 * Frame 3 of btnNext is the disabled look and frame 1 the enabled look.
	 */
	public void disableBtnNext() {
		btnNext.setTextureRegion(upgradeScreen_atlas.findRegion("btnNext", 3));
	}
	public void disableBtnPrev() {
		// The region is copied before flipping, so the shared atlas region used by btnNext keeps
		// its orientation and the prev button shows a mirrored arrow.
		TextureRegion nextPrev = new TextureRegion(upgradeScreen_atlas.findRegion("btnNext", 3));
		nextPrev.flip(true, false);
		btnPrev.setTextureRegion(nextPrev);				
	}
	public void enableBtnNext() {
		btnNext.setTextureRegion(upgradeScreen_atlas.findRegion("btnNext", 1));
	}
	public void enableBtnPrev() {		
		TextureRegion nextPrev = new TextureRegion(upgradeScreen_atlas.findRegion("btnNext", 1));
		nextPrev.flip(true, false);
		btnPrev.setTextureRegion(nextPrev);				
	}
	
	/**
	 * One listener serves every button and the coin images. It casts the event target to TfsImage,
	 * so it may only be attached to TfsImage actors. touchDown plays the click sound and swaps in
	 * the pressed frame 2; touchUp restores frame 1 and acts.
	 */
	ClickListener btnClick = new ClickListener() {
		@Override
		public boolean touchDown(InputEvent event, float x, float y,
				int pointer, int button) {
			TfsImage image = (TfsImage) event.getTarget();
			if (MyPrefs.isSound()) {
				Assets_Sound.click.play();
			}
      	  if (image == btnShop ) {
    		  btnShop.setTextureRegion(game.getAssets().getAtlas_Popup().findRegion("btnShop" , 2));
  		}  else if (image == btnUpgrade ) {
  			btnUpgrade.setTextureRegion(game.getAssets().getAtlas_Popup().findRegion("btnUpgrade" , 2));		
  		} else if (image == btnBack ) {
  			btnBack.setTextureRegion(game.getAssets().getAtlas_Popup().findRegion("btnBack" , 2));		
  		} 
			return super.touchDown(event, x, y, pointer, button);
		}
		@Override
		public void touchUp(InputEvent event, float x, float y, int pointer,
				int button) {
			super.touchUp(event, x, y, pointer, button);
			TfsImage image = (TfsImage) event.getTarget();
      	  if (image == btnShop ) {
  			btnShop.setTextureRegion(game.getAssets().getAtlas_Popup().findRegion("btnShop" , 1));
  			// Only the shop path unloads the upgrade atlas here; hide unloads it again when the
  			// screen is left.
  			game.getAssets().unloadAtlas("upgrade/FileMoTa.txt");
			ScreenManager.inst().upgradeScreen = null;
      	    ScreenManager.inst().game.setScreen(ScreenManager.inst().getShopScreen());
      	  }
      	  // btnUpgrade is hidden in init, so this branch runs only if the button is made visible
      	  // elsewhere.
      	  if (image == btnUpgrade ) {
	  			btnUpgrade.setTextureRegion(game.getAssets().getAtlas_Popup().findRegion("btnUpgrade" , 1));			
  			ScreenManager.inst().upgradeScreen = null;
  			ScreenManager.inst().game.setScreen(ScreenManager.inst().getUpgradeScreen());
  		} else if (image == btnBack ) {
  			btnBack.setTextureRegion(game.getAssets().getAtlas_Popup().findRegion("btnBack" , 1));		
  			ScreenManager.inst().upgradeScreen = null;
  			ScreenManager.inst().game.setScreen(ScreenManager.inst().getMapScreen());
  		} else if (image == btnSound) {
			// Flips the stored preference. updateSoundMusic then refreshes both icons and starts
			// or stops the menu music to match.
			if (MyPrefs.isSound()) {
				MyPrefs.setSound(false);
			}else {				
				MyPrefs.setSound(true);
			}			
			updateSoundMusic();
		} else if (image == btnMusic) {
			if (MyPrefs.isMusic()) {
				MyPrefs.setMusic(false);
			}else {				
				MyPrefs.setMusic(true);
			}
			updateSoundMusic();
		} else if (image == coin) {
			ScreenManager.inst().upgradeScreen = null;
			ScreenManager.inst().game.setScreen(ScreenManager.inst().getNaptienScreen());
		} else if (image == imageCoin) {
	      	  ScreenManager.inst().upgradeScreen = null;
	      	  ScreenManager.inst().game.setScreen(ScreenManager.inst().getNaptienScreen());
	      }
			
		}
	};
	
	@Override
	public void character_Click() {
	}
	
	
	/**
	 * moveNext and movePrev step the slot by one without a range check of their own.
	 * updateNext_Prev then recomputes which direction is allowed.
	 */
	public void moveNext() {
		changePlayerCurr_Active(Config.curr_indexPlayer_upgrade+1);
		updateNext_Prev();
	}
	public void movePrev() {
		changePlayerCurr_Active(Config.curr_indexPlayer_upgrade-1);
		updateNext_Prev();
		
	}
	
	public void updateNext_Prev() {
		// With slot 1, next is enabled and prev is disabled. With slot 2, next is disabled and
		// prev is enabled. Any slot of 2 or more disables next.
		if (Config.curr_indexPlayer_upgrade < 2) {
			isMoveNext = true;
			enableBtnNext();
		} else {
			isMoveNext = false;
			disableBtnNext();
		}
		
		if (Config.curr_indexPlayer_upgrade > 1) {			
			isMovePrev = true;
			enableBtnPrev();
		} else {
			isMovePrev = false;
			disableBtnPrev();
		}
	}

	@Override
	public void itemCharacter_Click(int index, int namePlayer, boolean isActive) {
		changePlayerCurr_Active(index);
		playerUpgrade.changeIndexPlayer(namePlayer);
		updateNhanvat(namePlayer);
		ConfigLevelPlayer.setPlayerCurrent(namePlayer);
	}
	
	public void changePlayerCurr_Active(int indexPlayer) {
		// Every icon is set back to open first, so that only the chosen slot ends up marked
		// active.
		reset();
		players[indexPlayer-1].setCurr_Active();
		Config.curr_indexPlayer_upgrade = indexPlayer;
		// The old table is emptied and its pane detached before the rebuild, so only one list
		// stays on the stage.
		listTable.clear();
		listScrollPane.remove();
		initListUpgrade(Config.curr_indexPlayer_upgrade);
	}

	@Override
	public void ItemUpgradePlayer_Add(int value) {
		// Refreshes the coin label from MyPrefs and the upgrade panel. Then a new UpgradeSuccess
		// actor is added on every successful upgrade.
		updateCoin();
		playerUpgrade.updatePlayer();
		UpgradeSuccess upgradeSuccess = new UpgradeSuccess(upgradeScreen_atlas);
		stage.addActor(upgradeSuccess);
		upgradeSuccess.setPosition(40, 170);
		
		if (MyPrefs.isSound()) {
			Assets_Sound.up_level.play();
		}
	}
	
	public void initSoundMusic(){
		
		btnSound =  new TfsImage(game.getAssets().getAtlas_Popup().findRegion("btnSound",1));
		btnSound.setPosition(655, 430);
		btnSound.addListener(btnClick);
		stage.addActor(btnSound);
		
		btnMusic =  new TfsImage(game.getAssets().getAtlas_Popup().findRegion("btnMusic",1));
		btnMusic.setPosition(600, 430);
		btnMusic.addListener(btnClick);
		stage.addActor(btnMusic);		
		
		updateSoundMusic();
	}	
	
	/**
	 * Only the music flag drives the music_menu track.
	 */
	public void updateSoundMusic(){	
		// Frame 1 is the on icon and frame 2 the off icon, for both buttons.
		if (MyPrefs.isSound()) {
			btnSound.setTextureRegion(game.getAssets().getAtlas_Popup().findRegion("btnSound",1));
		} else {
			btnSound.setTextureRegion(game.getAssets().getAtlas_Popup().findRegion("btnSound",2));
		}
		
		if (MyPrefs.isMusic()) {
			btnMusic.setTextureRegion(game.getAssets().getAtlas_Popup().findRegion("btnMusic",1));
			Assets_Sound.music_menu.play();
		} else {
			btnMusic.setTextureRegion(game.getAssets().getAtlas_Popup().findRegion("btnMusic",2));
			Assets_Sound.music_menu.stop();
		}
	}
	
	public void initNhanvat(int namePlayer){
		// The previous preview is removed, so a single one stays on the stage after a switch.
		if ( npm != null) npm.remove();
		// The chosen character's atlas must already be loaded; show loads the atlas of each bought
		// character before this runs. The preview faces right and starts in the standing state.
		npm = ReadJsonFile.readNPM(game.getAssets().getAtlas_Player(NamePlayer.getString_NamePlayer(namePlayer)) , NamePlayer.getString_NamePlayer(namePlayer) , DirectionNPM.RIGHT);
		npm.setPosition(130, 180);
		// The preview ignores touches so it cannot catch taps meant for the buttons.
		npm.setTouchable(Touchable.disabled);
		npm.setVisible(true);
		stage.addActor(npm);	
		npm.setChangeState(DirectionNPM.RIGHT, StateNPM.STAND);
	}
	
	public void updateNhanvat(int indexPlayer) {
		initNhanvat(indexPlayer);
	}
	
	public void initLiveGroup() {
		liveGroup = new LiveGroup();
		stage.addActor(liveGroup);
		liveGroup.setPosition(35, 327);
	}

	@Override
	public void ItemUpgrade_ThieuTien() {
		// The popup is added to the stage each time coins run short, and moveIn brings it into
		// view.
		stage.addActor(thongbaoThieuTienGroup);
		thongbaoThieuTienGroup.moveIn();
	}
	
	@Override
	public void btnThongbaoThieuTien_Close_Click() {
	}

	@Override
	public void btnThongbaoThieuTien_Dongy_Click() {
		// Confirming the popup leaves this screen for the recharge screen.
		ScreenManager.inst().upgradeScreen = null;
  		ScreenManager.inst().game.setScreen(ScreenManager.inst().getNaptienScreen());
	}
	
	public void setNaptien_Thanhcong() {
		// After a successful recharge, the coin label is refreshed before the popup is told about
		// the result.
		updateCoin();
		thongbaoThieuTienGroup.setSuccess();
	}
	
	public void setNaptien_Thatbai() {
		thongbaoThieuTienGroup.setFail();
	}
	

	public void reset() {
		for (int i = 0; i < Player_Buyed.getPlayer_buyed().size(); i++) {
			// Loops over the bought count, which matches the slots filled in initPlayers.
			players[i].setOpen();
		}
	}
	
	@Override
	public void hide() {
		super.hide();
		// Unloads a fixed list of player atlases by name, plus the upgrade atlas. The background
		// atlas loaded in show is not unloaded here.
		game.getAssets().unloadAtlas_Player("A005");
		game.getAssets().unloadAtlas_Player("A006");
		game.getAssets().unloadAtlas_Player("A007");
		game.getAssets().unloadAtlas_Player("A008");
		game.getAssets().unloadAtlas_Player("A009");		
		game.getAssets().unloadAtlas("upgrade/FileMoTa.txt");
	}
	
}
