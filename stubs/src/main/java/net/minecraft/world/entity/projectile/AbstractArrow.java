// Stand-in for Minecraft's AbstractArrow: base damage and pickup rule.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public abstract class AbstractArrow extends Projectile {
	/**
	 * Allowed for any shooter here; Minecraft allows pickup only for players' arrows.
	 */
	public Pickup f_36705_ = Pickup.ALLOWED;
	private double baseDamage = 2.0;

	protected AbstractArrow(Level level, LivingEntity shooter) {
		super(level);
		m_5602_(shooter);
		m_6034_(shooter.m_20185_(), shooter.m_20299_(1.0f).f_82480_ - 0.1, shooter.m_20189_());
	}

	public void m_36781_(double damage) {
		this.baseDamage = damage;
	}

	public double m_36789_() {
		return baseDamage;
	}

	public enum Pickup {
		DISALLOWED, ALLOWED, CREATIVE_ONLY
	}
}
