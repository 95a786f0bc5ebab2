/*
 * Stores map settings for each level as saved data: at most one active Wunderfizz position and a
 * list of player spawner positions. These are written to a tag as a long and a long array and read
 * back through load. get fetches the instance from the level's data storage or creates it, and
 * each mutator marks it changed after an edit so that the change is saved. Two event handlers read
 * it: on login the active position is sent to the player, and on respawn the player is moved to a
 * spawner picked at random.
 */
package net.mcreator.zombierool;

import java.util.ArrayList;
import java.util.List;

import net.mcreator.zombierool.network.NetworkHandler;
import net.mcreator.zombierool.network.SyncActiveWunderfizzPositionPacket;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.PacketDistributor;

/**
 * A level's map settings, saved with it: the active Wunderfizz and the player spawn positions.
 */
@Mod.EventBusSubscriber(modid = "zombierool")
public class WorldConfig extends SavedData {

	private static final String DATA_NAME = "zombierool_world_config";

	private BlockPos activeWunderfizzPosition = null;
	private final List<BlockPos> playerSpawnerPositions = new ArrayList<>();

	public static WorldConfig get(ServerLevel level) {
		// Loads the instance from the saved tag under this name, or creates an empty one on first
		// use.
		return level.m_8895_().m_164861_(WorldConfig::load, WorldConfig::new, DATA_NAME);
	}

	public static WorldConfig load(CompoundTag tag) {
		WorldConfig config = new WorldConfig();
		// An absent key leaves the position null, which means no active machine.
		if (tag.m_128441_("ActiveWunderfizz"))
			config.activeWunderfizzPosition = BlockPos.m_122022_(tag.m_128454_("ActiveWunderfizz"));
		// A missing array key gives no positions, so the list starts empty.
		for (long pos : tag.m_128467_("PlayerSpawners"))
			config.playerSpawnerPositions.add(BlockPos.m_122022_(pos));
		return config;
	}

	@Override
	public CompoundTag m_7176_(CompoundTag tag) {
		if (activeWunderfizzPosition != null)
			tag.m_128356_("ActiveWunderfizz", activeWunderfizzPosition.m_121878_());
		// The array is always written, even when empty, with the positions packed as longs in list
		// order.
		tag.m_128428_("PlayerSpawners", playerSpawnerPositions.stream().mapToLong(BlockPos::m_121878_).toArray());
		return tag;
	}

	public BlockPos getActiveWunderfizzPosition() {
		return activeWunderfizzPosition;
	}

	// null: no active machine.
	public void setActiveWunderfizzPosition(BlockPos pos) {
		this.activeWunderfizzPosition = pos;
		m_77762_();
	}

	public void addPlayerSpawnerPosition(BlockPos pos) {
		// The duplicate check stops a spawner from being listed twice, which would make it more
		// likely to be picked on respawn.
		if (!playerSpawnerPositions.contains(pos)) {
			playerSpawnerPositions.add(pos.m_7949_());
			m_77762_();
		}
	}

	public void removePlayerSpawnerPosition(BlockPos pos) {
		// Marks the data changed only when a position was actually removed.
		if (playerSpawnerPositions.remove(pos))
			m_77762_();
	}

	// A player who logs in learns which Wunderfizz is active in their level.
	@SubscribeEvent
	public static void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
		// The position sent is null when no machine has been set.
		if (event.getEntity() instanceof ServerPlayer player)
			NetworkHandler.INSTANCE.send(PacketDistributor.PLAYER.with(() -> player), new SyncActiveWunderfizzPositionPacket(get(player.m_284548_()).getActiveWunderfizzPosition()));
	}

	// A respawning player is moved onto one of the recorded player spawners, when there are any.
	@SubscribeEvent
	public static void onPlayerRespawn(PlayerEvent.PlayerRespawnEvent event) {
		if (event.getEntity() instanceof ServerPlayer player) {
			List<BlockPos> positions = get(player.m_284548_()).playerSpawnerPositions;
			if (!positions.isEmpty()) {
				// Picks an index from 0 to size minus 1; with three spawners each has a one in
				// three chance.
				BlockPos pos = positions.get(player.m_217043_().m_188503_(positions.size()));
				// Adding 0.5 to X and Z puts the player in the middle of the block; Y is used as
				// stored.
				player.m_6021_(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5);
			}
		}
	}
}
