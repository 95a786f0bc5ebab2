// Stand-in for Minecraft's ServerLevel: the server's side of a world; its tick moves time, scheduled ticks, block entities and entities.
package net.minecraft.server.level;

import java.util.ArrayList;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
	private final MinecraftServer server;

	public ServerLevel(MinecraftServer server) {
		super(false, new World());
		this.server = server;
	}

	/** The world this level shows, for the client's level. */
	public World world() {
		return world;
	}

	@Override
	public MinecraftServer m_7654_() {
		return server;
	}

	@Override
	public void tick() {
		world.gameTime++;
		for (ScheduledTick t : new ArrayList<>(world.scheduledTicks)) {
			if (t.due() <= world.gameTime) {
				world.scheduledTicks.remove(t);
				if (m_8055_(t.pos()).m_60734_() == t.block())
					t.block().m_213898_(m_8055_(t.pos()), this, t.pos(), f_46441_);
			}
		}
		super.tick();
		for (Entity e : new ArrayList<>(world.entities))
			e.m_8119_();
		world.entities.removeIf(e -> e.m_213877_());
	}
}
