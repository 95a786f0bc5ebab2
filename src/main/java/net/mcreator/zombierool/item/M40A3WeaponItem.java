/*
 * A bolt-action sniper rifle item that keeps all of its state in the stack's NBT: magazine,
 * reserve, reload countdown, Pack-a-Punch flag, last-fire tick and an equip flag. While use is
 * held, m_5929_ runs on the server and applies a 20-tick cooldown. It then does one of three
 * things: starts a reload when the magazine is empty but reserve remains, plays a dry click when
 * both are empty, or launches an arrow, sends a recoil packet and removes one round. startReload
 * arms the countdown, m_6883_ decrements it each tick while the rifle stays selected in the main
 * hand, and finishReload then refills the magazine from reserve.
 */
package net.mcreator.zombierool.item;

import com.mojang.datafixers.util.Pair;

import java.util.List;

import net.mcreator.zombierool.api.ICustomWeapon;
import net.mcreator.zombierool.api.IHeadshotWeapon;
import net.mcreator.zombierool.api.IPackAPunchable;
import net.mcreator.zombierool.api.IReloadable;
import net.mcreator.zombierool.client.CherryReloadAnimationHandler;
import net.mcreator.zombierool.init.ZombieroolModMobEffects;
import net.mcreator.zombierool.init.ZombieroolModSounds;
import net.mcreator.zombierool.network.NetworkHandler;
import net.mcreator.zombierool.network.RecoilPacket;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundSetEquipmentPacket;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.PacketDistributor;

public class M40A3WeaponItem extends Item implements IReloadable, ICustomWeapon, IPackAPunchable, IHeadshotWeapon { // Implémentation de l'interface IHeadshotWeapon
	// Constantes de configuration de l'arme
	private static final int MAX_AMMO              = 7; // Capacité du chargeur
	private static final int MAX_RESERVE            = 42; // Réserve de munitions maximale
	/**
	 * Compared against the difference between the level's game time and the stored last-fire tick,
	 * so at most one shot or dry click per 20 ticks.
	 */
	private static final int COOLDOWN_TICKS        = 20; // Cadence de tir (20 ticks = 1 seconde entre les tirs)
	/**
	 * Halved by integer division to 35 ticks when the Speed Cola effect is active, both in
	 * startReload and in the client check in m_6883_.
	 */
	private static final int RELOAD_TIME           = 70; // Temps de rechargement en ticks

	// Dégâts et statistiques de l'arme de base
	private static final float WEAPON_DAMAGE       = 26.5f; // Dégâts de l'arme de base
	/**
	 * Added, not multiplied: an upgraded stack reports 26.5 + 25 = 51.5 from getWeaponDamage.
	 */
	private static final float PAP_BONUS_DAMAGE    = 25.0f; // Bonus de dégâts pour Pack-a-Punch

	// Dégâts de Headshot
	private static final float BASE_HEADSHOT_DAMAGE   = 80.0f;
	/**
	 * Both headshot values are returned unchanged by their getters whatever the stack's upgrade
	 * state; this class never adds them together itself.
	 */
	private static final float PAP_HEADSHOT_BONUS     = 50.0f;

	// Propriétés du projectile et de la trajectoire
	private static final float BASE_PROJECTILE_VELOCITY = 4.5f; // Vitesse initiale du projectile
	/**
	 * Upgraded velocity is 4.5 × 1.12 = 5.04.
	 */
	private static final float PAP_PROJECTILE_VELOCITY_MULTIPLIER = 1.12f; // Multiplicateur de vitesse pour PaP
	private static final float BASE_PROJECTILE_SPREAD   = 0.04f; // Dispersion de base (précision)
	/**
	 * Upgraded spread is 0.04 × 0.3 = 0.012, so shots scatter less than a third as much.
	 */
	private static final float PAP_PROJECTILE_SPREAD_MULTIPLIER = 0.3f; // Meilleure précision avec PaP

	// Effets de recul
	private static final float BASE_RECOIL_PITCH   = 1.2f; // Recul vertical de base
	private static final float BASE_RECOIL_YAW     = 0.15f; // Recul horizontal de base
	/**
	 * Applies to both axes: upgraded pitch recoil is 1.2 × 0.35 = 0.42 and yaw is 0.15 × 0.35 =
	 * 0.0525.
	 */
	private static final float PAP_RECOIL_MULTIPLIER = 0.35f; // Réduction du recul avec PaP

