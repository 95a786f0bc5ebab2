/*
 * Registers two menu types in the "zombierool" namespace, one for the perks interface and one for
 * the spawner manager.
 */
package net.mcreator.zombierool.init;

import net.mcreator.zombierool.world.inventory.PerksInterfaceMenu;
import net.mcreator.zombierool.world.inventory.SpawnerManagerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ZombieroolModMenus {
	public static final DeferredRegister<MenuType<?>> REGISTRY = DeferredRegister.create(ForgeRegistries.MENU_TYPES, "zombierool");
	/**
	 * IForgeMenuType.create takes a factory that also receives the extra data buffer the server
	 * sends when opening the menu, which is the shape each constructor reference fills.
	 */
	public static final RegistryObject<MenuType<PerksInterfaceMenu>> PERKS_INTERFACE = REGISTRY.register("perks_interface", () -> IForgeMenuType.create(PerksInterfaceMenu::new));
	public static final RegistryObject<MenuType<SpawnerManagerMenu>> SPAWNER_MANAGER = REGISTRY.register("spawner_manager", () -> IForgeMenuType.create(SpawnerManagerMenu::new));
}
