/*
 * Implements a bolt-action rifle item whose magazine, reserve, reload timer and bolt timer all
 * live in the stack's NBT, so the stack is the only state shared between server and client. The
 * per-tick use handler fires an invisible arrow, sends recoil, takes one round and arms a 45-tick
 * bolt timer, or starts a reload when the magazine is empty. The inventory tick counts both timers
 * down on the server and cancels them when the rifle leaves the selected main hand. When the
 * reload timer reaches zero, rounds move from reserve into the magazine. Pack-a-Punch is a boolean
 * tag that the damage, velocity, spread and recoil getters check to pick upgraded values.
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
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.PacketDistributor;

/**
 * The implemented interfaces expose ammo, reload, damage and upgrade state to other code, and all
 * of it is read back from the stack tag rather than kept in fields.
 */
public class MosinNagantWeaponItem extends Item implements IReloadable, ICustomWeapon, IPackAPunchable, IHeadshotWeapon {

	/**
	 * A fresh stack starts full, with 5 in the magazine and 30 in reserve.
	 */
	private static final int MAX_AMMO = 5;
	private static final int MAX_RESERVE = 30;
	/**
	 * Both timers are in ticks. A reload takes 30 ticks, or 15 under Speed Cola.
	 */
	private static final int BOLT_CYCLE_TIME = 45;

	private static final int RELOAD_TIME = 30;

	/**
	 * The upgrade adds its bonus rather than multiplying, so 9 becomes 21.
	 */
	private static final float WEAPON_DAMAGE = 9.0f;
	private static final float PAP_BONUS_DAMAGE = 12.0f;
	private static final float BASE_HEADSHOT_DAMAGE = 4.5f;
	private static final float PAP_HEADSHOT_BONUS = 1.8f;

	/**
	 * Upgraded velocity is 4.5 × 1.1 = 4.95, and upgraded spread is 0.02 × 0.6 = 0.012.
	 */
	private static final float BASE_PROJECTILE_VELOCITY = 4.5f;
	private static final float PAP_PROJECTILE_VELOCITY_MULTIPLIER = 1.1f;

	private static final float BASE_PROJECTILE_SPREAD = 0.02f;
	private static final float PAP_PROJECTILE_SPREAD_MULTIPLIER = 0.6f;

	/**
	 * The upgrade halves both recoil kicks: pitch goes from 2.8 to 1.4 and yaw from 1.2 to 0.6.
	 */
	private static final float BASE_RECOIL_PITCH = 2.8f;
	private static final float BASE_RECOIL_YAW = 1.2f;
	private static final float PAP_RECOIL_MULTIPLIER = 0.5f;

	private static final SoundEvent FIRE_SOUND = ZombieroolModSounds.MOSIN_FIRE.get();
	private static final SoundEvent FIRE_SOUND_UPGRADED = ZombieroolModSounds.GUN_FIRE_UPGRADED.get();
	private static final SoundEvent RELOAD_SOUND = ZombieroolModSounds.MOSIN_RELOADING.get();
	private static final SoundEvent DRY_FIRE_SOUND = ZombieroolModSounds.RIFLE_DRY.get();
	private static final SoundEvent WEAPON_IN_HAND_SOUND = ZombieroolModSounds.WEAPON_IN_HAND.get();

	/**
	 * The ammo, reserve and reload-timer keys are not listed here; their accessors write them as
	 * literals.
	 */
	private static final String TAG_PAP = "PackAPunch";
	private static final String TAG_EQUIPPED_PREVIOUSLY = "EquippedPreviously";
	private static final String TAG_LAST_FIRE_TICK = "LastFireTick";
	private static final String TAG_BOLT_CYCLE_TIMER = "BoltCycleTimer";

	/**
	 * Tuning for the shockwave that startReload applies when the player has the Cherry perk.
	 */
	public static class CherryColaEffects {
		public static final double RADIUS = 3.0;
		public static final float PERCENTAGE_DAMAGE = 0.10f;
		public static final float MAX_DISTANCE_DAMAGE = 1.5f;
		public static final int STUN_DURATION_TICKS = 80;
	}

	public MosinNagantWeaponItem() {
		// Stack size is 1 because all magazine state is per-stack NBT, and merged items would
		// share one count.
		super(new Item.Properties().m_41487_(1).m_41497_(Rarity.COMMON));
	}

