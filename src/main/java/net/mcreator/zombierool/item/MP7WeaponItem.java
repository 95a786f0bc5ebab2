/*
 * Defines a rapid-fire weapon item that keeps all of its per-stack state in the stack's tag. That
 * state is the magazine, the reserve, the reload countdown, the last shot tick and the upgrade and
 * equip flags, and initializeIfNeeded fills a fresh stack with 50 and 500 rounds. Each m_5929_
 * call checks the reload countdown and a one-tick cooldown, then either fires a hidden arrow,
 * sends a RecoilPacket and spends a round, or starts a reload when the magazine is empty. m_6883_
 * counts the reload down while this stack stays selected in the main hand, and finishReload then
 * moves rounds out of the reserve. The upgrade flag scales damage, velocity, spread and recoil,
 * and it changes the name and tooltip.
 */
package net.mcreator.zombierool.item;

import com.mojang.datafixers.util.Pair;

import java.util.Iterator;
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
 * Has no per-instance fields, so one item instance serves every stack and all changing values are
 * read from and written to the stack tag.
 */
public class MP7WeaponItem extends Item implements IReloadable, ICustomWeapon, IPackAPunchable, IHeadshotWeapon {
	private static final int MAX_AMMO = 50;
	private static final int MAX_RESERVE = 500;
	private static final int COOLDOWN_TICKS = 1;
	private static final int RELOAD_TIME = 45;
	private static final float WEAPON_DAMAGE = 8.5f;
	/**
	 * The bonus is added rather than multiplied, so getWeaponDamage gives 8.5 + 15.0 = 23.5 on an
	 * upgraded stack.
	 */
	private static final float PAP_BONUS_DAMAGE = 15.0f;
	private static final float BASE_HEADSHOT_DAMAGE = 3.5f;
	/**
	 * Both headshot values are returned unchanged whether or not the stack is upgraded.
	 */
	private static final float PAP_HEADSHOT_BONUS = 15.0f;
	private static final float BASE_PROJECTILE_VELOCITY = 4.0f;
	// Multiplicateur de vitesse pour le Pack-a-Punch (plus de vitesse/portée)
	private static final float PAP_PROJECTILE_VELOCITY_MULTIPLIER = 1.4f;
	private static final float BASE_PROJECTILE_SPREAD = 0.4f;
	// Multiplicateur de spread pour le Pack-a-Punch (réduction de la dispersion)
	private static final float PAP_PROJECTILE_SPREAD_MULTIPLIER = 0.25f;
	private static final float BASE_RECOIL_PITCH = 0.2f;
	private static final float BASE_RECOIL_YAW = 0.1f;
	/**
	 * One factor scales both axes, so upgraded pitch recoil is 0.2 × 0.1 = 0.02 and yaw recoil is
	 * 0.1 × 0.1 = 0.01.
	 */
	private static final float PAP_RECOIL_MULTIPLIER = 0.1f;
	/**
	 * The sounds are resolved from their registry suppliers when the class initialises, so their
	 * registration must be complete before this class loads.
	 */
	private static final SoundEvent FIRE_SOUND = ZombieroolModSounds.MP7_FIRE.get();
	private static final SoundEvent FIRE_SOUND_UPGRADED = ZombieroolModSounds.MP7_FIRE.get();
	private static final SoundEvent RELOAD_SOUND = ZombieroolModSounds.MP7_RELOADING.get();
	private static final SoundEvent DRY_FIRE_SOUND = ZombieroolModSounds.RIFLE_DRY.get();
	private static final SoundEvent WEAPON_IN_HAND_SOUND = ZombieroolModSounds.WEAPON_IN_HAND.get();
	private static final String TAG_PAP = "PackAPunch";
	/**
	 * The "Ammo", "Reserve" and "ReloadTimer" keys are written as literals in their accessors
	 * rather than as constants here.
	 */
	private static final String TAG_EQUIPPED_PREVIOUSLY = "EquippedPreviously";
	private static final String TAG_LAST_FIRE_TICK = "LastFireTick";

