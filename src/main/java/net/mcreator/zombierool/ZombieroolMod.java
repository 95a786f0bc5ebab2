package net.mcreator.zombierool;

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
		IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();
	}
}