	private static boolean isEnglishClient() {
		// On a dedicated server or with no client instance this returns false, so text falls back to French.
		if (net.minecraftforge.fml.loading.FMLEnvironment.dist != net.minecraftforge.api.distmarker.Dist.CLIENT) return false;
		if (net.minecraft.client.Minecraft.m_91087_() == null) return false;
		return net.minecraft.client.Minecraft.m_91087_().f_91066_.f_92075_.startsWith("en");
	}

	/**
	 * Both language variants are built by the caller before this chooses between them.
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

	@Override
	public void tickReload(ItemStack stack, Player player, Level level) { }

	/**
	 * Makes sure a tag exists, so the getters below read 0 for an absent key instead of reading
	 * from a null tag.
	 */
	private CompoundTag getOrCreateTag(ItemStack s) {
		if (!s.m_41782_()) s.m_41751_(new CompoundTag());
		return s.m_41783_();
	}

	@Override
	public int getAmmo(ItemStack s) { return getOrCreateTag(s).m_128451_("Ammo"); }
	@Override
	public void setAmmo(ItemStack s, int a) { getOrCreateTag(s).m_128405_("Ammo", a); }
	@Override
	public int getReserve(ItemStack s) { return getOrCreateTag(s).m_128451_("Reserve"); }
	@Override
	public void setReserve(ItemStack s, int r) { getOrCreateTag(s).m_128405_("Reserve", r); }
	@Override
	public int getReloadTimer(ItemStack s) { return getOrCreateTag(s).m_128451_("ReloadTimer"); }
	@Override
	public void setReloadTimer(ItemStack s, int t) { getOrCreateTag(s).m_128405_("ReloadTimer", t); }

	public int getBoltCycleTimer(ItemStack s) { return getOrCreateTag(s).m_128451_(TAG_BOLT_CYCLE_TIMER); }
	public void setBoltCycleTimer(ItemStack s, int t) { getOrCreateTag(s).m_128405_(TAG_BOLT_CYCLE_TIMER, t); }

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

	/**
	 * Only a stack with no tag, or no Ammo key, is reset to full. The later lines fill in each
	 * other key only when it is missing, so an existing stack keeps its ammo and upgrade state.
	 */
	@Override
	public void initializeIfNeeded(ItemStack stack) {
		CompoundTag tag = stack.m_41783_();
		if (tag == null || !tag.m_128441_("Ammo")) {
			getOrCreateTag(stack);
			setAmmo(stack, MAX_AMMO);
			setReserve(stack, MAX_RESERVE);
			setReloadTimer(stack, 0);
			setBoltCycleTimer(stack, 0);
			// The tag is read again because it was null for a brand-new stack.
			tag = stack.m_41783_();
		}
		if (!tag.m_128441_(TAG_PAP)) tag.m_128379_(TAG_PAP, false);
		if (!tag.m_128441_(TAG_EQUIPPED_PREVIOUSLY)) tag.m_128379_(TAG_EQUIPPED_PREVIOUSLY, false);
		if (!tag.m_128441_(TAG_LAST_FIRE_TICK)) tag.m_128356_(TAG_LAST_FIRE_TICK, 0L);
		if (!tag.m_128441_(TAG_BOLT_CYCLE_TIMER)) tag.m_128405_(TAG_BOLT_CYCLE_TIMER, 0);
	}

