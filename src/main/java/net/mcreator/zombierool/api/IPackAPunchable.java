package net.mcreator.zombierool.api;

import net.minecraft.world.item.ItemStack;

/**
 * Unless overridden, canBePackAPunched is just the negation of isPackAPunched. A stack that is
 * already upgraded is refused a second upgrade.
 */
public interface IPackAPunchable {

    /**
     * Applique l'effet Pack-A-Punch sur l'ItemStack donné.
     * @param stack L'item à améliorer.
     */
    void applyPackAPunch(ItemStack stack);

    /**
     * Vérifie si l'item a déjà été amélioré avec le Pack-A-Punch.
     * @param stack L'item à vérifier.
     * @return true si l'item est déjà amélioré.
     */
    boolean isPackAPunched(ItemStack stack);

    /**
     * Vérifie si l'item peut être amélioré via le Pack-A-Punch.
     * @param stack L'item à vérifier.
     * @return true si l'item peut être amélioré.
     */
    default boolean canBePackAPunched(ItemStack stack) {
        // Si l'item n'a pas encore été amélioré, il peut l'être.
        return !isPackAPunched(stack);
    }
}
