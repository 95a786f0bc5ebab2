// Stand-in for Minecraft's SimpleSoundInstance: a sound event played once at a place.
package net.minecraft.client.resources.sounds;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;

public class SimpleSoundInstance implements SoundInstance {
	public final SoundEvent sound;
	public final SoundSource source;
	public final float volume, pitch;
	public final double x, y, z;

	/**
	 * The random source is ignored; Minecraft's seeds the sound from it.
	 */
	public SimpleSoundInstance(SoundEvent sound, SoundSource source, float volume, float pitch, RandomSource random, double x, double y, double z) {
		this.sound = sound;
		this.source = source;
		this.volume = volume;
		this.pitch = pitch;
		this.x = x;
		this.y = y;
		this.z = z;
	}
}
