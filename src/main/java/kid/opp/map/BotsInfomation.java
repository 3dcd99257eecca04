/*
 * Builds a game character from per-bot settings. It loads a base NPM by name with a random facing,
 * then applies overrides to its config and AI. A zero in any numeric field means the loaded value
 * is kept.
 */
package kid.opp.map;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;

import java.util.Random;

import tofu.ops.character.NPM;
import tofu.ops.util.DirectionNPM;
import tofu.ops.util.ReadJsonFile;

public class BotsInfomation {

	public String name;
	public String type;
	public int health;
	public int attackDamage;
	public float level;
	public int speed;
	public int specialAttackDamage;
	public int specialBarValue;
	public int attackPercent;
	public int blockPercent;
	public int maxAttackRange;
	public int minAttackRange;
	public int specialPercent;
	public int detectRange;

	public NPM getNPM(TextureAtlas atlas) {

		Random ran = new Random();
		// The facing is left or right, with equal chance each time this is called.
		boolean ranDirec = ran.nextBoolean();
		DirectionNPM direction;
		if (ranDirec)
			direction = DirectionNPM.LEFT;
		else
			direction = DirectionNPM.RIGHT;
		NPM npm = ReadJsonFile.readNPM(atlas, name, direction);

		if (speed != 0)
			npm.character.setSpeed(speed);

		// A nonzero level scales the loaded health and attack damage and truncates to int, so 100
		// health at level 1.5 becomes 150. The health and attackDamage fields are then ignored.
		if (level != 0) {
			npm.character.config.setHealth((int) (npm.character.config.health * level));
			npm.character.config.setAttackDamage((int) (npm.character.config.attackDamage * level));
		} else {
			if (health != 0)
				npm.character.config.setHealth(health);
			if (attackDamage != 0)
				npm.character.config.setAttackDamage(attackDamage);
		}

		if (specialAttackDamage != 0)
			npm.character.config.setSpecialAttackDamage(specialAttackDamage);

		if (specialBarValue != 0)
			npm.character.config.setSpecialBarValue(specialBarValue);

		if (blockPercent != 0)
			npm.character.ai.setBlockPercent(blockPercent);

		if (detectRange != 0)
			npm.character.ai.setDetectRange(detectRange);

		if (attackPercent != 0)
			npm.character.ai.setAttackPercent(attackPercent);

		if (minAttackRange != 0)
			npm.character.ai.setMinAttackRange(minAttackRange);

		if (maxAttackRange != 0)
			npm.character.ai.setMaxAttackRange(maxAttackRange);

		if (specialPercent != 0)
			npm.character.ai.setSpecialPercent(specialPercent);

		// Only the exact lowercase string "boss" marks a boss. A null type is not an error,
		// because equals is called on the literal.
		if ("boss".equals(type))
			npm.isBoss = true;

		return npm;
	}
}
