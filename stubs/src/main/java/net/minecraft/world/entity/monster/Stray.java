// Stand-in for Minecraft's Stray.
package net.minecraft.world.entity.monster;

import net.minecraft.world.level.Level;

public class Stray extends Skeleton {
	public Stray(Level level) {
		super(level);
	}
}
