/*
 * After Loader.load, each of the seven deferred registers must hold at least one entry and every
 * entry must resolve to a registered object; the failure message names the first entry that did
 * not.
 */
package net.mcreator.zombierool;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.mcreator.zombierool.init.ZombieroolModBlockEntities;
import net.mcreator.zombierool.init.ZombieroolModBlocks;
import net.mcreator.zombierool.init.ZombieroolModItems;
import net.mcreator.zombierool.init.ZombieroolModMenus;
import net.mcreator.zombierool.init.ZombieroolModMobEffects;
import net.mcreator.zombierool.init.ZombieroolModSounds;
import net.mcreator.zombierool.init.ZombieroolModTabs;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;
import standin.Loader;

class ZombieroolModTest {
	@Test
	void startingTheModFillsEveryRegister() {
		Loader.load();
		for (DeferredRegister<?> register : List.of(ZombieroolModSounds.REGISTRY, ZombieroolModMobEffects.REGISTRY, ZombieroolModBlocks.REGISTRY, ZombieroolModItems.REGISTRY,
				ZombieroolModBlockEntities.REGISTRY, ZombieroolModMenus.REGISTRY, ZombieroolModTabs.REGISTRY)) {
			// An empty register would pass the inner loop with nothing checked, so emptiness is
			// tested first.
			assertFalse(register.getEntries().isEmpty());
			for (RegistryObject<?> entry : register.getEntries())
				assertTrue(entry.isPresent(), entry.getId() + " was not registered");
		}
	}
}
