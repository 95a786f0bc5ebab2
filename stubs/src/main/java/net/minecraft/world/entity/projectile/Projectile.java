// Stand-in for Minecraft's Projectile: an owner and a shot; it moves by its delta each tick.
package net.minecraft.world.entity.projectile;

import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public abstract class Projectile extends Entity {
	private Entity owner;

	protected Projectile(Level level) {
		super(level);
	}

	public void m_5602_(Entity owner) {
		this.owner = owner;
	}

	public Entity m_19749_() {
		return owner;
	}

	/** Shoots along (x, y, z) at the given speed, the direction scattered by up to about inaccuracy/100 per axis. */
	public void m_6686_(double x, double y, double z, float velocity, float inaccuracy) {
		RandomSource r = m_217043_();
		Vec3 dir = new Vec3(x, y, z).m_82541_();
		double s = 0.0075 * inaccuracy;
		m_20256_(dir.m_82520_((r.m_188500_() * 2 - 1) * s, (r.m_188500_() * 2 - 1) * s, (r.m_188500_() * 2 - 1) * s).m_82490_(velocity));
	}

	@Override
	public void m_8119_() {
		Vec3 p = m_20182_().m_82549_(m_20184_());
		m_6034_(p.f_82479_, p.f_82480_, p.f_82481_);
	}
}
