/*
 * A block that reports 15 from m_7753_ for every state and position and always drops exactly one
 * copy of itself. Its m_214162_ sometimes emits a slowly rising particle from the block's centre,
 * decided by one random draw per call.
 */
package net.mcreator.zombierool.block;

import java.util.Collections;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.NoteBlockInstrument;

public class ObscuriumBlock extends Block {
   public ObscuriumBlock() {
      // The m_60953_ lambda returns 7 for every state, and both three-argument predicates return
      // true for any state, reader and position.
      super(
         Properties.m_284310_()
            .m_280658_(NoteBlockInstrument.BASEDRUM)
            .m_60918_(SoundType.f_154654_)
            .m_60913_(-1.0F, 3600000.0F)
            .m_60953_((state) -> 7)
            .m_60982_((bs, br, bp) -> true)
            .m_60991_((bs, br, bp) -> true)
      );
   }

   public int m_7753_(BlockState state, BlockGetter world, BlockPos pos) {
      return 15;
   }

   public List<ItemStack> m_49635_(BlockState state, net.minecraft.world.level.storage.loot.LootParams.Builder params) {
      // The loot parameters are ignored, so the drop is one stack of this block whatever the
      // superclass's loot would give.
      return Collections.singletonList(new ItemStack(this));
   }

   public void m_214162_(BlockState state, Level world, BlockPos pos, RandomSource random) {
      // Only draws below 0.05 spawn a particle, so most calls do nothing.
      if (random.m_188501_() < 0.05F) {
         // Adding 0.5 to each coordinate centres the particle, so position (10, 64, -3) gives
         // (10.5, 64.5, -2.5).
         double x = pos.m_123341_() + 0.5D;
         double y = pos.m_123342_() + 0.5D;
         double z = pos.m_123343_() + 0.5D;
         // Velocity is zero on x and z and 0.01 on y, so the particle drifts straight up.
         world.m_7106_(ParticleTypes.f_123810_, x, y, z, 0.0D, 0.01D, 0.0D);
      }
   }
}
