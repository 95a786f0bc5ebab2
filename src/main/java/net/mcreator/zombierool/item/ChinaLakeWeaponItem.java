/*
 * A grenade launcher item holds two rounds. Its magazine, reserve, reload countdown, last-shot
 * tick and upgrade flag all live in the stack's NBT tag. Holding use calls the per-tick use
 * callback on the server. That callback waits out a 30-tick cooldown, starts a reload when the
 * magazine is empty, or launches a hidden arrow that carries the blast radius, damage multiplier
 * and base damage for detonation code elsewhere. The inventory tick counts a reload down only
 * while the stack stays selected in the main hand, then refills the magazine from reserve. The
 * Pack-a-Punch flag scales damage, velocity, recoil and blast, and the name and tooltip pick
 * French or English from the client language.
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
import net.minecraft.sounds.SoundEvents;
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
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.network.PacketDistributor;

public class ChinaLakeWeaponItem extends Item
		implements IReloadable, ICustomWeapon, IPackAPunchable, IHeadshotWeapon {

	// --- Constantes ---
	private static final int MAX_AMMO = 2;
	private static final int MAX_RESERVE = 12;
	/**
	 * Compared against the difference in world game time, so at 20 ticks per second a shot or dry
	 * click can repeat at most every 1.5 seconds.
	 */
	private static final int COOLDOWN_TICKS = 30;
	/**
	 * Speed Cola halves this in both startReload and the client check in the inventory tick,
	 * giving 30 ticks.
	 */
	private static final int RELOAD_TIME = 60;

	// --- Dégâts ---
	private static final float WEAPON_DAMAGE = 15.0f;
	/**
	 * An upgraded stack reports 15 + 25 = 40 damage.
	 */
	private static final float PAP_BONUS_DAMAGE = 25.0f;

	// --- Headshot ---
	private static final float BASE_HEADSHOT_DAMAGE = 0.5f;
	/**
	 * Returned unchanged whether or not the stack is upgraded; combining them is left to the
	 * caller of the headshot interface.
	 */
	private static final float PAP_HEADSHOT_BONUS = 1.0f;

	// --- Projectile et Recul ---
	private static final float BASE_PROJECTILE_VELOCITY = 1.2f;
	/**
	 * Upgraded launch speed is 1.2 × 1.15 = 1.38.
	 */
	private static final float PAP_PROJECTILE_VELOCITY_MULTIPLIER = 1.15f;

	private static final float BASE_PROJECTILE_SPREAD = 0.7f;
	/**
	 * A multiplier of 1.0 leaves spread at 0.7 in both states.
	 */
	private static final float PAP_PROJECTILE_SPREAD_MULTIPLIER = 1.0f;

	private static final float BASE_RECOIL_PITCH = 3.0f;
	private static final float BASE_RECOIL_YAW = 1.5f;
	/**
	 * Upgraded recoil is 3.0 × 0.8 = 2.4 pitch and 1.5 × 0.8 = 1.2 yaw.
	 */
	private static final float PAP_RECOIL_MULTIPLIER = 0.8f;

	// --- Constantes pour le projectile et l'explosion ---
	public static final String TAG_IS_CHINALAKE_PROJECTILE = "zombierool:is_chinalake_projectile";
	public static final float BASE_EXPLOSION_RADIUS = 4.0f;
	/**
	 * Upgraded blast radius is 4.0 × 1.2 = 4.8.
	 */
	public static final float PAP_EXPLOSION_RADIUS_MULTIPLIER = 1.2f;

	public static final float BASE_EXPLOSION_DAMAGE_MULTIPLIER = 1.8f;
	/**
	 * Replaces the base multiplier rather than scaling it, so the values are 1.8 or 3.5 and never
	 * 1.8 × 3.5.
	 */
	public static final float PAP_EXPLOSION_DAMAGE_MULTIPLIER = 3.5f;

	// --- Sons ---
	private static final SoundEvent FIRE_SOUND = ZombieroolModSounds.GRANADE_LAUNCHER_FIRE.get();
	private static final SoundEvent FIRE_SOUND_UPGRADED = ZombieroolModSounds.GUN_FIRE_UPGRADED.get();
	private static final SoundEvent RELOAD_SOUND = ZombieroolModSounds.GRANADE_LAUNCER_RELOADING.get();
	private static final SoundEvent DRY_FIRE_SOUND = ZombieroolModSounds.RIFLE_DRY.get();
	private static final SoundEvent WEAPON_IN_HAND_SOUND = ZombieroolModSounds.WEAPON_IN_HAND.get();
	public static final SoundEvent EXPLOSION_SOUND = SoundEvents.f_11913_;

	// --- Clés NBT ---
	private static final String TAG_PAP = "PackAPunch";
	/**
	 * Tracks whether the stack was selected on the previous tick, so the draw sound plays once per
	 * selection.
	 */
	private static final String TAG_EQUIPPED_PREVIOUSLY = "EquippedPreviously";
	/**
	 * Holds the game time of the last shot or dry click and drives the cooldown check.
	 */
	private static final String TAG_LAST_FIRE_TICK = "LastFireTick";

	// --- Cherry Cola Effects ---
	public static class CherryColaEffects {
		/**
		 * Reload-time pulse around the player: a 3-block cube, 10% of max health plus up to 1.5
		 * flat damage scaled by closeness, and an 80-tick effect at amplifier 4.
		 */
		public static final double RADIUS = 3.0;
		public static final float PERCENTAGE_DAMAGE = 0.10f;
		public static final float MAX_DISTANCE_DAMAGE = 1.5f;
		public static final int STUN_DURATION_TICKS = 80;
	}

	public ChinaLakeWeaponItem() {
		super(new Item.Properties().m_41487_(1).m_41497_(Rarity.RARE));
	}

	// --- Choix de la langue selon le client ---
	private static boolean isEnglishClient() {
		// Returns false on a dedicated server or before the client instance exists, so text built
		// there comes out in French.
		if (FMLEnvironment.dist != Dist.CLIENT || Minecraft.m_91087_() == null)
			return false;
		// The match is on the prefix only, so any language code starting with "en" selects
		// English.
		return Minecraft.m_91087_().f_91066_.f_92075_.startsWith("en");
	}

	private static String getTranslatedMessage(String frenchMessage, String englishMessage) {
		return isEnglishClient() ? englishMessage : frenchMessage;
	}

	@Override
	public void applyPackAPunch(ItemStack stack) {
		// The upgrade flag is stored on the stack, so it survives with the item; a stack without
		// the key reads as not upgraded.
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

	public float getExplosionRadius(ItemStack stack) {
		return isPackAPunched(stack) ? BASE_EXPLOSION_RADIUS * PAP_EXPLOSION_RADIUS_MULTIPLIER : BASE_EXPLOSION_RADIUS;
	}

	public float getExplosionDamageMultiplier(ItemStack stack) {
		return isPackAPunched(stack) ? PAP_EXPLOSION_DAMAGE_MULTIPLIER : BASE_EXPLOSION_DAMAGE_MULTIPLIER;
	}

	@Override
	public void tickReload(ItemStack stack, Player player, Level level) {
	}

	// --- NBT HELPERS ---
	private CompoundTag getOrCreateTag(ItemStack stack) {
		// Adds an empty tag when the stack has none, so the getters and setters below always have
		// a tag to work on.
		if (!stack.m_41782_())
			stack.m_41751_(new CompoundTag());
		return stack.m_41783_();
	}

	@Override
	public int getAmmo(ItemStack stack) {
		// A missing key reads as 0, so a stack that was never set up looks empty until
		// initializeIfNeeded runs.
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
	public void setReloadTimer(ItemStack stack, int reloadTimer) {
		getOrCreateTag(stack).m_128405_("ReloadTimer", reloadTimer);
	}

	public long getLastFireTick(ItemStack stack) {
		// Stored as a long because it holds world game time.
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
		// Setup is keyed on the "Ammo" entry alone. A new stack gets 2 rounds and 12 in reserve,
		// and keeps its upgrade flag, as a stack that already has ammo does.
		if (!tag.m_128441_("Ammo")) {
			setAmmo(stack, MAX_AMMO);
			setReserve(stack, MAX_RESERVE);
			setReloadTimer(stack, 0);
			if (!tag.m_128441_(TAG_PAP)) tag.m_128379_(TAG_PAP, false);
		}
		// These keys are filled in on their own, so older stacks that already have ammo gain them
		// too. A last-fire tick of 0 lets the first shot through once game time passes 30.
		if (!tag.m_128441_(TAG_EQUIPPED_PREVIOUSLY))
			tag.m_128379_(TAG_EQUIPPED_PREVIOUSLY, false);
		if (!tag.m_128441_(TAG_LAST_FIRE_TICK))
			tag.m_128356_(TAG_LAST_FIRE_TICK, 0L);
	}

	@Override
	public void startReload(ItemStack stack, Player player) {
		initializeIfNeeded(stack);
		// A reload runs only when none is in progress, the magazine is below 2 and reserve is
		// non-empty, so repeated calls during a reload do nothing.
		if (getReloadTimer(stack) == 0 && getAmmo(stack) < MAX_AMMO && getReserve(stack) > 0) {
			int reloadTime = RELOAD_TIME;
			float pitch = 1.0f;
			if (player.m_21023_(ZombieroolModMobEffects.PERKS_EFFECT_SPEED_COLA.get())) {
				// With Speed Cola the 60-tick reload becomes 30 and the reload sound plays at
				// pitch 1.6.
				reloadTime /= 2;
				pitch = 1.6f;
			}
			// Only the server sets the timer. The client learns of it through the equipment packet
			// sent at the end of this block.
			if (!player.m_9236_().f_46443_) {
				setReloadTimer(stack, reloadTime);
				player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), RELOAD_SOUND, SoundSource.PLAYERS, 1.0F, pitch);

				if (player.m_21023_(ZombieroolModMobEffects.PERKS_EFFECT_CHERRY.get())) {
					double radius = CherryColaEffects.RADIUS;
					float percentageDamage = CherryColaEffects.PERCENTAGE_DAMAGE;
					float maxDistanceDamage = CherryColaEffects.MAX_DISTANCE_DAMAGE;
					int stunDurationTicks = CherryColaEffects.STUN_DURATION_TICKS;
					// A cube of side 6 centred on the player. Its corners reach past the 3-block
					// radius, which is why the distance factor below is clamped.
					AABB boundingBox = new AABB(player.m_20185_() - radius, player.m_20186_() - radius, player.m_20189_() - radius, player.m_20185_() + radius, player.m_20186_() + radius, player.m_20189_() + radius);
					// Leaves out the player, dead entities, other players and tamed tamables.
					List<LivingEntity> entities = player.m_9236_().m_6443_(LivingEntity.class, boundingBox, entity -> entity != player && entity.m_6084_() && !(entity instanceof Player) && (!(entity instanceof TamableAnimal tamable) || !tamable.m_21824_()));

					for (LivingEntity target : entities) {
						if (target instanceof Monster || target instanceof TamableAnimal || target instanceof Animal) {
							if (target instanceof TamableAnimal && ((TamableAnimal) target).m_21824_()) continue;
							// Worked case: a target with 20 max health at distance 1.5 takes 2.0 +
							// 1.5 × (1 − 1.5/3) = 2.75. Beyond distance 3 the factor clamps to 0
							// and only the 10% share remains.
							float damage = target.m_21233_() * percentageDamage;
							double distance = player.m_20270_(target);
							float distanceFactor = (float) (1.0 - (distance / radius));
							if (distanceFactor < 0.0f) distanceFactor = 0.0f;
							float flatDamageBonus = maxDistanceDamage * distanceFactor;
							damage += flatDamageBonus;
							// The damage source is built from the reloading player, so the hit is
							// credited to them.
							target.m_6469_(player.m_9236_().m_269111_().m_269075_(player), damage);
							target.m_7292_(new MobEffectInstance(MobEffects.f_19597_, stunDurationTicks, 4));
						}
					}
				}

				if (player instanceof ServerPlayer sp) {
					// Matches by object identity, so the off-hand slot is chosen only when this
					// exact stack sits there.
					EquipmentSlot slot = sp.m_21120_(InteractionHand.OFF_HAND) == stack ? EquipmentSlot.OFFHAND : EquipmentSlot.MAINHAND;
					// Sends a copy of the stack with the new timer to the player's own client,
					// which the client-side Cherry check in the inventory tick depends on.
					sp.f_8906_.m_9829_(new ClientboundSetEquipmentPacket(sp.m_19879_(), List.of(Pair.of(slot, stack.m_41777_()))));
				}
			}
		}
	}

	/**
	 * The level check returns early on the client, so only the server moves rounds.
	 */
	private void finishReload(ItemStack stack, Player player, Level level) {
		if (level.f_46443_) return;
		if (player instanceof ServerPlayer sp) {
			// Leftover rounds go back into the pool before the refill, so none are lost. Example:
			// 1 in the magazine and 5 in reserve pool to 6, giving 2 loaded and 4 reserve; a pool
			// of 1 gives 1 loaded and 0 reserve.
			int leftover = getAmmo(stack);
			int reserve = getReserve(stack) + leftover;
			int newAmmo = Math.min(MAX_AMMO, reserve);
			reserve -= newAmmo;
			setAmmo(stack, newAmmo);
			setReserve(stack, reserve);
			// Always syncs the main-hand slot, matching the inventory tick, which keeps counting
			// only while the stack is in the main hand.
			sp.f_8906_.m_9829_(new ClientboundSetEquipmentPacket(sp.m_19879_(), List.of(Pair.of(EquipmentSlot.MAINHAND, stack.m_41777_()))));
			level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), WEAPON_IN_HAND_SOUND, SoundSource.PLAYERS, 1.0F, 1.0F);
		}
	}

	private SoundEvent getFireSound(ItemStack stack) {
		return isPackAPunched(stack) ? FIRE_SOUND_UPGRADED : FIRE_SOUND;
	}

	@Override
	public UseAnim m_6164_(ItemStack stack) {
		// The bow pose shows only while no reload is counting down.
		return getReloadTimer(stack) > 0 ? UseAnim.NONE : UseAnim.BOW;
	}

	@Override
	public int m_8105_(ItemStack stack) {
		// A very long use duration keeps the use-tick callback firing every tick for as long as
		// the button is held.
		return 72000;
	}

	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
		// Starting the use is all this does; firing happens in the per-tick use callback.
		player.m_6672_(hand);
		return InteractionResultHolder.m_19096_(player.m_21120_(hand));
	}

	@Override
	public void m_5929_(Level level, LivingEntity entity, ItemStack stack, int count) {
		// Runs on the server only and only for players, so ammo and cooldown change in one place.
		if (!(entity instanceof Player player) || level.f_46443_) return;
		initializeIfNeeded(stack);
		// No shots while reloading, even if rounds remain.
		if (getReloadTimer(stack) > 0) return;
		long lastFireTick = getLastFireTick(stack);
		long currentTick = level.m_46467_();
		// Example: after a shot at tick 1000, the next one can happen at tick 1030 at the
		// earliest.
		if (currentTick - lastFireTick < COOLDOWN_TICKS) return;
		// An empty magazine with reserve starts a reload instead of firing and does not stamp the
		// fire tick.
		if (getAmmo(stack) == 0 && getReserve(stack) > 0) {
			startReload(stack, player);
			return;
		}
		// The dry click is stamped like a shot, so holding use repeats it every 30 ticks instead
		// of every tick.
		if (getAmmo(stack) == 0 && getReserve(stack) == 0) {
			level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), DRY_FIRE_SOUND, SoundSource.PLAYERS, 0.7f, 1.0f);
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
			// The arrow only carries the shot. Its flags hide it and stop pickup, and its own
			// damage value is zeroed; the blast data travels in persistent data.
			Arrow arrow = new Arrow(level, player);
			arrow.m_5602_(player);
			arrow.getPersistentData().m_128362_("shooterUUID", player.m_20148_());
			arrow.m_6034_(start.f_82479_, start.f_82480_, start.f_82481_);
			arrow.m_20225_(true);
			arrow.m_20242_(true);
			arrow.f_36705_ = AbstractArrow.Pickup.DISALLOWED;
			arrow.getPersistentData().m_128379_("zombierool:invisible", true);
			arrow.getPersistentData().m_128379_("zombierool:small", true);
			arrow.m_6842_(true);
			arrow.m_36781_(0.0);
			arrow.getPersistentData().m_128379_(TAG_IS_CHINALAKE_PROJECTILE, true);
			// Values are copied at fire time, so an upgraded shot carries radius 4.8, multiplier
			// 3.5 and damage 40 even if the stack changes later.
			arrow.getPersistentData().m_128350_("zombierool:explosion_radius", getExplosionRadius(stack));
			arrow.getPersistentData().m_128350_("zombierool:explosion_damage_multiplier", getExplosionDamageMultiplier(stack));
			arrow.getPersistentData().m_128350_("zombierool:weapon_damage_base", getWeaponDamage(stack));
			// Aims along the player's look vector with this stack's velocity and spread.
			arrow.m_6686_(dir.f_82479_, dir.f_82480_, dir.f_82481_, projectileVelocity, projectileSpread);
			level.m_7967_(arrow);
			if (player instanceof ServerPlayer serverPlayer) {
				// The yaw kick randomly goes either way, for example +1.5 or −1.5, while pitch
				// recoil always keeps its sign.
				float actualYawRecoil = (player.m_217043_().m_188499_() ? 1 : -1) * recoilYaw;
				NetworkHandler.INSTANCE.send(PacketDistributor.PLAYER.with(() -> serverPlayer), new RecoilPacket(recoilPitch, actualYawRecoil));
			}
			level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), getFireSound(stack), SoundSource.PLAYERS, 0.7f, 1.0f);
			// The magazine drops only after the arrow is spawned and the sound played.
			setAmmo(stack, getAmmo(stack) - 1);
			setLastFireTick(stack, currentTick);
		}
	}

	@Override
	public void m_6883_(ItemStack stack, Level level, Entity entity, int slot, boolean selected) {
		if (!(entity instanceof Player player)) return;
		initializeIfNeeded(stack);
		int reloadTimer = getReloadTimer(stack);
		// The client never counts down. It starts the Cherry animation on the tick its synced
		// timer equals the full expected length, which holds only if its Speed Cola check matches
		// the server's.
		if (level.f_46443_) {
			int expectedReloadTime = RELOAD_TIME;
			if (player.m_21023_(ZombieroolModMobEffects.PERKS_EFFECT_SPEED_COLA.get())) expectedReloadTime /= 2;
			if (reloadTimer == expectedReloadTime && player.m_21023_(ZombieroolModMobEffects.PERKS_EFFECT_CHERRY.get())) {
				CherryReloadAnimationHandler.startCherryAnimation(null);
			}
			return;
		}
		if (reloadTimer > 0) {
			// Deselecting or leaving the main hand cancels the reload outright, with no rounds
			// moved.
			if (!selected || !player.m_21120_(InteractionHand.MAIN_HAND).equals(stack)) {
				setReloadTimer(stack, 0);
				return;
			}
			reloadTimer--;
			setReloadTimer(stack, reloadTimer);
			// The refill happens on the tick the countdown reaches zero, for example the 30th tick
			// with Speed Cola.
			if (reloadTimer <= 0) finishReload(stack, player, level);
		}
		CompoundTag tag = stack.m_41784_();
		boolean wasEquippedPreviously = tag.m_128471_(TAG_EQUIPPED_PREVIOUSLY);
		// The draw sound needs the transition into selection and the stack in the main hand; the
		// flag is cleared on deselect so the next selection plays it again.
		if (selected && !wasEquippedPreviously) {
			if (player.m_21120_(InteractionHand.MAIN_HAND).equals(stack)) {
				level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), WEAPON_IN_HAND_SOUND, SoundSource.PLAYERS, 1.0F, 1.0F);
			}
			tag.m_128379_(TAG_EQUIPPED_PREVIOUSLY, true);
		} else if (!selected && wasEquippedPreviously) {
			tag.m_128379_(TAG_EQUIPPED_PREVIOUSLY, false);
		}
	}

	@Override
	public Component m_7626_(ItemStack stack) {
		// Setting the stack up here means merely displaying a fresh stack writes its default ammo
		// into the tag.
		initializeIfNeeded(stack);
		boolean upgraded = isPackAPunched(stack);
		// The section-sign codes colour the name: gold when upgraded, yellow otherwise.
		String name = upgraded ? getTranslatedMessage("§6Talon du Dragon", "§6Dragon's Talon") : getTranslatedMessage("§eChina Lake", "§eChina Lake");
		return Component.m_237113_(name);
	}

	@Override
	public void m_7373_(ItemStack stack, Level level, List<Component> tips, TooltipFlag flag) {
		initializeIfNeeded(stack);
		boolean upgraded = isPackAPunched(stack);
		tips.add(Component.m_237113_(getTranslatedMessage("§eLance-grenades polyvalent, idéal pour le contrôle de zone.", "§eVersatile grenade launcher, ideal for area control.")));
		if (upgraded) {
			tips.add(Component.m_237113_(getTranslatedMessage("§6Améliorée via Pack-a-Punch", "§6Upgraded via Pack-a-Punch")));
			// The multiplier is printed to one decimal, so an upgraded stack shows "3.5x".
			tips.add(Component.m_237113_(getTranslatedMessage("§6Bonus dégâts AoE PaP : " + String.format("%.1f", getExplosionDamageMultiplier(stack)) + "x", "§6PaP AoE Damage Bonus: " + String.format("%.1f", getExplosionDamageMultiplier(stack)) + "x")));
		}
	}

	@Override
	public boolean m_5812_(ItemStack stack) {
		// Upgraded stacks always glint; otherwise the default rule from the parent class applies.
		return isPackAPunched(stack) || super.m_5812_(stack);
	}
}
