/*
 * Builds a pickup that picks one of three item kinds at random, shows it bobbing over a pulsing
 * shadow, and applies its effect when change is called. Kind 1 passes its value negated to the UI
 * heart setter, which NPM's hit code calls with positive attack damage. Kind 2 adds rage, and kind
 * 3 adds to the stored coin total. Every pickup ends by playing a sound keyed by the kind.
 */
package tofu.ops.character;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import java.util.Random;

import kid.fw.TfsImage;

import tofu.ops.config.MyPrefs;
import tofu.ops.screen.GameScreen;
import tofu.ops.screen.sound.Assets_Sound;
import tofu.ops.util.UICharacter;

public class ItemDrop extends Group {
	TfsImage item = new TfsImage();
	public int typeItem;
	public int valueItem;

	public ItemDrop(TextureAtlas atlas, int value) {
		
		// 1 mana, 2 book, 3 gold
		
		int k = new Random().nextInt(100);
		if (k < 33) {
			typeItem = 1;
			// Integer division: value 100 gives 3, and any value under 30 gives 0.
			valueItem = value / 30;
			item.setTextureRegion(atlas.findRegion("icon/manaItem"));
		} else if (k < 66) {
			typeItem = 2;
			item.setTextureRegion(atlas.findRegion("icon/bookItem"));
			valueItem = 10;
		} else {
			typeItem = 3;
			item.setTextureRegion(atlas.findRegion("icon/goldItem"));
			valueItem = value;
		}
		item.addAction(Actions.forever(Actions.sequence(
				Actions.moveBy(0, 10f, 0.5F),
				Actions.moveBy(0, -10f, 0.5F))));
		// Centres the icon on the group's origin; the shadow is centred the same way, 10 px lower.
		item.setPosition(-item.getWidth() / 2.0F, 0.0F);
		addActor(item);
		TfsImage shadow = new TfsImage(atlas, "icon/shadow");
		shadow.setPosition(-shadow.getWidth() / 2.0F, -10F);

		shadow.addAction(Actions.forever(Actions.sequence(
				Actions.scaleTo(0.8F, 0.8F, 0.5F),
				Actions.scaleTo(1, 1, 0.5F))));

		addActor(shadow);
	}
	
	public int getValueItem() {		
		return valueItem;
	}
	

	public void change(UICharacter ui, NPM npm) {
		switch (typeItem) {
		case 1:
			ui.setHeart(-valueItem);
			// The updated value is read back from GameScreen.ui, not from the ui argument.
			npm.curHeart = GameScreen.ui.curHeart;
			break;
		case 2:
			ui.setRage();
			npm.curRage = GameScreen.ui.curRage;
			break;
		case 3:
			// Read, add and write back, so the coin total persists through MyPrefs.
			int valueCoinHave = MyPrefs.getCoin();
			valueCoinHave += valueItem;
			MyPrefs.setCoin(valueCoinHave);
			break;
		}
		
		Assets_Sound.playEatItem(typeItem);
		
	}

}
