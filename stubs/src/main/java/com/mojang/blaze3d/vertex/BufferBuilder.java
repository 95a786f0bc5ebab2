// Stand-in for Mojang's BufferBuilder: collects a batch of vertices (position through the pose, colour); nothing is drawn.
package com.mojang.blaze3d.vertex;

import java.util.ArrayList;
import java.util.List;

import org.joml.Matrix4f;
import org.joml.Vector3f;

public class BufferBuilder implements VertexConsumer {
	public record Vertex(float x, float y, float z, int r, int g, int b, int a) {
	}

	/** A finished batch of vertices. */
	public record Batch(VertexFormat.Mode mode, VertexFormat format, List<Vertex> vertices) {
	}

	private VertexFormat.Mode mode;
	private VertexFormat format;
	private List<Vertex> vertices;
	private Vector3f position = new Vector3f();
	private int r = 255, g = 255, b = 255, a = 255;

	public void m_166779_(VertexFormat.Mode mode, VertexFormat format) {
		if (vertices != null)
			throw new IllegalStateException("Already building!");
		this.mode = mode;
		this.format = format;
		this.vertices = new ArrayList<>();
	}

	public BufferBuilder m_252986_(Matrix4f pose, float x, float y, float z) {
		position = pose.transformPosition(new Vector3f(x, y, z));
		return this;
	}

	public BufferBuilder m_6122_(int r, int g, int b, int a) {
		this.r = r;
		this.g = g;
		this.b = b;
		this.a = a;
		return this;
	}

	public void m_5752_() {
		if (vertices == null)
			throw new IllegalStateException("Not building!");
		// Takes the last position and colour set, white at first, without checking the format,
		// while Minecraft's builder throws unless every element of its format was given.
		vertices.add(new Vertex(position.x, position.y, position.z, r, g, b, a));
	}

	/** Ends the batch being built. */
	Batch end() {
		if (vertices == null)
			throw new IllegalStateException("Not building!");
		Batch batch = new Batch(mode, format, List.copyOf(vertices));
		vertices = null;
		return batch;
	}
}
