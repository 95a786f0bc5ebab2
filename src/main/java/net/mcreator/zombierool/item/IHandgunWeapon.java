package net.mcreator.zombierool.item;

/**
 * Marque les armes de poing.
 */
public interface IHandgunWeapon {
}
