package net.mcreator.zombierool.network;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

/**
 * Sent by the server to the shooter: the client turns its player's view up by pitch and sideways
 * by yaw degrees.
 */
public class RecoilPacket {
	private final float pitch;
	private final float yaw;

	public RecoilPacket(float pitch, float yaw) {
		this.pitch = pitch;
		this.yaw = yaw;
	}

	public static RecoilPacket decode(FriendlyByteBuf buffer) {
		return new RecoilPacket(buffer.readFloat(), buffer.readFloat());
	}

	public static void encode(RecoilPacket msg, FriendlyByteBuf buffer) {
		buffer.writeFloat(msg.pitch);
		buffer.writeFloat(msg.yaw);
	}

	public static void handle(RecoilPacket msg, Supplier<NetworkEvent.Context> contextSupplier) {
		NetworkEvent.Context context = contextSupplier.get();
		context.enqueueWork(() -> {
			LocalPlayer player = Minecraft.m_91087_().f_91074_;
			if (player != null) {
				// A smaller x rotation looks higher.
				player.m_146926_(player.m_146909_() - msg.pitch);
				player.m_146922_(player.m_146908_() + msg.yaw);
			}
		});
		context.setPacketHandled(true);
	}
}
