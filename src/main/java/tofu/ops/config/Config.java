/*
 * Global mutable map, level, upgrade and purchase counters, plus fixed difficulty codes 1 to 4.
 */
package tofu.ops.config;

public class Config {

	public static int map = 1;
	public static int levelMap = 1;
	
	public static int curr_indexPlayer_upgrade = 1;	
	public static int count_Player_buyed = 1;	//! player buyed


	public static final int EASY = 1;
	public static final int NORMAL = 2;
	public static final int HARD = 3;
	public static final int FULL = 4;
}
