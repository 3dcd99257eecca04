/*
 * A playable fight level that runs across the scenes of a map file, with a second stage for UI
 * that does not scroll with the world camera. show loads the level and character atlases, builds
 * the two playable characters (one visible at a time) and the first scene's enemies, and wires the
 * buttons, touchpad and popups. Each render frame drives the active character from the touchpad,
 * keeps it and the camera inside the current scene, clears defeated enemies with experience and
 * item drops, and moves on to the next scene once no enemies remain. The static stateScene is
 * shared state: the pause, lose and scene-change paths set it and render reads it. The popup
 * callbacks either resume play or replace this screen through ScreenManager.
 */
package tofu.ops.test;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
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

import tofu.ops.BaseScreen;
import tofu.ops.MyGame;
import tofu.ops.character.ItemDrop;
import tofu.ops.character.NPM;
import tofu.ops.config.Config;
import tofu.ops.config.MyPrefs;
import tofu.ops.group.BuyLiveGroup;
import tofu.ops.group.LiveGroup;
import tofu.ops.group.LoseGroup;
import tofu.ops.group.PauseGroup;
import tofu.ops.group.WinGroup;
import tofu.ops.screen.LoadMapScreen;
import tofu.ops.screen.MyTouchPad;
import tofu.ops.screen.ScreenManager;
import tofu.ops.screen.player.ConfigLevelPlayer;
import tofu.ops.screen.player.NamePlayer;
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
 * Registers itself as listener of the four popups, so their buttons call back into the
 * btn..._Click methods below.
 */
