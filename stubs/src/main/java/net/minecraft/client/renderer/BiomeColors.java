// Stand-in for Minecraft's BiomeColors: the grass and foliage tints of the biome at a place. The stand-in world is
// one biome, whose tints its level holds.
package net.minecraft.client.renderer;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockAndTintGetter;
import net.minecraft.world.level.Level;

public class BiomeColors {
	public static int m_108793_(BlockAndTintGetter level, BlockPos pos) {
		return ((Level) level).biomeTint(false);
	}

	public static int m_108804_(BlockAndTintGetter level, BlockPos pos) {
		return ((Level) level).biomeTint(true);
	}
}
