/*
 * An automatic rifle item that keeps all of its state in the item stack's compound tag: magazine
 * ammo, reserve, reload timer, upgrade flag, equip flag and the tick of the last shot. Each call
 * to m_5929_ checks the reload timer and a 3-tick cooldown, then fires an arrow projectile, sends
 * a recoil packet and spends one round, or starts a reload or dry-fires when the magazine is
 * empty. startReload sets the timer, plays the reload sound and, with the Cherry perk, damages and
 * slows nearby mobs. m_6883_ counts the timer down each tick while the stack is selected in the
 * main hand and calls finishReload at zero to move reserve rounds into the magazine. The
 * Pack-a-Punch flag changes damage, velocity, spread, recoil, fire sound, name and tooltip.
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
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientboundSetEquipmentPacket;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffect;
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

public class Ak47WeaponItem extends Item implements IReloadable, ICustomWeapon, IPackAPunchable, IHeadshotWeapon {
	/**
	 * Tuning for the Cherry burst in startReload: the radius in blocks, the fraction of the
	 * target's m_21233_ value dealt as damage, the flat bonus at zero distance that shrinks
	 * linearly to nothing at RADIUS, and the slow's duration in ticks.
	 */
	public static class CherryColaEffects {
		public static final double RADIUS = 3.0;
		public static final float PERCENTAGE_DAMAGE = 0.10f;
		public static final float MAX_DISTANCE_DAMAGE = 1.50f;
		public static final int STUN_DURATION_TICKS = 80;
	}

	private static final int MAX_AMMO = 30;
	private static final int MAX_RESERVE = 240;
	/**
	 * Minimum gap between shots, checked against LastFireTick: after a shot at tick 100, ticks 101
	 * and 102 are refused and tick 103 fires.
	 */
	private static final int COOLDOWN_TICKS = 3;
	private static final int RELOAD_TIME = 60;
	/**
	 * Body damage is 7 unupgraded and 7 + 10 = 17 once upgraded; headshots use the separate 14
	 * base plus the 10 bonus.
	 */
	private static final float WEAPON_DAMAGE = 7.0f;
	private static final float PAP_BONUS_DAMAGE = 10.0f;
	private static final float BASE_HEADSHOT_DAMAGE = 14.0f;
	private static final float PAP_HEADSHOT_BONUS = 10.0f;
	/**
	 * Upgraded values work out to a velocity of 3.2 × 1.15 = 3.68, a spread of 0.8 × 0.6 = 0.48,
	 * and recoil of 0.5 pitch and 0.3 yaw.
	 */
	private static final float BASE_PROJECTILE_VELOCITY = 3.2f;
	private static final float PAP_PROJECTILE_VELOCITY_MULTIPLIER = 1.15f;
	private static final float BASE_PROJECTILE_SPREAD = 0.8f;
	private static final float PAP_PROJECTILE_SPREAD_MULTIPLIER = 0.60f;
	private static final float BASE_RECOIL_PITCH = 1.0f;
	private static final float BASE_RECOIL_YAW = 0.6f;
	private static final float PAP_RECOIL_MULTIPLIER = 0.5f;
	/**
	 * These sound fields are read once, when the class initializes, so the sound entries must
	 * already be registered at that point.
	 */
	private static final SoundEvent FIRE_SOUND = ZombieroolModSounds.AK47_FIRE.get();
	private static final SoundEvent FIRE_SOUND_UPGRADED = ZombieroolModSounds.GUN_FIRE_UPGRADED.get();
	private static final SoundEvent RELOAD_SOUND = ZombieroolModSounds.AK47_RELOADING.get();
	private static final SoundEvent DRY_FIRE_SOUND = ZombieroolModSounds.RIFLE_DRY.get();
	private static final SoundEvent WEAPON_IN_HAND_SOUND = ZombieroolModSounds.WEAPON_IN_HAND.get();
	private static final String TAG_PAP = "PackAPunch";
	private static final String TAG_EQUIPPED_PREVIOUSLY = "EquippedPreviously";
	private static final String TAG_LAST_FIRE_TICK = "LastFireTick";

	public Ak47WeaponItem() {
		super(new Item.Properties().m_41487_(1).m_41497_(Rarity.UNCOMMON));
	}

	private static boolean isEnglishClient() {
		// On a dedicated server or with no client instance this returns false, so text falls back to French.
		if (FMLEnvironment.dist != Dist.CLIENT) return false;
		if (Minecraft.m_91087_() == null) return false;
		// Any language option that begins with "en" counts as English, so every English locale
		// gets the English text.
		return Minecraft.m_91087_().f_91066_.f_92075_.startsWith("en");
	}

	/**
	 * Picks the English or French string per call; the item name and every tooltip line go through
	 * this method.
	 */
	private static String getTranslatedMessage(String french, String english) {
		return isEnglishClient()? english : french;
	}

	@Override
	public void applyPackAPunch(ItemStack stack) {
		stack.m_41784_().m_128379_(TAG_PAP, true);
	}

	@Override
	public boolean isPackAPunched(ItemStack stack) {
		// Reads the upgrade flag written by applyPackAPunch. The velocity, spread, recoil, damage
		// and sound getters all branch on this flag.
		return stack.m_41784_().m_128471_(TAG_PAP);
	}

	@Override
	public float getWeaponDamage(ItemStack stack) {
		return isPackAPunched(stack)? WEAPON_DAMAGE + PAP_BONUS_DAMAGE : WEAPON_DAMAGE;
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
		// Velocity, spread and recoil are recomputed from the flag on every call, so upgrading a
		// stack changes the next shot without any other step.
		return isPackAPunched(stack)? BASE_PROJECTILE_VELOCITY * PAP_PROJECTILE_VELOCITY_MULTIPLIER : BASE_PROJECTILE_VELOCITY;
	}

	public float getProjectileSpread(ItemStack stack) {
		return isPackAPunched(stack)? BASE_PROJECTILE_SPREAD * PAP_PROJECTILE_SPREAD_MULTIPLIER : BASE_PROJECTILE_SPREAD;
	}

	public float getRecoilPitch(ItemStack stack) {
		return isPackAPunched(stack)? BASE_RECOIL_PITCH * PAP_RECOIL_MULTIPLIER : BASE_RECOIL_PITCH;
	}

	public float getRecoilYaw(ItemStack stack) {
		return isPackAPunched(stack)? BASE_RECOIL_YAW * PAP_RECOIL_MULTIPLIER : BASE_RECOIL_YAW;
	}

	/**
	 * Left empty; the reload countdown runs in m_6883_ instead.
	 */
	@Override
	public void tickReload(ItemStack itemstack, Player player, Level world) {}

	/**
	 * Attaches an empty tag when the stack has none, so the getters and setters below always have
	 * a tag to work on.
	 */
	private CompoundTag getOrCreateTag(ItemStack itemstack) {
		if (!itemstack.m_41782_()) itemstack.m_41751_(new CompoundTag());
		return itemstack.m_41783_();
	}

	@Override
	public int getAmmo(ItemStack itemstack) {
		return getOrCreateTag(itemstack).m_128451_("Ammo");
	}

	@Override
	public void setAmmo(ItemStack itemstack, int amount) {
		getOrCreateTag(itemstack).m_128405_("Ammo", amount);
	}

	@Override
	public int getReserve(ItemStack itemstack) {
		return getOrCreateTag(itemstack).m_128451_("Reserve");
	}

	@Override
	public void setReserve(ItemStack itemstack, int amount) {
		getOrCreateTag(itemstack).m_128405_("Reserve", amount);
	}

	@Override
	public int getReloadTimer(ItemStack itemstack) {
		return getOrCreateTag(itemstack).m_128451_("ReloadTimer");
	}

	@Override
	public void setReloadTimer(ItemStack itemstack, int timer) {
		getOrCreateTag(itemstack).m_128405_("ReloadTimer", timer);
	}

	public long getLastFireTick(ItemStack itemstack) {
		return getOrCreateTag(itemstack).m_128454_(TAG_LAST_FIRE_TICK);
	}

	public void setLastFireTick(ItemStack itemstack, long tick) {
		getOrCreateTag(itemstack).m_128356_(TAG_LAST_FIRE_TICK, tick);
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
	public void initializeIfNeeded(ItemStack itemstack) {
		CompoundTag tag = itemstack.m_41784_();
		if (!tag.m_128441_("Ammo")) setAmmo(itemstack, MAX_AMMO);
		if (!tag.m_128441_("Reserve")) setReserve(itemstack, MAX_RESERVE);
		if (!tag.m_128441_("ReloadTimer")) setReloadTimer(itemstack, 0);
		if (!tag.m_128441_(TAG_PAP)) tag.m_128379_(TAG_PAP, false);
		if (!tag.m_128441_(TAG_EQUIPPED_PREVIOUSLY)) tag.m_128379_(TAG_EQUIPPED_PREVIOUSLY, false);
		if (!tag.m_128441_(TAG_LAST_FIRE_TICK)) tag.m_128356_(TAG_LAST_FIRE_TICK, 0L);
	}

	@Override
	public void startReload(ItemStack itemstack, Player entity) {
		initializeIfNeeded(itemstack);
		if (getReloadTimer(itemstack)!= 0) return;
		if (getAmmo(itemstack) >= MAX_AMMO) return;
		if (getReserve(itemstack) <= 0) return;

		int reloadTime = RELOAD_TIME;
		float pitch = 1.0F;

		// With Speed Cola the reload takes 60 / 2 = 30 ticks and the reload sound plays at the
		// higher pitch of 1.6.
		if (entity.m_21023_(ZombieroolModMobEffects.PERKS_EFFECT_SPEED_COLA.get())) {
			reloadTime /= 2;
			pitch = 1.6F;
		}

		// Only the branch where f_46443_ is false changes the timer, plays sounds or deals damage;
		// otherwise the call does nothing beyond initializing the tag.
		if (!entity.m_9236_().f_46443_) {
			setReloadTimer(itemstack, reloadTime);
			entity.m_9236_().m_6263_(null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), RELOAD_SOUND, SoundSource.PLAYERS, 1, pitch);

			if (entity.m_21023_(ZombieroolModMobEffects.PERKS_EFFECT_CHERRY.get())) {
				double r = CherryColaEffects.RADIUS;
				float percentageDamage = CherryColaEffects.PERCENTAGE_DAMAGE;
				float maxDistanceDamage = CherryColaEffects.MAX_DISTANCE_DAMAGE;
				int stunDurationTicks = CherryColaEffects.STUN_DURATION_TICKS;

				// A cube 6 blocks on each side, centred on the player. Its corners lie farther
				// away than RADIUS, which the distance clamp below handles.
				AABB boundingBox = new AABB(entity.m_20185_() - r, entity.m_20186_() - r, entity.m_20189_() - r, entity.m_20185_() + r, entity.m_20186_() + r, entity.m_20189_() + r);

				// The filter drops the reloading player, entities for which m_6084_ is false,
				// every other player, and tamables for which m_21824_ is true.
				List<LivingEntity> entities = entity.m_9236_().m_6443_(LivingEntity.class, boundingBox, e ->
						{
							if (e == entity) return false;
							if (!e.m_6084_()) return false;
							if (e instanceof Player) return false;
							if (e instanceof TamableAnimal tamableTarget) return!tamableTarget.m_21824_();
							return true;
						}
				);

				for (LivingEntity target : entities) {
					// Monsters, untamed tamables and any other non-animal mob are hit; plain animals are spared
					if (target instanceof Monster || (target instanceof TamableAnimal? !((TamableAnimal) target).m_21824_() : !(target instanceof Animal))) {
						// Example: a target whose m_21233_ value is 20, standing 1.5 blocks away,
						// takes 20 × 0.1 = 2, plus 1.5 × (1 − 1.5 / 3) = 0.75, for 2.75 in total.
						// Any target at 3 blocks or farther gets only the percentage part.
						float damage = target.m_21233_() * percentageDamage;

						double distance = entity.m_20270_(target);
						float distanceFactor = (float) (1.0 - (distance / r));
						if (distanceFactor < 0) distanceFactor = 0;
						float flatDamageBonus = maxDistanceDamage * distanceFactor;

						damage += flatDamageBonus;

						target.m_6469_(entity.m_9236_().m_269111_().m_269075_(entity), damage);
						// Applies the slow effect at amplifier 4 for 80 ticks on every target that
						// was hit.
						target.m_7292_(new MobEffectInstance(MobEffects.f_19597_, stunDurationTicks, 4));
					}
				}
			}

			if (entity instanceof ServerPlayer serverPlayer) {
				// Resends the held stack so the client sees the new reload timer straight
				// away.
				EquipmentSlot slot = serverPlayer.m_21120_(InteractionHand.OFF_HAND) == itemstack ? EquipmentSlot.OFFHAND : EquipmentSlot.MAINHAND;
				serverPlayer.f_8906_.m_9829_(new ClientboundSetEquipmentPacket(serverPlayer.m_19879_(), List.of(Pair.of(slot, itemstack.m_41777_()))));
			}
		}
	}

	/**
	 * Runs only when f_46443_ is false and the holder is a ServerPlayer. Rounds are pooled and the
	 * magazine is refilled from the pool. Example: 12 + 10 gives a magazine of 22 and a reserve of
	 * 0; 5 + 240 gives 30 and 215.
	 */
	private void finishReload(ItemStack itemstack, Player player, Level world) {
		if (world.f_46443_) return;
		if (!(player instanceof ServerPlayer serverPlayer)) return;

		int currentAmmo = getAmmo(itemstack);
		int reserve = getReserve(itemstack);

		int totalAmmo = currentAmmo + reserve;

		int newAmmo = Math.min(MAX_AMMO, totalAmmo);
		int newReserve = totalAmmo - newAmmo;

		setAmmo(itemstack, newAmmo);
		setReserve(itemstack, newReserve);

		// Unlike startReload, this always resends the main-hand slot, which is the only slot where
		// m_6883_ lets the countdown reach this method.
		serverPlayer.f_8906_.m_9829_(new ClientboundSetEquipmentPacket(serverPlayer.m_19879_(), List.of(Pair.of(EquipmentSlot.MAINHAND, itemstack.m_41777_()))));
	}

	private SoundEvent getFireSound(ItemStack stack) {
		return isPackAPunched(stack)? FIRE_SOUND_UPGRADED : FIRE_SOUND;
	}

	@Override
	public UseAnim m_6164_(ItemStack itemstack) {
		// Shows no use animation while a reload timer is running.
		return getReloadTimer(itemstack) > 0? UseAnim.NONE : UseAnim.BOW;
	}

	@Override
	public int m_8105_(ItemStack itemstack) {
		return 72000;
	}

	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level world, Player entity, InteractionHand hand) {
		// No shot is fired here; firing, cooldown and automatic reload all sit in m_5929_.
		entity.m_6672_(hand);
		return InteractionResultHolder.m_19096_(entity.m_21120_(hand));
	}

	@Override
	public void m_5929_(Level world, LivingEntity entity, ItemStack itemstack, int count) {
		if (!(entity instanceof Player player)) return;
		if (world.f_46443_) return;

		initializeIfNeeded(itemstack);
		if (getReloadTimer(itemstack) > 0) return;

		long lastFireTick = getLastFireTick(itemstack);
		long currentTick = world.m_46467_();

		// If the stored tick is ahead of the world time, the difference is negative and firing
		// stays blocked until the time passes it.
		if (currentTick - lastFireTick < COOLDOWN_TICKS) return;

		if (getAmmo(itemstack) == 0 && getReserve(itemstack) > 0) {
			startReload(itemstack, player);
			return;
		}

		if (getAmmo(itemstack) == 0 && getReserve(itemstack) == 0) {
			world.m_6263_(null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), DRY_FIRE_SOUND, SoundSource.PLAYERS, 0.7f, 1);
			// Stamping the tick on a dry fire limits the empty click to one every 3 ticks.
			setLastFireTick(itemstack, currentTick);
			return;
		}

		if (getAmmo(itemstack) > 0) {
			Vec3 eyePos = player.m_20299_(1.0F);
			Vec3 lookDir = player.m_20252_(1.0F);

			float projectileVelocity = getProjectileVelocity(itemstack);
			float projectileSpread = getProjectileSpread(itemstack);
			float recoilPitch = getRecoilPitch(itemstack);
			float recoilYaw = getRecoilYaw(itemstack);

			Arrow projectile = new Arrow(world, player);
			projectile.m_5602_(player);
			// Tags the projectile's persistent data with the shooter's UUID and the invisible and
			// small markers. Pickup is DISALLOWED, so the spent arrow can never be collected.
			projectile.getPersistentData().m_128362_("shooterUUID", player.m_20148_());
			projectile.m_6034_(eyePos.f_82479_, eyePos.f_82480_, eyePos.f_82481_);
			projectile.m_20225_(true);
			projectile.m_20242_(true);
			projectile.f_36705_ = AbstractArrow.Pickup.DISALLOWED;
			projectile.getPersistentData().m_128379_("zombierool:invisible", true);
			projectile.getPersistentData().m_128379_("zombierool:small", true);
			projectile.m_6842_(true);
			projectile.m_36781_(0.0);
			// Launches along the eye look vector, using the velocity and spread chosen by the
			// upgrade flag.
			projectile.m_6686_(lookDir.f_82479_, lookDir.f_82480_, lookDir.f_82481_, projectileVelocity, projectileSpread);

			world.m_7967_(projectile);

			if (player instanceof ServerPlayer serverPlayer) {
				// The yaw kick's sign is drawn at random each shot, so an upgraded rifle kicks 0.3
				// left or right while its pitch kick stays 0.5.
				float actualYawRecoil = player.m_217043_().m_188499_() ? recoilYaw : -recoilYaw;

				NetworkHandler.INSTANCE.send(PacketDistributor.PLAYER.with(() -> serverPlayer), new RecoilPacket(recoilPitch, actualYawRecoil));
			}

			world.m_6263_(null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), getFireSound(itemstack), SoundSource.PLAYERS, 0.7f, 1);
			// This branch runs only with at least one round loaded, so the count never drops below
			// zero.
			setAmmo(itemstack, getAmmo(itemstack) - 1);
			setLastFireTick(itemstack, currentTick);
		}
	}

	@Override
	public void m_6883_(ItemStack itemstack, Level world, Entity entity, int slot, boolean selected) {
		// Handles the reload countdown, the Cherry animation trigger and the equip sound on every
		// call while the holder is a player.
		if (!(entity instanceof Player player)) return;

		initializeIfNeeded(itemstack);

		int reloadTimer = getReloadTimer(itemstack);

		// When f_46443_ is set, the method only watches for the first tick of a reload, when the
		// timer still equals its full length (30 with Speed Cola, otherwise 60), to start the
		// Cherry animation. It then returns without counting down.
		if (world.f_46443_) {
			int expectedReloadTime = RELOAD_TIME;
			if (player.m_21023_(ZombieroolModMobEffects.PERKS_EFFECT_SPEED_COLA.get())) {
				expectedReloadTime /= 2;
			}

			if (reloadTimer == expectedReloadTime && player.m_21023_(ZombieroolModMobEffects.PERKS_EFFECT_CHERRY.get())) {
				CherryReloadAnimationHandler.startCherryAnimation(null);
			}
			return;
		}

		// The countdown advances only while the stack is selected and is the main-hand item.
		// Switching away zeroes the timer without refilling, cancelling the reload, and returns
		// before the equip tracking below.
		if (reloadTimer > 0) {
			if (selected && player.m_21120_(InteractionHand.MAIN_HAND).equals(itemstack)) {
				reloadTimer--;
				setReloadTimer(itemstack, reloadTimer);
				if (reloadTimer <= 0) {
					finishReload(itemstack, player, world);
				}
			} else {
				setReloadTimer(itemstack, 0);
				return;
			}
		}

		// The equip flag makes the equip sound play once per selection. It is set on the first
		// selected tick and cleared on the first unselected one, so reselecting the rifle plays
		// the sound again.
		CompoundTag tag = itemstack.m_41784_();
		boolean wasEquipped = tag.m_128471_(TAG_EQUIPPED_PREVIOUSLY);

		if (selected &&!wasEquipped) {
			if (player.m_21120_(InteractionHand.MAIN_HAND).equals(itemstack)) {
				world.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), WEAPON_IN_HAND_SOUND, SoundSource.PLAYERS, 1.0f, 1.0f);
			}
			tag.m_128379_(TAG_EQUIPPED_PREVIOUSLY, true);
		} else if (!selected && wasEquipped) {
			tag.m_128379_(TAG_EQUIPPED_PREVIOUSLY, false);
		}
	}

	@Override
	public Component m_7626_(ItemStack itemstack) {
		initializeIfNeeded(itemstack);
		boolean isPaP = isPackAPunched(itemstack);
		// The upgraded stack shows the Scarlet Apocalypse name in either language; the base name
		// is the same in both.
		String baseName = isPaP?
				getTranslatedMessage("§cApocalypse Écarlate", "§cScarlet Apocalypse") :
				getTranslatedMessage("§4AK-47", "§4AK-47");
		return Component.m_237113_(baseName);
	}

	@Override
	public void m_7373_(ItemStack itemstack, Level world, List<Component> list, TooltipFlag flag) {
		initializeIfNeeded(itemstack);
		
		boolean isPaP = isPackAPunched(itemstack);

		// Two description lines always appear; the four upgrade lines are added only when the flag
		// is set. The bonus is printed with one decimal, as "10.0".
		list.add(Component.m_237113_(getTranslatedMessage("§eFusil d'assaut automatique lourd", "§eHeavy Automatic Assault Rifle")));
		list.add(Component.m_237113_(getTranslatedMessage("§aUn classique fiable, idéal pour les combats rapprochés et à moyenne portée.", "§aA reliable classic, ideal for close to medium-range combat.")));

		if (isPaP) {
			list.add(Component.m_237113_(getTranslatedMessage("§dAméliorée via Pack-a-Punch", "§dUpgraded via Pack-a-Punch")));
			list.add(Component.m_237113_(getTranslatedMessage("§dNom PaP : Apocalypse Écarlate", "§dPaP Name: Scarlet Apocalypse")));
			list.add(Component.m_237113_(getTranslatedMessage("§dBonus dégâts PaP : " + String.format("%.1f", PAP_BONUS_DAMAGE), "§dPaP Damage Bonus: " + String.format("%.1f", PAP_BONUS_DAMAGE))));
			list.add(Component.m_237113_(getTranslatedMessage("§dDispersion et recul grandement réduits.", "§dGreatly reduced spread and recoil.")));
		}
	}

	@Override
	public boolean m_5812_(ItemStack itemstack) {
		// Upgraded stacks always return true; otherwise the result comes from the parent class.
		return isPackAPunched(itemstack)? true : super.m_5812_(itemstack);
	}
}
