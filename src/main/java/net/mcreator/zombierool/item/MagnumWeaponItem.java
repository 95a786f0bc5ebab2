/*
 * Implements a magazine-fed handgun whose magazine, reserve, reload countdown, last-shot tick,
 * upgrade flag and equip flag are all keys in each stack's tag, so every stack carries its own
 * state. Using the item only starts holding it, and each m_5929_ call on the side where f_46443_
 * is false then fires one arrow, starts a reload when the magazine is empty, or plays a dry click.
 * m_6883_ counts the reload down and calls finishReload, which moves rounds from reserve into the
 * magazine. The upgrade flag scales damage, velocity, spread and recoil, and changes the fire
 * sound, name and tooltip.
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

/**
 * startReload, m_5929_, m_6883_, m_7626_ and m_7373_ each call initializeIfNeeded before reading
 * the tag, so a stack that lacks its keys is filled the first time any of them sees it.
 */
public class MagnumWeaponItem extends Item implements IReloadable, ICustomWeapon, IPackAPunchable, IHeadshotWeapon {

	/**
	 * A fresh stack starts with 8 rounds loaded and 80 in reserve, and finishReload never loads
	 * more than MAX_AMMO.
	 */
	private static final int MAX_AMMO = 8;
	private static final int MAX_RESERVE = 80;
	/**
	 * Both values are in game ticks: shots need at least 7 ticks between them, and a reload lasts
	 * 35 ticks, or 17 with the speed perk because the halving uses integer division.
	 */
	private static final int COOLDOWN_TICKS = 7;
	private static final int RELOAD_TIME = 35;

	/**
	 * Upgraded body damage is additive, 0.6 + 4.0 = 4.6. The two headshot values are returned as
	 * they are, with no upgrade check in this class.
	 */
	private static final float WEAPON_DAMAGE = 0.6f;
	private static final float PAP_BONUS_DAMAGE = 4.0f;
	private static final float BASE_HEADSHOT_DAMAGE = 1.5f;
	private static final float PAP_HEADSHOT_BONUS = 2.5f;

	/**
	 * With the upgrade, velocity is 2.2 × 1.15 = 2.53 and spread is 0.8 × 0.6 = 0.48; pitch recoil
	 * is 1.2 × 0.7 = 0.84 and yaw recoil is 0.7 × 0.7 = 0.49.
	 */
	private static final float BASE_PROJECTILE_VELOCITY = 2.2f;
	private static final float PAP_PROJECTILE_VELOCITY_MULTIPLIER = 1.15f;
	private static final float BASE_PROJECTILE_SPREAD = 0.8f;
	private static final float PAP_PROJECTILE_SPREAD_MULTIPLIER = 0.6f;

	private static final float BASE_RECOIL_PITCH = 1.2f;
	private static final float BASE_RECOIL_YAW = 0.7f;
	private static final float PAP_RECOIL_MULTIPLIER = 0.7f;

	/**
	 * The sound entries are looked up once, when the class initialises, and not on each shot.
	 */
	private static final SoundEvent FIRE_SOUND = ZombieroolModSounds.MAGNUM_FIRE.get();
	private static final SoundEvent FIRE_SOUND_UPGRADED = ZombieroolModSounds.GUN_FIRE_UPGRADED.get();
	private static final SoundEvent RELOAD_SOUND = ZombieroolModSounds.MAGNUM_RELOADING.get();
	private static final SoundEvent DRY_FIRE_SOUND = ZombieroolModSounds.RIFLE_DRY.get();
	private static final SoundEvent WEAPON_IN_HAND_SOUND = ZombieroolModSounds.MAGNUM_READY.get();

	private static final String TAG_PAP = "PackAPunch";
	private static final String TAG_EQUIPPED_PREVIOUSLY = "EquippedPreviously";
	private static final String TAG_LAST_FIRE_TICK = "LastFireTick";

	/**
	 * Tuning for the area hit on a reload start: a box reaching 3 blocks from the player on each
	 * axis, 10% of a value read from each target plus up to 1.5 flat damage scaled by closeness,
	 * and an effect lasting 80 ticks at amplifier 4.
	 */
	public static class CherryColaEffects {
		public static final double RADIUS = 3.0;
		public static final float PERCENTAGE_DAMAGE = 0.1f;
		public static final float MAX_DISTANCE_DAMAGE = 1.5f;
		public static final int STUN_DURATION_TICKS = 80;
	}

