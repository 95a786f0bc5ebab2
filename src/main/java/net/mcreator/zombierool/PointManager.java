package net.mcreator.zombierool;

import net.minecraft.world.entity.player.Player;

/**
 * A player's points, kept in the player's persistent data.
 */
public class PointManager {

	private static final String SCORE_TAG = "zombierool_score";

	public static int getScore(Player player) {
		return player.getPersistentData().m_128451_(SCORE_TAG);
	}

	public static void modifyScore(Player player, int delta) {
		player.getPersistentData().m_128405_(SCORE_TAG, getScore(player) + delta);
	}
}
