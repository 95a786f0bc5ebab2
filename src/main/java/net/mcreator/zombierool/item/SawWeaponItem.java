/*
 * Implements a held heavy machine gun whose state lives entirely in the item stack's tag: loaded
 * ammo, reserve ammo, reload timer, last shot tick, an upgrade flag and an equipped flag. On the
 * server, m_5929_ fires one hidden arrow per call, with at least 3 ticks between shots, sends
 * recoil to the shooter, and starts a reload when the magazine is empty. startReload arms the
 * timer, m_6883_ counts it down on each server call, and finishReload then refills the magazine
 * from the reserve. The upgrade flag set by applyPackAPunch raises damage and velocity and lowers
 * spread and recoil. Equipment packets keep the client's copy of the timer in step.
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

/**
 * Every upgraded stat is derived from these base constants through isPackAPunched, so changing a
 * base constant also moves the upgraded figure.
 */
public class SawWeaponItem extends Item implements IReloadable, ICustomWeapon, IPackAPunchable, IHeadshotWeapon {
	/**
	 * Magazine size and spare rounds; a fresh stack starts with both full, 130 loaded and 780 in
	 * reserve.
	 */
	private static final int MAX_AMMO = 130;
	private static final int MAX_RESERVE = 780;
	/**
	 * Minimum game-tick gap between shots or dry clicks, measured against the stored LastFireTick.
	 */
	private static final int COOLDOWN_TICKS = 3;
	/**
	 * Speed Cola halves this with integer division, 95 / 2 = 47, and m_6883_ must compute the same
	 * value for its client check.
	 */
	private static final int RELOAD_TIME = 95;

	/**
	 * Upgraded damage is the sum, 10.5 + 16.0 = 26.5.
	 */
	private static final float WEAPON_DAMAGE = 10.5f;
	private static final float PAP_BONUS_DAMAGE = 16.0f;

	/**
	 * The tooltip adds these, 2.0 + 12.0 = 14.0, and shows the result as the upgraded headshot
	 * multiplier.
	 */
	private static final float BASE_HEADSHOT_DAMAGE = 2.0f;
	private static final float PAP_HEADSHOT_BONUS = 12.0f;

	/**
	 * Upgraded velocity is 3.1 * 1.12 = 3.472 and upgraded spread is 1.3 * 0.65 = 0.845.
	 */
	private static final float BASE_PROJECTILE_VELOCITY = 3.1f;
	private static final float PAP_PROJECTILE_VELOCITY_MULTIPLIER = 1.12f;

	private static final float BASE_PROJECTILE_SPREAD = 1.3f;
	private static final float PAP_PROJECTILE_SPREAD_MULTIPLIER = 0.65f;

	/**
	 * Upgraded recoil is 1.1 * 0.55 = 0.605 pitch and 0.8 * 0.55 = 0.44 yaw.
	 */
	private static final float BASE_RECOIL_PITCH = 1.1f;
	private static final float BASE_RECOIL_YAW = 0.8f;
	private static final float PAP_RECOIL_MULTIPLIER = 0.55f;
	private static final SoundEvent FIRE_SOUND = ZombieroolModSounds.SAW_FIRE.get();
	private static final SoundEvent FIRE_SOUND_UPGRADED = ZombieroolModSounds.GUN_FIRE_UPGRADED.get();
	private static final SoundEvent RELOAD_SOUND = ZombieroolModSounds.SAW_RELOADING.get();
	private static final SoundEvent DRY_FIRE_SOUND = ZombieroolModSounds.RIFLE_DRY.get();
	private static final SoundEvent WEAPON_IN_HAND_SOUND = ZombieroolModSounds.WEAPON_IN_HAND.get();

	/**
	 * Ammo, Reserve and ReloadTimer are not listed here; their accessors write them as literal
	 * strings.
	 */
	private static final String TAG_PAP = "PackAPunch";
	private static final String TAG_EQUIPPED_PREVIOUSLY = "EquippedPreviously";
	private static final String TAG_LAST_FIRE_TICK = "LastFireTick";

