/*
 * A stair block whose base state is RETRO_BRICK's default state. When the inherited loot
 * computation yields nothing, it drops one of itself.
 */
package net.mcreator.zombierool.block;

import java.util.Collections;
import java.util.List;

import net.mcreator.zombierool.init.ZombieroolModBlocks;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.StairBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.NoteBlockInstrument;
import net.minecraft.world.level.storage.loot.LootParams;

public class RetroBrickStairBlock extends StairBlock {
	public RetroBrickStairBlock() {
		// The lambda defers the call to RETRO_BRICK.get() until the supplier is invoked, so that
		// block only needs to resolve at that time, not while this constructor runs.
		super(() -> ZombieroolModBlocks.RETRO_BRICK.get().m_49966_(), BlockBehaviour.Properties.m_284310_().m_280658_(NoteBlockInstrument.BASEDRUM).m_60918_(SoundType.f_56742_).m_60913_(-1.0F, 3.6E06F));
	}

	/**
	 * Inherited drops are returned when there are any. An empty list becomes one stair item, count
	 * 1, in a list callers cannot modify.
	 */
	@Override
	public List<ItemStack> m_49635_(BlockState state, LootParams.Builder builder) {
		List<ItemStack> dropsOriginal = super.m_49635_(state, builder);
		if (!dropsOriginal.isEmpty())
			return dropsOriginal;
		return Collections.singletonList(new ItemStack(this, 1));
	}
}