	public MagnumWeaponItem() {
		super(new Item.Properties().m_41487_(1).m_41497_(Rarity.COMMON));
	}

	private static boolean isEnglishClient() {
		if (FMLEnvironment.dist != Dist.CLIENT) return false;
		if (Minecraft.m_91087_() == null) return false;
		return Minecraft.m_91087_().f_91066_.f_92075_.startsWith("en");
	}

	private static String getTranslatedMessage(String frenchMessage, String englishMessage) {
		return isEnglishClient() ? englishMessage : frenchMessage;
	}

	@Override public void applyPackAPunch(ItemStack stack) { stack.m_41784_().m_128379_(TAG_PAP, true); }
	@Override public boolean isPackAPunched(ItemStack stack) { return stack.m_41784_().m_128471_(TAG_PAP); }
	@Override public float getWeaponDamage(ItemStack stack) { return isPackAPunched(stack) ? WEAPON_DAMAGE + PAP_BONUS_DAMAGE : WEAPON_DAMAGE; }
	@Override public float getHeadshotBaseDamage(ItemStack stack) { return BASE_HEADSHOT_DAMAGE; }
	@Override public float getHeadshotPapBonusDamage(ItemStack stack) { return PAP_HEADSHOT_BONUS; }
	public float getProjectileVelocity(ItemStack stack) { return isPackAPunched(stack) ? BASE_PROJECTILE_VELOCITY * PAP_PROJECTILE_VELOCITY_MULTIPLIER : BASE_PROJECTILE_VELOCITY; }
	public float getProjectileSpread(ItemStack stack) { return isPackAPunched(stack) ? BASE_PROJECTILE_SPREAD * PAP_PROJECTILE_SPREAD_MULTIPLIER : BASE_PROJECTILE_SPREAD; }
	public float getRecoilPitch(ItemStack stack) { return isPackAPunched(stack) ? BASE_RECOIL_PITCH * PAP_RECOIL_MULTIPLIER : BASE_RECOIL_PITCH; }
	public float getRecoilYaw(ItemStack stack) { return isPackAPunched(stack) ? BASE_RECOIL_YAW * PAP_RECOIL_MULTIPLIER : BASE_RECOIL_YAW; }
	@Override public void tickReload(ItemStack stack, Player player, Level level) { }
	/**
	 * Attaches an empty tag when the stack has none, so the getters and setters below always work
	 * on a real tag.
	 */
	private CompoundTag getOrCreateTag(ItemStack stack) { if (!stack.m_41782_()) stack.m_41751_(new CompoundTag()); return stack.m_41783_(); }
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

	@Override public void initializeIfNeeded(ItemStack stack) {
		CompoundTag tag = stack.m_41784_();
		// A missing "Ammo" key marks a fresh stack. Such a stack gets a full magazine and full
		// reserve, and keeps an upgrade flag set before, as a stack that already has ammo does.
		if (!tag.m_128441_("Ammo")) { setAmmo(stack, MAX_AMMO); setReserve(stack, MAX_RESERVE); setReloadTimer(stack, 0); if (!tag.m_128441_(TAG_PAP)) tag.m_128379_(TAG_PAP, false); }
		if (!tag.m_128441_(TAG_EQUIPPED_PREVIOUSLY)) tag.m_128379_(TAG_EQUIPPED_PREVIOUSLY, false);
		if (!tag.m_128441_(TAG_LAST_FIRE_TICK)) tag.m_128356_(TAG_LAST_FIRE_TICK, 0L);
	}

