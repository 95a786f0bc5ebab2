// Stand-in for Minecraft's SoundEvents: the vanilla sounds the mod plays.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public class SoundEvents {
	public static final SoundEvent f_11841_ = of("item.crossbow.loading_middle");
	public static final SoundEvent f_11843_ = of("item.crossbow.loading_end");
	public static final SoundEvent f_11846_ = of("item.crossbow.quick_charge_3");
	public static final SoundEvent f_11847_ = of("item.crossbow.shoot");
	public static final SoundEvent f_11911_ = of("entity.generic.drink");
	public static final SoundEvent f_11913_ = of("entity.generic.explode");
	public static final SoundEvent f_12019_ = of("item.armor.equip_generic");
	public static final SoundEvent f_12443_ = of("block.dispenser.fail");

	/**
	 * Made but never registered, unlike Minecraft, which registers each vanilla sound.
	 */
	private static SoundEvent of(String id) {
		return SoundEvent.m_262824_(new ResourceLocation(id));
	}
}
