// Stand-in for Minecraft's Camera: it sits at the eyes of the client's player.
package net.minecraft.client;

import net.minecraft.world.phys.Vec3;

public class Camera {
	private final Minecraft minecraft;

	public Camera(Minecraft minecraft) {
		this.minecraft = minecraft;
	}

	public Vec3 m_90583_() {
		return minecraft.f_91074_ == null ? Vec3.f_82478_ : minecraft.f_91074_.m_20299_(1.0F);
	}
}
