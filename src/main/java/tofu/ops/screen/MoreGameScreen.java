/*
 * Builds a promotion screen from one atlas. showAction() picks three different image numbers from
 * 1 to 3 at random and stacks those images up from the bottom, with a text image above them. A tap
 * on one of them opens the link indexed by its number minus one. A main panel with a start button
 * goes to the right of the stack in landscape, or above it in portrait. A tap anywhere on that
 * panel unloads the atlas, clears ScreenManager's cached instance and opens the splash screen.
 */
package tofu.ops.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import java.util.Random;

import kid.fw.TfsImage;

import tofu.ops.BaseScreen;
import tofu.ops.MyGame;

public class MoreGameScreen extends BaseScreen {

	/**
	 * One link per image number; numbers are 1-based, so number k reads links[k - 1].
	 */
	String[] links;

	TfsImage img1, img2, img3;
	/**
	 * Image numbers shown by img1, img2 and img3, each from 1 to sumImg.
	 */
	int k1, k2, k3;

	/**
	 * Set to true once showAction() has built the screen.
	 */
	boolean showView = false;

	ClickListener btnClick = new ClickListener() {

		@Override
		public void touchUp(InputEvent event, float x, float y, int pointer,
				int button) {
			super.touchUp(event, x, y, pointer, button);

			Image image = (Image) event.getTarget();
			if (image == img1) {
				ScreenManager.inst().game.controlHandler
						.openURL(links[k1 - 1]);
				System.err.println("AAAAAAAAA");
			}
			
			if (image == img2) {
				ScreenManager.inst().game.controlHandler
						.openURL(links[k2 - 1]);
				System.err.println("BBBBBBBBB");
			}
			
			if (image == img3) {
				ScreenManager.inst().game.controlHandler
						.openURL(links[k3 - 1]);
				System.err.println("CCCCCCCCC");
			}

		}

	};

	public MoreGameScreen(MyGame game) {
		super(game);
	}

	@Override
	public void show() {
		super.show();
		
		// finishLoading blocks until the atlas is ready, so showAction() can read it at once.
		game.getAssets().loadAtlas("packer/more/more.atlas");
		game.getAssets().getAssetManager().finishLoading();
		showAction();
	}

	/**
	 * Only queues the atlas; unlike show(), it does not wait for the load to finish.
	 */
	public void loadAsset() {
		game.getAssets().loadAtlas("packer/more/more.atlas");
	}

	@Override
	public void render(float delta) {

		super.render(delta);
	}


	public void showAction() {
		TextureAtlas atlas = game.getAssets().getAtlas(
				"packer/more/more.atlas");

		int sumImg = 3;
		links = new String[sumImg];

		links[0] = "https://play.google.com/store/apps/details?id=com.example.moregame";
		links[1] = "https://play.google.com/store/apps/details?id=com.example.moregame";
		links[2] = "https://play.google.com/store/apps/details?id=com.example.moregame";

		Random ran = new Random();

		// nextInt(3) + 1 gives a value from 1 to 3, which also picks region "img1" to "img3".
		k1 = ran.nextInt(sumImg) + 1;
		k2 = ran.nextInt(sumImg) + 1;
		k3 = ran.nextInt(sumImg) + 1;

		System.err.println(k1);

		img1 = new TfsImage(atlas.findRegion("img" + k1));
		img1.setPosition(0, 0);
		stage.addActor(img1);
		img1.addListener(btnClick);

		// Redraws until k2 differs from k1.
		while (k2 == k1) {
			k2 = ran.nextInt(sumImg) + 1;
		}
		System.err.println(k2);
		img2 = new TfsImage(atlas.findRegion("img" + k2));
		// Each image sits on top of the last, so img3's y is img1's height plus img2's height.
		img2.setPosition(0, img1.getHeight());
		stage.addActor(img2);
		img2.addListener(btnClick);

		// With three values, only the leftover one can pass: for k1 = 2 and k2 = 3, the loop ends
		// only when k3 = 1.
		while (k3 == k1 || k3 == k2) {
			k3 = ran.nextInt(sumImg) + 1;
		}
		System.err.println(k3);
		img3 = new TfsImage(atlas.findRegion("img" + k3));
		img3.setPosition(0, img2.getY() + img2.getHeight());
		stage.addActor(img3);
		img3.addListener(btnClick);

		Image imgMore = new TfsImage(atlas.findRegion("textMore"));
		imgMore.setPosition(0, img3.getY() + img3.getHeight());
		stage.addActor(imgMore);

		Group gMain = new Group();
		Image imgMain = new TfsImage(atlas.findRegion("imgMain"));
		// Places the image at the top of the screen inside the group; sizing the group to the
		// image lets the start button centre on the group's width.
		imgMain.setPosition(0, SCREEN_H - imgMain.getHeight());
		gMain.addActor(imgMain);
		gMain.setSize(imgMain.getWidth(), imgMain.getHeight());

		// The real window size, not SCREEN_W and SCREEN_H, decides landscape or portrait.
		int width = Gdx.graphics.getWidth();
		int height = Gdx.graphics.getHeight();

		if (width > height) {
			// Land
			gMain.setPosition(img1.getWidth(), 0);
		} else {
			// Port
			gMain.setPosition(0, img3.getY() + img3.getHeight());
		}

		Image btnStart = new TfsImage(atlas.findRegion("btnStart"));
		// Centres the button across the panel, 50 units above the group's origin.
		btnStart.setPosition(gMain.getWidth() / 2f - btnStart.getWidth() / 2f,
				50);
		gMain.addActor(btnStart);

		gMain.addListener(new ClickListener() {

			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {

				// The listener is on the whole group, so a tap on the image or on the button
				// leaves the screen.
				game.getAssets().unloadAtlas("packer/more/more.atlas");
				
				ScreenManager.inst().moreGameScreen = null;
				ScreenManager.inst().game.setScreen(ScreenManager.inst()
						.getSplashScreen());

				return true;
			}
		});
		stage.addActor(gMain);

		showView = true;
	}

}
