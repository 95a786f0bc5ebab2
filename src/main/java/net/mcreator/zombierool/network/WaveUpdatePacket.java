/*
 * Tells the client the current wave number as one int. Static decode, encode and handle methods
 * are used in place of instance ones. The handler passes the wave to WaveManager on the main
 * thread.
 */
package net.mcreator.zombierool.network;

import java.util.function.Supplier;

import net.mcreator.zombierool.WaveManager;
import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class WaveUpdatePacket {
    private final int wave;

    public WaveUpdatePacket(int wave) {
        this.wave = wave;
    }

    public static WaveUpdatePacket decode(FriendlyByteBuf buffer) {
        return new WaveUpdatePacket(buffer.readInt());
    }

    public static void encode(WaveUpdatePacket msg, FriendlyByteBuf buffer) {
        buffer.writeInt(msg.wave);
    }

    public static void handle(WaveUpdatePacket msg, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        context.enqueueWork(() -> {
            // If this check fails when the queued work runs, the wave value is dropped rather than
            // kept for later.
            if (Minecraft.m_91087_().f_91073_ != null) {
                WaveManager.setClientWave(msg.wave);
            }
        });
        context.setPacketHandled(true);
    }
}