	@Override
	public void startReload(ItemStack stack, Player player) {
		initializeIfNeeded(stack);
		// A reload already counting down, a full magazine or an empty reserve each leave the stack
		// untouched, so repeated calls during a reload do nothing.
		if (getReloadTimer(stack) != 0 || getAmmo(stack) >= MAX_AMMO || getReserve(stack) <= 0) return;
		int reloadTime = RELOAD_TIME;
		float pitch = 1.0F;

		if (player.m_21023_(ZombieroolModMobEffects.PERKS_EFFECT_SPEED_COLA.get())) {
			// Integer halving: 35 / 2 gives 17 ticks, and the reload sound plays at pitch 1.6.
			reloadTime /= 2;
			pitch = 1.6F;
		}
		// Only when f_46443_ is false does the countdown start, the sound play and the area hit
		// happen; otherwise the method computes the time and pitch and does nothing with them.
		if (!player.m_9236_().f_46443_) {
			setReloadTimer(stack, reloadTime);
			player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), RELOAD_SOUND, SoundSource.PLAYERS, 1.0F, pitch);

			if (player.m_21023_(ZombieroolModMobEffects.PERKS_EFFECT_CHERRY.get())) {
				double radius = CherryColaEffects.RADIUS;
				float percentageDamage = CherryColaEffects.PERCENTAGE_DAMAGE;
				float maxDistanceDamage = CherryColaEffects.MAX_DISTANCE_DAMAGE;
				int stunDurationTicks = CherryColaEffects.STUN_DURATION_TICKS;

				// The box is a cube, so a target near a corner can be about 5.2 blocks away (3 ×
				// √3). There distanceFactor clamps to 0 and only the percentage part applies.
				AABB boundingBox = new AABB(
					player.m_20185_() - radius, player.m_20186_() - radius, player.m_20189_() - radius,
					player.m_20185_() + radius, player.m_20186_() + radius, player.m_20189_() + radius
				);

				// Leaves out the reloading player, every other player, tamed tamables and any
				// entity for which m_6084_ is false.
				List<LivingEntity> entities = player.m_9236_().m_6443_(LivingEntity.class, boundingBox, entity ->
					entity != player && entity.m_6084_() && !(entity instanceof Player) &&
					!(entity instanceof TamableAnimal tamable && tamable.m_21824_())
				);

				// Only monsters, untamed tamables and wild animals are hit and slowed
				for (LivingEntity target : entities) {
					if (target instanceof Monster || (target instanceof TamableAnimal) && !((TamableAnimal) target).m_21824_() ||
						target instanceof Animal && !(target instanceof TamableAnimal)) {
						// Example: a target whose m_21233_ gives 20, standing 1.5 blocks away,
						// takes 20 × 0.1 = 2 plus 1.5 × (1 − 1.5 / 3) = 0.75, so 2.75 damage.
						float damage = target.m_21233_() * percentageDamage;
						double distance = player.m_20270_(target);
						float distanceFactor = (float)(1.0 - (distance / radius));
						if (distanceFactor < 0.0F) distanceFactor = 0.0F;
						float flatDamageBonus = maxDistanceDamage * distanceFactor;
						damage += flatDamageBonus;
						target.m_6469_(player.m_9236_().m_269111_().m_269075_(player), damage);
						target.m_7292_(new MobEffectInstance(MobEffects.f_19597_, stunDurationTicks, 4));
					}
				}
			}

