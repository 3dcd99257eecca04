/*
 * Plays a one-shot hit effect as a child actor of a character and picks the animation from the
 * character's facing. createEffect must run first, building both animations from totalFrame frames
 * with the given duration. addEffect and addEffect2 differ only in height, placing the effect 50
 * or 150 units above the centred position.
 */
package tofu.ops.skill;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

import kid.fw.TfsAnimation;
import kid.fw.TfsCreateAnimations;

import tofu.ops.character.NPM;
import tofu.ops.util.DirectionNPM;

public class SkillEffect extends TfsAnimation{
	public Animation aniRight;
	public Animation aniLeft;
	public int totalFrame;
	
	public SkillEffect() {
	}
	
	public void createEffect(TextureAtlas atlas,String src,float dration) {
		aniRight = TfsCreateAnimations.getAnimationFromMultiTextures(atlas, "effect/"+src, totalFrame, dration);
		aniLeft = TfsCreateAnimations.getFlipAnimationFromMultiTextures(atlas, "effect/"+src, totalFrame, dration);
		setKillAllAnimations(true);
	}
	
	public void addEffect(NPM npm)
	{
		stateTime=0;
		// A character facing RIGHT gets aniLeft, and any other direction gets aniRight.
		if(npm.direction==DirectionNPM.RIGHT)
			setAnimation(aniLeft,false);
		else
			setAnimation(aniRight,false);
		// Centres the effect on the character's origin, raised by 50 units.
		setPosition(-getWidth()/2, -getHeight()/2+50);
		npm.addActor(this);
	}
	public void addEffect2(NPM npm)
	{
		stateTime=0;
		if(npm.direction==DirectionNPM.RIGHT)
			setAnimation(aniLeft,false);
		else
			setAnimation(aniRight,false);
		// The same centring as addEffect, but raised by 150 units.
		setPosition(-getWidth()/2, -getHeight()/2+150);
		npm.addActor(this);
	}
	

}