	/**
	 * Tuning for the area hit in startReload when the player has the Cherry perk: a box reaching 3
	 * blocks each way, 10% of each target's m_21233_ plus up to 1.5 flat damage that falls off
	 * with distance, and an 80-tick effect.
	 */
	public static class CherryColaEffects {
		public static final double RADIUS = 3.0;
		public static final float PERCENTAGE_DAMAGE = 0.10f;
		public static final float MAX_DISTANCE_DAMAGE = 1.5F;
		public static final int STUN_DURATION_TICKS = 80;
	}

	public SawWeaponItem() {
		super(new Item.Properties().m_41487_(1).m_41497_(Rarity.EPIC));
	}

	/**
	 * Only a physical client with a running game instance can answer; on a dedicated server or
	 * before startup it returns false, so callers get the French text. Any language code starting
	 * with "en" counts as English.
	 */
	private static boolean isEnglishClient() {
		if (net.minecraftforge.fml.loading.FMLEnvironment.dist != net.minecraftforge.api.distmarker.Dist.CLIENT)
			return false;
		if (net.minecraft.client.Minecraft.m_91087_() == null)
			return false;
		return net.minecraft.client.Minecraft.m_91087_().f_91066_.f_92075_.startsWith("en");
	}

	/**
	 * Picks between two ready-made strings; no translation lookup happens.
	 */
	private static String getTranslatedMessage(String frenchMessage, String englishMessage) {
		return isEnglishClient() ? englishMessage : frenchMessage;
	}

	@Override
	public void applyPackAPunch(ItemStack stack) {
		stack.m_41784_().m_128379_(TAG_PAP, true);
	}

	@Override
	public boolean isPackAPunched(ItemStack stack) {
		return stack.m_41784_().m_128471_(TAG_PAP);
	}

	@Override
	public float getWeaponDamage(ItemStack stack) {
		return isPackAPunched(stack) ? WEAPON_DAMAGE + PAP_BONUS_DAMAGE : WEAPON_DAMAGE;
	}

	@Override
	public float getHeadshotBaseDamage(ItemStack stack) {
		return BASE_HEADSHOT_DAMAGE;
	}

	@Override
	public float getHeadshotPapBonusDamage(ItemStack stack) {
		return PAP_HEADSHOT_BONUS;
	}

	public float getProjectileVelocity(ItemStack stack) {
		float baseVelocity = BASE_PROJECTILE_VELOCITY;
		return isPackAPunched(stack) ? baseVelocity * PAP_PROJECTILE_VELOCITY_MULTIPLIER : baseVelocity;
	}

	public float getProjectileSpread(ItemStack stack) {
		float baseSpread = BASE_PROJECTILE_SPREAD;
		return isPackAPunched(stack) ? baseSpread * PAP_PROJECTILE_SPREAD_MULTIPLIER : baseSpread;
	}

	public float getRecoilPitch(ItemStack stack) {
		float basePitch = BASE_RECOIL_PITCH;
		return isPackAPunched(stack) ? basePitch * PAP_RECOIL_MULTIPLIER : basePitch;
	}

	public float getRecoilYaw(ItemStack stack) {
		float baseYaw = BASE_RECOIL_YAW;
		return isPackAPunched(stack) ? baseYaw * PAP_RECOIL_MULTIPLIER : baseYaw;
	}

	/**
	 * Left empty; the reload countdown runs in m_6883_ instead.
	 */
	@Override
	public void tickReload(ItemStack stack, Player player, Level level) {}

	/**
	 * Attaches an empty tag when the stack has none, so the getters and setters below never work
	 * on a missing tag.
	 */
	private CompoundTag getOrCreateTag(ItemStack stack) {
		if (!stack.m_41782_())
			stack.m_41751_(new CompoundTag());
		return stack.m_41783_();
	}

	@Override
	public int getAmmo(ItemStack stack) {
		return getOrCreateTag(stack).m_128451_("Ammo");
	}

