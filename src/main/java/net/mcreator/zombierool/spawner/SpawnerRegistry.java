/*
 * Keeps spawner block entities in insertion order per level and channel number, creating empty
 * sets on first use; callers register, unregister and read a view.
 */
package net.mcreator.zombierool.spawner;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;

/**
 * Per level, the spawner block entities listed under each channel (canal), each one at most once.
 */
public class SpawnerRegistry {
	/**
	 * Weak keys let an unloaded Level be collected along with its sets; the maps are not
	 * synchronized, so access from several threads is not guarded.
	 */
	private static final Map<Level, Map<Integer, Set<BlockEntity>>> SPAWNERS = new WeakHashMap<>();

	private static Set<BlockEntity> canal(Level level, int canal) {
		// Even a lookup creates empty entries, so getSpawners on an unused channel leaves an empty
		// set behind.
		return SPAWNERS.computeIfAbsent(level, l -> new HashMap<>()).computeIfAbsent(canal, c -> new LinkedHashSet<>());
	}

	public static void registerSpawner(Level level, int canal, BlockEntity blockEntity) {
		canal(level, canal).add(blockEntity);
	}

	public static void unregisterSpawner(Level level, int canal, BlockEntity blockEntity) {
		canal(level, canal).remove(blockEntity);
	}

	public static Set<BlockEntity> getSpawners(Level level, int canal) {
		// A read-only view over the live set, so later registrations show through it.
		return Collections.unmodifiableSet(canal(level, canal));
	}
}
