// Stand-in for Minecraft's BlockEntityRenderDispatcher: draws a block entity with the renderer registered for its type.
package net.minecraft.client.renderer.blockentity;

import java.util.HashMap;
import java.util.Map;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;

public class BlockEntityRenderDispatcher {
	/** Full light and no overlay: nothing is lit or tinted here. */
	private static final int LIGHT = 0xF000F0, OVERLAY = 0;
	private final Map<BlockEntityType<?>, BlockEntityRenderer<?>> renderers = new HashMap<>();

	@SuppressWarnings("unchecked")
	public <E extends BlockEntity> void m_112267_(E blockEntity, float partialTick, PoseStack poseStack, MultiBufferSource buffers) {
		BlockEntityRendererProvider<?> provider = BlockEntityRenderers.PROVIDERS.get(blockEntity.m_58903_());
		if (provider == null)
			return;
		BlockEntityRenderer<E> renderer = (BlockEntityRenderer<E>) renderers.computeIfAbsent(blockEntity.m_58903_(), t -> provider.m_173570_(new BlockEntityRendererProvider.Context()));
		renderer.m_6922_(blockEntity, partialTick, poseStack, buffers, LIGHT, OVERLAY);
	}
}
