/*
 * Shows a title bar image with a centred, scaled-down label that names the current map, level and
 * level title.
 */
package tofu.ops.group;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import kid.fw.TfsImage;

import tofu.ops.MyGame;
import tofu.ops.config.Config;
import tofu.ops.selectlevelscreen.ReadLevel_Json;

public class TitleGameGroup extends Group{
	
	TfsImage imageBg;
	Label lbTitle;
	Label lbMap;
	TextureAtlas atlas;
	Label.LabelStyle lbStyle;
	public TitleGameGroup(TextureAtlas atlas) {
		super();
		this.atlas = atlas;
		
		lbStyle = new Label.LabelStyle(MyGame.font22, Color.WHITE);
		
		init();
		
		setPosition(273, 410);
	}
	
	public void init() {
		imageBg = new TfsImage(atlas.findRegion("titlemap_bg"));
		imageBg.setY(-20);
		addActor(imageBg);
		
		
		lbTitle = new Label("dao hai tac", lbStyle);
		lbTitle.setWidth(350);
		lbTitle.setWrap(true);
		// 1 = centered
		lbTitle.setAlignment(1);
		lbTitle.setY(-12);
		lbTitle.setX(-10);
		lbTitle.setFontScale(0.8f);
		addActor(lbTitle);
		
	}
	public void setMap(int map, int level) {
		// The map number shown comes from the map argument, but the title is looked up with
		// Config.map; for example, setMap(2, 5) shows "Map 2-5:" followed by that level's title.
		lbTitle.setText("Map " + (map) + "-" + (level) + ":" + ReadLevel_Json.readLevel(Config.map, level).getTitle());
	}
}
