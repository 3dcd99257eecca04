/*
 * Scrolls three copies of one atlas region leftward at speed units per second to form an endless
 * strip. The copies start edge to edge at x, each scaled by scale. In act, once a copy's right
 * edge passes x = 0, it is moved to the right edge of the copy before it in the cycle 3, 1, 2. It
 * then keeps scrolling, so the strip keeps refilling from the right.
 */
package tofu.ops.splashscreen;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;

import kid.fw.TfsImage;

public class SongGroup extends Group {
	float speed;
	TfsImage image1;
	TfsImage image2;
	TfsImage image3;
	TextureAtlas atlas;
	float scale;

	public SongGroup(TextureAtlas atlas, int x, int y, float speed, float scale) {
		this.atlas = atlas;
		// atlas must be assigned before init, which reads it.
		init(x, y, speed, scale);
		this.setTouchable(Touchable.disabled);
	}

	public void init(int x, int y, float speed, float scale) {
		this.scale = scale;
		this.speed = speed;
		image1 = new TfsImage(atlas.findRegion("u_hai"));
		image1.setY(y);
		image1.setX(x);
		image1.setSize(image1.getWidth() * scale, image1.getHeight() * scale);
		addActor(image1);
		image2 = new TfsImage(atlas.findRegion("u_hai"));
		image2.setY(y);
		// getWidth still returns the unscaled width here, so width * scale is the scaled width set
		// below. For example, width 1024 and scale 0.5 put image2 at x + 512.
		image2.setX(image2.getWidth() * scale + x);
		image2.setSize(image2.getWidth() * scale, image2.getHeight() * scale);
		addActor(image2);
		image3 = new TfsImage(atlas.findRegion("u_hai"));
		image3.setY(y);
		image3.setX(2 * image3.getWidth() * scale + x);
		image3.setSize(image3.getWidth() * scale, image3.getHeight() * scale);
		addActor(image3);
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		// The wrap test runs before this frame's move, and image3 has not moved yet when image1
		// jumps behind it.
		if (image1.getX() + image1.getWidth() < 0) {
			image1.setX(image3.getX() + image3.getWidth());
		}
		image1.setX(image1.getX() - speed * delta);
		if (image2.getX() + image2.getWidth() < 0) {
			image2.setX(image1.getX() + image1.getWidth());
		}
		image2.setX(image2.getX() - speed * delta);
		if (image3.getX() + image3.getWidth() < 0) {
			image3.setX(image2.getX() + image2.getWidth());
		}
		image3.setX(image3.getX() - speed * delta);

	}
}
