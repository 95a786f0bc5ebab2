/*
 * Holds a fixed table of sellable perks, keyed by id and kept in insertion order, each with a
 * display name, an effect fetched on demand and a purchase limit. A perk counts as owned while the
 * player has its effect. Purchase counts are integers in the player's persistent data, under a key
 * made from the perk id, and incrementPerkPurchases reads the stored count and writes it back plus
 * one.
 */
package net.mcreator.zombierool;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.mcreator.zombierool.init.ZombieroolModMobEffects;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.player.Player;

/**
 * The perks a machine can sell, by id, and each player's purchase counts (kept in the player's
 * persistent data).
 */
public class PerksManager {

	public static class Perk {
		private final String id;
		private final String name;
		private final Supplier<? extends MobEffect> effect;
		// 0: no purchase limit.
		private final int purchaseLimit;

		public Perk(String id, String name, Supplier<? extends MobEffect> effect, int purchaseLimit) {
			this.id = id;
			this.name = name;
			this.effect = effect;
			this.purchaseLimit = purchaseLimit;
		}

		public String getName() {
			return name;
		}

		public String getSkinTexture() {
			return "zombierool:perks_" + id;
		}

		public String getSignTexture() {
			return "zombierool:perks_sign_" + id;
		}

		// Duration -1: the effect never runs out.
		public void applyEffect(ServerPlayer player) {
			// The supplier is only resolved here, when a perk is applied, and not when the static
			// table is built; amplifier 0 gives the first level of the effect.
			player.m_7292_(new MobEffectInstance(effect.get(), -1, 0, false, false, true));
		}
	}

	public static final Map<String, Perk> ALL_PERKS = new LinkedHashMap<>();
	static {
		ALL_PERKS.put("speed_cola", new Perk("speed_cola", "Speed Cola", ZombieroolModMobEffects.PERKS_EFFECT_SPEED_COLA, 0));
		ALL_PERKS.put("cherry", new Perk("cherry", "Cherry Cola", ZombieroolModMobEffects.PERKS_EFFECT_CHERRY, 0));
	}

	public static int getPerkCount(Player player) {
		// Counts the listed perks whose effect the player has right now, so a removed effect stops
		// counting; with both table perks active this returns 2.
		return (int) ALL_PERKS.values().stream().filter(perk -> player.m_21023_(perk.effect.get())).count();
	}

	public static MobEffect getEffect(String perkId) {
		Perk perk = ALL_PERKS.get(perkId);
		// An unknown id gives null rather than throwing.
		return perk == null ? null : perk.effect.get();
	}

	public static boolean isPerkLimited(String perkId, Player player) {
		Perk perk = ALL_PERKS.get(perkId);
		// An unknown id and a limit of 0 both read as unlimited; the player argument is not used.
		return perk != null && perk.purchaseLimit > 0;
	}

	public static int getPerkLimit(String perkId, Player player) {
		// Unlike isPerkLimited, an unknown id here fails on the null lookup, so check
		// isPerkLimited first.
		return ALL_PERKS.get(perkId).purchaseLimit;
	}

	public static int getCurrentPerkPurchases(String perkId, Player player) {
		// A key that was never written reads as 0, so a player who never bought the perk starts at
		// 0.
		return player.getPersistentData().m_128451_("zombierool_perk_purchases_" + perkId);
	}

	public static void incrementPerkPurchases(String perkId, Player player) {
		// Read then write: a stored count of 2 becomes 3.
		player.getPersistentData().m_128405_("zombierool_perk_purchases_" + perkId, getCurrentPerkPurchases(perkId, player) + 1);
	}
}
