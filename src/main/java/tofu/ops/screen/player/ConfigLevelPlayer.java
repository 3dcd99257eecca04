/*
 * Derives a character's level, experience progress and level-scaled stats from values kept in
 * MyPrefs, keyed by a NamePlayer id. Each figure recomputes the level from stored experience, so a
 * write through addExp_Player shows at once.
 */
package tofu.ops.screen.player;

import tofu.ops.config.MyPrefs;
import tofu.ops.util.MyUtil;

public class ConfigLevelPlayer {
	
	public static int ADD_ATTACK_LEVEL=20;
	public static float ADD_ATTACK_UPGRADE=0.1f;
	
	public static int ADD_HP_LEVEL=100;
	public static float ADD_HP_UPGRADE=0.1f;
	
	
	
	
	/*
	 * Level=sqrt(exp/1000);
	 * 
	 * 
	 */
	
	public static void setPlayerCurrent(int namePlayer){
		MyPrefs.setPlayer_Cur(namePlayer);
		
	}
	
	public static int getPlayerCurrent(){
		return MyPrefs.getPlayer_Cur();
	}
	
	
	/**
	 * Level L covers experience in (1000(L-1)^2, 1000L^2], found by stepping up from 1: 1000 exp
	 * stays level 1, 1001 gives 2, and the result is capped at 99.
	 */
	public static int getLevel_Player(int namePlayer){
		int level=1;
		int exp_player=getExp_Player(namePlayer);
		while(exp_player>level*1000*level){
			level++;
		}
		if(level>=99){
			level=99;
		}
		return level;
	}
	
	
	/**
	 * Sets MyUtil.levelUp only when the level rises; this method never clears it.
	 */
	public static void addExp_Player(int namePlayer,int exp){
		int oldLevel=getLevel_Player(namePlayer);
		MyPrefs.setExpPlayer(namePlayer, MyPrefs.getExpPlayer(namePlayer)+exp);
		int newLevel=getLevel_Player(namePlayer);
		if(newLevel>oldLevel){
			MyUtil.levelUp=true;
		}
	}
	
	public static int getExp_Player(int namePlayer){
		return MyPrefs.getExpPlayer(namePlayer);
	}
	
	/**
	 * Experience inside the current level: 2500 exp at level 2 gives 2500-1000=1500.
	 */
	public static int getExp_Player_Level(int namePlayer){
		return MyPrefs.getExpPlayer(namePlayer)-(getLevel_Player(namePlayer)-1)*1000*(getLevel_Player(namePlayer)-1);
	}
	
	/**
	 * Width of the current level's band, 1000(L^2-(L-1)^2): level 2 gives 3000.
	 */
	public static int getExp_Player_Next_Level(int namePlayer){
		int levelPlayer=getLevel_Player(namePlayer);
		return ((levelPlayer-1)*2+1)*1000;
	}
	
	
	
	/**
	 * Adds 100 per level above 1, then 10% of that per point of skill slot 3: base 500, level 3, 2
	 * points gives 700+140=840.
	 */
	public static int getHp_Player(int namePlayer,int baseHp){
		int hpLevel=baseHp+(getLevel_Player(namePlayer)-1)*ADD_HP_LEVEL;
		return (int) (hpLevel+MyPrefs.getSkillPlayer(namePlayer, 3)*hpLevel*ADD_HP_UPGRADE);
	}
	
	/**
	 * Same scheme with 20 per level and skill slot 1.
	 */
	public static int getAttack_Player(int namePlayer,int baseAtt){
		int attackLevel=baseAtt+(getLevel_Player(namePlayer)-1)*ADD_ATTACK_LEVEL;
		return (int) (attackLevel+MyPrefs.getSkillPlayer(namePlayer, 1)*attackLevel*ADD_ATTACK_UPGRADE);
	}
	
	
	public static int getCombo_Player(int namePlayer){
		return MyPrefs.getSkillPlayer(namePlayer, 2);
	}
	
	public static  void saveHp_Player(int namePlayer,int hp){
		MyPrefs.setHp_Player_curr(namePlayer, hp);
	}
	
	public static int getHp_Player_Curr(int namePlayer){
		return MyPrefs.getHp_Player_Curr(namePlayer);
	}
	
	
	
	
}