public class TestScreen extends BaseScreen implements
		BuyLiveGroup.BuyLiveGroupListener, LoseGroup.LoseGroupListener, PauseGroup.PauseGroupListener, WinGroup.WinGroupListener {
	// :::: Camera ::::
	public static OrthographicCamera camera;
	/**
	 * FITTING keeps the camera fitted to the character inside the current scene. MOVE_NEXT_SCENE
	 * and SCENE_NEXT pan toward the next scene. PAUSE_GAME, LOSE_GAME, SCENE_NEXT and USER_RAGE
	 * hold the character in STAND.
	 */
	public static StateScene stateScene;

	public static UICharacter ui;
	public static String SPACE_ELEMENT = " ";
	/**
	 * Set by the rage press; while true, click ignores every other press, and render copies it
	 * into the overlay's visibility each frame.
	 */
	public static boolean showBlackBG = false;
	/**
	 * curSceneX is the world x of the current scene's left edge and curSceneW its right edge, the
	 * sum of widths up to and including it: with widths 800 and 1000, scene 1 gives 800 and 1800.
	 */
	public static int curSceneX = 0, curSceneW = 0;

	TfsAnimation aniLevelUp;
	TextureAtlas atlas;
	TfsImage btnAtt, btnRage, btnBlock, btnSound, btnMusic, moveIcon, moveBar;
	BuyLiveGroup buyLiveGroup;
	Group groupOpp, groupPlayer, groupUi;
	LiveGroup liveGroup;
	LoseGroup loseGroup;
	MapInfomation map;
	NPM luffy, zoro, npm;
	PauseGroup pauseGroup;
	WinGroup winGroup;
	/**
	 * One listener shared by the attack, rage, block, sound and music buttons; it tells them apart
	 * by comparing the touched actor with each field.
	 */
	ClickListener click = new ClickListener() {
		@Override
		public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
			// The cast holds because this listener is attached only to TfsImage buttons.
			TfsImage img = ((TfsImage) event.getTarget());
			if(showBlackBG == false) {
				if(img == btnAtt) {
					npm.setChangeState(npm.direction, StateNPM.ATTACK);
					btnAtt.setTextureRegion(game.getAssets(), "attack_ac");
				} else if(img == btnRage) {
					// Rage fires only when the character has a rage animation and the rage bar is
					// full; resetRage empties the bar for the next use.
					if(npm.animations.rage != null && ui.full_rage == true) {
						showBlackBG = true;
						npm.setChangeState(npm.direction, StateNPM.RAGE_ATTACK);
						ui.resetRage();
						btnRage.setTextureRegion(game.getAssets(), "rage_ac");
					}
				} else if(img == btnBlock) {
					// The pressed image shows even when the character has no block animation and
					// so cannot enter BLOCK.
					if (npm.animations.block != null) 
						npm.setChangeState(npm.direction, StateNPM.BLOCK);
					btnBlock.setTextureRegion(game.getAssets(), "block_ac");
				} else if (img == btnSound) {
					if (MyPrefs.isSound())
						MyPrefs.setSound(false);
					else
						MyPrefs.setSound(true);
					
					// Redraws both icons and starts or stops the music to match the new setting.
					updateSoundMusic();
				} else if (img == btnMusic) {
					if (MyPrefs.isMusic())
						MyPrefs.setMusic(false);
					else
						MyPrefs.setMusic(true);
					
					updateSoundMusic();
				}
			}
			// Returning true claims the touch, so this listener also receives the matching
			// touchUp.
			return true;
		}
		
		@Override
		public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
			TfsImage img = ((TfsImage) event.getTarget());
			// The rage press itself turns the overlay on, so its release is not held back by it.
			if(showBlackBG == false || img == btnRage) {
				if(img == btnAtt) {
					btnAtt.setTextureRegion(game.getAssets(), "attack_nm");
				} else if(img == btnRage) {
					btnRage.setTextureRegion(game.getAssets(), "rage_nm");
				} else if(img == btnBlock) {
					// Releasing block drops the character back to STAND.
					if (npm.animations.stand != null) 
						npm.setChangeState(npm.direction, StateNPM.STAND);
					
					btnBlock.setTextureRegion(game.getAssets(), "block_nm");
				}
			}
		}
	};
	/**
	 * Both playable characters; npm points at whichever one is active.
	 */
	ArrayList<NPM> me;
	int curScene = 0;

	// :::: LIST NPM  :::: 
	ArrayList<String> nameEnemy;
	ArrayList<NPM> opp;
	/**
	 * Left edge of the scene just cleared, used to hold the camera while the character walks into
	 * the new scene.
	 */
	int perSceneX = 0;
	public TfsImage imageBlack;
	
	/**
	 * render raises it when the character's enemy list is empty; changeScene lowers it after
	 * advancing.
	 */
	public boolean enableChange = false;
	/**
	 * Each flag makes sure its popup is added only once; revival clears the lose flag for the next
	 * loss.
	 */
	private boolean addActorLose = false, addActorWin = false;
	
	ArrayList<ItemDrop> listItemDrops = new ArrayList<ItemDrop>();
	private Drawable touchBackground;

	private Drawable touchKnob;

	public MyTouchPad touchpad;

	private Touchpad.TouchpadStyle touchpadStyle;

	Stage stageUi;
	
	// :::: SMS ::::
	SMSManager smsManager;

	/**
	 * The UI stage has its own camera, so the buttons stay put while the world camera scrolls.
	 */
	public TestScreen(MyGame game) {
		super(game);
		// :::: Camera ::::
		camera = (OrthographicCamera) stage.getCamera();
		stageUi = new Stage(SCREEN_W, SCREEN_H, false);
		
		// Without this processor the UI buttons would never receive touches.
		inputMultiplexer.addProcessor(stageUi);
		
		// The publisher id is the key and channel joined by a single space.
		String _publisherId = InfoAndroid.KEY + SPACE_ELEMENT + InfoAndroid.channelID;
		smsManager = new SMSManager(InfoAndroid.MaSMS, ScreenManager.inst().game.controlHandler, _publisherId,
				InfoAndroid.getInfoAndroid(), InfoAndroid.refCode);
		
	}
	
	private void setUpTouchpad() {
		touchpadStyle = new Touchpad.TouchpadStyle();
		touchBackground = new TextureRegionDrawable(game.getAssets().getAtlas().findRegion("move_bar"));
		touchKnob = new TextureRegionDrawable(game.getAssets().getAtlas().findRegion("move_button"));
		touchpadStyle.background = touchBackground;
		touchpadStyle.knob = touchKnob;
		touchpad = new MyTouchPad(10, touchpadStyle);
		touchpad.setBounds(15, 15, 300, 200);
		// This call overrides the position from setBounds and keeps the 300 by 200 size, putting
		// the pad at (0, -50).
		touchpad.setPosition(0, -50);
		groupUi.addActor(touchpad);
	}
	
	/**
	 * The map file name is "<map>-<levelMap>", so map 2 level 3 reads "2-3".
	 */
	public void readMap() {
		String str = Config.map + "-" + Config.levelMap;
		map = ReadJsonFile.readMap(str);
		// :::: setup maxMap ::::
		int maxMap = 0;
		int m = map.data.size();
		for(int i = 0; i < m - 1; i++)
			maxMap += map.data.get(i).width;
		
		if(!map.data.get(m - 1).type.equals("boss")) {
			maxMap += map.data.get(m - 1).width;
		}
		
		// The rage overlay: black at 80% opacity over the whole UI stage.
		imageBlack = new TfsImage(game.getAssets().getAtlas_Popup().findRegion("bgtransparent"));
		imageBlack.setColor(Color.BLACK);
		imageBlack.getColor().a = 0.8f;
		imageBlack.setWidth(SCREEN_W);
		imageBlack.setHeight(SCREEN_H);
	}

	@Override
	public void show() {
		super.show();
		// :::: LOAD ATLAS :::: what this screen and the screens its buttons open draw: its two
		// characters, the level as LoadMapScreen queues it, and the menu screen atlas.
		// The level is loaded first, so the guard in loadAtlas_Player queues no atlas twice.
		LoadMapScreen.loadMapAssets(game);
		game.getAssets().getAssetManager().finishLoading();
		game.getAssets().loadAtlas_Player("A005");
		game.getAssets().loadAtlas_Player("A007");
		game.getAssets().loadAtlas("menuScreen/FileMoTa.txt");
		// Blocks until every queued atlas is ready, since the getAtlas and getAtlas_Player calls
		// below read them at once.
		game.getAssets().getAssetManager().finishLoading();
		// :::: INIT MEDIATOR ::::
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
		
		// Seven level-up frames at 0.1 s each, 0.7 s in all.
		Animation aniLU = TfsCreateAnimations.getAnimationFromMultiTextures(atlas, "icon/levelup", 7, 0.1f);
		aniLevelUp = new TfsAnimation();
		aniLevelUp.setAnimation(aniLU, false);
		aniLevelUp.setKillAllAnimations(true);
		
		// :::: setup pause ::::
		TfsImage btnPause = new TfsImage(game.getAssets().getAtlas_Popup(), "btnPause");
		btnPause.setPosition(750, 430);
		stageUi.addActor(btnPause);
		// Pausing adds and slides in the popup, and PAUSE_GAME makes render hold the character in
		// STAND until btnPause_Close_Click sets FITTING again.
		btnPause.addListener(new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				stageUi.addActor(pauseGroup);
				pauseGroup.moveIn();
				
				stateScene = StateScene.PAUSE_GAME;
				
				return true;
			}
		});

		ui = new UICharacter(groupUi, atlas);
		ui.setPosition(0, 330);
		// :::: switch between the two characters ::::
		ui.addListener(new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				if(npm.name.equals("A005")) {
					npm.setVisible(false);
					zoro.setX(npm.getX());
					npm = zoro;
					for (int i = 0; i < opp.size(); i++) {
						opp.get(i).setOpp(npm);
					}
					npm.setOpp(opp);
					npm.setVisible(true);
					addActionBegin(npm);
				} else {
					npm.setVisible(false);
					luffy.setX(npm.getX());
					npm = luffy;
					npm.setOpp(opp);
					npm.setVisible(true);
					for (int i = 0; i < opp.size(); i++) {
						opp.get(i).setOpp(npm);
					}
					addActionBegin(npm);
				}
				return true;
			}
		});
		
		// :::: LOAD MAP :::
		readMap();

		stage.addActor(groupOpp);
		stage.addActor(groupPlayer);
		stageUi.addActor(groupUi);
		stageUi.addActor(imageBlack);
		// :::: AUDIO ::::
		initSoundMusic();
		
		// :::: LOAD OPP 
		opp = map.data.get(0).createOpp(game.getAssets());
		curScene = 0;
		// Scene 0 spans x 0 to its own width.
		curSceneW = map.data.get(curScene).width;
		curSceneX = 0;
		stateScene = StateScene.FITTING;
		// :::: CHARACTER :::: //
		luffy = ReadJsonFile.readNPM(game.getAssets().getAtlas_Player("A005"), "A005", DirectionNPM.RIGHT);
		// Both characters start hidden at y 480; the entry drop of 380 brings the shown one down
		// to y 100.
		luffy.setPosition(100, 480);
		luffy.setVisible(false);
		me.add(luffy);
		groupPlayer.addActor(luffy);
		// The health and rage bars are set from this character's config only.
		ui.init(luffy.character.config.health, luffy.character.config.specialBarValue);
		zoro = ReadJsonFile.readNPM(game.getAssets().getAtlas_Player("A007"), "A007", DirectionNPM.RIGHT);
		zoro.setPosition(100, 480);
		zoro.setVisible(false);
		me.add(zoro);
		groupPlayer.addActor(zoro);
		// :::: SET NPM's ACTION :::: //
		npm = luffy;
		
		ui.setExp(NamePlayer.A005);
		
		npm.setVisible(true);
		// Squeezes x scale to 0.3, drops 380 over 0.2 s and restores the scale; addActionBegin
		// repeats this for later swaps.
		npm.addAction(Actions.sequence(Actions.scaleTo(0.3f, 1), Actions.moveBy(0, -380, 0.2f), Actions.scaleTo(1, 1)));
		
		for(int i = 0; i < opp.size(); i++) {
			opp.get(i).isNPC = true;
			// The health bar that hits and defeats update, as GameScreen gives its enemies.
			opp.get(i).addUi();
			// Enemies line up 50 apart starting at x 500.
			opp.get(i).setPosition(i*50 + 500, 100);
			opp.get(i).setOpp(npm);
			groupOpp.addActor(opp.get(i));
		}
		npm.setOpp(opp);
		

		// :::::::::::::::: SETUP TOUCH_PAD ::::::::::::::::::::::::::
		setUpTouchpad();
		// ::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::
		
		btnAtt = new TfsImage(atlas, "attack_nm");
		btnAtt.setPosition(680, 10);
		btnAtt.addListener(click);
		groupUi.addActor(btnAtt);
		
		btnRage = new TfsImage(atlas, "rage_nm");
		btnRage.setPosition(585, 10);
		btnRage.addListener(click);
		groupUi.addActor(btnRage);
		
		btnBlock = new TfsImage(atlas, "block_nm");
		btnBlock.setPosition(700, 130);
		btnBlock.addListener(click);
		groupUi.addActor(btnBlock);
		
		// :::: load Live ::::
		initLiveGroup();
		buyLiveGroup = new BuyLiveGroup(game.getAssets().getAtlas_Popup());
		buyLiveGroup.setListener(this);
	}
	
	/**
	 * Advances to the next scene or, after the last, shows the win popup once. With widths 800,
	 * 1000, 600, leaving scene 0 gives curSceneW 1800, perSceneX 0, curSceneX 800, and enemies at
	 * 800 + 900 − i·50, so 1700, 1650 and on.
	 */
	private void changeScene() {
		if (enableChange) {
			if (curScene < map.data.size() - 1) {
				curScene++;
				// :::: load opp next scene ::::
				opp = map.data.get(curScene).createOpp(game.getAssets());
				// Entering a boss scene switches to the boss track.
				if (map.data.get(curScene).type.equals("boss")) {
					changeMusic();
				}

				int posEnemy = map.data.get(curScene).width - 100;

				curSceneW += map.data.get(curScene).width;
				perSceneX = curSceneX;
				curSceneX += map.data.get(curScene - 1).width;

				for (int i = 0; i < opp.size(); i++) {
					opp.get(i).isNPC = true;
					opp.get(i).addUi();
					opp.get(i).setPosition(curSceneX + posEnemy - i * 50, 100);
					opp.get(i).setOpp(npm);
					groupOpp.addActor(opp.get(i));
				}

				npm.setOpp(opp);

				// ::::: move camera to next scene ::::

				stateScene = StateScene.MOVE_NEXT_SCENE;
				enableChange = false;
			} else {
				if (!addActorWin) {
					stageUi.addActor(winGroup);
					winGroup.moveIn();
					
					addActorWin = true;
				}
			}
		}
	}

	@Override
	public void render(float delta) {
		// The UI stage is acted and drawn after the base screen's render, so it appears on top.
		super.render(delta);
		stageUi.act();
		stageUi.draw();
		
		imageBlack.setVisible(showBlackBG);
		// :::: scene state ::::
		if(stateScene == StateScene.SCENE_NEXT || stateScene == StateScene.PAUSE_GAME 
				|| stateScene == StateScene.LOSE_GAME || stateScene == StateScene.USER_RAGE) {
			npm.setChangeState(npm.direction, StateNPM.STAND);
		} else {
			// :::: all fun here ::::
			npm.checkHit();
			
			if(touchpad.isTouched() == false) {
				npm.no_move = true;
			} else {
				npm.no_move = false;
			
				// Movement never interrupts an attack, rage, hit reaction or block. A knob at
				// exactly 0 counts as right.
				if (npm.state != StateNPM.ATTACK && npm.state != StateNPM.RAGE_ATTACK 
					&& npm.state != StateNPM.BE_ATTACK && npm.state != StateNPM.BLOCK) {
					if (touchpad.getKnobPercentX() < 0) {
						if (npm.animations.move != null)
							npm.setChangeState(DirectionNPM.LEFT, StateNPM.MOVE);
					} else {
						if (npm.animations.move != null)
							npm.setChangeState(DirectionNPM.RIGHT, StateNPM.MOVE);
					}
				}
			}
		}
		
		// :::: camera state ::::
		if(stateScene != StateScene.FITTING && stateScene != StateScene.LOSE_GAME) {
			if(stateScene == StateScene.MOVE_NEXT_SCENE) {
				// The camera holds at perSceneX + 400 until the character passes that point, then
				// follows it; once the character reaches curSceneX + 50, panning hands over to
				// SCENE_NEXT.
				if(npm.getX() <= perSceneX + 400) {
					camera.position.x = perSceneX + 400;
				} else if(npm.getX() >= curSceneX + 50) {
					stateScene = StateScene.SCENE_NEXT;
				} else
					camera.position.x = npm.getX();
			} else if(stateScene == StateScene.SCENE_NEXT) {
				// Pans 3 units per frame, with the character held in STAND, until the camera
				// passes curSceneX + 400, then play resumes in FITTING.
				if(camera.position.x <= curSceneX + 400) {
					camera.position.x += 3;
				} else {
					stateScene = StateScene.FITTING;
				}
			}
		} else {
			// The character stays within [curSceneX + 50, curSceneW − 50] and the camera within
			// [curSceneX + 400, curSceneW − 400]: for scene 800 to 1800, a character at 820 moves
			// to 850 and one at 1700 leaves the camera at 1400.
			if(npm.getX() < curSceneX + 50)
				npm.setX(curSceneX + 50);
			if(npm.getX() > curSceneW - 50)
				npm.setX(curSceneW - 50);
			if(npm.getX() <= curSceneX + 400) {
				camera.position.x = curSceneX + 400;
			} else if(npm.getX() >= curSceneW - 400) {
				camera.position.x = curSceneW - 400;
			} else
				camera.position.x = npm.getX();
		}
		// :::: check next scene ::::
		if(npm.opps.size() == 0) {
			enableChange = true;
			changeScene();
		}
		
		// :::: CHECK LIVE OPP :::: //
		if(npm.opps != null && npm.opps.size() > 0) {
			for(int i = 0; i < npm.opps.size(); i++) {
				if(npm.opps.get(i).character.config.health <= 0) {
					dropItem(npm.opps.get(i).getX(), npm.opps.get(i).getY(), npm.opps.get(i).bar.getMaxHealth());
					
					int namePlayer = -1;
					if (npm.name.equals("A005"))
						namePlayer = NamePlayer.A005;
					else
						namePlayer = NamePlayer.A007;
					
					ConfigLevelPlayer.addExp_Player(namePlayer, npm.opps.get(i).bar.getMaxHealth() / 10);
					ui.setExp(namePlayer);
					
					if (MyUtil.levelUp) {
						// stateTime 0 restarts the level-up animation, placed centred above the
						// character; the flag is lowered so it plays once per level-up.
						aniLevelUp.stateTime = 0;
						aniLevelUp.setPosition(npm.getX() - aniLevelUp.getWidth() / 2, npm.getY() - 20);
						groupPlayer.addActor(aniLevelUp);
						MyUtil.levelUp = false;
					}
					
					npm.opps.remove(i);
				}
			}
		}
		// :::: ITEM DROP :::: //
		for(int i = 0; i < listItemDrops.size(); i++) {
			// Picked up when the horizontal distance truncates below 10: 9.9 becomes 9 and is
			// taken, 10.0 is not.
			if((int) Math.abs(npm.getX() - listItemDrops.get(i).getX()) < 10) {
				listItemDrops.get(i).remove();
				listItemDrops.remove(i);
			}
		}
		
		// :::: check lose ::::
		if (!addActorLose && ui.curHeart <= 0) {
			// Assigns BE_ATTACK to state and passes that same value on.
			npm.setChangeState(npm.direction,npm.state = StateNPM.BE_ATTACK);
			npm.addAction(
					Actions.sequence(
							Actions.alpha(0.8f), 
							Actions.delay(0.25f), Actions.alpha(0f), 
							Actions.delay(0.25f), Actions.alpha(0.6f), 
							Actions.delay(0.1f),  Actions.alpha(0f), 
							Actions.delay(0.1f), Actions.alpha(0.4f),
							Actions.delay(0.1f), 
							new Action() {
								@Override
								public boolean act(float delta) {
									// Revival adds the character back to groupPlayer and restores
									// alpha 1.
									npm.remove();
									return true;
								}
							}
					)
					
			);
			stateScene = StateScene.LOSE_GAME;
			stageUi.addActor(loseGroup);
			loseGroup.moveIn();
			addActorLose = true;
			liveGroup.subLive();
		}
		
	}
	
	/**
	 * Static, so other classes can read the world camera's x without a reference to this screen.
	 */
	public static float getCameraX() {
		return camera.position.x;
	}
	
	@Override
	public void btnLose_Choncua_Click() {
		// The cached game screen is dropped before the level select screen opens.
		ScreenManager.inst().gameScreen = null;
		ScreenManager.inst().game.setScreen(ScreenManager.inst().getSelectLevelScreen());
	}

	@Override
	public void btnLose_Choilai_Click() {
		ScreenManager.inst().gameScreen = null;
		ScreenManager.inst().game.setScreen(ScreenManager.inst().getGameScreen());
	}

	@Override
	public void btnLose_Hoisinh_Click() {
		// Revival needs a stored life; the life was taken when the level was lost. It puts the
		// player back into its group, restores full opacity and resumes play. With no lives left,
		// the buy-life popup is shown instead.
		if(MyPrefs.getLive() > 0) {
			loseGroup.moveOut();
			// :::: reset ui ::::
			ui.resetHeart();
			// :::: add npm ::::
			groupPlayer.addActor(npm);
			// :::: change state addActorLose ::::
			addActorLose = false;
			// :::: change state npm ::::
			npm.addAction(Actions.alpha(1));
			// :::: change state scene #FITTING ::::
			stateScene = StateScene.FITTING;
		}
		else {
			loseGroup.moveOut();
			stageUi.addActor(buyLiveGroup);
			buyLiveGroup.setAddLive();
		}
	}
	
	// :::: pause ::::
	@Override
	public void btnPause_Choncua_Click() {
		// :::: load level map ::::
		ScreenManager.inst().gameScreen = null;
		ScreenManager.inst().game.setScreen(ScreenManager.inst().getSelectLevelScreen());
	}
	
	@Override
	public void btnPause_Sound_Click(boolean isSound) {
	}
	
	@Override
	public void btnPause_Music_Click(boolean isMusic) {
	}
	
	@Override
	public void btnPause_Choilai_Click() {
		// :::: restart scene map ::::
		ScreenManager.inst().gameScreen = null;
		ScreenManager.inst().game.setScreen(ScreenManager.inst().getGameScreen());
	}
	
	@Override
	public void btnPause_Close_Click() {
		// Resumes play by returning to FITTING, which ends the forced STAND in render.
		stateScene = StateScene.FITTING;
	}
	
	// :::: win ::::
	@Override
	public void btnWin_Choncua_Click() {
		// :::: go to select level ::::
		if(Config.levelMap < 3) {
			// :::: set Star level ::::
			MyPrefs.setStarMap(Config.map, Config.levelMap);
			// :::: up next level map ::::
			Config.levelMap += 1;
		} else {
			MyPrefs.setStarMap(Config.map, Config.levelMap);
			Config.map += 1;
			Config.levelMap = 1;
			MyPrefs.setLevel(Config.map);
		}
		
		ScreenManager.inst().gameScreen = null;
		ScreenManager.inst().game.setScreen(ScreenManager.inst().getSelectLevelScreen());
	}
	
	/**
	 * Same progression as btnWin_Choncua_Click, but it reopens the game screen on the next level
	 * instead of level select.
	 */
	@Override
	public void btnWin_Tieptuc_Click() {
		// :::: load next level map with level ::::
		if(Config.levelMap < 3) {
			// :::: set Star level ::::
			MyPrefs.setStarMap(Config.map, Config.levelMap);
			// :::: up next level map ::::
			Config.levelMap += 1;
		} else {
			MyPrefs.setStarMap(Config.map, Config.levelMap);
			Config.map += 1;
			Config.levelMap = 1;
			MyPrefs.setLevel(Config.map);
		}
		
		ScreenManager.inst().gameScreen = null;
		ScreenManager.inst().game.setScreen(ScreenManager.inst().getGameScreen());
	}
	
	/**
	 * Buttons start with the "on" image; updateSoundMusic then matches the saved settings and
	 * starts the scene's music if enabled.
	 */
	public void initSoundMusic() {
		btnSound = new TfsImage(game.getAssets().getAtlas_Popup().findRegion("btnSound", 1));
		btnSound.setPosition(700, 430);
		btnSound.addListener(click);
		stageUi.addActor(btnSound);

		btnMusic = new TfsImage(game.getAssets().getAtlas_Popup().findRegion("btnMusic", 1));
		btnMusic.setPosition(650, 430);
		btnMusic.addListener(click);
		stageUi.addActor(btnMusic);
		
		updateSoundMusic();
	}
	
	public void updateSoundMusic() {
		// Atlas region index 1 is the "on" image and 2 the "off" image. The music toggle also
		// starts or stops the track of the scene, boss music in a boss scene.
		if (MyPrefs.isSound())
			btnSound.setTextureRegion(game.getAssets().getAtlas_Popup().findRegion("btnSound", 1));
		else
			btnSound.setTextureRegion(game.getAssets().getAtlas_Popup().findRegion("btnSound", 2));
		
		if (MyPrefs.isMusic()) {
			btnMusic.setTextureRegion(game.getAssets().getAtlas_Popup().findRegion("btnMusic", 1));
			// Depends on map and curScene, so readMap must run first.
			if (map.data.get(curScene).type.equals("boss"))
				changeMusic();
			else
				Assets_Sound.battle.play();
		} else {
			btnMusic.setTextureRegion(game.getAssets().getAtlas_Popup().findRegion("btnMusic", 2));
			Assets_Sound.battle.stop();
			Assets_Sound.boss_battle.stop();
		}
	}

	@Override
	public void hide() {
		super.hide();
		// Both tracks stop when the level is left; show starts the battle track again.
		Assets_Sound.battle.stop();
		Assets_Sound.boss_battle.stop();
	}
	
	/**
	 * Stops the battle track, then plays the boss track only if music is on.
	 */
	public void changeMusic() {
		if (Assets_Sound.battle.isPlaying())
			Assets_Sound.battle.stop();
		
		if (MyPrefs.isMusic())
			Assets_Sound.boss_battle.play();
		else
			Assets_Sound.boss_battle.stop();
	}
	
	public void initLiveGroup() {
		liveGroup = new LiveGroup();
		stageUi.addActor(liveGroup);
	}
	
	@Override
	public void btnBuyLive_Gui_Click() {
		// :::: khoi tao dang cho cua buy live group ::::
		buyLiveGroup.setRequest();
		
		smsManager.sendSms(4);
	}
	
	/**
	 * Entry points for the purchase result: both update the popup state and refresh the life count
	 * label.
	 */
	public void setBuyLiveSuccess() {
		buyLiveGroup.setSuccess();
		liveGroup.updateLabelLive();
	}
	
	public void setBuyLiveFail() {
		buyLiveGroup.setFail();
		liveGroup.updateLabelLive();
	}

	@Override
	public void btnBuyLive_Close_Click() {
		ScreenManager.inst().gameScreen = null;
		ScreenManager.inst().game.setScreen(ScreenManager.inst().getSelectLevelScreen());
	}
	
	public void unLoadAsset() {
	}
	
	/**
	 * nextInt(100) gives 0 to 99, so 0 to 29 drop an item, a 30% chance. The item goes on the
	 * world stage and into listItemDrops so render can pick it up.
	 */
	public void dropItem(float x, float y, int value) {
		Random r = new Random();
		int randomV = r.nextInt(100);
		if (randomV < 30) {
			ItemDrop itemDrop = new ItemDrop(atlas, value);
			itemDrop.setPosition(x, y);
			listItemDrops.add(itemDrop);
			stage.addActor(itemDrop);
		}
	}
	
	/**
	 * Snaps the character back to y 480 at its current x, then plays the same drop as in show,
	 * ending at y 100.
	 */
	public void addActionBegin(NPM pNpm) {
		pNpm.addAction(
				Actions.sequence(
						Actions.moveTo(pNpm.getX(), 480), 
						Actions.scaleTo(0.3f, 1), 
						Actions.moveBy(0, -380, 0.2f), 
						Actions.scaleTo(1, 1))
				);
	}
}
