package net.mcreator.zombierool;

/**
 * The client's copy of the current wave, set by WaveUpdatePacket.
 */
public class WaveManager {
	private static int clientWave = 0;

	public static void setClientWave(int wave) {
		clientWave = wave;
	}

	public static int getClientWave() {
		return clientWave;
	}
}
