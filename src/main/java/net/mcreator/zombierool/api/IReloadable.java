package net.mcreator.zombierool.api;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * Une arme à chargeur : munitions du chargeur, réserve et minuteur de rechargement, gardés dans l'ItemStack.
 */
public interface IReloadable {
    int getAmmo(ItemStack stack);
    void setAmmo(ItemStack stack, int ammo);
    int getReserve(ItemStack stack);
    void setReserve(ItemStack stack, int reserve);
    int getReloadTimer(ItemStack stack);
    void setReloadTimer(ItemStack stack, int timer);
    int getMaxAmmo();
    int getMaxReserve();
    void initializeIfNeeded(ItemStack stack);
    void startReload(ItemStack stack, Player player);
    void tickReload(ItemStack stack, Player player, Level level);
}
