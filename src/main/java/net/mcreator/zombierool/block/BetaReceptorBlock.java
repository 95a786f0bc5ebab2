/*
 * A mostly invisible, unbreakable block that joins the "beta" group in MultiReceptorState and
 * outputs redstone while that group is activated. On the server, placing it records its position
 * under "beta", and removing it drops the position; both then notify neighbours so they re-read
 * the signal. Power queries go through the activation check, not the block state. The tooltip
 * picks English or French text from the client language on each call.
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

public class BetaReceptorBlock extends Block {

    public BetaReceptorBlock() {
        // Destroy time -1 means it cannot be mined in survival, and resistance 3600000 means
        // explosions do nothing; no collision, no occlusion.
        super(BlockBehaviour.Properties.m_284310_().m_60918_(SoundType.f_56743_).m_60913_(-1.0F, 3600000).m_60910_().m_60955_());
    }

    /**
     * If the client instance is absent, this reports false, so the French text is shown.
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

        // These are fixed literal lines in one of two languages, not translation keys.
        list.add(Component.m_237113_(getTranslatedMessage("§9Récepteur Bêta", "§9Beta Receptor")));
        list.add(Component.m_237113_(getTranslatedMessage("§7Quand l'Activateur Bêta reçoit un signal,", "§7When the Beta Activator receives a signal,")));
        list.add(Component.m_237113_(getTranslatedMessage("§7ce récepteur envoie un signal de Redstone tout autour de lui.", "§7this receptor sends a Redstone signal all around itself.")));
    }

    /**
     * A value of 15 stops all light from passing through the block.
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
     * Every side gives either 15 or 0. A getter that is not a full Level, such as a render-time
     * view, always gives 0.
     */
    @Override
    public int m_6378_(BlockState state, BlockGetter world, BlockPos pos, Direction direction) {
        System.out.println("BetaReceptor check signal !");
        if (world instanceof Level level) {
            return MultiReceptorState.isActivated(level, "beta") ? 15 : 0;
        }
        return 0;
    }

    @Override
    public boolean canConnectRedstone(BlockState state, BlockGetter world, BlockPos pos, Direction side) {
        return true;
    }

    /**
     * The block drops one copy of itself when the loot table returns nothing.
     */
    @Override
    public List<ItemStack> m_49635_(BlockState state, LootParams.Builder builder) {
        List<ItemStack> dropsOriginal = super.m_49635_(state, builder);
        if (!dropsOriginal.isEmpty())
            return dropsOriginal;
        return Collections.singletonList(new ItemStack(this, 1));
    }

    /**
     * This runs only on the server, so "beta" records the position once.
     */
    @Override
    public void m_6807_(BlockState state, Level world, BlockPos pos, BlockState oldState, boolean isMoving) {
        if (!world.f_46443_) {
            MultiReceptorState.registerReceptor(world, "beta", pos);
            // Neighbouring wires are updated at once, so they pick up the group's current state.
            world.m_46672_(pos, this);
        }
    }

    /**
     * The position is dropped from "beta" before the parent removal logic runs. Without it, the
     * group would keep a receptor that no longer exists.
     */
    @Override
    public void m_6810_(BlockState state, Level world, BlockPos pos, BlockState newState, boolean isMoving) {
        if (!world.f_46443_) {
            MultiReceptorState.unregisterReceptor(world, "beta", pos);
            world.m_46672_(pos, this);
        }
        super.m_6810_(state, world, pos, newState, isMoving);
    }
}
