package net.mcreator.zombierool.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import net.mcreator.zombierool.block.entity.TraitorBlockEntity;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Draws the block this block entity copies, in place of its own model.
 */
public class TraitorBlockRenderer implements BlockEntityRenderer<TraitorBlockEntity> {
    public TraitorBlockRenderer(BlockEntityRendererProvider.Context context) {
    }

    @Override
    public void m_6922_(TraitorBlockEntity blockEntity, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int light, int overlay) {
        // Bloc copié par ce bloc-entité
        Block blockToRender = blockEntity.getCopiedBlock();
        // With no copied block set, nothing is rendered.
        if (blockToRender == null) return;

        // On rend l'état par défaut du bloc copié
        BlockState state = blockToRender.m_49966_();
        BlockPos pos = blockEntity.m_58899_();
        
        // The client level and its random source are used for the draw, together with this block
        // entity's own position.
        BlockRenderDispatcher dispatcher = Minecraft.m_91087_().m_91289_();

        // 1. Sauvegarde de la matrice pour ne pas affecter les autres rendus
        poseStack.m_85836_();

        poseStack.m_252880_(0.0F, 0.0F, 0.0F); // Aucun décalage

        // 2. Rendu du bloc copié dans la couche solide
        dispatcher.m_234355_(
            state, 
            pos, 
            Minecraft.m_91087_().f_91073_, 
            poseStack, 
            buffer.m_6299_(RenderType.m_110451_()), 
            false, 
            Minecraft.m_91087_().f_91073_.f_46441_
        );

        // 3. Restauration de la matrice
        poseStack.m_85849_();
    }
}
