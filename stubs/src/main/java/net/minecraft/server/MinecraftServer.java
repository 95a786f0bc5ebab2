// Stand-in for Minecraft's MinecraftServer: one world, its players and its tick.
// Setup for the loader and the tests: a new server is the world that the client shows.
package net.minecraft.server;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;

public class MinecraftServer {
	private static MinecraftServer current;
	private final ServerLevel overworld = new ServerLevel(this);
	private final PlayerList playerList = new PlayerList();
	private int tickCount;

	public MinecraftServer() {
		current = this;
		Minecraft mc = Minecraft.m_91087_();
		if (mc != null) {
			mc.f_91073_ = new ClientLevel(overworld);
			mc.f_91074_ = null;
		}
	}

	/** The server that runs now, if any. */
	public static MinecraftServer current() {
		return current;
	}

	public ServerLevel m_129783_() {
		return overworld;
	}

	public PlayerList m_6846_() {
		return playerList;
	}

	public int m_129921_() {
		return tickCount;
	}

	/** A player joins: the first is also the client's player. */
	public ServerPlayer addPlayer(String name) {
		ServerPlayer player = new ServerPlayer(overworld, name);
		player.m_6034_(0.5, 0, 0.5);
		overworld.m_7967_(player);
		playerList.m_11314_().add(player);
		Minecraft mc = Minecraft.m_91087_();
		if (mc != null && mc.f_91074_ == null) {
			mc.f_91074_ = new LocalPlayer(mc.f_91073_, name);
			mc.f_91074_.m_6034_(0.5, 0, 0.5);
		}
		MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
		return player;
	}

	/**
	 * One game tick: the server's, with its tick events, then the client's. As the host sends what changed before the player's own tick,
	 * the client's player first gets copies of its server player's inventory stacks and effects.
	 */
	public void tick() {
		tickCount++;
		LocalPlayer local = Minecraft.m_91087_() == null ? null : Minecraft.m_91087_().f_91074_;
		if (local != null && !playerList.m_11314_().isEmpty()) {
			ServerPlayer player = playerList.m_11314_().get(0);
			for (int i = 0; i < player.m_150109_().m_6643_(); i++)
				local.m_150109_().m_6836_(i, player.m_150109_().m_8020_(i).m_41777_());
			local.m_150109_().f_35977_ = player.m_150109_().f_35977_;
			local.m_21219_();
			for (MobEffectInstance effect : player.m_21220_())
				local.m_7292_(new MobEffectInstance(effect));
		}
		MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START));
		overworld.tick();
		MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END));
		if (Minecraft.m_91087_() != null)
			Minecraft.m_91087_().tick();
	}

	public void tick(int ticks) {
		for (int i = 0; i < ticks; i++)
			tick();
	}
}
