/*
 * Builds one 134 by 160 level tile: a map picture, a box with the level title and a star row,
 * refreshed from MyPrefs. A tile counts as unlocked when its index is at most the saved level, and
 * that choice picks the atlas frame through the UNLOCK, LOCK and TOUCH region indexes.
 */
package tofu.ops.mapscreen;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.Align;

import kid.fw.TfsImage;

import tofu.ops.MyGame;
import tofu.ops.config.MyPrefs;

public class ItemMapGroup extends Group{
	TextureAtlas atlas;
	TfsImage imageMap;
	StarMapGroup starMapGroup;
	TfsImage box;
	Label.LabelStyle lbStyle;
	Label title;
	int indexMap;
	/**
	 * Used as atlas region indexes, so each map name needs frames 1, 2 and 3.
	 */
	final static public int UNLOCK  = 1;
	final static public int LOCK  = 2;
	final static public int TOUCH  = 3;
	public ItemMapGroup(TextureAtlas atlas,int indexMap) {
		this.atlas = atlas;
		this.indexMap = indexMap;
		this.setWidth(134);
		this.setHeight(160);
		init();
		this.setTouchable(Touchable.childrenOnly);
	}
	public void init(){
		// Placeholder frame; setMap below and updateMap later replace it.
		imageMap = new TfsImage(atlas.findRegion("map1",2));
		imageMap.setPosition(0, 30);
		addActor(imageMap);
		setMap(indexMap, LOCK);

		// Index -1 asks the atlas for the region named box that carries no index.
		box = new TfsImage(atlas.findRegion("box",-1));
		box.setPosition(0, 0);
		addActor(box);

		starMapGroup = new StarMapGroup(atlas);
		starMapGroup.setPosition(0, imageMap.getY()+5);
		starMapGroup.setTouchable(Touchable.disabled);
		addActor(starMapGroup);

		lbStyle = new Label.LabelStyle(MyGame.font22, Color.WHITE);
		title = new Label(""+TitleMap.getTitle(indexMap), lbStyle);
		title.setWidth(120);
		title.setColor(Color.BLACK);
		title.setWrap(true);
		title.setAlignment(Align.center);
		title.setPosition(10, 15);
		title.setTouchable(Touchable.disabled);
		addActor(title);
		// These refreshes must stay after all children are created: updateBoxandStar touches box,
		// title and starMapGroup and would fail on nulls if moved earlier.
		updateMap();
		updateBoxandStar();
	}
	public void updateBoxandStar(){
		// Example: with saved level 3, tiles 1 to 3 show box, title and saved stars, while tile 4
		// hides them and shows zero stars.
		if(indexMap<=MyPrefs.getLevel()){
			box.setVisible(true);
			title.setVisible(true);
			starMapGroup.setStar(MyPrefs.getStarMap(indexMap));
		}else{
			box.setVisible(false);
			title.setVisible(false);
			starMapGroup.setStar(0);
		}

	}
	public void updateMap(){
		if(indexMap<=MyPrefs.getLevel())
			setMap(indexMap,UNLOCK);
		else
			setMap(indexMap,LOCK);

	}
	/**
	 * Only map numbers 1 to 8 have a case; any other index leaves the current picture unchanged.
	 */
	public void setMap(int indexMap,int unlock){
		switch (indexMap) {
		case 1:
			imageMap.setTextureRegion(atlas.findRegion("map1",unlock));
			break;
		case 2:
			imageMap.setTextureRegion(atlas.findRegion("map2",unlock));
			break;	
		case 3:
			imageMap.setTextureRegion(atlas.findRegion("map3",unlock));
			break;
		case 4:
			imageMap.setTextureRegion(atlas.findRegion("map4",unlock));
			break;
		case 5:
			imageMap.setTextureRegion(atlas.findRegion("map5",unlock));
			break;
		case 6:
			imageMap.setTextureRegion(atlas.findRegion("map6",unlock));
			break;
		case 7:
			imageMap.setTextureRegion(atlas.findRegion("map7",unlock));
			break;
		case 8:
			imageMap.setTextureRegion(atlas.findRegion("map8",unlock));
			break;
		default:
			break;
		}
	}
	/**
	 * Shows the touched frame; nothing here switches back, so callers restore the normal frame
	 * with updateMap.
	 */
	public void setTouch(int indexMap){
		switch (indexMap) {
		case 1:
			imageMap.setTextureRegion(atlas.findRegion("map1",TOUCH));
			break;
		case 2:
			imageMap.setTextureRegion(atlas.findRegion("map2",TOUCH));
			break;	
		case 3:
			imageMap.setTextureRegion(atlas.findRegion("map3",TOUCH));
			break;
		case 4:
			imageMap.setTextureRegion(atlas.findRegion("map4",TOUCH));
			break;
		case 5:
			imageMap.setTextureRegion(atlas.findRegion("map5",TOUCH));
			break;
		case 6:
			imageMap.setTextureRegion(atlas.findRegion("map6",TOUCH));
			break;
		case 7:
			imageMap.setTextureRegion(atlas.findRegion("map7",TOUCH));
			break;
		case 8:
			imageMap.setTextureRegion(atlas.findRegion("map8",TOUCH));
			break;
		default:
			break;
		}
	}
}
