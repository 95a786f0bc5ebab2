/*
 * Defines a single-shot crossbow whose ammo, reserve, reload countdown, upgrade flag and last fire
 * tick all live in the item stack's tag, so each stack carries its own state. While use is held,
 * the server-side use handler fires one arrow, plays a dry-fire sound, or starts a reload when
 * only reserve remains. The inventory tick then counts the reload down and loads the round through
 * finishReload. The use, tick, name and tooltip handlers call initializeIfNeeded first, so a fresh
 * stack starts loaded. A Pack-a-Punch flag raises damage and velocity and changes the name, sound
 * and glint, and a Cherry perk adds a close-range blast around the shooter.
 */
package net.mcreator.zombierool.item;

import com.mojang.datafixers.util.Pair;

import java.util.List;

import net.mcreator.zombierool.api.ICustomWeapon;
import net.mcreator.zombierool.api.IHeadshotWeapon;
import net.mcreator.zombierool.api.IPackAPunchable;
import net.mcreator.zombierool.api.IReloadable;
import net.mcreator.zombierool.init.ZombieroolModMobEffects;
import net.mcreator.zombierool.network.NetworkHandler;
import net.mcreator.zombierool.network.RecoilPacket;
import net.minecraft.client.Minecraft;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundSetEquipmentPacket;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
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
 * Supplies the values the reload, damage, upgrade and headshot interfaces ask for, all read from
 * constants or from the stack's tag.
 */
public class OldCrossbowWeaponItem extends Item implements IReloadable, ICustomWeapon, IPackAPunchable, IHeadshotWeapon {
	/**
	 * A magazine of one round means every completed reload loads exactly one shot.
	 */
	private static final int MAX_AMMO = 1;
	private static final int MAX_RESERVE = 30;
	private static final int COOLDOWN_TICKS = 0;
	private static final int RELOAD_TIME = 60;
	/**
	 * Upgraded damage is the sum, so 12 becomes 12 + 20 = 32.
	 */
	private static final float WEAPON_DAMAGE = 12.0f;
	private static final float PAP_BONUS_DAMAGE = 20.0f;
	private static final float BASE_HEADSHOT_DAMAGE = 2.0f;
	private static final float PAP_HEADSHOT_BONUS = 3.0f;
	/**
	 * Upgraded velocity is 3.5 * 1.1 = 3.85.
	 */
	private static final float BASE_PROJECTILE_VELOCITY = 3.5f;
	private static final float PAP_PROJECTILE_VELOCITY_MULTIPLIER = 1.1f;
	/**
	 * Spread and recoil multipliers scale bases of zero, so both upgraded and plain stacks get
	 * zero spread and zero recoil.
	 */
	private static final float BASE_PROJECTILE_SPREAD = 0.0f;
	private static final float PAP_PROJECTILE_SPREAD_MULTIPLIER = 1.0f;
	private static final float BASE_RECOIL_PITCH = 0.0f;
	private static final float BASE_RECOIL_YAW = 0.0f;
	private static final float PAP_RECOIL_MULTIPLIER = 1.0f;
	private static final SoundEvent FIRE_SOUND = SoundEvents.f_11847_;
	private static final SoundEvent FIRE_SOUND_UPGRADED = SoundEvents.f_11846_;
	private static final SoundEvent RELOAD_SOUND = SoundEvents.f_11841_;
	private static final SoundEvent DRY_FIRE_SOUND = SoundEvents.f_12443_;
	/**
	 * Tag keys shared by the init, fire and equip logic; the ammo, reserve and reload timer keys
	 * are written inline as string literals.
	 */
	private static final SoundEvent WEAPON_IN_HAND_SOUND = SoundEvents.f_12019_; private static final String TAG_PAP = "PackAPunch";
	private static final String TAG_EQUIPPED_PREVIOUSLY = "EquippedPreviously";
	private static final String TAG_LAST_FIRE_TICK = "LastFireTick";

	/**
	 * Tuning for the Cherry perk blast that follows each shot.
	 */
	public static class CrossbowCherryColaEffects {
		public static final double RADIUS = 2.0;
		public static final float PERCENTAGE_DAMAGE = 0.05f;
		public static final float FLAT_DAMAGE_BONUS = 5.0f;
		public static final int STUN_DURATION_TICKS = 40;
	}

