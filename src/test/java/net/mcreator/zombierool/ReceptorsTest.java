/*
 * Checks that receptors of a group emit strength 15 while any activator of that group has a signal
 * and 0 otherwise, that groups do not cross, and that MultiReceptorState keeps placed receptors
 * per group name. Each test builds its own server level and places blocks in their default state.
 */
package net.mcreator.zombierool;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import net.mcreator.zombierool.init.ZombieroolModBlocks;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import standin.Loader;

class ReceptorsTest {
	@BeforeAll
	static void start() {
		Loader.load();
	}

	@Test
	void alphaActivatorSwitchesAlphaReceptorsOnly() {
		ServerLevel level = new MinecraftServer().m_129783_();
		// Blocks are ten apart along x so none touch, and any signal seen comes from the group
		// link rather than adjacency.
		BlockPos alpha = new BlockPos(0, 0, 0), alpha2 = new BlockPos(10, 0, 0), beta = new BlockPos(20, 0, 0), omega = new BlockPos(30, 0, 0);
		BlockPos alphaActivator = new BlockPos(40, 0, 0), power = alphaActivator.m_7494_();
		place(level, alpha, ZombieroolModBlocks.ALPHA_RECEPTOR.get());
		place(level, alpha2, ZombieroolModBlocks.ALPHA_RECEPTOR.get());
		place(level, beta, ZombieroolModBlocks.BETA_RECEPTOR.get());
		place(level, omega, ZombieroolModBlocks.OMEGA_RECEPTOR.get());
		place(level, alphaActivator, ZombieroolModBlocks.ALPHA_ACTIVATOR.get());
		place(level, new BlockPos(50, 0, 0), ZombieroolModBlocks.BETA_ACTIVATOR.get());
		// Redstone beside an alpha receptor: the omega activator must hear the alpha signal.
		place(level, alpha.m_7494_(), ZombieroolModBlocks.OMEGA_ACTIVATOR.get());

		// Powering the alpha activator lights both alpha receptors; the one at the origin then
		// feeds the omega activator above it, which lights the omega receptor.
		place(level, power, Blocks.f_50330_);
		for (Direction d : Direction.values()) {
			// alpha2 reports 15 toward every direction, and the beta receptor stays at 0 in all of
			// them.
			assertEquals(15, level.m_277086_(alpha2, d));
			assertEquals(0, level.m_277086_(beta, d));
		}
		assertEquals(15, level.m_277086_(omega, Direction.UP));

		// Removing the power ends the alpha signal, and the omega group, fed only through it,
		// drops to 0 as well.
		level.m_7471_(power, false);
		assertEquals(0, level.m_277086_(alpha2, Direction.UP));
		assertEquals(0, level.m_277086_(omega, Direction.UP));

		// A removed receptor leaves the "alpha" list while the other one stays.
		level.m_7471_(alpha2, false);
		assertFalse(MultiReceptorState.getReceptors(level, "alpha").contains(alpha2));
		assertTrue(MultiReceptorState.getReceptors(level, "alpha").contains(alpha));
	}

	/**
	 * Two beta activators share one group: with one unpowered and a neighbour change under it, the
	 * receptor stays at 15 because the other still has power.
	 */
	@Test
	void groupStaysOnWhileAnyOfItsActivatorsHasASignal() {
		ServerLevel level = new MinecraftServer().m_129783_();
		BlockPos beta = new BlockPos(0, 0, 0), beta1 = new BlockPos(10, 0, 0), beta2 = new BlockPos(20, 0, 0);
		place(level, beta, ZombieroolModBlocks.BETA_RECEPTOR.get());
		place(level, beta1, ZombieroolModBlocks.BETA_ACTIVATOR.get());
		place(level, beta2, ZombieroolModBlocks.BETA_ACTIVATOR.get());
		place(level, beta1.m_7494_(), Blocks.f_50330_);
		place(level, beta2.m_7494_(), Blocks.f_50330_);
		level.m_7471_(beta1.m_7494_(), false);
		place(level, beta1.m_7495_(), Blocks.f_50069_);
		assertEquals(15, level.m_277086_(beta, Direction.UP));

		BlockPos omega = new BlockPos(30, 0, 0), omegaActivator = new BlockPos(40, 0, 0);
		place(level, omega, ZombieroolModBlocks.OMEGA_RECEPTOR.get());
		place(level, omegaActivator, ZombieroolModBlocks.OMEGA_ACTIVATOR.get());
		place(level, omegaActivator.m_7494_(), Blocks.f_50330_);
		assertEquals(15, level.m_277086_(omega, Direction.UP));
		// Removing the omega activator and then its power drops the group to 0.
		level.m_7471_(omegaActivator, false);
		level.m_7471_(omegaActivator.m_7494_(), false);
		assertEquals(0, level.m_277086_(omega, Direction.UP));

		BlockPos ultima = new BlockPos(50, 0, 0), ultimaActivator = new BlockPos(60, 0, 0);
		place(level, ultima, ZombieroolModBlocks.ULTIMA_RECEPTOR.get());
		// For ultima the power is placed before the activator, so the activator must pick up an
		// existing signal when it is placed.
		place(level, ultimaActivator.m_7494_(), Blocks.f_50330_);
		place(level, ultimaActivator, ZombieroolModBlocks.ULTIMA_ACTIVATOR.get());
		assertEquals(15, level.m_277086_(ultima, Direction.UP));
	}

	private static void place(ServerLevel level, BlockPos pos, Block block) {
		level.m_46597_(pos, block.m_49966_());
	}
}
