/*
 * Runs the in-game shop screen, where five character items are sold for coins, and connects that
 * shop to the game's other screens. show() blocks until the background, shop and five player
 * atlases are loaded, then builds the header, a clipped strip of items scrolled by next/prev
 * buttons, the coin counter, sound toggles and the dialogs. A single shared ClickListener swaps
 * button frames on press and acts on release. Item, view, dialog and character groups call back
 * through the implemented listener interfaces. Purchases and settings are read from and written to
 * MyPrefs and Player_Buyed, and hide() releases the atlases that show() loaded.
 */
package tofu.ops.screen;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import kid.fw.TfsImage;

import tofu.ops.BaseScreen;
import tofu.ops.MyGame;
import tofu.ops.config.CoinUtil;
import tofu.ops.config.MyPrefs;
import tofu.ops.group.CharacterGroup;
import tofu.ops.group.LiveGroup;
import tofu.ops.group.ThongbaoGroup;
import tofu.ops.group.ThongbaoThieuTienGroup;
import tofu.ops.screen.player.Player_Buyed;
import tofu.ops.screen.sound.Assets_Sound;
import tofu.ops.shopscreen.ItemShop;
import tofu.ops.shopscreen.ViewPlayerGroup;
import tofu.ops.sms.InfoAndroid;
import tofu.ops.sms.SMSManager;

/**
 * Acts as the listener for every child group it creates, so purchase, view, dialog and character
 * events all come back to this screen.
 */
