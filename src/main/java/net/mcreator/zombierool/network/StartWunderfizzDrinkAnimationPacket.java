/*
 * Client-bound packet that carries a perk id and starts the perk-drinking animation when received.
 * The buffer constructor must read the id in the same position encode writes it, and handle queues
 * the animation start, with an empty completion callback, onto the main thread.
 */
package net.mcreator.zombierool.network;

import java.util.function.Supplier;

import net.mcreator.zombierool.client.DrinkPerkAnimationHandler;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class StartWunderfizzDrinkAnimationPacket {
    private final String perkId;

    public StartWunderfizzDrinkAnimationPacket(String perkId) {
        this.perkId = perkId;
    }

    public StartWunderfizzDrinkAnimationPacket(FriendlyByteBuf buf) {
        this.perkId = buf.m_130277_();
    }

    public void encode(FriendlyByteBuf buf) {
        buf.m_130070_(this.perkId);
    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            DrinkPerkAnimationHandler.startAnimation(() -> {});
        });
        ctx.get().setPacketHandled(true);
    }
}