	// Sons de l'arme
	private static final SoundEvent FIRE_SOUND     = ZombieroolModSounds.M40A3_FIRE.get();
	private static final SoundEvent FIRE_SOUND_UPGRADED = ZombieroolModSounds.M40A3_FIRE.get(); // Peut être un son différent pour PaP
	private static final SoundEvent RELOAD_SOUND   = ZombieroolModSounds.M40A3_RELOADING.get();
	private static final SoundEvent DRY_FIRE_SOUND = ZombieroolModSounds.RIFLE_DRY.get();
	private static final SoundEvent WEAPON_IN_HAND_SOUND = ZombieroolModSounds.WEAPON_IN_HAND.get();

	// Tags NBT pour la persistance des données de l'arme
	private static final String TAG_PAP            = "PackAPunch";
	private static final String TAG_EQUIPPED_PREVIOUSLY   = "EquippedPreviously";
	private static final String TAG_LAST_FIRE_TICK = "LastFireTick";

	// Constantes spécifiques aux effets de Cherry Cola
	public static class CherryColaEffects {
		public static final double RADIUS = 3.0;
		public static final float PERCENTAGE_DAMAGE = 0.10f;
		public static final float MAX_DISTANCE_DAMAGE = 1.5f;
		public static final int STUN_DURATION_TICKS = 80;
	}

	public M40A3WeaponItem() {
		// Propriétés d'item : pas de pile (max count = 1), rareté épique
		super(new Item.Properties().m_41487_(1).m_41497_(Rarity.EPIC));
	}

	/**
	 * Returns false off the client distribution or when m_91087_() yields null, so server-side
	 * text always falls back to French; otherwise it checks whether the language code starts with
	 * "en".
	 */
	private static boolean isEnglishClient() {
		if (net.minecraftforge.fml.loading.FMLEnvironment.dist != net.minecraftforge.api.distmarker.Dist.CLIENT
				|| net.minecraft.client.Minecraft.m_91087_() == null) {
			return false;
		}
		return net.minecraft.client.Minecraft.m_91087_().f_91066_.f_92075_.startsWith("en");
	}

	private static String getTranslatedMessage(String frenchMessage, String englishMessage) {
		return isEnglishClient() ? englishMessage : frenchMessage;
	}

	/**
	 * The flag is only ever set to true here; nothing in this class clears it.
	 */
	@Override public void applyPackAPunch(ItemStack stack) {
		stack.m_41784_().m_128379_(TAG_PAP, true);
	}

	@Override public boolean isPackAPunched(ItemStack stack) {
		return stack.m_41784_().m_128471_(TAG_PAP);
	}

	// Implémentation de IPackAPunchable et Headshot
	@Override public float getWeaponDamage(ItemStack stack) { return isPackAPunched(stack) ? WEAPON_DAMAGE + PAP_BONUS_DAMAGE : WEAPON_DAMAGE; }

	@Override
	public float getHeadshotBaseDamage(ItemStack stack) {
		return BASE_HEADSHOT_DAMAGE;
	}

	@Override
	public float getHeadshotPapBonusDamage(ItemStack stack) {
		return PAP_HEADSHOT_BONUS;
	}

	public float getProjectileVelocity(ItemStack stack) {
		return isPackAPunched(stack) ? BASE_PROJECTILE_VELOCITY * PAP_PROJECTILE_VELOCITY_MULTIPLIER : BASE_PROJECTILE_VELOCITY;
	}

	public float getProjectileSpread(ItemStack stack) {
		return isPackAPunched(stack) ? BASE_PROJECTILE_SPREAD * PAP_PROJECTILE_SPREAD_MULTIPLIER : BASE_PROJECTILE_SPREAD;
	}

	public float getRecoilPitch(ItemStack stack) {
		return isPackAPunched(stack) ? BASE_RECOIL_PITCH * PAP_RECOIL_MULTIPLIER : BASE_RECOIL_PITCH;
	}

	public float getRecoilYaw(ItemStack stack) {
		return isPackAPunched(stack) ? BASE_RECOIL_YAW * PAP_RECOIL_MULTIPLIER : BASE_RECOIL_YAW;
	}

	/**
	 * Intentionally empty: the countdown runs in m_6883_, so calling this has no effect.
	 */
	@Override public void tickReload(ItemStack stack, Player player, Level level) {
		// Géré dans inventoryTick
	}

