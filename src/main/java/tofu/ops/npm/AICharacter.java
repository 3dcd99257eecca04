/*
 * Runs the combat AI of one computer-controlled fighter, frame by frame, from `update(delta)` as a
 * state machine on `stateAi`. A standing fighter within `detectRange` of its opponent moves to
 * `DETEC_TARGET`. Once a second it rolls to walk in for a normal or rage attack, and it strikes
 * when the range lies strictly between the two attack ranges. When `stateAi` holds `STICK_ATTACK`,
 * the same call resolves an incoming hit: a chance to block, otherwise damage, rage gain and, at
 * zero health, a fade-out and removal. `create` must run before `update` or `setUntilMain`, as
 * both read `npm` straight away.
 */
package tofu.ops.npm;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import java.util.Random;

import kid.fw.TfsImage;

import tofu.ops.character.NPM;
import tofu.ops.screen.GameScreen;
import tofu.ops.util.DirectionNPM;
import tofu.ops.util.StateNPC;
import tofu.ops.util.StateNPM;
import tofu.ops.util.StateScene;

public class AICharacter {
	
	/**
	 * The fighter this AI drives, and whose opponent `npm.opp` it reads; it stays null until
	 * `create` is called.
	 */
	NPM npm;
	
	/**
	 * Current AI phase, read and rewritten by `update`; `STICK_ATTACK` is only read in this class,
	 * so the hit branch runs only when other code sets it.
	 */
	public StateNPC stateAi;
	
	public int blockPercent 		=  0;  // phan tran chan do, default = 0
	public int detectRange 			=  0;  // tam phat hien ke thu, default = 0
	public int attackPercent 		=  0;  // phan tran tan cong, default = 0
	public int minAttackRange 		=  0;  // khoang cach tan cong nho nhat, default = 0
	public int maxAttackRange 		=  0;  // khoang cach tan cong lon nhat, default = 0
	public int specialPercent 		=  0;  // phan tran tan cong no, default = 0
	
	public boolean isBoss 			= false;  // la boss

	/**
	 * Rage points, raised by 10 per unblocked hit while below `specialBarValue` and reset to 0
	 * when a rage attack starts. With a bar of 25 the steps are 0, 10, 20, 30, so the count can
	 * pass the bar.
	 */
	public int curRage = 0;

	
	/**
	 * Seconds spent in `DETEC_TARGET` since the last roll; each roll resets it, hit or miss.
	 */
	float countTime = 0;
	
	public void create(NPM player){
		npm = player;
	}
	/**
	 * True with a chance of percent in 100, since nextInt(100) gives 0..99. For example, 30 is
	 * true for 30 of the 100 values. A value of 0 or less is never true, and 100 or more is always
	 * true.
	 */
	public boolean getPercent(int percent){
		Random rd = new Random();
		int x = rd.nextInt(100);
		if (x < percent) return true;
		else return false;	
	}
	
