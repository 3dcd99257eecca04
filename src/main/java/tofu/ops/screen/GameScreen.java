/*
 * Runs one side-scrolling battle level. show() builds a world stage holding the map, a dark
 * overlay, enemies and the player, and a second stage for the controls, lives, coins and popups;
 * after that render() moves each frame through the StateScene states. The map is a chain of scenes
 * laid end to end, and curSceneX..curSceneW bound the current one. When the player's opponent list
 * empties, changeScene() moves those bounds to the next scene or, after the last scene, ends the
 * level. The popup listener callbacks save HP, unload atlases and pass control to ScreenManager,
 * so show() must run before render() or any callback.
 */
package tofu.ops.screen;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Touchpad;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import java.util.ArrayList;
import java.util.Random;

import kid.fw.TfsAnimation;
import kid.fw.TfsCreateAnimations;
import kid.fw.TfsImage;
import kid.opp.map.MapInfomation;
import kid.opp.map.MapScene;

import tofu.ops.BaseScreen;
import tofu.ops.MyGame;
import tofu.ops.character.ItemDrop;
import tofu.ops.character.NPM;
import tofu.ops.config.CoinUtil;
import tofu.ops.config.Config;
import tofu.ops.config.MyPrefs;
import tofu.ops.group.BuyLiveGroup;
import tofu.ops.group.GuideGroup;
import tofu.ops.group.LiveGroup;
import tofu.ops.group.LoseGroup;
import tofu.ops.group.PauseGroup;
import tofu.ops.group.TangZoroGroup;
import tofu.ops.group.TextItemGroup;
import tofu.ops.group.TitleGameGroup;
import tofu.ops.group.WinGroup;
import tofu.ops.screen.player.ConfigLevelPlayer;
import tofu.ops.screen.player.NamePlayer;
import tofu.ops.screen.player.Player_Buyed;
import tofu.ops.screen.sound.Assets_Sound;
import tofu.ops.sms.InfoAndroid;
import tofu.ops.sms.SMSManager;
import tofu.ops.util.DirectionNPM;
import tofu.ops.util.MyUtil;
import tofu.ops.util.ReadJsonFile;
import tofu.ops.util.StateNPM;
import tofu.ops.util.StateScene;
import tofu.ops.util.UICharacter;

/**
 * Implements the four popup listener interfaces so that the win, lose, pause and buy-lives popups
 * call back into this screen.
 */
public class GameScreen extends BaseScreen implements BuyLiveGroup.BuyLiveGroupListener,LoseGroup.LoseGroupListener, PauseGroup.PauseGroupListener,WinGroup.WinGroupListener {

	/**
	 * One listener is shared by the attack, rage and block buttons. It picks the action by
	 * comparing the event target with each button, and it ignores all input while showBlackBG is
	 * set.
	 */
	ClickListener click = new ClickListener() {
		
		@Override
		public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
			// The cast assumes this listener is attached only to TfsImage actors.
			TfsImage img = (TfsImage)event.getTarget();
			if(showBlackBG == false){
				// Attack shows its pressed texture here; touchUp puts the normal one back.
				if(img == btnAtt){
					npm.setChangeState(npm.direction, StateNPM.ATTACK);
					btnAtt.setTextureRegion(game.getAssets(), "icon/attack_ac");
				}
				else if(img == btnRage)
				{
					// Rage works only when the character has a rage animation and the gauge is
					// full.
					if(npm.animations.rage != null){
						if(ui.full_rage){
							// Outside a scene transition, oldState becomes FITTING. USER_RAGE
							// still takes movement input in render(), but no camera branch handles
							// it, so the camera stays still during the rage.
							if(oldState != StateScene.MOVE_NEXT_SCENE && oldState != StateScene.SCENE_NEXT)
								oldState = StateScene.FITTING;
							npm.setChangeState(npm.direction, StateNPM.STAND);
							stateScene = StateScene.USER_RAGE;
							npm.setChangeState(npm.direction, StateNPM.RAGE_ATTACK);
							// Emptying the gauge means the next rage needs a full refill.
							ui.resetRage();
						}
					}
				}
				else if(img == btnBlock)
				{
					// The block pose needs a block animation, but the pressed texture is shown
					// either way.
					if(npm.animations.block != null)
						npm.setChangeState(npm.direction, StateNPM.BLOCK);
					btnBlock.setTextureRegion(game.getAssets(), "icon/block_ac");
				}
			}
			// Returning true claims the touch, so scene2d then delivers touchUp for this pointer.
			return true;
		}
		
