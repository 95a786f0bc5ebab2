/*
 * Server-bound packet that carries a wall position and a block id; on the server, handle checks
 * the sender, reach, edit rights and registry entry, then stores the id on a buy-wall weapon block
 * entity and sends a block update so clients redraw it.
 */
package net.mcreator.zombierool.network;

import java.util.function.Supplier;

import net.mcreator.zombierool.block.entity.BuyWallWeaponBlockEntity;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.registries.ForgeRegistries;

public record CaptureWallTexturePacket(BlockPos wallPos, ResourceLocation blockRL) {
    public static void encode(CaptureWallTexturePacket pkt, FriendlyByteBuf buf) {
        buf.m_130064_(pkt.wallPos());
        // Ensure the ResourceLocation is correctly encoded into the buffer
        buf.m_130085_(pkt.blockRL());
    }

    /**
     * Reads fields in the order encode writes them, position then block id; changing one side
     * alone would misread the buffer.
     */
    public static CaptureWallTexturePacket decode(FriendlyByteBuf buf) {
        return new CaptureWallTexturePacket(buf.m_130135_(), buf.m_130281_());
    }

    public static void handle(CaptureWallTexturePacket pkt, Supplier<NetworkEvent.Context> ctx) {
        // The work is queued for the server thread because it touches the level; the packet is
        // marked handled right after queueing.
        ctx.get().enqueueWork(() -> {
            ServerPlayer sender = ctx.get().getSender();
            if (sender == null) return;
            Level lvl = sender.m_20193_();
            if (lvl instanceof ServerLevel server) {
                BlockPos pos = pkt.wallPos();
                // Each guard drops the request silently: the position must be loaded, within 64 of
                // the block centre, editable by the sender, and the id must be a registered block.
                if (!server.m_46749_(pos)) return;
                if (sender.m_20275_(pos.m_123341_() + 0.5D, pos.m_123342_() + 0.5D, pos.m_123343_() + 0.5D) > 64.0D) return;
                if (!server.m_7966_(sender, pos)) return;
                if (!ForgeRegistries.BLOCKS.containsKey(pkt.blockRL())) return;
                BlockEntity be = server.m_7702_(pkt.wallPos());
                if (be instanceof BuyWallWeaponBlockEntity weaponBe) {
                    weaponBe.setCapturedBlock(pkt.blockRL());
                    weaponBe.m_6596_(); // Mark for save
                    // Force update the block state so the client renders the captured block immediately
                    server.m_7260_(pkt.wallPos(), weaponBe.m_58900_(), weaponBe.m_58900_(), 3);
                }
            }
        });
        ctx.get().setPacketHandled(true);
    }
}
