/*
 * Checks how spawner block entities list themselves in SpawnerRegistry by channel, how channel and
 * active flag interact, that both survive a save and load, and that a player spawner's position
 * decides where a player respawns. Each test builds its own server; the load helper mimics a chunk
 * load by reading a tag, setting the level and calling onLoad, after which a loaded spawner must
 * be listed again.
 */
package net.mcreator.zombierool;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import net.mcreator.zombierool.block.entity.SpawnerCrawlerBlockEntity;
import net.mcreator.zombierool.block.entity.SpawnerDogBlockEntity;
import net.mcreator.zombierool.block.entity.SpawnerZombieBlockEntity;
import net.mcreator.zombierool.init.ZombieroolModBlocks;
import net.mcreator.zombierool.spawner.SpawnerRegistry;
import net.mcreator.zombierool.world.inventory.SpawnerManagerMenu;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import standin.Loader;

class SpawnersTest {
	@BeforeAll
	static void start() {
		Loader.load();
	}

	/**
	 * True when the registry's list for that level and channel holds this exact spawner.
	 */
	private static boolean listed(ServerLevel level, int canal, Object spawner) {
		return SpawnerRegistry.getSpawners(level, canal).contains(spawner);
	}

	/**
	 * Tag first, then level, then onLoad, so onLoad runs with both the saved channel and the
	 * target level already in place.
	 */
	private static <T extends BlockEntity> T load(Level level, T be, CompoundTag tag) {
		be.m_142466_(tag);
		be.m_142339_(level);
		be.onLoad();
		return be;
	}

	@Test
	void spawnerKeepsItsChannelListedSavedAndOpensItsMenu() {
		MinecraftServer server = new MinecraftServer();
		ServerLevel level = server.m_129783_();
		ServerPlayer player = server.addPlayer("Steve");
		BlockPos pos = new BlockPos(3, 0, 3);
		BlockState state = ZombieroolModBlocks.SPAWNER_ZOMBIE.get().m_49966_();
		level.m_46597_(pos, state);
		SpawnerZombieBlockEntity spawner = (SpawnerZombieBlockEntity) level.m_7702_(pos);
		// A fresh spawner starts on channel 0, active and listed there.
		assertTrue(spawner.isActive() && listed(level, 0, spawner));

		// Leaving channel 0 clears the active flag and the channel 0 entry, yet the spawner is
		// listed under channel 2.
		spawner.setCanal(2);
		assertFalse(spawner.isActive() || listed(level, 0, spawner));
		assertTrue(listed(level, 2, spawner));
		spawner.setActive(true);
		assertTrue(listed(level, 2, spawner));
		// Three items in slot 4 are checked after the reload, showing the inventory is saved too.
		spawner.m_6836_(4, new ItemStack(Blocks.f_50076_, 3));

		// Saved, then loaded into another level as a chunk would be.
		ServerLevel other = new ServerLevel(server);
		// The copy is loaded into a second level, so being listed there shows registration comes
		// from loading and not from the first placement.
		SpawnerZombieBlockEntity loaded = load(other, new SpawnerZombieBlockEntity(pos, state), spawner.m_187480_());
		assertEquals(2, loaded.getCanal());
		assertTrue(loaded.isActive() && listed(other, 2, loaded));
		assertEquals(3, loaded.m_8020_(4).m_41613_());

		// Using the block opens the menu on the client with the spawner's coordinates.
		state.m_60664_(level, player, InteractionHand.MAIN_HAND, new BlockHitResult(pos.m_252807_(), Direction.UP, pos, false));
		SpawnerManagerMenu menu = (SpawnerManagerMenu) Minecraft.m_91087_().f_91074_.f_36096_;
		assertEquals(pos, new BlockPos(menu.x, menu.y, menu.z));

		// Removing the block takes the spawner off channel 2.
		level.m_7471_(pos, false);
		assertFalse(listed(level, 2, spawner));
	}

	/**
	 * A player spawner removed before the respawn leaves the player at (0, 0, 0); one that stays
	 * is used even after the calls on m_8895_(), overriding the player's position at (50, 0, 50).
	 */
	@Test
	void playerSpawnerRecordsForgetsAndRespawnsThere() {
		MinecraftServer server = new MinecraftServer();
		ServerLevel level = server.m_129783_();
		ServerPlayer player = server.addPlayer("Steve");
		BlockState state = ZombieroolModBlocks.PLAYER_SPAWNER.get().m_49966_();
		BlockPos broken = new BlockPos(9, 2, 9), kept = new BlockPos(-4, 1, 6);
		level.m_46597_(broken, state);
		level.m_7471_(broken, false);
		server.m_6846_().m_11236_(player, false);
		assertEquals(new BlockPos(0, 0, 0), player.m_20183_());

		level.m_46597_(kept, state);
		level.m_8895_().m_78151_();
		level.m_8895_().unload();
		player.m_6034_(50, 0, 50);
		server.m_6846_().m_11236_(player, false);
		assertEquals(kept, player.m_20183_());
	}

	@Test
	void channelAndActiveRules() {
		ServerLevel level = new MinecraftServer().m_129783_();
		BlockPos pos = new BlockPos(1, 0, 1);
		level.m_46597_(pos, ZombieroolModBlocks.SPAWNER_CRAWLER.get().m_49966_());
		SpawnerCrawlerBlockEntity crawler = (SpawnerCrawlerBlockEntity) level.m_7702_(pos);
		// Switching off unlists, only a change touches the registry, and a spawner is listed once.
		crawler.setActive(false);
		crawler.setActive(false);
		assertFalse(listed(level, 0, crawler));
		// Two enabling calls in a row still leave exactly one entry on channel 0.
		crawler.setActive(true);
		crawler.setActive(true);
		assertEquals(1, SpawnerRegistry.getSpawners(level, 0).size());
		// Back to channel 0 is always active.
		crawler.setCanal(5);
		// Returning to channel 0 from channel 5 re-enables the spawner and moves its entry back.
		crawler.setCanal(0);
		assertTrue(crawler.isActive() && listed(level, 0, crawler) && !listed(level, 5, crawler));

		// On load, channel 0 is forced active; another channel keeps its flag but is listed anyway.
		BlockState dogState = ZombieroolModBlocks.SPAWNER_DOG.get().m_49966_();
		// An empty tag loads as channel 0 and active.
		SpawnerDogBlockEntity dog = load(level, new SpawnerDogBlockEntity(pos, dogState), new CompoundTag());
		assertTrue(dog.isActive());
		dog.setCanal(3);
		// Saved on channel 3, the spawner reloads inactive yet still listed under 3, unlike
		// channel 0, which is forced active.
		SpawnerDogBlockEntity reloaded = load(level, new SpawnerDogBlockEntity(pos, dogState), dog.m_187480_());
		assertTrue(!reloaded.isActive() && listed(level, 3, reloaded));
	}
}
