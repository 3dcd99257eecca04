/*
 * Scrolls two copies of one atlas region leftward at 350 units per second at y = -200 to form a
 * continuous band. Each copy moves first and is then checked for leaving the screen.
 */
package tofu.ops.splashscreen;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;

import kid.fw.TfsImage;

public class SplashBg extends Group {
	TextureAtlas atlas;

	TfsImage lop3;
	TfsImage thuyen;
	TfsImage lop4;
	TfsImage lop1;
	TfsImage lop2;
	TfsImage lop5;

	public SplashBg(TextureAtlas atlas) {
		this.atlas = atlas;
		init();
		this.setTouchable(Touchable.disabled);
	}

	public void init() {
		lop4 = new TfsImage(atlas.findRegion("u_hai"));
		lop4.setY(-200);
		addActor(lop4);

		lop5 = new TfsImage(atlas.findRegion("u_hai"));
		lop5.setY(-200);
		// 1024 sits exactly behind lop4 only when the region is 1024 units wide.
		lop5.setX(1024);
		addActor(lop5);
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		lop4.setX(lop4.getX() - 350 * delta);
		if (lop4.getX() + lop4.getWidth() < 0) {
			// Once fully off the left edge, it jumps to the right edge of the other copy.
			lop4.setX(lop5.getX() + lop5.getWidth());
		}

		lop5.setX(lop5.getX() - 350 * delta);
		if (lop5.getX() + lop5.getWidth() < 0) {
			lop5.setX(lop4.getX() + lop4.getWidth());
		}
	}
}