	/**
	 * Holds the settings for the area hit in startReload under the cherry perk: a cube of 3 blocks
	 * in each direction around the player, 10% of each target's m_21233_ plus up to 1.5 by
	 * closeness, and effect f_19597_ at amplifier 4 for 80 ticks.
	 */
	public static class CherryColaEffects {
		public static final double RADIUS = 3.0;
		public static final float PERCENTAGE_DAMAGE = 0.10f;
		public static final float MAX_DISTANCE_DAMAGE = 1.5f;
		public static final int STUN_DURATION_TICKS = 80;
	}

	public MP7WeaponItem() {
		super(new Item.Properties().m_41487_(1).m_41497_(Rarity.EPIC));
	}

	private static boolean isEnglishClient() {
		// On a dedicated server or with no client instance this returns false, so text falls back to French.
		if (net.minecraftforge.fml.loading.FMLEnvironment.dist != net.minecraftforge.api.distmarker.Dist.CLIENT
				|| net.minecraft.client.Minecraft.m_91087_() == null) {
			return false;
		}
		// Any value of f_92075_ that begins with "en" selects the English text.
		return net.minecraft.client.Minecraft.m_91087_().f_91066_.f_92075_.startsWith("en");
	}

	/**
	 * Chooses between two literal strings each time it is called; nothing is looked up in language
	 * files.
	 */
	private static String getTranslatedMessage(String frenchMessage, String englishMessage) {
		return isEnglishClient() ? englishMessage : frenchMessage;
	}

	@Override
	public void applyPackAPunch(ItemStack stack) {
		// Writes the flag in place and can be repeated with the same result; nothing in this class
		// sets it back to false once it is true.
		stack.m_41784_().m_128379_(TAG_PAP, true);
	}

