// Stand-in for Minecraft's RandomSource: only what the mod calls.
package net.minecraft.util;

import java.util.Random;

public interface RandomSource {
	static RandomSource m_216327_() {
		// Wraps java.util.Random, not Minecraft's own random source.
		Random random = new Random();
		return new RandomSource() {
			public boolean m_188499_() {
				return random.nextBoolean();
			}

			public float m_188501_() {
				return random.nextFloat();
			}

			public int m_188503_(int bound) {
				return random.nextInt(bound);
			}

			public double m_188500_() {
				return random.nextDouble();
			}
		};
	}

	boolean m_188499_();

	float m_188501_();

	int m_188503_(int bound);

	double m_188500_();
}
