/*
 * Draws a see-through preview of the lower perks block at the cell where the player would place
 * it, once per frame after particles. The event handler reads the held item and the camera's block
 * hit. It takes the cell beside the hit face and checks that cell and the two above it before
 * drawing anything. renderGhostBlock then turns each box of the block's shape into quads in
 * camera-relative coordinates. It restores the render state it changed, and the handler pops the
 * pose it pushed.
 */
package net.mcreator.zombierool.client.renderer;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexFormat;

import net.mcreator.zombierool.block.PerksLowerBlock;
import net.mcreator.zombierool.init.ZombieroolModBlocks;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.joml.Matrix4f;

@Mod.EventBusSubscriber(modid = "zombierool", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
public class PerksPlacementPreview {
    @SubscribeEvent
    public static void onRenderLevelStage(RenderLevelStageEvent event) {
        // The event fires once per render stage, so without this filter the preview would be drawn
        // several times each frame.
        if (event.getStage() != RenderLevelStageEvent.Stage.AFTER_PARTICLES) return;

        Minecraft mc = Minecraft.m_91087_();
        Player player = mc.f_91074_;
        Level level = mc.f_91073_;
        
        if (player == null || level == null) return;

        ItemStack mainHandItem = player.m_21205_();
        // Preview only while the main-hand item is the item form of the lower perks block.
        if (mainHandItem.m_41720_() != ZombieroolModBlocks.PERKS_LOWER.get().m_5456_()) return;

        // Résultat du raytrace de la caméra
        HitResult hit = mc.f_91077_;
        // A miss or an entity hit has no block face to place against, so nothing is drawn.
        if (hit == null || hit.m_6662_() != HitResult.Type.BLOCK) return;

        BlockHitResult blockHit = (BlockHitResult) hit;
        BlockPos hitPos = blockHit.m_82425_();
        Direction face = blockHit.m_82434_();
        
        // La vraie position cible logique (là où le bloc 3 parties atterrira)
        BlockPos targetPos = hitPos.m_121945_(face);

        // The reverse of the player's horizontal facing, so the preview turns toward the player.
        Direction direction = player.m_6350_().m_122424_();
        
        // The three stacked cells are the target and the two above it; hitting the top face of a
        // block at y=64 gives cells at y=65, 66 and 67.
        BlockPos lowerPos = targetPos;
        BlockPos middlePos = targetPos.m_7494_();
        BlockPos upperPos = targetPos.m_6630_(2);

        // Bloque le preview s'il y a un obstacle
        if (!level.m_8055_(lowerPos).m_247087_() || 
            !level.m_8055_(middlePos).m_247087_() || 
            !level.m_8055_(upperPos).m_247087_()) {
            return;
        }

        PoseStack poseStack = event.getPoseStack();
        // Pushed here and popped at the end of this method so the camera translation does not leak
        // into later rendering.
        poseStack.m_85836_();
        
        // On se place relativement à la position de la caméra
        Vec3 cam = mc.f_91063_.m_109153_().m_90583_();
        // Shifts world coordinates into camera space: with the camera at x=100.5, a block at x=102
        // is drawn at 1.5.
        poseStack.m_85837_(-cam.f_82479_, -cam.f_82480_, -cam.f_82481_);
        
        // Only the lower cell is drawn, using the default state with FACING set to the computed
        // direction.
        BlockState stateToRender = ZombieroolModBlocks.PERKS_LOWER.get().m_49966_()
                .m_61124_(PerksLowerBlock.FACING, direction);

        // Rendu du silhouette avec alpha à 0.5F pour bien voir à quel endroit ça "tombe"
        renderGhostBlock(poseStack, level, lowerPos, stateToRender, 0.5F);
        
        poseStack.m_85849_();
    }

    /**
     * Changes global render state, sends every box of the shape in one batch, then undoes those
     * state changes.
     */
    private static void renderGhostBlock(PoseStack poseStack, Level level, BlockPos pos, BlockState state, float alpha) {
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        // Culling is off so faces stay visible whichever way their vertices wind and from inside
        // the box.
        RenderSystem.disableCull();
        // The position-colour shader multiplies each vertex colour by this shader colour, so the
        // vertex alpha below is scaled by it again.
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, alpha);

        RenderType translucentRenderType = RenderType.m_110466_();
        // Set up here and cleared after drawing, around the upload.
        translucentRenderType.m_110185_();
        // This shader matches the POSITION_COLOR vertex format begun below.
        RenderSystem.setShader(GameRenderer::m_172811_);

        Tesselator tesselator = Tesselator.m_85913_();
        BufferBuilder builder = tesselator.m_85915_();
        
        // Sommets au format POSITION_COLOR, assemblés en quads
        builder.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85815_);

        VoxelShape shape = state.m_60808_(level, pos);
        
        // Repli sur la forme de collision, puis sur un bloc plein si la forme est vide
        if (shape.m_83281_()) {
            // Blocks with no outline shape still get a preview from their collision shape.
            shape = state.m_60812_(level, pos);
        }
        if (shape.m_83281_()) {
            // Last fallback is a full cube, so the preview is never empty.
            shape = Shapes.m_83144_();
        }

        // This matrix already holds the camera translation pushed by the caller.
        Matrix4f pose = poseStack.m_85850_().m_252922_();

        int r = 255; 
        int g = 255;
        int b = 255;
        // Truncated, so alpha 0.5 gives 127, not 128.
        int alphaInt = (int) (alpha * 255.0F);

        // Called once per box with local coordinates, usually 0 to 1, which are offset by the
        // block position; a full box at (10, 64, -3) spans x 10 to 11 and z -3 to -2. Each box
        // adds six faces of four vertices, 24 in all.
        shape.m_83286_((minX, minY, minZ, maxX, maxY, maxZ) -> {
            double xMin = minX + pos.m_123341_();
            double yMin = minY + pos.m_123342_();
            double zMin = minZ + pos.m_123343_();
            
            double xMax = maxX + pos.m_123341_();
            double yMax = maxY + pos.m_123342_();
            double zMax = maxZ + pos.m_123343_();

            // Les 6 faces de chaque boîte de la forme
            // Face avant (z max)
            builder.m_252986_(pose, (float)xMin, (float)yMin, (float)zMax).m_6122_(r, g, b, alphaInt).m_5752_();
            builder.m_252986_(pose, (float)xMax, (float)yMin, (float)zMax).m_6122_(r, g, b, alphaInt).m_5752_();
            builder.m_252986_(pose, (float)xMax, (float)yMax, (float)zMax).m_6122_(r, g, b, alphaInt).m_5752_();
            builder.m_252986_(pose, (float)xMin, (float)yMax, (float)zMax).m_6122_(r, g, b, alphaInt).m_5752_();
            // Face arrière (z min)
            builder.m_252986_(pose, (float)xMin, (float)yMax, (float)zMin).m_6122_(r, g, b, alphaInt).m_5752_();
            builder.m_252986_(pose, (float)xMax, (float)yMax, (float)zMin).m_6122_(r, g, b, alphaInt).m_5752_();
            builder.m_252986_(pose, (float)xMax, (float)yMin, (float)zMin).m_6122_(r, g, b, alphaInt).m_5752_();
            builder.m_252986_(pose, (float)xMin, (float)yMin, (float)zMin).m_6122_(r, g, b, alphaInt).m_5752_();
            // Côté x min
            builder.m_252986_(pose, (float)xMin, (float)yMin, (float)zMin).m_6122_(r, g, b, alphaInt).m_5752_();
            builder.m_252986_(pose, (float)xMin, (float)yMin, (float)zMax).m_6122_(r, g, b, alphaInt).m_5752_();
            builder.m_252986_(pose, (float)xMin, (float)yMax, (float)zMax).m_6122_(r, g, b, alphaInt).m_5752_();
            builder.m_252986_(pose, (float)xMin, (float)yMax, (float)zMin).m_6122_(r, g, b, alphaInt).m_5752_();
            // Côté x max
            builder.m_252986_(pose, (float)xMax, (float)yMax, (float)zMin).m_6122_(r, g, b, alphaInt).m_5752_();
            builder.m_252986_(pose, (float)xMax, (float)yMax, (float)zMax).m_6122_(r, g, b, alphaInt).m_5752_();
            builder.m_252986_(pose, (float)xMax, (float)yMin, (float)zMax).m_6122_(r, g, b, alphaInt).m_5752_();
            builder.m_252986_(pose, (float)xMax, (float)yMin, (float)zMin).m_6122_(r, g, b, alphaInt).m_5752_();
            // Dessus
            builder.m_252986_(pose, (float)xMin, (float)yMax, (float)zMax).m_6122_(r, g, b, alphaInt).m_5752_();
            builder.m_252986_(pose, (float)xMax, (float)yMax, (float)zMax).m_6122_(r, g, b, alphaInt).m_5752_();
            builder.m_252986_(pose, (float)xMax, (float)yMax, (float)zMin).m_6122_(r, g, b, alphaInt).m_5752_();
            builder.m_252986_(pose, (float)xMin, (float)yMax, (float)zMin).m_6122_(r, g, b, alphaInt).m_5752_();
            // Dessous
            builder.m_252986_(pose, (float)xMin, (float)yMin, (float)zMin).m_6122_(r, g, b, alphaInt).m_5752_();
            builder.m_252986_(pose, (float)xMax, (float)yMin, (float)zMin).m_6122_(r, g, b, alphaInt).m_5752_();
            builder.m_252986_(pose, (float)xMax, (float)yMin, (float)zMax).m_6122_(r, g, b, alphaInt).m_5752_();
            builder.m_252986_(pose, (float)xMin, (float)yMin, (float)zMax).m_6122_(r, g, b, alphaInt).m_5752_();
        });

        // Ends the buffer and draws it with the shader and state set above.
        tesselator.m_85914_();

        translucentRenderType.m_110188_();
        // Resets to opaque white so later draws are not left half transparent.
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
        RenderSystem.enableCull();
        RenderSystem.disableBlend();
    }
}
