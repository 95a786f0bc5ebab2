/*
 * A redstone activator for one named receptor group, with a tooltip in French or English chosen
 * from the client's language. On the server it registers its position with MultiReceptorState when
 * placed and unregisters it when removed. On every neighbour change it asks MultiReceptorState to
 * recompute the group, and that is how a signal here reaches the group's receptors.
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

/**
 * An activator of one receptor group (alpha, beta, omega, ultima): the group is on while any of its
 * activators has a redstone signal. The tooltip names the group in French and in English.
 */
public class GroupActivatorBlock extends Block {
    /**
     * group is the key that MultiReceptorState tracks; the two names only feed the tooltip.
     */
    private final String group, frenchName, englishName;

    public GroupActivatorBlock(String group, String frenchName, String englishName) {
        super(BlockBehaviour.Properties.m_284310_().m_60918_(SoundType.f_56743_).m_60913_(-1.0F, 3600000));
        this.group = group;
        this.frenchName = frenchName;
        this.englishName = englishName;
    }

    private static boolean isEnglishClient() {
        // With no client instance, as on a dedicated server, the text falls back to French.
        if (Minecraft.m_91087_() == null) {
            return false;
        }
        // Any language code starting with "en", such as "en_us" or "en_gb", selects English; every
        // other language gets French.
        return Minecraft.m_91087_().f_91066_.f_92075_.startsWith("en");
    }

    private static String getTranslatedMessage(String frenchMessage, String englishMessage) {
        return isEnglishClient() ? englishMessage : frenchMessage;
    }

    @Override
    public void m_5871_(ItemStack itemstack, BlockGetter world, List<Component> list, TooltipFlag flag) {
        super.m_5871_(itemstack, world, list, flag);
        // The § sequences are Minecraft formatting codes: §9 colours the title blue, and §7
        // colours the two description lines grey.
        list.add(Component.m_237113_(getTranslatedMessage("§9Activateur " + frenchName, "§9" + englishName + " Activator")));
        list.add(Component.m_237113_(getTranslatedMessage("§7Quand il reçoit un signal de Redstone,", "§7When it receives a Redstone signal,")));
        list.add(Component.m_237113_(getTranslatedMessage("§7les Récepteurs " + frenchName + " envoient un signal.", "§7the " + englishName + " Receptors send a signal.")));
    }

    @Override
    public boolean canConnectRedstone(BlockState state, BlockGetter world, BlockPos pos, Direction side) {
        // Accepting redstone on every side lets wire from any direction connect to the activator.
        return true;
    }

    /**
     * The group is on while any of its listed activators has a signal; MultiReceptorState
     * updates the receptors' neighbours only when the group actually switches.
     */
    @Override
    public void m_6861_(BlockState state, Level world, BlockPos pos, Block neighborBlock, BlockPos fromPos, boolean moving) {
        super.m_6861_(state, world, pos, neighborBlock, fromPos, moving);
        // Client levels skip this, so the shared group state changes only on the server.
        if (!world.f_46443_) {
            MultiReceptorState.updateGroup(world, group);
        }
    }

    @Override
    public void m_6807_(BlockState state, Level world, BlockPos pos, BlockState oldState, boolean isMoving) {
        if (!world.f_46443_) {
            // Registered here so that updateGroup finds this activator among the ones listed for
            // its group.
            MultiReceptorState.registerActivator(world, group, pos);
        }
    }

    @Override
    public void m_6810_(BlockState state, Level world, BlockPos pos, BlockState newState, boolean isMoving) {
        if (!world.f_46443_) {
            // Unregistered before the parent's removal, so the group stops counting this position
            // once the block is gone or replaced.
            MultiReceptorState.unregisterActivator(world, group, pos);
        }
        super.m_6810_(state, world, pos, newState, isMoving);
    }

    @Override
    public List<ItemStack> m_49635_(BlockState state, LootParams.Builder builder) {
        List<ItemStack> dropsOriginal = super.m_49635_(state, builder);
        // Non-empty parent loot wins; an empty list becomes one activator item.
        if (!dropsOriginal.isEmpty())
            return dropsOriginal;
        return Collections.singletonList(new ItemStack(this, 1));
    }
}
