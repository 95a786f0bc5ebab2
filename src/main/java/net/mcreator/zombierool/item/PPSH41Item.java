/*
 * A submachine-gun item that keeps its magazine count, reserve, reload timer, upgrade flag, equip
 * flag and last-fire tick in the item stack's NBT tag. While the player holds use, the server
 * spawns one invisible, gravity-free arrow per allowed tick, spends one round and sends the
 * shooter a recoil packet. An empty magazine with reserve left starts a reload instead of firing.
 * The server's per-tick inventory update counts the reload timer down while the gun stays selected
 * in the main hand, then moves rounds from reserve into the magazine. The Pack-a-Punch flag
 * changes damage, velocity, spread, recoil, fire sound, name, tooltip and glint, and
 * initializeIfNeeded fills missing tag keys before most paths read them.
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
import net.minecraft.client.Minecraft;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundSetEquipmentPacket;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.loading.FMLEnvironment;

public class PPSH41Item extends Item implements IReloadable, ICustomWeapon, IPackAPunchable, IHeadshotWeapon {

	// --- Constantes globales du PPSH-41 ---
	// Capacité du chargeur drum
	private static final int MAX_AMMO = 50;
	// Capacité totale de munitions en réserve pour le chargeur drum
	private static final int MAX_RESERVE = 284;
	/**
	 * The fire check is now - lastFire < COOLDOWN_TICKS, so a value of 1 allows at most one shot
	 * per game tick, and a dry-fire click is limited the same way.
	 */
	private static final int COOLDOWN_TICKS = 1; // Rate of fire ultra-rapide
	// Temps de rechargement nominal (en ticks)
	private static final int RELOAD_TIME = 70;

	// --- Propriétés spécifiques du PPSH 41 pour les projectiles ---
	private static final float WEAPON_DAMAGE = 7.0f; // Dégâts de base par balle
	/**
	 * Added to WEAPON_DAMAGE rather than multiplied, so an upgraded bullet reports 7 + 13 = 20
	 * damage.
	 */
	private static final float PAP_BONUS_DAMAGE = 13.0f; // Bonus de dégâts par balle avec le Pack-a-Punch
	private static final float BASE_HEADSHOT_DAMAGE = 2.3f; // Dégâts de tête de base
	private static final float PAP_HEADSHOT_BONUS = 0.9f; // Bonus de dégâts de tête avec le Pack-a-Punch
	private static final float BASE_PROJECTILE_VELOCITY = 2.9f; // Vitesse de base des projectiles
	/**
	 * Upgraded velocity is 2.9 * 1.18 = 3.422.
	 */
	private static final float PAP_PROJECTILE_VELOCITY_MULTIPLIER = 1.18f; // Multiplicateur de vitesse avec PaP
	private static final float BASE_PROJECTILE_SPREAD = 1.4f; // Dispersion de base
	/**
	 * Upgraded spread is 1.4 * 0.55 = 0.77, which is a tighter cone.
	 */
	private static final float PAP_PROJECTILE_SPREAD_MULTIPLIER = 0.55f; // Multiplicateur de dispersion avec PaP (réduit la dispersion)
	private static final float BASE_RECOIL_PITCH = 1.3f; // Recul vertical de base
	private static final float BASE_RECOIL_YAW = 0.25f; // Recul horizontal de base
	/**
	 * The same factor scales both axes: upgraded pitch is 1.3 * 0.65 = 0.845 and upgraded yaw is
	 * 0.25 * 0.65 = 0.1625.
	 */
	private static final float PAP_RECOIL_MULTIPLIER = 0.65f; // Multiplicateur de recul avec PaP

	/**
	 * These sounds are looked up once, when the class is initialised, so their registry entries
	 * must already be filled by the time the item class first loads.
	 */
	private static final SoundEvent FIRE_SOUND = ZombieroolModSounds.PPSH41_FIRE.get();
	private static final SoundEvent FIRE_SOUND_UPGRADED = ZombieroolModSounds.GUN_FIRE_UPGRADED.get();
	private static final SoundEvent RELOAD_SOUND = ZombieroolModSounds.PPSH41_RELOADING.get();
	private static final SoundEvent DRY_FIRE_SOUND = ZombieroolModSounds.RIFLE_DRY.get();
	private static final SoundEvent WEAPON_IN_HAND_SOUND = ZombieroolModSounds.WEAPON_IN_HAND.get();

	/**
	 * Ammo, Reserve and ReloadTimer are written as inline string literals in their accessors,
	 * while these three keys are shared through constants.
	 */
	private static final String TAG_PAP = "PackAPunch";
	private static final String TAG_EQUIPPED_PREVIOUSLY = "EquippedPreviously";
	private static final String TAG_LAST_FIRE_TICK = "LastFireTick";

	/**
	 * Tuning values for the area blast that startReload sets off when the reloading player has the
	 * Cherry perk effect.
	 */
	public static class CherryColaEffects {
		public static final double RADIUS = 3.0;
		public static final float PERCENTAGE_DAMAGE = 0.10f;
		public static final float MAX_DISTANCE_DAMAGE = 1.5f;
		public static final int STUN_DURATION_TICKS = 80;
	}

	public PPSH41Item() {
		// A stack size of one means every gun has its own tag, so ammo and upgrade state are never
		// shared between items in one stack.
		super(new Item.Properties().m_41487_(1).m_41497_(Rarity.RARE));
	}

	private static boolean isEnglishClient() {
		// With no client instance, as on a dedicated server, the French text is used.
		if (FMLEnvironment.dist != Dist.CLIENT || Minecraft.m_91087_() == null) return false;
		// Any client language code beginning with "en" selects English; every other language gets
		// the French text.
		return Minecraft.m_91087_().f_91066_.f_92075_.startsWith("en");
	}
	private static String getTranslatedMessage(String fr, String en) {
		return isEnglishClient() ? en : fr;
	}

	@Override
	public void applyPackAPunch(ItemStack stack) {
		// Only the flag is set, so the current magazine and reserve counts carry over unchanged
		// into the upgraded gun.
		stack.m_41784_().m_128379_(TAG_PAP, true);
	}

	@Override
	public boolean isPackAPunched(ItemStack stack) {
		return stack.m_41784_().m_128471_(TAG_PAP);
	}

	@Override
	public float getWeaponDamage(ItemStack stack) {
		return isPackAPunched(stack) ? (WEAPON_DAMAGE + PAP_BONUS_DAMAGE) : WEAPON_DAMAGE;
	}

	@Override
	public float getHeadshotBaseDamage(ItemStack stack) {
		// The headshot values are the same whatever the upgrade state of the stack.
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
	 * Left empty, because the reload countdown runs in the per-tick inventory update further down.
	 */
	@Override
	public void tickReload(ItemStack stack, Player player, Level level) {
	}

	/**
	 * Attaches an empty tag when the stack has none, so the accessors below never read from a
	 * missing tag.
	 */
	private CompoundTag getOrCreateTag(ItemStack stack) {
		if (!stack.m_41782_()) stack.m_41751_(new CompoundTag());
		return stack.m_41783_();
	}

	/**
	 * A key that is absent reads as 0, which is why firing and reloading call initializeIfNeeded
	 * first; otherwise a new gun would look empty.
	 */
	@Override public int getAmmo(ItemStack stack) { return getOrCreateTag(stack).m_128451_("Ammo"); }
	@Override public void setAmmo(ItemStack stack, int ammo) { getOrCreateTag(stack).m_128405_("Ammo", ammo); }
	@Override public int getReserve(ItemStack stack) { return getOrCreateTag(stack).m_128451_("Reserve"); }
	@Override public void setReserve(ItemStack stack, int reserve) { getOrCreateTag(stack).m_128405_("Reserve", reserve); }
	@Override public int getReloadTimer(ItemStack stack) { return getOrCreateTag(stack).m_128451_("ReloadTimer"); }
	@Override public void setReloadTimer(ItemStack stack, int timer) { getOrCreateTag(stack).m_128405_("ReloadTimer", timer); }
	public long getLastFireTick(ItemStack stack) { return getOrCreateTag(stack).m_128454_(TAG_LAST_FIRE_TICK); }
	public void setLastFireTick(ItemStack stack, long tick) { getOrCreateTag(stack).m_128356_(TAG_LAST_FIRE_TICK, tick); }

	@Override public int getMaxAmmo() { return MAX_AMMO; }
	@Override public int getMaxReserve() { return MAX_RESERVE; }

	/**
	 * Writes only the keys that are absent, so a fresh stack starts with 50 rounds, 284 in
	 * reserve, no reload and no upgrade, and existing values are never reset.
	 */
	@Override
	public void initializeIfNeeded(ItemStack stack) {
		CompoundTag tag = stack.m_41784_();
		if (!tag.m_128441_("Ammo")) setAmmo(stack, MAX_AMMO);
		if (!tag.m_128441_("Reserve")) setReserve(stack, MAX_RESERVE);
		if (!tag.m_128441_("ReloadTimer")) setReloadTimer(stack, 0);
		if (!tag.m_128441_(TAG_PAP)) tag.m_128379_(TAG_PAP, false);
		if (!tag.m_128441_(TAG_EQUIPPED_PREVIOUSLY)) tag.m_128379_(TAG_EQUIPPED_PREVIOUSLY, false);
		if (!tag.m_128441_(TAG_LAST_FIRE_TICK)) tag.m_128356_(TAG_LAST_FIRE_TICK, 0L);
	}

	@Override
	public void startReload(ItemStack stack, Player player) {
		initializeIfNeeded(stack);
		// A reload starts only when none is running, the magazine is below 50 and the reserve is
		// above zero, so repeated calls during a reload do nothing.
		if (getReloadTimer(stack) == 0 && getAmmo(stack) < MAX_AMMO && getReserve(stack) > 0) {
			int reloadDuration = RELOAD_TIME;
			float pitch = 1.0F;
			if (player.m_21023_(ZombieroolModMobEffects.PERKS_EFFECT_SPEED_COLA.get())) {
				// With Speed Cola the reload takes 70 / 2 = 35 ticks, and the reload sound plays
				// at a higher pitch of 1.6.
				reloadDuration /= 2;
				pitch = 1.6F;
			}
			// The timer and its side effects are applied only on the server; the client learns
			// about the reload through the equipment packet sent below.
			if (!player.m_9236_().f_46443_) {
				setReloadTimer(stack, reloadDuration);
				player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), RELOAD_SOUND, SoundSource.PLAYERS, 1f, pitch);
				if (player.m_21023_(ZombieroolModMobEffects.PERKS_EFFECT_CHERRY.get())) {
					double radius = CherryColaEffects.RADIUS;
					float percentageDamage = CherryColaEffects.PERCENTAGE_DAMAGE;
					float maxDistanceDamage = CherryColaEffects.MAX_DISTANCE_DAMAGE;
					int stunDurationTicks = CherryColaEffects.STUN_DURATION_TICKS;
					AABB boundingBox = new AABB(player.m_20185_() - radius, player.m_20186_() - radius, player.m_20189_() - radius,
							player.m_20185_() + radius, player.m_20186_() + radius, player.m_20189_() + radius);
					List<LivingEntity> entities = player.m_9236_().m_6443_(LivingEntity.class, boundingBox,
							entity -> entity != player && entity.m_6084_() && !(entity instanceof Player) && !(entity instanceof TamableAnimal tamableEntity && tamableEntity.m_21824_()));
					for (LivingEntity target : entities) {
						// Ignore les animaux non apprivoisables et les animaux apprivoisés
						if (!(target instanceof Monster) && (!(target instanceof TamableAnimal tamableEntity) || tamableEntity.m_21824_()) && (target instanceof TamableAnimal || target instanceof Animal)) {
							continue;
						}
						// Example: a 20-health target 1.5 blocks away takes 20 * 0.10 = 2.0, plus
						// 1.5 * (1 - 1.5 / 3) = 0.75, for 2.75 in total. Targets in the corners of
						// the box, more than 3 blocks away, keep a factor of 0 and take only the
						// percentage part.
						float damage = target.m_21233_() * percentageDamage;
						double distance = player.m_20270_(target);
						float distanceFactor = (float) (1.0 - (distance / radius));
						if (distanceFactor < 0) distanceFactor = 0;
						float flatDamageBonus = maxDistanceDamage * distanceFactor;
						damage += flatDamageBonus;
						// The damage is credited to the reloading player as a player attack.
						target.m_6469_(player.m_9236_().m_269111_().m_269075_(player), damage);
						// Every target that was hit also gets this effect at amplifier 4 for 80
						// ticks.
						target.m_7292_(new MobEffectInstance(MobEffects.f_19597_, stunDurationTicks, 4));
					}
				}
				if (player instanceof ServerPlayer serverPlayer) {
					// The stacks are compared by reference, to choose the slot whose updated copy
					// goes to the client.
					EquipmentSlot slot = serverPlayer.m_21120_(InteractionHand.OFF_HAND) == stack ? EquipmentSlot.OFFHAND : EquipmentSlot.MAINHAND;
					// Sends a copy of the stack to this player's own connection, so their client
					// sees the new reload timer right away.
					serverPlayer.f_8906_.m_9829_(new ClientboundSetEquipmentPacket(serverPlayer.m_19879_(), List.of(Pair.of(slot, stack.m_41777_()))));
				}
			}
		}
	}

	/**
	 * Example: 12 in the magazine and 100 in reserve make a pool of 112, leaving 50 loaded and 62
	 * in reserve. With 0 loaded and 30 in reserve the result is 30 loaded and 0 in reserve. The
	 * packet always names the main hand, because the countdown only reaches zero while the gun is
	 * held there.
	 */
	private void finishReload(ItemStack stack, Player player, Level level) {
		if (!level.f_46443_ && player instanceof ServerPlayer serverPlayer) {
			int current = getAmmo(stack);
			int reserve = getReserve(stack) + current;
			int newAmmo = Math.min(MAX_AMMO, reserve);
			reserve -= newAmmo;
			setAmmo(stack, newAmmo);
			setReserve(stack, reserve);
			serverPlayer.f_8906_.m_9829_(new ClientboundSetEquipmentPacket(serverPlayer.m_19879_(), List.of(Pair.of(EquipmentSlot.MAINHAND, stack.m_41777_()))));
		}
	}

	private SoundEvent getFireSound(ItemStack stack) {
		return isPackAPunched(stack) ? FIRE_SOUND_UPGRADED : FIRE_SOUND;
	}

	@Override
	public UseAnim m_6164_(ItemStack stack) {
		// During a reload no use animation plays; otherwise the bow pose is shown while firing.
		return getReloadTimer(stack) > 0 ? UseAnim.NONE : UseAnim.BOW;
	}

	/**
	 * A very long use duration keeps the per-tick use callback running for as long as the button
	 * is held.
	 */
	@Override public int m_8105_(ItemStack stack) { return 72000; }
	@Override public InteractionResultHolder<ItemStack> m_7203_(Level world, Player player, InteractionHand hand) {
		// Only starts using the item; the shots themselves come from the per-tick use callback.
		player.m_6672_(hand);
		return InteractionResultHolder.m_19096_(player.m_21120_(hand));
	}

	@Override
	public void m_5929_(Level level, LivingEntity entity, ItemStack stack, int count) {
		// Firing runs only on the server, so the ammo counts and spawned arrows come from a single
		// source.
		if (!(entity instanceof Player player) || level.f_46443_) return;
		initializeIfNeeded(stack);
		if (getReloadTimer(stack) > 0) return;
	// Limiteur rapide pour simuler la cadence de tir
		long lastFire = getLastFireTick(stack);
		long now = level.m_46467_();
	if (now - lastFire < COOLDOWN_TICKS) return;
		// Holding fire on an empty magazine that still has reserve starts a reload automatically,
		// with no shot that tick.
		if (getAmmo(stack) == 0 && getReserve(stack) > 0) {
			startReload(stack, player);
			return;
		}
		if (getAmmo(stack) == 0 && getReserve(stack) == 0) {
			level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), DRY_FIRE_SOUND, SoundSource.PLAYERS, 0.7f, 1f);
			// The last-fire tick is recorded on a dry fire as well, so the click is limited to the
			// same rate as real shots.
			setLastFireTick(stack, now);
			return;
		}
		if (getAmmo(stack) > 0) {
			Vec3 start = player.m_20299_(1f);
			Vec3 look = player.m_20252_(1f);
			float velocity = getProjectileVelocity(stack);
			float spread = getProjectileSpread(stack);
			float recoilPitch = getRecoilPitch(stack);
			float recoilYaw = getRecoilYaw(stack);

			// Balle invisible et silencieuse, sans gravité ni dégâts de base
			Arrow arrow = new Arrow(level, player);
			arrow.m_5602_(player);
			// The shooter's UUID is stored in the arrow's persistent data as well as being set as
			// its owner.
			arrow.getPersistentData().m_128362_("shooterUUID", player.m_20148_());
			arrow.m_6034_(start.f_82479_, start.f_82480_, start.f_82481_);
			arrow.m_20225_(true);
			arrow.m_20242_(true);
			arrow.f_36705_ = AbstractArrow.Pickup.DISALLOWED;
			arrow.getPersistentData().m_128379_("zombierool:invisible", true);
			arrow.getPersistentData().m_128379_("zombierool:small", true);
			arrow.m_6842_(true);
			arrow.m_36781_(0.0);
			// Aims along the look vector, using the upgrade-dependent speed and the spread value
			// as the inaccuracy.
			arrow.m_6686_(look.f_82479_, look.f_82480_, look.f_82481_, velocity, spread);

			level.m_7967_(arrow);

			// Appliquer le recul
			if (player instanceof ServerPlayer serverPlayer) {
				// The horizontal kick picks a random side on each shot, for example ±0.1625 when
				// upgraded, while the vertical kick is always the same.
				float finalYaw = (player.m_217043_().m_188499_() ? 1 : -1) * recoilYaw;
				NetworkHandler.INSTANCE.send(
						PacketDistributor.PLAYER.with(() -> serverPlayer),
						new RecoilPacket(recoilPitch, finalYaw)
				);
			}
			level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), getFireSound(stack), SoundSource.PLAYERS, 0.7f, 1f);
			// The round is taken only after the arrow has been spawned and the sound played, and
			// the shot time is then recorded for the next cooldown check.
			setAmmo(stack, getAmmo(stack) - 1);
			setLastFireTick(stack, now);
		}
	}

	@Override
	public void m_6883_(ItemStack stack, Level level, Entity entity, int slot, boolean selected) {
		if (!(entity instanceof Player player)) return;
		initializeIfNeeded(stack);
		int timer = getReloadTimer(stack);
		// The client only starts the Cherry animation. It does so when its copy of the timer
		// equals the full duration that startReload writes, with the same Speed Cola halving as
		// the server.
		if (level.f_46443_) {
			int duration = RELOAD_TIME;
			if (player.m_21023_(ZombieroolModMobEffects.PERKS_EFFECT_SPEED_COLA.get())) {
				duration /= 2;
			}
			if (timer == duration && player.m_21023_(ZombieroolModMobEffects.PERKS_EFFECT_CHERRY.get())) {
				CherryReloadAnimationHandler.startCherryAnimation(null);
			}
		} else {
			if (timer > 0) {
				// The countdown goes on only while this gun is selected and in the main hand.
				// Switching away sets the timer to zero without moving any rounds, which cancels
				// the reload.
				if (selected && player.m_21120_(InteractionHand.MAIN_HAND).equals(stack)) {
					timer--;
					setReloadTimer(stack, timer);
					if (timer <= 0) finishReload(stack, player, level);
				} else {
					setReloadTimer(stack, 0);
					// Returning here skips the equip tracking below for this tick, so the equip
					// sound can still play on the next tick.
					return;
				}
			}
			CompoundTag tag = stack.m_41784_();
			boolean prev = tag.m_128471_(TAG_EQUIPPED_PREVIOUSLY);
			// Edge detection on the stored flag plays the equip sound once per switch to this gun,
			// and only when it is in the main hand.
			if (selected && !prev) {
				if (player.m_21120_(InteractionHand.MAIN_HAND).equals(stack)) {
					level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), WEAPON_IN_HAND_SOUND, SoundSource.PLAYERS, 1f, 1f);
				}
				tag.m_128379_(TAG_EQUIPPED_PREVIOUSLY, true);
			} else if (!selected && prev) {
				tag.m_128379_(TAG_EQUIPPED_PREVIOUSLY, false);
			}
		}
	}

	@Override
	public Component m_7626_(ItemStack stack) {
		initializeIfNeeded(stack);
		boolean pap = isPackAPunched(stack);
		// The upgraded gun gets its own display name in purple.
		String name = pap ? getTranslatedMessage("§5Démone à Tambour", "§5Drum Demon") : getTranslatedMessage("§fPPSh-41", "§fPPSh-41");
		return Component.m_237113_(name);
	}

	@Override
	public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {
		initializeIfNeeded(stack);
		boolean pap = isPackAPunched(stack);
		tooltip.add(Component.m_237113_(getTranslatedMessage("§l§ePistolet-Mitrailleur", "§l§eSubmachine Gun")));
		tooltip.add(Component.m_237113_(getTranslatedMessage("§aCadence de tir infernale et chargeur massif pour le contrôle de foule.", "§aInfernal rate of fire and massive magazine for crowd control.")));
		if (pap) {
			tooltip.add(Component.m_237113_(getTranslatedMessage("§dAméliorée via Pack-a-Punch", "§dUpgraded via Pack-a-Punch")));
			tooltip.add(Component.m_237113_(getTranslatedMessage("§dNom PaP : Démone à Tambour", "§dPaP Name: Drum Demon")));
			// The damage bonus is formatted to one decimal place, so it reads "13.0".
			tooltip.add(Component.m_237113_(getTranslatedMessage("§dBonus dégâts PaP : " + String.format("%.1f", PAP_BONUS_DAMAGE), "§dPaP Damage Bonus: " + String.format("%.1f", PAP_BONUS_DAMAGE))));
			tooltip.add(Component.m_237113_(getTranslatedMessage("§dDispersion et recul grandement réduits.", "§dGreatly reduced spread and recoil.")));
		}
	}

	@Override
	public boolean m_5812_(ItemStack stack) {
		// An upgraded gun always shows the enchantment glint, whatever the base item would return.
		return isPackAPunched(stack) || super.m_5812_(stack);
	}
}