			if (player instanceof ServerPlayer serverPlayer) {
				// The slot is the off hand only when the off-hand stack is this same object (a
				// reference compare); otherwise the copy is sent for the main hand, so the client
				// sees the new timer.
				EquipmentSlot slot = serverPlayer.m_21120_(InteractionHand.OFF_HAND) == stack ? EquipmentSlot.OFFHAND : EquipmentSlot.MAINHAND;
				serverPlayer.f_8906_.m_9829_(new ClientboundSetEquipmentPacket(serverPlayer.m_19879_(), List.of(Pair.of(slot, stack.m_41777_()))));
			}
		}
	}

	/**
	 * Leftover rounds go back into the pool before refilling. With 3 loaded and 10 in reserve the
	 * pool is 13, so the magazine gets 8 and 5 stay in reserve. With 3 and 2 the pool is 5, so the
	 * magazine gets 5 and the reserve drops to 0.
	 */
	private void finishReload(ItemStack stack, Player player, Level level) {
		if (level.f_46443_ || !(player instanceof ServerPlayer serverPlayer)) return;
		int leftover = getAmmo(stack);
		int reserve = getReserve(stack) + leftover;
		int newAmmo = Math.min(MAX_AMMO, reserve);
		reserve -= newAmmo;
		setAmmo(stack, newAmmo);
		setReserve(stack, reserve);
		// This copy is always sent for the main-hand slot, whichever hand holds the stack.
		serverPlayer.f_8906_.m_9829_(new ClientboundSetEquipmentPacket(
			serverPlayer.m_19879_(), List.of(Pair.of(EquipmentSlot.MAINHAND, stack.m_41777_()))));
		level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), WEAPON_IN_HAND_SOUND, SoundSource.PLAYERS, 1.0F, 1.0F);
	}

	private SoundEvent getFireSound(ItemStack stack) { return isPackAPunched(stack) ? FIRE_SOUND_UPGRADED : FIRE_SOUND; }

	/**
	 * While a reload timer is running the use animation is NONE; otherwise it is BOW.
	 */
	@Override public UseAnim m_6164_(ItemStack stack) { return getReloadTimer(stack) > 0 ? UseAnim.NONE : UseAnim.BOW; }
	@Override public int m_8105_(ItemStack stack) { return 72000; }

	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
		// No shot is fired here; this only starts the hand's use, and m_5929_ does the firing.
		player.m_6672_(hand);
		return InteractionResultHolder.m_19096_(player.m_21120_(hand));
	}

	@Override
	public void m_5929_(Level level, LivingEntity entity, ItemStack stack, int count) {
		if (!(entity instanceof Player player) || level.f_46443_) return;
		initializeIfNeeded(stack);
		if (getReloadTimer(stack) > 0) return;

		long lastFireTick = getLastFireTick(stack);
		long currentTick = level.m_46467_();

		// Example: after a shot at tick 100, calls at ticks 101 to 106 return and tick 107 may
		// fire. A fresh stack stores 0, so the first shot is blocked only while the game time is
		// below 7.
		if (currentTick - lastFireTick < COOLDOWN_TICKS) return;

		// An empty magazine with rounds in reserve reloads instead of firing. No tick is recorded,
		// so a shot can follow as soon as the reload ends.
		if (getAmmo(stack) == 0 && getReserve(stack) > 0) {
			startReload(stack, player);
			return;
		}
		if (getAmmo(stack) == 0 && getReserve(stack) == 0) {
			level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), DRY_FIRE_SOUND, SoundSource.PLAYERS, 0.7F,
					1.0F);
			// Recording the tick limits dry clicks to one per 7 ticks while use is held.
			setLastFireTick(stack, currentTick);
			return;
		}

		if (getAmmo(stack) > 0) {
			Vec3 start = player.m_20299_(1.0F);
			Vec3 dir = player.m_20252_(1.0F);
			float projectileVelocity = getProjectileVelocity(stack);
			float projectileSpread = getProjectileSpread(stack);
			float recoilPitch = getRecoilPitch(stack);
			float recoilYaw = getRecoilYaw(stack);
			Arrow arrow = new Arrow(level, player);
			arrow.m_5602_(player);
			// The arrow carries the persistent-data keys shooterUUID, zombierool:invisible and
			// zombierool:small, cannot be picked up, and gets 0 passed to m_36781_.
			arrow.getPersistentData().m_128362_("shooterUUID", player.m_20148_());
			arrow.m_6034_(start.f_82479_, start.f_82480_, start.f_82481_);
			arrow.m_20225_(true);
			arrow.m_20242_(true);
			arrow.f_36705_ = AbstractArrow.Pickup.DISALLOWED;
			arrow.getPersistentData().m_128379_("zombierool:invisible", true);
			arrow.getPersistentData().m_128379_("zombierool:small", true);
			arrow.m_6842_(true);
			arrow.m_36781_(0.0);
			// Velocity and spread come from the upgrade state, so an upgraded shot is faster and
			// tighter.
			arrow.m_6686_(dir.f_82479_, dir.f_82480_, dir.f_82481_, projectileVelocity, projectileSpread);
			level.m_7967_(arrow);

			if (player instanceof ServerPlayer serverPlayer) {
				// The yaw kick takes a random sign on each shot while the pitch kick stays fixed,
				// and the packet goes only to the shooter.
				float actualYawRecoil = (player.m_217043_().m_188499_() ? 1 : -1) * recoilYaw;

				NetworkHandler.INSTANCE.send(PacketDistributor.PLAYER.with(() -> serverPlayer),
						new RecoilPacket(recoilPitch, actualYawRecoil));
			}

			level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), getFireSound(stack), SoundSource.PLAYERS, 0.7F,
					1.0F);
			// Ammo is taken only after the arrow is spawned, and only in this branch, so
			// auto-reload never starts the cooldown.
			setAmmo(stack, getAmmo(stack) - 1);
			setLastFireTick(stack, currentTick);
		}
	}

	@Override
	public void m_6883_(ItemStack stack, Level level, Entity entity, int slot, boolean selected) {
		if (!(entity instanceof Player player)) return;
		initializeIfNeeded(stack);
		int timer = getReloadTimer(stack);

		// When f_46443_ is true, the method only starts the cherry animation, on a tick where the
		// timer equals the full reload time. It uses the same halving as startReload and then
		// returns, so the timer is never counted down on this side.
		if (level.f_46443_) {
			int expectedReloadTime = RELOAD_TIME;
			if (player.m_21023_(ZombieroolModMobEffects.PERKS_EFFECT_SPEED_COLA.get())) expectedReloadTime /= 2;
			if (timer == expectedReloadTime && player.m_21023_(ZombieroolModMobEffects.PERKS_EFFECT_CHERRY.get()))
				CherryReloadAnimationHandler.startCherryAnimation(null);
			return;
		}

		if (timer > 0) {
			// Deselecting the item, or holding a different main-hand stack, cancels the reload:
			// the timer drops to 0 with ammo and reserve unchanged, and the equip tracking below
			// is skipped for that tick.
			if (!selected || !player.m_21120_(InteractionHand.MAIN_HAND).equals(stack)) {
				setReloadTimer(stack, 0);
				return;
			}
			// Example: a 35-tick timer reaches 0 on its 35th decrement, and finishReload runs in
			// that same call.
			setReloadTimer(stack, --timer);
			if (timer <= 0) finishReload(stack, player, level);
		}

		CompoundTag tag = stack.m_41784_();
		// The flag makes the ready sound play once per selection: it is set on the first selected
		// tick and cleared once the item is deselected.
		boolean wasEquippedPreviously = tag.m_128471_(TAG_EQUIPPED_PREVIOUSLY);
		if (selected && !wasEquippedPreviously) {
			if (player.m_21120_(InteractionHand.MAIN_HAND).equals(stack)) {
				level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), WEAPON_IN_HAND_SOUND, SoundSource.PLAYERS, 1.0F,
						1.0F);
			}
			tag.m_128379_(TAG_EQUIPPED_PREVIOUSLY, true);
		} else if (!selected && wasEquippedPreviously) {
			tag.m_128379_(TAG_EQUIPPED_PREVIOUSLY, false);
		}
	}

	@Override
	public Component m_7626_(ItemStack stack) {
		initializeIfNeeded(stack);
		boolean upgraded = isPackAPunched(stack);
		// Both language choices are the same string, so the name depends only on the upgrade flag.
		String name = upgraded ? getTranslatedMessage("§dMisriah", "§dMisriah") : getTranslatedMessage("§2M6H2", "§2M6H2");
		return Component.m_237113_(name);
	}

	@Override
	public void m_7373_(ItemStack stack, Level level, List<Component> tips, TooltipFlag flag) {
		initializeIfNeeded(stack);
		boolean upgraded = isPackAPunched(stack);
		tips.add(Component.m_237113_(getTranslatedMessage("§ePistolet de poing puissant de la UNSC", "§ePowerful UNSC Handgun")));
		// Upgraded stacks get two extra lines, and the bonus is formatted to one decimal place, as
		// 4.0.
		if (upgraded) {
			tips.add(Component.m_237113_(getTranslatedMessage("§dAmélioré via Pack-a-Punch", "§dUpgraded via Pack-a-Punch")));
			tips.add(Component.m_237113_(getTranslatedMessage("§dBonus dégâts PaP : " + String.format("%.1f", PAP_BONUS_DAMAGE), "§dPaP Damage Bonus: " + String.format("%.1f", PAP_BONUS_DAMAGE))));
		}
	}

	@Override
	public boolean m_5812_(ItemStack stack) { return isPackAPunched(stack) || super.m_5812_(stack); }
}
