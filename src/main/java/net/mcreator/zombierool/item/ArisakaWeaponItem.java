/*
 * A bolt-action rifle item that keeps its magazine, reserve, reload timer, bolt timer, upgrade
 * flag and equip flag in the stack's NBT tag. Releasing use on the server fires an invisible
 * arrow, sends recoil to the shooter, spends a round and starts the bolt timer, or starts a reload
 * once the magazine is empty. The per-tick method counts both timers down on the server, cancels
 * them when the stack is not the selected main-hand item, and calls finishReload when the reload
 * timer reaches zero. The reload methods push the stack to the client in equipment packets, and
 * the client branch of the tick reads the synced timer to start the Cherry animation. The upgrade
 * flag changes damage, velocity, spread, recoil, sound, name, tooltip and glint.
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

public class ArisakaWeaponItem extends Item implements IReloadable, ICustomWeapon, IPackAPunchable, IHeadshotWeapon {
	private static final int MAX_AMMO = 5;
	private static final int MAX_RESERVE = 35;
	/**
	 * Ticks the player must wait after a shot before the next one, counted down in m_6883_.
	 */
	private static final int BOLT_CYCLE_TIME = 40;
	/**
	 * Reload length in ticks; Speed Cola halves it to 15 both in startReload and in the client
	 * animation check.
	 */
	private static final int RELOAD_TIME = 30;
	private static final float WEAPON_DAMAGE = 5.5F;
	/**
	 * Added, not multiplied: upgraded damage is 5.5 + 3.0 = 8.5.
	 */
	private static final float PAP_BONUS_DAMAGE = 3.0F;
	private static final float BASE_HEADSHOT_DAMAGE = 5.7F;
	private static final float PAP_HEADSHOT_BONUS = 1.9F;
	/**
	 * Upgraded velocity is 4.8 * 1.1 = 5.28, spread is 0.015 * 0.55 = 0.00825.
	 */
	private static final float BASE_PROJECTILE_VELOCITY = 4.8F;
	private static final float PAP_PROJECTILE_VELOCITY_MULTIPLIER = 1.1F;
	private static final float BASE_PROJECTILE_SPREAD = 0.015F;
	private static final float PAP_PROJECTILE_SPREAD_MULTIPLIER = 0.55F;
	/**
	 * Upgraded recoil scales both axes by 0.45, giving pitch 1.17 and yaw 0.495.
	 */
	private static final float BASE_RECOIL_PITCH = 2.6F;
	private static final float BASE_RECOIL_YAW = 1.1F;
	private static final float PAP_RECOIL_MULTIPLIER = 0.45F;
	/**
	 * These are resolved once, when the class is initialized, so the sound registry entries must
	 * already exist at that point.
	 */
	private static final SoundEvent FIRE_SOUND = ZombieroolModSounds.ARISAKA_FIRE.get();
	private static final SoundEvent FIRE_SOUND_UPGRADED = ZombieroolModSounds.GUN_FIRE_UPGRADED.get();
	private static final SoundEvent RELOAD_SOUND = ZombieroolModSounds.ARISAKA_RELOADING.get();
	private static final SoundEvent DRY_FIRE_SOUND = ZombieroolModSounds.RIFLE_DRY.get();
	private static final SoundEvent WEAPON_IN_HAND_SOUND = ZombieroolModSounds.WEAPON_IN_HAND.get();

	/**
	 * Keys for the timing and equip state; Ammo, Reserve and ReloadTimer use literal keys in their
	 * accessors.
	 */
	private static final String TAG_PAP = "PackAPunch";
	private static final String TAG_EQUIPPED_PREVIOUSLY = "EquippedPreviously";
	private static final String TAG_LAST_FIRE_TICK = "LastFireTick";
	private static final String TAG_BOLT_CYCLE_TIMER = "BoltCycleTimer";

	/**
	 * Tuning for the Cherry perk's reload burst: a 3-block box, 10% of each target's max health,
	 * up to 1.5 extra damage at point blank, and an 80-tick slow.
	 */
	public static class CherryColaEffects {
		public static final double RADIUS = 3.0;
		public static final float PERCENTAGE_DAMAGE = 0.10f;
		public static final float MAX_DISTANCE_DAMAGE = 1.5f;
		public static final int STUN_DURATION_TICKS = 80;
	}

	public ArisakaWeaponItem() {
		super(new Item.Properties().m_41487_(1).m_41497_(Rarity.COMMON));
	}

	/**
	 * Returns false on a dedicated server or before the client instance exists, so text built
	 * there uses the French variant.
	 */
	private static boolean isEnglishClient() {
		if (FMLEnvironment.dist != Dist.CLIENT || Minecraft.m_91087_() == null)
			return false;
		// Matches any English language code by its "en" prefix.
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
		// A stack that never had the key reads as false, so new stacks count as not upgraded.
		return stack.m_41784_().m_128471_(TAG_PAP);
	}

	@Override
	public float getWeaponDamage(ItemStack stack) {
		return isPackAPunched(stack) ? WEAPON_DAMAGE + PAP_BONUS_DAMAGE : WEAPON_DAMAGE;
	}

	@Override
	public float getHeadshotBaseDamage(ItemStack stack) {
		// Headshot base is the same for both states; the upgrade bonus is reported separately
		// through the next method.
		return BASE_HEADSHOT_DAMAGE;
	}

	@Override
	public float getHeadshotPapBonusDamage(ItemStack stack) {
		return PAP_HEADSHOT_BONUS;
	}

	public float getProjectileVelocity(ItemStack stack) {
		return isPackAPunched(stack) ? BASE_PROJECTILE_VELOCITY * PAP_PROJECTILE_VELOCITY_MULTIPLIER
				: BASE_PROJECTILE_VELOCITY;
	}

	public float getProjectileSpread(ItemStack stack) {
		return isPackAPunched(stack) ? BASE_PROJECTILE_SPREAD * PAP_PROJECTILE_SPREAD_MULTIPLIER
				: BASE_PROJECTILE_SPREAD;
	}

	public float getRecoilPitch(ItemStack stack) {
		return isPackAPunched(stack) ? BASE_RECOIL_PITCH * PAP_RECOIL_MULTIPLIER : BASE_RECOIL_PITCH;
	}

	public float getRecoilYaw(ItemStack stack) {
		return isPackAPunched(stack) ? BASE_RECOIL_YAW * PAP_RECOIL_MULTIPLIER : BASE_RECOIL_YAW;
	}

	/**
	 * Reload progress is driven by m_6883_ instead, so this hook does nothing.
	 */
	@Override
	public void tickReload(ItemStack stack, Player player, Level level) {
	}

	private CompoundTag getOrCreateTag(ItemStack stack) {
		if (!stack.m_41782_()) {
			stack.m_41751_(new CompoundTag());
		}
		return stack.m_41783_();
	}

	@Override
	public int getAmmo(ItemStack stack) {
		// A missing key reads as 0, so an uninitialized stack looks empty until initializeIfNeeded
		// runs.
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

	public int getBoltCycleTimer(ItemStack stack) {
		return getOrCreateTag(stack).m_128451_(TAG_BOLT_CYCLE_TIMER);
	}

	public void setBoltCycleTimer(ItemStack stack, int timer) {
		getOrCreateTag(stack).m_128405_(TAG_BOLT_CYCLE_TIMER, timer);
	}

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
		// A stack with no tag or no Ammo key gets the full magazine and reserve; any keys it already
		// held, PackAPunch included, are kept.
		CompoundTag tag = stack.m_41783_();
		if (tag == null || !tag.m_128441_("Ammo")) {
			getOrCreateTag(stack);
			setAmmo(stack, MAX_AMMO);
			setReserve(stack, MAX_RESERVE);
			setReloadTimer(stack, 0);
			setBoltCycleTimer(stack, 0);
			tag = stack.m_41783_();
		}
		// tag is non-null here: either it already existed or the branch above created it and
		// re-read it.
		if (!tag.m_128441_(TAG_PAP))
			tag.m_128379_(TAG_PAP, false);
		if (!tag.m_128441_(TAG_EQUIPPED_PREVIOUSLY))
			tag.m_128379_(TAG_EQUIPPED_PREVIOUSLY, false);
		if (!tag.m_128441_(TAG_LAST_FIRE_TICK))
			tag.m_128356_(TAG_LAST_FIRE_TICK, 0L);
		if (!tag.m_128441_(TAG_BOLT_CYCLE_TIMER))
			tag.m_128405_(TAG_BOLT_CYCLE_TIMER, 0);
	}

	@Override
	public void startReload(ItemStack stack, Player player) {
		initializeIfNeeded(stack);
		// Does nothing while a reload is running, when the magazine is already full, or when the
		// reserve has nothing to give.
		if (getReloadTimer(stack) != 0 || getAmmo(stack) >= MAX_AMMO || getReserve(stack) <= 0) {
			return;
		}

		int reloadTime = RELOAD_TIME;
		float pitchToPlay = 1.0f;

		// With Speed Cola the 30-tick reload becomes 15 ticks and the sound plays at pitch 1.6.
		if (player.m_21023_(ZombieroolModMobEffects.PERKS_EFFECT_SPEED_COLA.get())) {
			reloadTime /= 2;
			pitchToPlay = 1.6f;
		}

		// Only the server sets the timer, plays sound and applies the Cherry burst; the client
		// learns of the reload from the packet sent below.
		if (!player.m_9236_().f_46443_) {
			setReloadTimer(stack, reloadTime);
			setBoltCycleTimer(stack, 0);

			player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), RELOAD_SOUND,
					SoundSource.PLAYERS, 1, pitchToPlay);

			// Cherry perk: damage and slow hostile entities around the player on reload
			if (player.m_21023_(ZombieroolModMobEffects.PERKS_EFFECT_CHERRY.get())) {
				double radius = CherryColaEffects.RADIUS;
				float percentageDamage = CherryColaEffects.PERCENTAGE_DAMAGE;
				float maxDistanceDamage = CherryColaEffects.MAX_DISTANCE_DAMAGE;
				int stunDurationTicks = CherryColaEffects.STUN_DURATION_TICKS;

				AABB boundingBox = new AABB(player.m_20185_() - radius, player.m_20186_() - radius,
						player.m_20189_() - radius, player.m_20185_() + radius, player.m_20186_() + radius,
						player.m_20189_() + radius);

				// Skips the reloading player, dead entities, every other player and tamed animals.
				java.util.List<LivingEntity> entities = player.m_9236_().m_6443_(LivingEntity.class, boundingBox,
						entity -> entity != player && entity.m_6084_() && !(entity instanceof Player)
								&& (!(entity instanceof TamableAnimal tamable) || !tamable.m_21824_()));

				for (LivingEntity target : entities) {
					if (target instanceof Monster
							|| (target instanceof TamableAnimal tamable && !tamable.m_21824_())
							|| !(target instanceof TamableAnimal)) {

						// Example: a target with 20 max health takes 2.0; at 1.5 blocks the factor
						// is 1 - 1.5/3 = 0.5, adding 0.75 for 2.75 total.
						float damage = target.m_21233_() * percentageDamage;

						double distance = player.m_20270_(target);
						float distanceFactor = (float) (1.0 - (distance / radius));
						// The box corners reach about 5.2 blocks from the player, so the factor is
						// clamped to keep distant targets from getting negative bonus.
						if (distanceFactor < 0.0f)
							distanceFactor = 0.0f;

						float flatDamageBonus = maxDistanceDamage * distanceFactor;
						damage += flatDamageBonus;

						target.m_6469_(player.m_9236_().m_269111_().m_269075_(player), damage);

						// Slowness at amplifier 4 (level V) for 80 ticks, which is four seconds.
						target.m_7292_(new MobEffectInstance(MobEffects.f_19597_, stunDurationTicks, 4));
					}
				}
			}

			// Pushes the updated held stack to this player's own client, which reads the
			// reload timer in m_6883_ for the animation check.
			if (player instanceof ServerPlayer sp) {
				// The slot is picked by reference comparison with the off-hand item, so the packet
				// updates whichever hand holds this exact stack.
				EquipmentSlot slot = sp.m_21120_(InteractionHand.OFF_HAND) == stack ? EquipmentSlot.OFFHAND : EquipmentSlot.MAINHAND;
				sp.f_8906_.m_9829_(new net.minecraft.network.protocol.game.ClientboundSetEquipmentPacket(
						sp.m_19879_(), java.util.List.of(Pair.of(slot, stack.m_41777_()))));
			}
		}
	}

	/**
	 * Refills from the combined pool: ammo 2 and reserve 35 give 37, so magazine 5 and reserve 32;
	 * ammo 0 and reserve 3 give magazine 3 and reserve 0.
	 */
	private void finishReload(ItemStack stack, Player player, Level level) {
		if (level.f_46443_) {
			return;
		}

		if (player instanceof ServerPlayer sp) {
			int currentAmmo = getAmmo(stack);
			int totalInventoryAmmo = getReserve(stack) + currentAmmo;

			int ammoInMagazine = Math.min(MAX_AMMO, totalInventoryAmmo);
			int ammoInReserve = totalInventoryAmmo - ammoInMagazine;

			setAmmo(stack, ammoInMagazine);
			setReserve(stack, ammoInReserve);

			// Unlike startReload, this sync always targets the main-hand slot, which the tick
			// method requires the stack to occupy.
			sp.f_8906_.m_9829_(new net.minecraft.network.protocol.game.ClientboundSetEquipmentPacket(
					sp.m_19879_(), java.util.List.of(Pair.of(EquipmentSlot.MAINHAND, stack.m_41777_()))));
		}
	}

	private SoundEvent getFireSound(ItemStack stack) {
		return isPackAPunched(stack) ? FIRE_SOUND_UPGRADED : FIRE_SOUND;
	}

	@Override
	public UseAnim m_6164_(ItemStack stack) {
		// Hides the bow-draw pose while reloading or cycling the bolt.
		return getReloadTimer(stack) > 0 || getBoltCycleTimer(stack) > 0 ? UseAnim.NONE : UseAnim.BOW;
	}

	@Override
	public int m_8105_(ItemStack stack) {
		// A long use duration keeps the item in use until the player lets go, which is when
		// m_5929_ fires the shot.
		return 72000;
	}

	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level world, Player entity, InteractionHand hand) {
		// Starting use does not fire; the shot happens on release.
		entity.m_6672_(hand);
		return InteractionResultHolder.m_19096_(entity.m_21120_(hand));
	}

	@Override
	public void m_5929_(Level level, LivingEntity livingEntity, ItemStack stack, int timeLeft) {
		// Runs only for players and only on the server; the checks below must stay in this order
		// so a running timer blocks both firing and auto-reload.
		if (!(livingEntity instanceof Player player)) {
			return;
		}
		if (level.f_46443_) {
			return;
		}

		initializeIfNeeded(stack);
		long currentTick = level.m_46467_();

		if (getReloadTimer(stack) > 0) return;
		if (getBoltCycleTimer(stack) > 0) return;

		// An empty magazine with reserve left turns the trigger pull into a reload rather than a
		// shot.
		if (getAmmo(stack) == 0 && getReserve(stack) > 0) {
			startReload(stack, player);
			return;
		}

		if (getAmmo(stack) == 0 && getReserve(stack) == 0) {
			level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), DRY_FIRE_SOUND,
					SoundSource.PLAYERS, 0.7f, 1);
			return;
		}

		if (getAmmo(stack) > 0) {
			Vec3 start = player.m_20299_(1.0F);
			Vec3 dir = player.m_20252_(1.0F);

			float projectileVelocity = getProjectileVelocity(stack);
			float projectileSpread = getProjectileSpread(stack);
			float recoilPitch = getRecoilPitch(stack);
			float recoilYaw = getRecoilYaw(stack);

			// The arrow carries the shot: it has no gravity, makes no sound, cannot be picked up,
			// is hidden, and has base damage 0, while the shooter UUID and the zombierool flags
			// are stored in its persistent data for other handlers to read.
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

			// Launches along the look vector with the upgrade-dependent speed and spread as
			// inaccuracy.
			arrow.m_6686_(dir.f_82479_, dir.f_82480_, dir.f_82481_, projectileVelocity, projectileSpread);

			level.m_7967_(arrow);

			if (player instanceof ServerPlayer serverPlayer) {
				// Yaw recoil kicks left or right at random with equal chance; pitch always keeps
				// its sign.
				float actualYawRecoil = (player.m_217043_().m_188499_() ? 1 : -1) * recoilYaw;

				NetworkHandler.INSTANCE.send(PacketDistributor.PLAYER.with(() -> serverPlayer),
						new RecoilPacket(recoilPitch, actualYawRecoil));
			}

			level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), getFireSound(stack),
					SoundSource.PLAYERS, 0.7f, 1);

			setAmmo(stack, getAmmo(stack) - 1);
			setLastFireTick(stack, currentTick);

			// The bolt timer is skipped after the last round, so the next release goes straight to
			// the auto-reload branch.
			if (getAmmo(stack) > 0) {
				setBoltCycleTimer(stack, BOLT_CYCLE_TIME);
			}
		}
	}

	@Override
	public void m_6883_(ItemStack stack, Level level, Entity entity, int itemSlot, boolean isSelected) {
		if (!(entity instanceof Player player)) {
			return;
		}

		initializeIfNeeded(stack);

		int reloadTimer = getReloadTimer(stack);
		int boltCycleTimer = getBoltCycleTimer(stack);

		if (level.f_46443_) {
			int expectedReloadTimeForCherry = RELOAD_TIME;
			if (player.m_21023_(ZombieroolModMobEffects.PERKS_EFFECT_SPEED_COLA.get())) {
				expectedReloadTimeForCherry /= 2;
			}

			// Fires when the client copy of the timer equals the reload start value, which is what
			// startReload syncs when a reload begins.
			if (reloadTimer == expectedReloadTimeForCherry
					&& player.m_21023_(ZombieroolModMobEffects.PERKS_EFFECT_CHERRY.get())) {
				CherryReloadAnimationHandler.startCherryAnimation(null);
			}
			return;
		}

		if (reloadTimer > 0) {
			// Switching away or moving the stack cancels the reload without moving any rounds,
			// leaving ammo and reserve unchanged.
			if (!isSelected || !player.m_21120_(InteractionHand.MAIN_HAND).equals(stack)) {
				setReloadTimer(stack, 0);
				return;
			}

			reloadTimer--;
			setReloadTimer(stack, reloadTimer);

			// The refill happens on the tick the timer reaches 0, 30 ticks (or 15) after the
			// reload began.
			if (reloadTimer <= 0) {
				finishReload(stack, player, level);
			}
		}

		if (boltCycleTimer > 0) {
			// The bolt timer was read before the reload branch; cancelling here also returns
			// early, skipping the equip-sound logic for that tick.
			if (!isSelected || !player.m_21120_(InteractionHand.MAIN_HAND).equals(stack)) {
				setBoltCycleTimer(stack, 0);
				return;
			}

			boltCycleTimer--;
			setBoltCycleTimer(stack, boltCycleTimer);
		}

		// Edge-detects selection per stack: the draw sound plays once when the slot becomes
		// selected while in the main hand, and the flag resets when deselected so the next
		// selection plays it again.
		CompoundTag tag = stack.m_41784_();
		boolean wasEquippedPreviously = tag.m_128471_(TAG_EQUIPPED_PREVIOUSLY);

		if (isSelected && !wasEquippedPreviously) {
			if (player.m_21120_(InteractionHand.MAIN_HAND).equals(stack)) {
				level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
						WEAPON_IN_HAND_SOUND, SoundSource.PLAYERS, 1.0f, 1.0f);
			}
			tag.m_128379_(TAG_EQUIPPED_PREVIOUSLY, true);
		} else if (!isSelected && wasEquippedPreviously) {
			tag.m_128379_(TAG_EQUIPPED_PREVIOUSLY, false);
		}
	}

	@Override
	public Component m_7626_(ItemStack itemstack) {
		initializeIfNeeded(itemstack);
		boolean upgraded = isPackAPunched(itemstack);
		// The upgraded stack gets its own name; the base name is the same in both languages.
		String name = upgraded ? getTranslatedMessage("§eLe Souffle du Dragon", "§eThe Dragon's Breath")
				: getTranslatedMessage("§7Arisaka", "§7Arisaka");
		return Component.m_237113_(name);
	}

	@Override
	public void m_7373_(ItemStack itemstack, Level world, List<Component> list, TooltipFlag flag) {
		initializeIfNeeded(itemstack);
		boolean upgraded = isPackAPunched(itemstack);

		list.add(Component.m_237113_(getTranslatedMessage("§eFusil de précision japonais, fiable et précis.",
				"§eReliable and precise Japanese sniper rifle.")));

		if (upgraded) {
			list.add(Component.m_237113_(getTranslatedMessage("§dAméliorée via Pack-a-Punch", "§dUpgraded via Pack-a-Punch")));
			list.add(Component.m_237113_(getTranslatedMessage("§dDégâts PaP : " + String.format("%.1f", getWeaponDamage(itemstack)),
					"§dPaP Damage: " + String.format("%.1f", getWeaponDamage(itemstack)))));
			// The multiplier shown is a fixed literal and is not computed from the headshot fields
			// above.
			list.add(Component.m_237113_(
					getTranslatedMessage("§dMultiplicateur Headshot PaP : x" + String.format("%.1f", 10.83F),
							"§dPaP Headshot Multiplier: x" + String.format("%.1f", 10.83F))));
		}
	}

	@Override
	public boolean m_5812_(ItemStack itemstack) {
		// Upgraded stacks always render with the enchantment glint.
		return isPackAPunched(itemstack) || super.m_5812_(itemstack);
	}
}
