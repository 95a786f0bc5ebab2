package net.mcreator.zombierool.api;

import net.minecraft.world.item.ItemStack;

/**
 * Optional interface that custom firearms should implement.
 * Exposes the weapon's configured base damage so other systems
 * can read it without needing to know the concrete weapon class.
 */
public interface ICustomWeapon {

    /**
     * @param stack the weapon ItemStack
     * @return the configured base damage (hp) for one bullet of this weapon
     */
    float getWeaponDamage(ItemStack stack);
}
