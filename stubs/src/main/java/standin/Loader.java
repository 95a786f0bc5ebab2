// The loader: plays Forge's part and no more. It constructs the @Mod class, subscribes the @Mod.EventBusSubscriber
// classes of the loaded side, posts the registration events that fill the registers, and builds the creative tabs.
// Run as a main, it does that as a client and prints what registered and each tab's entries.
package standin;

import java.io.IOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterColorHandlersEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;

public class Loader {
	private static Object mod;

	/** Loads the mod once, as a client. */
	public static synchronized Object load() {
		if (mod != null)
			return mod;
		// Always loads as the client; Forge takes the side from how the game was launched.
		FMLEnvironment.dist = Dist.CLIENT;
		Minecraft.start();
		List<Class<?>> classes = modClasses();
		try {
			mod = classes.stream().filter(c -> c.isAnnotationPresent(Mod.class)).findFirst().orElseThrow(() -> new IllegalStateException("No @Mod class")).getConstructor().newInstance();
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException("The @Mod class could not be constructed", e);
		}
		IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
		for (Class<?> c : classes) {
			Mod.EventBusSubscriber subscriber = c.getAnnotation(Mod.EventBusSubscriber.class);
			// The subscriber's modid is not checked, where Forge subscribes a class only for the
			// mod it names.
			if (subscriber != null && Arrays.asList(subscriber.value()).contains(FMLEnvironment.dist))
				(subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(c);
		}
		// Posts RegisterEvent for just these seven registries in list order, where Forge posts it
		// for every registry.
		for (ForgeRegistry<?> registry : ForgeRegistries.ALL)
			modBus.post(new RegisterEvent(registry));
		modBus.post(new RegisterColorHandlersEvent.Block(Minecraft.m_91087_().blockColors));
		modBus.post(new RegisterColorHandlersEvent.Item(Minecraft.m_91087_().itemColors));
		modBus.post(new RegisterKeyMappingsEvent(Minecraft.m_91087_().f_91066_));
		modBus.post(new EntityRenderersEvent.RegisterRenderers());
		// Builds each tab once, with default parameters; the game rebuilds tab contents when its
		// feature flags or permissions change.
		for (CreativeModeTab tab : ForgeRegistries.CREATIVE_MODE_TABS.getValues())
			tab.buildContents(new CreativeModeTab.ItemDisplayParameters());
		return mod;
	}

	/** The classes beside the mod's META-INF/mods.toml. */
	private static List<Class<?>> modClasses() {
		List<Class<?>> classes = new ArrayList<>();
		try {
			URL toml = Loader.class.getClassLoader().getResource("META-INF/mods.toml");
			if (toml == null)
				throw new IllegalStateException("No META-INF/mods.toml on the class path");
			Path root = Paths.get(toml.toURI()).getParent().getParent();
			try (Stream<Path> files = Files.walk(root)) {
				for (Path p : files.filter(f -> f.toString().endsWith(".class")).sorted().toList()) {
					String name = root.relativize(p).toString().replace('/', '.').replaceAll("\\.class$", "");
					classes.add(Class.forName(name, false, Loader.class.getClassLoader()));
				}
			}
		} catch (IOException | URISyntaxException | ClassNotFoundException e) {
			throw new IllegalStateException("The mod's classes could not be read", e);
		}
		return classes;
	}

	public static void main(String[] args) {
		load();
		System.out.println("Blocks: " + ForgeRegistries.BLOCKS.getValues().size());
		System.out.println("Items: " + ForgeRegistries.ITEMS.getValues().size());
		System.out.println("Sounds: " + ForgeRegistries.SOUND_EVENTS.getValues().size());
		System.out.println("Effects: " + ForgeRegistries.MOB_EFFECTS.getValues().size());
		System.out.println("Block entity types: " + ForgeRegistries.BLOCK_ENTITY_TYPES.getValues().size());
		System.out.println("Menus: " + ForgeRegistries.MENU_TYPES.getValues().size());
		for (CreativeModeTab tab : ForgeRegistries.CREATIVE_MODE_TABS.getValues()) {
			System.out.println("Tab " + ForgeRegistries.CREATIVE_MODE_TABS.getKey(tab) + " (" + tab.getDisplayItems().size() + " entries):");
			for (ItemStack stack : tab.getDisplayItems())
				System.out.println("  " + stack.m_41720_());
		}
	}
}
