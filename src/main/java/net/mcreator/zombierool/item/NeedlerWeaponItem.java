/*
 * A single-stack weapon item that fires homing needle arrows from a magazine, with a reserve, all
 * stored in the stack's NBT tag. Starting to use the item begins continuous use, and the use-tick
 * handler fires one arrow per server tick once the cooldown has passed. When the magazine is empty
 * it calls startReload, which sets a ReloadTimer on the server. The inventory tick then counts
 * that timer down and calls finishReload at zero, which moves rounds from the reserve into the
 * magazine. The Ammo, Reserve, ReloadTimer, LastFireTick, EquippedPreviously and PackAPunch tag
 * keys are the shared state, and the main handlers call initializeIfNeeded before they read it.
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
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.loading.FMLEnvironment;

public class NeedlerWeaponItem extends Item implements IReloadable, ICustomWeapon, IPackAPunchable, IHeadshotWeapon {

	/**
	 * Magazine size: the most rounds finishReload puts in the magazine.
	 */
	private static final int MAX_AMMO = 26;
	/**
	 * Reserve given to a stack when it is first initialized.
	 */
	private static final int MAX_RESERVE = 182;
	/**
	 * Minimum world-tick gap between shots; with 2, a shot can happen at most every other tick.
	 */
	private static final int COOLDOWN_TICKS = 2;
	/**
	 * Reload length in ticks; Speed Cola halves it by integer division, so 35 becomes 17.
	 */
	private static final int RELOAD_TIME = 35;

	/**
	 * Damage per needle; Pack-a-Punch adds PAP_BONUS_DAMAGE, so 2 becomes 4.
	 */
	private static final float WEAPON_DAMAGE = 2.0f;
	private static final float PAP_BONUS_DAMAGE = 2f;

	/**
	 * Both headshot values are zero, so the headshot getters return 0 whether or not the weapon is
	 * upgraded.
	 */
	private static final float BASE_HEADSHOT_DAMAGE = 0.0f;
	private static final float PAP_HEADSHOT_BONUS = 0.0f;

	/**
	 * Upgraded velocity is 0.8 * 1.2 = 0.96.
	 */
	private static final float BASE_PROJECTILE_VELOCITY = 0.8f;
	private static final float PAP_PROJECTILE_VELOCITY_MULTIPLIER = 1.2f;

	/**
	 * Upgraded spread is 1.0 * 0.7 = 0.7, so shots land tighter.
	 */
	private static final float BASE_PROJECTILE_SPREAD = 1.0f;
	private static final float PAP_PROJECTILE_SPREAD_MULTIPLIER = 0.7f;

	/**
	 * Upgraded recoil is 0.1 * 0.3 = 0.03 pitch and 0.05 * 0.3 = 0.015 yaw.
	 */
	private static final float BASE_RECOIL_PITCH = 0.1f;
	private static final float BASE_RECOIL_YAW = 0.05f;
	private static final float PAP_RECOIL_MULTIPLIER = 0.3f;

	/**
	 * Sound events are resolved once, when the class is initialized.
	 */
	private static final SoundEvent FIRE_SOUND = ZombieroolModSounds.NEEDLER_FIRE.get();
	private static final SoundEvent FIRE_SOUND_UPGRADED = ZombieroolModSounds.GUN_FIRE_UPGRADED.get();
	private static final SoundEvent RELOAD_SOUND = ZombieroolModSounds.NEEDLER_RELOADING.get();
	private static final SoundEvent DRY_FIRE_SOUND = ZombieroolModSounds.RIFLE_DRY.get();
	private static final SoundEvent WEAPON_IN_HAND_SOUND = ZombieroolModSounds.WEAPON_IN_HAND.get();

	private static final String TAG_PAP = "PackAPunch";
	private static final String TAG_EQUIPPED_PREVIOUSLY = "EquippedPreviously";
	private static final String TAG_LAST_FIRE_TICK = "LastFireTick";

	/**
	 * Flags written to each fired arrow's persistent data to mark it as a needle and as homing.
	 */
	private static final String TAG_NEEDLER_PROJECTILE = "zombierool:needler_projectile";
	private static final String TAG_NEEDLER_HOMING = "zombierool:needler_homing";

	/**
	 * Constants for the Cherry perk burst in startReload: the box half-size, the share of the
	 * target's max health dealt, the flat bonus scaled by closeness, and the slowness duration.
	 */
	public static class CherryColaEffects {
		public static final double RADIUS = 3.0;
		public static final float PERCENTAGE_DAMAGE = 0.10f;
		public static final float MAX_DISTANCE_DAMAGE = 1.5f;
		public static final int STUN_DURATION_TICKS = 80;
	}

	public NeedlerWeaponItem() {
		// Stacks are limited to one item, because all ammo state lives in the single stack's tag.
		super(new Item.Properties().m_41487_(1).m_41497_(Rarity.EPIC));
	}

	/**
	 * Returns true only on a physical client whose language code starts with "en"; on a dedicated
	 * server it returns false, so the French text is chosen there.
	 */
	private static boolean isEnglishClient() {
		if (FMLEnvironment.dist != Dist.CLIENT)
			return false;
		return Minecraft.m_91087_() != null && Minecraft.m_91087_().f_91066_.f_92075_ != null
				&& Minecraft.m_91087_().f_91066_.f_92075_.startsWith("en");
	}

	private static String getTranslatedMessage(String frenchMessage, String englishMessage) {
		return isEnglishClient() ? englishMessage : frenchMessage;
	}

	@Override
	public void applyPackAPunch(ItemStack stack) {
		// Writes the flag through a getter that creates the tag if it is missing, so this works on
		// a fresh stack.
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

	/**
	 * Example: an upgraded stack gives 0.96, and a plain stack gives 0.8.
	 */
	public float getProjectileVelocity(ItemStack stack) {
		return isPackAPunched(stack) ? BASE_PROJECTILE_VELOCITY * PAP_PROJECTILE_VELOCITY_MULTIPLIER
				: BASE_PROJECTILE_VELOCITY;
	}

	public float getProjectileSpread(ItemStack stack) {
		return isPackAPunched(stack) ? BASE_PROJECTILE_SPREAD * PAP_PROJECTILE_SPREAD_MULTIPLIER
				: BASE_PROJECTILE_SPREAD;
	}

	public float getRecoilPitch(ItemStack stack) {
		float recoil = BASE_RECOIL_PITCH;
		if (isPackAPunched(stack))
			recoil *= PAP_RECOIL_MULTIPLIER;
		return recoil;
	}

	public float getRecoilYaw(ItemStack stack) {
		float recoil = BASE_RECOIL_YAW;
		if (isPackAPunched(stack))
			recoil *= PAP_RECOIL_MULTIPLIER;
		return recoil;
	}

	@Override
	public void tickReload(ItemStack itemstack, Player player, Level world) {
	}

	/**
	 * Creates an empty tag only when the stack has none, so the setters always have a compound to
	 * write into.
	 */
	private CompoundTag getOrCreateTag(ItemStack stack) {
		if (!stack.m_41782_()) {
			stack.m_41751_(new CompoundTag());
		}
		return stack.m_41783_();
	}

	@Override
	public int getAmmo(ItemStack stack) {
		// A missing key reads as 0, so an uninitialized stack looks empty.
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
		CompoundTag tag = stack.m_41783_();
		// A stack without an Ammo key keeps every key it already held, PackAPunch included, and
		// the magazine and reserve are filled to their maximums.
		if (tag == null || !tag.m_128441_("Ammo")) {
			getOrCreateTag(stack);
			setAmmo(stack, getMaxAmmo());
			setReserve(stack, getMaxReserve());
			setReloadTimer(stack, 0);
			tag = stack.m_41783_();
		}
		// These keys are checked on their own, so a stack that already had Ammo still gets its
		// defaults.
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

		// A reload begins only when none is running, the magazine is below 26 and the reserve is
		// above zero; otherwise the call does nothing and plays no sound.
		if (getReloadTimer(stack) == 0 && getAmmo(stack) < getMaxAmmo() && getReserve(stack) > 0) {
			int reloadTime = RELOAD_TIME;
			float reloadPitch = 1.0f;

			if (player.m_21023_(ZombieroolModMobEffects.PERKS_EFFECT_SPEED_COLA.get())) {
				reloadTime /= 2;
				reloadPitch = 1.6f;
			}

			// The timer is set only on the server; the client sees it through the equipment packet
			// sent below.
			if (!player.m_9236_().f_46443_) {
				setReloadTimer(stack, reloadTime);

				System.out.println("DEBUG: Attempting to play reload sound for " + player.m_7755_().getString()
						+ " at pitch " + reloadPitch);
				player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), RELOAD_SOUND,
						SoundSource.PLAYERS, 1.0F, reloadPitch);

				// Cherry perk: damage and slow nearby hostile entities when reloading
				if (player.m_21023_(ZombieroolModMobEffects.PERKS_EFFECT_CHERRY.get())) {
					double radius = CherryColaEffects.RADIUS;
					float percentageDamage = CherryColaEffects.PERCENTAGE_DAMAGE;
					float maxDistanceDamage = CherryColaEffects.MAX_DISTANCE_DAMAGE;
					int stunDurationTicks = CherryColaEffects.STUN_DURATION_TICKS;

					AABB boundingBox = new AABB(player.m_20185_() - radius, player.m_20186_() - radius,
							player.m_20189_() - radius, player.m_20185_() + radius, player.m_20186_() + radius,
							player.m_20189_() + radius);

					// Skips the player, dead entities, every other player and tamed animals, so
					// allies never take the burst.
					List<LivingEntity> entities = player.m_9236_().m_6443_(LivingEntity.class, boundingBox, entity -> {
						if (entity == player || !entity.m_6084_() || entity instanceof Player) {
							return false;
						}
						if (entity instanceof TamableAnimal tamable && tamable.m_21824_()) {
							return false;
						}
						return true;
					});

					for (LivingEntity target : entities) {
						boolean shouldEffect = target instanceof Monster
								|| (target instanceof TamableAnimal tamable && !tamable.m_21824_())
								|| !(target instanceof TamableAnimal);

						if (shouldEffect) {
							// Example: a target with 20 max health takes 2.0; at distance 1.5 the
							// factor is 0.5, adding 0.75 for 2.75 total. Corners of the box lie
							// farther than 3 blocks away, where the factor clamps to 0 and only
							// the percentage part applies.
							float damage = target.m_21233_() * percentageDamage;
							double distance = player.m_20270_(target);
							float distanceFactor = (float) (1.0 - (distance / radius));
							if (distanceFactor < 0)
								distanceFactor = 0;

							float flatDamageBonus = maxDistanceDamage * distanceFactor;
							damage += flatDamageBonus;

							// The damage is credited as a player attack, so the target treats the
							// reloading player as its attacker.
							target.m_6469_(player.m_9236_().m_269111_().m_269075_(player), damage);
							// Slowness at amplifier 4 (level V) for 80 ticks.
							target.m_7292_(new MobEffectInstance(MobEffects.f_19597_, stunDurationTicks, 4));
						}
					}
				}

				if (player instanceof ServerPlayer serverPlayer) {
					// The slot is chosen by comparing identity with the offhand stack, and a copy
					// is sent so the client sees the new timer.
					EquipmentSlot slot = serverPlayer.m_21120_(InteractionHand.OFF_HAND) == stack ? EquipmentSlot.OFFHAND : EquipmentSlot.MAINHAND;
					serverPlayer.f_8906_.m_9829_(new ClientboundSetEquipmentPacket(serverPlayer.m_19879_(),
							List.of(Pair.of(slot, stack.m_41777_()))));
				}
			}
		}
	}

	/**
	 * Pools the magazine and reserve, then refills up to the maximum. Example: ammo 5 and reserve
	 * 30 give a pool of 35, which becomes 26 ammo and 9 reserve; ammo 0 and reserve 10 become 10
	 * and 0.
	 */
	private void finishReload(ItemStack stack, Player player, Level level) {
		if (!level.f_46443_ && player instanceof ServerPlayer serverPlayer) {
			int currentAmmo = getAmmo(stack);

			int currentReserve = getReserve(stack) + currentAmmo;

			int newAmmo = Math.min(getMaxAmmo(), currentReserve);
			currentReserve -= newAmmo;

			setAmmo(stack, newAmmo);
			setReserve(stack, currentReserve);

			// The main-hand slot is always sent here; the inventory tick only reaches this method
			// while the stack is in the main hand.
			serverPlayer.f_8906_.m_9829_(new ClientboundSetEquipmentPacket(serverPlayer.m_19879_(),
					List.of(Pair.of(EquipmentSlot.MAINHAND, stack.m_41777_()))));
		}
	}

	private SoundEvent getFireSound(ItemStack stack) {
		return isPackAPunched(stack) ? FIRE_SOUND_UPGRADED : FIRE_SOUND;
	}

	@Override
	public UseAnim m_6164_(ItemStack stack) {
		// The bow pose is dropped while a reload is counting down.
		return getReloadTimer(stack) > 0 ? UseAnim.NONE : UseAnim.BOW;
	}

	@Override
	public int m_8105_(ItemStack stack) {
		// A very long use duration keeps the item in use until the player releases the button, so
		// holding it gives automatic fire.
		return 72000;
	}

	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level world, Player entity, InteractionHand hand) {
		// Only starts use; the shots themselves are fired by the use-tick handler.
		entity.m_6672_(hand);
		return InteractionResultHolder.m_19096_(entity.m_21120_(hand));
	}

	@Override
	public void m_5929_(Level world, LivingEntity entity, ItemStack stack, int timeLeft) {
		// Fires on the server only, and only for players.
		if (!(entity instanceof Player player) || world.f_46443_)
			return;

		initializeIfNeeded(stack);

		if (getReloadTimer(stack) > 0) {
			return;
		}

		long lastFireTick = getLastFireTick(stack);
		long currentWorldTick = world.m_46467_();
		// Example: the last shot at tick 100 blocks firing at tick 101 and allows it at tick 102.
		// The default LastFireTick of 0 lets the first shot through.
		if (currentWorldTick - lastFireTick < COOLDOWN_TICKS) {
			return;
		}

		// An empty magazine with reserve left starts a reload, and no shot is fired on this tick.
		if (getAmmo(stack) == 0 && getReserve(stack) > 0) {
			startReload(stack, player);
			return;
		}

		if (getAmmo(stack) == 0 && getReserve(stack) == 0) {
			world.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), DRY_FIRE_SOUND,
					SoundSource.PLAYERS, 0.7f, 1.0f);
			// The dry-fire click also records the tick, so it repeats no faster than the shot
			// cooldown.
			setLastFireTick(stack, currentWorldTick);
			return;
		}

		if (getAmmo(stack) > 0) {
			Vec3 start = player.m_20299_(1.0F);
			Vec3 dir = player.m_20252_(1.0F);

			float shootVelo = getProjectileVelocity(stack);
			float spread = getProjectileSpread(stack);
			float recoilPitch = getRecoilPitch(stack);
			float recoilYaw = getRecoilYaw(stack);

			// The arrow starts at the eye and carries the shooter's UUID. It is silent, ignores
			// gravity and cannot be picked up.
			Arrow proj = new Arrow(world, player);
			proj.m_5602_(player);
			proj.getPersistentData().m_128362_("shooterUUID", player.m_20148_());
			proj.m_6034_(start.f_82479_, start.f_82480_, start.f_82481_);
			proj.m_20225_(true);
			proj.m_20242_(true);
			proj.f_36705_ = AbstractArrow.Pickup.DISALLOWED;

			proj.getPersistentData().m_128379_(TAG_NEEDLER_PROJECTILE, true);
			proj.getPersistentData().m_128379_(TAG_NEEDLER_HOMING, true);
			proj.getPersistentData().m_128379_("zombierool:small", true);

			// The arrow's base damage is set to zero; getWeaponDamage is not written onto the
			// arrow here.
			proj.m_36781_(0);
			proj.m_6686_(dir.f_82479_, dir.f_82480_, dir.f_82481_, shootVelo, spread);

			world.m_7967_(proj);

			if (player instanceof ServerPlayer serverPlayer) {
				// The yaw kick gets a random sign each shot, while the pitch kick always has the
				// same sign.
				float actualYawRecoil = (player.m_217043_().m_188499_() ? 1 : -1) * recoilYaw;
				NetworkHandler.INSTANCE.send(PacketDistributor.PLAYER.with(() -> serverPlayer),
						new RecoilPacket(recoilPitch, actualYawRecoil));
			}

			world.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), getFireSound(stack),
					SoundSource.PLAYERS, 0.7F, 1.0f);

			// Ammo is spent only after the arrow has spawned and the sound has played.
			setAmmo(stack, getAmmo(stack) - 1);
			setLastFireTick(stack, currentWorldTick);
		}
	}

	@Override
	public void m_6883_(ItemStack stack, Level world, Entity entity, int slot, boolean selected) {
		if (!(entity instanceof Player player))
			return;

		initializeIfNeeded(stack);

		int timer = getReloadTimer(stack);
		// On the client the timer only mirrors the value from the server's packet. Matching it
		// against the full reload length catches the first tick of a reload, which starts the
		// Cherry animation. The early return keeps the countdown on the server only.
		if (world.f_46443_) {
			// Start the client-side Cherry animation on the first tick of a reload
			int expectedRegularReloadTime = RELOAD_TIME;
			if (player.m_21023_(ZombieroolModMobEffects.PERKS_EFFECT_SPEED_COLA.get())) {
				expectedRegularReloadTime /= 2;
			}

			if (timer == expectedRegularReloadTime && player.m_21023_(ZombieroolModMobEffects.PERKS_EFFECT_CHERRY.get())) {
				CherryReloadAnimationHandler.startCherryAnimation(null);
			}
			return;
		}

		if (timer > 0) {
			// Switching away from the stack, or holding it anywhere but the main hand, cancels the
			// reload without moving any rounds.
			if (!selected || !player.m_21120_(InteractionHand.MAIN_HAND).equals(stack)) {
				setReloadTimer(stack, 0);
				System.out.println("DEBUG: Reload interrupted for " + stack.m_41611_().getString()
						+ " (not selected or wrong item). Timer reset to 0.");
				return;
			}

			// Counts down once per server tick; a 35-tick reload finishes on the 35th tick after
			// startReload.
			timer--;
			setReloadTimer(stack, timer);

			if (timer <= 0) {
				finishReload(stack, player, world);
				System.out.println("DEBUG: Reload finished for " + stack.m_41611_().getString() + ".");
			}
		}

		CompoundTag tag = stack.m_41784_();
		boolean wasEquippedPreviously = tag.m_128471_(TAG_EQUIPPED_PREVIOUSLY);

		// EquippedPreviously detects the change to selected: it is set on the first selected tick
		// and cleared when deselected, so the draw sound plays once per selection.
		if (selected && !wasEquippedPreviously) {
			if (player.m_21120_(InteractionHand.MAIN_HAND).equals(stack)) {
				world.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), WEAPON_IN_HAND_SOUND,
						SoundSource.PLAYERS, 1.0F, 1.0F);
				System.out.println("DEBUG: Playing WEAPON_IN_HAND_SOUND for " + stack.m_41611_().getString());
			}
			tag.m_128379_(TAG_EQUIPPED_PREVIOUSLY, true);
		} else if (!selected && wasEquippedPreviously) {
			tag.m_128379_(TAG_EQUIPPED_PREVIOUSLY, false);
			System.out.println(
					"DEBUG: " + stack.m_41611_().getString() + " unequipped. Resetting TAG_EQUIPPED_PREVIOUSLY.");
		}
	}

	@Override
	public Component m_7626_(ItemStack stack) {
		initializeIfNeeded(stack);
		boolean upgraded = isPackAPunched(stack);

		// The § codes color the name, and the upgraded stack gets a different name.
		String frenchName = upgraded ? "§dTempête de Cristal" : "§2Needler";
		String englishName = upgraded ? "§dCrystal Storm" : "§2Needler";
		String name = getTranslatedMessage(frenchName, englishName);
		return Component.m_237113_(name);
	}

	@Override
	public void m_7373_(ItemStack stack, Level world, List<Component> tooltip, TooltipFlag flag) {
		initializeIfNeeded(stack);
		boolean upgraded = isPackAPunched(stack);

		tooltip.add(Component.m_237113_(getTranslatedMessage(
				"§eLance-aiguilles Covenant à tête chercheuse",
				"§eCovenant homing needle launcher")));

		tooltip.add(Component.m_237113_(getTranslatedMessage(
				"§eLes aiguilles s'attachent et provoquent une §cSupercombine§e explosive !",
				"§eNeedles attach and cause an explosive §cSupercombine§e!")));

		if (upgraded) {
			tooltip.add(Component.m_237113_(getTranslatedMessage(
					"§dAméliorée via Pack-a-Punch",
					"§dUpgraded via Pack-a-Punch")));
			tooltip.add(Component.m_237113_(getTranslatedMessage(
					"§dAugmente les dégâts par aiguille et la vitesse du projectile.",
					"§dIncreases damage per needle and projectile speed.")));
		}
	}

	@Override
	public boolean m_5812_(ItemStack stack) {
		// Upgraded stacks always show the enchantment glint.
		return isPackAPunched(stack) || super.m_5812_(stack);
	}
}
