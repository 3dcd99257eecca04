/*
 * Builds a horizontally scrollable level-select map: a background, eight map items at fixed spots
 * and a cloud layer on top, in a group 2400 wide that slides between x = -1600 and 0. One gesture
 * listener on the group sends touches on an item's image to that item, gated by the saved level.
 * It forwards taps to a MapGroupListener with a 1-based map number. Panning moves the group
 * directly, while a fling sets a velocity that act() decays frame by frame.
 */
package tofu.ops.mapscreen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

import kid.fw.TfsImage;
import kid.fw.TfsScreen;

import tofu.ops.config.MyPrefs;
import tofu.ops.screen.sound.Assets_Sound;

public class MapGroup extends Group{

	/**
	 * Fling speed stored with the sign reversed (-0.2 times the gesture velocity);
	 * updatePosition() moves by -velX per second, so the map drifts in the fling's direction at a
	 * fifth of its speed.
	 */
	float velX;
	float velY;
	/**
	 * True from a fling until the next touch-down; while true, act() keeps sliding the map.
	 */
	boolean flinging = false;
	GroupCloud gClouds;
	TextureAtlas mapatlas,mapBgatlas;
		MapBackground mapBg;
	/**
	 * Index i holds map number i + 1; the touch handlers compare the touched image's parent
	 * against these entries.
	 */
	ItemMapGroup[] listMaps = new ItemMapGroup[8];
	public MapGroup(TextureAtlas mapatlas,TextureAtlas mapBgatlas){
		this.mapatlas = mapatlas;
		this.mapBgatlas = mapBgatlas;
		setWidth(2400);
		setHeight(TfsScreen.SCREEN_H);
		initBg();
		initListMap();
		// The group's own bounds never take hits, so this listener only sees events from
		// descendants.
		setTouchable(Touchable.childrenOnly);
		addListener(actorListener);
		gClouds = new GroupCloud(mapatlas);
		// Added last so the clouds draw above the background and the map items.
		addActor(gClouds);
		// Starts scrolled so that the highest unlocked map is in view.
		initPositionMap(MyPrefs.getLevel());
	}
	ActorGestureListener actorListener = new ActorGestureListener(){
		// Stops any fling so the map halts under the finger, then marks the touched item only when
		// its map number is at most the saved level, e.g. level 3 allows maps 1 to 3.
		public void touchDown (com.badlogic.gdx.scenes.scene2d.InputEvent event, float x, float y, int pointer, int button) {
			super.touchDown(event, x, y, pointer, button);
			flinging = false;
			// Assumes every touchable descendant is a TfsImage whose parent is the item group; any
			// other target throws ClassCastException.
			TfsImage image = (TfsImage)event.getTarget();
			Group gMap = image.getParent();
			if(gMap == listMaps[0]){
				if(MyPrefs.getLevel()>=1)
				listMaps[0].setTouch(1);
			}else if(gMap == listMaps[1]){
				if(MyPrefs.getLevel()>=2)
				listMaps[1].setTouch(2);
			}else if(gMap == listMaps[2]){
				if(MyPrefs.getLevel()>=3)
				listMaps[2].setTouch(3);
			}else if(gMap == listMaps[3]){
				if(MyPrefs.getLevel()>=4)
				listMaps[3].setTouch(4);
			}else if(gMap == listMaps[4]){
				if(MyPrefs.getLevel()>=5)
				listMaps[4].setTouch(5);
			}else if(gMap == listMaps[5]){
				if(MyPrefs.getLevel()>=6)
				listMaps[5].setTouch(6);
			}else if(gMap == listMaps[6]){
				if(MyPrefs.getLevel()>=7)
				listMaps[6].setTouch(7);
			}else if(gMap == listMaps[7]){
				if(MyPrefs.getLevel()>=8)
				listMaps[7].setTouch(8);
			}
		}
		// Mirrors touchDown: the touched item, if unlocked, refreshes through updateMap().
		public void touchUp (com.badlogic.gdx.scenes.scene2d.InputEvent event, float x, float y, int pointer, int button) {
			super.touchUp(event, x, y, pointer, button);
			TfsImage image = (TfsImage)event.getTarget();
			Group gMap = image.getParent();
			if(gMap == listMaps[0]){
				if(MyPrefs.getLevel()>=1)
				listMaps[0].updateMap();
			}else if(gMap == listMaps[1]){
				if(MyPrefs.getLevel()>=2)
				listMaps[1].updateMap();
			}else if(gMap == listMaps[2]){
				if(MyPrefs.getLevel()>=3)
				listMaps[2].updateMap();
			}else if(gMap == listMaps[3]){
				if(MyPrefs.getLevel()>=4)
				listMaps[3].updateMap();
			}else if(gMap == listMaps[4]){
				if(MyPrefs.getLevel()>=5)
				listMaps[4].updateMap();
			}else if(gMap == listMaps[5]){
				if(MyPrefs.getLevel()>=6)
				listMaps[5].updateMap();
			}else if(gMap == listMaps[6]){
				if(MyPrefs.getLevel()>=7)
				listMaps[6].updateMap();
			}else if(gMap == listMaps[7]){
				if(MyPrefs.getLevel()>=8)
				listMaps[7].updateMap();
			}
		}
		 public void fling (InputEvent event, float velocityX, float velocityY, int button) {
			 super.fling(event, velocityX, velocityY, button);
			 flinging = true;
			 // Example: a leftward fling of -1000 px/s gives velX = 200, and updatePosition() then
			 // moves x by -200 per second.
			 velX = -0.2f * velocityX;
		 }
		 
		 public void tap (InputEvent event, float x, float y, int count, int button) {
			 super.tap(event, x, y, count, button);
			 TfsImage image = (TfsImage)event.getTarget();
			 Group gMap = image.getParent();
			 // The click sound plays on every tap, even on locked maps.
			 if(MyPrefs.isSound()) Assets_Sound.click.play();
			 // listener must be set through setListener before an unlocked map is tapped, since it
			 // is called without a null check.
			 if(gMap == listMaps[0]){
				 if(MyPrefs.getLevel()>=1)
					 listener.itemMapGroup_CLick(1);
			 }else if(gMap == listMaps[1]){
				 if(MyPrefs.getLevel()>=2)
				 listener.itemMapGroup_CLick(2);
			 }else if(gMap == listMaps[2]){
				 if(MyPrefs.getLevel()>=3)
				 listener.itemMapGroup_CLick(3);
			 }else if(gMap == listMaps[3]){
				 if(MyPrefs.getLevel()>=4)
				 listener.itemMapGroup_CLick(4);
			 }else if(gMap == listMaps[4]){
				 if(MyPrefs.getLevel()>=5)
				 listener.itemMapGroup_CLick(5);
			 }else if(gMap == listMaps[5]){
				 if(MyPrefs.getLevel()>=6)
				 listener.itemMapGroup_CLick(6);
			 }else if(gMap == listMaps[6]){
				 if(MyPrefs.getLevel()>=7)
				 listener.itemMapGroup_CLick(7);
				
			 }else if(gMap == listMaps[7]){
				 if(MyPrefs.getLevel()>=8)
				 listener.itemMapGroup_CLick(8);
			 }
		 }
		 
		 public void pan (InputEvent event, float x, float y, float deltaX, float deltaY) {
			 super.pan(event, x, y, deltaX, deltaY);
			// A pan step that would leave -1600..0 is dropped whole rather than clamped, so a fast
			// drag can stop short of the edge.
			if(checkPosition_Pan(deltaX)) updatePosition_Pan(deltaX);
		 }

	 };
	 
