/*
 * Base screen that owns a Stage with an 800x480 virtual size and its camera centred on it. Each
 * frame render clears with the stored colour, steps the stage's actions, then draws it. Once
 * setBackButtonActive(true) is called, it also polls the Back key and calls keyBackPressed, which
 * subclasses override. The constructor stores default settings the first time the app runs.
 */
package kid.fw;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Scaling;

public abstract class TfsScreen implements Screen
{
	public static final int SCREEN_W = 800;
	public static final int SCREEN_H = 480;
	private boolean isBackButtonActive = false;
	private float colorR = 0, colorG = 0, colorB = 0, alpha = 1;
	protected TfsGame game;
	public final Stage stage;
	

	public TfsScreen(TfsGame game)
	{
		this.game = game;	
		// Runs before the stage is built; the defaults are music and sound on and vibration off.
		this.setUpAppSettings();
		stage = new Stage(SCREEN_W, SCREEN_H, false);
		// Centring the camera makes (0, 0) the bottom-left of the 800x480 area.
		stage.getCamera().position.set(SCREEN_W / 2, SCREEN_H / 2, 0);
		setOpenGLClearColor(0, 0, 0, 1f); //mau cua man hinh
	}

	@Override
	public void show()
	{
		
	}
	
	@Override
	public void render(float delta)
	{
		Gdx.gl.glClearColor(colorR, colorG, colorB, alpha);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		// Actions run before drawing, so changes made this frame show at once.
		stage.act(delta);
	
		stage.draw();
		if (isBackButtonActive)
		{
			// isKeyPressed stays true while the key is held, so keyBackPressed runs on every frame
			// until it is released.
			if (Gdx.input.isKeyPressed(Keys.BACK))
			{
				keyBackPressed();
			}
		}
	}

	@Override
	public void resize(int width, int height)
	{

	}
	
	public void setUpAppSettings(){
		if(!TfsSetting.isFirstLaunchDone()){
			TfsSetting.setMusic(true);
			TfsSetting.setSound(true);
			TfsSetting.setVibration(false);
			TfsSetting.setFirstLaunchDone(true);
		}
	}
	
	
	public void setBackgroundTexture(TextureRegion textureBackground){
		Drawable tBg = new TextureRegionDrawable(textureBackground);	
		// Stretched and filling its parent, it covers the whole stage and is drawn over actors
		// added earlier.
		Image imgbg = new Image(tBg, Scaling.stretch);
		imgbg.setFillParent(true);
		stage.addActor(imgbg);
	}

	@Override
	public void hide()
	{
		
	}

	@Override
	public void pause()
	{
		
	}

	@Override
	public void resume()
	{

	}

	/**
	 * the back key pressed
	 */
	public void setBackButtonActive(boolean isBackButtonActive)
	{
		// The Back key is caught even when false is passed.
		Gdx.input.setCatchBackKey(true);
		this.isBackButtonActive = isBackButtonActive;
	}

	/**
	 * the back button pressed will be action
	 */
	public void keyBackPressed()
	{

	}
	
	@Override
	public void dispose()
	{
		stage.dispose();
	}

	public TfsGame getGame()
	{
		return this.game;
	}

	public void setGame(TfsGame game)
	{
		this.game = game;
	}

	public boolean isBackButtonActive()
	{
		return this.isBackButtonActive;
	}

	public void setOpenGLClearColor(float r, float g, float b, float alpha)
	{
		this.colorR = r;
		this.colorG = g;
		this.colorB = b;
		this.alpha = alpha;
	}
}
