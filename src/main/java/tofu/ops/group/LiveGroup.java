/*
 * Shows the stored life count in a centred label and, through act each frame, regenerates one life
 * per ten minutes while fewer than 10 remain. MyPrefs holds the count and the last regeneration
 * time; addLive or subLive change the count, then refresh the label.
 */
package tofu.ops.group;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import tofu.ops.MyGame;
import tofu.ops.config.MyPrefs;

public class LiveGroup extends Group {
	
	Label lbLive;
	Label.LabelStyle lbStyle;
	
	public LiveGroup() {
		setWidth(100);
		setPosition(25,330+7);
		// A stored 0 would make the first elapsed check pass at once, so the timer starts now.
		if(MyPrefs.getLastTime_AddLive()==0)
		{
			MyPrefs.setLastTime_AddLive(System.currentTimeMillis());
		}
		init();
	}
	
	public void init()
	{
		lbStyle = new Label.LabelStyle(MyGame.font22,Color.WHITE);
		lbLive = new Label(MyPrefs.getLive()+"",lbStyle);
		lbLive.setWidth(100);
		lbLive.setWrap(true);
	
		// centred
		lbLive.setAlignment(1);
		addActor(lbLive);
	}
	
	@Override
	public void act(float delta) {
		super.act(delta);
		checkLive();
		
	}
	
	
	
	public void checkLive(){
		if(MyPrefs.getLive()<10)
		{
			// Only one life is added per pass and the timer restarts, so being away 35 minutes
			// adds one life, not three.
			if(System.currentTimeMillis()-MyPrefs.getLastTime_AddLive()>=10*60*1000){
				//them 1 live
				MyPrefs.setLastTime_AddLive(System.currentTimeMillis());
				addLive();
				
			}
			
		}
	}
	
	public void addLive(){
		MyPrefs.setLive(MyPrefs.getLive()+1);
		MyPrefs.setLastTime_AddLive(System.currentTimeMillis());
		updateLabelLive();
	}
	
	public void subLive(){
		if(MyPrefs.getLive()>0)
		{
			MyPrefs.setLive(MyPrefs.getLive()-1);
			updateLabelLive();
		}
	}
	
	public void updateLabelLive(){
		lbLive.setText(MyPrefs.getLive()+"");
	}

}
