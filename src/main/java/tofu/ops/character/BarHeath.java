package tofu.ops.character;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;

import kid.fw.TfsImage;

/**
 * Health bar drawn as a background image with a fill image whose visible width is clipped in
 * proportion to curHeart / maxHeath.
 */
public class BarHeath extends Group {
	int maxHeath;

	TfsImage bgHeart;
	TextureAtlas.AtlasRegion arHeart;
	TextureRegion trHeart;
	TfsImage barHeart;

	int maxBarHeath;

	int curHeart;

	public BarHeath(TextureAtlas atlas, int maxHeath) {
		this.maxHeath = maxHeath;
		bgHeart = new TfsImage(atlas, "icon/mana_bg");
		bgHeart.setPosition(0, 0);
		addActor(bgHeart);

		setSize(bgHeart.getWidth(), bgHeart.getHeight());

		arHeart = atlas.findRegion("icon/mana");
		trHeart = new TextureRegion(arHeart);
		barHeart = new TfsImage(trHeart);
		maxBarHeath = (int) barHeart.getWidth();
		curHeart = maxBarHeath;

		barHeart.setPosition(9f, 4f);

		addActor(barHeart);
	}

	public void setHeart(int heartLost) {
		this.curHeart = heartLost;
		// Float division keeps the fraction, e.g. maxHeath 100, curHeart 40 and a 200 px bar give
		// 200 * 0.4 = 80 px.
		float perHeart = (curHeart) / (float) maxHeath;
		trHeart.setRegionWidth((int) (maxBarHeath * perHeart));

		// Zero or negative health removes the whole bar from its parent.
		if (curHeart <= 0) {
			remove();
		}
	}
	
	@Override
	public void act(float delta) {
		super.act(delta);
		
		// Reapplies trHeart every frame so the width set in setHeart is shown.
		barHeart.setTextureRegion(trHeart);
	}

	public int getMaxHeath() {

		return maxHeath;
	}
}