	/**
	 * Attaches an empty tag first when the stack has none, so every accessor below can write
	 * without a null check.
	 */
	private CompoundTag getOrCreateTag(ItemStack stack) {
		if (!stack.m_41782_()) stack.m_41751_(new CompoundTag());
		return stack.m_41783_();
	}

	@Override public int getAmmo(ItemStack stack) { return getOrCreateTag(stack).m_128451_("Ammo"); }
	@Override public void setAmmo(ItemStack stack, int ammo) { getOrCreateTag(stack).m_128405_("Ammo", ammo); }
	@Override public int getReserve(ItemStack stack) { return getOrCreateTag(stack).m_128451_("Reserve"); }
	@Override public void setReserve(ItemStack stack, int reserve) { getOrCreateTag(stack).m_128405_("Reserve", reserve); }
	@Override public int getReloadTimer(ItemStack stack) { return getOrCreateTag(stack).m_128451_("ReloadTimer"); }
	@Override public void setReloadTimer(ItemStack stack, int reloadTimer) { getOrCreateTag(stack).m_128405_("ReloadTimer", reloadTimer); }

	/**
	 * Stored as a long because it holds level game time, which can exceed the int range.
	 */
	public long getLastFireTick(ItemStack stack) { return getOrCreateTag(stack).m_128454_(TAG_LAST_FIRE_TICK); }
	public void setLastFireTick(ItemStack stack, long tick) { getOrCreateTag(stack).m_128356_(TAG_LAST_FIRE_TICK, tick); }

	@Override public int getMaxAmmo() { return MAX_AMMO; }
	@Override public int getMaxReserve() { return MAX_RESERVE; }

	/**
	 * Defaults are keyed on the presence of "Ammo" alone. A fresh stack gets 7 in the magazine, 42
	 * in reserve, no reload and no PaP unless it was already applied. A stack that already has "Ammo" keeps whatever reserve it
	 * stores.
	 */
	@Override public void initializeIfNeeded(ItemStack stack) {
		// Keys are tested one at a time, so a stack missing only the later keys still gets them
		// without its ammo being reset.
		CompoundTag tag = stack.m_41784_();
		if (!tag.m_128441_("Ammo")) {
			setAmmo(stack, MAX_AMMO);
			setReserve(stack, MAX_RESERVE);
			setReloadTimer(stack, 0);
			// Keeps an upgrade that was applied before the ammo keys existed.
			if (!tag.m_128441_(TAG_PAP)) tag.m_128379_(TAG_PAP, false);
		}
		// Filled in even on stacks that already hold ammo.
		if (!tag.m_128441_(TAG_EQUIPPED_PREVIOUSLY)) tag.m_128379_(TAG_EQUIPPED_PREVIOUSLY, false);
		if (!tag.m_128441_(TAG_LAST_FIRE_TICK)) tag.m_128356_(TAG_LAST_FIRE_TICK, 0L);
	}

	@Override public void startReload(ItemStack stack, Player player) {
		initializeIfNeeded(stack);
		// A no-op if a reload is already running, the magazine already holds 7, or the reserve is
		// empty; for example 3 rounds with 0 reserve does nothing.
		if (getReloadTimer(stack) != 0 || getAmmo(stack) >= MAX_AMMO || getReserve(stack) <= 0) return;

		int actualReloadTime = RELOAD_TIME;
		float pitch = 1.0f;

		// Speed Cola halves the countdown to 35 ticks and raises the reload sound's pitch to 1.6
		// so it plays faster.
		if (player.m_21023_(ZombieroolModMobEffects.PERKS_EFFECT_SPEED_COLA.get())) {
			actualReloadTime = actualReloadTime / 2;
			pitch = 1.6f;
		}

		// The timer, sound and Cherry damage happen only when f_46443_ is false, so a call from
		// the client side changes nothing.
		if (!player.m_9236_().f_46443_) {
			setReloadTimer(stack, actualReloadTime);
			player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), RELOAD_SOUND, SoundSource.PLAYERS, 1.0f, pitch);
			
