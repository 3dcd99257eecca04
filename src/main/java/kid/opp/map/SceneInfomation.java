/*
 * Builds a fresh enemy list from the bots entries on each call. A random number of regular bots is
 * drawn from the non-boss entries, then each boss entry is appended once at the end. Every NPM
 * gets effects from the menu atlas.
 */
package kid.opp.map;

import java.util.ArrayList;
import java.util.Random;

import kid.fw.TfsAssets;

import tofu.ops.character.NPM;

public class SceneInfomation {
	public int width;
	public String type;
	/**
	 * minBots and maxBots are the inclusive range for how many regular bots are picked; maxBots
	 * must not be below minBots.
	 */
	public int minBots;
	public int maxBots;

	public ArrayList<NPM> enemy;
	public ArrayList<BotsInfomation> bots;

	public ArrayList<NPM> createOpp(TfsAssets tfsAssets) {
		Random ran = new Random();
		int k;
		enemy = new ArrayList<NPM>();
		// nextInt(maxBots - minBots + 1) yields 0 up to the gap, so minBots 3 and maxBots 5 give
		// 3, 4 or 5.
		k = minBots + ran.nextInt(maxBots - minBots + 1);

		int k2 = bots.size();
		for (int i = 0; i < bots.size(); i++) {
			if ("boss".equals(bots.get(i).type)) {
				k2--;
			}
		}

		for (int i = 0; i < k; i++) {
			// Picks only among the first k2 entries, so regular entries must precede boss entries,
			// and at least one must exist because nextInt needs a positive bound. The same entry
			// may be picked repeatedly.
			int k3 = ran.nextInt(k2);

			NPM npm = bots.get(k3).getNPM(
					tfsAssets.getAtlas_Player(bots.get(k3).name));
			npm.createEffect(tfsAssets.getAtlas("packer/menu.atlas"));
			enemy.add(npm);
		}

		for (int i = 0; i < bots.size(); i++) {

			if ("boss".equals(bots.get(i).type)) {
				NPM boss = bots.get(i).getNPM(
						tfsAssets.getAtlas_Player(bots.get(i).name));
				boss.createEffect(tfsAssets.getAtlas("packer/menu.atlas"));
				enemy.add(boss);
			}
		}
		return enemy;
	}
}