public class ShopScreen extends BaseScreen implements CharacterGroup.CharacterListener,
		ThongbaoGroup.ThongbaoGroupListener, ThongbaoThieuTienGroup.ThongbaoThieuTienGroupListener,
		ItemShop.ItemShopListener, ViewPlayerGroup.ViewShopListener {

	// SMS
	public static String SPACE_ELEMENT = " ";

	// màn hình cửa hàng
	// Background
	TextureAtlas shopScreen_atlas, menubg_atlas;
	TfsImage imageBg,btnSound,btnMusic;
	
	// ảnh chữ "cửa hàng"
	TfsImage shop, btnShop, btnBack, btnUpgrade, btnNext, btnPrev, coin, imageCoin;

	ThongbaoGroup thongbaoGroup;
	ThongbaoThieuTienGroup thongbaoThieuTienGroup;
	ViewPlayerGroup viewPlayerGroup;

	// label title
	Label title, lbCoin;
	Label.LabelStyle lbStyle, lbStyle2;

	// group items
	Table itemsTable;
	Group gItems, groupItems;
	/**
	 * Cleared while a scroll animation runs and set again when it finishes, so clicks during the
	 * 0.2 s move cannot stack up moves past the last page.
	 */
	private boolean isMoveGroup = true;

	/**
	 * Holds the items in display order; the item at index i was created with number i + 1, so a
	 * 1-based player number maps to index number - 1.
	 */
	public ItemShop[] itemShops = new ItemShop[5];

	CharacterGroup characterGroup;
	LiveGroup liveGroup;

	// Dùng cho SMS
	SMSManager smsManager;

	public ShopScreen(MyGame game) {
		super(game);
		setBackButtonActive(true);
		
		// The SMS source string is the key and the channel ID joined by SPACE_ELEMENT.
		String sourceFrom = InfoAndroid.KEY + SPACE_ELEMENT
				+ InfoAndroid.channelID;

		smsManager = new SMSManager(InfoAndroid.MaSMS, ScreenManager.inst().game.controlHandler,
				sourceFrom, InfoAndroid.getInfoAndroid(), InfoAndroid.refCode);
		
	}

	@Override
	public void show() {		
		super.show();
		game.getAssets().loadAtlas("bgr/FileMoTa.txt");
		game.getAssets().loadAtlas("shop/FileMoTa.txt");
		
		game.getAssets().loadAtlas_Player("A005");
		game.getAssets().loadAtlas_Player("A006");
		game.getAssets().loadAtlas_Player("A007");
		game.getAssets().loadAtlas_Player("A008");
		game.getAssets().loadAtlas_Player("A009");
		
		// finishLoading blocks until every queued atlas is ready, so the getAtlas calls below can
		// read them at once.
		game.getAssets().getAssetManager().finishLoading();
		
		shopScreen_atlas = game.getAssets().getAtlas_Shop();
		menubg_atlas = game.getAssets().getAtlas_Bgr();
		init();
		
		// label title
		lbStyle = new Label.LabelStyle(MyGame.font32, Color.RED);
		title = new Label("Cửa hàng", lbStyle);
		title.setWidth(300);
		title.setWrap(true);
		// An alignment value of 1 centres the text within the 300-wide label.
		title.setAlignment(1); // center
		title.setPosition(250, 430);
		stage.addActor(title);
		// The title is added but kept hidden, so only the "cuaHang" image shows as the heading.
		title.setVisible(false);

		initListItemShop();
		
		lbStyle2 = new Label.LabelStyle(MyGame.font22, Color.WHITE);
		// bảo vàng
		coin = new TfsImage((game.getAssets().getAtlas_Popup())
				.findRegion("baovang"));
		coin.setPosition(717, 432);
		coin.addListener(btnClick);
		stage.addActor(coin);
		
		// image coin
		imageCoin = new TfsImage((game.getAssets().getAtlas_Popup())
				.findRegion("bgtransparent"));
		imageCoin.setWidth(100);
		imageCoin.setHeight(100);
		stage.addActor(imageCoin);
		imageCoin.getColor().a=0;
		// Centring example: a coin at (717, 432) that is 40 by 40 has its centre at (737, 452), so
		// the hit area starts at (687, 402).
		imageCoin.setPosition(coin.getX()+coin.getWidth()/2-50, coin.getY()+coin.getHeight()/2-50);
		imageCoin.addListener(btnClick);
		
		// danh sach bao vang trong hom
		lbCoin = new Label(CoinUtil.getStringCoinFormat(1000000),
				lbStyle2);
		lbCoin.setWidth(100);
		lbCoin.setWrap(true);
		lbCoin.setColor(Color.ORANGE);
		lbCoin.setTouchable(Touchable.disabled);
		lbCoin.setAlignment(1); // center
		lbCoin.setPosition(691, 411);
		stage.addActor(lbCoin);
		// nút chuyển trang
		btnNext = new TfsImage(shopScreen_atlas.findRegion("btnNext", 1));
		btnNext.setPosition(718, 194);
		btnNext.addListener(btnClick);
		stage.addActor(btnNext);

		// The prev arrow reuses the next arrow's region, flipped horizontally. It is wrapped in a
		// new TextureRegion first so that flipping does not mirror the shared atlas region that
		// btnNext also draws.
		TextureRegion nextPrev = new TextureRegion(
				(shopScreen_atlas.findRegion("btnNext", 1)));
		nextPrev.flip(true, false);
		btnPrev = new TfsImage(nextPrev);
		btnPrev.setPosition(28, 194);
		btnPrev.addListener(btnClick);
		stage.addActor(btnPrev);
		// The strip starts at x = 0, the first page, so the prev arrow starts in its disabled
		// frame.
		disableBtnPrev();

		// thông báo
		viewPlayerGroup = new ViewPlayerGroup(shopScreen_atlas,(MyGame) game);
		viewPlayerGroup.setListener(this);

		updateCoin();
		
		initPlayer();
		
		initSoundMusic();
		
		// khởi tạo phần live
		initLiveGroup();
		
		
	}

	/**
	 * Builds the background, heading and navigation buttons, and creates both notice dialogs
	 * without adding them to the stage. It needs both atlases fields already set, so show() calls
	 * it only after loading.
	 */
	public void init() {
		// background
		imageBg = new TfsImage(menubg_atlas.findRegion("bgr"));
		stage.addActor(imageBg);
		// shop
		shop = new TfsImage(shopScreen_atlas.findRegion("cuaHang"));
		shop.setPosition(320, 375);
		stage.addActor(shop);
		// shop
		btnShop = new TfsImage(game.getAssets().getAtlas_Popup()
				.findRegion("btnShop", 1));
		btnShop.setPosition(650, 10);
		btnShop.addListener(btnClick);
		stage.addActor(btnShop);
		// The shop and upgrade buttons are added but hidden. A hidden scene2d actor is not
		// hit-tested, so their click branches only run if they are made visible.
		btnShop.setVisible(false);
		// upgrade
		btnUpgrade = new TfsImage(game.getAssets().getAtlas_Popup()
				.findRegion("btnUpgrade", 1));
		btnUpgrade.setPosition(680, 10);
		btnUpgrade.addListener(btnClick);
		stage.addActor(btnUpgrade);
		btnUpgrade.setVisible(false);
		
		btnBack = new TfsImage(game.getAssets().getAtlas_Popup()
				.findRegion("btnBack", 1));
		btnBack.setPosition(10, 10);
		btnBack.addListener(btnClick);
		stage.addActor(btnBack);

		thongbaoGroup = new ThongbaoGroup(game.getAssets().getAtlas_Popup());
		thongbaoGroup.setListener(this);
		
		thongbaoThieuTienGroup = new ThongbaoThieuTienGroup(game.getAssets()
				.getAtlas_Popup());
		thongbaoThieuTienGroup.setListener(this);
		
	}

	@Override
	public void keyBackPressed() {
		super.keyBackPressed();
	}

	public void initListItemShop() {
		itemsTable = new Table();
		itemsTable.setWidth(600);
		itemsTable.setHeight(390);
		itemsTable.setPosition(105, 70);
		itemsTable.left().bottom();
		// Clipping hides items outside the 600-wide window. Five items 150 apart span 750, so one
		// item stays off-screen at each scroll position.
		itemsTable.setClip(true);
		stage.addActor(itemsTable);

		gItems = new Group();
		gItems.setPosition(0, 0);
		itemsTable.add(gItems);

		groupItems = new Group();
		groupItems.setWidth(600);
		groupItems.setHeight(390);
		groupItems.setPosition(0, 0);
		gItems.addActor(groupItems);

		for (int i = 0; i < 5; i++) {
			itemShops[i] = new ItemShop(shopScreen_atlas, i + 1,(MyGame) game);
			itemShops[i].setPosition(i * 150, 0);
			itemShops[i].setListener(this);
			groupItems.addActor(itemShops[i]);
		}

	}

	/**
	 * Button frames follow one pattern: 1 is normal, 2 is pressed and 3 is disabled.
	 */
	public void disableBtnNext() {
		
		btnNext.setTextureRegion(shopScreen_atlas.findRegion("btnNext", 3));		
	}

	public void disableBtnPrev() {

		TextureRegion nextPrev = new TextureRegion(
				(shopScreen_atlas.findRegion("btnNext", 3)));
		nextPrev.flip(true, false);

		btnPrev.setTextureRegion(nextPrev);

	}

	public void enableBtnNext() {
		btnNext.setTextureRegion(shopScreen_atlas.findRegion("btnNext", 1));
	}

	public void enableBtnPrev() {
		TextureRegion nextPrev = new TextureRegion(
				(shopScreen_atlas.findRegion("btnNext", 1)));
		nextPrev.flip(true, false);

		btnPrev.setTextureRegion(nextPrev);
	}

	public void moveNext() {
		// There are only two positions, x = 0 and x = -150. Example: at 0, 0 / 150 = 0 > -1, so
		// the strip slides to -150; at -150 the ratio is -1 and the move is refused.
		if (isMoveGroup && groupItems.getX() / 150 > -1) {
			isMoveGroup = false;
			groupItems.addAction(Actions.sequence(
					Actions.moveTo(groupItems.getX() - 150, groupItems.getY(),
							0.2f), Actions.alpha(1, 0),
					Actions.run(new Runnable() {
						@Override
						public void run() {
							isMoveGroup = true;
							enableBtnPrev();
							// disable in end
							if ((int) (groupItems.getX() / 150) == -1) {
								disableBtnNext();
							}
						}
					})));

		}
	}

	public void movePrev() {
		// Mirrors moveNext: it is allowed only at x = -150 (ratio -1 < 0) and returns the strip to
		// 0, after which the prev arrow is disabled.
		if (isMoveGroup && groupItems.getX() / 150 < 0) {
			isMoveGroup = false;
			groupItems.addAction(Actions.sequence(
					Actions.moveTo(groupItems.getX() + 150, groupItems.getY(),
							0.2f), Actions.alpha(1, 0),
					Actions.run(new Runnable() {
						@Override
						public void run() {
							isMoveGroup = true;
							enableBtnNext();
							// disable in end
							if (groupItems.getX() / 150 == 0) {
								disableBtnPrev();
							}
						}
					})));
		}
	}

	/**
	 * Every button shares this listener and tells them apart by the event target. touchDown shows
	 * the pressed frame and touchUp restores it and performs the action, so an action waits for
	 * release, apart from the coin.
	 */
	ClickListener btnClick = new ClickListener() {
		@Override
		public boolean touchDown(InputEvent event, float x, float y,
				int pointer, int button) {

			TfsImage image = (TfsImage) event.getTarget();

			if (MyPrefs.isSound()) {
				Assets_Sound.click.play();
			}

			if (image == btnShop) {
				btnShop.setTextureRegion((shopScreen_atlas.findRegion("btnShop",
						2)));
			} else if (image == btnUpgrade) {
				btnUpgrade.setTextureRegion((shopScreen_atlas.findRegion("btnUpgrade",
						2)));
			} else if (image == btnBack) {
				btnBack.setTextureRegion((shopScreen_atlas.findRegion("btnBack",
						2)));
			} else if (image == btnNext) {
				// The pressed frame is shown only when a move is possible, so a disabled arrow
				// keeps its disabled frame.
				if (groupItems.getX() / 150 != -1 && isMoveGroup) {
					btnNext.setTextureRegion(shopScreen_atlas.findRegion(
							"btnNext", 2));
				}
			} else if (image == btnPrev) {
				if (groupItems.getX() / 150 != 0 && isMoveGroup) {
					TextureRegion nextPrev = new TextureRegion(
							(shopScreen_atlas.findRegion("btnNext", 2)));
					nextPrev.flip(true, false);

					btnPrev.setTextureRegion(nextPrev);
				}
			} else if (image == coin) {
				// Before each switch, the shopScreen field in ScreenManager is set to null.
				ScreenManager.inst().shopScreen = null;
				ScreenManager.inst().game.setScreen(ScreenManager.inst()
						.getNaptienScreen());
			}
			// Calling super keeps ClickListener tracking the press, and touchUp is only delivered
			// when touchDown returns true.
			return super.touchDown(event, x, y, pointer, button);

		}

		@Override
		public void touchUp(InputEvent event, float x, float y, int pointer,
				int button) {
			super.touchUp(event, x, y, pointer, button);

			TfsImage image = (TfsImage) event.getTarget();

			if (image == btnShop) {
				btnShop.setTextureRegion((shopScreen_atlas.findRegion("btnShop",
						1)));
				ScreenManager.inst().shopScreen = null;
				ScreenManager.inst().game.setScreen(ScreenManager.inst()
						.getShopScreen());
			}
			if (image == btnUpgrade) {
				btnUpgrade.setTextureRegion((shopScreen_atlas.findRegion("btnUpgrade",
						1)));
				ScreenManager.inst().shopScreen = null;
				ScreenManager.inst().game.setScreen(ScreenManager.inst()
						.getUpgradeScreen());
			} else if (image == btnBack) {
				btnBack.setTextureRegion((shopScreen_atlas.findRegion("btnBack",
						1)));
				ScreenManager.inst().shopScreen = null;
				ScreenManager.inst().game.setScreen(ScreenManager.inst()
						.getMapScreen());
			} else if (image == btnNext) {

				// These are the same range and lock checks as in touchDown, so the frame is
				// restored and a scroll starts only if it is allowed.
				if (groupItems.getX() / 150 != -1 && isMoveGroup) {
					btnNext.setTextureRegion(shopScreen_atlas.findRegion(
							"btnNext", 1));
					moveNext();
				}

			} else if (image == btnPrev) {
				if (groupItems.getX() / 150 != 0 && isMoveGroup) {
					TextureRegion nextPrev = new TextureRegion(
							(shopScreen_atlas.findRegion("btnNext", 1)));
					nextPrev.flip(true, false);

					btnPrev.setTextureRegion(nextPrev);
					movePrev();
				}
			} else if(image == btnSound) {
				if(MyPrefs.isSound()) {
					MyPrefs.setSound(false);
				} else MyPrefs.setSound(true);
				updateSoundMusic();
			} else if(image == btnMusic) {
				if(MyPrefs.isMusic()) {
					MyPrefs.setMusic(false);
				} else MyPrefs.setMusic(true);
				updateSoundMusic();
				
			} else if (image == coin) {
				ScreenManager.inst().shopScreen = null;
				ScreenManager.inst().game.setScreen(ScreenManager.inst()
						.getNaptienScreen());
			} else if (image == imageCoin) {
				ScreenManager.inst().shopScreen = null;
				ScreenManager.inst().game.setScreen(ScreenManager.inst()
						.getNaptienScreen());
			}
		}
	};

	/**
	 * A purchase costs 100000 coins. Example: with 250000 coins and player 3 not yet owned, the
	 * balance becomes 150000, the label updates, the player is recorded as bought and the success
	 * dialog slides in.
	 */
	@Override
	public void buyShop_BuyClick(int namePlayer) {
		
		
			if (MyPrefs.getCoin() - (100000 * 1) >= 0
					&& !Player_Buyed.isPlayer_Buyed(namePlayer)) {
				
				MyPrefs.getCoin();
				MyPrefs.setCoin(MyPrefs.getCoin() - 100000);
				updateCoin();
				
				Player_Buyed.setPlayer_Buy(namePlayer);

				stage.addActor(thongbaoGroup);
				thongbaoGroup.moveIn(namePlayer);
				
			} else {
				
				stage.addActor(thongbaoThieuTienGroup);
				thongbaoThieuTienGroup.moveIn();
			}

	}

	@Override
	public void buyShop_ViewClick(int namePlayer) {
		stage.addActor(viewPlayerGroup);
		viewPlayerGroup.moveIn(namePlayer);
	}

	public void updateCoin() {
		lbCoin.setText(CoinUtil.getStringCoinFormat((MyPrefs.getCoin())));
	}

	/**
	 * Applies the same price and ownership rule as buyShop_BuyClick for purchases started from the
	 * preview group.
	 */
	@Override
	public void buyView_BuyClick(int namePlayer) {
		if (MyPrefs.getCoin() - (100000 * 1) >= 0
				&& !Player_Buyed.isPlayer_Buyed(namePlayer)) {
			MyPrefs.getCoin();
			MyPrefs.setCoin(MyPrefs.getCoin() - 100000);
			updateCoin();
			Player_Buyed.setPlayer_Buy(namePlayer);
			stage.addActor(thongbaoGroup);
			thongbaoGroup.moveIn(namePlayer);

		} else {
			stage.addActor(thongbaoThieuTienGroup);
			thongbaoThieuTienGroup.moveIn();
		}
	}

	@Override
	public void buyView_CloseClick(int namePlayer) {

	}

	public void initPlayer() {
		characterGroup = new CharacterGroup(game.getAssets().getAtlas_icPlayer());
		characterGroup.setListener(this);
		stage.addActor(characterGroup);
	}

	@Override
	public void character_Click() {
		// Clicking the character group leads to the upgrade screen.
		ScreenManager.inst().shopScreen = null;
		ScreenManager.inst().game.setScreen(ScreenManager.inst()
		.getUpgradeScreen());
		
	}
	
	public void initSoundMusic() {
		
		// nút sound
		btnSound = new TfsImage(game.getAssets().getAtlas_Popup()
				.findRegion("btnSound", 1));
		btnSound.setPosition(655, 430);
		btnSound.addListener(btnClick);
		stage.addActor(btnSound);
		
		// nút music
		btnMusic = new TfsImage(game.getAssets().getAtlas_Popup()
				.findRegion("btnMusic", 1));
		btnMusic.setPosition(600, 430);
		btnMusic.addListener(btnClick);
		stage.addActor(btnMusic);
		
		updateSoundMusic();
	}
	
	/**
	 * Both preferences drive the same menu music, and the music check runs last, so it decides the
	 * outcome. Example: with sound on and music off, the music plays and then stops.
	 */
	public void updateSoundMusic() {
		
		if (MyPrefs.isSound()) {
			btnSound.setTextureRegion((game.getAssets().getAtlas_Popup()
					.findRegion("btnSound", 1)));
			Assets_Sound.music_menu.play();
		} else {
			btnSound.setTextureRegion((game.getAssets().getAtlas_Popup()
					.findRegion("btnSound", 2)));
			Assets_Sound.music_menu.stop();
		}
		
		if (MyPrefs.isMusic()) {
			btnMusic.setTextureRegion((game.getAssets().getAtlas_Popup()
					.findRegion("btnMusic", 1)));
			Assets_Sound.music_menu.play();
		} else {
			btnMusic.setTextureRegion((game.getAssets().getAtlas_Popup()
					.findRegion("btnMusic", 2)));
			Assets_Sound.music_menu.stop();
		}
		
	}
	
	public void initLiveGroup() {
		liveGroup = new LiveGroup();
		stage.addActor(liveGroup);
		liveGroup.setPosition(35, 327);
	}

	@Override
	public void btnThongbao_Close_Click(int namePlayer) {

		 // Closing the success dialog also disables the buy button of the item just bought.
		 // Example: player 3 maps to itemShops[2].
		 thongbaoGroup.moveOut();
		 
		 itemShops[namePlayer-1].setBuy_disable();
		 
	}

	@Override
	public void btnThongbaoThieuTien_Close_Click() {

	}

	@Override
	public void btnThongbaoThieuTien_Dongy_Click() {
		// Agreeing in the not-enough-coins dialog opens the top-up screen.
		ScreenManager.inst().shopScreen = null;
		ScreenManager.inst().game.setScreen(ScreenManager.inst()
		.getNaptienScreen());		
	}
	

	
	/**
	 * Refreshes the balance label and then switches the shortage dialog to its success state after
	 * a top-up.
	 */
	public void setNaptien_Thanhcong() {
		updateCoin();
		thongbaoThieuTienGroup.setSuccess();
	}

	public void setNaptien_Thatbai() {
		thongbaoThieuTienGroup.setFail();
	}
	
	
	/**
	 * Unloads the shop atlas and the five player atlases loaded in show(). The background atlas
	 * stays loaded.
	 */
	@Override
	public void hide() {
		super.hide();
		game.getAssets().unloadAtlas_Player("A005");
		game.getAssets().unloadAtlas_Player("A006");
		game.getAssets().unloadAtlas_Player("A007");
		game.getAssets().unloadAtlas_Player("A008");
		game.getAssets().unloadAtlas_Player("A009");
		
		game.getAssets().unloadAtlas("shop/FileMoTa.txt");
		
	}
	
}