			if (player.m_21023_(ZombieroolModMobEffects.PERKS_EFFECT_CHERRY.get())) {
				double radius = M40A3WeaponItem.CherryColaEffects.RADIUS;
				float percentageDamage = M40A3WeaponItem.CherryColaEffects.PERCENTAGE_DAMAGE;
				float maxDistanceDamage = M40A3WeaponItem.CherryColaEffects.MAX_DISTANCE_DAMAGE;
				int stunDurationTicks = M40A3WeaponItem.CherryColaEffects.STUN_DURATION_TICKS;

				// A cube 6 blocks wide centred on the player; the distance falloff below makes it
				// behave like a sphere.
				net.minecraft.world.phys.AABB boundingBox = new net.minecraft.world.phys.AABB(
					player.m_20185_() - radius, player.m_20186_() - radius, player.m_20189_() - radius,
					player.m_20185_() + radius, player.m_20186_() + radius, player.m_20189_() + radius
				);
				// Excludes the player, every other Player, and any TamableAnimal for which
				// m_21824_() is true.
				java.util.List<LivingEntity> entities = player.m_9236_().m_6443_(LivingEntity.class, boundingBox, entity ->
					entity != player && entity.m_6084_() && !(entity instanceof Player) && !(entity instanceof net.minecraft.world.entity.TamableAnimal tamable && tamable.m_21824_())
				);

				for (LivingEntity target : entities) {
					// Only Monster, TamableAnimal and Animal instances are hit; any other living
					// entity inside the cube is ignored.
					if (target instanceof net.minecraft.world.entity.monster.Monster || target instanceof net.minecraft.world.entity.TamableAnimal || target instanceof net.minecraft.world.entity.animal.Animal) {
						// Ten percent of the target's m_21233_() plus up to 1.5 flat. Example: 20
						// with the target 1.5 blocks away gives 2 + 1.5 × (1 − 1.5/3) = 2.75.
						float damage = target.m_21233_() * percentageDamage;
						double distance = player.m_20270_(target);
						float distanceFactor = (float) (1.0 - distance / radius);
						// Cube corners lie up to about 5.2 blocks away, past the 3-block radius,
						// so the factor is clamped at zero there and those targets take only the
						// percentage part.
						if (distanceFactor < 0) distanceFactor = 0;
						float flatDamageBonus = maxDistanceDamage * distanceFactor;
						damage += flatDamageBonus;

						target.m_6469_(player.m_9236_().m_269111_().m_269075_(player), damage);
						// Applies effect f_19597_ for 80 ticks at amplifier 4, after the damage
						// call.
						target.m_7292_(new net.minecraft.world.effect.MobEffectInstance(net.minecraft.world.effect.MobEffects.f_19597_, stunDurationTicks, 4));
					}
				}
			}
			
