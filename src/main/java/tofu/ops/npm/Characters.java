/*
 * Groups a fighter's speed, centre, config and AI. `create(npm)` sets up the config by the
 * fighter's name and binds the AI to it; `config` and `ai` must already be non-null.
 */
package tofu.ops.npm;

import tofu.ops.character.NPM;

public class Characters {
	public int speed 		 				; // van toc cua ke ai
	public float centerX;
	public float centerY;
	public CharacterConfig config;
	public AICharacter ai;
	
	public int gender;
	
	public void create(NPM npm){
		config.create(npm.name);
		ai.create(npm);
	}
	public void setSpeed(int speed){	
		if (this.speed != speed)
		this.speed = speed;
	}
}
