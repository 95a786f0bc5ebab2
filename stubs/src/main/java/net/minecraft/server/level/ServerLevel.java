// Stand-in for Minecraft's ServerLevel: the server's side of a world; its tick moves time, scheduled ticks, block entities and entities.
package net.minecraft.server.level;

import java.util.ArrayList;

import net.minecraft.core.BlockPos;
import net.minecraft.network.protocol.Packet;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.DimensionDataStorage;

public class ServerLevel extends Level {
	private final MinecraftServer server;
	private final DimensionDataStorage dataStorage = new DimensionDataStorage();

	public ServerLevel(MinecraftServer server) {
		super(false, new World());
		this.server = server;
	}

	/** The world this level shows, for the client's level. */
	public World world() {
		return world;
	}

	public DimensionDataStorage m_8895_() {
		return dataStorage;
	}

	@Override
	public MinecraftServer m_7654_() {
		return server;
	}

	/** Sends the block entity's update packet, if it gives one, to each player in this level. */
	@Override
	public void m_7260_(BlockPos pos, BlockState oldState, BlockState newState, int flags) {
		BlockEntity be = m_7702_(pos);
		Packet<?> packet = be == null ? null : be.m_58483_();
		if (packet != null)
			for (Player p : m_6907_())
				if (p instanceof ServerPlayer sp)
					sp.f_8906_.m_9829_(packet);
	}

	@Override
	public void tick() {
		world.gameTime++;
		for (ScheduledTick t : new ArrayList<>(world.scheduledTicks)) {
			if (t.due() <= world.gameTime) {
				world.scheduledTicks.remove(t);
				if (m_8055_(t.pos()).m_60734_() == t.block())
					t.block().m_213897_(m_8055_(t.pos()), this, t.pos(), f_46441_);
			}
		}
		super.tick();
		for (Entity e : new ArrayList<>(world.entities))
			e.m_8119_();
	}
}
