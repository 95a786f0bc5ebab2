/*
 * A slab that answers true to every fluid-overlay query. When the superclass's loot is empty, it
 * drops itself with a count that depends on whether the state is a double slab.
 */
package net.mcreator.zombierool.block;

import java.util.Collections;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockAndTintGetter;
import net.minecraft.world.level.block.SlabBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.NoteBlockInstrument;
import net.minecraft.world.level.block.state.properties.SlabType;
import net.minecraft.world.level.material.FluidState;

public class OldCobblestoneSlabBlock extends SlabBlock {
   public OldCobblestoneSlabBlock() {
      super(Properties.m_284310_().m_280658_(NoteBlockInstrument.BASEDRUM).m_60918_(SoundType.f_56742_).m_60913_(-1.0F, 3600000.0F).m_60988_());
   }
   
   @Override
	public boolean shouldDisplayFluidOverlay(BlockState state, BlockAndTintGetter world, BlockPos pos, FluidState fluidstate) {
		// The result ignores state, position and fluid, so single, double and any other slab types
		// all report an overlay.
		return true;
	}
   
   public List<ItemStack> m_49635_(BlockState pState, net.minecraft.world.level.storage.loot.LootParams.Builder pParams) {
      List<ItemStack> dropsOriginal = super.m_49635_(pState, pParams);
      // Any non-empty superclass result wins, and its counts are not adjusted for slab type.
      if (!dropsOriginal.isEmpty()) {
         return dropsOriginal;
      } else {
         // The f_56353_ property is read from the state: SlabType.DOUBLE yields a stack of 2, and
         // every other type yields 1.
         return Collections.singletonList(new ItemStack(this, pState.m_61143_(f_56353_) == SlabType.DOUBLE ? 2 : 1));
      }
   }
}
