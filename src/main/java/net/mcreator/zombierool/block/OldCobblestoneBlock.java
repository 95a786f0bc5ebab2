/*
 * A plain block that reports 15 from m_7753_ at every position. When the superclass's loot lookup
 * returns nothing, it drops a single copy of itself.
 */
package net.mcreator.zombierool.block;

import java.util.Collections;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.NoteBlockInstrument;

public class OldCobblestoneBlock extends Block {
   public OldCobblestoneBlock() {
      super(Properties.m_284310_().m_280658_(NoteBlockInstrument.BASEDRUM).m_60918_(SoundType.f_56742_).m_60913_(-1.0F, 3600000.0F));
   }

   public int m_7753_(BlockState state, BlockGetter worldIn, BlockPos pos) {
      return 15;
   }

   public List<ItemStack> m_49635_(BlockState pState, net.minecraft.world.level.storage.loot.LootParams.Builder pParams) {
      // The superclass's drops take priority and are returned unchanged whenever the list holds
      // anything.
      List<ItemStack> dropsOriginal = super.m_49635_(pState, pParams);
      if (!dropsOriginal.isEmpty()) {
         return dropsOriginal;
      } else {
         // This fallback is reached only for an empty superclass result, and it gives a stack of
         // exactly one.
         return Collections.singletonList(new ItemStack(this, 1));
      }
   }
}