		@Override
		public void touchUp(InputEvent event, float x, float y, int pointer,int button) {
						
			TfsImage img = (TfsImage)event.getTarget();
			if(showBlackBG == false)
			{
				if(img == btnAtt){
					btnAtt.setTextureRegion(game.getAssets(), "icon/attack_nm");
				}
				else if(img == btnBlock)
				{
					// Releasing block returns the character to STAND, if it has that animation.
					if(npm.animations.stand != null)
						npm.setChangeState(npm.direction, StateNPM.STAND);
					btnBlock.setTextureRegion(game.getAssets(), "icon/block_nm");
				}
			
			}
		}
	};
	TangZoroGroup tangZoroGroup;
	public static OrthographicCamera camera;
	public TfsImage imageBlack;
	Stage stageUi;
	Group groupPlayer,groupOpp,groupUi;
	TextureAtlas atlas;
	/**
	 * Index into map.data of the scene being fought.
	 */
	int curScene = 0;
	/**
	 * perSceneX is the left edge of the previous scene. curEnemy is how many enemies were placed
	 * at once, and maxEnemy is how many are still waiting to be replaced in.
	 */
	int perSceneX = 0,curEnemy,maxEnemy;
	public static String SPACE_ELEMENT = " ";
	ArrayList<NPM> opp;
	NPM npm;
	MapInfomation map;
	TfsAnimation aniLevelUp,aniLevelUp2;
	/**
	 * curSceneX and curSceneW are the world x of the current scene's left and right edges. For
	 * scene widths 800 and 1000, scene 0 spans 0..800, and after a change curSceneX=800 and
	 * curSceneW=1800.
	 */
	public static int curSceneX = 0,curSceneW = 0;
	/**
	 * Span in which addEnemy places enemies. It is the full width for the first scene and the
	 * width minus 100 for later scenes.
	 */
	int widthCurMap;
	public static UICharacter ui;
	public static StateScene stateScene,oldState;
	TfsImage coin,nextMap,btnAtt,btnBlock,imagePause;
	public static TfsImage btnRage;
	static TextureRegion trRage_lock;
	TfsImage moveBar,moveIcon;
	public static TfsImage tBlock;
	WinGroup winGroup;
	LoseGroup loseGroup;
	PauseGroup pauseGroup;
	/**
	 * While true, render() skips the UI stage and shows the dark overlay.
	 */
	public static boolean showBlackBG;
	BuyLiveGroup buyLiveGroup;
	ArrayList<NPM> me;
	public boolean enableChange = false;
	Label lbCoin;
	TitleGameGroup titleGameGroup;
	/**
	 * Set once a boss scene is reached; changeMusic() uses it to pick the track.
	 */
	boolean mapBoss = false;
	SMSManager smsManager;

	
	/*các tham so cho viec dieu khiển*/
	 private Drawable 				touchBackground,
	 								touchKnob;
	 public MyTouchPad 				touchpad;
	 private Touchpad.TouchpadStyle	touchpadStyle;
	
	/**
	 * The world stage's camera is kept as a static OrthographicCamera. The UI stage is added to
	 * the input multiplexer so that both stages get input.
	 */
	public GameScreen(MyGame game) {
		super(game);
		camera = (OrthographicCamera)stage.getCamera();
		stageUi = new Stage(SCREEN_W, SCREEN_H,false);
		inputMultiplexer.addProcessor(stageUi);
		// The publisher id is the key and the channel id joined by SPACE_ELEMENT.
		String publisherId = InfoAndroid.KEY + SPACE_ELEMENT + InfoAndroid.channelID;
		smsManager = new SMSManager(InfoAndroid.MaSMS,ScreenManager.inst().game.controlHandler,publisherId,InfoAndroid.getInfoAndroid(),InfoAndroid.refCode);
		ScreenManager.inst().game.controlHandler.showAd(false);
	}
	
	/**
	 * Builds the movement pad from the move_bar and move_button regions. setPosition overrides the
	 * x and y given to setBounds, so the 300x200 pad sits at (0,-50), partly below the screen.
	 */
	private void setUpTouchpad() {
		touchpadStyle = new Touchpad.TouchpadStyle();
		touchBackground = new TextureRegionDrawable(game.getAssets().getAtlas().findRegion("icon/move_bar"));
		touchKnob = new TextureRegionDrawable(game.getAssets().getAtlas().findRegion("icon/move_button"));
		touchpadStyle.background = touchBackground;
		touchpadStyle.knob = touchKnob;
		touchpad = new MyTouchPad(10f, touchpadStyle);
		touchpad.setBounds(15f, 15f, 300,200 );
		touchpad.setPosition(0f, -50f);
		groupUi.addActor(touchpad);
	}
	
	/**
	 * Loads the level's JSON by a key such as "2-3" for map 2, level 3. It needs at least one
	 * scene in map.data.
	 */
	public void readMap()
	{
		String str = Config.map + "-" + Config.levelMap;
		map = ReadJsonFile.readMap(str);
		
		int sizeMap = 0,sizeMapClone = 0;
		int count = map.data.size();
		
		// Sums the widths of every scene but the last. The last one joins sizeMap unless it is a
		// boss scene, in which case it goes to sizeMapClone. For example, widths 800, 800, 600
		// with a boss last give sizeMap=1600 and sizeMapClone=600.
		for(int i = 0;i< count-1;i++)
		{
			sizeMap = sizeMap + map.data.get(i).width;
		}
		if(map.data.get(count - 1).type.equals("boss") == false)
		{
			sizeMap = sizeMap + map.data.get(count - 1).width;
		}
		else
			sizeMapClone = map.data.get(count - 1).width;
		
		MapScene mapScene = new MapScene(Config.map,game.getAssets().getAtlasMap("map"+Config.map), sizeMap,sizeMapClone);
		stage.addActor(mapScene);
		
		// The overlay is 1000 wide, black at 80% opacity. render() moves it to follow the camera.
		imageBlack = new TfsImage(game.getAssets().getAtlas_Popup().findRegion("bgtransparent"));
		imageBlack.setColor(Color.BLACK);
		imageBlack.getColor().a = 0.8f;
		imageBlack.setSize(1000, SCREEN_H);
	}
	ArrayList<ItemDrop> listItemDrops = new ArrayList<ItemDrop>();
	
	/**
	 * Order matters here: groupPlayer, me and ui must exist before getInfoCharacter(), and
	 * readMap() must run before map.data is read.
	 */
	@Override
	public void show() {
		// The flag is static and would otherwise keep its value from an earlier screen.
		showBlackBG = false;
		super.show();
		me = new ArrayList<NPM>();
		opp = new ArrayList<NPM>();
		
		groupUi = new Group();
		groupOpp = new Group();
		groupPlayer = new Group();
		
		atlas = game.getAssets().getAtlas("packer/menu.atlas");
		
		winGroup = new WinGroup(game.getAssets().getAtlas_Popup());
		winGroup.setListener(this);
		loseGroup = new LoseGroup(game.getAssets().getAtlas_Popup());
		loseGroup.setListener(this);
		pauseGroup = new PauseGroup(game.getAssets().getAtlas_Popup());
		pauseGroup.setListener(this);
		
		tBlock = new TfsImage(atlas, "icon/textBlock");
		
		nextMap = new TfsImage(atlas, "icon/nextMap");
		nextMap.setPosition(SCREEN_W - nextMap.getWidth(), 240f - nextMap.getHeight()/2);
		// The next-map arrow swings 20 px left and back every 0.6 s, and stays hidden until a
		// scene change.
		nextMap.addAction(Actions.forever(Actions.sequence(Actions.moveBy(-20, 0, 0.3f),Actions.moveBy(20, 0, 0.3f))));
		nextMap.setVisible(false);
		
		Animation aniLU = TfsCreateAnimations.getAnimationFromMultiTextures(atlas, "icon/effect", 4, 0.2f);
		Animation aniLU2 = TfsCreateAnimations.getAnimationFromMultiTextures(atlas, "icon/Upshadow", 4, 0.2f);

		 aniLevelUp = new TfsAnimation();
		 aniLevelUp.setAnimation(aniLU,false);
		 aniLevelUp.setKillAllAnimations(true);
		 
		 aniLevelUp2 = new TfsAnimation();
		 aniLevelUp2.setAnimation(aniLU2,false);
		 aniLevelUp2.setKillAllAnimations(true);
		 
		//create btnPause
		TfsImage btnPause = new TfsImage(game.getAssets().getAtlas_Popup(), "btnPause");
		btnPause.setPosition(750, 430);
		stageUi.addActor(btnPause);
		btnPause.addListener(new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				stageUi.addActor(pauseGroup);
				pauseGroup.moveIn();
				stateScene = StateScene.PAUSE_GAME;
				return true;
			}
		});
		
		// An invisible 100x100 image centred on the pause button, added after it so it sits on
		// top, makes the touch area larger than the button.
		imagePause = new TfsImage(game.getAssets().getAtlas_Popup().findRegion("bgtransparent"));
		imagePause.setWidth(100f);
		imagePause.setHeight(100f);
		stageUi.addActor(imagePause);
		imagePause.getColor().a = 0;
		imagePause.setPosition(btnPause.getX() + btnPause.getWidth()/2 - 50, btnPause.getY() + btnPause.getHeight()/2 - 50);
		imagePause.addListener(new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				stageUi.addActor(pauseGroup);
				pauseGroup.moveIn();
				stateScene = StateScene.PAUSE_GAME;
				return true;
			}
		});
		 
		ui = new UICharacter(groupUi,atlas);
		ui.setPosition(0, 320);
		
		///read map
		readMap();
		
		// Actors added later draw on top, so the order is map, then overlay, then enemies, then
		// player.
		stage.addActor(imageBlack);
		stage.addActor(groupOpp);
		stage.addActor(groupPlayer);
		stageUi.addActor(groupUi);

		/** add enemy*/
		opp = map.data.get(0).createOpp(game.getAssets());
		
		curScene = 0;
		curSceneW = map.data.get(curScene).width;
		curSceneX = 0;
		stateScene = StateScene.FITTING;
		/** add character*/
		getInfoCharacter();
		// npmCurNPM is still 0 here, and getInfoCharacter() adds one character to me.
		npm = me.get(npmCurNPM);
		npm.setVisible(true);
		
		// The player drops from y 480 to 100, the same ground height enemies land on in
		// enemyBegin.
		npm.addAction(Actions.sequence(Actions.scaleTo(0.3f, 1),Actions.moveBy(0, -380, 0.2F),Actions.scaleTo(1, 1)));
		
		/** check max show enemy*/
		if(opp.size() <= 3)
		{
			curEnemy = opp.size();
			maxEnemy = opp.size();
		}
		else
		{
			curEnemy = 3;
			maxEnemy = opp.size();
		}
		
		widthCurMap = map.data.get(0).width;
		for(int i=0;i< curEnemy;i++)
		{
			addEnemy(opp.get(i));
		}
		
		npm.setOpp(opp);

		setUpTouchpad();
		
		
		btnAtt = new TfsImage(atlas, "icon/attack_nm");
		btnAtt.setPosition(680, 10);
		btnAtt.addListener(click);
		groupUi.addActor(btnAtt);
		groupUi.addActor(nextMap);
		btnRage = new TfsImage(atlas, "icon/rage_lock");
		btnRage.setPosition(580,10);
		btnRage.addListener(click);
		groupUi.addActor(btnRage);
		trRage_lock = atlas.findRegion("icon/rage_lock");
		
		btnBlock = new TfsImage(atlas, "icon/block_nm");
		btnBlock.setPosition(700,135);
		btnBlock.addListener(click);
		groupUi.addActor(btnBlock);

		initLiveGroup();
		buyLiveGroup = new BuyLiveGroup(game.getAssets().getAtlas_Popup());
		buyLiveGroup.setListener(this);
		
		titleGameGroup = new TitleGameGroup(game.getAssets().getAtlas_Popup());
		titleGameGroup.setPosition(300f, 436);
		titleGameGroup.setMap(Config.map, Config.levelMap);
		stageUi.addActor(titleGameGroup);
		
		initCoin();
		updateCoin();
		changeMusic();
		
		tangZoroGroup = new TangZoroGroup(game.getAssets().getAtlas_Popup());
		
		// The first level opens the guide. GUIDE_SCREEN is not a fighting state, so render() keeps
		// the player standing.
		if(Config.map == 1 && Config.levelMap == 1)
		{
			stateScene = StateScene.GUIDE_SCREEN;
			GuideGroup guideGroup = new GuideGroup();
			guideGroup.create(game.getAssets().getAtlas("packer/guide/guide.atlas"));
			stageUi.addActor(guideGroup);
		}
		// With no lives left, the buy-lives popup opens and the game is paused straight away.
		if(MyPrefs.getLive() == 0)
		{
			stageUi.addActor(buyLiveGroup);
			buyLiveGroup.setAddLive();
			stateScene = StateScene.PAUSE_GAME;
		}
	}
	
	/**
	 * Picks a random x from curSceneX+500 to curSceneX+widthCurMap-1. For example, with
	 * curSceneX=800 and widthCurMap=900 the range is 1300..1699. widthCurMap must be above 500, or
	 * nextInt throws.
	 */
	private void addEnemy(NPM npmEnemy)
	{
		Random ran = new Random();
		int k = curSceneX + 500 + ran.nextInt((widthCurMap-500));
		
		/** set toa do cho boss moi xuat hien*/
		if(npmEnemy.isBoss == true)
		{
			// A boss is placed 100 px left of the span's right end instead.
			k = curSceneX + widthCurMap -100;
		}
		npmEnemy.isNPC = true;
		npmEnemy.addUi();
		// Enemies start at y 480; enemyBegin then drops them to the ground.
		npmEnemy.setPosition(k, 480);
		enemyBegin(npmEnemy);
		npmEnemy.setOpp(npm);
		groupOpp.addActor(npmEnemy);
	}
	
	/**
	 * Picks a random x across the scene and retries until it lies at least 100 px from the player.
	 * k==0 marks a retry, so a draw that lands on 0 is retried too.
	 */
	private void addEnemy2(NPM npmEnemy)
	{
		Random ran = new Random();
		int k = 0;
		while(k == 0)
		{
			k = curSceneX + ran.nextInt((widthCurMap-50));
			
			if(Math.abs(this.npm.getX() - k)<100f)
			{
				k = 0;
			}
		}
		npmEnemy.isNPC = true;
		npmEnemy.addUi();
		npmEnemy.setPosition(k, 480);
		enemyBegin(npmEnemy);
		npmEnemy.setOpp(npm);
		groupOpp.addActor(npmEnemy);
	}
	
	/**
	 * Runs every frame while the player has no opponents left. enableChange and addActorWin stop
	 * it from repeating its work.
	 */
	private void changeScene()
	{
		if(enableChange == true)
		{
			if( curScene < map.data.size()-1)
			{
				curScene++;
				opp = map.data.get(curScene).createOpp(game.getAssets());
				
				int curSizeMap = opp.size();
				
				if(map.data.get(curScene).type.equals("boss"))
				{
					mapBoss = true;
					changeMusic();
				}
				// For scenes 800 then 1000, this step leaves curSceneW=1800, perSceneX=0,
				// curSceneX=800 and widthCurMap=900.
				widthCurMap = map.data.get(curScene).width - 100;
				curSceneW += map.data.get(curScene).width;
				perSceneX = curSceneX;
				curSceneX += map.data.get(curScene-1).width;
				/** add boss vao scene */
				for(int i =0;i<opp.size();i++)
				{
					// Bosses are placed first and taken out of the count used for the
					// three-at-once limit.
					if(opp.get(i).isBoss == true)
					{
						curSizeMap--;
						addEnemy(opp.get(i));
					}
				}
				/** check max show enemy*/
				if(curSizeMap <= 3)
				{
					curEnemy = curSizeMap;
					maxEnemy = curSizeMap;
				}
				else
				{
					curEnemy = 3;
					maxEnemy = curSizeMap;
				}
				/** add other vao scene*/
				for(int i=0;i< curEnemy;i++)
				{
					addEnemy(opp.get(i));
				}
				
				npm.setOpp(opp);
				
				// MOVE_NEXT_SCENE lifts the right-edge clamp in render(), so the player can walk
				// over the old boundary.
				stateScene = StateScene.MOVE_NEXT_SCENE;
				
				nextMap.setVisible(true);
				enableChange = false;
			}
			else
			{
				if(addActorWin == false)
				{
					// Map 8, level 3 is the last level. It records its star and, after 2 s,
					// switches to the finish screen without a win popup.
					if(Config.map == 8 && Config.levelMap == 3)
					{
						MyPrefs.setStarMap(Config.map, Config.levelMap);
						addActorWin = true;
						stage.addAction(Actions.sequence(Actions.delay(2f), new Action() {
							
							@Override
							public boolean act(float delta) {
								unLoadAsset();
								ScreenManager.inst().gameScreen = null;
								ScreenManager.inst().game.setScreen(ScreenManager.inst().getFinishScreen());
								return true;
							}
						}));
						
					}else
					{
						// Any other level disables the touchpad and shows the win popup;
						// addActorWin stops it being added again on later frames.
						touchpad.setTouchable(Touchable.disabled);
						Assets_Sound.playWinBattle();
						stageUi.addActor(winGroup);
						winGroup.moveIn();
						addActorWin = true;
						ScreenManager.inst().game.controlHandler.showAd(true);
					}
				}
			}
		}
	}

	@Override
	public void render(float delta) {
		// The UI stage is updated and drawn only when the overlay is off. MyUtil.slowTime follows
		// the overlay flag.
		super.render(delta);
		if(showBlackBG)
		{
			imageBlack.setPosition(camera.position.x - 500, 0);
			imageBlack.setVisible(true);
			MyUtil.slowTime = true;
		}else
		{
			stageUi.act();
			stageUi.draw();
			imageBlack.setVisible(false);
			MyUtil.slowTime = false;
		}
		// Movement input counts only in FITTING, MOVE_NEXT_SCENE and USER_RAGE; every other state
		// forces STAND.
		if (stateScene == StateScene.FITTING||stateScene == StateScene.MOVE_NEXT_SCENE || stateScene == StateScene.USER_RAGE)
		{
			npm.checkHit();
			if(touchpad.isTouched() == false){
				npm.no_move = true;
			}else
			{
				npm.no_move = false;
				// A move starts only when the player is not attacking, raging, being hit or
				// blocking. A negative knob x moves left; zero or positive moves right.
				if(npm.state != StateNPM.ATTACK){
					if(npm.state != StateNPM.RAGE_ATTACK){
						if(npm.state != StateNPM.BE_ATTACK){
							if(npm.state != StateNPM.BLOCK){
								if (touchpad.getKnobPercentX() < 0) {
									if(npm.animations.move != null)
										npm.setChangeState(DirectionNPM.LEFT, StateNPM.MOVE);
								} else {
									if(npm.animations.move != null)
										npm.setChangeState(DirectionNPM.RIGHT, StateNPM.MOVE);
								}
							}
						}
					}
				}
			}
		}else{
			npm.setChangeState(npm.direction, StateNPM.STAND);
		}
		
		// Keeps the player 50 px inside the scene. The camera follows the player but stays between
		// curSceneX+400 and curSceneW-400. For a scene spanning 800..1800, a player at 1000 gives
		// camera 1200, at 1300 gives 1300, and at 1500 gives 1400.
		if(stateScene == StateScene.FITTING || stateScene == StateScene.LOSE_GAME)
		{
			if(npm.getX() < curSceneX+50)
			{
				npm.setX(curSceneX+50);
			}
			if(npm.getX() > curSceneW -50)
			{
				npm.setX(curSceneW -50);
			}
			if(npm.getX() <= curSceneX + 400)
			{
				camera.position.x = curSceneX + 400;
			}
			else if(npm.getX() >= curSceneW - 400)
			{
				camera.position.x = curSceneW - 400;
			}	
			else
			{
				camera.position.x = npm.getX();
			}
		}
		else if (stateScene == StateScene.MOVE_NEXT_SCENE) {
			oldState = StateScene.MOVE_NEXT_SCENE;

			if (npm.getX()  <= perSceneX + 400) {
				camera.position.x = perSceneX + 400;
			} else if (npm.getX() >= curSceneX +50) {
				stateScene = StateScene.SCENE_NEXT;
			} else {
				if(camera.position.x < npm.getX())
				{
					camera.position.x += 5f;
				}else
				{
					camera.position.x = npm.getX();
				}
				
			}
		}
		
		else if(stateScene == StateScene.SCENE_NEXT)
		{
			if(npm.getX() < curSceneX+50)
			{
				npm.setX(curSceneX+50);
			}
			oldState = StateScene.SCENE_NEXT;
			if(camera.position.x <= curSceneX + 400)
			{
				camera.position.x += 3f;
				nextMap.setVisible(false);
				
			}
			else
			{
				stateScene = StateScene.FITTING;
			}
		}
		
		
		if(npm.opps.size() == 0)
		{
			enableChange = true;
			changeScene();
		}
		
		
		
		/**
		 * NPM xuat hien thay the*/
		if(npm.opps != null && npm.opps.size() > 0)
		{
			for(int i = 0;i<npm.opps.size();i++)
			{
				if(npm.opps.get(i).character.config.health <= 0){
					dropItem(npm.opps.get(i).getX(),100,npm.opps.get(i).bar.getMaxHealth());
					
					int namePlayer = NamePlayer.getNamePlayer(npm.name);
					ConfigLevelPlayer.addExp_Player(namePlayer, npm.opps.get(i).bar.getMaxHealth()/10);
					ui.setExp(namePlayer);
					// Restarts both level-up animations from frame 0 at the player's position and
					// clears the flag so they play once.
					if(MyUtil.levelUp)
					{
						Assets_Sound.playLevelUp();
						aniLevelUp.stateTime = 0;
						aniLevelUp.setPosition(npm.getX() - aniLevelUp.getWidth()/2, npm.getY() - 20);
						groupPlayer.addActor(aniLevelUp);
						
						aniLevelUp2.stateTime = 0;
						aniLevelUp2.setPosition(npm.getX() - aniLevelUp2.getWidth()/2, npm.getY() -40);
						groupPlayer.addActor(aniLevelUp2);
						MyUtil.levelUp = false;
					}
					if(npm.opps.get(i).isBoss == false)
					{
						npm.opps.remove(i);
						// A dead non-boss is replaced from the waiting ones while any remain, and
						// maxEnemy is lowered for each one placed.
						if(curEnemy < maxEnemy)
						{
							addEnemy2(opp.get(curEnemy-1));
							maxEnemy--;
						}
					}
					else
					{
						npm.opps.remove(i);
						
					}
				}
			}
		}
		// An item is picked up when the player's x is within 15 px of it (truncated to int).
		// Pickup shows floating text 100 px above the item, applies the item to ui and npm,
		// removes it from the stage and the list, and refreshes the coin label.
		for(int i =0;i< listItemDrops.size();i++)
		{
			if((int)Math.abs(npm.getX() - listItemDrops.get(i).getX()) < 15)
			{
				TextItemGroup textItemGroup = new TextItemGroup();
				textItemGroup.setPosition(listItemDrops.get(i).getX() +10, listItemDrops.get(i).getY()  + 100);
				textItemGroup.setInit(listItemDrops.get(i).typeItem, listItemDrops.get(i).getValueItem());
				stage.addActor(textItemGroup);
				listItemDrops.get(i).change(ui,npm);
				listItemDrops.get(i).remove();
				listItemDrops.remove(i);
				updateCoin();
			}
		}
		
		// On the first frame with no hearts left, the player flickers and is removed from the
		// stage. Then the lose popup opens, a life is taken and ads are shown; addActorLose stops
		// this from repeating.
		if(!addActorLose)
		{
			if(ui.curHeart <= 0)
			{
				npm.setChangeState(npm.direction, npm.state = StateNPM.BE_ATTACK);
				npm.addAction(Actions.sequence(Actions.alpha(0.8f),Actions.delay(0.25f),Actions.alpha(0f),Actions.delay(0.25f),Actions.alpha(0.6f),
											   Actions.delay(0.1f),Actions.alpha(0f),Actions.delay(0.1f),Actions.alpha(0.4f),Actions.delay(0.1f),new Action() {
													
													@Override
													public boolean act(float delta) {
														npm.remove();
														return true;
													}
												}));
				stateScene = StateScene.LOSE_GAME;
				stageUi.addActor(loseGroup);
				loseGroup.moveIn();
				addActorLose = true;
				showBlackBG = false;
				liveGroup.subLive();
				ScreenManager.inst().game.controlHandler.showAd(true);
			}
		}
	}
	
	
	public static float getCameraX(){
		return camera.position.x;
	}

	private boolean addActorLose = false,addActorWin = false;

	/**
	 * Leaves to the menu after unloading assets. resetHp_Player() first stores the character's
	 * starting HP figure as its current HP.
	 */
	@Override
	public void btnLose_Choncua_Click() {
		offMusic();
		unLoadAsset();
		game.getAssets().unloadMap("map" + Config.map);
		resetHp_Player();
		ScreenManager.inst().gameScreen = null;
		ScreenManager.inst().game.setScreen(ScreenManager.inst().getLoadMenuScreen());
	}

	/**
	 * Restarts by clearing ScreenManager's cached game screen before asking it for one.
	 */
	@Override
	public void btnLose_Choilai_Click() {
		resetHp_Player();
		ScreenManager.inst().gameScreen = null;
		ScreenManager.inst().game.setScreen(ScreenManager.inst().getGameScreen());
	}

	@Override
	public void btnLose_Hoisinh_Click() {
		ScreenManager.inst().game.controlHandler.showAd(false);
		// The life was taken when the level was lost; a revive needs one left. With none left, the
		// buy-lives popup is shown instead.
		if(MyPrefs.getLive() > 0)
		{
			loseGroup.moveOut();
			ui.resetHeart();
			// Puts back the player actor that the death sequence removed from the stage, and
			// restores its opacity.
			groupPlayer.addActor(npm);
			addActorLose = false;
			npm.addAction(Actions.alpha(1f));
			stateScene = StateScene.FITTING;
		}else
		{
			loseGroup.moveOut();
			stageUi.addActor(buyLiveGroup);
			buyLiveGroup.setAddLive();
		}
	}

	/**
	 * Unlike the lose path, this saves the current hearts, so the damage carries over.
	 */
	@Override
	public void btnPause_Choncua_Click() {
		savePlayer_Curr();
		offMusic();
		unLoadAsset();
		game.getAssets().unloadMap("map" + Config.map);
		ScreenManager.inst().gameScreen = null;
		ScreenManager.inst().game.setScreen(ScreenManager.inst().getLoadMenuScreen());
	}

	@Override
	public void btnPause_Choilai_Click() {
		savePlayer_Curr();
		ScreenManager.inst().gameScreen = null;
		ScreenManager.inst().game.setScreen(ScreenManager.inst().getGameScreen());
	}

	@Override
	public void btnPause_Sound_Click(boolean isSound) {
	}

	@Override
	public void btnPause_Music_Click(boolean isMusic) {
		changeMusic();
	}

	/**
	 * Resumes in FITTING, whatever state was active before the pause.
	 */
	@Override
	public void btnPause_Close_Click() {
		stateScene = StateScene.FITTING;
	}
	
	/**
	 * Levels run 1..3 per map. After level 3, play goes to level 1 of the next map, which is
	 * recorded with setLevel; for example, map 2 level 3 becomes map 3 level 1.
	 */
	@Override
	public void btnWin_Choncua_Click() {
		savePlayer_Curr();
	offMusic();
	unLoadAsset();
	game.getAssets().unloadMap("map" + Config.map);
	
	if(Config.levelMap < 3)
	{
		MyPrefs.setStarMap(Config.map, Config.levelMap);
		Config.levelMap++;
	}
	else
	{
		MyPrefs.setStarMap(Config.map, Config.levelMap);
		Config.map++;
		Config.levelMap = 1;
		MyPrefs.setLevel(Config.map);
	}
	ScreenManager.inst().gameScreen = null;
	ScreenManager.inst().game.setScreen(ScreenManager.inst().getLoadMenuScreen());
		
	}


	/**
	 * Advances the same way as btnWin_Choncua_Click but opens the map-loading screen. The map
	 * atlas is unloaded only when the map number changes.
	 */
	@Override
	public void btnWin_Tieptuc_Click() {
		savePlayer_Curr();
		unLoadAsset();
		if(Config.levelMap < 3)
		{
			MyPrefs.setStarMap(Config.map, Config.levelMap);
			Config.levelMap++;
		}
		else
		{
			MyPrefs.setStarMap(Config.map, Config.levelMap);
			game.getAssets().unloadMap("map" + Config.map);
			Config.map++;
			Config.levelMap = 1;
			MyPrefs.setLevel(Config.map);
		}
		ScreenManager.inst().gameScreen = null;
		ScreenManager.inst().game.setScreen(ScreenManager.inst().getLoadMapScreen());
	}
	
	/**
	 * With music enabled, only the track that fits mapBoss plays, and it loops; with music off,
	 * both tracks are stopped.
	 */
	public void changeMusic(){
		//chỉ cho nhạc chạy khi stage ko phai boss
		if(MyPrefs.isMusic() && mapBoss == false)
		{
			if(!Assets_Sound.battle.isPlaying())
			{
				Assets_Sound.battle.play();
				Assets_Sound.battle.setLooping(true);
			}
		}
		else
		{
			if(Assets_Sound.battle.isPlaying())
				Assets_Sound.battle.stop();
		}
		//chỉ cho nhạc chạy khi stage la boss
		if(MyPrefs.isMusic() && mapBoss == true)
		{
			if(!Assets_Sound.boss_battle.isPlaying())
			{
				Assets_Sound.boss_battle.play();
				Assets_Sound.boss_battle.setLooping(true);
			}
		}
		else
		{
			Assets_Sound.boss_battle.stop();
		}
	}
	
	/**
	 * tao live
	 */
	LiveGroup liveGroup;
	/**
	 * Places the lives counter on the UI stage at (35,327).
	 */
	public void initLiveGroup(){
		
		liveGroup = new LiveGroup();
		liveGroup.setX(35);
		liveGroup.setY(327);
		stageUi.addActor(liveGroup);
		
	}

	/**
	 * The purchase is handed to controlHandler; setBuyLiveSuccess and setBuyLiveFail update the
	 * popup and the lives label.
	 */
	@Override
	public void btnBuyLive_Gui_Click() {
		ScreenManager.inst().game.controlHandler.buyLife_ClickPurchased();
	}
	
	public void setBuyLiveSuccess(){
		buyLiveGroup.setSuccess();
		liveGroup.updateLabelLive();
	}
	
	public void setBuyLiveFail(){
		buyLiveGroup.setFail();
		liveGroup.updateLabelLive();
	}

	/**
	 * If a life is now available, the player is revived as in btnLose_Hoisinh_Click; otherwise
	 * play returns to the menu.
	 */
	@Override
	public void btnBuyLive_Close_Click() {
		if(MyPrefs.getLive() > 0)
		{
			ui.resetHeart();
			groupPlayer.addActor(npm);
			addActorLose = false;
			npm.addAction(Actions.alpha(1f));
			stateScene = StateScene.FITTING;
		}else
		{
			offMusic();
			unLoadAsset();
			game.getAssets().unloadMap("map" + Config.map);
			ScreenManager.inst().gameScreen = null;
			ScreenManager.inst().game.setScreen(ScreenManager.inst().getLoadMenuScreen());
		}
	}
	/**do item xuat hien xuong*/
	public void dropItem(float x,float y,int value){
		Random r = new Random();
		if(r.nextInt(100) < 30)
		{
			ItemDrop itemDrop = new ItemDrop(atlas,value);
			itemDrop.setPosition(x, y);
			listItemDrops.add(itemDrop);
			stage.addActor(itemDrop);
		}
	}
	
	/**
	 * gioi thieu quai vat xuat hien
	 */
	public void enemyBegin(final NPM pNpm)
	{
		// Squashes the enemy to 0.3 width, drops it to y 100 in 0.2 s and restores its scale. Only
		// then is checkCollision switched on, so the enemy does not collide while falling.
		pNpm.addAction(Actions.sequence(Actions.scaleTo(0.3f, 1f) ,Actions.moveTo(pNpm.getX(), 100.0f, 0.2f),
									Actions.scaleTo(1f, 1f), new Action() {
										
										@Override
										public boolean act(float delta) {
											pNpm.checkCollision = true;
											return true;
										}
									}));
	}
	/**
	 * gioi thieu npm xuat hien
	 */
	public void addActionBegin(final NPM pNpm)
	{
		// Moves the actor to y 480, squashes it, moves it by its own x and 100, then restores its
		// scale.
		pNpm.addAction(Actions.sequence(Actions.moveTo(pNpm.getX(), 480.0f),Actions.scaleTo(0.3f, 1f) ,Actions.moveBy(pNpm.getX(), 100.0f, 0.2f),
									Actions.scaleTo(1f, 1f)));
	}
	/**
	 * Releases the atlas of every bot in every scene, the guide atlas on the first level and the
	 * menu atlas. Callers unload the map atlas themselves where needed.
	 */
	public void unLoadAsset()
	{
		for(int i = 0;i<map.data.size();i++)
		{
			for(int j = 0;j<map.data.get(i).bots.size();j++)
			{
				game.getAssets().unloadAtlas_Player(map.data.get(i).bots.get(j).name);
			}
		}
		if(Config.map == 1 && Config.levelMap == 1)
		{
			game.getAssets().unloadAtlas("packer/guide/guide.atlas");
		}
		
		game.getAssets().unloadAtlas("packer/menu.atlas");
	}
	
	public  void offMusic(){
		if(Assets_Sound.battle.isPlaying())
		{
			Assets_Sound.battle.stop();
		}
		if(Assets_Sound.boss_battle.isPlaying())
		{
			Assets_Sound.boss_battle.stop();
		}
	}

	/**
	 * Static, so it can be called without this instance; the null check covers calls made before
	 * show() creates the button.
	 */
	public static void resetBtnRage()
	{
		if(btnRage != null)
			btnRage.setTextureRegion(trRage_lock);
	}
	
	
	/***********************
	 * 
	 * 
	 * khu vuc danh cho chon nhan vat
	 */
		ArrayList<Integer> idPlayerBuyed;
		int npmCurNPM;
		
		/**
		 * Cycles through the bought characters and wraps to 0; with three bought, the index goes
		 * 0, 1, 2, 0.
		 */
		public int getCurNpmNext(){
			if(npmCurNPM < idPlayerBuyed.size()-1){
				npmCurNPM++;
			}
			else
				npmCurNPM = 0;
			return npmCurNPM;
		}
		
		/**
		 * Builds the current character hidden at (100,480); show() then reveals it and drops it
		 * in.
		 */
		public void getInfoCharacter() {
			//Lay ve array id player da mua
			idPlayerBuyed = 	Player_Buyed.getPlayer_buyed();
				String namePlayer = NamePlayer.getString_NamePlayer(ConfigLevelPlayer.getPlayerCurrent());
				NPM npm = ReadJsonFile.readNPM(game.getAssets().getAtlas_Player(namePlayer), namePlayer,DirectionNPM.RIGHT);
				npm.createEffect(atlas);
				npm.setPosition(100, 480);
				npm.setVisible(false);
			
				me.add(npm);
				groupPlayer.addActor(npm);
			//Init UI
				ui.init(ConfigLevelPlayer.getHp_Player(ConfigLevelPlayer.getPlayerCurrent(), npm.character.config.health), npm.character.config.specialBarValue);
			
				ui.showIcon(NamePlayer.getString_NamePlayer(ConfigLevelPlayer.getPlayerCurrent()));
				ui.setExp(ConfigLevelPlayer.getPlayerCurrent());
				// A saved current HP of 0 leaves the hearts at the value ui.init set; any other
				// value replaces it.
				if(ConfigLevelPlayer.getHp_Player_Curr(ConfigLevelPlayer.getPlayerCurrent()) != 0)
				{
					ui.setHeartBegin(ConfigLevelPlayer.getHp_Player_Curr(ConfigLevelPlayer.getPlayerCurrent()));
				}
				ui.levelPlayerGroup.setNamePlayer(ConfigLevelPlayer.getPlayerCurrent());
		}
		public void initCoin()
		{
			 Label.LabelStyle lbStyle2 = new Label.LabelStyle(MyGame.font22, Color.WHITE);

			coin = new TfsImage(game.getAssets().getAtlas_Popup().findRegion("baovang"));
			coin.setPosition(697, 432);
			stageUi.addActor(coin);
			
			// The first text is overwritten by updateCoin(), which show() calls right after. An
			// alignment of 1 centres the text.
			lbCoin = new Label(CoinUtil.getStringCoinFormat(1000000), lbStyle2);
			
			lbCoin.setWidth(100);
			lbCoin.setWrap(true);
			lbCoin.setColor(Color.ORANGE);
			lbCoin.setAlignment(1);
			lbCoin.setPosition(671, 411);
			stageUi.addActor(lbCoin);
		}
		
		public void updateCoin()
		{
			lbCoin.setText(CoinUtil.getStringCoinFormat(MyPrefs.getCoin())+"");
		}
		
		/**
		 * Saves the player's current hearts so they carry over to the next screen.
		 */
		public void savePlayer_Curr(){
			ConfigLevelPlayer.saveHp_Player(NamePlayer.getNamePlayer(npm.name), ui.curHeart);
		}
		
		public void savePlayer_Curr(int namePlayer,int heart){
			ConfigLevelPlayer.saveHp_Player(namePlayer, heart);
		}
		
		public void resetHp_Player(){
			ConfigLevelPlayer.saveHp_Player(NamePlayer.getNamePlayer(npm.name), ConfigLevelPlayer.getHp_Player(NamePlayer.getNamePlayer(npm.name), npm.character.config.health));
		}
		
		/**
		 * Gives character A007 once, on map 2 level 3, if it is not already owned, and shows its
		 * popup.
		 */
		public void setTangZoro()
		{
			if(!Player_Buyed.isPlayer_Buyed(NamePlayer.A007))
			{
				if(Config.map == 2 && Config.levelMap == 3){
					Player_Buyed.setPlayer_Buy(NamePlayer.A007);
					stageUi.addActor(tangZoroGroup);
				}
			}
		}
}
