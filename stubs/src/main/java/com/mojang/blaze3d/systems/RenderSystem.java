// Stand-in for Mojang's RenderSystem: the render state calls the mod makes; nothing is drawn, so none is applied.
package com.mojang.blaze3d.systems;

import java.util.function.Supplier;

import net.minecraft.client.renderer.ShaderInstance;

public class RenderSystem {
	public static void enableBlend() {
	}

	public static void disableBlend() {
	}

	public static void defaultBlendFunc() {
	}

	public static void enableCull() {
	}

	public static void disableCull() {
	}

	public static void setShaderColor(float r, float g, float b, float a) {
	}

	public static void setShader(Supplier<ShaderInstance> shader) {
	}
}
