// Stand-in for Minecraft's BlockStateProperties: the shared properties the mod uses.
package net.minecraft.world.level.block.state.properties;

import net.minecraft.core.Direction;

public class BlockStateProperties {
	public static final BooleanProperty f_61362_ = BooleanProperty.m_61465_("waterlogged");
	public static final BooleanProperty f_61448_ = BooleanProperty.m_61465_("powered");
	public static final DirectionProperty f_61372_ = DirectionProperty.m_61546_("facing", Direction.NORTH, Direction.EAST, Direction.SOUTH, Direction.WEST, Direction.UP, Direction.DOWN);
	/**
	 * Lists north, south, west, east; Minecraft's horizontal facing lists north, east, south,
	 * west.
	 */
	public static final DirectionProperty f_61374_ = DirectionProperty.m_61546_("facing", Direction.NORTH, Direction.SOUTH, Direction.WEST, Direction.EAST);
}
