/*
 * Forge constructs this class when the mod loads; it attaches each of the mod's deferred registers
 * to the mod event bus and then sets up the network channel.
 */
package net.mcreator.zombierool;

import net.mcreator.zombierool.init.ZombieroolModBlockEntities;
import net.mcreator.zombierool.init.ZombieroolModBlocks;
import net.mcreator.zombierool.init.ZombieroolModMenus;
import net.mcreator.zombierool.init.ZombieroolModItems;
import net.mcreator.zombierool.init.ZombieroolModMobEffects;
import net.mcreator.zombierool.init.ZombieroolModSounds;
import net.mcreator.zombierool.init.ZombieroolModTabs;
import net.mcreator.zombierool.network.NetworkHandler;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

/**
 * The class Forge constructs to start the mod: it attaches every register to the mod event bus and
 * sets up the network channel.
 */
@Mod("zombierool")
public class ZombieroolMod {
	public static final String MODID = "zombierool";

	public ZombieroolMod() {
		// The registers are attached to the mod-specific bus taken from the loading context, so
		// their entries are created during the registration phase.
		IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();
		ZombieroolModSounds.REGISTRY.register(bus);
		ZombieroolModMobEffects.REGISTRY.register(bus);
		ZombieroolModBlocks.REGISTRY.register(bus);
		ZombieroolModItems.REGISTRY.register(bus);
		ZombieroolModBlockEntities.REGISTRY.register(bus);
		ZombieroolModMenus.REGISTRY.register(bus);
		ZombieroolModTabs.REGISTRY.register(bus);
		// Runs once, from this constructor, after every register has been attached.
		NetworkHandler.register();
	}
}
