/*
 * Builds the right-facing and mirrored animations for a projectile from a texture atlas, and works
 * out one collision rectangle per frame for each facing. createBullet needs images and totalFrame
 * filled in first, because setRec reads images and the width of the mirrored animation's first
 * frame. getAnimationCur picks the animation for a direction and also switches which rectangle
 * array getRecCur returns.
 */
package tofu.ops.skill;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

import java.util.ArrayList;

import kid.fw.TfsCreateAnimations;

import tofu.ops.character.NPM;
import tofu.ops.npm.CollisionRectangle;
import tofu.ops.npm.DefaultFrame;
import tofu.ops.test.NewRectangle;
import tofu.ops.util.DirectionNPM;

public class Bullet {
	public Animation aniRight;
	public Animation aniLeft;
	public NPM opp;
	public int totalFrame;
	public ArrayList<DefaultFrame> images;
	private NewRectangle[] rec;
	private NewRectangle[] recFlip;
	private NewRectangle[] curRec;
	
	public Bullet() {
		
	}
	
	public void createBullet(TextureAtlas atlas,String src) {
		aniRight = TfsCreateAnimations.getAnimationFromMultiTextures(atlas, "effect/"+src, totalFrame, 1.0f);
		aniLeft = TfsCreateAnimations.getFlipAnimationFromMultiTextures(atlas, "effect/"+src, totalFrame, 1.0f);
		setRec();
	}
	
	/**
	 * For frame i, rec[i] takes that frame's collision box and recFlip[i] mirrors it across the
	 * width of the first left-facing key frame, so aniLeft must already exist.
	 */
	public void setRec()
	{
		rec= new NewRectangle[images.size()];
		recFlip= new NewRectangle[images.size()];
		for(int i=0;i<images.size();i++)
		{
			rec[i]= new NewRectangle();
			images.get(i).create();
			CollisionRectangle recColis=images.get(i).collision;
			rec[i].set(recColis.x, recColis.y, recColis.w, recColis.h);
			recFlip[i]=rec[i].getRecFlip(aniLeft.getKeyFrame(0).getRegionWidth());
		}
	}
	
	public NewRectangle[] getRecCur()
	{
		return curRec;
	}
	
	/**
	 * This is the only place curRec is set, so getRecCur returns null until this has run once.
	 */
	public Animation getAnimationCur(DirectionNPM direction)
	{
		Animation animation;
		
		if(direction==DirectionNPM.RIGHT){
			curRec=rec;
			animation=aniRight;
			
		}
		else 
		{
			curRec=recFlip;
			animation=aniLeft;
			
		}
		
		return animation;
	}
}
