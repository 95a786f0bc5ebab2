// Stand-in for Mojang's Tesselator: the shared buffer; ending it records the batch as drawn instead of drawing it.
package com.mojang.blaze3d.vertex;

import java.util.ArrayList;
import java.util.List;

public class Tesselator {
	private static final Tesselator INSTANCE = new Tesselator();
	private final BufferBuilder builder = new BufferBuilder();
	private final List<BufferBuilder.Batch> drawn = new ArrayList<>();

	public static Tesselator m_85913_() {
		return INSTANCE;
	}

	public BufferBuilder m_85915_() {
		return builder;
	}

	public void m_85914_() {
		drawn.add(builder.end());
	}

	/** The batches drawn so far. */
	public List<BufferBuilder.Batch> drawn() {
		return drawn;
	}
}