	public OldCrossbowWeaponItem() {
		super(new Properties().m_41487_(1).m_41497_(Rarity.UNCOMMON));
	}

    /**
     * Returns false on a dedicated server or before the client instance exists, so there the
     * French text is chosen.
     */
    private static boolean isEnglishClient() {
        if (FMLEnvironment.dist != Dist.CLIENT) return false;
        if (Minecraft.m_91087_() == null) return false;
        return Minecraft.m_91087_().f_91066_.f_92075_.startsWith("en");
    }

    private static String getTranslatedMessage(String frenchMessage, String englishMessage) {
        return isEnglishClient() ? englishMessage : frenchMessage;
    }

	@Override
	public void applyPackAPunch(ItemStack stack) { stack.m_41784_().m_128379_(TAG_PAP, true); }
	@Override
	public boolean isPackAPunched(ItemStack stack) { return stack.m_41784_().m_128471_(TAG_PAP); }

	@Override
	public float getWeaponDamage(ItemStack stack) { return isPackAPunched(stack) ? WEAPON_DAMAGE + PAP_BONUS_DAMAGE : WEAPON_DAMAGE; }
	@Override
	public float getHeadshotBaseDamage(ItemStack stack) { return BASE_HEADSHOT_DAMAGE; }
	@Override
	public float getHeadshotPapBonusDamage(ItemStack stack) { return PAP_HEADSHOT_BONUS; }
	public float getProjectileVelocity(ItemStack stack) { return isPackAPunched(stack) ? BASE_PROJECTILE_VELOCITY * PAP_PROJECTILE_VELOCITY_MULTIPLIER : BASE_PROJECTILE_VELOCITY; }
	public float getProjectileSpread(ItemStack stack) { return isPackAPunched(stack) ? BASE_PROJECTILE_SPREAD * PAP_PROJECTILE_SPREAD_MULTIPLIER : BASE_PROJECTILE_SPREAD; }
	public float getRecoilPitch(ItemStack stack) { return isPackAPunched(stack) ? BASE_RECOIL_PITCH * PAP_RECOIL_MULTIPLIER : BASE_RECOIL_PITCH; }
	public float getRecoilYaw(ItemStack stack) { return isPackAPunched(stack) ? BASE_RECOIL_YAW * PAP_RECOIL_MULTIPLIER : BASE_RECOIL_YAW; }

	@Override
	public void tickReload(ItemStack stack, Player player, Level level) {}

	/**
	 * Attaches an empty tag first, so the getters below can read from a stack that has none.
	 */
	private CompoundTag getOrCreateTag(ItemStack stack) {
		if (!stack.m_41782_()) { stack.m_41751_(new CompoundTag()); }
		return stack.m_41783_();
	}

	@Override
	public int getAmmo(ItemStack stack) { return getOrCreateTag(stack).m_128451_("Ammo"); }
	@Override
	public void setAmmo(ItemStack stack, int ammo) { getOrCreateTag(stack).m_128405_("Ammo", ammo); }
	@Override
	public int getReserve(ItemStack stack) { return getOrCreateTag(stack).m_128451_("Reserve"); }
	@Override
	public void setReserve(ItemStack stack, int reserve) { getOrCreateTag(stack).m_128405_("Reserve", reserve); }
	@Override
	public int getReloadTimer(ItemStack stack) { return getOrCreateTag(stack).m_128451_("ReloadTimer"); }
	@Override
	public void setReloadTimer(ItemStack stack, int time) {
		getOrCreateTag(stack).m_128405_("ReloadTimer", time);
	}
	public long getLastFireTick(ItemStack stack) { return getOrCreateTag(stack).m_128454_(TAG_LAST_FIRE_TICK); }
	public void setLastFireTick(ItemStack stack, long tick) { getOrCreateTag(stack).m_128356_(TAG_LAST_FIRE_TICK, tick); }
	@Override
	public int getMaxAmmo() { return MAX_AMMO; }
	@Override
	public int getMaxReserve() { return MAX_RESERVE; }

