/*
 * Per-stack heat counter with a fixed maximum shared by every stack.
 */
package net.mcreator.zombierool.api;

import net.minecraft.world.item.ItemStack;

public interface IOverheatable {
    int getOverheat(ItemStack stack);
    void setOverheat(ItemStack stack, int value);
    int getMaxOverheat();
}
