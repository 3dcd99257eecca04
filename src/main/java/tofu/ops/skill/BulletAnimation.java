/*
 * Runs a fired projectile as a stage actor. addEffect attaches it to the shooter and records the
 * shooter and its opponent, moveTo starts a horizontal slide that ends by removing the actor, and
 * act tests for hits every frame. moveTo reads pNpm, which addEffect sets, and hit tests stay off
 * until moveTo sets enableCheck. On a hit it plays the shooter's attack effect and sound, changes
 * the target and removes itself.
 */
package tofu.ops.skill;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import kid.fw.TfsAnimation;

import tofu.ops.character.NPM;
import tofu.ops.screen.GameScreen;
import tofu.ops.screen.sound.Assets_Sound;
import tofu.ops.test.NewRectangle;
import tofu.ops.util.DirectionNPM;
import tofu.ops.util.StateNPC;
import tofu.ops.util.StateNPM;

public class BulletAnimation extends TfsAnimation{
	private boolean enableCheck;
	NewRectangle[] rec;
	NPM opp;
	NPM pNpm;
	
	public BulletAnimation(Animation animationNormal, NewRectangle[] rec) {
		super();
		setAnimation(animationNormal,true);
		setVisible(false);
		// Each incoming rectangle goes into a new NewRectangle, so this actor keeps its own array
		// rather than the caller's.
		this.rec= new NewRectangle[rec.length];
		for(int i=0;i<rec.length;i++)
		{
			this.rec[i]= new NewRectangle(rec[i]);
		}
	}

	public void addEffect(NPM npm,float x,float y)
	{
		stateTime=0;
		setVisible(true);
		// Centres the actor on (x, y) in the shooter's space, since it is added as a child of npm.
		setPosition(x-getWidth()/2,y-getHeight()/2);
		npm.addActor(this);
		opp=npm.opp;
		pNpm=npm;
	}
	
	public void moveTo(DirectionNPM direction)
	{
		// By default it travels 800 units in 1 second; a shooter named "A009" travels 400 units in
		// 0.5 seconds, which is the same 800 units per second over half the range.
		int s=800;
		float duration=1.0f;
		if(pNpm.name.equals("A009"))
		{
			s=400;
			duration=0.5f;
			
		}
		if(direction==DirectionNPM.RIGHT)
			addAction(Actions.sequence(Actions.moveBy(s,0, duration),
        		  new Action() {
      		@Override
      		public boolean act(float arg0) {
      		remove();
      			return true;
      		}
      	}));
		else
			addAction(Actions.sequence(Actions.moveBy(-s,0, duration),
	        		  new Action() {
	      		@Override
	      		public boolean act(float arg0) {
	      		remove();
	      			return true;
	      		}
	      	}));
		enableCheck=true;
		
	}
	
	public NewRectangle getCurRec()
	{
		// Takes the rectangle of the key frame shown at stateTime, then replaces its x and y with
		// the actor position plus the parent's position.
		NewRectangle rec = new NewRectangle(this.rec[this.getAnimation().getKeyFrameIndex(stateTime)]);
		if (getParent() != null) {
			rec.setX(getX()+getParent().getX());
			rec.setY(getY()+getParent().getY());
		}
		return rec;
	}
	
	@Override
	public void act(float delta) {
		super.act(delta);
		// No hit tests run while the actor is detached or before moveTo has run.
		if(getParent() == null) return;
		if( !enableCheck) return;
		// hit the main opponent
		if(opp != null &&  !opp.isNPC && (opp.checkReAtt || opp.state == StateNPM.BLOCK )) {
			if(checkHit()) {
				pNpm.animations.attack.effect.addEffect(opp);
				Assets_Sound.playEffect(pNpm.animations.attack.effectName);
				if(opp.checkReAtt) {
					opp.setChangeState(DirectionNPM.getDirectionFlip(pNpm),StateNPM.BE_ATTACK);
					// Damage and rage are applied through the UI, and the opponent's values are
					// then copied back from it.
					GameScreen.ui.setHeart(pNpm.character.config.attackDamage);
					GameScreen.ui.setRage();
					opp.curHeart = GameScreen.ui.curHeart;
					opp.curRage = GameScreen.ui.curRage;
				}
				// Clearing the actions stops the pending move and its removal action before the
				// actor is removed here.
				clearActions();
				remove();
				return;
			}
		}
		// hit NPCs
		if(!pNpm.isBoss && pNpm.opps != null && pNpm.opps.size()>0 ){
			for(int i= 0; i < pNpm.opps.size(); i++) {
				NPM npm= pNpm.opps.get(i);
				if(npm.checkReAtt){
					if(checkHit(npm)) {
						pNpm.animations.attack.effect.addEffect(npm);
						Assets_Sound.playEffect(pNpm.animations.attack.effectName);
						// The NPC takes no damage here; only its AI state is changed.
						npm.character.ai.stateAi = StateNPC.STICK_ATTACK;
						clearActions();
						remove();
						return;
					}
				}
			}
		}
	}
	/**
	 * Tests overlap on the x axis only and ignores y: with r1.x=100, width 50 and r2.x=140, width
	 * 30, both 100<170 and 150>140 hold, so it is a hit.
	 */
	public boolean checkHit(NPM newOpp) {
		NewRectangle r1 = getCurRec();
		NewRectangle r2 = newOpp.getRecCur();
		if(r1 != null && r2 != null 
				&& r1.x < r2.x + r2.width&& r1.x + r1.width  > r2.x) return true;
		return false;
	}
	/**
	 * Same x-only test against opp, which must be non-null; act checks this before calling.
	 */
	public boolean checkHit() {
		NewRectangle r1 = getCurRec();
		NewRectangle r2 = opp.getRecCur();
		if(r1 != null && r2 != null 
				&& r1.x < r2.x + r2.width&& r1.x + r1.width  > r2.x) return true;
		return false;
	}
}
