/*
 * Describes a map as a list of scene entries held in a public field.
 */
package kid.opp.map;

import java.util.ArrayList;

public class MapInfomation {

	public ArrayList<SceneInfomation> data;
	
}
