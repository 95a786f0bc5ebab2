package net.mcreator.zombierool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

/**
 * Per level: the receptors and activators of each group (alpha, beta, omega, ultima) and which
 * groups are activated. Kept in memory only.
 */
public class MultiReceptorState {
	private static final Map<Level, Map<String, Set<BlockPos>>> RECEPTORS = new WeakHashMap<>();
	private static final Map<Level, Map<String, Set<BlockPos>>> ACTIVATORS = new WeakHashMap<>();
	private static final Map<Level, Set<String>> ACTIVATED = new WeakHashMap<>();

	public static Set<BlockPos> getReceptors(Level level, String group) {
		return positions(RECEPTORS, level, group);
	}

	private static Set<BlockPos> positions(Map<Level, Map<String, Set<BlockPos>>> map, Level level, String group) {
		return map.computeIfAbsent(level, l -> new HashMap<>()).computeIfAbsent(group, g -> new HashSet<>());
	}

	public static void registerReceptor(Level level, String group, BlockPos pos) {
		getReceptors(level, group).add(pos.m_7949_());
	}

	public static void unregisterReceptor(Level level, String group, BlockPos pos) {
		getReceptors(level, group).remove(pos);
	}

	public static void registerActivator(Level level, String group, BlockPos pos) {
		positions(ACTIVATORS, level, group).add(pos.m_7949_());
		updateGroup(level, group);
	}

	public static void unregisterActivator(Level level, String group, BlockPos pos) {
		positions(ACTIVATORS, level, group).remove(pos);
		updateGroup(level, group);
	}

	/** The group is on while at least one of its listed activators has a redstone signal. */
	public static void updateGroup(Level level, String group) {
		setActivated(level, group, positions(ACTIVATORS, level, group).stream().anyMatch(level::m_276867_));
	}

	public static boolean isActivated(Level level, String group) {
		return ACTIVATED.getOrDefault(level, Set.of()).contains(group);
	}

	/**
	 * Switches the group; on a change the neighbours of each of its receptors are updated so the
	 * redstone around them reads the new signal.
	 */
	public static void setActivated(Level level, String group, boolean activated) {
		Set<String> groups = ACTIVATED.computeIfAbsent(level, l -> new HashSet<>());
		if (activated ? groups.add(group) : groups.remove(group)) {
			for (BlockPos pos : new ArrayList<>(getReceptors(level, group)))
				level.m_46672_(pos, level.m_8055_(pos).m_60734_());
		}
	}
}
