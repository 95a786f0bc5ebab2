/*
 * Implements a reloadable semi-automatic rifle item that keeps its magazine count, reserve, reload
 * countdown, upgrade flag, equip flag and last-shot tick in the stack's NBT tag. While the use
 * button is held, the server-side use tick checks the reload countdown and a shot cooldown. It
 * then does one of three things: starts a reload, plays a dry click, or spawns one hidden,
 * gravity-free arrow and sends a recoil packet to the shooter. startReload arms the countdown and,
 * with the Cherry perk, hurts and slows nearby mobs; the inventory tick counts that timer down and
 * calls finishReload at zero to move rounds from reserve into the magazine. Pack-a-Punch raises
 * damage and velocity and lowers spread and recoil.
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

public class FNFALWeaponItem extends Item implements IReloadable, ICustomWeapon, IPackAPunchable, IHeadshotWeapon {

	// Base constants for the FN FAL
	private static final int MAX_AMMO = 20;
	/**
	 * Reserve given to a fresh stack; finishReload only subtracts from reserve, and no code here
	 * adds to it.
	 */
	private static final int MAX_RESERVE = 120;
	/**
	 * Minimum gap in game ticks between two shots or two dry clicks, compared against level game
	 * time; at 20 ticks per second this allows 2.5 shots per second.
	 */
	private static final int COOLDOWN_TICKS = 8;
	/**
	 * Reload length in ticks. Speed Cola halves it by integer division to 27, and the client
	 * branch of the inventory tick repeats that halving to spot the first tick of a reload.
	 */
	private static final int RELOAD_TIME = 55;

	// Damage and projectile properties
	private static final float WEAPON_DAMAGE = 8f;
	/**
	 * Added, not multiplied: an upgraded rifle deals 8 + 7 = 15.
	 */
	private static final float PAP_BONUS_DAMAGE = 7f;
	/**
	 * Both headshot values are returned unchanged whatever the upgrade state, so combining them is
	 * left to the caller of the headshot interface.
	 */
	private static final float BASE_HEADSHOT_DAMAGE = 18f;
	private static final float PAP_HEADSHOT_BONUS = 8f;
	private static final float BASE_PROJECTILE_VELOCITY = 3.8f;
	/**
	 * Upgraded velocity is 3.8 * 1.1 = 4.18.
	 */
	private static final float PAP_PROJECTILE_VELOCITY_MULTIPLIER = 1.1f;
	private static final float BASE_PROJECTILE_SPREAD = 0.2f;
	/**
	 * Upgraded spread is 0.2 * 0.7 = 0.14.
	 */
	private static final float PAP_PROJECTILE_SPREAD_MULTIPLIER = 0.7f; // Less spread with PaP

	// Recoil settings - PaP makes it less
	private static final float BASE_RECOIL_PITCH = 1.2f;
	private static final float BASE_RECOIL_YAW = 0.6f;
	/**
	 * Applies to both axes: pitch 1.2 becomes 0.84 and yaw 0.6 becomes 0.42 once upgraded.
	 */
	private static final float PAP_RECOIL_MULTIPLIER = 0.7f; // PaP reduces recoil by 30%

	/**
	 * These sound references are read once, when the class is initialised.
	 */
	private static final net.minecraft.sounds.SoundEvent FIRE_SOUND = ZombieroolModSounds.FNFAL_FIRE.get(); // FIRE_SOUND_UPGRADED is used instead when Pack-a-Punched
	private static final net.minecraft.sounds.SoundEvent FIRE_SOUND_UPGRADED = ZombieroolModSounds.GUN_FIRE_UPGRADED.get();
	private static final net.minecraft.sounds.SoundEvent RELOAD_SOUND = ZombieroolModSounds.FNFAL_RELOADING.get();
	private static final net.minecraft.sounds.SoundEvent DRY_FIRE_SOUND = ZombieroolModSounds.RIFLE_DRY.get();
	private static final net.minecraft.sounds.SoundEvent WEAPON_IN_HAND_SOUND = ZombieroolModSounds.WEAPON_IN_HAND.get();

	/**
	 * Ammo, Reserve and ReloadTimer use literal key strings in their accessors instead of
	 * constants like these.
	 */
	private static final String TAG_PAP = "PackAPunch";
	private static final String TAG_EQUIPPED_PREVIOUSLY = "EquippedPreviously";
	private static final String TAG_LAST_FIRE_TICK = "LastFireTick";

	/**
	 * The area is a cube of half-size RADIUS around the player, so mobs in its corners can be
	 * farther than 3 blocks away and get no distance bonus. Damage is 10% of the target's max
	 * health plus up to 1.5 flat, and the stun is Slowness for 80 ticks.
	 */
	public static class CherryColaEffects {
		public static final double RADIUS = 3.0;
		public static final float PERCENTAGE_DAMAGE = 0.1f;
		public static final float MAX_DISTANCE_DAMAGE = 1.5f;
		public static final int STUN_DURATION_TICKS = 80;
	}

	public FNFALWeaponItem() {
		super(new Item.Properties().m_41487_(1).m_41497_(Rarity.COMMON));
	}

	/**
	 * Returns false on a dedicated server or when no client instance exists, so French text is the
	 * default there; otherwise it checks whether the client's language code begins with "en".
	 */
	private static boolean isEnglishClient() {
		if (FMLEnvironment.dist != Dist.CLIENT || Minecraft.m_91087_() == null)
			return false;
		return Minecraft.m_91087_().f_91066_.f_92075_.startsWith("en");
	}

	private static String getTranslatedMessage(String frenchMessage, String englishMessage) {
		return isEnglishClient() ? englishMessage : frenchMessage;
	}

	@Override
	public void applyPackAPunch(ItemStack stack) {
		// Sets the upgrade flag on the stack tag; every upgrade-dependent getter reads this same
		// key.
		stack.m_41784_().m_128379_(TAG_PAP, true);
	}

	@Override
	public boolean isPackAPunched(ItemStack stack) {
		return stack.m_41784_().m_128471_(TAG_PAP);
	}

	@Override
	public float getWeaponDamage(ItemStack stack) {
		// Example: base stack 8, upgraded stack 15.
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
		return isPackAPunched(stack) ? BASE_PROJECTILE_VELOCITY * PAP_PROJECTILE_VELOCITY_MULTIPLIER
				: BASE_PROJECTILE_VELOCITY;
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
	 * The countdown and its completion are driven by the inventory tick instead.
	 */
	@Override
	public void tickReload(ItemStack stack, Player player, Level level) {
		// Reload logic is handled by inventoryTick, so this method can be empty.
	}

	/**
	 * Attaches an empty tag when the stack has none, so the getters below never read from a
	 * missing tag; absent keys read as 0.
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
	 * A long value, because it stores the level's game time.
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

	/**
	 * Writes only the keys that are missing, so existing counts survive. A brand-new stack gets a
	 * full 20-round magazine, 120 reserve, no reload running and both flags false. Every public
	 * entry point calls this first.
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
		// A reload starts only when none is running, the magazine is not full and reserve is above
		// zero; otherwise the call does nothing.
		if (getReloadTimer(stack) == 0 && getAmmo(stack) < MAX_AMMO && getReserve(stack) > 0) {
			int reloadTime = RELOAD_TIME;
			float pitch = 1.0f;
			if (player.m_21023_(ZombieroolModMobEffects.PERKS_EFFECT_SPEED_COLA.get())) {
				reloadTime /= 2;
				pitch = 1.6f;
			}

			// The timer, sound and Cherry effect happen only on the server; the client learns of
			// the new timer through the equipment packet sent at the end.
			if (!player.m_9236_().f_46443_) {
				setReloadTimer(stack, reloadTime);
				player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), RELOAD_SOUND,
						SoundSource.PLAYERS, 1f, pitch);

				if (player.m_21023_(ZombieroolModMobEffects.PERKS_EFFECT_CHERRY.get())) {
					double radius = CherryColaEffects.RADIUS;
					float percentageDamage = CherryColaEffects.PERCENTAGE_DAMAGE;
					float maxDistanceDamage = CherryColaEffects.MAX_DISTANCE_DAMAGE;
					int stunDurationTicks = CherryColaEffects.STUN_DURATION_TICKS;
					AABB boundingBox = new AABB(player.m_20185_() - radius, player.m_20186_() - radius,
							player.m_20189_() - radius, player.m_20185_() + radius, player.m_20186_() + radius,
							player.m_20189_() + radius);
					// Condition de ciblage (ne pas cibler les joueurs ou les animaux apprivoisés)
					List<LivingEntity> entities = player.m_9236_().m_6443_(LivingEntity.class, boundingBox,
							entity -> entity != player && entity.m_6084_() && !(entity instanceof Player)
									&& (!(entity instanceof TamableAnimal tamable) || !tamable.m_21824_()));
					// The query already drops players and tamed pets. This test narrows further to
					// monsters, untamed tameable animals and other animals, so living entities of
					// any other kind are skipped.
					for (LivingEntity target : entities) {
						// Seuls les monstres, les animaux apprivoisables non apprivoisés et les autres animaux sont touchés
						if (target instanceof Monster
								|| (target instanceof TamableAnimal && !((TamableAnimal) target).m_21824_())
								|| (target instanceof Animal && !(target instanceof TamableAnimal))) {
							// Example: max health 20 gives 2 damage; at distance 1.5 the factor is
							// 1 - 1.5/3 = 0.5, adding 0.75 for 2.75 total. At distance 3 or more
							// the factor is clamped to 0.
							float damage = target.m_21233_() * percentageDamage;
							double distance = player.m_20270_(target);
							float distanceFactor = (float) (1.0 - (distance / radius));
							if (distanceFactor < 0)
								distanceFactor = 0;
							float flatDamageBonus = maxDistanceDamage * distanceFactor;
							damage += flatDamageBonus;
							// Application des dégâts et de l'effet d'étourdissement (Slowness)
							target.m_6469_(player.m_9236_().m_269111_().m_269075_(player), damage);
							// Amplifier 4 means Slowness level V.
							target.m_7292_(new MobEffectInstance(MobEffects.f_19597_, stunDurationTicks, 4));
						}
					}
				}
				// Sends a copy of the stack to the reloading player's own client. It uses the
				// offhand slot only when the stack is the very object held in the off hand.
				if (player instanceof ServerPlayer sp)
					sp.f_8906_.m_9829_(new ClientboundSetEquipmentPacket(sp.m_19879_(),
							List.of(Pair.of(sp.m_21120_(InteractionHand.OFF_HAND) == stack ? EquipmentSlot.OFFHAND : EquipmentSlot.MAINHAND, stack.m_41777_()))));
			}
		}
	}

	/**
	 * Leftover rounds go back into the pool before refilling. Example: 5 left with 30 reserve
	 * gives a pool of 35, a full magazine of 20 and 15 reserve. A pool of 12 gives 12 rounds and 0
	 * reserve. The sync always targets the main-hand slot.
	 */
	private void finishReload(ItemStack stack, Player player, Level level) {
		if (!level.f_46443_ && player instanceof ServerPlayer sp) {
			int leftover = getAmmo(stack);
			int reserve = getReserve(stack) + leftover;
			int newAmmo = Math.min(MAX_AMMO, reserve);
			reserve -= newAmmo;
			setAmmo(stack, newAmmo);
			setReserve(stack, reserve);
			sp.f_8906_.m_9829_(new ClientboundSetEquipmentPacket(sp.m_19879_(),
					List.of(Pair.of(EquipmentSlot.MAINHAND, stack.m_41777_()))));
		}
	}

	private SoundEvent getFireSound(ItemStack stack) {
		return isPackAPunched(stack) ? FIRE_SOUND_UPGRADED : FIRE_SOUND;
	}

	@Override
	public UseAnim m_6164_(ItemStack stack) {
		// Shows no use animation while the reload timer runs.
		return this.getReloadTimer(stack) > 0 ? UseAnim.NONE : UseAnim.BOW;
	}

	@Override
	public int m_8105_(ItemStack stack) {
		// A very long use duration keeps the per-tick use callback running for as long as the
		// button is held.
		return 72000;
	}

	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
		// Starting to use the item is what makes the use tick below fire repeatedly.
		player.m_6672_(hand);
		return InteractionResultHolder.m_19096_(player.m_21120_(hand));
	}

	@Override
	public void m_5929_(Level level, LivingEntity ent, ItemStack stack, int count) {

		// The order matters: a running reload blocks everything, then the cooldown gates all three
		// outcomes.
		if (ent instanceof Player player && !level.f_46443_) {
			initializeIfNeeded(stack);
			if (getReloadTimer(stack) > 0)
				return;
			long lastFireTick = getLastFireTick(stack);
			long currentTick = level.m_46467_();
			// Example: last shot at tick 100, so tick 105 is rejected (5 < 8) and tick 108 fires.
			if (currentTick - lastFireTick < COOLDOWN_TICKS)
				return;
			if (getAmmo(stack) == 0 && getReserve(stack) > 0) {
				// The auto-reload does not stamp the fire tick, so the next tick can act as soon
				// as the reload ends.
				startReload(stack, player);
				return;
			} else if (getAmmo(stack) == 0 && getReserve(stack) == 0) {
				level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), DRY_FIRE_SOUND,
						SoundSource.PLAYERS, 0.7f, 1f);
				// Stamping the dry click limits the click sound to once every 8 ticks while the
				// button is held.
				setLastFireTick(stack, currentTick);
				return;
			} else if (getAmmo(stack) > 0) {

				Vec3 start = player.m_20299_(1f);
				Vec3 dir = player.m_20252_(1f);
				float projectileVelocity = getProjectileVelocity(stack);
				float projectileSpread = getProjectileSpread(stack);
				float recoilPitch = getRecoilPitch(stack);
				float recoilYaw = getRecoilYaw(stack);

				Arrow arrow = new Arrow(level, player);
				arrow.m_5602_(player);
				// The shooter's UUID and the flags below go into the arrow's persistent data under
				// fixed key names for other code to read.
				arrow.getPersistentData().m_128362_("shooterUUID", player.m_20148_());
				arrow.m_6034_(start.f_82479_, start.f_82480_, start.f_82481_);
				arrow.m_20225_(true);
				arrow.m_20242_(true);
				arrow.f_36705_ = AbstractArrow.Pickup.DISALLOWED;
				arrow.getPersistentData().m_128379_("zombierool:invisible", true);
				arrow.getPersistentData().m_128379_("zombierool:small", true);
				arrow.m_6842_(true);
				// The arrow's own base damage is zeroed.
				arrow.m_36781_(0.0);

				// Launches along the look direction with the velocity and spread chosen by the
				// upgrade state.
				arrow.m_6686_(dir.f_82479_, dir.f_82480_, dir.f_82481_, projectileVelocity, projectileSpread);
				level.m_7967_(arrow);

				if (player instanceof ServerPlayer serverPlayer) {
					// Yaw recoil gets a random sign each shot, for example ±0.6 before the
					// upgrade, while pitch recoil is always sent positive.
					float actualYawRecoil = (player.m_217043_().m_188499_() ? 1 : -1) * recoilYaw;

					NetworkHandler.INSTANCE.send(PacketDistributor.PLAYER.with(() -> serverPlayer),
							new RecoilPacket(recoilPitch, actualYawRecoil));
				}

				level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), getFireSound(stack),
						SoundSource.PLAYERS, 0.7f, 1f);
				// Ammo changes only on this branch. Reload triggers leave the last fire tick
				// untouched.
				setAmmo(stack, getAmmo(stack) - 1);
				setLastFireTick(stack, currentTick);
			}
		}
	}

	/**
	 * Runs for every inventory slot holding the rifle, on both sides.
	 */
	@Override
	public void m_6883_(ItemStack stack, Level level, Entity ent, int slot, boolean sel) {

		if (ent instanceof Player player) {
			initializeIfNeeded(stack);
			int reloadTimer = getReloadTimer(stack);
			// On the client, a synced timer equal to the full reload length marks the first tick
			// of a reload. The Cherry animation starts then, and the method returns before any tag
			// write.
			if (level.f_46443_) {
				int expectedReloadTime = RELOAD_TIME;
				if (player.m_21023_(ZombieroolModMobEffects.PERKS_EFFECT_SPEED_COLA.get()))
					expectedReloadTime /= 2;
				if (reloadTimer == expectedReloadTime && player.m_21023_(ZombieroolModMobEffects.PERKS_EFFECT_CHERRY.get()))
					CherryReloadAnimationHandler.startCherryAnimation(null);
				return;
			}
			if (reloadTimer > 0) {
				// Deselecting the rifle or not holding this stack in the main hand cancels the
				// reload. The timer resets to 0 and finishReload is never called, so ammo and
				// reserve stay as they were.
				if (!sel || !player.m_21120_(InteractionHand.MAIN_HAND).equals(stack)) {
					setReloadTimer(stack, 0);
					return;
				}

				reloadTimer--;
				setReloadTimer(stack, reloadTimer);
				// finishReload runs on the tick the countdown reaches zero.
				if (reloadTimer <= 0)
					finishReload(stack, player, level);
			}
			CompoundTag tag = stack.m_41784_();
			boolean wasEquippedPreviously = tag.m_128471_(TAG_EQUIPPED_PREVIOUSLY);
			// Edge detection: the draw sound plays only on the tick the slot becomes selected, and
			// only when it is in the main hand. Clearing the flag on deselection lets the sound
			// play again on the next selection.
			if (sel && !wasEquippedPreviously) {
				if (player.m_21120_(InteractionHand.MAIN_HAND).equals(stack))
					level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), WEAPON_IN_HAND_SOUND,
							SoundSource.PLAYERS, 1.0f, 1.0f);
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
		// The upgraded name shows in red; the base name is the same in both languages.
		String name = upgraded ? getTranslatedMessage("§cLe Vengeur Belge", "§cThe Belgian Avenger")
				: getTranslatedMessage("§aFN FAL", "§aFN FAL");
		return Component.m_237113_(name);
	}

	@Override
	public void m_7373_(ItemStack stack, Level level, List<Component> tips, TooltipFlag flag) {
		initializeIfNeeded(stack);
		boolean upgraded = isPackAPunched(stack);
		tips.add(Component
				.m_237113_(getTranslatedMessage("§eFusil d'assaut semi-automatique", "§eSemi-Automatic Assault Rifle")));
		tips.add(Component
				.m_237113_(getTranslatedMessage("§aPrécision et puissance pour les tireurs d'élite.", "§aAccuracy and power for marksmen.")));
		if (upgraded) {
			tips.add(Component.m_237113_(getTranslatedMessage("§dAméliorée via Pack-a-Punch", "§dUpgraded via Pack-a-Punch")));
			tips.add(Component.m_237113_(getTranslatedMessage("§dNom PaP : Le Vengeur Belge", "§dPaP Name: The Belgian Avenger")));
			// The bonus is formatted to one decimal, so it reads 7.0.
			tips.add(Component.m_237113_(getTranslatedMessage("§dBonus dégâts PaP : " + String.format("%.1f", PAP_BONUS_DAMAGE),
					"§dPaP Damage Bonus: " + String.format("%.1f", PAP_BONUS_DAMAGE))));
			tips.add(Component
					.m_237113_(getTranslatedMessage("§dDispersion et recul grandement réduits.", "§dGreatly reduced spread and recoil.")));
		}
	}

	@Override
	public boolean m_5812_(ItemStack stack) {
		// Upgraded stacks always return true; otherwise the base Item decides.
		return isPackAPunched(stack) || super.m_5812_(stack);
	}
}
