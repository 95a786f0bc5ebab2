// Stand-in for Minecraft's LevelAccessor: reads and writes blocks, schedules ticks.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluid;

public interface LevelAccessor extends LevelReader {
	boolean m_5776_();

	boolean m_7731_(BlockPos pos, BlockState state, int flags);

	RandomSource m_213780_();

	void m_186460_(BlockPos pos, Block block, int delay);

	/**
	 * Drops the tick here; Minecraft schedules fluid ticks.
	 */
	default void m_186469_(BlockPos pos, Fluid fluid, int delay) {
	}
}
