// Stand-in for Minecraft's ParticleTypes: the particles the mod emits.
package net.minecraft.core.particles;

public class ParticleTypes {
	public static final SimpleParticleType f_123810_ = new SimpleParticleType("portal");
	public static final SimpleParticleType f_175830_ = new SimpleParticleType("electric_spark");
}
