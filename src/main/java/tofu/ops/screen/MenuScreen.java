/*
 * Builds the main menu: show() loads the menu atlas, then lays out a background, a logo, a row of
 * six buttons, a start button and a stamina icon on the base stage. Every button but stamina
 * shares one listener that scales it up to 1.1 over 0.2 s on press and back to 1 on release; no
 * tap leaves the screen.
 */
package tofu.ops.screen;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import kid.fw.TfsImage;

import tofu.ops.BaseScreen;
import tofu.ops.MyGame;

public class MenuScreen extends BaseScreen {

	TextureAtlas atlas;
	TfsImage bonus, character, item, upgrade, event, mission, start, stamina;

	ClickListener click = new ClickListener() {
		// Returning true makes this listener receive the matching touchUp, which undoes the scale.
		public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
			TfsImage img = (TfsImage) event.getTarget();
			img.addAction(Actions.scaleTo(1.1f, 1.1f, 0.2f));
			return true;
	
		};
		public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
			TfsImage img = (TfsImage) event.getTarget();
			img.addAction(Actions.scaleTo(1, 1, 0.2f));
	
		};
	};



	public MenuScreen(MyGame game) {
		super(game);

	}

	@Override
	public void show() {
		super.show();

		game.getAssets().loadAtlas("packer/menu.atlas");
		// Blocks until the atlas is loaded, so the image lookups below can find their regions.
		game.getAssets().getAssetManager().finishLoading();
		atlas = game.getAssets().getAtlas();

		TfsImage bg = new TfsImage(atlas, "menu/bgMenu");
		stage.addActor(bg);

		TfsImage logo = new TfsImage(atlas, "menu/logo");
		logo.setPosition(0, 400f);
		stage.addActor(logo);

		bonus = new TfsImage(atlas, "menu/bonus");
		// The top row starts at (250, 412); each next button is placed with the previous one and
		// that one's width, from bonus to mission.
		bonus.setPosition(250f, 412f);
		bonus.addListener(click);
		stage.addActor(bonus);

		character = new TfsImage(atlas, "menu/character");
		character.setPosition(bonus, bonus.getWidth(), 0f);
		character.addListener(click);
		stage.addActor(character);

		item = new TfsImage(atlas, "menu/Item");
		item.setPosition(character, character.getWidth(), 0f);
		item.addListener(click);
		stage.addActor(item);

		upgrade = new TfsImage(atlas, "menu/upgrade");
		upgrade.setPosition(item, item.getWidth(), 0f);
		upgrade.addListener(click);
		stage.addActor(upgrade);

		event = new TfsImage(atlas, "menu/event");
		event.setPosition(upgrade, upgrade.getWidth(), 0f);
		event.addListener(click);
		stage.addActor(event);

		mission = new TfsImage(atlas, "menu/mission");
		mission.setPosition(event, event.getWidth(), 0f);
		mission.addListener(click);
		stage.addActor(mission);

		start = new TfsImage(atlas, "menu/start");
		// Start sits at the lower right, apart from the top row.
		start.setPosition(570, 35f);
		start.addListener(click);
		stage.addActor(start);

		stamina = new TfsImage(atlas, "menu/stamina");
		// Stamina gets no listener, so it does not react to taps.
		stamina.setPosition(15, 25f);
		stage.addActor(stamina);
	}

	@Override
	public void render(float delta) {
		super.render(delta);
	}

}
