/*
 * Sends the active Wunderfizz position to the client, where it is stored in KeyInputHandler.
 * Because the position may be null, encode writes a presence flag first and the block position
 * only when it is present; the buffer constructor reads the flag first, so a null position arrives
 * as null.
 */
package net.mcreator.zombierool.network;

import java.util.function.Supplier;

import net.mcreator.zombierool.handlers.KeyInputHandler;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class SyncActiveWunderfizzPositionPacket {
    private final BlockPos activePos;
    /**
     * Derived from activePos in the main constructor, so the flag and the position cannot disagree
     * on the sending side.
     */
    private final boolean hasActivePosition;

    public SyncActiveWunderfizzPositionPacket(BlockPos activePos) {
        this.activePos = activePos;
        this.hasActivePosition = activePos != null;
    }

    public SyncActiveWunderfizzPositionPacket(FriendlyByteBuf buf) {
        this.hasActivePosition = buf.readBoolean();
        this.activePos = this.hasActivePosition ? buf.m_130135_() : null;
    }

    public void encode(FriendlyByteBuf buf) {
        buf.writeBoolean(this.hasActivePosition);
        if (this.hasActivePosition) {
            buf.m_130064_(this.activePos);
        }
    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        // Queued to the main thread; passing null clears the client's stored position.
        ctx.get().enqueueWork(() -> KeyInputHandler.setActiveWunderfizzPosition(this.activePos));
        ctx.get().setPacketHandled(true);
    }
}
