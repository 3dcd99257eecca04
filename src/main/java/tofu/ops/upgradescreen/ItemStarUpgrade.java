/*
 * A rating star that shows atlas region star 2 when closed and star 1 when open, with setUnlock
 * adding a pop-in effect.
 */
package tofu.ops.upgradescreen;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import kid.fw.TfsImage;

public class ItemStarUpgrade  extends TfsImage{
	TextureAtlas atlas;
	public ItemStarUpgrade(TextureAtlas a) {
		super(a.findRegion("star",2));
		atlas = a;
	}
	public void setOpen(){
		setTextureRegion(atlas.findRegion("star",1));
	}
	public void setUnlock(){
		setTextureRegion(atlas.findRegion("star",1));
		// Snaps to six times its size at half opacity, shrinks back to normal over 0.3s, then
		// fades to full opacity over another 0.3s.
		addAction(Actions.sequence(Actions.scaleTo(6, 6),
				Actions.alpha(0.5f),
				Actions.parallel(
				Actions.scaleTo(1, 1, 0.3f)),
				Actions.alpha(1, 0.3f)
				));
	}
	public void setClose(){
		setTextureRegion(atlas.findRegion("star",2));
	}
}
