// Stand-in for Minecraft's BlockRenderDispatcher: block models drawn are recorded, not drawn.
package net.minecraft.client.renderer.block;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.BlockAndTintGetter;
import net.minecraft.world.level.block.state.BlockState;

public class BlockRenderDispatcher {
	/** The block models drawn so far, in order. */
	public final List<Drawn> drawn = new ArrayList<>();

	public record Drawn(BlockState state, BlockPos pos, VertexConsumer buffer) {
	}

	public void m_234355_(BlockState state, BlockPos pos, BlockAndTintGetter level, PoseStack poseStack, VertexConsumer buffer, boolean checkSides, RandomSource random) {
		drawn.add(new Drawn(state, pos, buffer));
	}
}
