package tofu.ops.character;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;

import kid.fw.TfsImage;

/**
 * Health bar drawn as a background image with a fill image whose visible width is clipped in
 * proportion to curHeart / maxHealth.
 */
public class BarHeath extends Group {
	int maxHealth;

	TfsImage bgHeart;
	TextureAtlas.AtlasRegion arHeart;
	TextureRegion trHeart;
	TfsImage barHeart;

	int maxBarHealth;

	int curHeart;

	public BarHeath(TextureAtlas atlas, int maxHealth) {
		this.maxHealth = maxHealth;
		bgHeart = new TfsImage(atlas, "icon/mana_bg");
		bgHeart.setPosition(0, 0);
		addActor(bgHeart);

		setSize(bgHeart.getWidth(), bgHeart.getHeight());

		arHeart = atlas.findRegion("icon/mana");
		trHeart = new TextureRegion(arHeart);
		barHeart = new TfsImage(trHeart);
		maxBarHealth = (int) barHeart.getWidth();
		curHeart = maxBarHealth;

		barHeart.setPosition(9f, 4f);

		addActor(barHeart);
	}

	public void setHeart(int heartLost) {
		this.curHeart = heartLost;
		// Float division keeps the fraction, e.g. maxHealth 100, curHeart 40 and a 200 px bar give
		// 200 * 0.4 = 80 px.
		float perHeart = (curHeart) / (float) maxHealth;
		trHeart.setRegionWidth((int) (maxBarHealth * perHeart));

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

	public int getMaxHealth() {

		return maxHealth;
	}
}
