/*
 * Scrolls a row of count copies of the u_hai region leftward at speed units per second. Each image
 * that leaves the left edge is moved to the right end, so the strip repeats; the group ignores
 * touch.
 */
package tofu.ops.group;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;

import kid.fw.TfsImage;

public class SongMap5Group extends Group {

	TextureAtlas atlas;
	int count;
	TfsImage[] images;
	float speed;
	float scale;
	public SongMap5Group(TextureAtlas atlas, int count, int x, int y, float speed,float scale) {
		this.atlas = atlas;
		this.count = count;
		images = new TfsImage[count];
		init(x, y, speed,scale);
		setWidth(5000);
		setHeight(200);
		setTouchable(Touchable.disabled);
	}

	public void init(int x, int y, float speed, float scale) {
		this.scale = scale;

		this.speed = speed;
		for (int i = 0; i < count; i++) {
			images[i] = new TfsImage(atlas.findRegion("u_hai"));
			images[i].setSize(images[i].getWidth() * 2
					, images[i].getHeight()
							* 2);

			images[i].setY(y);
			// Spacing uses the doubled width times scale, which equals each image's final width,
			// and starts at i - 1. With a final width of 100 and x 0, three images sit at -100, 0
			// and 100.
			images[i].setX(images[i].getWidth() * (i - 1) * scale + x);
			images[i].setSize(images[i].getWidth() * scale, images[i].getHeight() * scale);
			
			addActor(images[i]);

		}

	}

	public void act(float delta) {
		super.act(delta);
		// scroll left; an image that leaves the screen is placed after its predecessor
		for (int i = 0; i < count; i++) {
			int next = i - 1;
			if (i == 0)
				next = count - 1;
			if (images[i].getX() + images[i].getWidth() < 0) {

				images[i].setX(images[next].getX() + images[next].getWidth());
			}
			images[i].setX(images[i].getX() - speed * delta);

		}

	}
}
