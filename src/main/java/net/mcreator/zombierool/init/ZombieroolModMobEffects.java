package net.mcreator.zombierool.init;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * The perk effects: Speed Cola halves a weapon's reload time, Cherry Cola shocks the monsters
 * around a reloading player. Both are beneficial effects; the weapons do the work.
 */
public class ZombieroolModMobEffects {
	public static final DeferredRegister<MobEffect> REGISTRY = DeferredRegister.create(ForgeRegistries.MOB_EFFECTS, "zombierool");
	public static final RegistryObject<MobEffect> PERKS_EFFECT_SPEED_COLA = REGISTRY.register("perks_effect_speed_cola", () -> perk(-16724992));
	public static final RegistryObject<MobEffect> PERKS_EFFECT_CHERRY = REGISTRY.register("perks_effect_cherry", () -> perk(-6750157));

	private static MobEffect perk(int color) {
		return new MobEffect(MobEffectCategory.BENEFICIAL, color) {
		};
	}
}
