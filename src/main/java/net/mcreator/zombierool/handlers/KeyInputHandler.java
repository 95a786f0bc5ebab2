package net.mcreator.zombierool.handlers;

import net.mcreator.zombierool.block.DerWunderfizzBlock;
import net.mcreator.zombierool.block.PerksLowerBlock;
import net.mcreator.zombierool.network.CollectWunderfizzDrinkMessage;
import net.mcreator.zombierool.network.NetworkHandler;
import net.mcreator.zombierool.network.PurchaseWunderfizzMessage;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * The Wunderfizz key: near the active machine it buys a perk, or collects the drink once the
 * machine shows one. The server re-checks everything.
 */
@Mod.EventBusSubscriber(modid = "zombierool", value = Dist.CLIENT)
public class KeyInputHandler {

	// 70: GLFW's key code for F.
	public static final KeyMapping WUNDERFIZZ_KEY = new KeyMapping("key.zombierool.wunderfizz", 70, "key.categories.zombierool");

	// The client's copy of the active machine's position; null when none.
	private static BlockPos activeWunderfizzPosition = null;

	public static void setActiveWunderfizzPosition(BlockPos pos) {
		activeWunderfizzPosition = pos;
	}

	@SubscribeEvent
	public static void onClientTick(TickEvent.ClientTickEvent event) {
		if (event.phase != TickEvent.Phase.END)
			return;
		while (WUNDERFIZZ_KEY.m_90859_()) {
			Minecraft mc = Minecraft.m_91087_();
			BlockPos pos = activeWunderfizzPosition;
			// Within 3 blocks of the machine's centre.
			if (mc.f_91074_ == null || mc.f_91073_ == null || pos == null || mc.f_91074_.m_20182_().m_82557_(pos.m_252807_()) > 9)
				continue;
			BlockState state = mc.f_91073_.m_8055_(pos);
			if (state.m_61138_(DerWunderfizzBlock.PERK_TYPE) && state.m_61143_(DerWunderfizzBlock.PERK_TYPE) != PerksLowerBlock.PerkType.IDLE)
				NetworkHandler.INSTANCE.sendToServer(new CollectWunderfizzDrinkMessage(pos));
			else
				NetworkHandler.INSTANCE.sendToServer(new PurchaseWunderfizzMessage(pos));
		}
	}

	@Mod.EventBusSubscriber(modid = "zombierool", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
	public static class KeyRegistration {
		@SubscribeEvent
		public static void registerKeyMappings(RegisterKeyMappingsEvent event) {
			event.register(WUNDERFIZZ_KEY);
		}
	}
}
