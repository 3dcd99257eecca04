/*
 * Shows a row of up to three star images in a 134 by 30 strip that ignores touches. The stars are
 * created hidden once, and setStar later shows and positions them for a given count.
 */
package tofu.ops.mapscreen;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;

import kid.fw.TfsImage;

public class StarMapGroup extends Group{
	TfsImage star1;
	TfsImage star2;
	TfsImage star3;
	TextureAtlas atlas;
	public StarMapGroup(TextureAtlas atlas) {
		this.atlas = atlas;
		setWidth(134);
		setHeight(30);
		setTouchable(Touchable.disabled);
		init();
	}
	
	/**
	 * All three share the atlas region "star" and start hidden, so nothing shows until setStar
	 * runs.
	 */
	public void init(){
		star1 = new TfsImage(atlas.findRegion("star"));
		star1.setVisible(false);
		star1.setTouchable(Touchable.disabled);
		addActor(star1);
		
		star2 = new TfsImage(atlas.findRegion("star"));
		star2.setVisible(false);
		star2.setTouchable(Touchable.disabled);
		addActor(star2);
		
		star3 = new TfsImage(atlas.findRegion("star"));
		star3.setVisible(false);
		star3.setTouchable(Touchable.disabled);
		addActor(star3);
	}
	
	public void setStar(int starCount){
		// Hides all three first, so any count outside 1 to 4 leaves the strip empty.
		star1.setVisible(false);
		star2.setVisible(false);
		star3.setVisible(false);
		if(starCount == 1){
			// One star: only the middle image shows, at x 56.
			star1.setPosition(27, 4);
			star1.setVisible(false);
			star2.setPosition(56, 4);
			star2.setVisible(true);
			star3.setPosition(87, 4);
			star3.setVisible(false);
		}else if(starCount == 2){
			// Two stars: the first two move to x 37 and 71, and the third stays hidden.
			star1.setPosition(37, 4);
			star1.setVisible(true);
			star2.setPosition(71, 4);
			star2.setVisible(true);
			star3.setPosition(87, 4);
			star3.setVisible(false);
		}else if(starCount == 3){
			star1.setPosition(27, 4);
			star1.setVisible(true);
			star2.setPosition(56, 4);
			star2.setVisible(true);
			star3.setPosition(87, 4);
			star3.setVisible(true);
		}else if(starCount == 4){
			// A count of 4 shows the same three stars as a count of 3.
			star1.setPosition(27, 4);
			star1.setVisible(true);
			star2.setPosition(56, 4);
			star2.setVisible(true);
			star3.setPosition(87, 4);
			star3.setVisible(true);
		}
	}
}
