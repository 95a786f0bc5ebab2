/*
 * A handgun item whose state (magazine, reserve, reload countdown, last shot tick, upgrade flag
 * and equip flag) lives entirely in each ItemStack's tag, so every copy of the weapon keeps its
 * own counts. Holding use runs the per-tick handler on the server, which waits out reloads and a
 * 4-tick cooldown, then fires an invisible arrow, sends recoil to the shooter and takes one round.
 * When the magazine is empty and rounds remain in reserve, the handler calls startReload, which
 * sets the countdown and can trigger an area burst. The inventory tick counts that timer down and
 * refills through finishReload. Most entry points call initializeIfNeeded first so that the tag
 * keys exist before they are read.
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

/**
 * All tuning is in static constants and all mutable data is on the stack, so one item instance can
 * serve every player.
 */
public class USP45WeaponItem extends Item implements IReloadable, ICustomWeapon, IPackAPunchable, IHeadshotWeapon, IHandgunWeapon {

	/**
	 * A fresh stack holds 12 + 72 = 84 rounds. Times are in game ticks: at 20 ticks per second the
	 * reload takes 1.25 s, and 12 ticks with the speed perk (25 / 2 in integer division).
	 */
	private static final int MAX_AMMO = 12;
	private static final int MAX_RESERVE = 72;
	private static final int COOLDOWN_TICKS = 4;
	private static final int RELOAD_TIME = 25;

	/**
	 * Upgraded body damage is 5 + 5 = 10, the same sum the tooltip prints. The headshot values are
	 * returned as they are, whatever the upgrade state.
	 */
	private static final float WEAPON_DAMAGE = 5.0f;
	private static final float PAP_BONUS_DAMAGE = 5.0f;
	private static final float BASE_HEADSHOT_DAMAGE = 2.0f;
	private static final float PAP_HEADSHOT_BONUS = 2.5f;

	/**
	 * With the upgrade, velocity becomes 2.5 × 1.15 = 2.875 and spread 0.8 × 0.6 = 0.48. Both
	 * recoil axes are scaled by 0.7, giving pitch 0.56 and yaw 0.28.
	 */
	private static final float BASE_PROJECTILE_VELOCITY = 2.5f;
	private static final float PAP_PROJECTILE_VELOCITY_MULTIPLIER = 1.15f;
	private static final float BASE_PROJECTILE_SPREAD = 0.8f;
	private static final float PAP_PROJECTILE_SPREAD_MULTIPLIER = 0.6f;

	private static final float BASE_RECOIL_PITCH = 0.8f;
	private static final float BASE_RECOIL_YAW = 0.4f;
	private static final float PAP_RECOIL_MULTIPLIER = 0.7f;

	/**
	 * These are looked up once, when the class is first initialised, so the sound entries must be
	 * resolvable by then.
	 */
	private static final SoundEvent FIRE_SOUND = ZombieroolModSounds.USP45_FIRE.get();
	private static final SoundEvent FIRE_SOUND_UPGRADED = ZombieroolModSounds.GUN_FIRE_UPGRADED.get();
	private static final SoundEvent RELOAD_SOUND = ZombieroolModSounds.USP45_RELOADING.get();
	private static final SoundEvent DRY_FIRE_SOUND = ZombieroolModSounds.RIFLE_DRY.get();
	private static final SoundEvent WEAPON_IN_HAND_SOUND = ZombieroolModSounds.WEAPON_IN_HAND.get();

	/**
	 * Ammo, Reserve and ReloadTimer are written as literals in their accessors instead of being
	 * kept here.
	 */
	private static final String TAG_PAP = "PackAPunch";
	private static final String TAG_EQUIPPED_PREVIOUSLY = "EquippedPreviously";
	private static final String TAG_LAST_FIRE_TICK = "LastFireTick";

	/**
	 * Tuning for the perk burst in startReload: a cube reaching 3 blocks out from the player, 10%
	 * of each target's max health plus up to 1.5 extra by closeness, and an 80-tick effect.
	 */
	public static class CherryColaEffects {
		public static final double RADIUS = 3.0;
		public static final float PERCENTAGE_DAMAGE = 0.10f;
		public static final float MAX_DISTANCE_DAMAGE = 1.5f;
		public static final int STUN_DURATION_TICKS = 80;
	}

