// Stand-in for Minecraft's ClientLevel: the client's side of the server's world.
package net.minecraft.client.multiplayer;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.model.data.ModelDataManager;

public class ClientLevel extends Level {
	private final ModelDataManager modelDataManager = new ModelDataManager();

	/**
	 * Made from a server level here, unlike Minecraft's, which is built from the client's
	 * connection.
	 */
	public ClientLevel(ServerLevel shown) {
		super(true, shown.world());
	}

	@Override
	public ModelDataManager getModelDataManager() {
		return modelDataManager;
	}

	@Override
	public MinecraftServer m_7654_() {
		return null;
	}
}
