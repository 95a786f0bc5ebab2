// Stand-in for Minecraft's Direction: only what the mod calls.
package net.minecraft.core;

public enum Direction {
	DOWN(0, -1, 0, -1), UP(0, 1, 0, -1), NORTH(0, 0, -1, 2), SOUTH(0, 0, 1, 0), WEST(-1, 0, 0, 1), EAST(1, 0, 0, 3);

	private final int x, y, z, horizontal;

	Direction(int x, int y, int z, int horizontal) {
		this.x = x;
		this.y = y;
		this.z = z;
		this.horizontal = horizontal;
	}

	public int m_122429_() {
		return x;
	}

	public int m_122430_() {
		return y;
	}

	public int m_122431_() {
		return z;
	}

	/**
	 * Negative indices wrap by floorMod: -1 gives EAST here, WEST in Minecraft.
	 */
	public static Direction m_122407_(int horizontalIndex) {
		for (Direction d : values())
			if (d.horizontal == Math.floorMod(horizontalIndex, 4))
				return d;
		return NORTH;
	}

	public Direction m_122424_() {
		return switch (this) {
			case DOWN -> UP;
			case UP -> DOWN;
			case NORTH -> SOUTH;
			case SOUTH -> NORTH;
			case WEST -> EAST;
			case EAST -> WEST;
		};
	}

	/**
	 * UP and DOWN return themselves here and below; Minecraft throws.
	 */
	public Direction m_122427_() {
		return horizontal < 0 ? this : m_122407_(horizontal + 1);
	}

	public Direction m_122428_() {
		return horizontal < 0 ? this : m_122407_(horizontal + 3);
	}

	public Axis m_122434_() {
		return x != 0 ? Axis.X : y != 0 ? Axis.Y : Axis.Z;
	}

	public String m_122433_() {
		return name().toLowerCase();
	}

	@Override
	public String toString() {
		return m_122433_();
	}

	public enum Axis {
		X, Y, Z
	}

	public enum Plane {
		HORIZONTAL;

		public java.util.List<Direction> directions() {
			return java.util.List.of(NORTH, EAST, SOUTH, WEST);
		}
	}
}
