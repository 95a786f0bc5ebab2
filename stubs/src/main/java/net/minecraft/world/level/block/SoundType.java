// Stand-in for Minecraft's SoundType: the block sound groups the mod names.
package net.minecraft.world.level.block;

public class SoundType {
	public static final SoundType f_56736_ = new SoundType("wood");
	public static final SoundType f_56739_ = new SoundType("gravel");
	public static final SoundType f_56740_ = new SoundType("grass");
	public static final SoundType f_56742_ = new SoundType("stone");
	public static final SoundType f_56743_ = new SoundType("metal");
	public static final SoundType f_56744_ = new SoundType("glass");
	public static final SoundType f_56760_ = new SoundType("vine");
	public static final SoundType f_154654_ = new SoundType("amethyst");
	public static final SoundType f_279557_ = new SoundType("decorated_pot");
	/**
	 * Holds a name only; Minecraft's SoundType holds volume, pitch and its sounds.
	 */
	private final String name;

	public SoundType(String name) {
		this.name = name;
	}

	@Override
	public String toString() {
		return name;
	}
}
