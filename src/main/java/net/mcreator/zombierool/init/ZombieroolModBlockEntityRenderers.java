/*
 * Hooks the traitor block's renderer to its block-entity type on the client mod bus, so every
 * traitor block entity is drawn with TraitorBlockRenderer.
 */
package net.mcreator.zombierool.init;

import net.mcreator.zombierool.block.entity.TraitorBlockEntity;
import net.mcreator.zombierool.client.renderer.TraitorBlockRenderer;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ZombieroolModBlockEntityRenderers {
	@SubscribeEvent
	public static void registerBlockEntityRenderers(EntityRenderersEvent.RegisterRenderers event) {
		// The unchecked cast is needed because TRAITOR is declared with a wildcard type; it holds
		// because that type's factory builds TraitorBlockEntity.
		event.registerBlockEntityRenderer((BlockEntityType<TraitorBlockEntity>) ZombieroolModBlockEntities.TRAITOR.get(), TraitorBlockRenderer::new);
	}
}
