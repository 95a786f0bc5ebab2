// Stand-in for Minecraft's GameRenderer: holds the client's camera and the shaders.
package net.minecraft.client.renderer;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;

public class GameRenderer {
	private static final ShaderInstance POSITION_COLOR = new ShaderInstance("position_color");
	private final Camera mainCamera;

	public GameRenderer(Minecraft minecraft) {
		this.mainCamera = new Camera(minecraft);
	}

	public static ShaderInstance m_172811_() {
		return POSITION_COLOR;
	}

	public Camera m_109153_() {
		return mainCamera;
	}
}
