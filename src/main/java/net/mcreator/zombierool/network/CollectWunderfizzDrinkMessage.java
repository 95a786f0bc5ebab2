/*
 * Server-side handler for a player's request to take the drink from a Wunderfizz machine at a
 * given position. After checks on the machine state, selected perk, perk count, duplicates and
 * purchase limits, it sends the drink animation to that player. It then registers a one-off server
 * tick listener that applies the perk about 60 ticks later. Finally it puts the machine back to
 * idle. Progress and errors are printed to standard output; refusals the player should see go to
 * the action bar.
 */
package net.mcreator.zombierool.network;

import java.util.function.Consumer;
import java.util.function.Supplier;

import net.mcreator.zombierool.PerksManager;
import net.mcreator.zombierool.block.DerWunderfizzBlock;
import net.mcreator.zombierool.block.entity.DerWunderfizzBlockEntity;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

public class CollectWunderfizzDrinkMessage {
    private final BlockPos pos;

    public CollectWunderfizzDrinkMessage(BlockPos pos) {
        this.pos = pos;
    }

    /**
     * Decoding constructor; it reads only the position, matching what encode writes.
     */
    public CollectWunderfizzDrinkMessage(FriendlyByteBuf buf) {
        this.pos = buf.m_130135_();
    }

    public void encode(FriendlyByteBuf buf) {
        buf.m_130064_(this.pos);
    }

    public void handler(Supplier<NetworkEvent.Context> ctx) {
        // Runs on the server thread; the player, level and block entity all come from the sender,
        // and the message itself carries only the position.
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            if (player == null) return;

            ServerLevel level = player.m_284548_();
            BlockEntity be = level.m_7702_(this.pos);
            // Any block entity at the position other than a Wunderfizz ends the request with no
            // feedback.
            if (!(be instanceof DerWunderfizzBlockEntity wunderfizz)) return;

            // Verify the machine is in READY state
            if (wunderfizz.getState() != DerWunderfizzBlockEntity.WunderfizzState.READY) {
                System.out.println("[Wunderfizz] Machine not ready, state: " + wunderfizz.getState());
                return;
            }

            // Get the selected perk ID
            String perkId = wunderfizz.getSelectedPerkId();
            if (perkId == null) {
                System.out.println("[Wunderfizz] ERROR: No perk selected!");
                return;
            }

            System.out.println("[Wunderfizz] Collecting perk: " + perkId + " for player " + player.m_7755_().getString());

            // Mark drink as collected on the server-side
            if (!wunderfizz.collectDrink(player)) {
                System.out.println("[Wunderfizz] Player cannot collect drink");
                return;
            }

            // Retrieve the perk from PerksManager
            PerksManager.Perk perk = PerksManager.ALL_PERKS.get(perkId);
            if (perk == null) {
                System.out.println("[Wunderfizz] ERROR: Perk not found in registry: " + perkId);
                return;
            }

            // Check player perk limit
            int currentPerkCount = PerksManager.getPerkCount(player);
            // A cap of four perks: a player holding 3 passes, one holding 4 is refused and the
            // machine is left as it is.
            if (currentPerkCount >= 4) {
                player.m_5661_(Component.m_237113_(isEnglishPlayer(player)
                    ? "§cYou already have 4 perks."
                    : "§cVous possédez déjà 4 atouts."), true);
                return;
            }

            MobEffect effect = PerksManager.getEffect(perkId);
            if (effect == null) {
                System.out.println("[Wunderfizz] ERROR: Effect not found for perk: " + perkId);
                return;
            }

            // Check if player already has this perk
            if (player.m_21023_(effect)) {
                System.out.println("[Wunderfizz] ERROR: Player already has effect for " + perkId);
                player.m_5661_(Component.m_237113_(isEnglishPlayer(player)
                    ? "§cYou already have this perk!"
                    : "§cVous possédez déjà cet atout !"), true);
                DerWunderfizzBlock.updatePerkType(level, this.pos, "idle");
                wunderfizz.resetAfterCollect();
                return;
            }

            // Per-perk purchase limit check
            if (PerksManager.isPerkLimited(perkId, player)) {
                int limit = PerksManager.getPerkLimit(perkId, player);
                int purchases = PerksManager.getCurrentPerkPurchases(perkId, player);
                // Only perks that PerksManager marks as limited are counted. For example, with a
                // limit of 2 and 2 purchases made, the request is refused.
                if (purchases >= limit) {
                    player.m_5661_(Component.m_237113_(isEnglishPlayer(player)
                        ? "§cYou have reached the purchase limit for " + perk.getName() + "."
                        : "§cVous avez atteint la limite d'achats pour " + perk.getName() + "."), true);
                    return;
                }
            }

            // Send visual animation packet
            NetworkHandler.INSTANCE.send(PacketDistributor.PLAYER.with(() -> player),
                    new StartWunderfizzDrinkAnimationPacket(perkId));

            // Apply the effect after a 3-second (60-tick) delay
            // The host runs a queued task as soon as it has time, whatever tick the task names, so
            // the delay is counted on the server's ticks.
            final int applyTick = level.m_7654_().m_129921_() + 60;
            MinecraftForge.EVENT_BUS.addListener(new Consumer<TickEvent.ServerTickEvent>() {
                @Override
                public void accept(TickEvent.ServerTickEvent event) {
                    // Testing only the END phase keeps the check to one pass per tick. The
                    // listener unregisters itself before applying, so a later tick does not apply
                    // the perk again.
                    if (event.phase != TickEvent.Phase.END || level.m_7654_().m_129921_() < applyTick) return;
                    MinecraftForge.EVENT_BUS.unregister(this);
                        System.out.println("[Wunderfizz] Applying perk effect: " + perkId);
                        perk.applyEffect(player);
                        // The purchase is counted only when the effect is applied, not when the
                        // drink is collected, so the limit check above sees purchases that have
                        // already taken effect.
                        PerksManager.incrementPerkPurchases(perkId, player);
                        // Confirms the apply by checking for the effect again; either way the
                        // outcome is only logged.
                        if (player.m_21023_(effect)) {
                            System.out.println("[Wunderfizz] SUCCESS: Effect applied successfully");
                        } else {
                            System.out.println("[Wunderfizz] WARNING: Effect not detected after apply");
                        }
                }
            });

            // UI feedback
            player.m_5661_(Component.m_237113_(isEnglishPlayer(player)
                ? "§aYou obtained " + perk.getName() + "!"
                : "§aVous avez obtenu " + perk.getName() + " !"), true);

            // The machine is idled and reset straight away, without waiting for the delayed apply.
            DerWunderfizzBlock.updatePerkType(level, this.pos, "idle");
            wunderfizz.resetAfterCollect();

            System.out.println("[Wunderfizz] Collection complete, machine reset");
        });
        ctx.get().setPacketHandled(true);
    }

    private static boolean isEnglishPlayer(ServerPlayer player) {
        return true;
    }
}