	 /**
	  * Returns true when moving by deltaX keeps x within -1600 to 0; e.g. at x = -1590 a delta of
	  * -20 gives -1610 and is refused.
	  */
	 public boolean checkPosition_Pan(float deltaX){
		 if(getX()+deltaX<-1600 || getX()+deltaX>0) return false;
		 else return true;
	 }
	 
	 /**
	  * Clamps the result to -1600..0 instead of rejecting it.
	  */
	 public void updatePosition_Pan(float deltaX){
		 if(getX()+deltaX<-1600) setX(-1600);
		 else if(getX()+deltaX>0) setX(0);
		 else translate(deltaX, 0);
	 }
	 
	 /**
	  * Checks whether x plus one frame of velX stays within -1600 to 0.
	  */
	 public boolean checkPosition_Fling(){
		 if(getX()+velX * Gdx.graphics.getDeltaTime()<-1600 || getX()+velX * Gdx.graphics.getDeltaTime()>0) return false;
		 else return true;
	 }
	 
	 public void updatePosition(){
		 if(flinging){
			 // Loses 2% of its speed per frame, so the decay rate depends on frame rate; once the
			 // speed falls below 0.01 it is zeroed, but flinging stays true until the next
			 // touch-down.
			 velX *= 0.98f;
			 // At either edge x is clamped but velX is kept, so the map rests there while the
			 // speed decays.
			 if(getX()-velX * Gdx.graphics.getDeltaTime()<-1600) setX(-1600);
			 else if(getX()-velX * Gdx.graphics.getDeltaTime()>0) setX(0);
			 else translate(-velX * Gdx.graphics.getDeltaTime(), 0);
			 if(Math.abs(velX) < 0.01f) {
				 velX = 0;
			}
			
		 }
	 }
	 
