/*
 * Builds the map backdrop from atlas regions mapbg 1, 2 and 3 laid edge to edge at x 0, 800 and
 * 1600, a layout that fits pieces 800 pixels wide.
 */
package tofu.ops.mapscreen;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;

import kid.fw.TfsImage;

public class MapBackground extends Group{
	TfsImage bg1,bg2,bg3;
	TextureAtlas atlas;
	public MapBackground(TextureAtlas atlas) {
		this.atlas = atlas;
		initBG();
	}
	public void initBG(){

		bg1 = new TfsImage(atlas.findRegion("mapbg",1));
		bg1.setPosition(0, 0);
		addActor(bg1);
		bg2 = new TfsImage(atlas.findRegion("mapbg",2));
		bg2.setPosition(800, 0);
		addActor(bg2);
		bg3 = new TfsImage(atlas.findRegion("mapbg",3));
		bg3.setPosition(1600, 0);
		addActor(bg3);
	}
}
