package net.mcreator.zombierool.client;

import net.mcreator.zombierool.api.IReloadable;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Cherry Cola's reload effect on the client: electric sparks around the local player for as long
 * as the held weapon's reload lasts, counted down on the client tick.
 */
@Mod.EventBusSubscriber(modid = "zombierool", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
public class CherryReloadAnimationHandler {
	private static int ticksLeft = 0;

	/**
	 * The weapons pass no weapon type. A running animation is not restarted.
	 */
	public static void startCherryAnimation(String weaponType) {
		LocalPlayer player = Minecraft.m_91087_().f_91074_;
		if (player == null || ticksLeft > 0)
			return;
		ItemStack stack = player.m_21120_(InteractionHand.MAIN_HAND);
		ticksLeft = stack.m_41720_() instanceof IReloadable weapon ? weapon.getReloadTimer(stack) : 0;
	}

	@SubscribeEvent
	public static void onClientTick(TickEvent.ClientTickEvent event) {
		LocalPlayer player = Minecraft.m_91087_().f_91074_;
		if (event.phase != TickEvent.Phase.END || ticksLeft <= 0 || player == null)
			return;
		ticksLeft--;
		for (int i = 0; i < 4; i++) {
			double angle = Math.random() * Math.PI * 2;
			player.m_9236_().m_7106_(ParticleTypes.f_175830_, player.m_20185_() + Math.cos(angle) * 0.8, player.m_20186_() + Math.random() * 2, player.m_20189_() + Math.sin(angle) * 0.8, 0, 0, 0);
		}
	}
}