	@Override
	public void setAmmo(ItemStack stack, int ammo) {
		getOrCreateTag(stack).m_128405_("Ammo", ammo);
	}

	@Override
	public int getReserve(ItemStack stack) {
		return getOrCreateTag(stack).m_128451_("Reserve");
	}

	@Override
	public void setReserve(ItemStack stack, int reserve) {
		getOrCreateTag(stack).m_128405_("Reserve", reserve);
	}

	@Override
	public int getReloadTimer(ItemStack stack) {
		return getOrCreateTag(stack).m_128451_("ReloadTimer");
	}

	@Override
	public void setReloadTimer(ItemStack stack, int timer) {
		getOrCreateTag(stack).m_128405_("ReloadTimer", timer);
	}

	/**
	 * Holds the level game time of the last shot or dry click; m_5929_ compares it with the
	 * current game time, and it starts at 0.
	 */
	public long getLastFireTick(ItemStack stack) {
		return getOrCreateTag(stack).m_128454_(TAG_LAST_FIRE_TICK);
	}

	public void setLastFireTick(ItemStack stack, long tick) {
		getOrCreateTag(stack).m_128356_(TAG_LAST_FIRE_TICK, tick);
	}

	@Override
	public int getMaxAmmo() {
		return MAX_AMMO;
	}

	@Override
	public int getMaxReserve() {
		return MAX_RESERVE;
	}

	@Override
	public void initializeIfNeeded(ItemStack stack) {
		CompoundTag tag = stack.m_41784_();
		if (!tag.m_128441_("Ammo")) {
			setAmmo(stack, MAX_AMMO);
			setReserve(stack, MAX_RESERVE);
			setReloadTimer(stack, 0);
			if (!tag.m_128441_(TAG_PAP)) tag.m_128379_(TAG_PAP, false);
		}
		if (!tag.m_128441_(TAG_EQUIPPED_PREVIOUSLY)) {
			tag.m_128379_(TAG_EQUIPPED_PREVIOUSLY, false);
		}
		if (!tag.m_128441_(TAG_LAST_FIRE_TICK)) {
			tag.m_128356_(TAG_LAST_FIRE_TICK, 0L);
		}
	}

