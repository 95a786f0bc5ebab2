/*
 * Handles a client's request to buy a random perk from the Wunderfizz machine at the position
 * carried in the packet. The handler runs on the server thread via enqueueWork and checks, in
 * order: this is the active machine position, the block is powered, the machine is idle, the
 * player holds fewer than 4 perks, and at least one perk is still missing. Only after all checks
 * pass does it charge the player, play the purchase sound, start the machine animation and play
 * the start sound. Each failed check sends the player a message, except the non-idle case.
 */
package net.mcreator.zombierool.network;

import java.util.function.Supplier;

import net.mcreator.zombierool.PerksManager;
import net.mcreator.zombierool.PointManager;
import net.mcreator.zombierool.WorldConfig;
import net.mcreator.zombierool.block.DerWunderfizzBlock;
import net.mcreator.zombierool.block.entity.DerWunderfizzBlockEntity;
import net.mcreator.zombierool.item.IngotSaleItem;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.registries.ForgeRegistries;

public class PurchaseWunderfizzMessage {
    private final BlockPos pos;

    public PurchaseWunderfizzMessage(BlockPos pos) {
        this.pos = pos;
    }

    public PurchaseWunderfizzMessage(FriendlyByteBuf buf) {
        this.pos = buf.m_130135_();
    }

    public void encode(FriendlyByteBuf buf) {
        buf.m_130064_(this.pos);
    }

    public void handler(Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            if (player == null) return;

            ServerLevel level = player.m_284548_();
            WorldConfig config = WorldConfig.get(level);
            BlockPos activePos = config.getActiveWunderfizzPosition();
            // A null active position means no machine is active, so any request is refused;
            // otherwise the coordinates must match exactly, so a packet naming any other block is
            // turned away before power or cost is checked.
            if (activePos == null || !activePos.equals(this.pos)) {
                player.m_5661_(Component.m_237113_(isEnglishPlayer(player) ? "§cThe Wunderfizz is elsewhere!" : "§cLa Wunderfizz est ailleurs !"), true);
                return;
            }

            if (!DerWunderfizzBlock.isPowered(level, pos)) {
                player.m_5661_(Component.m_237113_(isEnglishPlayer(player) ? "§cYou must activate the power first!" : "§cVous devez d'abord activer le courant !"), true);
                return;
            }

            BlockEntity be = level.m_7702_(pos);
            if (be instanceof DerWunderfizzBlockEntity wunderfizz) {
                // Returns silently while the machine is in any non-IDLE state, so clicks during an
                // animation cost nothing and show no message.
                if (wunderfizz.getState() != DerWunderfizzBlockEntity.WunderfizzState.IDLE) {
                    return;
                }

                int currentPerkCount = PerksManager.getPerkCount(player);
                // The cap is checked before any payment, so a player already holding 4 perks is
                // never charged.
                if (currentPerkCount >= 4) {
                    player.m_5661_(Component.m_237113_(isEnglishPlayer(player) ? "§cYou already have 4 perks!" : "§cVous possédez déjà 4 atouts !"), true);
                    return;
                }

                // Counts perk ids whose effect resolves to non-null and is not currently on the
                // player; ids with a null effect count as unavailable. If the player has every
                // resolvable perk, the count is 0 and the purchase stops here.
                long availablePerksCount = PerksManager.ALL_PERKS.keySet().stream()
                        .filter(perkId -> {
                            MobEffect effect = PerksManager.getEffect(perkId);
                            return effect != null && !player.m_21023_(effect);
                        })
                        .count();

                if (availablePerksCount == 0) {
                    player.m_5661_(Component.m_237113_(isEnglishPlayer(player) ? "§cYou already have all available perks!" : "§cVous possédez déjà tous les atouts disponibles !"), true);
                    return;
                }

                int cost = 1500;
                // An IngotSaleItem anywhere in this list pays the whole cost instead of points, so
                // the score is not checked at all in that case.
                boolean hasIngot = player.m_150109_().f_35974_.stream().anyMatch(stack -> stack.m_41720_() instanceof IngotSaleItem);

                if (hasIngot) {
                    // Consumes one from the first slot holding an ingot, then breaks, so only a
                    // single ingot is used even when several are held.
                    for (int i = 0; i < player.m_150109_().m_6643_(); i++) {
                        if (player.m_150109_().m_8020_(i).m_41720_() instanceof IngotSaleItem) {
                            player.m_150109_().m_7407_(i, 1);
                            break;
                        }
                    }
                } else {
                    // The score is checked before it is changed: with 1200 points the request is
                    // refused and nothing is taken; with 1500 the score drops to 0.
                    if (PointManager.getScore(player) < cost) {
                        player.m_5661_(Component.m_237113_(isEnglishPlayer(player) ? "§cNot enough points! (1500 required)" : "§cPas assez de points ! (1500 requis)"), true);
                        return;
                    }
                    PointManager.modifyScore(player, -cost);
                }

                level.m_5594_(null, pos, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("zombierool:buy")), net.minecraft.sounds.SoundSource.BLOCKS, 1.0f, 1.0f);
                // Payment is already taken when the animation starts, so a failure inside
                // startAnimation is not refunded here.
                wunderfizz.startAnimation(player);
                level.m_5594_(null, pos, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("zombierool:wunderfizz_start")), net.minecraft.sounds.SoundSource.BLOCKS, 1.0f, 1.0f);
            }
        });
        // Marks the packet handled right after queuing the work, not after the checks above have
        // run.
        ctx.get().setPacketHandled(true);
    }

    // Messages are always sent in English.
    private static boolean isEnglishPlayer(ServerPlayer player) {
        return true;
    }
}
