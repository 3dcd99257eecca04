/*
 * A 600×390 scene2d group that holds a texture atlas and has no children yet.
 */
package tofu.ops.shopscreen;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;

public class ListShopGroup extends Group{
	
	
	TextureAtlas atlas;
	
	public ListShopGroup(TextureAtlas atlas) {
	 this.atlas=atlas;
		setWidth(600);
		setHeight(390);
	}

	
	
	
	
}