	public void update(float delta){
		
		// Only fighters flagged as NPC are driven here; for others `update` does nothing.
		if (npm.isNPC){
			if( GameScreen.stateScene == StateScene.FITTING){
				// While the scene is in `FITTING`, keeps the fighter 50 units inside `curSceneX`
				// and `curSceneW`.
				if (npm.getX() < GameScreen.curSceneX + 50) npm.setX(GameScreen.curSceneX + 50);				
				if (npm.getX() > GameScreen.curSceneW - 50) npm.setX(GameScreen.curSceneW - 50);
			}
			
			// Detection never overrides a pending hit. It restarts the decision cycle from any
			// other phase once the fighter stands within range; with `detectRange` 0 this needs a
			// negative range.
			if (stateAi != StateNPC.STICK_ATTACK){
				if (npm.state == StateNPM.STAND && npm.getRange() < detectRange){
					stateAi = StateNPC.DETEC_TARGET;	
				}
			}
			
			if (stateAi == StateNPC.STICK_ATTACK){
				
				// The effect drawn on this fighter follows the opponent's attack kind; the
				// opponent named A006 uses `addEffect2` for its rage attack.
				if (npm.opp.state == StateNPM.RAGE_ATTACK){
					if (npm.opp.name.equals("A006") && npm.opp.state == StateNPM.RAGE_ATTACK)
						npm.opp.animations.rage.effect.addEffect2(npm);
					else npm.opp.animations.rage.effect.addEffect(npm);
				}
				
				else {
					npm.opp.animations.attack.effect.addEffect(npm);
				}
				
				// The block roll uses `blockPercent` out of 100. A block deals no damage and shows
				// the block image for 0.5 s before it removes itself.
				if (getPercent(blockPercent)){
					final TfsImage textBlock = new TfsImage();
					textBlock.setTextureRegion(GameScreen.tBlock.getTextureRegion());
					// Centres the image on the fighter's origin horizontally, 120 units up.
					textBlock.setPosition(- textBlock.getWidth()/2,  120);
					npm.addActor(textBlock);
					
					textBlock.addAction(Actions.sequence(Actions.delay(0.5f),new Action(){
						@Override
						public boolean act(float delta) {
							textBlock.remove();
							return true;
						}
					}));
					
					npm.setChangeState(DirectionNPM.getDirectionFlip(npm.opp), StateNPM.BLOCK);
					stateAi = StateNPC.BLOCK;			
				}
				
				else {
					// An unblocked hit puts the fighter in `BE_ATTACK`, facing the direction
					// derived from the opponent.
					npm.setChangeState(DirectionNPM.getDirectionFlip(npm.opp), StateNPM.BE_ATTACK);
					
					// Only fighters with a positive `specialBarValue` gather rage.
					if (npm.character.config.specialBarValue > 0){
						if(curRage < npm.character.config.specialBarValue)
							curRage += 10;
					}	
					
					// A rage hit costs `specialAttackDamage`, otherwise `attackDamage`; with
					// `attackDamage` 20, `CharacterConfig.create` makes these 30 and 20.
					if (npm.opp.state == StateNPM.RAGE_ATTACK)
					npm.character.config.health -= npm.opp.character.config.specialAttackDamage;
					
					else npm.character.config.health -= npm.opp.character.config.attackDamage;
				
					npm.bar.setHeart(npm.character.config.health);
					
					// neu chet
					if (npm.character.config.health <= 0) {
						// Death blinks the alpha over 0.8 s (0.25+0.25+0.1+0.1+0.1), then removes
						// the actor; health may already be below zero.
						npm.addAction(Actions.sequence(Actions.alpha(0.8f),Actions.delay(0.25f),Actions.alpha(0.0f),Actions.delay(0.25f),Actions.alpha(0.6f),Actions.delay(0.1f),Actions.alpha(0f),Actions.delay(0.1f),Actions.alpha(0.4f),Actions.delay(0.1f),new Action(){
							@Override
							public boolean act(float delta) {
								npm.remove();
								return true;
							}
						}));
					}
					
					// `BE_ATTACK` matches no branch below, so the fighter waits until detection at
					// the standing check starts a new cycle.
					stateAi = StateNPC.BE_ATTACK;
				}
			}
			
			if (stateAi == StateNPC.DETEC_TARGET){
				// Decisions happen once a second; at a delta of 0.016 that is about every 63
				// frames.
				countTime += delta;
				if (countTime >= 1){
					// Boss status is recomputed at each decision from `specialBarValue`, not from
					// this class's `isBoss` field.
					npm.isBoss = npm.character.config.specialBarValue > 0;
					if (npm.isBoss){
						// With full rage, the rage approach is tried first and a normal approach
						// second, as independent rolls. With `specialPercent` 30 and
						// `attackPercent` 50 that gives 30% rage, 35% normal and 35% wait.
						if (curRage >= npm.character.config.specialBarValue){
							if (getPercent(specialPercent)){
								countTime = 0;
								stateAi = StateNPC.GO_TARGET_RAGE;
							}
							else  if (getPercent(attackPercent)){
								countTime = 0;
								stateAi = StateNPC.GO_TARGET;
							}
							else {
								// A failed roll only resets the timer, so the next try comes a
								// second later.
								countTime = 0;
							}
						}
						else {
							if (getPercent(attackPercent)){
								countTime = 0;
								stateAi = StateNPC.GO_TARGET;
							}
							else {
								countTime = 0;
							}
						}
					}
					
					else {
						if (getPercent(attackPercent)){
							countTime = 0;
							stateAi = StateNPC.GO_TARGET;
						}
						else {
							countTime = 0;
						}
					}
				}
			}
			
			if (stateAi == StateNPC.GO_TARGET || stateAi == StateNPC.GO_TARGET_RAGE){
				
				// Beyond `maxAttackRange` it walks toward the opponent; closer than
				// `minAttackRange` it keeps moving its current way.
				if (npm.getRange() > maxAttackRange){
					if (npm.getX() > npm.opp.getX()) npm.setChangeState(DirectionNPM.LEFT, StateNPM.MOVE) ;
					else npm.setChangeState(DirectionNPM.RIGHT, StateNPM.MOVE);
				}
				else if (npm.getRange() < minAttackRange){
					npm.setChangeState(npm.direction, StateNPM.MOVE);
				}
				
				// Both bounds are strict, so at exactly min or max range the fighter neither turns
				// nor attacks this frame.
				if (npm.getRange() > minAttackRange && npm.getRange() < maxAttackRange){
					if (stateAi == StateNPC.GO_TARGET){
						if (npm.getX() > npm.opp.getX()) npm.setChangeState(DirectionNPM.LEFT, StateNPM.ATTACK);
						else npm.setChangeState(DirectionNPM.RIGHT, StateNPM.ATTACK);
						stateAi = StateNPC.ATTACK_TARGET;
					}
					else {
						if (npm.getX() > npm.opp.getX()) npm.setChangeState(DirectionNPM.LEFT, StateNPM.RAGE_ATTACK);
						else npm.setChangeState(DirectionNPM.RIGHT, StateNPM.RAGE_ATTACK);
						stateAi = StateNPC.ATTACK_TARGET;
						
						// A rage attack turns on the screen's black background and spends all
						// rage.
						GameScreen.showBlackBG = true;
						
						curRage = 0;
					}
				}			
			}
		}
	}
	
