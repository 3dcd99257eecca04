package kid.fw;

import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * All boxes are axis-aligned and built from position and size only, so actor rotation and scale
 * are ignored. Overlap uses strict comparisons, so boxes that only touch at an edge do not
 * collide.
 */
public class TfsCollision {
	
	
	/**
	 * Kiem tra va cham giua 2 Actor
	 * @param actor1
	 * @param actor2
	 * @return boolean
	 */
	public static boolean checkCollis(Actor actor1,Actor actor2){
		
		Rectangle rectA1=getRectangleOfActor(actor1);
		
		Rectangle rectA2=getRectangleOfActor(actor2);
		
		return Intersector.overlaps(rectA1, rectA2);
	}
	
	/**
	 * Kiem tra va cham giua 2 Actor
	 * @param Actor1positionX
	 * @param Actor1positionY
	 * @param actor1
	 * @param actor2
	 * @return boolean
	 */
	public static boolean checkCollis(float Actor1positionX,float Actor1positionY,Actor actor1,Actor actor2){
		
		// Tests actor1 at the given point instead of its current position, keeping its own width
		// and height.
		Rectangle rectA1=getRectangleOfActor(Actor1positionX,Actor1positionY,actor1);
		
		Rectangle rectA2=getRectangleOfActor(actor2);
		
		return Intersector.overlaps(rectA1, rectA2);
	}
	
	/**
	 * Kiem tra va cham giua 2 Actor
	 * @param Actor1pX
	 * @param Actor1pY
	 * @param Actor1W
	 * @param Actor1H
	 * @param Actor2pX
	 * @param Actor2pY
	 * @param Actor2W
	 * @param Actor2H
	 * @return boolean
	 */
	public static boolean checkCollis(float Actor1pX,float Actor1pY,float Actor1W,float Actor1H,
			float Actor2pX,float Actor2pY,float Actor2W,float Actor2H){
		
		Rectangle rectA1=new Rectangle(Actor1pX,Actor1pY,Actor1W,Actor1H);
		
		Rectangle rectA2=getRectangleOfActor(Actor2pX,Actor2pY,Actor2W,Actor2H);
		
		return Intersector.overlaps(rectA1, rectA2);
	}
	

	/**
	 * Kiem tra va cham giua 2 Rectangle
	 * @param rectA1
	 * @param rectA2
	 * @return boolean
	 */
	public static boolean checkCollis(Rectangle rectA1,Rectangle rectA2){
		
		return Intersector.overlaps(rectA1, rectA2);
		
	}
	
	/**
	 * Lay Rectangle cua 1 Actor xuat phat tai Actor do
	 * @param actor
	 * @return rectA1
	 */
	public static Rectangle getRectangleOfActor(Actor actor){
		
		// getX and getY are the bottom-left corner in the parent's coordinates, so both actors
		// need the same parent for the result to mean anything.
		float posX=actor.getX();
		float posY=actor.getY();
		float width=actor.getWidth();
		float height=actor.getHeight();
		
		return new Rectangle(posX, posY, width, height);
		
	}
	
	/**
	 * Lay Rectangle cua 1 Actor xuat phat tai vi tri cua 1 Actor khac
	 * @param positionX
	 * @param positionY
	 * @param actor
	 * @return rectA1
	 */
	public static Rectangle getRectangleOfActor(float positionX , float positionY ,Actor actor){
		
		float width=actor.getWidth();
		float height=actor.getHeight();
		
		return new Rectangle(positionX, positionY, width, height);
		
	}
	
	/**
	 * Lay Rectangle cua 1 Actor xuat phat tai vi tri cua 1 Actor khac
	 * @param ActorpX
	 * @param ActorpY
	 * @param ActorW
	 * @param ActorH
	 * @return rectA1
	 */
	public static Rectangle getRectangleOfActor(float ActorpX,float ActorpY,float ActorW,float ActorH){
		
		return new Rectangle(ActorpX, ActorpY, ActorW, ActorH);
		
	}

}
