/*
 * Holds a fighter's health, damage and rage-bar numbers. `create(name)` adjusts preset `health`,
 * `attackDamage` and `specialBarValue` through `ConfigLevelPlayer` when `NamePlayer` knows the
 * name, then derives `specialAttackDamage`. The fields must be filled before `create`, as it reads
 * them.
 */
package tofu.ops.npm;

import tofu.ops.screen.player.ConfigLevelPlayer;
import tofu.ops.screen.player.NamePlayer;

public class CharacterConfig {
	public int health 					;
	public int attackDamage 			;
	public int specialAttackDamage			;
	/** gia tri can de day thanh no truoc khi tan cong no */
	public int specialBarValue 			;
	
	public void create(String name){
		if(NamePlayer.getNamePlayer(name)!=-1){
			health		=ConfigLevelPlayer.getHp_Player(NamePlayer.getNamePlayer(name),health);
			attackDamage=ConfigLevelPlayer.getAttack_Player(NamePlayer.getNamePlayer(name),attackDamage);
			// Each combo level lowers the bar by 10: a bar of 50 at level 2 becomes 30.
			specialBarValue -= (ConfigLevelPlayer.getCombo_Player(NamePlayer.getNamePlayer(name)))*10;
		}		
		
		// Runs for every name; `attackDamage` 15 gives 22, since 22.5 is truncated.
		specialAttackDamage = (int) (1.5f * attackDamage);
	}
	
	public void setHealth(int health){
		if (this.health != health)
		this.health = health;
	}
	public void setAttackDamage(int attackDamage){
		if (this.attackDamage != attackDamage)
		this.attackDamage = attackDamage;
	}
	public void setSpecialAttackDamage(int specialAttackDamage){
		if (this.specialAttackDamage != specialAttackDamage)
		this.specialAttackDamage = specialAttackDamage;
	}
	public void setSpecialBarValue(int specialBarValue){
		if (this.specialBarValue != specialBarValue)
		this.specialBarValue = specialBarValue;
	}
}