	@Override
	public boolean isPackAPunched(ItemStack stack) {
		// A missing flag reads as false, so a stack that was never upgraded counts as plain.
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
	 * Gives the arrow speed passed to m_6686_ in m_5929_: 4.0 on a plain stack, 4.0 × 1.4 = 5.6
	 * when upgraded.
	 */
	public float getProjectileVelocity(ItemStack stack) {
		return isPackAPunched(stack) ? BASE_PROJECTILE_VELOCITY * PAP_PROJECTILE_VELOCITY_MULTIPLIER
				: BASE_PROJECTILE_VELOCITY;
	}

	/**
	 * Gives the second value passed to m_6686_ with the velocity: 0.4 on a plain stack, 0.4 × 0.25
	 * = 0.1 when upgraded.
	 */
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
	 * Left empty; the reload countdown is run from m_6883_ instead.
	 */
	@Override
	public void tickReload(ItemStack stack, Player player, Level world) {
	}

	/**
	 * When m_41782_ reports no tag, an empty one is attached first, so the returned tag is the
	 * same one the setters write to.
	 */
	private CompoundTag getOrCreateTag(ItemStack stack) {
		if (!stack.m_41782_()) {
			stack.m_41751_(new CompoundTag());
		}
		return stack.m_41783_();
	}

	@Override
	public int getAmmo(ItemStack stack) {
		// A missing key reads as 0, so a stack that was never initialised reports an empty
		// magazine.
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
		// Holds the game time of the last shot or dry click, and 0 before either has happened.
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
		// A missing "Ammo" key marks a fresh stack. Only then is it filled to 50 and 500, and the
		// upgrade flag is written false unless one was set before this first call.
		if (!tag.m_128441_("Ammo")) {
			setAmmo(stack, MAX_AMMO);
			setReserve(stack, MAX_RESERVE);
			setReloadTimer(stack, 0);
			if (!tag.m_128441_(TAG_PAP)) tag.m_128379_(TAG_PAP, false);
		}
		// These keys are handled apart from the "Ammo" check, so a stack that already has ammo but
		// lacks them still gets defaults.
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
		// A reload starts only when none is running, the magazine holds fewer than 50 and the
		// reserve is above 0; otherwise the call does nothing. Under the speed perk, integer
		// halving gives 45 / 2 = 22 ticks and the sound pitch rises to 1.6.
		if (getReloadTimer(stack) == 0 && getAmmo(stack) < MAX_AMMO && getReserve(stack) > 0) {
			int reloadTime = RELOAD_TIME;
			float pitch = 1.0f;
			if (player.m_21023_(ZombieroolModMobEffects.PERKS_EFFECT_SPEED_COLA.get())) {
				reloadTime /= 2;
				pitch = 1.6f;
			}
			// The timer, sound, area hit and stack resend happen only when f_46443_ is false;
			// otherwise the method only computes the reload length.
			if (!player.m_9236_().f_46443_) {
				setReloadTimer(stack, reloadTime);
				player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), RELOAD_SOUND,
						SoundSource.PLAYERS, 1.0f, pitch);
				if (player.m_21023_(ZombieroolModMobEffects.PERKS_EFFECT_CHERRY.get())) {
					double radius = CherryColaEffects.RADIUS;
					float percentageDamage = CherryColaEffects.PERCENTAGE_DAMAGE;
					float maxDistanceDamage = CherryColaEffects.MAX_DISTANCE_DAMAGE;
					int stunDurationTicks = CherryColaEffects.STUN_DURATION_TICKS;
					AABB boundingBox = new AABB(player.m_20185_() - radius, player.m_20186_() - radius,
							player.m_20189_() - radius, player.m_20185_() + radius, player.m_20186_() + radius,
							player.m_20189_() + radius);
					// The filter drops the player, entities for which m_6084_ is false, every
					// Player, and tamable animals for which m_21824_ is true.
					List<LivingEntity> entities = player.m_9236_().m_6443_(LivingEntity.class, boundingBox,
							entity -> {
								return entity != player && entity.m_6084_() && !(entity instanceof Player)
										&& (!(entity instanceof TamableAnimal tamable) || !tamable.m_21824_());
							});
					Iterator<LivingEntity> it = entities.iterator();
					while (it.hasNext()) {
						LivingEntity target = it.next();
						// Among the filtered entities, only monsters, untamed tamable animals and
						// non-tamable animals are hit; any other living entity passes the filter
						// but is skipped here.
						if ((target instanceof Monster)
								|| (target instanceof TamableAnimal) && !((TamableAnimal) target).m_21824_()
										|| (target instanceof Animal) && !(target instanceof TamableAnimal)) {
							// Example: a target with m_21233_ of 20 at distance 1.5 takes 20 ×
							// 0.10 = 2.0, a factor of 1 − 1.5/3 = 0.5 and a bonus of 1.5 × 0.5 =
							// 0.75, for 2.75 in total. The factor is clamped because a box corner
							// can lie about 5.2 away, which gives a negative factor.
							float damage = target.m_21233_() * percentageDamage;
							double distance = player.m_20270_(target);
							float distanceFactor = (float) (1.0d - (distance / radius));
							if (distanceFactor < 0.0f) {
								distanceFactor = 0.0f;
							}
							float flatDamageBonus = maxDistanceDamage * distanceFactor;
							damage += flatDamageBonus;
							target.m_6469_(player.m_9236_().m_269111_().m_269075_(player), damage);
							target.m_7292_(new MobEffectInstance(MobEffects.f_19597_, stunDurationTicks, 4));
						}
					}
				}
				// Resends the held stack so the client gets the new reload timer stored on
				// it.
				if (player instanceof ServerPlayer sp) {
					// The identity check picks the off-hand slot only when this exact stack object
					// is held there; every other case sends the copy as the main hand.
					EquipmentSlot slot = sp.m_21120_(InteractionHand.OFF_HAND) == stack ? EquipmentSlot.OFFHAND : EquipmentSlot.MAINHAND;
					sp.f_8906_
							.m_9829_(new ClientboundSetEquipmentPacket(sp.m_19879_(),
									List.of(Pair.of(slot, stack.m_41777_()))));
				}
			}
		}
	}

	/**
	 * Leftover rounds go back into the pool before the refill. With 12 left and 100 in reserve,
	 * the pool of 112 gives a magazine of 50 and a reserve of 62; with 30 left and 5 in reserve,
	 * the magazine is 35 and the reserve 0. The resend always names the main-hand slot, which
	 * matches m_6883_ ticking only while the stack is in the main hand.
	 */
	private void finishReload(ItemStack stack, Player player, Level level) {
		if (level.f_46443_) {
			return;
		}
		if (player instanceof ServerPlayer sp) {
			int leftover = getAmmo(stack);
			int reserve = getReserve(stack) + leftover;
			int newAmmo = Math.min(MAX_AMMO, reserve);
			reserve -= newAmmo;
			setAmmo(stack, newAmmo);
			setReserve(stack, reserve);
			sp.f_8906_
					.m_9829_(new ClientboundSetEquipmentPacket(sp.m_19879_(), List.of(Pair.of(EquipmentSlot.MAINHAND, stack.m_41777_()))));
		}
	}

	private SoundEvent getFireSound(ItemStack stack) {
		return isPackAPunched(stack) ? FIRE_SOUND_UPGRADED : FIRE_SOUND;
	}

	public UseAnim m_6164_(ItemStack stack) {
		// No use animation is shown while a reload timer is running.
		return getReloadTimer(stack) > 0 ? UseAnim.NONE : UseAnim.BOW;
	}

	public int m_8105_(ItemStack stack) {
		return 72000;
	}

	public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
		player.m_6672_(hand);
		return InteractionResultHolder.m_19096_(player.m_21120_(hand));
	}

	public void m_5929_(Level level, LivingEntity ent, ItemStack stack, int count) {
		if (!(ent instanceof Player))
			return;
		Player player = (Player) ent;
		if (level.f_46443_) {
			return;
		}
		// No shot is fired while a reload is counting down.
		initializeIfNeeded(stack);
		if (getReloadTimer(stack) > 0) {
			return;
		}
		long lastFireTick = getLastFireTick(stack);
		long currentTick = level.m_46467_();
		// With a cooldown of 1, a second call in the same game tick is refused, which limits fire
		// to one round per tick; the stored 0 lets the first shot through at any later game time.
		if (currentTick - lastFireTick < COOLDOWN_TICKS) {
			return;
		}
		// An empty magazine with reserve left starts a reload instead of firing. When both are
		// empty, a dry click plays and the tick is stamped, so the click repeats at most once per
		// tick.
		if (getAmmo(stack) == 0 && getReserve(stack) > 0) {
			startReload(stack, player);
			return;
		} else if (getAmmo(stack) == 0 && getReserve(stack) == 0) {
			level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), DRY_FIRE_SOUND,
					SoundSource.PLAYERS, 0.7f, 1.0f);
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
			// The shot is an arrow tagged with the shooter's UUID and the "zombierool:invisible"
			// and "zombierool:small" markers in its persistent data; it cannot be picked up, and
			// m_36781_ is given 0.0.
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
			arrow.m_36781_(0.0d);
			arrow.m_6686_(dir.f_82479_, dir.f_82480_, dir.f_82481_, projectileVelocity, projectileSpread);
			level.m_7967_(arrow);
			if (player instanceof ServerPlayer) {
				ServerPlayer serverPlayer = (ServerPlayer) player;
				// The sign of the yaw kick comes from a random boolean, so the aim moves left or
				// right at random; the pitch value is sent unchanged.
				float actualYawRecoil = (player.m_217043_().m_188499_() ? 1 : -1) * recoilYaw;
				NetworkHandler.INSTANCE.send(PacketDistributor.PLAYER.with(() -> {
					return serverPlayer;
				}), new RecoilPacket(recoilPitch, actualYawRecoil));
			}
			level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), getFireSound(stack),
					SoundSource.PLAYERS, 0.7f, 1.0f);
			// The round is spent only after the arrow, recoil packet and sound, and the tick stamp
			// then gates the next shot.
			setAmmo(stack, getAmmo(stack) - 1);
			setLastFireTick(stack, currentTick);
		}
	}

	public void m_6883_(ItemStack stack, Level level, Entity ent, int slot, boolean sel) {
		if (!(ent instanceof Player))
			return;
		Player p = (Player) ent;
		initializeIfNeeded(stack);
		int timer = getReloadTimer(stack);
		// In the f_46443_ branch no state changes. The cherry animation starts only while the
		// stored timer equals the full length written by startReload, which is 45, or 22 under the
		// speed perk.
		if (level.f_46443_) {
			int expectedReloadTime = RELOAD_TIME;
			if (p.m_21023_(ZombieroolModMobEffects.PERKS_EFFECT_SPEED_COLA.get())) {
				expectedReloadTime /= 2;
			}
			if (timer == expectedReloadTime && p.m_21023_(ZombieroolModMobEffects.PERKS_EFFECT_CHERRY.get())) {
				net.mcreator.zombierool.client.CherryReloadAnimationHandler
						.startCherryAnimation(null);
			}
			return;
		}
		if (timer > 0) {
			// Moving to another slot, or holding something else in the main hand, cancels the
			// reload by zeroing the timer; no rounds move.
			if (!sel || !p.m_21120_(InteractionHand.MAIN_HAND).equals(stack)) {
				setReloadTimer(stack, 0);
				return;
			}
			timer--;
			setReloadTimer(stack, timer);
			// When the countdown reaches 0 on this tick, finishReload moves the rounds.
			if (timer <= 0) {
				finishReload(stack, p, level);
			}
		}
		CompoundTag tag = stack.m_41784_();
		// The flag follows selection so the draw sound plays once each time this slot is selected,
		// not on every tick it stays selected.
		boolean wasEquippedPreviously = tag.m_128471_(TAG_EQUIPPED_PREVIOUSLY);
		if (sel && !wasEquippedPreviously) {
			if (p.m_21120_(InteractionHand.MAIN_HAND).equals(stack)) {
				level.m_6263_(null, p.m_20185_(), p.m_20186_(), p.m_20189_(), WEAPON_IN_HAND_SOUND, SoundSource.PLAYERS,
						1.0f, 1.0f);
			}
			tag.m_128379_(TAG_EQUIPPED_PREVIOUSLY, true);
		} else if (!sel && wasEquippedPreviously) {
			tag.m_128379_(TAG_EQUIPPED_PREVIOUSLY, false);
		}
	}

	public Component m_7626_(ItemStack stack) {
		initializeIfNeeded(stack);
		boolean upgraded = isPackAPunched(stack);
		// Both language branches hold the same text, so the name depends only on the upgrade flag.
		String name = upgraded
				? getTranslatedMessage("§cThe Iron Curtain", "§cThe Iron Curtain")
				: getTranslatedMessage("§aMP7", "§aMP7");
		return Component.m_237113_(name);
	}

	@Override
	public void m_7373_(ItemStack stack, Level level, List<Component> tips, TooltipFlag flag) {
		initializeIfNeeded(stack);
		boolean upgraded = isPackAPunched(stack);
		tips.add(Component.m_237113_(getTranslatedMessage(
				"§ePistolet-mitrailleur de haute précision et cadence de tir extrême.",
				"§eHigh-precision submachine gun with extreme fire rate.")));
		if (upgraded) {
			tips.add(Component
					.m_237113_(getTranslatedMessage("§dAméliorée via Pack-a-Punch", "§dUpgraded via Pack-a-Punch")));
			tips.add(Component
					.m_237113_(getTranslatedMessage(
							"§dDégâts PaP : " + String.format("%.1f", getWeaponDamage(stack)),
							"§dPaP Damage: " + String.format("%.1f", getWeaponDamage(stack)))));
			// Shows the sum of the base and bonus headshot values, 3.5 + 15.0 = 18.5, and labels
			// it as a multiplier.
			tips.add(Component.m_237113_(getTranslatedMessage(
					"§dMultiplicateur Headshot PaP : x" + String.format("%.1f", getHeadshotBaseDamage(stack) + getHeadshotPapBonusDamage(stack)),
					"§dPaP Headshot Multiplier: x" + String.format("%.1f", getHeadshotBaseDamage(stack) + getHeadshotPapBonusDamage(stack)))));
		}
	}

	@Override
	public boolean m_5812_(ItemStack stack) {
		// An upgraded stack always returns true; otherwise the parent's result is used.
		return isPackAPunched(stack) || super.m_5812_(stack);
	}
}
