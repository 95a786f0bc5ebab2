// Stand-in for Minecraft's TamableAnimal: an animal that a player may have tamed.
package net.minecraft.world.entity;

import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.level.Level;

public abstract class TamableAnimal extends Animal {
	private boolean tame;

	protected TamableAnimal(Level level) {
		super(level);
	}

	public boolean m_21824_() {
		return tame;
	}
}