	/**
	 * The Ammo key marks a stack as set up, so the full 1 + 30 load is given only once. The equip
	 * flag and last fire tick are filled in on their own, which also covers stacks that already
	 * hold ammo.
	 */
	@Override
	public void initializeIfNeeded(ItemStack stack) {
		CompoundTag tag = stack.m_41784_();
		if (!tag.m_128441_("Ammo")) {
			setAmmo(stack, getMaxAmmo());
			setReserve(stack, getMaxReserve());
			setReloadTimer(stack, 0);
			if (!tag.m_128441_(TAG_PAP)) tag.m_128379_(TAG_PAP, false);
		}
		if (!tag.m_128441_(TAG_EQUIPPED_PREVIOUSLY)) { tag.m_128379_(TAG_EQUIPPED_PREVIOUSLY, false); }
		if (!tag.m_128441_(TAG_LAST_FIRE_TICK)) { tag.m_128356_(TAG_LAST_FIRE_TICK, 0L); }
	}

	/**
	 * Starts only when no reload is running, the chamber is below one round and some reserve
	 * remains. Speed Cola halves 60 ticks to 30 and raises the sound pitch to 1.6.
	 */
	@Override
	public void startReload(ItemStack stack, Player player) {
		initializeIfNeeded(stack);
		if (getReloadTimer(stack) == 0 && getAmmo(stack) < MAX_AMMO && getReserve(stack) > 0) {
			int finalReloadTime = RELOAD_TIME;
			float pitch = 1f;
			if(player.m_21023_(ZombieroolModMobEffects.PERKS_EFFECT_SPEED_COLA.get())) {
			    finalReloadTime /= 2;
			    pitch = 1.6f;
			}
			// Only the server sets the timer; the client learns of it from the equipment packet
			// sent next.
			if (!player.m_9236_().f_46443_) {
				setReloadTimer(stack, finalReloadTime);
				player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_11843_, SoundSource.PLAYERS, 1.0f, pitch);
				if (player instanceof ServerPlayer sp) {
					// Compares by reference against the off-hand stack to choose the slot;
					// anything else is reported as main hand.
					EquipmentSlot slot = sp.m_21120_(InteractionHand.OFF_HAND) == stack ? EquipmentSlot.OFFHAND : EquipmentSlot.MAINHAND;
					sp.f_8906_.m_9829_(new ClientboundSetEquipmentPacket(sp.m_19879_(), List.of(Pair.of(slot, stack.m_41777_()))));
				}
			}
		}
	}

	/**
	 * Runs on the server when the timer reaches zero and is reached only from the inventory tick.
	 */
	private void finishReload(ItemStack stack, Player player, Level level) {
		if (level.f_46443_) { return; }
		if (player instanceof ServerPlayer sp) {
			int currentAmmo = getAmmo(stack);
			// Any round still chambered is returned to the pool before loading. With 0 ammo and 30
			// reserve, the pool is 30, one round is loaded and 29 remain.
			int currentReserve = getReserve(stack) + currentAmmo;
			int ammoNeeded = MAX_AMMO;
			int ammoToLoad = Math.min(ammoNeeded, currentReserve);
			currentReserve -= ammoToLoad;
			setAmmo(stack, ammoToLoad);
			setReserve(stack, currentReserve);
			level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), RELOAD_SOUND, SoundSource.PLAYERS, 1.0f, 1.0f);
			sp.f_8906_.m_9829_(new ClientboundSetEquipmentPacket(sp.m_19879_(), List.of(Pair.of(EquipmentSlot.MAINHAND, stack.m_41777_()))));
		}
	}

	private SoundEvent getFireSound(ItemStack stack) { return isPackAPunched(stack) ? FIRE_SOUND_UPGRADED : FIRE_SOUND; }

	/**
	 * The bow animation is suppressed while a reload is counting down.
	 */
	@Override
	public UseAnim m_6164_(ItemStack stack) { return getReloadTimer(stack) > 0 ? UseAnim.NONE : UseAnim.BOW; }
	public int m_8105_(ItemStack stack) { return 72000; }

	/**
	 * Only begins using the hand; the firing itself happens in the per-use handler below.
	 */
	public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
		player.m_6672_(hand);
		return InteractionResultHolder.m_19096_(player.m_21120_(hand));
	}

	/**
	 * Server-side handler run while the use is held. Each call either starts a reload, dry-fires
	 * or fires, and then returns.
	 */
	public void m_5929_(Level level, LivingEntity ent, ItemStack stack, int count) {
	    if (!(ent instanceof Player player) || level.f_46443_) { return; }
	    initializeIfNeeded(stack);
	    if (getReloadTimer(stack) > 0) return;
	    long lastFireTick = getLastFireTick(stack);
	    long currentTick = level.m_46467_();
	    if (currentTick - lastFireTick < COOLDOWN_TICKS) return;
	    // An empty chamber with reserve left turns the trigger pull into a reload instead of a
	    // shot.
	    if (getAmmo(stack) == 0 && getReserve(stack) > 0) {
	        startReload(stack, player);
	        return;
	    }
	    // With nothing left, the dry-fire sound plays once per cooldown while the use is held.
	    if (getAmmo(stack) == 0 && getReserve(stack) == 0) {
	        level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), DRY_FIRE_SOUND, SoundSource.PLAYERS, 0.7f, 1.0f);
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

	        // The arrow records the shooter's UUID and two boolean markers in its persistent data
	        // and cannot be picked up. It is launched from the start point along the look
	        // direction with the upgrade-dependent velocity and spread.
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
	        arrow.m_6686_(dir.f_82479_, dir.f_82480_, dir.f_82481_, projectileVelocity, projectileSpread);

	        level.m_7967_(arrow);

	        if (player instanceof ServerPlayer serverPlayer) {
	            // The yaw recoil's sign is chosen at random per shot; the pitch is sent unchanged
	            // to the shooting player only.
	            float actualYawRecoil = (player.m_217043_().m_188499_() ? 1 : -1) * recoilYaw;
	            NetworkHandler.INSTANCE.send(PacketDistributor.PLAYER.with(() -> serverPlayer), new RecoilPacket(recoilPitch, actualYawRecoil));
	        }

	        level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), getFireSound(stack), SoundSource.PLAYERS, 0.7f, 1.0f);
	        // Ammo drops to zero here, so the next call while use is held starts a reload if
	        // reserve remains.
	        setAmmo(stack, getAmmo(stack) - 1);
	        setLastFireTick(stack, currentTick);

	        // The blast centres on the shooter, not on where the arrow lands, and covers a box
	        // extending 2 blocks each way.
	        if (player.m_21023_(ZombieroolModMobEffects.PERKS_EFFECT_CHERRY.get())) {
	            double radius = CrossbowCherryColaEffects.RADIUS;
	            float percentageDamage = CrossbowCherryColaEffects.PERCENTAGE_DAMAGE;
	            float flatDamageBonus = CrossbowCherryColaEffects.FLAT_DAMAGE_BONUS;
	            int stunDurationTicks = CrossbowCherryColaEffects.STUN_DURATION_TICKS;

	            AABB boundingBox = new AABB(player.m_20185_() - radius, player.m_20186_() - radius, player.m_20189_() - radius,
	                                       player.m_20185_() + radius, player.m_20186_() + radius, player.m_20189_() + radius);

	            // The filter drops the shooter, every player, targets failing the liveness check,
	            // and tamable animals whose flag check is true.
	            List<LivingEntity> entities = player.m_9236_().m_6443_(LivingEntity.class, boundingBox, target ->
	                target != player
	                && target.m_6084_()
	                && !(target instanceof Player)
	                && (!(target instanceof TamableAnimal tamable) || !tamable.m_21824_())
	            );

	            for (LivingEntity target : entities) {
	                if (target instanceof Monster || target instanceof TamableAnimal || (target instanceof Animal && !(target instanceof TamableAnimal))) {
	                    // Damage is 5% of a value read from the target plus a flat 5, so a target
	                    // reading 20 takes 20 * 0.05 + 5 = 6.
	                    float damage = target.m_21233_() * percentageDamage;
	                    damage += flatDamageBonus;
	                    target.m_6469_(player.m_9236_().m_269111_().m_269075_(player), damage);
	                    // The effect lasts 40 ticks at amplifier 4, which is level 5.
	                    target.m_7292_(new MobEffectInstance(MobEffects.f_19597_, stunDurationTicks, 4));
	                }
	            }
	        }
	    }
	}

	/**
	 * Runs for the stack while it sits in a player's inventory; sel tells whether it is the
	 * selected slot.
	 */
	public void m_6883_(ItemStack stack, Level level, Entity ent, int slot, boolean sel) {
		if (!(ent instanceof Player p)) { return; }
		initializeIfNeeded(stack);
		int t = getReloadTimer(stack);
		// The client stops here, so the reload timer and equip flag change only on the server.
		if (level.f_46443_) {
			int expectedReloadTime = RELOAD_TIME;
			if (p.m_21023_(ZombieroolModMobEffects.PERKS_EFFECT_SPEED_COLA.get())) {
				expectedReloadTime /= 2;
			}
			return;
		}

		// Switching slots or moving the stack out of the main hand cancels the reload by zeroing
		// the timer, with no ammo added.
		if (t > 0) {
			if (!sel || !(p.m_21120_(InteractionHand.MAIN_HAND).equals(stack))) {
				setReloadTimer(stack, 0);
				return;
			}
			t--;
			setReloadTimer(stack, t);
			// With a 60-tick timer, the round loads on the 60th server tick spent selected in the
			// main hand.
			if (t <= 0) {
				finishReload(stack, p, level);
			}
		}
		// The stored flag tracks selection between ticks, so the draw sound plays once per time
		// the stack becomes selected rather than every tick.
		CompoundTag tag = stack.m_41784_();
		boolean wasEquippedPreviously = tag.m_128471_(TAG_EQUIPPED_PREVIOUSLY);
		if (sel && !wasEquippedPreviously) {
			if (p.m_21120_(InteractionHand.MAIN_HAND).equals(stack)) {
				level.m_6263_(null, p.m_20185_(), p.m_20186_(), p.m_20189_(), WEAPON_IN_HAND_SOUND, SoundSource.PLAYERS, 1.0f, 1.0f);
			}
			tag.m_128379_(TAG_EQUIPPED_PREVIOUSLY, true);
		} else if (!sel && wasEquippedPreviously) {
			tag.m_128379_(TAG_EQUIPPED_PREVIOUSLY, false);
		}
	}
	/**
	 * The display name comes from the upgrade flag and the client language, with section-sign
	 * colour codes embedded in the text.
	 */
	public Component m_7626_(ItemStack stack) {
		initializeIfNeeded(stack);
		boolean upgraded = isPackAPunched(stack);
		String name = upgraded ? getTranslatedMessage("§dLe Coup de Tonnerre", "§dThe Thunderclap") : getTranslatedMessage("§2Vieille Arbalète", "§2Old Crossbow");
		return Component.m_237113_(name);
	}

	/**
	 * Adds a general line, plus two upgrade lines showing the bonus formatted to one decimal
	 * place, as in 20.0.
	 */
	@Override public void m_7373_(ItemStack stack, Level level, List<Component> tips, TooltipFlag flag) {
		initializeIfNeeded(stack);
		boolean upgraded = isPackAPunched(stack);
		tips.add(Component.m_237113_(getTranslatedMessage("§eArme à tir unique, puissante mais lente.", "§eSingle-shot weapon, powerful but slow.")));
		if(upgraded) {
		    tips.add(Component.m_237113_(getTranslatedMessage("§dAméliorée via Pack-a-Punch", "§dUpgraded via Pack-a-Punch")));
		    tips.add(Component.m_237113_(getTranslatedMessage("§dBonus dégâts PaP : " + String.format("%.1f", PAP_BONUS_DAMAGE), "§dPaP Damage Bonus: " + String.format("%.1f", PAP_BONUS_DAMAGE))));
		}
	}
	/**
	 * Upgraded stacks return true here regardless of what the superclass would decide.
	 */
	@Override
	public boolean m_5812_(ItemStack stack) { return isPackAPunched(stack) || super.m_5812_(stack); }
}
