/*
 * A mostly invisible, unbreakable block that joins the "alpha" group in MultiReceptorState and
 * outputs redstone while that group is activated. On the server, placing it records its position
 * under "alpha", and removing it drops the position; both then notify neighbours so they re-read
 * the signal. Power queries go through the MultiReceptorState activation check and are not stored
 * in the block state. The tooltip is chosen per call from the client's language setting.
 */
package net.mcreator.zombierool.block;

import java.util.Collections;
import java.util.List;

import net.mcreator.zombierool.MultiReceptorState;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.loot.LootParams;

public class AlphaReceptorBlock extends Block {

    public AlphaReceptorBlock() {
        // Destroy time -1 makes it unbreakable in survival, and resistance 3600000 makes it
        // blast-proof; it has no collision and no occlusion.
        super(BlockBehaviour.Properties.m_284310_().m_60918_(SoundType.f_56743_).m_60913_(-1.0F, 3600000).m_60910_().m_60955_());
    }

    /**
     * With no client instance, this returns false, so the French text is used.
     */
    private static boolean isEnglishClient() {
        if (Minecraft.m_91087_() == null) {
            return false;
        }
        return Minecraft.m_91087_().f_91066_.f_92075_.startsWith("en");
    }

    private static String getTranslatedMessage(String frenchMessage, String englishMessage) {
        return isEnglishClient() ? englishMessage : frenchMessage;
    }

    @Override
    public void m_5871_(ItemStack itemstack, BlockGetter world, List<Component> list, TooltipFlag flag) {
        super.m_5871_(itemstack, world, list, flag);

        // The three lines are fixed literal text in one of two languages, not translation keys.
        list.add(Component.m_237113_(getTranslatedMessage("§9Récepteur Alpha", "§9Alpha Receptor")));
        list.add(Component.m_237113_(getTranslatedMessage("§7Quand l'Activateur Alpha reçoit un signal,", "§7When the Alpha Activator receives a signal,")));
        list.add(Component.m_237113_(getTranslatedMessage("§7ce récepteur envoie un signal de Redstone tout autour de lui.", "§7this receptor sends a Redstone signal all around itself.")));
    }

    /**
     * Returning 15 means the block stops all light passing through it.
     */
    @Override
    public int m_7753_(BlockState state, BlockGetter worldIn, BlockPos pos) {
        return 15;
    }

    @Override
    public boolean m_7899_(BlockState state) {
        return true;
    }

    /**
     * The output is 15 or 0 on every side; nothing in between. If the getter is not a full Level,
     * such as a limited render view, it returns 0.
     */
    @Override
    public int m_6378_(BlockState state, BlockGetter world, BlockPos pos, Direction direction) {
        System.out.println("AlphaReceptor check signal !");
        if (world instanceof Level level) {
            return MultiReceptorState.isActivated(level, "alpha") ? 15 : 0;
        }
        return 0;
    }

    @Override
    public boolean canConnectRedstone(BlockState state, BlockGetter world, BlockPos pos, Direction side) {
        return true;
    }

    /**
     * If the loot table yields nothing, the block drops one copy of itself.
     */
    @Override
    public List<ItemStack> m_49635_(BlockState state, LootParams.Builder builder) {
        List<ItemStack> dropsOriginal = super.m_49635_(state, builder);
        if (!dropsOriginal.isEmpty())
            return dropsOriginal;
        return Collections.singletonList(new ItemStack(this, 1));
    }

    /**
     * This runs only on the server, so the group records each receptor once and never client-side.
     */
    @Override
    public void m_6807_(BlockState state, Level world, BlockPos pos, BlockState oldState, boolean isMoving) {
        if (!world.f_46443_) {
            MultiReceptorState.registerReceptor(world, "alpha", pos);
            // Neighbours are told right away, so wires next to it pick up the current "alpha"
            // state without waiting for a change.
            world.m_46672_(pos, this);
        }
    }

    /**
     * The position is removed from the group before the parent cleanup runs. Without it, the group
     * would keep a receptor that no longer exists.
     */
    @Override
    public void m_6810_(BlockState state, Level world, BlockPos pos, BlockState newState, boolean isMoving) {
        if (!world.f_46443_) {
            MultiReceptorState.unregisterReceptor(world, "alpha", pos);
            world.m_46672_(pos, this);
        }
        super.m_6810_(state, world, pos, newState, isMoving);
    }
}