			if (player instanceof ServerPlayer serverPlayer) {
				// The slot is chosen by reference comparison with the off-hand stack, and a copy
				// of the stack is sent so the client sees the new timer right away.
				EquipmentSlot slot = serverPlayer.m_21120_(InteractionHand.OFF_HAND) == stack ? EquipmentSlot.OFFHAND : EquipmentSlot.MAINHAND;
				serverPlayer.f_8906_.m_9829_(new ClientboundSetEquipmentPacket(serverPlayer.m_19879_(), List.of(Pair.of(slot, stack.m_41777_()))));
			}
		}
	}

	private void finishReload(ItemStack stack, Player player, Level level) {
		if (!level.f_46443_) {
			if (player instanceof ServerPlayer serverPlayer) {
				int currentAmmo = getAmmo(stack);
				int totalAvailable = getReserve(stack) + currentAmmo;
				// Fills the magazine from the pooled rounds. Example: 2 loaded with 10 in reserve
				// pools to 12, giving 7 and 5; 0 loaded with 3 in reserve gives 3 and 0.
				int newAmmo = Math.min(MAX_AMMO, totalAvailable);
				int newReserve = totalAvailable - newAmmo;

				setAmmo(stack, newAmmo);
				setReserve(stack, newReserve);

				// Always sent for the main-hand slot, matching the m_6883_ rule that a reload only
				// completes while the stack is held in the main hand.
				serverPlayer.f_8906_.m_9829_(new ClientboundSetEquipmentPacket(serverPlayer.m_19879_(), List.of(Pair.of(EquipmentSlot.MAINHAND, stack.m_41777_()))));
			}
		}
	}

	private SoundEvent getFireSound(ItemStack stack) {
		return isPackAPunched(stack) ? FIRE_SOUND_UPGRADED : FIRE_SOUND;
	}

	/**
	 * Drops the BOW animation while a reload is counting down.
	 */
	@Override public UseAnim m_6164_(ItemStack stack) { return getReloadTimer(stack) > 0 ? UseAnim.NONE : UseAnim.BOW; }
	@Override public int m_8105_(ItemStack stack) { return 72000; }

	@Override public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
		// Returning consume keeps the stack in hand unchanged; the actual shooting happens in
		// m_5929_ on later ticks.
		player.m_6672_(hand); // Démarre l'utilisation : le tir se fait à chaque tick d'utilisation
		return InteractionResultHolder.m_19096_(player.m_21120_(hand));
	}

	@Override public void m_5929_(Level level, LivingEntity entity, ItemStack stack, int count) {
		// Fires only for players and only when f_46443_ is false; the initialize call comes first
		// so fresh stacks start with a full magazine.
		if (!(entity instanceof Player player) || level.f_46443_) return;

		initializeIfNeeded(stack);
		// Holding use during a reload neither fires nor restarts the countdown.
		if (getReloadTimer(stack) > 0) return;

		long lastFire = getLastFireTick(stack);
		long currentTick = level.m_46467_();

		// Example: last fire at tick 100 blocks until tick 120. A fresh stack stores 0, so it can
		// fire once game time reaches 20.
		if (currentTick - lastFire < COOLDOWN_TICKS) return;

		// An empty magazine with reserve left starts the reload automatically instead of firing.
		if (getAmmo(stack) == 0 && getReserve(stack) > 0) {
			startReload(stack, player);
			return;
		}

		if (getAmmo(stack) == 0 && getReserve(stack) == 0) {
			level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), DRY_FIRE_SOUND, SoundSource.PLAYERS, 0.7f, 1.0f);
			// Recording the tick keeps the dry click on the same 20-tick cooldown instead of
			// repeating every tick.
			setLastFireTick(stack, currentTick);
			return;
		}

		if (getAmmo(stack) > 0) {
			Vec3 eyePos = player.m_20299_(1.0f);
			Vec3 lookVec = player.m_20252_(1.0f);

			float velocity = getProjectileVelocity(stack);
			float inaccuracy = getProjectileSpread(stack);
			float pitchRecoil = getRecoilPitch(stack);
			float yawRecoilMagnitude = getRecoilYaw(stack);

			// The shooter UUID and the invisible and small flags are stored in the arrow's
			// persistent data, and pickup is disallowed.
			Arrow shot = new Arrow(level, player);
			shot.m_5602_(player);
			shot.getPersistentData().m_128362_("shooterUUID", player.m_20148_());
			shot.m_6034_(eyePos.f_82479_, eyePos.f_82480_, eyePos.f_82481_);
			shot.m_20225_(true);
			shot.m_20242_(true);
			shot.f_36705_ = AbstractArrow.Pickup.DISALLOWED;
			shot.getPersistentData().m_128379_("zombierool:invisible", true);
			shot.getPersistentData().m_128379_("zombierool:small", true);
			shot.m_6842_(true);
			shot.m_36781_(0); // Dégâts de base de la flèche à zéro

			// Aims along the eye look vector with the upgrade-dependent velocity and spread.
			shot.m_6686_(lookVec.f_82479_, lookVec.f_82480_, lookVec.f_82481_, velocity, inaccuracy);
			level.m_7967_(shot);

			if (player instanceof ServerPlayer serverPlayer) {
				// Yaw recoil kicks left or right at random with equal chance; pitch recoil always
				// has the same sign.
				float actualYawRecoil = (player.m_217043_().m_188499_() ? 1 : -1) * yawRecoilMagnitude;

				NetworkHandler.INSTANCE.send(
					PacketDistributor.PLAYER.with(() -> serverPlayer),
					new RecoilPacket(pitchRecoil, actualYawRecoil)
				);
			}

			level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), getFireSound(stack), SoundSource.PLAYERS, 0.7f, 1.0f);
			// Ammo is decremented only after the arrow is spawned and the sound is played.
			setAmmo(stack, getAmmo(stack) - 1);
			setLastFireTick(stack, currentTick);
		}
	}

	@Override public void m_6883_(ItemStack stack, Level level, Entity entity, int slot, boolean sel) {
		if (!(entity instanceof Player player)) return;
		initializeIfNeeded(stack);
		int reloadTimer = getReloadTimer(stack);

		// The client branch never changes the timer; it only reads the value synced from the
		// server.
		if (level.f_46443_) {
			int clientReloadTime = RELOAD_TIME;
			if (player.m_21023_(ZombieroolModMobEffects.PERKS_EFFECT_SPEED_COLA.get())) {
				clientReloadTime = clientReloadTime / 2;
			}
			// The animation starts only while the synced timer still equals the full reload
			// length, 70 or 35 with Speed Cola, and the player has the Cherry effect.
			if (reloadTimer == clientReloadTime && player.m_21023_(ZombieroolModMobEffects.PERKS_EFFECT_CHERRY.get())) {
				CherryReloadAnimationHandler.startCherryAnimation(null);
			}
			return;
		}

		if (reloadTimer > 0) {
			// Switching slots or moving the rifle out of the main hand cancels the reload by
			// zeroing the timer, without transferring any rounds.
			if (!sel || !player.m_21120_(InteractionHand.MAIN_HAND).equals(stack)) {
				setReloadTimer(stack, 0);
				return;
			}
			reloadTimer--;
			setReloadTimer(stack, reloadTimer);
			// Completes on the tick the countdown reaches zero, so a 70-tick reload refills on its
			// seventieth held tick.
			if (reloadTimer <= 0) finishReload(stack, player, level);
		}

		CompoundTag tag = stack.m_41784_();
		boolean wasSelected = tag.m_128471_(TAG_EQUIPPED_PREVIOUSLY);

		// Edge detection on the stored flag plays the equip sound once per selection rather than
		// on every tick.
		if (sel && !wasSelected) {
			if (player.m_21120_(InteractionHand.MAIN_HAND).equals(stack)) {
				level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), WEAPON_IN_HAND_SOUND, SoundSource.PLAYERS, 1.0f, 1.0f);
			}
			tag.m_128379_(TAG_EQUIPPED_PREVIOUSLY, true);
		} else if (!sel && wasSelected) {
			tag.m_128379_(TAG_EQUIPPED_PREVIOUSLY, false);
		}
	}

	@Override
	public net.minecraft.network.chat.Component m_7626_(ItemStack stack) {
		initializeIfNeeded(stack);
		boolean isPap = isPackAPunched(stack);
		// Only the upgraded name differs between languages; the standard name is the same string
		// in both.
		String baseName = isPap 
		? getTranslatedMessage("§5Le Chasseur Silencieux", "§5The Silent Hunter") 
		: getTranslatedMessage("§7M40A3", "§7M40A3");
		return net.minecraft.network.chat.Component.m_237113_(baseName);
	}
	
	@Override
	public void m_7373_(ItemStack itemstack, Level world, List<Component> list, TooltipFlag flag) {
		initializeIfNeeded(itemstack);
		
		boolean isPap = isPackAPunched(itemstack);
		
		list.add(Component.m_237113_(getTranslatedMessage("§7Fusil de précision à verrou américain", "§7American Bolt-Action Sniper Rifle")));
		list.add(Component.m_237113_(getTranslatedMessage("§fLa précision et la puissance brute.", "§fRaw precision and power.")));
		
		// The bonus figure shown is the 50.0 headshot bonus, formatted to one decimal.
		if (isPap) {
		  list.add(Component.m_237113_(getTranslatedMessage("§5Améliorée via Pack-a-Punch", "§5Upgraded via Pack-a-Punch")));
		  list.add(Component.m_237113_(getTranslatedMessage("§5Bonus dégâts PaP : " + String.format("%.1f", getHeadshotPapBonusDamage(itemstack)), "§5PaP Damage Bonus: " + String.format("%.1f", getHeadshotPapBonusDamage(itemstack)))));
		  list.add(Component.m_237113_(getTranslatedMessage("§fUn coup, un mort.", "§fOne shot, one kill.")));
		} else {
		  list.add(Component.m_237113_(getTranslatedMessage("§fUn sniper fiable et puissant, parfait pour le headshot.", "§fA reliable and powerful sniper, perfect for headshots.")));
		}
	}

	@Override
	public boolean m_5812_(ItemStack stack) {
		// Returns true for every upgraded stack and otherwise defers to the superclass.
		return isPackAPunched(stack) || super.m_5812_(stack);
	}
}
