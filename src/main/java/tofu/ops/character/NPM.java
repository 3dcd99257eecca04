/*
 * Represents one fighter on the stage: it holds its animation set, character config, heart and
 * rage counts, and the opponents it checks for hits. animations and character must be assigned
 * before create, which calls into both and loads starting hearts. createEffect must run before
 * addUi, because the bar is built from the effect atlas. On each act, NPCs run their AI unless the
 * scene is paused, lost or in user rage. Hit checks compare the current frame's hit boxes against
 * either a list of opponents or a single opponent, changing states, effects and shared UI values.
 */
package tofu.ops.character;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;

import java.util.ArrayList;

import kid.fw.TfsAnimation;
import kid.fw.TfsCreateAnimations;

import tofu.ops.animation.CharacterAnimation;
import tofu.ops.npm.Characters;
import tofu.ops.screen.GameScreen;
import tofu.ops.screen.player.ConfigLevelPlayer;
import tofu.ops.screen.player.NamePlayer;
import tofu.ops.screen.sound.Assets_Sound;
import tofu.ops.test.NewRectangle;
import tofu.ops.util.DirectionNPM;
import tofu.ops.util.StateNPC;
import tofu.ops.util.StateNPM;
import tofu.ops.util.StateScene;

public class NPM extends Group {

	public TfsAnimation aniCur;
	public CharacterAnimation animations;
	public Characters character;
	public StateNPM state;
	public DirectionNPM direction;

	public TextureAtlas atlas;

	public BarHeath bar;
	public String name;

	public int curHeart;
	
	
	public boolean isNPC =  false;
	public boolean isBoss = false;
	public NewRectangle rec[];

	public boolean no_move = false;
	public int curRage = 0;

	public boolean checkAtt = false;
	public boolean checkReAtt = false;
	
	public NPM opp;
	public ArrayList<NPM>opps;

	public Sound attSound;
	
	
	TextureAtlas atlasEffect;
	public boolean checkCollision = false;
	
	
	public NPM() {
		setTouchable(Touchable.disabled);
	}
		
	public void setOpp(NPM opp) {
		this.opp =  opp;
	}
	
	public void setOpp(ArrayList<NPM>opps) {
		this.opps =  opps;
	}

	public void create(TextureAtlas atlas, String name, DirectionNPM direction) {
		this.atlas =  atlas;
		this.name = name;
		// Fixed 800x480 size, the same for every fighter.
		setSize(800, 480);
		// Both calls receive this object, so animations and character must be non-null here.
		animations.create(this);
		character.create(this);
		
		animations.setChangeState(direction, StateNPM.STAND);

		
		// Starting hearts come from the saved current HP for the player id mapped from name.
		curHeart =  ConfigLevelPlayer.getHp_Player_Curr(NamePlayer.getNamePlayer(name));
	}
	
	public void createEffect(TextureAtlas atlasEffect) {
		this.atlasEffect = atlasEffect;
		
		animations.createEffect(atlasEffect);
		// Bosses also get a looping five-frame aura, centred horizontally 30 px below the origin.
		if (isBoss) {
			
			Animation ani = TfsCreateAnimations.getAnimationFromMultiTextures(atlasEffect, "icon/heffect_15", 5, 0.1F);
			
			TfsAnimation aniBoss = new TfsAnimation();
			aniBoss.setAnimation(ani, true);
			aniBoss.setPosition(-aniBoss.getWidth()/2,  -30f);

			addActor(aniBoss);
			
		}
	}

	public void addUi() {
		// The bar is always created with the config's max health, but it is attached only for
		// NPCs.
		bar = new BarHeath(atlasEffect, character.config.health);
		bar.setPosition(-bar.getWidth() / 2, -40);
		
		if (isNPC) {
			addActor(bar);
		}	
	}
	
	/**
	 * Horizontal distance only; opp must be non-null.
	 */
	public float getRange() { 
		return Math.abs(getX() -opp.getX());
	}
	
	public float getRange(NPM oppNew) { 
		return Math.abs(getX() -oppNew.getX());
	}
	
	public NewRectangle getRecCur() {

		NewRectangle rectangle = null;
		if (rec != null) {
			// Picks the hit box for the current animation frame index, so rec needs an entry for
			// each index. The box is copied so that shifting it into stage coordinates leaves the
			// stored box unchanged.
			rectangle = new NewRectangle(rec[aniCur.getIndexAnimation()]);

			rectangle.set(rectangle.x + getX(), rectangle.y + getY(),
					rectangle.width, rectangle.height);
		}

		return rectangle;
	}
	
	

