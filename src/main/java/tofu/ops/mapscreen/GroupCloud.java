/*
 * Fills a non-touchable group with thirteen drifting clouds, seven in the upper band from y 300
 * and six in the lower band at y 120, started at staggered x positions from 350 to 2400 so they
 * are spread along the strip. Each cloud picks its own random shape regardless of its row, then
 * recycles itself to x 2450 after leaving the left edge.
 */
package tofu.ops.mapscreen;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;

public class GroupCloud extends Group{
	TextureAtlas atlas;
	public GroupCloud(TextureAtlas atlas) {
		this.atlas = atlas;
		init();
		setTouchable(Touchable.disabled);
	}
	public void init() {
		// two rows of clouds: the upper row (type 1) and the lower row (type 2)
		int TYPE1_POSY = 300;
		int TYPE2_POSY = 120;

		Cloud cloud1 = new Cloud(atlas);
		// init has to come before setVitri, because setVitri reads the baseY that init stores to
		// pick the random height.
		cloud1.init(TYPE1_POSY);
		cloud1.setVitri(350);
		addActor(cloud1);

		Cloud cloud2 = new Cloud(atlas);
		cloud2.init(TYPE1_POSY+20);
		cloud2.setVitri(500);
		addActor(cloud2);

		Cloud cloud3 = new Cloud(atlas);
		cloud3.init(TYPE1_POSY+60);
		cloud3.setVitri(800);
		addActor(cloud3);



		Cloud c4 = new Cloud(atlas);
		c4.init(TYPE1_POSY+50);
		c4.setVitri(1200);
		addActor(c4);

		Cloud c5 = new Cloud(atlas);
		c5.init(TYPE1_POSY+50);
		c5.setVitri(1600);
		addActor(c5);
		Cloud c6 = new Cloud(atlas);
		c6.init(TYPE1_POSY+50);
		c6.setVitri(2000);
		addActor(c6);

		Cloud c7 = new Cloud(atlas);
		c7.init(TYPE1_POSY+50);
		c7.setVitri(2300);
		addActor(c7);



		//loai 2
		Cloud cloud11 = new Cloud(atlas);
		cloud11.init(TYPE2_POSY);
		cloud11.setVitri(500);
		addActor(cloud11);


		Cloud cloud22 = new Cloud(atlas);
		cloud22.init(TYPE2_POSY);
		cloud22.setVitri(800);
		addActor(cloud22);


		Cloud cloud33 = new Cloud(atlas);
		cloud33.init(TYPE2_POSY);
		cloud33.setVitri(1200);
		addActor(cloud33);

		Cloud c44 = new Cloud(atlas);
		c44.init(TYPE2_POSY);
		c44.setVitri(1600);
		addActor(c44);

		Cloud c55 = new Cloud(atlas);
		c55.init(TYPE2_POSY);
		c55.setVitri(2000);
		addActor(c55);
		Cloud c66 = new Cloud(atlas);
		c66.init(TYPE2_POSY);
		c66.setVitri(2400);
		addActor(c66);

	}
}
