/*
 * Receptor block tied to shared MultiReceptorState under the key "ultima": placing it registers
 * its position there and removing it unregisters it, and m_6378_, queried per direction, returns
 * 15 while that key is activated and 0 otherwise. Its tooltip adds three lines in English or
 * French depending on the client language, and drops fall back to one of itself.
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

public class UltimaReceptorBlock extends Block {

    public UltimaReceptorBlock() {
        super(BlockBehaviour.Properties.m_284310_().m_60918_(SoundType.f_56743_).m_60913_(-1.0F, 3600000).m_60910_().m_60955_());
    }

    /**
     * Falls back to false, and so to French text, when m_91087_() returns null; otherwise a value
     * such as en_us counts as English and fr_fr does not.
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
        // The superclass's lines come first; the three added ones follow in order.
        super.m_5871_(itemstack, world, list, flag);

        list.add(Component.m_237113_(getTranslatedMessage("§9Récepteur Ultima", "§9Ultima Receptor")));
        list.add(Component.m_237113_(getTranslatedMessage("§7Quand l'Activateur Ultima reçoit un signal,", "§7When the Ultima Activator receives a signal,")));
        list.add(Component.m_237113_(getTranslatedMessage("§7ce récepteur envoie un signal de Redstone tout autour de lui.", "§7this receptor sends a Redstone signal all around itself.")));
    }

    @Override
    public int m_7753_(BlockState state, BlockGetter worldIn, BlockPos pos) {
        return 15;
    }

    @Override
    public boolean m_7899_(BlockState state) {
        return true;
    }

    /**
     * A BlockGetter that is not a Level yields 0 without consulting MultiReceptorState; direction
     * and position are ignored, so every side reports the same value.
     */
    @Override
    public int m_6378_(BlockState state, BlockGetter world, BlockPos pos, Direction direction) {
        System.out.println("UltimaReceptor check signal !");
        if (world instanceof Level level) {
            return MultiReceptorState.isActivated(level, "ultima") ? 15 : 0;
        }
        return 0;
    }

    @Override
    public boolean canConnectRedstone(BlockState state, BlockGetter world, BlockPos pos, Direction side) {
        return true;
    }

    @Override
    public List<ItemStack> m_49635_(BlockState state, LootParams.Builder builder) {
        List<ItemStack> dropsOriginal = super.m_49635_(state, builder);
        if (!dropsOriginal.isEmpty())
            return dropsOriginal;
        return Collections.singletonList(new ItemStack(this, 1));
    }

    @Override
    public void m_6807_(BlockState state, Level world, BlockPos pos, BlockState oldState, boolean isMoving) {
        // When f_46443_ is true both calls are skipped; registration happens before m_46672_, so
        // the position is already recorded when that call runs.
        if (!world.f_46443_) {
            MultiReceptorState.registerReceptor(world, "ultima", pos);
            world.m_46672_(pos, this);
        }
    }

    @Override
    public void m_6810_(BlockState state, Level world, BlockPos pos, BlockState newState, boolean isMoving) {
        if (!world.f_46443_) {
            // Unregistering comes before m_46672_, and super.m_6810_ runs last whatever f_46443_
            // is.
            MultiReceptorState.unregisterReceptor(world, "ultima", pos);
            world.m_46672_(pos, this);
        }
        super.m_6810_(state, world, pos, newState, isMoving);
    }
}