	public boolean overlapRectangles(NewRectangle r1, NewRectangle r2) {

		// Edges that only touch do not count: r1 at x 0 with width 10 and r2 at x 10 give 10 > 10,
		// which is false.
		if (r1 != null && r2 != null) {
			// only the horizontal extents are compared
			return r1.x < r2.x + r2.width && r1.x + r1.width > r2.x;

		} else {
			return false;
		}
	}
	
	/**
	 * A non-empty opps list takes precedence over opp. opps must be non-null, because size() is
	 * called before opp is checked. Opponents already removed from the stage, or without
	 * checkCollision, are skipped.
	 */
	public void checkHit() {
		// Null when rec is null; overlapRectangles then returns false for every pair.
		NewRectangle myCurRec = getRecCur();
		if (opps.size() > 0) { // check nhieu
			for (int i = 0; i < opps.size(); i++) {
				if (opps.get(i).getParent() != null && opps.get(i).checkCollision) {
					
					NewRectangle oppCurRec = opps.get(i).getRecCur();

					// This fighter is attacking and the opponent can take a hit. The opponent's AI
					// is forced to STICK_ATTACK, and a rage attack also calls setUntilMain on it.
					if (checkAtt && opps.get(i).checkReAtt) {
						if (overlapRectangles(myCurRec, oppCurRec)) {
							if (state == StateNPM.RAGE_ATTACK) {
								opps.get(i).character.ai.setUntilMain();
							}
							opps.get(i).character.ai.stateAi = StateNPC.STICK_ATTACK;
							Assets_Sound.playEffect(animations.attack.effectName);
						}
					}
					// This fighter is hit: the opponent's effect is drawn on it, it turns to face
					// the opponent in BE_ATTACK, and damage and rage go through GameScreen.ui and
					// are copied back.
					if (checkReAtt && opps.get(i).checkAtt) {
						if (overlapRectangles(myCurRec, oppCurRec)) {
							opps.get(i).animations.attack.effect.addEffect(this);
							
							Assets_Sound.playEffect(opps.get(i).animations.attack.effectName);
							setChangeState(DirectionNPM.getDirectionFlip(opps.get(i)), StateNPM.BE_ATTACK);
							
							GameScreen.ui.setHeart(opps.get(i).character.config.attackDamage);
							GameScreen.ui.setRage();
							
							curHeart =  GameScreen.ui.curHeart;
							curRage =  GameScreen.ui.curRage;
						}
					}
					// Blocking still shows the opponent's effect but applies no damage.
					if (state == StateNPM.BLOCK) {
						if (overlapRectangles(myCurRec, oppCurRec)) {
							opps.get(i).animations.attack.effect.addEffect(this);
						}
					}
				}
			}

		} else if (opp != null && opp.getParent() != null) {
			// The single-opponent path only changes states and plays effects; hearts and rage are
			// left unchanged.
			NewRectangle oppCurRec = opp.getRecCur();

			if (checkAtt && opp.checkReAtt) {
				if (overlapRectangles(myCurRec, oppCurRec)) {
					opp.character.ai.stateAi = StateNPC.STICK_ATTACK;
					Assets_Sound.playEffect(animations.attack.effectName);
				}
			}
			if (checkReAtt && opp.checkAtt) {

				if (overlapRectangles(myCurRec, oppCurRec)) {
					Assets_Sound.playEffect(opp.animations.attack.effectName);
					opp.animations.attack.effect.addEffect(this);
					
					setChangeState(DirectionNPM.getDirectionFlip(opp), StateNPM.BE_ATTACK);
				}
			}
		}
	}
	
	public void setChangeState(DirectionNPM direction, StateNPM state) {
		animations.setChangeState(direction, state);
	}
	
	
	@Override
	public void act(float delta) {
		super.act(delta);
				
		if (isNPC) {
			// These scene states freeze NPCs in STAND and skip the AI update.
			if (GameScreen.stateScene == StateScene.PAUSE_GAME || GameScreen.stateScene ==  StateScene.LOSE_GAME || GameScreen.stateScene == StateScene.USER_RAGE) {
				setChangeState(direction, StateNPM.STAND);
			}else {
				character.ai.update(delta);
			}
		}
		
		// no_move forces STAND except during attack, rage attack, being hit or blocking, so those
		// animations are not cut off.
		if (no_move && state != StateNPM.ATTACK && state != StateNPM.RAGE_ATTACK
				&& state != StateNPM.RAGE_ATTACK
				&& state != StateNPM.BE_ATTACK
				&& state != StateNPM.BLOCK
				) {
			setChangeState(direction, StateNPM.STAND);
		}
	}
}
