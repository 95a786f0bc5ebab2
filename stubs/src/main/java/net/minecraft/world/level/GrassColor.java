// Stand-in for Minecraft's GrassColor: the grass colour map, looked up by temperature and downfall. The client
// fills the map from its textures; the stand-in has none, so the map is what m_46418_ was given (all 0 before).
package net.minecraft.world.level;

public class GrassColor {
	private static int[] f_46410_ = new int[65536];

	public static void m_46418_(int[] pixels) {
		f_46410_ = pixels;
	}

	public static int m_46415_(double temperature, double downfall) {
		int x = (int) ((1.0D - temperature) * 255.0D);
		int y = (int) ((1.0D - downfall * temperature) * 255.0D);
		return f_46410_[y << 8 | x];
	}
}