	@Override
	public void startReload(ItemStack stack, Player player) {
		initializeIfNeeded(stack);
		// A reload starts only when none is running, the magazine is not full and reserve remains.
		// For example, 5/5 or a reserve of 0 does nothing.
		if (getReloadTimer(stack) == 0 && getAmmo(stack) < MAX_AMMO && getReserve(stack) > 0) {
			int reloadTime = RELOAD_TIME;
			float pitch = 1.0F;

			if (player.m_21023_(ZombieroolModMobEffects.PERKS_EFFECT_SPEED_COLA.get())) {
				reloadTime /= 2;
				pitch = 1.6F;
			}

			// The client computes the timing but never writes the timer; only the server changes
			// the state.
			if (!player.m_9236_().f_46443_) {
				setReloadTimer(stack, reloadTime);
				// Clearing the bolt timer means a reload started mid-cycle is not followed by the
				// rest of that wait.
				setBoltCycleTimer(stack, 0);

				player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
						RELOAD_SOUND, SoundSource.PLAYERS, 1.0F, pitch);

				if (player.m_21023_(ZombieroolModMobEffects.PERKS_EFFECT_CHERRY.get())) {
					double radius = CherryColaEffects.RADIUS;
					float percentageDamage = CherryColaEffects.PERCENTAGE_DAMAGE;
					float maxDistanceDamage = CherryColaEffects.MAX_DISTANCE_DAMAGE;
					int stunDurationTicks = CherryColaEffects.STUN_DURATION_TICKS;
					net.minecraft.world.phys.AABB boundingBox = new net.minecraft.world.phys.AABB(
							player.m_20185_() - radius,
							player.m_20186_() - radius,
							player.m_20189_() - radius,
							player.m_20185_() + radius,
							player.m_20186_() + radius,
							player.m_20189_() + radius
					);

					// Collects living entities in a 6-block cube around the player, skipping the
					// player, dead entities, other players and tamed animals.
					java.util.List<LivingEntity> entities = player.m_9236_().m_6443_(LivingEntity.class, boundingBox, entity ->
							entity != player && entity.m_6084_() &&
									!(entity instanceof Player) &&
									!(entity instanceof TamableAnimal tamable && tamable.m_21824_())
					);

					for (LivingEntity target : entities) {
						if (target instanceof Monster || target instanceof TamableAnimal || !(target instanceof TamableAnimal)) {
							// Damage is 10% of the target's max health plus up to 1.5 flat, scaled
							// by closeness. For 20 max health at 1.5 blocks away, that gives 2 +
							// 1.5 × 0.5 = 2.75.
							float damage = target.m_21233_() * percentageDamage;
							double distance = player.m_20270_(target);
							float distanceFactor = (float) (1.0 - distance / radius);
							// The cube's corners lie about 5.2 blocks away, beyond the 3-block
							// radius, so the factor is clamped to 0 there and only the percentage
							// part applies.
							if (distanceFactor < 0) distanceFactor = 0;
							float flatDamageBonus = maxDistanceDamage * distanceFactor;
							damage += flatDamageBonus;
							// The hit is attributed to the player. It is followed by an 80-tick
							// effect at amplifier 4.
							target.m_6469_(player.m_9236_().m_269111_().m_269075_(player), damage);
							target.m_7292_(new MobEffectInstance(MobEffects.f_19597_, stunDurationTicks, 4));
						}
					}
				}
				// Sends a copy of the stack to the player's own client, using the off-hand slot
				// only when the stack is the off-hand item. This lets the client's inventory tick
				// see the new reload timer.
				if (player instanceof ServerPlayer sp)
					sp.f_8906_.m_9829_(new ClientboundSetEquipmentPacket(sp.m_19879_(), List.of(Pair.of(sp.m_21120_(InteractionHand.OFF_HAND) == stack ? EquipmentSlot.OFFHAND : EquipmentSlot.MAINHAND, stack.m_41777_()))));
			}
		}
	}

	private void finishReload(ItemStack stack, Player player, Level level) {
		if (!level.f_46443_ && player instanceof ServerPlayer sp) {
			// Leftover rounds return to the pool before refilling. Ammo 2 with reserve 10 makes
			// 12, so 5 are loaded and 7 are left; ammo 0 with reserve 3 loads 3 and leaves 0.
			int leftover = getAmmo(stack);
			int reserve = getReserve(stack) + leftover;
			int newAmmo = Math.min(MAX_AMMO, reserve);
			reserve -= newAmmo;
			setAmmo(stack, newAmmo);
			setReserve(stack, reserve);
			// Syncs the refilled magazine and reserve to the client.
			sp.f_8906_.m_9829_(new ClientboundSetEquipmentPacket(sp.m_19879_(), List.of(Pair.of(EquipmentSlot.MAINHAND, stack.m_41777_()))));
		}
	}

	private SoundEvent getFireSound(ItemStack stack) {
		return isPackAPunched(stack) ? FIRE_SOUND_UPGRADED : FIRE_SOUND;
	}

	/**
	 * The bow pose is shown only when the rifle can fire; during a reload or bolt cycle there is
	 * no pose.
	 */
	@Override
	public UseAnim m_6164_(ItemStack s) {
		return (getReloadTimer(s) > 0 || getBoltCycleTimer(s) > 0) ? UseAnim.NONE : UseAnim.BOW;
	}

	/**
	 * The very long use time keeps the item in use while use is held. The fire rate is set by the
	 * bolt timer, not by releasing.
	 */
	@Override
	public int m_8105_(ItemStack s) { return 72000; }

	/**
	 * Starts using the item, so the per-tick use handler below keeps running while use is held.
	 */
	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
		player.m_6672_(hand);
		return InteractionResultHolder.m_19096_(player.m_21120_(hand));
	}

	@Override
	public void m_5929_(Level level, LivingEntity ent, ItemStack stack, int count) {
		// Only server-side players can fire.
		if (!(ent instanceof Player player) || level.f_46443_) return;
		initializeIfNeeded(stack);

		long currentTick = level.m_46467_();

		// The timers are checked first and block everything, so holding use through a bolt cycle
		// fires again on the first tick after it reaches 0.
		if (getReloadTimer(stack) > 0) return;
		if (getBoltCycleTimer(stack) > 0) return;

		// An empty magazine with reserve reloads instead of firing, and the next shot waits until
		// the reload has finished.
		if (getAmmo(stack) == 0 && getReserve(stack) > 0) {
			startReload(stack, player);
			return;
		}
		// With both counts at zero, the dry sound plays on every tick that use is held.
		if (getAmmo(stack) == 0 && getReserve(stack) == 0) {
			level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), DRY_FIRE_SOUND, SoundSource.PLAYERS, 0.7f, 1f);
			return;
		}

		if (getAmmo(stack) > 0) {
			Vec3 start = player.m_20299_(1.0f);
			Vec3 dir = player.m_20252_(1.0f);

			float projectileVelocity = getProjectileVelocity(stack);
			float projectileSpread = getProjectileSpread(stack);
			float recoilPitch = getRecoilPitch(stack);
			float recoilYaw = getRecoilYaw(stack);

			// The arrow is spawned at eye height. It is silent, has no gravity, cannot be picked
			// up and is hidden, and it carries the shooter's UUID and two flags in its persistent
			// data.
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

			// The arrow's base damage is zeroed, and nothing in this method applies
			// getWeaponDamage to the arrow.
			arrow.m_36781_(0.0);

			// Aims along the look vector, using the base or upgraded velocity and spread.
			arrow.m_6686_(dir.f_82479_, dir.f_82480_, dir.f_82481_, projectileVelocity, projectileSpread);
			level.m_7967_(arrow);

			if (player instanceof ServerPlayer serverPlayer) {
				// C'est ici que se fait le recul !
				// Pitch kick is fixed; yaw kick is randomly left or right.
				float actualYawRecoil = (player.m_217043_().m_188499_() ? 1 : -1) * recoilYaw;

				NetworkHandler.INSTANCE.send(PacketDistributor.PLAYER.with(() -> serverPlayer), new RecoilPacket(recoilPitch, actualYawRecoil));
			}

			level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), getFireSound(stack), SoundSource.PLAYERS, 0.7f, 1f);
			setAmmo(stack, getAmmo(stack) - 1);
			setLastFireTick(stack, currentTick);

			// Shots 1 to 4 each arm the 45-tick bolt timer. After shot 5 the magazine is empty, so
			// the next held tick starts a reload instead.
			if (getAmmo(stack) > 0) {
				setBoltCycleTimer(stack, BOLT_CYCLE_TIME);
			}
		}
	}

	/**
	 * Runs for the stack during a player's inventory tick; any other holder is ignored.
	 */
	@Override
	public void m_6883_(ItemStack stack, Level level, Entity ent, int slot, boolean sel) {
		if (!(ent instanceof Player p)) return;
		initializeIfNeeded(stack);

		int reloadTimer = getReloadTimer(stack);
		int boltCycleTimer = getBoltCycleTimer(stack);

		// The client only starts the Cherry animation, and only when its synced timer equals the
		// full reload length (30, or 15 with Speed Cola). It then returns without changing any
		// state.
		if (level.f_46443_) {
			int expectedReloadTimeForCherry = RELOAD_TIME;
			if (p.m_21023_(ZombieroolModMobEffects.PERKS_EFFECT_SPEED_COLA.get())) {
				expectedReloadTimeForCherry /= 2;
			}

			if (reloadTimer == expectedReloadTimeForCherry && p.m_21023_(ZombieroolModMobEffects.PERKS_EFFECT_CHERRY.get()))
				CherryReloadAnimationHandler.startCherryAnimation(null);
			return;
		}

		if (reloadTimer > 0) {
			// Leaving the selected main hand cancels the reload without moving any rounds. The
			// early return also skips the equip-flag update for that tick.
			if (!sel || !p.m_21120_(InteractionHand.MAIN_HAND).equals(stack)) {
				setReloadTimer(stack, 0);
				return;
			}
			reloadTimer--;
			setReloadTimer(stack, reloadTimer);
			// finishReload runs on the tick the countdown reaches 0.
			if (reloadTimer <= 0) finishReload(stack, p, level);
		}

		if (boltCycleTimer > 0) {
			// Switching away also clears the bolt timer, so the rest of the wait is skipped.
			if (!sel || !p.m_21120_(InteractionHand.MAIN_HAND).equals(stack)) {
				setBoltCycleTimer(stack, 0);
				return;
			}
			boltCycleTimer--;
			setBoltCycleTimer(stack, boltCycleTimer);
		}

		CompoundTag tag = stack.m_41784_();
		boolean wasEquippedPreviously = tag.m_128471_(TAG_EQUIPPED_PREVIOUSLY);

		// The equip sound plays once per selection: the flag is set while selected and cleared
		// when not, so selecting the rifle again replays it.
		if (sel && !wasEquippedPreviously) {
			if (p.m_21120_(InteractionHand.MAIN_HAND).equals(stack))
				level.m_6263_(null, p.m_20185_(), p.m_20186_(), p.m_20189_(), WEAPON_IN_HAND_SOUND, SoundSource.PLAYERS, 1.0F, 1.0F);
			tag.m_128379_(TAG_EQUIPPED_PREVIOUSLY, true);
		} else if (!sel && wasEquippedPreviously) {
			tag.m_128379_(TAG_EQUIPPED_PREVIOUSLY, false);
		}
	}

	@Override
	public Component m_7626_(ItemStack stack) {
		initializeIfNeeded(stack);
		boolean upgraded = isPackAPunched(stack);
		// Only the upgraded name differs by language; the base name is the same in both.
		String name = upgraded
				? getTranslatedMessage("\u00a76Le Vieux Fid\u00e8le", "\u00a76The Old Reliable")
				: getTranslatedMessage("\u00a77Mosin Nagant", "\u00a77Mosin Nagant");
		return Component.m_237113_(name);
	}

	@Override
	public void m_7373_(ItemStack stack, Level level, List<Component> tips, TooltipFlag flag) {
		initializeIfNeeded(stack);
		boolean upgraded = isPackAPunched(stack);

		tips.add(Component.m_237113_(getTranslatedMessage("\u00a7eFusil de pr\u00e9cision \u00e0 verrou robuste.", "\u00a7eRobust bolt-action sniper rifle.")));
		if (upgraded) {
			tips.add(Component.m_237113_(getTranslatedMessage("\u00a7dAm\u00e9lior\u00e9e via Pack-a-Punch", "\u00a7dUpgraded via Pack-a-Punch")));
			tips.add(Component.m_237113_(getTranslatedMessage("\u00a7dD\u00e9g\u00e2ts PaP : " + String.format("%.1f", getWeaponDamage(stack)), "\u00a7dPaP Damage: " + String.format("%.1f", getWeaponDamage(stack)))));
			// The multiplier shown is base headshot times the PaP bonus: 4.5 × 1.8 = 8.1.
			tips.add(Component.m_237113_(getTranslatedMessage("\u00a7dMultiplicateur Headshot PaP : x" + String.format("%.1f", getHeadshotBaseDamage(stack) * getHeadshotPapBonusDamage(stack)), "\u00a7dPaP Headshot Multiplier: x" + String.format("%.1f", getHeadshotBaseDamage(stack) * getHeadshotPapBonusDamage(stack)))));
		}
	}

	/**
	 * Upgraded stacks return true whatever the base class returns.
	 */
	@Override
	public boolean m_5812_(ItemStack stack) {
		return isPackAPunched(stack) || super.m_5812_(stack);
	}
}
