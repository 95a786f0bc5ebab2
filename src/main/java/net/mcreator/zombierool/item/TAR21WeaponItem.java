/*
 * Implements an automatic rifle item whose state lives entirely in the item stack's tag. That
 * state is the magazine, reserve, reload countdown, upgrade flag, equip flag and last-shot tick,
 * so every method reads and writes that shared tag rather than instance fields. initializeIfNeeded
 * fills in any missing keys before most logic runs. On the server, m_5929_ checks the reload
 * countdown and a three-tick cooldown, then starts a reload, plays a dry click, or spawns a hidden
 * arrow and sends a recoil packet. startReload sets the countdown, and m_6883_ decrements it each
 * server tick, calling finishReload at zero to move rounds from reserve into the magazine.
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
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.loading.FMLEnvironment;

public class TAR21WeaponItem extends Item implements IReloadable, ICustomWeapon,
		IPackAPunchable, IHeadshotWeapon {
	private static final int MAX_AMMO = 30;
	private static final int MAX_RESERVE = 210;
	/**
	 * Minimum number of world ticks between two shots, compared against the stored last-fire tick
	 * in m_5929_.
	 */
	private static final int COOLDOWN_TICKS = 3;
	/**
	 * Starting value of the reload countdown in ticks; the speed perk halves it with integer
	 * division, giving 32.
	 */
	private static final int RELOAD_TIME = 65;

	private static final float WEAPON_DAMAGE = 7.0F;
	/**
	 * Added to the base rather than multiplied, so an upgraded stack deals 7 + 9 = 16.
	 */
	private static final float PAP_BONUS_DAMAGE = 9.0F;
	/**
	 * Both headshot values are returned unchanged whatever the upgrade state; this class never
	 * adds them together itself.
	 */
	private static final float BASE_HEADSHOT_DAMAGE = 15.0F;
	private static final float PAP_HEADSHOT_BONUS = 10.0F;

	private static final float BASE_PROJECTILE_VELOCITY = 3.2F;
	/**
	 * An upgraded stack fires at 3.2 * 1.1 = 3.52.
	 */
	private static final float PAP_PROJECTILE_VELOCITY_MULTIPLIER = 1.1F;
	private static final float BASE_PROJECTILE_SPREAD = 0.4F;
	/**
	 * An upgraded stack's spread is 0.4 * 0.65 = 0.26, a tighter cone than the base 0.4.
	 */
	private static final float PAP_PROJECTILE_SPREAD_MULTIPLIER = 0.65F;

	private static final float BASE_RECOIL_PITCH = 0.7F;
	private static final float BASE_RECOIL_YAW = 0.35F;
	/**
	 * An upgraded stack's recoil is 0.7 * 0.6 = 0.42 pitch and 0.35 * 0.6 = 0.21 yaw.
	 */
	private static final float PAP_RECOIL_MULTIPLIER = 0.60F;

	/**
	 * The sound events are resolved once, when the class is initialized, and are shared by every
	 * instance.
	 */
	private static final SoundEvent FIRE_SOUND = ZombieroolModSounds.TAR21_FIRE
			.get();
	private static final SoundEvent FIRE_SOUND_UPGRADED = ZombieroolModSounds.GUN_FIRE_UPGRADED
			.get();
	private static final SoundEvent RELOAD_SOUND = ZombieroolModSounds.TAR21_RELOADING
			.get();
	private static final SoundEvent DRY_FIRE_SOUND = ZombieroolModSounds.RIFLE_DRY
			.get();
	private static final SoundEvent WEAPON_IN_HAND_SOUND = ZombieroolModSounds.WEAPON_IN_HAND
			.get();

	/**
	 * Tag keys used through constants; the ammo, reserve and reload-timer keys are written as
	 * literals instead.
	 */
	private static final String TAG_PAP = "PackAPunch";
	private static final String TAG_EQUIPPED_PREVIOUSLY = "EquippedPreviously";
	private static final String TAG_LAST_FIRE_TICK = "LastFireTick";

	/**
	 * Tuning values read by startReload: a box of half-width 3 blocks, 10% of max health plus up
	 * to 1.5 flat damage, and 80 ticks of effect.
	 */
	public static class CherryColaEffects {
		public static final double RADIUS = 3.0D;
		public static final float PERCENTAGE_DAMAGE = 0.10f;
		public static final float MAX_DISTANCE_DAMAGE = 1.5f;
		public static final int STUN_DURATION_TICKS = 20 * 4;
	}

	public TAR21WeaponItem() {
		super(new Properties().m_41487_(1).m_41497_(Rarity.UNCOMMON));
	}

	/**
	 * Returns false on a dedicated server or when no client instance exists, so
	 * getTranslatedMessage falls back to French there. Otherwise it checks whether the language
	 * code starts with "en".
	 */
	private static boolean isEnglishClient() {
		if (FMLEnvironment.dist != Dist.CLIENT)
			return false;
		Minecraft mc = Minecraft.m_91087_();
		if (mc == null)
			return false;
		return mc.f_91066_.f_92075_.startsWith("en");
	}

	private static String getTranslatedMessage(String frenchMessage,
			String englishMessage) {
		return isEnglishClient() ? englishMessage : frenchMessage;
	}

	@Override
	public void applyPackAPunch(ItemStack stack) {
		// Only ever sets the flag to true; nothing in this class clears it.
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
		return isPackAPunched(stack)
				? BASE_PROJECTILE_VELOCITY * PAP_PROJECTILE_VELOCITY_MULTIPLIER
				: BASE_PROJECTILE_VELOCITY;
	}

	public float getProjectileSpread(ItemStack stack) {
		return isPackAPunched(stack)
				? BASE_PROJECTILE_SPREAD * PAP_PROJECTILE_SPREAD_MULTIPLIER
				: BASE_PROJECTILE_SPREAD;
	}

	public float getRecoilPitch(ItemStack stack) {
		return isPackAPunched(stack)
				? BASE_RECOIL_PITCH * PAP_RECOIL_MULTIPLIER
				: BASE_RECOIL_PITCH;
	}

	public float getRecoilYaw(ItemStack stack) {
		return isPackAPunched(stack)
				? BASE_RECOIL_YAW * PAP_RECOIL_MULTIPLIER
				: BASE_RECOIL_YAW;
	}

	@Override
	public void tickReload(ItemStack stack, Player player, Level world) {
	}

	/**
	 * Attaches an empty tag when the stack has none, so the getters below never work on a missing
	 * tag. Absent numeric keys then read as zero.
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
	public void setAmmo(ItemStack stack, int amount) {
		getOrCreateTag(stack).m_128405_("Ammo", amount);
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

	/**
	 * Writes only keys that are absent, so existing counts survive. A fresh stack starts with 30
	 * in the magazine, 210 in reserve and a zero timer.
	 */
	@Override
	public void initializeIfNeeded(ItemStack stack) {
		CompoundTag tag = stack.m_41784_();
		if (!tag.m_128441_("Ammo"))
			setAmmo(stack, MAX_AMMO);
		if (!tag.m_128441_("Reserve"))
			setReserve(stack, MAX_RESERVE);
		if (!tag.m_128441_("ReloadTimer"))
			setReloadTimer(stack, 0);
		if (!tag.m_128441_(TAG_PAP))
			tag.m_128379_(TAG_PAP, false);
		if (!tag.m_128441_(TAG_EQUIPPED_PREVIOUSLY))
			tag.m_128379_(TAG_EQUIPPED_PREVIOUSLY, false);
		if (!tag.m_128441_(TAG_LAST_FIRE_TICK))
			tag.m_128356_(TAG_LAST_FIRE_TICK, 0L);
	}

	@Override
	public void startReload(ItemStack stack, Player player) {
		initializeIfNeeded(stack);

		// Does nothing while a reload is running, when the magazine is full, or when the reserve
		// is empty. For example, ammo 30 returns at once, and ammo 12 with reserve 0 also returns.
		if (getReloadTimer(stack) != 0 || getAmmo(stack) >= MAX_AMMO
				|| getReserve(stack) <= 0)
			return;

		int effectiveReloadTime = RELOAD_TIME;
		float pitch = 1.0F;

		// With the speed perk, the reload takes 65 / 2 = 32 ticks and the sound plays at 1.6 times
		// pitch.
		if (player.m_21023_(
				ZombieroolModMobEffects.PERKS_EFFECT_SPEED_COLA.get())) {
			effectiveReloadTime /= 2;
			pitch *= 1.6f;
		}

		// Only the server starts the countdown and applies effects; the client learns of the new
		// timer through the equipment packet sent at the end.
		if (!player.m_9236_().f_46443_) {
			setReloadTimer(stack, effectiveReloadTime);

			player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(),
					player.m_20189_(), RELOAD_SOUND, SoundSource.PLAYERS, 1.0F,
					pitch);

			// Cherry perk: damage and slow hostile or untamed mobs around the player
			if (player.m_21023_(
					ZombieroolModMobEffects.PERKS_EFFECT_CHERRY.get())) {
				double radius = CherryColaEffects.RADIUS;
				float percentageDamage = CherryColaEffects.PERCENTAGE_DAMAGE;
				float maxDistanceDamage = CherryColaEffects.MAX_DISTANCE_DAMAGE;
				int stunDurationTicks = CherryColaEffects.STUN_DURATION_TICKS;

				net.minecraft.world.phys.AABB boundingBox = new net.minecraft.world.phys.AABB(
						player.m_20185_() - radius, player.m_20186_() - radius,
						player.m_20189_() - radius, player.m_20185_() + radius,
						player.m_20186_() + radius, player.m_20189_() + radius);

				// The filter drops the player, dead entities, every other player and tamed animals
				// before the type check below.
				java.util.List<LivingEntity> entities = player.m_9236_()
						.m_6443_(LivingEntity.class, boundingBox,
								e -> e != player && e.m_6084_()
										&& !(e instanceof Player) && !(e instanceof TamableAnimal
												&& ((TamableAnimal) e)
														.m_21824_()));

				for (LivingEntity target : entities) {
					// Only monsters, untamed tamable animals and other non-tamable animals are
					// hit; any other living entity in the box is skipped.
					if (target instanceof Monster
							|| (target instanceof TamableAnimal
									&& !((TamableAnimal) target).m_21824_())
							|| (target instanceof Animal
									&& !(target instanceof TamableAnimal))) {
						// For a target with 20 max health at distance 1.5, damage is 20 * 0.10 =
						// 2, plus 1.5 * (1 - 1.5 / 3) = 0.75, for 2.75 in total.
						float damage = target.m_21233_()
								* percentageDamage;
						double distance = player.m_20270_(target);
						float distanceFactor = (float) (1.0 - (distance / radius));

						// The box reaches its corners at about 5.2 blocks, so targets beyond 3
						// blocks would get a negative factor; clamping leaves them only the
						// percentage damage.
						if (distanceFactor < 0)
							distanceFactor = 0;

						float flatDamageBonus = maxDistanceDamage
								* distanceFactor;
						damage += flatDamageBonus;

						target.m_6469_(player.m_9236_().m_269111_().m_269075_(
								player), damage);

						target.m_7292_(new MobEffectInstance(
								MobEffects.f_19597_, stunDurationTicks, 4));
					}
				}
			}

			if (player instanceof ServerPlayer) {
				ServerPlayer serverPlayer = (ServerPlayer) player;
				// Compares by reference to find which hand holds this exact stack, so the packet
				// updates the right slot.
				EquipmentSlot slot = serverPlayer.m_21120_(InteractionHand.OFF_HAND) == stack ? EquipmentSlot.OFFHAND : EquipmentSlot.MAINHAND;
				serverPlayer.f_8906_.m_9829_(
						new ClientboundSetEquipmentPacket(
								serverPlayer.m_19879_(), List.of(
										Pair.of(slot, stack.m_41777_()))));
			}
		}
	}

	/**
	 * Merges magazine and reserve and refills up to the cap. Ammo 12 with reserve 40 gives a total
	 * of 52, leaving 30 in the magazine and 22 in reserve. Reserve 5 with ammo 0 gives 5 and 0.
	 */
	private void finishReload(ItemStack stack, Player player, Level world) {
		if (world.f_46443_)
			return;

		if (!(player instanceof ServerPlayer))
			return;
		ServerPlayer serverPlayer = (ServerPlayer) player;

		int inAmmo = getAmmo(stack);
		int total = getReserve(stack) + inAmmo;

		int newAmmoInMag = Math.min(MAX_AMMO, total);
		int newReserve = total - newAmmoInMag;

		setAmmo(stack, newAmmoInMag);
		setReserve(stack, newReserve);

		// Sends a copy of the stack so the client sees the new counts.
		serverPlayer.f_8906_
				.m_9829_(new ClientboundSetEquipmentPacket(serverPlayer.m_19879_(),
						List.of(Pair.of(EquipmentSlot.MAINHAND, stack.m_41777_()))));
	}

	private SoundEvent getFireSound(ItemStack stack) {
		return isPackAPunched(stack) ? FIRE_SOUND_UPGRADED : FIRE_SOUND;
	}

	@Override
	public UseAnim m_6164_(ItemStack stack) {
		// Suppresses the bow pose while the countdown is running.
		return getReloadTimer(stack) > 0 ? UseAnim.NONE : UseAnim.BOW;
	}

	@Override
	public int m_8105_(ItemStack stack) {
		return 72000;
	}

	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level world,
			Player player, InteractionHand hand) {
		// Starts using the item so it stays in use for up to 72000 ticks; the held stack is
		// returned unchanged.
		player.m_6672_(hand);
		return InteractionResultHolder.m_19096_(player.m_21120_(hand));
	}

	/**
	 * Server-side shot: the steps are a reload check, a cooldown check, an empty-magazine branch,
	 * then the shot itself.
	 */
	@Override
	public void m_5929_(Level world, LivingEntity entity, ItemStack stack,
			int timeCharged) {
		if (!(entity instanceof Player))
			return;
		Player player = (Player) entity;

		if (world.f_46443_)
			return;

		initializeIfNeeded(stack);

		if (getReloadTimer(stack) > 0)
			return;

		long lastFireTick = getLastFireTick(stack);
		long currentTick = world.m_46467_();
		// With the last shot at tick 100, tick 102 is rejected (2 < 3) and tick 103 fires. The
		// stored default of 0 lets the first shot through once the world time is at least 3.
		if (currentTick - lastFireTick < COOLDOWN_TICKS)
			return;

		// An empty magazine with ammo in reserve starts a reload instead of firing.
		if (getAmmo(stack) == 0 && getReserve(stack) > 0) {
			startReload(stack, player);
			return;
		} else if (getAmmo(stack) == 0 && getReserve(stack) == 0) {
			world.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
					DRY_FIRE_SOUND, SoundSource.PLAYERS, 0.7F, 1.0F);
			// Recording the tick here limits the dry click to once every three ticks as well.
			setLastFireTick(stack, currentTick);
			return;
		}

		if (getAmmo(stack) > 0) {
			Vec3 start = player.m_20299_(1f);
			Vec3 dir = player.m_20252_(1f);

			float projectileVelocity = getProjectileVelocity(stack);
			float projectileSpread = getProjectileSpread(stack);
			float recoilPitch = getRecoilPitch(stack);
			float recoilYaw = getRecoilYaw(stack);

			// The arrow carries the shooter's UUID and two zombierool flags in its persistent data
			// for other code to read. It cannot be picked up.
			Arrow projectile = new Arrow(world, player);
			projectile.m_5602_(player);
			projectile.getPersistentData().m_128362_("shooterUUID",
					player.m_20148_());
			projectile.m_6034_(start.f_82479_, start.f_82480_, start.f_82481_);
			projectile.m_20225_(true);
			projectile.m_20242_(true);
			projectile.f_36705_ = AbstractArrow.Pickup.DISALLOWED;
			projectile.getPersistentData().m_128379_("zombierool:invisible", true);
			projectile.getPersistentData().m_128379_("zombierool:small", true);
			projectile.m_6842_(true);
			projectile.m_36781_(0d);
			projectile.m_6686_(dir.f_82479_, dir.f_82480_, dir.f_82481_,
					projectileVelocity, projectileSpread);
			world.m_7967_(projectile);

			if (entity instanceof ServerPlayer) {
				ServerPlayer serverPlayer = (ServerPlayer) entity;
				// The horizontal recoil direction is chosen at random each shot, left or right
				// with equal chance, while the pitch keeps its sign.
				float actualYawRecoil = (player.m_217043_()
						.m_188499_() ? 1 : -1) * recoilYaw;

				NetworkHandler.INSTANCE.send(
						PacketDistributor.PLAYER.with(() -> serverPlayer),
						new RecoilPacket(recoilPitch, actualYawRecoil));
			}

			world.m_6263_(null, player.m_20185_(), player.m_20186_(),
					player.m_20189_(), getFireSound(stack),
					SoundSource.PLAYERS, 0.7F, 1.0F);
			// Ammo is spent only after the arrow is spawned, and the cooldown restarts from this
			// tick.
			setAmmo(stack, getAmmo(stack) - 1);
			setLastFireTick(stack, currentTick);
		}
	}

	@Override
	public void m_6883_(ItemStack stack, Level world, Entity entity,
			int itemSlot, boolean isSelected) {
		if (!(entity instanceof Player))
			return;
		Player player = (Player) entity;

		initializeIfNeeded(stack);

		int timer = getReloadTimer(stack);

		// The client only watches for the start of a reload to trigger the cherry animation; all
		// countdown changes happen on the server.
		if (world.f_46443_) {
			int expectedReloadTime = RELOAD_TIME;
			if (player.m_21023_(
					ZombieroolModMobEffects.PERKS_EFFECT_SPEED_COLA.get())) {
				expectedReloadTime /= 2;
			}

			// A timer at its starting value means the reload has just begun
			if (timer == expectedReloadTime) {
				if (player.m_21023_(
						ZombieroolModMobEffects.PERKS_EFFECT_CHERRY.get())) {
					CherryReloadAnimationHandler
							.startCherryAnimation(null);
				}
			}
			return;
		} else {
			if (timer > 0) {
				// Switching away or moving the stack out of the main hand cancels the reload.
				// Progress is lost and the ammo counts stay as they were.
				if (!isSelected || !player.m_21120_(InteractionHand.MAIN_HAND)
						.equals(stack)) {
					setReloadTimer(stack, 0);
					return;
				}

				timer--;
				setReloadTimer(stack, timer);

				// finishReload runs on the tick the countdown reaches zero. A full 65-tick reload
				// finishes 65 server ticks after startReload.
				if (timer <= 0) {
					finishReload(stack, player, world);
				}
			}

			CompoundTag tag = stack.m_41784_();
			boolean wasEquippedPreviously = tag
					.m_128471_(TAG_EQUIPPED_PREVIOUSLY);

			// The equip sound plays once per selection, and only when the stack is in the main
			// hand. Deselecting clears the flag so the next selection plays it again.
			if (isSelected && !wasEquippedPreviously) {
				if (player.m_21120_(InteractionHand.MAIN_HAND).equals(stack)) {
					world.m_6263_(null, player.m_20185_(), player.m_20186_(),
							player.m_20189_(), WEAPON_IN_HAND_SOUND,
							SoundSource.PLAYERS, 1.0F, 1.0F);
				}
				tag.m_128379_(TAG_EQUIPPED_PREVIOUSLY, true);
			} else if (!isSelected && wasEquippedPreviously) {
				tag.m_128379_(TAG_EQUIPPED_PREVIOUSLY, false);
			}
		}
	}

	@Override
	public Component m_7626_(ItemStack stack) {
		initializeIfNeeded(stack);
		boolean isUpgraded = isPackAPunched(stack);

		// The displayed name depends only on the upgrade flag.
		String itemName = isUpgraded
				? getTranslatedMessage("§6Fusil à Pompe", "§6Pump-Action Shotgun")
				: getTranslatedMessage("§aTAR-21", "§aTAR-21");
		return Component.m_237113_(itemName);
	}

	@Override
	public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {
		initializeIfNeeded(stack);
		boolean isUpgraded = isPackAPunched(stack);

		tooltip.add(Component.m_237113_(getTranslatedMessage("§eFusil d'assaut automatique", "§eAutomatic Assault Rifle")));
		tooltip.add(Component.m_237113_(getTranslatedMessage("§aCompact et fiable, idéal pour les combats à moyenne portée.", "§aCompact and reliable, ideal for medium-range combat.")));

		if (isUpgraded) {
			tooltip.add(Component.m_237113_(getTranslatedMessage("§dAméliorée via Pack-a-Punch", "§dUpgraded via Pack-a-Punch")));
			tooltip.add(Component.m_237113_(getTranslatedMessage("§dNom PaP : Fusil à Pompe", "§dPaP Name: Pump-Action Shotgun")));
            // The bonus is formatted with one decimal place, so it shows as 9.0.
            tooltip.add(Component.m_237113_(getTranslatedMessage("§dBonus dégâts PaP : " + String.format("%.1f", PAP_BONUS_DAMAGE), "§dPaP Damage Bonus: " + String.format("%.1f", PAP_BONUS_DAMAGE))));
			tooltip.add(Component.m_237113_(getTranslatedMessage("§dDispersion et recul grandement réduits.", "§dGreatly reduced spread and recoil.")));
		}
	}

	@Override
	public boolean m_5812_(ItemStack stack) {
		// Returns true for any upgraded stack; otherwise the superclass decides.
		return isPackAPunched(stack) || super.m_5812_(stack);
	}
}
