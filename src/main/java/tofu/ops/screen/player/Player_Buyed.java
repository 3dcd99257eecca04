/*
 * Keeps the bought characters in MyPrefs as a hyphen-separated string of ids. Every piece must
 * parse as an int. setPlayer_Buy writes only ids not already listed, so there are no duplicates.
 */
package tofu.ops.screen.player;

import java.util.ArrayList;

import tofu.ops.config.MyPrefs;

public class Player_Buyed {
	
	public static ArrayList<Integer> getPlayer_buyed(){
		ArrayList<Integer> players=new ArrayList<Integer>();
		String players_id[]=MyPrefs.getPlayer_buyed().split("-");
		for(int i=0;i<players_id.length;i++){
			players.add(Integer.parseInt(players_id[i]));
		}
		return players;
	}
	
	public static boolean isPlayer_Buyed(int namePlayer){
		ArrayList<Integer> players=getPlayer_buyed();
		return players.contains(namePlayer);
	}
	
	public static void setPlayer_Buy(int namePlayer){
		if(!isPlayer_Buyed(namePlayer)){
			MyPrefs.setPlayer_Buy(namePlayer);
		}
	}
}
