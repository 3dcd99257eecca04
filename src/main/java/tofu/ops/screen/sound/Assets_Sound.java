/*
 * Holds the game's music and sound handles in static fields filled from one shared AssetManager.
 * Calls must come in order: loadSound queues the files, the manager must then finish loading them,
 * and only then may initSound fetch them. AssetManager.get throws for assets that are not loaded,
 * and the play helpers need the fields that initSound sets. Every play helper checks
 * MyPrefs.isSound first and stays silent when it is off. The singleton from inst carries no state
 * of its own.
 */
package tofu.ops.screen.sound;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;

import tofu.ops.config.MyPrefs;

public class Assets_Sound {
	
	
	public Assets_Sound() {
		
	}
	

	public static AssetManager manager=new AssetManager();
	public static Assets_Sound instance;
	
	
	/**
	 * Creates the instance on first call and returns that same object afterwards.
	 */
	public static Assets_Sound inst(){
		if(instance==null){
			instance=new Assets_Sound();
		}
		return instance;
	}
	
	public static Music music_menu;
	public static Music battle;
	public static Music boss_battle;

	public static Sound click;
	public static Sound upgrade_successful;
	
	public static  Sound a005_attack_sound;
	public static  Sound a005_specialAttack_sound;
	
	public static  Sound b005_attack_sound;
	
	public static  Sound up_level;
	public static  Sound win_battle;
	
	public static  Sound heffect_1_2_3_sound;
	public static  Sound heffect_4_sound;
	public static  Sound heffect_5_sound;
	public static  Sound heffect_6_sound;
	public static  Sound heffect_9_sound;
	
	public static  Sound item_coin;
	public static  Sound item_exp;
	public static  Sound item_hp;

	
	
	/**
	 * heffect_1, heffect_2 and heffect_3 share one sound, and a name not listed here plays
	 * nothing.
	 */
	public static void playEffect(String nameHeffect){
		if(MyPrefs.isSound()){
		if(nameHeffect.equals("heffect_1")||nameHeffect.equals("heffect_2")||nameHeffect.equals("heffect_3")){
			heffect_1_2_3_sound.play();
		}else
		if(nameHeffect.equals("heffect_4")){
			heffect_4_sound.play();
		}else
		if(nameHeffect.equals("heffect_5")){
			heffect_5_sound.play();
		}else
		if(nameHeffect.equals("heffect_6")){
			heffect_6_sound.play();
		}else
		if(nameHeffect.equals("heffect_9")){
			heffect_9_sound.play();
		}
		}
	}
	
	
	// 1 = hp item, 2 = exp item, anything else = coin
	public static void playEatItem(int typeItem){
		if(MyPrefs.isSound()){
		if(typeItem==1){
			item_hp.play();
		}else
		if(typeItem==2){
			item_exp.play();
		}else{
			item_coin.play();
		}
		}
	}
	
	
	public static void playLevelUp(){
		if(MyPrefs.isSound()){
			up_level.play();
		}
	}
	public static void playWinBattle(){
		if(MyPrefs.isSound()){
			win_battle.play();
		}
	}
	
	
	/**
	 * Only queues the loads. The files arrive once the manager is updated or told to finish.
	 */
	public static void loadSound(){
		//NORMAL
		manager.load("music/bg1.ogg",Music.class);
		manager.load("music/bg2.mp3",Music.class);
		manager.load("music/click.mp3",Sound.class);
		manager.load("music/upgrade_successful.mp3",Sound.class);
		manager.load("music/battle.mp3",Music.class);
		manager.load("music/boss_battle.mp3",Music.class);
		//skill
		manager.load("music/a005_attack_sound.mp3",Sound.class);
		manager.load("music/a005_specialAttack_sound.mp3",Sound.class);
		manager.load("music/b005_attack_sound.mp3",Sound.class);
		manager.load("music/up_level.mp3",Sound.class);
		manager.load("music/win_battle.ogg",Sound.class);
		//effect
		manager.load("music/heffect_1_2_3_sound.mp3",Sound.class);
		manager.load("music/heffect_4_sound.mp3",Sound.class);
		manager.load("music/heffect_5_sound.mp3",Sound.class);
		manager.load("music/heffect_6_sound.mp3",Sound.class);
		manager.load("music/heffect_9_sound.mp3",Sound.class);
		//item
		manager.load("music/item_coin.mp3",Sound.class);
		manager.load("music/item_exp.mp3",Sound.class);
		manager.load("music/item_hp.mp3",Sound.class);
		
	}
	
	/**
	 * Each path and type must match the one queued in loadSound, otherwise get throws. music_menu
	 * takes bg2.mp3.
	 */
	public static void initSound(){
		music_menu=manager.get("music/bg2.mp3",Music.class);
		//battle
		battle=manager.get("music/battle.mp3",Music.class);
		boss_battle=manager.get("music/boss_battle.mp3",Music.class);
		
		click=manager.get("music/click.mp3",Sound.class);
		upgrade_successful=manager.get("music/upgrade_successful.mp3",Sound.class);
		//skill
		a005_attack_sound=manager.get("music/a005_attack_sound.mp3",Sound.class);
		a005_specialAttack_sound=manager.get("music/a005_specialAttack_sound.mp3",Sound.class);
		b005_attack_sound=manager.get("music/b005_attack_sound.mp3",Sound.class);
		up_level=manager.get("music/up_level.mp3",Sound.class);
		win_battle=manager.get("music/win_battle.ogg",Sound.class);
		
		//effect
		heffect_5_sound=manager.get("music/heffect_5_sound.mp3",Sound.class);
		heffect_1_2_3_sound=manager.get("music/heffect_1_2_3_sound.mp3",Sound.class);
		heffect_4_sound=manager.get("music/heffect_4_sound.mp3",Sound.class);
		heffect_6_sound=manager.get("music/heffect_6_sound.mp3",Sound.class);
		heffect_9_sound=manager.get("music/heffect_9_sound.mp3",Sound.class);
		
		//item
		item_coin=manager.get("music/item_coin.mp3",Sound.class);
		item_exp=manager.get("music/item_exp.mp3",Sound.class);
		item_hp=manager.get("music/item_hp.mp3",Sound.class);
		
		
	}
	
	
	
	
	
	
}