	/**
	 * Levels 1 to 3 keep x at 0 and level 8 scrolls fully to -1600; any other value, such as 0 or
	 * 9, leaves x at 0. Example: level 5 gives -530.
	 */
	public void initPositionMap(int index){
		int newX = 0;
		if(index==1) newX = 0;
		if(index==2) newX = 0;
		if(index==3) newX = 0;
		if(index==4) newX = -336;
		if(index==5) newX = -530;
		if(index==6) newX = -900;
		if(index==7) newX = -1240;
		if(index==8) newX = -1600;
		setX(newX);
	}
	 
	public void act(float delta) {
		super.act(delta);
		// Runs one fling step per frame, after the children have acted.
		updatePosition();
	}
	
	public void initBg(){
		mapBg = new MapBackground(mapBgatlas);
		// Added first so it draws beneath everything else.
		addActor(mapBg);
	}
	
	public void initListMap(){
		for(int i = 0 ; i < 8 ; i++){
			// Each item gets its 1-based map number.
			listMaps[i] = new ItemMapGroup(mapatlas,i+1);
		}
		
		// Coordinates are group-local, so the items scroll with the group; the last sits at x 1806
		// inside the 2400 width.
		listMaps[0].setPosition(39, 38);
		addActor(listMaps[0]);
		
		listMaps[1].setPosition(284, 228);
		addActor(listMaps[1]);
		
		listMaps[2].setPosition(432, 91);
		addActor(listMaps[2]);
		
		listMaps[3].setPosition(736, 231);
		addActor(listMaps[3]);
		
		listMaps[4].setPosition(930, 38);
		addActor(listMaps[4]);
		
		listMaps[5].setPosition(1216, 231);
		addActor(listMaps[5]);
		
		listMaps[6].setPosition(1465, 38);
		addActor(listMaps[6]);
		
		listMaps[7].setPosition(1806, 200);
		addActor(listMaps[7]);
	}
	
	public MapGroupListener listener;
	
	public void setListener(MapGroupListener listener){
		this.listener = listener;
	}
	
	/**
	 * Receives map numbers 1 to 8 from tap, and only for unlocked maps.
	 */
	public interface MapGroupListener{
		void itemMapGroup_CLick(int mapIndex);
	}
}
