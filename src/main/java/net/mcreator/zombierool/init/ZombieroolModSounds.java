/*
 * Registers the mod's sound events in one deferred registry, one constant per id string passed to
 * sound(). Each constant is a handle that resolves only after REGISTRY has registered; calling
 * get() earlier fails. The audio itself is looked up under the same id in the mod's sound
 * definitions.
 */
package net.mcreator.zombierool.init;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * The mod's sounds, ids "zombierool:" + the field name in lower case.
 */
public class ZombieroolModSounds {
	/**
	 * Must stay above the constants: static fields initialise top to bottom and each sound() call
	 * uses REGISTRY, so declaring it after them would leave it null and throw while the class
	 * loads.
	 */
	public static final DeferredRegister<SoundEvent> REGISTRY = DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, "zombierool");
	/**
	 * Each id string may be registered only once; DeferredRegister rejects a second entry with the
	 * same name, so a new constant needs a fresh id. The game knows a sound only by its string, so
	 * renaming a field leaves the id unchanged while changing a string changes the id.
	 */
	public static final RegistryObject<SoundEvent> ACR_FIRE = sound("acr_fire"), ACR_RELOADING = sound("acr_reloading"),
			AK47_FIRE = sound("ak47_fire"), AK47_RELOADING = sound("ak47_reloading"),
			AK74_FIRE = sound("ak74_fire"), AK74_RELOADING = sound("ak74_reloading"),
			ARISAKA_FIRE = sound("arisaka_fire"), ARISAKA_RELOADING = sound("arisaka_reloading"),
			AUG_FIRE = sound("aug_fire"), AUG_RELOADING = sound("aug_reloading"),
			BAR_FIRE = sound("bar_fire"), BAR_RELOADING = sound("bar_reloading"),
			BATTLE_RIFLE_FIRE = sound("battle_rifle_fire"), BATTLE_RIFLE_RELOADING = sound("battle_rifle_reloading"),
			BERETTA93R_FIRE = sound("beretta93r_fire"), BERETTA93R_RELOADING = sound("beretta93r_reloading"),
			BIZON_FIRE = sound("bizon_fire"), BIZON_RELOADING = sound("bizon_reloading"),
			CARBINE_FIRE = sound("carbine_fire"), CARBINE_RELOADING = sound("carbine_reloading"),
			DMR_FIRE = sound("dmr_fire"), DMR_RELOADING = sound("dmr_reloading"),
			DRAGUNOV_FIRE = sound("dragunov_fire"), DRAGUNOV_RELOADING = sound("dragunov_reloading"),
			FAMAS_FIRE = sound("famas_fire"), FAMAS_RELOADING = sound("famas_reloading"),
			FG42_FIRE = sound("fg42_fire"), FG42_RELOADING = sound("fg42_reloading"),
			FIVE_SEVEN_FIRE = sound("five_seven_fire"), FIVE_SEVEN_RELOAD = sound("five_seven_reload"),
			FNFAL_FIRE = sound("fnfal_fire"), FNFAL_RELOADING = sound("fnfal_reloading"),
			G36C_FIRE = sound("g36c_fire"), G36C_RELOADING = sound("g36c_reloading"),
			GALIL_FIRE = sound("galil_fire"), GALIL_RELOADING = sound("galil_reloading"),
			GLOCK_FIRE = sound("glock_fire"), GLOCK_RELOADING = sound("glock_reloading"),
			GRANADE_LAUNCER_RELOADING = sound("granade_launcer_reloading"), GRANADE_LAUNCHER_FIRE = sound("granade_launcher_fire"),
			GUN_FIRE_UPGRADED = sound("gun_fire_upgraded"), INTERVENTION_BOLT = sound("intervention_bolt"),
			INTERVENTION_FIRE = sound("intervention_fire"), INTERVENTION_RELOADING = sound("intervention_reloading"),
			KAR98K_FIRE = sound("kar98k_fire"), KAR98K_RELOADING = sound("kar98k_reloading"),
			L85A2_FIRE = sound("l85a2_fire"), L85A2_RELOADING = sound("l85a2_reloading"),
			M14_FIRE = sound("m14_fire"), M14_RELOADING = sound("m14_reloading"),
			M16A4_FIRE = sound("m16a4_fire"), M16A4_RELOADING = sound("m16a4_reloading"),
			M1911_FIRE = sound("m1911_fire"), M1911_LMG_FIRE = sound("m1911_lmg_fire"),
			M1911_LMG_RELOADING = sound("m1911_lmg_reloading"), M1911_RELOADING = sound("m1911_reloading"),
			M1_GARAND_FIRE = sound("m1_garand_fire"), M1_GARAND_PING = sound("m1_garand_ping"),
			M1_GARAND_RELOADING = sound("m1_garand_reloading"), M40A3_FIRE = sound("m40a3_fire"),
			M40A3_RELOADING = sound("m40a3_reloading"), MAGNUM_FIRE = sound("magnum_fire"),
			MAGNUM_READY = sound("magnum_ready"), MAGNUM_RELOADING = sound("magnum_reloading"),
			MAUSER_FIRE = sound("mauser_fire"), MAUSER_RELOADING = sound("mauser_reloading"),
			MG42_FIRE = sound("mg42_fire"), MG42_RELOADING = sound("mg42_reloading"),
			MOSIN_FIRE = sound("mosin_fire"), MOSIN_RELOADING = sound("mosin_reloading"),
			MP28_FIRE = sound("mp28_fire"), MP28_RELOADING = sound("mp28_reloading"),
			MP40_FIRE = sound("mp40_fire"), MP40_RELOADING = sound("mp40_reloading"),
			MP5_FIRE = sound("mp5_fire"), MP5_RELOADING = sound("mp5_reloading"),
			MP7_FIRE = sound("mp7_fire"), MP7_RELOADING = sound("mp7_reloading"),
			NEEDLER_FIRE = sound("needler_fire"), NEEDLER_RELOADING = sound("needler_reloading"),
			P90_FIRE = sound("p90_fire"), P90_RELOADING = sound("p90_reloading"),
			PPSH41_FIRE = sound("ppsh41_fire"), PPSH41_RELOADING = sound("ppsh41_reloading"),
			RIFLE_DRY = sound("rifle_dry"), RPD_FIRE = sound("rpd_fire"),
			RPD_RELOADING = sound("rpd_reloading"), RPG_FIRE = sound("rpg_fire"),
			RPG_RELOADING = sound("rpg_reloading"), S1858_FIRE = sound("s1858_fire"),
			S1858_RELOADING = sound("s1858_reloading"), SAW_FIRE = sound("saw_fire"),
			SAW_RELOADING = sound("saw_reloading"), SCARH_FIRE = sound("scarh_fire"),
			SCARH_RELOADING = sound("scarh_reloading"), SCORPION_EVO_FIRE = sound("scorpion_evo_fire"),
			SCORPION_EVO_RELOADING = sound("scorpion_evo_reloading"), SMG_LOOP = sound("smg_loop"),
			SMG_READY = sound("smg_ready"), SMG_RELOADING = sound("smg_reloading"),
			SPRINGFIELD_FIRE = sound("springfield_fire"), SPRINGFIELD_RELOADING = sound("springfield_reloading"),
			STG44_FIRE = sound("stg44_fire"), STG44_RELOADING = sound("stg44_reloading"),
			TAR21_FIRE = sound("tar21_fire"), TAR21_RELOADING = sound("tar21_reloading"),
			THOMPSON_FIRE = sound("thompson_fire"), THOMPSON_RELOADING = sound("thompson_reloading"),
			TRENCH_GUN_FIRE = sound("trench_gun_fire"), TRENCH_GUN_INSERT = sound("trench_gun_insert"),
			TRENCH_GUN_PUMP = sound("trench_gun_pump"), TROICINQSEPT_FIRE = sound("troicinqsept_fire"),
			TROICINQSEPT_RELOADING = sound("troicinqsept_reloading"), UMP45_FIRE = sound("ump45_fire"),
			UMP45_RELOADING = sound("ump45_reloading"), USP45_FIRE = sound("usp45_fire"),
			USP45_RELOADING = sound("usp45_reloading"), UZI_FIRE = sound("uzi_fire"),
			UZI_RELOADING = sound("uzi_reloading"), VANDAL_FIRE = sound("vandal_fire"),
			VANDAL_RELOADING = sound("vandal_reloading"), WEAPON_IN_HAND = sound("weapon_in_hand"),
			BUY = sound("buy"), WUNDERFIZZ_START = sound("wunderfizz_start"),
			PERKS_AMBIANT = sound("perks_ambiant"), PERKS_COLLISION = sound("perks_collision");

	/**
	 * Queues the id under the "zombierool" namespace and returns the handle for its constant; the
	 * SoundEvent itself is built only when the registry fires, so sound("buy") yields the event
	 * zombierool:buy.
	 */
	private static RegistryObject<SoundEvent> sound(String id) {
		// m_262824_ makes a variable-range event, whose hearing distance scales with the volume it
		// is played at instead of being fixed.
		return REGISTRY.register(id, () -> SoundEvent.m_262824_(new ResourceLocation("zombierool", id)));
	}
}
