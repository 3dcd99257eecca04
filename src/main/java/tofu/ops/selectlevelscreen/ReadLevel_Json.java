/*
 * Loads the level description JSON into a static string once, then picks a level's title and
 * content out of it on demand. readFile must run before readLevel. readLevel takes 1-based map and
 * level indexes. On a JSON error it prints the message and returns the Level with only the fields
 * set before the failure.
 */
package tofu.ops.selectlevelscreen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReadLevel_Json {

	public static String jsonLevel;
	
	public static void readFile(){
		FileHandle file = Gdx.files.internal("config/level.json");
    	jsonLevel= file.readString();
    	
    	
	}
	
	public static Level readLevel(int indexmap,int indexlevel){
		Level r_level=new Level();
		 try {
			 JSONArray maps = new JSONObject(jsonLevel).getJSONArray("maps");
			 JSONArray levels = maps.getJSONObject(indexmap-1).getJSONArray("level");
			 JSONObject level=levels.getJSONObject(indexlevel-1);
			 r_level.setTitle(level.getString("title"));
			 r_level.setContent(level.getString("content"));
		 } catch (JSONException e) {
			 System.err.println(e.getMessage());
		 }
		return r_level;
		
	}
	
	
}
