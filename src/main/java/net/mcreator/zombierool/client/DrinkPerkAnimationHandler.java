/*
 * The countdown and its callback are static, so only one drink runs at a time on this client, and
 * the callback fires at the end of the tick that reaches zero.
 */
package net.mcreator.zombierool.client;

import net.minecraft.client.Minecraft;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * The perk drinking on the client: the drinking sound, then onEnd once the 60 ticks the server
 * waits before giving the perk have passed.
 */
@Mod.EventBusSubscriber(modid = "zombierool", value = Dist.CLIENT)
public class DrinkPerkAnimationHandler {

	private static final int DRINK_TICKS = 60;
	/**
	 * Ticks still to wait; 0 means no drink is running.
	 */
	private static int ticksLeft = 0;
	private static Runnable onEnd = null;

	public static void startAnimation(Runnable onEnd) {
		Minecraft mc = Minecraft.m_91087_();
		Player player = mc.f_91074_;
		// The sound plays only when a player and a level both exist; the countdown starts either
		// way.
		if (player != null && mc.f_91073_ != null)
			mc.f_91073_.m_7785_(player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_11911_, SoundSource.PLAYERS, 1.0F, 1.0F, false);
		// Starting while a drink runs replaces the pending callback, dropping the old one, and
		// restarts at 60.
		DrinkPerkAnimationHandler.onEnd = onEnd;
		ticksLeft = DRINK_TICKS;
	}

	@SubscribeEvent
	public static void onClientTick(TickEvent.ClientTickEvent event) {
		if (event.phase != TickEvent.Phase.END || ticksLeft <= 0)
			return;
		// From 60, the sixtieth END-phase tick brings the count to 0 and runs the callback. It is
		// cleared before running, so a callback that starts a new drink keeps its own new
		// callback.
		if (--ticksLeft == 0 && onEnd != null) {
			Runnable end = onEnd;
			onEnd = null;
			end.run();
		}
	}
}
