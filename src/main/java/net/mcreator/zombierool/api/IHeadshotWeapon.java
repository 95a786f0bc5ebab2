package net.mcreator.zombierool.api;

import net.minecraft.world.item.ItemStack;

/**
 * Implementers supply headshot damage and a separate bonus value. supportsCustomHeadshot returns
 * true unless a weapon overrides it to opt out.
 */
public interface IHeadshotWeapon {
    float getHeadshotBaseDamage(ItemStack stack);
    float getHeadshotPapBonusDamage(ItemStack stack);

    // Permet à l'arme de se déclarer incompatible avec le système de headshot
    default boolean supportsCustomHeadshot(ItemStack stack) {
        return true;
    }
}
