// Stand-in for Minecraft's Minecraft: the client, with its options, level and player; made by the loader when it runs as a client.
package net.minecraft.client;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public class Minecraft {
	private static Minecraft instance;
	public final Options f_91066_ = new Options();
	public ClientLevel f_91073_;
	public LocalPlayer f_91074_;

	private Minecraft() {
	}

	public static Minecraft m_91087_() {
		return instance;
	}

	public static Minecraft start() {
		if (instance == null)
			instance = new Minecraft();
		return instance;
	}

	/** One client tick: the tick events and the client's block entity tickers. */
	public void tick() {
		MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
		if (f_91073_ != null)
			f_91073_.tick();
		MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
	}
}
