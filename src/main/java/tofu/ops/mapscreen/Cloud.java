/*
 * A non-touchable cloud that drifts left at vX pixels per second and, once wholly off the left
 * edge, restarts at x 2450 with a new random shape and speed; vX is zero until init runs.
 */
package tofu.ops.mapscreen;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Touchable;

import java.util.Random;

import kid.fw.TfsImage;

public class Cloud extends TfsImage{
	TextureAtlas atlas;
	int baseY;
	int vX;
	public Cloud(TextureAtlas atlas) {
		super(atlas.findRegion("may1"));
		this.atlas = atlas;
		setTouchable(Touchable.disabled);
	}
	@Override
	public void act(float delta) {
		super.act(delta);
		
		setX(getX() - vX*delta);
		if(getX()+getWidth() <0){
			setVitri(2450);
			init(baseY);
			return;
		}
	}

	public void setVitri(int x) {
		setX(x);

		// Height falls in baseY to baseY plus 99.
		int pY = baseY + new Random().nextInt(100);
		setY(pY);
	}
	public void reset(){
		init(baseY);
	}
	public void init(int baseY){
		int rdType = new Random().nextInt(3)+1;//1,2,3
		setRegion(rdType);
		this.baseY = baseY;
		// Speed is 50 to 69 pixels per second.
		vX = new Random().nextInt(20)+50;
	}
	public void setRegion(int type){
		if(type  == 1){
			setTextureRegion(atlas.findRegion("may1"));
			setSize(336, 66);
		}else if(type ==2){
			setTextureRegion(atlas.findRegion("may2"));
			setSize(185, 52);
		}else if(type == 3){
			setTextureRegion(atlas.findRegion("may3"));
			setSize(179, 57);
		}
	}
}
