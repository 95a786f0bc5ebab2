/*
 * Implements a held ranged weapon that keeps its state in the stack's NBT tag: loaded ammo,
 * reserve, reload countdown, last-shot tick, upgrade flag and equip flag. While use is held, the
 * server fires one arrow at most every five ticks and sends a recoil packet to the shooter. An
 * empty magazine with reserve left starts a reload instead of firing. The per-tick inventory hook
 * counts the reload down only while the stack stays selected in the main hand, then moves rounds
 * from reserve into the magazine and resyncs the stack. The Pack-a-Punch flag scales damage,
 * velocity, spread and recoil, and it changes the name, tooltip and fire sound.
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

public class CovenantCarbineWeaponItem extends Item implements IReloadable, ICustomWeapon, IPackAPunchable,
		IHeadshotWeapon {

	private static final int MAX_AMMO = 18;
	private static final int MAX_RESERVE = 108;
	/**
	 * Minimum gap in game ticks between shots, measured against the stored last-fire tick.
	 */
	private static final int COOLDOWN_TICKS = 5;
	/**
	 * Reload length in ticks. Speed Cola halves it to 20, both where a reload starts and where the
	 * client checks for the Cherry animation, so the two places must change together.
	 */
	private static final int RELOAD_TIME = 40;
	private static final float WEAPON_DAMAGE = 9.5f;
	/**
	 * Added to the base damage when upgraded, giving 9.5 + 3.5 = 13.0. The tooltip also prints it
	 * with one decimal.
	 */
	private static final float PAP_BONUS_DAMAGE = 3.5f;
	private static final float BASE_HEADSHOT_DAMAGE = 1.8f;
	private static final float PAP_HEADSHOT_BONUS = 2.8f;
	private static final float BASE_PROJECTILE_VELOCITY = 1.9f;
	/**
	 * Upgraded velocity is 1.9 × 1.1 = 2.09 and spread is 1.2 × 0.7 = 0.84. Upgraded recoil is 0.9
	 * × 0.8 = 0.72 pitch and 0.5 × 0.8 = 0.4 yaw.
	 */
	private static final float PAP_PROJECTILE_VELOCITY_MULTIPLIER = 1.1f;
	private static final float BASE_PROJECTILE_SPREAD = 1.2f;
	private static final float PAP_PROJECTILE_SPREAD_MULTIPLIER = 0.7f;
	private static final float BASE_RECOIL_PITCH = 0.9f;
	private static final float BASE_RECOIL_YAW = 0.5f;
	private static final float PAP_RECOIL_MULTIPLIER = 0.8f;

	private static final SoundEvent FIRE_SOUND = ZombieroolModSounds.CARBINE_FIRE.get();

	private static final SoundEvent FIRE_SOUND_UPGRADED = ZombieroolModSounds.GUN_FIRE_UPGRADED.get();

	private static final SoundEvent RELOAD_SOUND = ZombieroolModSounds.CARBINE_RELOADING.get();

	private static final SoundEvent DRY_FIRE_SOUND = ZombieroolModSounds.RIFLE_DRY.get();

	private static final SoundEvent WEAPON_IN_HAND_SOUND = ZombieroolModSounds.WEAPON_IN_HAND.get();

	private static final String TAG_PAP = "PackAPunch";

	private static final String TAG_EQUIPPED_PREVIOUSLY = "EquippedPreviously";

	private static final String TAG_LAST_FIRE_TICK = "LastFireTick";

	/**
	 * Tuning for the area effect of a reload started with the Cherry perk: reach in blocks, share
	 * of the target's max health, the largest flat bonus (reached at zero distance) and the effect
	 * duration in ticks.
	 */
	public static class CherryColaEffects {
		public static final double RADIUS = 3.0;
		public static final float PERCENTAGE_DAMAGE = 0.10f;
		public static final float MAX_DISTANCE_DAMAGE = 1.5f;
		public static final int STUN_DURATION_TICKS = 80;
	}

	public CovenantCarbineWeaponItem() {
		super(new Item.Properties().m_41487_(1).m_41497_(Rarity.COMMON));
	}

	/**
	 * Returns false off the client, and on the client before its instance exists, so calls made
	 * there get the French text.
	 */
	private static boolean isEnglishClient() {
		if (FMLEnvironment.dist != Dist.CLIENT)
			return false;
		if (Minecraft.m_91087_() == null)
			return false;
		// Matches by prefix, so any English locale code selects the English strings.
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
		return isPackAPunched(stack) ? (WEAPON_DAMAGE + PAP_BONUS_DAMAGE) : WEAPON_DAMAGE;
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
				? (BASE_PROJECTILE_VELOCITY * PAP_PROJECTILE_VELOCITY_MULTIPLIER)
				: BASE_PROJECTILE_VELOCITY;
	}

	public float getProjectileSpread(ItemStack stack) {
		return isPackAPunched(stack)
				? (BASE_PROJECTILE_SPREAD * PAP_PROJECTILE_SPREAD_MULTIPLIER)
				: BASE_PROJECTILE_SPREAD;
	}

	public float getRecoilPitch(ItemStack stack) {
		return isPackAPunched(stack) ? (BASE_RECOIL_PITCH * PAP_RECOIL_MULTIPLIER)
				: BASE_RECOIL_PITCH;
	}

	public float getRecoilYaw(ItemStack stack) {
		return isPackAPunched(stack) ? (BASE_RECOIL_YAW * PAP_RECOIL_MULTIPLIER) : BASE_RECOIL_YAW;
	}

	@Override
	public void tickReload(ItemStack stack, Player player, Level level) {
	}

	/**
	 * Attaches an empty tag to a stack that has none, so the accessors below always have a tag to
	 * use. A key that is absent reads as zero.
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
		CompoundTag tag = stack.m_41784_();
		// A stack without an Ammo key counts as new: it starts with 18 loaded, 108 in reserve and
		// the PackAPunch flag false unless it is already set.
		if (!tag.m_128441_("Ammo")) {
			setAmmo(stack, MAX_AMMO);
			setReserve(stack, MAX_RESERVE);
			setReloadTimer(stack, 0);
			if (!tag.m_128441_(TAG_PAP)) tag.m_128379_(TAG_PAP, false);
		}
		// These two keys are checked separately from the Ammo key, so a stack that already has
		// ammo but lacks them still gets its defaults.
		if (!tag.m_128441_(TAG_EQUIPPED_PREVIOUSLY))
			tag.m_128379_(TAG_EQUIPPED_PREVIOUSLY, false);
		if (!tag.m_128441_(TAG_LAST_FIRE_TICK))
			tag.m_128356_(TAG_LAST_FIRE_TICK, 0L);
	}

	@Override
	public void startReload(ItemStack stack, Player player) {
		initializeIfNeeded(stack);
		// A reload starts only when none is running, the magazine is below 18 and reserve is above
		// 0. A full magazine or an empty reserve does nothing.
		if (getReloadTimer(stack) == 0 && getAmmo(stack) < MAX_AMMO && getReserve(stack) > 0) {
			int reloadTime = RELOAD_TIME;
			float pitch = 1.0F;
			if (player.m_21023_(ZombieroolModMobEffects.PERKS_EFFECT_SPEED_COLA.get())) {
				// Speed Cola turns 40 ticks into 20 and raises the reload sound pitch to 1.6.
				reloadTime /= 2;
				pitch = 1.6F;
			}
			// The timer, sound, perk damage and resync happen only on the server. On the client
			// this method does nothing after the checks.
			if (!player.m_9236_().f_46443_) {
				setReloadTimer(stack, reloadTime);
				player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), RELOAD_SOUND,
						SoundSource.PLAYERS, 1.0F, pitch);
				// Cherry Cola: reloading damages and slows hostile mobs nearby
				if (player.m_21023_(ZombieroolModMobEffects.PERKS_EFFECT_CHERRY.get())) {
					double radius = CherryColaEffects.RADIUS;
					float percentageDamage = CherryColaEffects.PERCENTAGE_DAMAGE;
					float maxDistanceDamage = CherryColaEffects.MAX_DISTANCE_DAMAGE;
					int stunDurationTicks = CherryColaEffects.STUN_DURATION_TICKS;
					AABB boundingBox = new AABB(player.m_20185_() - radius, player.m_20186_() - radius,
							player.m_20189_() - radius, player.m_20185_() + radius, player.m_20186_() + radius,
							player.m_20189_() + radius);
					// The filter drops the player, dead entities, other players and tamed animals.
					// The loop then keeps only monsters, untamed tamables and other animals, so
					// any other living entity is skipped.
					List<LivingEntity> entities = player.m_9236_().m_6443_(LivingEntity.class, boundingBox,
							entity -> (entity != player && entity.m_6084_() && !(entity instanceof Player) && (!(entity instanceof TamableAnimal tamable)
									|| !tamable.m_21824_())));
					for (LivingEntity target : entities) {
						if (target instanceof Monster || ((target instanceof TamableAnimal)
								? !((TamableAnimal) target).m_21824_()
								: target instanceof Animal)) {
							// Example: a mob with 20 max health at 1.5 blocks takes 2.0 plus 1.5 ×
							// (1 − 1.5/3) = 0.75, for 2.75 in total.
							float damage = target.m_21233_() * percentageDamage;
							double distance = player.m_20270_(target);
							float distanceFactor = (float) (1.0D - distance / radius);
							// The box corners lie up to about 5.2 blocks away, beyond the 3-block
							// radius. The clamp keeps the factor from going negative, so entities
							// there take only the percentage damage.
							if (distanceFactor < 0.0F)
								distanceFactor = 0.0F;
							float flatDamageBonus = maxDistanceDamage * distanceFactor;
							damage += flatDamageBonus;
							target.m_6469_(player.m_9236_().m_269111_().m_269075_(player), damage);
							// Amplifier 4 is level V of the effect, applied for 80 ticks.
							target.m_7292_(new MobEffectInstance(MobEffects.f_19597_, stunDurationTicks, 4));
						}
					}
				}
				// Sends a copy of the stack with the new timer through the player's connection.
				// The off-hand slot is chosen only when the off-hand holds this same stack object.
				if (player instanceof ServerPlayer sp)
					sp.f_8906_.m_9829_(new ClientboundSetEquipmentPacket(sp.m_19879_(),
							List.of(Pair.of(sp.m_21120_(InteractionHand.OFF_HAND) == stack ? EquipmentSlot.OFFHAND : EquipmentSlot.MAINHAND, stack.m_41777_()))));
			}
		}
	}

	private void finishReload(ItemStack stack, Player player, Level level) {
		// Refills from the pool of leftover rounds plus reserve. With 5 loaded and 30 in reserve,
		// 35 becomes 18 loaded and 17 in reserve. With 2 loaded and 10 in reserve, 12 becomes 12
		// loaded and 0 in reserve.
		if (!level.f_46443_ && player instanceof ServerPlayer sp) {
			int leftover = getAmmo(stack);
			int reserve = getReserve(stack) + leftover;
			int newAmmo = Math.min(MAX_AMMO, reserve);
			reserve -= newAmmo;
			setAmmo(stack, newAmmo);
			setReserve(stack, reserve);
			sp.f_8906_.m_9829_(new ClientboundSetEquipmentPacket(sp.m_19879_(),
					List.of(Pair.of(EquipmentSlot.MAINHAND, stack.m_41777_()))));
			level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), WEAPON_IN_HAND_SOUND,
					SoundSource.PLAYERS, 1.0F, 1.0F);
		}
	}

	private SoundEvent getFireSound(ItemStack stack) {
		return isPackAPunched(stack) ? FIRE_SOUND_UPGRADED : FIRE_SOUND;
	}

	/**
	 * Shows no use animation while a reload runs, and the bow pose otherwise.
	 */
	public UseAnim m_6164_(ItemStack stack) {
		return (getReloadTimer(stack) > 0) ? UseAnim.NONE : UseAnim.BOW;
	}

	/**
	 * A long use duration keeps the item in use, and the per-tick use hook running, for as long as
	 * the key is held.
	 */
	public int m_8105_(ItemStack stack) {
		return 72000;
	}

	public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
		player.m_6672_(hand);
		return InteractionResultHolder.m_19096_(player.m_21120_(hand));
	}

	/**
	 * Server-only firing. The checks run in order: reload in progress, cooldown, empty with
	 * reserve (auto-reload), fully empty (dry click), then a shot.
	 */
	public void m_5929_(Level level, LivingEntity ent, ItemStack stack, int count) {
		if (ent instanceof Player player && !level.f_46443_) {
			initializeIfNeeded(stack);
			if (getReloadTimer(stack) > 0)
				return;
			long lastFireTick = getLastFireTick(stack);
			long currentTick = level.m_46467_();
			// With the last shot at tick 100, ticks 101 to 104 return early and tick 105 can fire.
			// A new stack stores 0, so its first shot passes.
			if (currentTick - lastFireTick < COOLDOWN_TICKS)
				return;
			if (getAmmo(stack) == 0 && getReserve(stack) > 0) {
				startReload(stack, player);
				return;
			}
			if (getAmmo(stack) == 0 && getReserve(stack) == 0) {
				level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), DRY_FIRE_SOUND,
						SoundSource.PLAYERS, 0.7F, 1.0F);
				// Stamping the tick here limits the dry-fire click to once per cooldown.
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
				// The shot is an arrow tagged with the shooter's UUID and two zombierool flags in
				// persistent data, left for other code to read. It cannot be picked up.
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
				arrow.m_36781_(0.0D);
				// Launches along the look direction with the stack's velocity and spread, so an
				// upgraded stack shoots faster and tighter.
				arrow.m_6686_(dir.f_82479_, dir.f_82480_, dir.f_82481_, projectileVelocity, projectileSpread);
				level.m_7967_(arrow);
				if (player instanceof ServerPlayer serverPlayer) {
					// The yaw kick goes left or right at random on each shot, for example ±0.5
					// base or ±0.4 upgraded. Pitch keeps its sign.
					float actualYawRecoil = (player.m_217043_().m_188499_() ? 1 : -1) * recoilYaw;
					NetworkHandler.INSTANCE.send(PacketDistributor.PLAYER.with(() -> serverPlayer),
							new RecoilPacket(recoilPitch, actualYawRecoil));
				}
				level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), getFireSound(stack),
						SoundSource.PLAYERS, 0.7F, 1.0F);
				// Ammo is spent and the tick stamped only on the branch that spawned an arrow.
				setAmmo(stack, getAmmo(stack) - 1);
				setLastFireTick(stack, currentTick);
			}
		}
	}

	public void m_6883_(ItemStack stack, Level level, Entity ent, int slot, boolean selected) {
		if (ent instanceof Player player) {
			initializeIfNeeded(stack);
			int reloadTimer = getReloadTimer(stack);
			// The client neither counts down nor refills. It only decides whether to start the
			// Cherry animation and then returns.
			if (level.f_46443_) {
				int expectedReloadTime = RELOAD_TIME;
				if (player.m_21023_(ZombieroolModMobEffects.PERKS_EFFECT_SPEED_COLA.get()))
					expectedReloadTime /= 2;
				// The client's timer changes only when the server sends the stack, so a value
				// equal to the full reload length marks a reload that has just started under the
				// Cherry perk.
				if (reloadTimer == expectedReloadTime && player
						.m_21023_(ZombieroolModMobEffects.PERKS_EFFECT_CHERRY.get()))
					CherryReloadAnimationHandler.startCherryAnimation(null);
				return;
			}
			if (reloadTimer > 0) {
				// Deselecting the stack or moving it out of the main hand cancels the reload
				// without a refill, so ammo and reserve stay unchanged.
				if (!selected || !player.m_21120_(InteractionHand.MAIN_HAND).equals(stack)) {
					setReloadTimer(stack, 0);
					return;
				} else {
					reloadTimer--;
					setReloadTimer(stack, reloadTimer);
					// The countdown reaches zero on the 40th selected tick (20th with Speed Cola),
					// and the refill runs on that same tick.
					if (reloadTimer <= 0)
						finishReload(stack, player, level);
				}
			}
			CompoundTag tag = stack.m_41784_();
			boolean wasEquippedPreviously = tag.m_128471_(TAG_EQUIPPED_PREVIOUSLY);
			// Plays the draw sound once per switch to this slot. The flag is set on the first
			// selected tick and cleared on the first unselected one.
			if (selected && !wasEquippedPreviously) {
				if (player.m_21120_(InteractionHand.MAIN_HAND).equals(stack))
					level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), WEAPON_IN_HAND_SOUND,
							SoundSource.PLAYERS, 1.0F, 1.0F);
				tag.m_128379_(TAG_EQUIPPED_PREVIOUSLY, true);
			} else if (!selected && wasEquippedPreviously) {
				tag.m_128379_(TAG_EQUIPPED_PREVIOUSLY, false);
			}
		}
	}

	/**
	 * The tag is initialized first, so showing the name also writes the defaults. Colour and text
	 * follow the upgrade flag and the client language.
	 */
	public Component m_7626_(ItemStack stack) {
		initializeIfNeeded(stack);
		boolean upgraded = isPackAPunched(stack);
		String name = upgraded ? getTranslatedMessage("§dRéfuteur", "§dRefuter")
				: getTranslatedMessage("§aCarabine Covenant", "§aCovenant Carbine");
		return Component.m_237113_(name);
	}

	@Override
	public void m_7373_(ItemStack stack, Level level, List<Component> tips, TooltipFlag flag) {
		initializeIfNeeded(stack);
		boolean upgraded = isPackAPunched(stack);
		tips.add(Component.m_237113_(getTranslatedMessage(
				"§eArme Covenant précise, excellente pour les tirs à la tête.",
				"§ePrecise Covenant weapon, excellent for headshots.")));
		// Upgraded stacks get two extra lines, the second showing the bonus formatted as 3.5.
		if (upgraded) {
			tips.add(Component
					.m_237113_(getTranslatedMessage("§dAméliorée via Pack-a-Punch", "§dUpgraded via Pack-a-Punch")));
			tips.add(Component.m_237113_(getTranslatedMessage(
					"§dBonus dégâts PaP : " + String.format("%.1f", PAP_BONUS_DAMAGE),
					"§dPaP Damage Bonus: " + String.format("%.1f", PAP_BONUS_DAMAGE))));
		}
	}

	@Override
	public boolean m_5812_(ItemStack stack) {
		return (isPackAPunched(stack) || super.m_5812_(stack));
	}
}