	@Override
	public void startReload(ItemStack stack, Player player) {
		initializeIfNeeded(stack);
		if (getReloadTimer(stack) == 0 && getAmmo(stack) < MAX_AMMO && getReserve(stack) > 0) {
			int reloadTime = RELOAD_TIME;
			float pitch = 1.0f;
			if (player.m_21023_(ZombieroolModMobEffects.PERKS_EFFECT_SPEED_COLA.get())) {
				// With Speed Cola the reload takes 47 ticks, and the sound pitch rises to 1.6.
				reloadTime = RELOAD_TIME / 2;
				pitch = 1.6f;
			}
			if (!player.m_9236_().f_46443_) {
				setReloadTimer(stack, reloadTime);
				player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), RELOAD_SOUND, SoundSource.PLAYERS, 1.0f, pitch);
				// Cherry Cola: damage and slow hostile or untamed creatures around the player on reload
				if (player.m_21023_(ZombieroolModMobEffects.PERKS_EFFECT_CHERRY.get())) {
					double radius = CherryColaEffects.RADIUS;
					float percentageDamage = CherryColaEffects.PERCENTAGE_DAMAGE;
					float maxDistanceDamage = CherryColaEffects.MAX_DISTANCE_DAMAGE;
					int stunDurationTicks = CherryColaEffects.STUN_DURATION_TICKS;
					AABB boundingBox = new AABB(player.m_20185_() - radius, player.m_20186_() - radius, player.m_20189_() - radius, player.m_20185_() + radius, player.m_20186_() + radius, player.m_20189_() + radius);
					// The filter drops the player, entities for which m_6084_ is false, all other
					// players and tamed animals. The check below then keeps only monsters, untamed
					// tameable animals and other animals, so any remaining living entities take no
					// hit.
					List<LivingEntity> entities = player.m_9236_().m_6443_(LivingEntity.class, boundingBox, entity -> entity != player && entity.m_6084_() && !(entity instanceof Player) && (!(entity instanceof TamableAnimal tamable) || !tamable.m_21824_()));
					for (LivingEntity target : entities) {
						if (target instanceof Monster || ((target instanceof TamableAnimal tamable) && !tamable.m_21824_()) || (target instanceof Animal && !(target instanceof TamableAnimal))) {
							// Example: a target whose m_21233_ is 20, standing 1.5 blocks away,
							// takes 20 * 0.10 = 2.0 plus 1.5 * (1 - 1.5 / 3) = 0.75, for 2.75 in
							// all. The box corners reach past 3 blocks; there the factor would go
							// negative, so it is clamped to 0 and only the percentage part
							// remains.
							float damage = target.m_21233_() * percentageDamage;
							double distance = player.m_20270_(target);
							float distanceFactor = (float) (1.0 - (distance / radius));
							if (distanceFactor < 0.0f) distanceFactor = 0.0f;
							float flatDamageBonus = maxDistanceDamage * distanceFactor;
							damage += flatDamageBonus;
							target.m_6469_(player.m_9236_().m_269111_().m_269075_(player), damage);
							// Applied at amplifier 4 for 80 ticks to every target that was hit.
							target.m_7292_(new MobEffectInstance(MobEffects.f_19597_, stunDurationTicks, 4));
						}
					}
				}
				if (player instanceof ServerPlayer sp) {
					// Resend the held stack so the client sees the new ReloadTimer. The
					// client check in m_6883_ depends on it.
					EquipmentSlot slot = sp.m_21120_(InteractionHand.OFF_HAND) == stack ? EquipmentSlot.OFFHAND : EquipmentSlot.MAINHAND;
					sp.f_8906_.m_9829_(new ClientboundSetEquipmentPacket(sp.m_19879_(), List.of(Pair.of(slot, stack.m_41777_()))));
				}
			}
		}
	}

	private void finishReload(ItemStack stack, Player player, Level level) {
		// Leftover rounds go back into the pool before the refill, so none are lost. 30 loaded
		// with 780 in reserve gives 810, so the magazine becomes 130 and the reserve 680. 10
		// loaded with 50 in reserve gives 60 loaded and 0 in reserve. The main-hand slot is always
		// resynced afterwards.
		if (!level.f_46443_ && player instanceof ServerPlayer sp) {
			int leftover = getAmmo(stack);
			int reserve = getReserve(stack) + leftover;
			int newAmmo = Math.min(MAX_AMMO, reserve);
			reserve -= newAmmo;
			setAmmo(stack, newAmmo);
			setReserve(stack, reserve);
			sp.f_8906_.m_9829_(new ClientboundSetEquipmentPacket(sp.m_19879_(), List.of(Pair.of(EquipmentSlot.MAINHAND, stack.m_41777_()))));
		}
	}

	private SoundEvent getFireSound(ItemStack stack) {
		return isPackAPunched(stack) ? FIRE_SOUND_UPGRADED : FIRE_SOUND;
	}

	@Override
	public UseAnim m_6164_(ItemStack stack) {
		// Reports no use animation while the reload timer is non-zero, and the bow pose otherwise.
		return getReloadTimer(stack) > 0 ? UseAnim.NONE : UseAnim.BOW;
	}

	@Override
	public int m_8105_(ItemStack stack) {
		return 72000;
	}

	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
		// Calls m_6672_ for the hand without any check and returns the held stack; all ammo and
		// reload checks happen in m_5929_.
		player.m_6672_(hand);
		return InteractionResultHolder.m_19096_(player.m_21120_(hand));
	}

	@Override
	public void m_5929_(Level level, LivingEntity entity, ItemStack stack, int count) {
		// Server only, with checks in a fixed order: an active reload blocks everything, then the
		// cooldown applies, then an empty magazine either starts a reload or, with no reserve,
		// plays a dry click. Example: after a shot at tick 100, calls at 101 and 102 return early
		// and the next shot fires at 103.
		if (entity instanceof Player player && !level.f_46443_) {
			initializeIfNeeded(stack);

			if (getReloadTimer(stack) > 0) return;

			long lastFireTick = getLastFireTick(stack);
			long currentTick = level.m_46467_();

			if (currentTick - lastFireTick < COOLDOWN_TICKS) return;

			if (getAmmo(stack) == 0 && getReserve(stack) > 0) {
				// Starts a reload automatically when the magazine is empty; this call fires
				// nothing, and startReload's own checks still apply.
				startReload(stack, player);
				return;
			}

			if (getAmmo(stack) == 0 && getReserve(stack) == 0) {
				level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), DRY_FIRE_SOUND, SoundSource.PLAYERS, 0.7f, 1.0f);
				// Recording the dry click as a shot limits it to one click per cooldown window.
				setLastFireTick(stack, currentTick);
				return;
			}

			if (getAmmo(stack) > 0) {
				Vec3 start = player.m_20299_(1.0f);
				Vec3 dir = player.m_20252_(1.0f);

				float projectileVelocity = getProjectileVelocity(stack);
				float projectileSpread = getProjectileSpread(stack);

				float recoilPitch = getRecoilPitch(stack);
				float recoilYaw = getRecoilYaw(stack);

				// The bullet is an invisible, silent, gravity-free arrow that cannot be picked up
				Arrow arrow = new Arrow(level, player);
				arrow.m_5602_(player);
				// The shooter's UUID and the zombierool flags go into the arrow's persistent data;
				// this method only writes them and never reads them back.
				arrow.getPersistentData().m_128362_("shooterUUID", player.m_20148_());
				arrow.m_6034_(start.f_82479_, start.f_82480_, start.f_82481_);
				arrow.m_20225_(true);
				arrow.m_20242_(true);
				arrow.f_36705_ = AbstractArrow.Pickup.DISALLOWED;
				arrow.getPersistentData().m_128379_("zombierool:invisible", true);
				arrow.getPersistentData().m_128379_("zombierool:small", true);
				arrow.m_6842_(true);
				arrow.m_36781_(0.0);
				// Direction comes from the player's look vector; velocity and spread include the
				// upgrade scaling.
				arrow.m_6686_(dir.f_82479_, dir.f_82480_, dir.f_82481_, projectileVelocity, projectileSpread);
				level.m_7967_(arrow);

				if (player instanceof ServerPlayer serverPlayer) {
					// Yaw kick flips sign at random, giving +0.8 or -0.8 (0.44 upgraded), while
					// pitch always keeps the same sign; the packet goes only to the shooter.
					float actualYawRecoil = (player.m_217043_().m_188499_() ? 1 : -1) * recoilYaw;
					NetworkHandler.INSTANCE.send(PacketDistributor.PLAYER.with(() -> serverPlayer), new RecoilPacket(recoilPitch, actualYawRecoil));
				}

				level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), getFireSound(stack), SoundSource.PLAYERS, 0.5f, 1.0f);

				// Ammo drops by one only after the arrow is spawned, and the tick is stamped so
				// the cooldown counts from this shot.
				setAmmo(stack, getAmmo(stack) - 1);
				setLastFireTick(stack, currentTick);
			}
		}
	}

	@Override
	public void m_6883_(ItemStack stack, Level level, Entity entity, int slot, boolean sel) {
		if (entity instanceof Player p) {
			initializeIfNeeded(stack);

			int timer = getReloadTimer(stack);
			// The client never counts down; its timer changes only when an equipment packet
			// arrives. The Cherry animation starts when the client's copy shows the full length
			// that startReload sets: 95 ticks, or 47 with Speed Cola.
			if (level.f_46443_) {
				int expectedReloadTime = RELOAD_TIME;
				if (p.m_21023_(ZombieroolModMobEffects.PERKS_EFFECT_SPEED_COLA.get())) {
					expectedReloadTime /= 2;
				}
				if (timer == expectedReloadTime && p.m_21023_(ZombieroolModMobEffects.PERKS_EFFECT_CHERRY.get())) {
					CherryReloadAnimationHandler.startCherryAnimation(null);
				}
				return;
			}

			if (timer > 0) {
				// Switching away, or the gun not being the main-hand stack, cancels the reload by
				// zeroing the timer without refilling. The early return also skips the equip
				// tracking below for this call.
				if (!sel || !p.m_21120_(InteractionHand.MAIN_HAND).equals(stack)) {
					setReloadTimer(stack, 0);
					return;
				}
				// A 95-tick reload reaches 0 on the 95th selected call, and finishReload runs on
				// that same call.
				timer--;
				setReloadTimer(stack, timer);
				if (timer <= 0) finishReload(stack, p, level);
			}

			CompoundTag tag = stack.m_41784_();
			// The flag records whether the stack was selected on the previous call. The draw sound
			// therefore plays once per switch to the gun, and only when it is in the main hand;
			// deselecting clears the flag.
			boolean wasEquippedPreviously = tag.m_128471_(TAG_EQUIPPED_PREVIOUSLY);
			if (sel && !wasEquippedPreviously) {
				if (p.m_21120_(InteractionHand.MAIN_HAND).equals(stack)) {
					level.m_6263_(null, p.m_20185_(), p.m_20186_(), p.m_20189_(), WEAPON_IN_HAND_SOUND, SoundSource.PLAYERS, 1.0f, 1.0f);
				}
				tag.m_128379_(TAG_EQUIPPED_PREVIOUSLY, true);
			} else if (!sel && wasEquippedPreviously) {
				tag.m_128379_(TAG_EQUIPPED_PREVIOUSLY, false);
			}
		}
	}

	@Override
	public Component m_7626_(ItemStack stack) {
		initializeIfNeeded(stack);
		boolean upgraded = isPackAPunched(stack);
		String name = upgraded ? getTranslatedMessage("§5Chainbreaker", "§5Chainbreaker") : getTranslatedMessage("§6SAW", "§6SAW");
		return Component.m_237113_(name);
	}

	@Override
	public void m_7373_(ItemStack stack, Level level, List<Component> tips, TooltipFlag flag) {
		initializeIfNeeded(stack);
		boolean upgraded = isPackAPunched(stack);
		tips.add(Component.m_237113_(getTranslatedMessage("§eLa mitrailleuse lourde standard des forces de l'UNSC.", "§eThe standard heavy machine gun of the UNSC forces.")));
		tips.add(Component.m_237113_(getTranslatedMessage("§eExcellente pour les tirs de suppression et le contrôle de zone.", "§eExcellent for suppression fire and area control.")));
		if (upgraded) {
			tips.add(Component.m_237113_(getTranslatedMessage("§dAméliorée via Pack-a-Punch", "§dUpgraded via Pack-a-Punch")));
			tips.add(Component.m_237113_(getTranslatedMessage("§dDégâts PaP : " + String.format("%.1f", WEAPON_DAMAGE + PAP_BONUS_DAMAGE), "§dPaP Damage: " + String.format("%.1f", WEAPON_DAMAGE + PAP_BONUS_DAMAGE))));
			tips.add(Component.m_237113_(getTranslatedMessage("§dMultiplicateur Headshot PaP : x" + String.format("%.1f", BASE_HEADSHOT_DAMAGE + PAP_HEADSHOT_BONUS), "§dPaP Headshot Multiplier: x" + String.format("%.1f", BASE_HEADSHOT_DAMAGE + PAP_HEADSHOT_BONUS))));
		}
	}

	@Override
	public boolean m_5812_(ItemStack stack) {
		return isPackAPunched(stack) || super.m_5812_(stack);
	}
}