	public USP45WeaponItem() {
		super(new Properties().m_41487_(1).m_41497_(Rarity.COMMON));
	}

	/**
	 * This returns false on a dedicated server or before the client instance exists, so text built
	 * there falls back to French. Otherwise it tests whether the client's language option starts
	 * with "en".
	 */
	private static boolean isEnglishClient() {
		if (FMLEnvironment.dist != Dist.CLIENT || Minecraft.m_91087_() == null) {
			return false;
		}
		return Minecraft.m_91087_().f_91066_.f_92075_.startsWith("en");
	}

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
		return WEAPON_DAMAGE + (isPackAPunched(stack) ? PAP_BONUS_DAMAGE : 0f);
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
		return BASE_PROJECTILE_VELOCITY * (isPackAPunched(stack) ? PAP_PROJECTILE_VELOCITY_MULTIPLIER : 1.0f);
	}

	public float getProjectileSpread(ItemStack stack) {
		return BASE_PROJECTILE_SPREAD * (isPackAPunched(stack) ? PAP_PROJECTILE_SPREAD_MULTIPLIER : 1.0f);
	}

	public float getRecoilPitch(ItemStack stack) {
		return BASE_RECOIL_PITCH * (isPackAPunched(stack) ? PAP_RECOIL_MULTIPLIER : 1.0f);
	}

	public float getRecoilYaw(ItemStack stack) {
		return BASE_RECOIL_YAW * (isPackAPunched(stack) ? PAP_RECOIL_MULTIPLIER : 1.0f);
	}

	@Override
	public void tickReload(ItemStack stack, Player player, Level level) {
	}

	/**
	 * A stack with no tag gets an empty one attached, so the accessors below never dereference
	 * null. Numbers read from absent keys come back as 0, which is why initializeIfNeeded tests
	 * for the presence of "Ammo" rather than its value.
	 */
	private CompoundTag getOrCreateTag(ItemStack stack) {
		if (!stack.m_41782_()) {
			stack.m_41751_(new CompoundTag());
		}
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
	 * The value is absolute level game time. The default of 0 lets the first shot pass the
	 * cooldown once game time is 4 or more.
	 */
	public long getLastFireTick(ItemStack stack) {
		return getOrCreateTag(stack).m_128454_(TAG_LAST_FIRE_TICK);
	}

	public void setLastFireTick(ItemStack stack, long tick) {
		getOrCreateTag(stack).m_128356_(TAG_LAST_FIRE_TICK, tick);
	}

	@Override
	public int getMaxAmmo() { return MAX_AMMO; }
	@Override
	public int getMaxReserve() { return MAX_RESERVE; }

	@Override
	public void initializeIfNeeded(ItemStack stack) {
		// A tag without "Ammo" keeps any keys written before the first initialisation, PackAPunch
		// included.
		CompoundTag tag = stack.m_41783_();
		// Only a stack lacking "Ammo" is seeded, with a full magazine, a full reserve and no
		// reload. After this block the tag is non-null for the lines below.
		if (tag == null || !tag.m_128441_("Ammo")) {
			getOrCreateTag(stack);
			setAmmo(stack, MAX_AMMO);
			setReserve(stack, MAX_RESERVE);
			setReloadTimer(stack, 0);
			tag = stack.m_41783_();
		}

		// Defaults are written only for missing keys, so an existing upgrade or last-fire tick is
		// kept.
		if (!tag.m_128441_(TAG_PAP)) tag.m_128379_(TAG_PAP, false);
		if (!tag.m_128441_(TAG_EQUIPPED_PREVIOUSLY)) tag.m_128379_(TAG_EQUIPPED_PREVIOUSLY, false);
		if (!tag.m_128441_(TAG_LAST_FIRE_TICK)) tag.m_128356_(TAG_LAST_FIRE_TICK, 0L);
	}

	@Override
	public void startReload(ItemStack stack, Player player) {
		initializeIfNeeded(stack);
		// A reload already in progress, a full magazine (12/12) or an empty reserve all make this
		// call do nothing.
		if (getReloadTimer(stack) == 0 && getAmmo(stack) < MAX_AMMO && getReserve(stack) > 0) {
			int reloadTime = RELOAD_TIME;
			float pitch = 1.0F;

			if (player.m_21023_(ZombieroolModMobEffects.PERKS_EFFECT_SPEED_COLA.get())) {
				// 25 / 2 gives 12 ticks, and the sound is played at a higher pitch to match.
				reloadTime /= 2;
				pitch = 1.6F;
			}

			// On the client the method stops after the guard: the timer, sound, burst and sync
			// happen only on the server.
			if (!player.m_9236_().f_46443_) {
				setReloadTimer(stack, reloadTime);
				player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), RELOAD_SOUND, SoundSource.PLAYERS, 1.0F, pitch);

				if (player.m_21023_(ZombieroolModMobEffects.PERKS_EFFECT_CHERRY.get())) {
					double radius = CherryColaEffects.RADIUS;
					float percentageDamage = CherryColaEffects.PERCENTAGE_DAMAGE;
					float maxDistanceDamage = CherryColaEffects.MAX_DISTANCE_DAMAGE;
					int stunDurationTicks = CherryColaEffects.STUN_DURATION_TICKS;

					AABB boundingBox = new AABB(player.m_20185_() - radius, player.m_20186_() - radius, player.m_20189_() - radius,
							player.m_20185_() + radius, player.m_20186_() + radius, player.m_20189_() + radius);

					// The filter excludes the player, dead entities, every other player and tamed
					// animals.
					List<LivingEntity> entities = player.m_9236_().m_6443_(LivingEntity.class, boundingBox,
							entity -> entity != player && entity.m_6084_() && !(entity instanceof Player) &&
									(!(entity instanceof TamableAnimal tamable) || !tamable.m_21824_()));

					for (LivingEntity target : entities) {
						if (target instanceof Monster || target instanceof TamableAnimal && !((TamableAnimal) target).m_21824_() || !(target instanceof TamableAnimal)) {
							// Example: a target with 20 max health at 1.5 blocks takes 20 × 0.1 =
							// 2, plus 1.5 × (1 − 1.5 / 3) = 0.75, for 2.75 in total. The cube's
							// corners reach about 5.2 blocks, so the factor is clamped to 0 beyond
							// 3.
							float damage = target.m_21233_() * percentageDamage;
							double distance = player.m_20270_(target);
							float distanceFactor = (float) (1.0 - (distance / radius));
							if (distanceFactor < 0.0f) distanceFactor = 0.0f;

							float flatDamageBonus = maxDistanceDamage * distanceFactor;
							damage += flatDamageBonus;

							// The damage source is tied to the player, and amplifier 4 on the
							// effect below is its fifth level.
							target.m_6469_(player.m_9236_().m_269111_().m_269075_(player), damage);
							target.m_7292_(new MobEffectInstance(MobEffects.f_19597_, stunDurationTicks, 4));
						}
					}
				}

				if (player instanceof ServerPlayer sp) {
					// Resends the held stack so the client sees the new reload timer straight
					// away.
					EquipmentSlot slot = sp.m_21120_(InteractionHand.OFF_HAND) == stack ? EquipmentSlot.OFFHAND : EquipmentSlot.MAINHAND;
					sp.f_8906_.m_9829_(new ClientboundSetEquipmentPacket(sp.m_19879_(), List.of(Pair.of(slot, stack.m_41777_()))));
				}
			}
		}
	}

	/**
	 * Leftover rounds are pooled back into the reserve before the magazine is refilled, so a
	 * partial reload loses nothing. Example: 5 loaded and 30 in reserve gives a pool of 35, then
	 * 12 loaded and 23 in reserve. A pool of 7 gives 7 loaded and 0 in reserve.
	 */
	private void finishReload(ItemStack stack, Player player, Level level) {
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
		// No use animation is shown while the reload timer is running.
		return getReloadTimer(stack) > 0 ? UseAnim.NONE : UseAnim.BOW;
	}

	@Override
	public int m_8105_(ItemStack stack) {
		// A use duration of 72000 keeps the item in use for as long as the button is held, so the
		// per-tick handler keeps being called.
		return 72000;
	}

	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
		// Starting use here is what routes held input into the per-tick firing handler below.
		player.m_6672_(hand);
		return InteractionResultHolder.m_19096_(player.m_21120_(hand));
	}

	@Override
	public void m_5929_(Level level, LivingEntity entity, ItemStack stack, int count) {
		if (!(entity instanceof Player player)) return;

		// All firing logic is server-side, and client calls return without effect.
		if (!level.f_46443_) {
			initializeIfNeeded(stack);
			if (getReloadTimer(stack) > 0) return;

			long lastFireTick = getLastFireTick(stack);
			long currentTick = level.m_46467_();

			// Example: after a shot at tick 100, the next is allowed at tick 104, which caps the
			// rate at 5 shots per second.
			if (currentTick - lastFireTick < COOLDOWN_TICKS) return;

			// An empty magazine starts a reload when reserve is left.
			if (getAmmo(stack) == 0 && getReserve(stack) > 0) {
				startReload(stack, player);
			} else if (getAmmo(stack) == 0 && getReserve(stack) == 0) {
				level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), DRY_FIRE_SOUND, SoundSource.PLAYERS, 0.7F, 1.0F);
				// Recording the tick here makes the dry click repeat at the same rate as the
				// cooldown, not every tick.
				setLastFireTick(stack, currentTick);
			} else if (getAmmo(stack) > 0) {
				Vec3 start = player.m_20299_(1.0F);
				Vec3 dir = player.m_20252_(1.0F);

				float projectileVelocity = getProjectileVelocity(stack);
				float projectileSpread = getProjectileSpread(stack);
				float recoilPitch = getRecoilPitch(stack);
				float recoilYaw = getRecoilYaw(stack);

				Arrow arrow = new Arrow(level, player);
				arrow.m_5602_(player);
				// The shooter's UUID and the zombierool:invisible and zombierool:small flags
				// travel in the arrow's persistent data. The arrow can't be picked up.
				arrow.getPersistentData().m_128362_("shooterUUID", player.m_20148_());

				arrow.m_6034_(start.f_82479_, start.f_82480_, start.f_82481_);
				arrow.m_20225_(true);
				arrow.m_20242_(true);
				arrow.f_36705_ = AbstractArrow.Pickup.DISALLOWED;

				arrow.getPersistentData().m_128379_("zombierool:invisible", true);
				arrow.getPersistentData().m_128379_("zombierool:small", true);
				arrow.m_6842_(true);
				arrow.m_36781_(0.0D);

				// Velocity and spread come from the upgrade state, so upgraded shots are faster
				// and tighter.
				arrow.m_6686_(dir.f_82479_, dir.f_82480_, dir.f_82481_, projectileVelocity, projectileSpread);
				level.m_7967_(arrow);

				if (player instanceof ServerPlayer serverPlayer) {
					// The horizontal kick takes a random side on each shot: ±0.4 normally and
					// ±0.28 when upgraded. Vertical recoil has a fixed sign.
					float actualYawRecoil = (player.m_217043_().m_188499_() ? 1 : -1) * recoilYaw;

					NetworkHandler.INSTANCE.send(PacketDistributor.PLAYER.with(() -> serverPlayer),
							new RecoilPacket(recoilPitch, actualYawRecoil));
				}

				level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), getFireSound(stack), SoundSource.PLAYERS, 0.7F, 1.0F);
				// A round is taken only after the arrow has spawned, and the cooldown restarts
				// from this tick.
				setAmmo(stack, getAmmo(stack) - 1);
				setLastFireTick(stack, currentTick);
			}
		}
	}

	@Override
	public void m_6883_(ItemStack stack, Level level, Entity entity, int slot, boolean selected) {
		if (!(entity instanceof Player player)) return;

		initializeIfNeeded(stack);
		int timer = getReloadTimer(stack);

		// The client only starts the perk animation while the synced timer still equals the full
		// reload length for the player's current effects, which is 25, or 12 with the speed perk.
		if (level.f_46443_) {
			int expectedReloadTime = RELOAD_TIME;
			if (player.m_21023_(ZombieroolModMobEffects.PERKS_EFFECT_SPEED_COLA.get())) expectedReloadTime /= 2;
			if (timer == expectedReloadTime && player.m_21023_(ZombieroolModMobEffects.PERKS_EFFECT_CHERRY.get())) {
				CherryReloadAnimationHandler.startCherryAnimation(null);
			}
		} else {
			if (timer > 0) {
				// Switching slots, or moving the stack out of the main hand, cancels the reload:
				// the timer resets to 0 without a refill, and the rest of the tick is skipped.
				boolean isHolding = selected && player.m_21120_(InteractionHand.MAIN_HAND).equals(stack);
				if (!isHolding) {
					setReloadTimer(stack, 0);
					return;
				} else {
					timer--;
					setReloadTimer(stack, timer);
					// The refill happens on the tick the countdown reaches zero, so a 25-tick
					// reload completes 25 inventory ticks after it starts.
					if (timer <= 0) finishReload(stack, player, level);
				}
			}

			CompoundTag tag = stack.m_41784_();
			boolean wasEquippedPreviously = tag.m_128471_(TAG_EQUIPPED_PREVIOUSLY);

			// The equip flag turns selection changes into a single sound when the weapon is drawn
			// into the main hand, and is cleared once it is deselected.
			if (selected && !wasEquippedPreviously) {
				if (player.m_21120_(InteractionHand.MAIN_HAND).equals(stack)) {
					level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), WEAPON_IN_HAND_SOUND, SoundSource.PLAYERS, 1.0F, 1.0F);
				}
				tag.m_128379_(TAG_EQUIPPED_PREVIOUSLY, true);
			} else if (!selected && wasEquippedPreviously) {
				tag.m_128379_(TAG_EQUIPPED_PREVIOUSLY, false);
			}
		}
	}

	@Override
	public Component m_7626_(ItemStack stack) {
		initializeIfNeeded(stack);
		boolean upgraded = isPackAPunched(stack);
		// The § codes colour the name: purple when upgraded, gray otherwise.
		String name = upgraded ? getTranslatedMessage("§5Le Poing de l'Ombre", "§5The Shadow's Fist") : getTranslatedMessage("§7USP45", "§7USP45");
		return Component.m_237113_(name);
	}

	@Override
	public void m_7373_(ItemStack stack, Level level, List<Component> tips, TooltipFlag flag) {
		initializeIfNeeded(stack);
		boolean upgraded = isPackAPunched(stack);

		tips.add(Component.m_237113_(getTranslatedMessage("§ePistolet tactique moderne, précis et fiable.", "§eModern tactical pistol, precise and reliable.")));

		if (upgraded) {
			tips.add(Component.m_237113_(getTranslatedMessage("§dAméliorée via Pack-a-Punch", "§dUpgraded via Pack-a-Punch")));
			tips.add(Component.m_237113_(getTranslatedMessage("§dDégâts PaP : " + String.format("%.1f", WEAPON_DAMAGE + PAP_BONUS_DAMAGE), "§dPaP Damage: " + String.format("%.1f", WEAPON_DAMAGE + PAP_BONUS_DAMAGE))));
			// The multiplier shown in this line is a fixed 5.0 and isn't derived from the headshot
			// constants.
			tips.add(Component.m_237113_(getTranslatedMessage("§dMultiplicateur Headshot PaP : x" + String.format("%.1f", 5.0f), "§dPaP Headshot Multiplier: x" + String.format("%.1f", 5.0f))));
		}
	}

	@Override
	public boolean m_5812_(ItemStack stack) {
		// An upgraded stack always returns true, and any other stack defers to the superclass.
		return isPackAPunched(stack) || super.m_5812_(stack);
	}
}
