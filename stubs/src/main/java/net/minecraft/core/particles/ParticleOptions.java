// Stand-in for Minecraft's ParticleOptions: only the type.
package net.minecraft.core.particles;

public interface ParticleOptions {
}