	/**
	 * Applies a hit with no block roll and no effect: the same damage, rage, death and state steps
	 * as the unblocked branch of `update`.
	 */
	public void setUntilMain(){
		npm.setChangeState(DirectionNPM.getDirectionFlip(npm.opp), StateNPM.BE_ATTACK);
		
		if (npm.character.config.specialBarValue > 0){
			if(curRage < npm.character.config.specialBarValue)
				curRage += 10;
			
		}
		
		if (npm.opp.state == StateNPM.RAGE_ATTACK)
			npm.character.config.health -= npm.opp.character.config.specialAttackDamage;
			else npm.character.config.health -= npm.opp.character.config.attackDamage;
		npm.bar.setHeart(npm.character.config.health);
		
		// neu chet
		if (npm.character.config.health <= 0) {
		
			npm.addAction(Actions.sequence(Actions.alpha(0.8f),Actions.delay(0.25f),Actions.alpha(0.0f),Actions.delay(0.25f),Actions.alpha(0.6f),Actions.delay(0.1f),Actions.alpha(0f),Actions.delay(0.1f),Actions.alpha(0.4f),Actions.delay(0.1f),new Action(){
		
				@Override
				public boolean act(float delta) {
			
					npm.remove();
			
					return true;
				}
			}));
		}
		
		stateAi = StateNPC.BE_ATTACK;
	}
	
	/**
	 * Assigns only when the value differs, which ends the same as a plain assignment; the other
	 * setters below work alike.
	 */
	public void setAttackPercent(int attackPercent){
		if (this.attackPercent != attackPercent){
			this.attackPercent = attackPercent;
		}
	}
	public void setBlockPercent(int blockPercent){
		if (this.blockPercent != blockPercent){
			this.blockPercent = blockPercent;
		}
	}

	public void setDetectRange(int detectRange) {
		if (this.detectRange != detectRange){
			this.detectRange = detectRange;
		}
	}

	public void setMaxAttackRange(int maxAttackRange) {
		if (this.maxAttackRange != maxAttackRange){
			this.maxAttackRange = maxAttackRange;
		}
	}

	public void setMinAttackRange(int minAttackRange) {
		if (this.minAttackRange != minAttackRange){
			this.minAttackRange = minAttackRange;
		}
	}

	public void setSpecialPercent(int specialPercent) {
		if (this.specialPercent != specialPercent){
			this.specialPercent = specialPercent;
		}
	}
}
