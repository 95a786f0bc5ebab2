/*
 * Implements a pump-action shotgun item whose whole state (magazine, reserve, reload and pump
 * timers, last fire tick, equip flag and Pack-a-Punch flag) lives in the stack's CompoundTag and
 * is read and written through the small getter/setter pairs. m_5929_ fires eight arrow pellets per
 * shot, spends one shell and arms the pump timer. m_6883_ counts that timer down, plays the pump
 * sound when it reaches zero, and inserts one shell per reload interval after startReload has
 * begun a reload. Pack-a-Punch raises damage and velocity and cuts spread and recoil through the
 * derived getters. The static calculateAdjustedDamage scales a pellet's stored damage by distance.
 */
package net.mcreator.zombierool.item;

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
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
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

public class TrenchGunWeaponItem extends Item implements IReloadable, ICustomWeapon, IPackAPunchable, IHeadshotWeapon {

    /**
     * Magazine and reserve sizes are also the values initializeIfNeeded writes into a new stack,
     * so a fresh gun holds 8 loaded shells and 64 in reserve.
     */
    private static final int MAX_AMMO = 8;
    private static final int MAX_RESERVE = 64;
    /**
     * Compared against world time in m_5929_, so at most one shot is fired every 15 ticks, apart
     * from the pump delay.
     */
    private static final int COOLDOWN_TICKS = 15;
    /**
     * Ticks between shells; when the Speed Cola effect is present, integer division halves it to
     * 7.
     */
    private static final int RELOAD_TIME_PER_SHELL = 15;
    /**
     * Pump delay armed by startReload on an empty magazine and by m_6883_ when a reload ends; the
     * pump sound plays when it counts down to zero.
     */
    private static final int PUMP_SOUND_DURATION = 10;
    /**
     * Armed after each shot; m_5929_ refuses to fire while the pump timer is above zero, so this
     * and COOLDOWN_TICKS both gate the next shot.
     */
    private static final int MIN_PUMP_FIRE_DELAY_TICKS = 10;

    private static final float WEAPON_DAMAGE_PER_PELLET = 11.5f;
    private static final int NUM_PELLETS = 8;
    /**
     * 11.5 × 8 = 92 total damage unupgraded; with the Pack-a-Punch bonus of 8 × 8 = 64,
     * getWeaponDamage reports 156.
     */
    private static final float TOTAL_BASE_DAMAGE = WEAPON_DAMAGE_PER_PELLET * NUM_PELLETS;
    private static final float PAP_BONUS_DAMAGE_PER_PELLET = 8.0f;
    private static final float TOTAL_PAP_BONUS_DAMAGE = PAP_BONUS_DAMAGE_PER_PELLET * NUM_PELLETS;

    private static final float BASE_HEADSHOT_DAMAGE = 1.8f;
    private static final float PAP_HEADSHOT_BONUS = 0.2f;

    /**
     * Pack-a-Punch multipliers: velocity 2.0 × 1.1 = 2.2, spread 3.5 × 0.6 = 2.1, recoil pitch 3.0
     * × 0.5 = 1.5 and recoil yaw 0.6 × 0.5 = 0.3.
     */
    private static final float BASE_PROJECTILE_VELOCITY = 2.0f;
    private static final float PAP_PROJECTILE_VELOCITY_MULTIPLIER = 1.1f;
    private static final float BASE_PROJECTILE_SPREAD = 3.5f;
    private static final float PAP_PROJECTILE_SPREAD_MULTIPLIER = 0.6f;

    private static final float BASE_RECOIL_PITCH = 3.0f;
    private static final float BASE_RECOIL_YAW = 0.6f;
    private static final float PAP_RECOIL_MULTIPLIER = 0.5f;

    /**
     * Distance thresholds for calculateAdjustedDamage: full damage up to 4, falling to 30% at 8,
     * and reaching the 0.1 floor at 12.
     */
    private static final float EFFECTIVE_RANGE_SHORT = 4.0f;
    private static final float EFFECTIVE_RANGE_MEDIUM = 8.0f;
    private static final float MIN_DAMAGE_PERCENTAGE_AT_MEDIUM_RANGE = 0.3f;
    private static final float EFFECTIVE_RANGE_LONG = 12.0f;

    private static final SoundEvent FIRE_SOUND = ZombieroolModSounds.TRENCH_GUN_FIRE.get();
    private static final SoundEvent FIRE_SOUND_UPGRADED = ZombieroolModSounds.GUN_FIRE_UPGRADED.get();
    private static final SoundEvent PUMP_SOUND = ZombieroolModSounds.TRENCH_GUN_PUMP.get();
    private static final SoundEvent INSERT_SHELL_SOUND = ZombieroolModSounds.TRENCH_GUN_INSERT.get();
    private static final SoundEvent DRY_FIRE_SOUND = ZombieroolModSounds.RIFLE_DRY.get();
    private static final SoundEvent WEAPON_IN_HAND_SOUND = ZombieroolModSounds.WEAPON_IN_HAND.get();

    /**
     * NBT keys; "Ammo", "Reserve" and "ReloadTimer" are written inline as literals rather than
     * through constants.
     */
    private static final String TAG_PAP = "PackAPunch";
    private static final String TAG_EQUIPPED_PREVIOUSLY = "EquippedPreviously";
    private static final String TAG_LAST_FIRE_TICK = "LastFireTick";
    private static final String TAG_PUMP_TIMER = "PumpTimer";
    private static final String TAG_IS_RELOADING = "IsReloading";
    private static final String TAG_RELOAD_START_AMMO = "ReloadStartAmmo";

    /**
     * Tuning for the Cherry perk burst in startReload: a 3-block box around the player, 10% of the
     * m_21233_() value, up to 1.5 bonus near the player, and an 80-tick effect.
     */
    public static class CherryColaEffects {
        public static final double RADIUS = 3.0;
        public static final float PERCENTAGE_DAMAGE = 0.10f;
        public static final float MAX_DISTANCE_DAMAGE = 1.5f;
        public static final int STUN_DURATION_TICKS = 80;
    }

    public TrenchGunWeaponItem() {
        super(new Item.Properties().m_41487_(1).m_41497_(Rarity.UNCOMMON));
    }

    /**
     * Returns false on a dedicated server or when no client instance exists, which selects the French text. English is
     * chosen when the language setting starts with "en".
     */
    private static boolean isEnglishClient() {
        if (FMLEnvironment.dist != Dist.CLIENT) return false;
        if (Minecraft.m_91087_() == null) return false;
        return Minecraft.m_91087_().f_91066_.f_92075_.startsWith("en");
    }

    private static String getTranslatedMessage(String frenchMessage, String englishMessage) {
        return isEnglishClient() ? englishMessage : frenchMessage;
    }

    /**
     * Only sets the flag; every upgraded stat comes from the getters below re-reading it on each
     * call.
     */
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
        return isPackAPunched(stack) ? (TOTAL_BASE_DAMAGE + TOTAL_PAP_BONUS_DAMAGE) : TOTAL_BASE_DAMAGE;
    }

    /**
     * The value handed to each arrow in m_5929_: 11.5 unupgraded, 19.5 after Pack-a-Punch.
     */
    public float getDamagePerPellet(ItemStack stack) {
        return isPackAPunched(stack) ? (WEAPON_DAMAGE_PER_PELLET + PAP_BONUS_DAMAGE_PER_PELLET) : WEAPON_DAMAGE_PER_PELLET;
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
        return isPackAPunched(stack) ? (BASE_PROJECTILE_VELOCITY * PAP_PROJECTILE_VELOCITY_MULTIPLIER) : BASE_PROJECTILE_VELOCITY;
    }

    public float getProjectileSpread(ItemStack stack) {
        return isPackAPunched(stack) ? (BASE_PROJECTILE_SPREAD * PAP_PROJECTILE_SPREAD_MULTIPLIER) : BASE_PROJECTILE_SPREAD;
    }

    public float getRecoilPitch(ItemStack stack) {
        return isPackAPunched(stack) ? (BASE_RECOIL_PITCH * PAP_RECOIL_MULTIPLIER) : BASE_RECOIL_PITCH;
    }

    public float getRecoilYaw(ItemStack stack) {
        return isPackAPunched(stack) ? (BASE_RECOIL_YAW * PAP_RECOIL_MULTIPLIER) : BASE_RECOIL_YAW;
    }

    /**
     * Reload progress is driven by m_6883_, so this interface hook does nothing.
     */
    @Override
    public void tickReload(ItemStack stack, Player player, Level level) {
        // Logique complexe gérée par inventoryTick
    }

    /**
     * All accessors below pass through here, so an empty CompoundTag is installed first whenever
     * m_41782_() reports false.
     */
    private CompoundTag getOrCreateTag(ItemStack stack) {
        if (!stack.m_41782_()) {
            stack.m_41751_(new CompoundTag());
        }
        return stack.m_41783_();
    }

    @Override
    public int getAmmo(ItemStack s) {
        return getOrCreateTag(s).m_128451_("Ammo");
    }

    @Override
    public void setAmmo(ItemStack s, int a) {
        getOrCreateTag(s).m_128405_("Ammo", a);
    }

    @Override
    public int getReserve(ItemStack s) {
        return getOrCreateTag(s).m_128451_("Reserve");
    }

    @Override
    public void setReserve(ItemStack s, int r) {
        getOrCreateTag(s).m_128405_("Reserve", r);
    }

    @Override
    public int getReloadTimer(ItemStack s) {
        return getOrCreateTag(s).m_128451_("ReloadTimer");
    }

    @Override
    public void setReloadTimer(ItemStack s, int t) {
        getOrCreateTag(s).m_128405_("ReloadTimer", t);
    }

    public boolean isReloading(ItemStack s) {
        return getOrCreateTag(s).m_128471_(TAG_IS_RELOADING);
    }

    public void setReloading(ItemStack s, boolean reloading) {
        getOrCreateTag(s).m_128379_(TAG_IS_RELOADING, reloading);
    }

    public int getReloadStartAmmo(ItemStack s) {
        return getOrCreateTag(s).m_128451_(TAG_RELOAD_START_AMMO);
    }

    public void setReloadStartAmmo(ItemStack s, int a) {
        getOrCreateTag(s).m_128405_(TAG_RELOAD_START_AMMO, a);
    }

    public long getLastFireTick(ItemStack s) {
        return getOrCreateTag(s).m_128454_(TAG_LAST_FIRE_TICK);
    }

    public void setLastFireTick(ItemStack s, long tick) {
        getOrCreateTag(s).m_128356_(TAG_LAST_FIRE_TICK, tick);
    }

    public int getPumpTimer(ItemStack s) {
        return getOrCreateTag(s).m_128451_(TAG_PUMP_TIMER);
    }

    public void setPumpTimer(ItemStack s, int t) {
        getOrCreateTag(s).m_128405_(TAG_PUMP_TIMER, t);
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
     * Writes defaults only for keys that are absent, so existing ammo, reserve and timers survive
     * repeated calls from every entry point. The last two checks repeat earlier ones and change
     * nothing once those have run.
     */
    @Override
    public void initializeIfNeeded(ItemStack s) {
        CompoundTag t = s.m_41784_();
        if (!t.m_128441_("Ammo")) setAmmo(s, MAX_AMMO);
        if (!t.m_128441_("Reserve")) setReserve(s, MAX_RESERVE);
        if (!t.m_128441_("ReloadTimer")) setReloadTimer(s, 0);
        if (!t.m_128441_(TAG_IS_RELOADING)) setReloading(s, false);
        if (!t.m_128441_(TAG_RELOAD_START_AMMO)) setReloadStartAmmo(s, 0);
        if (!t.m_128441_(TAG_EQUIPPED_PREVIOUSLY)) t.m_128379_(TAG_EQUIPPED_PREVIOUSLY, false);
        if (!t.m_128441_(TAG_LAST_FIRE_TICK)) t.m_128356_(TAG_LAST_FIRE_TICK, 0L);
        if (!t.m_128441_(TAG_PUMP_TIMER)) t.m_128405_(TAG_PUMP_TIMER, 0);
        if (!t.m_128441_(TAG_IS_RELOADING)) t.m_128379_(TAG_IS_RELOADING, false);
        if (!t.m_128441_(TAG_RELOAD_START_AMMO)) t.m_128405_(TAG_RELOAD_START_AMMO, 0);
    }

    @Override
    public void startReload(ItemStack stack, Player player) {
        // Guard order: nothing happens when a reload is already running, the reserve is empty or
        // the magazine is full.
        initializeIfNeeded(stack);

        if (isReloading(stack) || getReserve(stack) == 0 || getAmmo(stack) == MAX_AMMO) {
            return;
        }

        // All state changes happen only when the level's f_46443_ flag is false.
        if (!player.m_9236_().f_46443_) {
            setReloading(stack, true);
            // An empty magazine arms the pump timer instead of the reload timer. The reload timer
            // keeps its current value (0 on a fresh stack), so m_6883_ inserts the first shell on
            // its very next tick. A partly loaded gun waits the full 15 ticks and plays the insert
            // sound now.
            if (getAmmo(stack) == 0) {
                setPumpTimer(stack, PUMP_SOUND_DURATION);
            } else {
                setReloadTimer(stack, RELOAD_TIME_PER_SHELL);
                player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                        INSERT_SHELL_SOUND, SoundSource.PLAYERS, 1.0f, 1.0f);
            }

            // Recorded after the branch above, which does not change ammo, so it holds the
            // magazine count at the moment the reload began.
            setReloadStartAmmo(stack, getAmmo(stack));

            if (player.m_21023_(ZombieroolModMobEffects.PERKS_EFFECT_CHERRY.get())) {
                double radius = CherryColaEffects.RADIUS;
                float percentage = CherryColaEffects.PERCENTAGE_DAMAGE;
                float maxAdditionalDamage = CherryColaEffects.MAX_DISTANCE_DAMAGE;
                int stunDuration = CherryColaEffects.STUN_DURATION_TICKS;

                AABB expansionBox = new AABB(
                        player.m_20185_() - radius, player.m_20186_() - radius, player.m_20189_() - radius,
                        player.m_20185_() + radius, player.m_20186_() + radius, player.m_20189_() + radius);

                // The query excludes the player, any other Player, and any TamableAnimal for which
                // m_21824_() is true.
                List<LivingEntity> zombies = player.m_9236_().m_6443_(LivingEntity.class, expansionBox,
                        e -> e != player && e.m_6084_() && !(e instanceof Player) &&
                                (!(e instanceof TamableAnimal tameable) || !tameable.m_21824_()));

                for (LivingEntity zombie : zombies) {
                    // Monsters, untamed tamables and any non-animal entity are hit
                    if (zombie instanceof Monster
                            || (zombie instanceof TamableAnimal tameable && !tameable.m_21824_())
                            || (!(zombie instanceof TamableAnimal) && !(zombie instanceof Animal))) {
                        // Example: an m_21233_() of 20 gives 2.0. If m_20270_ returns 1.5, the
                        // factor is 1 − 1.5/3 = 0.5, adding 0.75 for 2.75 total. At 3 or beyond,
                        // the factor clamps to 0 and only the 2.0 remains.
                        float damage = zombie.m_21233_() * percentage;

                        double distanceSq = player.m_20270_(zombie);
                        float distanceFactor = (float) (1.0 - (distanceSq / radius));
                        if (distanceFactor < 0) distanceFactor = 0;
                        float additionalDamage = maxAdditionalDamage * distanceFactor;
                        damage += additionalDamage;

                        zombie.m_6469_(player.m_9236_().m_269111_().m_269075_(player), damage);
                        // Each hit target also receives a MobEffects.f_19597_ instance for 80
                        // ticks at amplifier 4.
                        zombie.m_7292_(new MobEffectInstance(MobEffects.f_19597_, stunDuration, 4));
                    }
                }
            }
        }
    }

    private SoundEvent getFireSound(ItemStack stack) {
        return isPackAPunched(stack) ? FIRE_SOUND_UPGRADED : FIRE_SOUND;
    }

    @Override
    public UseAnim m_6164_(ItemStack s) {
        return UseAnim.NONE;
    }

    @Override
    public int m_8105_(ItemStack s) {
        return 72000;
    }

    /**
     * Only calls m_6672_ on the hand and returns the held stack; firing happens in m_5929_.
     */
    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level w, Player p, InteractionHand h) {
        p.m_6672_(h);
        return InteractionResultHolder.m_19096_(p.m_21120_(h));
    }

    @Override
    public void m_5929_(Level w, LivingEntity e, ItemStack s, int i) {
        // Returns at once unless the entity is a Player and the level's f_46443_ flag is false.
        if (!(e instanceof Player p) || w.f_46443_)
            return;

        initializeIfNeeded(s);

        long currentTick = w.m_46467_();
        long lastFireTick = getLastFireTick(s);
        int pumpTimer = getPumpTimer(s);

        // Lets the player cut a reload short: once at least one shell is loaded and the pump timer
        // has expired, the reload flag and timer are cleared and the shot below goes ahead.
        if (isReloading(s) && getAmmo(s) > 0 && pumpTimer <= 0) {
            setReloading(s, false);
            setReloadTimer(s, 0);
        }

        if (pumpTimer > 0) {
            return;
        }

        // Uses world time, so the 15-tick gap holds even if the item was not ticked in between.
        if (currentTick - lastFireTick < COOLDOWN_TICKS) {
            return;
        }

        // Empty with reserve left: plays the dry sound and starts a reload without stamping the
        // fire tick, so nothing else throttles it. startReload itself ignores repeat calls while
        // reloading.
        if (getAmmo(s) == 0 && getReserve(s) > 0) {
            w.m_6263_(null, p.m_20185_(), p.m_20186_(), p.m_20189_(), DRY_FIRE_SOUND, SoundSource.PLAYERS, 0.7f, 1.0f);
            startReload(s, p);
            return;
        }
        // Fully out: the fire tick is stamped so the dry click repeats at most once per 15 ticks.
        if (getAmmo(s) == 0 && getReserve(s) == 0) {
            w.m_6263_(null, p.m_20185_(), p.m_20186_(), p.m_20189_(), DRY_FIRE_SOUND, SoundSource.PLAYERS, 0.7f, 1.0f);
            setLastFireTick(s, currentTick);
            return;
        }

        if (getAmmo(s) > 0) {
            Vec3 eyePosition = p.m_20299_(1.0F);
            Vec3 originalLookVec = p.m_20252_(1.0F);

            float projectileVelocity = getProjectileVelocity(s);
            float projectileSpread = getProjectileSpread(s);
            float recoilPitch = getRecoilPitch(s);
            float recoilYaw = getRecoilYaw(s);
            float damagePerPellet = getDamagePerPellet(s);

            // Eight arrows leave the eye position along the same look vector. Each gets its own
            // spread of projectileSpread plus 0.5 × p.m_217043_().m_188501_(), so the pellets
            // scatter independently.
            for (int j = 0; j < NUM_PELLETS; j++) {
                Arrow arrow = new Arrow(w, p);

                arrow.m_5602_(p);
                // The shooter UUID and the zombierool flags are kept in persistent data so other
                // handlers can recognise a pellet and its owner.
                arrow.getPersistentData().m_128362_("shooterUUID", p.m_20148_());

                arrow.m_6034_(eyePosition.f_82479_, eyePosition.f_82480_, eyePosition.f_82481_);
                arrow.m_20225_(true);
                arrow.m_20242_(true);
                arrow.f_36705_ = AbstractArrow.Pickup.DISALLOWED;

                arrow.getPersistentData().m_128379_("zombierool:invisible", true);
                arrow.getPersistentData().m_128379_("zombierool:small", true);
                arrow.m_6842_(true);

                // The per-pellet damage given here is what calculateAdjustedDamage later reads
                // back from the arrow as its base damage.
                arrow.m_36781_(damagePerPellet);
                arrow.getPersistentData().m_128379_("zombierool:shotgun_pellet", true);

                arrow.m_6686_(
                        originalLookVec.f_82479_,
                        originalLookVec.f_82480_,
                        originalLookVec.f_82481_,
                        projectileVelocity,
                        projectileSpread + p.m_217043_().m_188501_() * 0.5F
                );
                w.m_7967_(arrow);
            }

            // Recoil goes only to the firing player. Yaw direction is picked at random per shot,
            // so unupgraded recoil is 3.0 pitch with yaw +0.6 or −0.6.
            if (p instanceof ServerPlayer serverPlayer) {
                float actualYawRecoil = (p.m_217043_().m_188499_() ? 1 : -1) * recoilYaw;
                NetworkHandler.INSTANCE.send(PacketDistributor.PLAYER.with(() -> serverPlayer),
                        new RecoilPacket(recoilPitch, actualYawRecoil));
            }

            w.m_6263_(null, p.m_20185_(), p.m_20186_(), p.m_20189_(), getFireSound(s), SoundSource.PLAYERS, 1.2f, 1.0f);
            // One shell is spent per trigger pull regardless of pellet count. Then the fire tick
            // is stamped and the 10-tick pump timer is armed.
            setAmmo(s, getAmmo(s) - 1);
            setLastFireTick(s, currentTick);
            setPumpTimer(s, MIN_PUMP_FIRE_DELAY_TICKS);
        }
    }

    @Override
    public void m_6883_(ItemStack s, Level w, Entity e, int i, boolean sel) {
        if (!(e instanceof Player p)) return;

        initializeIfNeeded(s);
        int timer = getReloadTimer(s);
        int pumpTimer = getPumpTimer(s);

        // When the level's f_46443_ flag is true, the method only starts the Cherry animation on
        // the tick where the reload timer equals a full (possibly halved) interval, then returns,
        // so no NBT is changed on this side.
        if (w.f_46443_) {
            int effectiveReloadTimePerShell = RELOAD_TIME_PER_SHELL;
            if (p.m_21023_(ZombieroolModMobEffects.PERKS_EFFECT_SPEED_COLA.get())) {
                effectiveReloadTimePerShell /= 2;
            }
            if (isReloading(s) && timer == effectiveReloadTimePerShell && p.m_21023_(ZombieroolModMobEffects.PERKS_EFFECT_CHERRY.get())) {
                CherryReloadAnimationHandler.startCherryAnimation(null);
            }
            return;
        }

        // The pump timer counts down only here, so a gun that is not being ticked stays blocked
        // from firing in m_5929_.
        if (pumpTimer > 0) {
            pumpTimer--;
            setPumpTimer(s, pumpTimer);
            if (pumpTimer == 0) {
                w.m_6263_(null, p.m_20185_(), p.m_20186_(), p.m_20189_(), PUMP_SOUND, SoundSource.PLAYERS, 1.0f, 1.0f);
            }
        }

        if (isReloading(s)) {
            // Switching slots, or the main-hand stack not equalling this one, cancels the reload;
            // shells already inserted are kept.
            if (!sel || !p.m_21120_(InteractionHand.MAIN_HAND).equals(s)) {
                setReloading(s, false);
                setReloadTimer(s, 0);
                return;
            }
            if (timer > 0) {
                timer--;
                setReloadTimer(s, timer);
            }

            // Trace with 6 loaded and 10 in reserve: when the timer expires, the gun goes to 7/9
            // and the timer rearms to 15, or 7 with Speed Cola. On the next expiry it goes to 8/8,
            // the reload ends and the pump timer is armed.
            if (timer <= 0) {
                if (getAmmo(s) < MAX_AMMO && getReserve(s) > 0) {
                    setAmmo(s, getAmmo(s) + 1);
                    setReserve(s, getReserve(s) - 1);

                    if (getAmmo(s) < MAX_AMMO && getReserve(s) > 0) {
                        int newReloadTime = RELOAD_TIME_PER_SHELL;
                        if (p.m_21023_(ZombieroolModMobEffects.PERKS_EFFECT_SPEED_COLA.get())) {
                            newReloadTime /= 2;
                        }
                        setReloadTimer(s, newReloadTime);

                        p.m_9236_().m_6263_(null, p.m_20185_(), p.m_20186_(), p.m_20189_(), INSERT_SHELL_SOUND, SoundSource.PLAYERS, 1.0f, 1.0f);
                    } else {
                        setReloading(s, false);
                        setReloadTimer(s, 0);
                        setPumpTimer(s, PUMP_SOUND_DURATION);
                    }
                } else {
                    setReloading(s, false);
                    setReloadTimer(s, 0);
                    setPumpTimer(s, PUMP_SOUND_DURATION);
                }
            }
        }

        // The flag tracks selection changes, so the equip sound plays once on each switch to the
        // gun, and only when it is the main-hand stack.
        CompoundTag t = s.m_41784_();
        boolean wasEquippedPreviously = t.m_128471_(TAG_EQUIPPED_PREVIOUSLY);

        if (sel && !wasEquippedPreviously) {
            if (p.m_21120_(InteractionHand.MAIN_HAND).equals(s)) {
                w.m_6263_(null, p.m_20185_(), p.m_20186_(), p.m_20189_(), WEAPON_IN_HAND_SOUND, SoundSource.PLAYERS, 1.0f, 1.0f);
            }
            t.m_128379_(TAG_EQUIPPED_PREVIOUSLY, true);
        } else if (!sel && wasEquippedPreviously) {
            t.m_128379_(TAG_EQUIPPED_PREVIOUSLY, false);
        }
    }

    /**
     * Upgraded stacks show the Pack-a-Punch name; the language is picked by getTranslatedMessage.
     */
    @Override
    public Component m_7626_(ItemStack stack) {
        initializeIfNeeded(stack);
        boolean isUpgraded = isPackAPunched(stack);
        String baseNameFr = isUpgraded ? "§6Le Couteau du Boucher" : "§fTrench Gun";
        String baseNameEn = isUpgraded ? "§6The Butcher's Knife" : "§fTrench Gun";
        return Component.m_237113_(getTranslatedMessage(baseNameFr, baseNameEn));
    }

    @Override
    public void m_7373_(ItemStack itemstack, Level world, List<Component> components, TooltipFlag flag) {
        initializeIfNeeded(itemstack);
        boolean isUpgraded = isPackAPunched(itemstack);
        components.add(Component.m_237113_(getTranslatedMessage("§l§eFusil à Pompe", "§l§eShotgun")));
        components.add(Component.m_237113_(getTranslatedMessage("§aDevastateur à courte portée, rechargement balle par balle.", "§aDevastating at close range, reloads shell by shell.")));
        if (isUpgraded) {
            components.add(Component.m_237113_(getTranslatedMessage("§dAmélioré via Pack-a-Punch", "§dUpgraded via Pack-a-Punch")));
            components.add(Component.m_237113_(getTranslatedMessage("§dNom PaP : Le Couteau du Boucher", "§dPaP Name: The Butcher's Knife")));
            // PAP_BONUS_DAMAGE_PER_PELLET is formatted with one decimal, so the line reads 8.0.
            components.add(Component.m_237113_(getTranslatedMessage("§dBonus dégâts par plomb : " + String.format("%.1f", PAP_BONUS_DAMAGE_PER_PELLET), "§dBonus damage per pellet: " + String.format("%.1f", PAP_BONUS_DAMAGE_PER_PELLET))));
            components.add(Component.m_237113_(getTranslatedMessage("§dDispersion et recul grandement réduits.", "§dGreatly reduced spread and recoil.")));
        }
    }

    /**
     * Upgraded stacks always report true; otherwise the parent decides.
     */
    @Override
    public boolean m_5812_(ItemStack stack) {
        return isPackAPunched(stack) || super.m_5812_(stack);
    }

    // Full damage up to short range, linear falloff to 30% at medium range, then down to zero at long range
    public static float calculateAdjustedDamage(Arrow pellet, LivingEntity target, float distance) {
        float baseDamage = (float) pellet.m_36789_();
        if (distance <= EFFECTIVE_RANGE_SHORT) {
            return baseDamage;
        } else if (distance <= EFFECTIVE_RANGE_MEDIUM) {
            float damageReductionFactor = (distance - EFFECTIVE_RANGE_SHORT) / (EFFECTIVE_RANGE_MEDIUM - EFFECTIVE_RANGE_SHORT);
            float interpolatedDamage = baseDamage * (1.0f - (damageReductionFactor * (1.0f - MIN_DAMAGE_PERCENTAGE_AT_MEDIUM_RANGE)));
            return Math.max(0.1f, interpolatedDamage);
        } else if (distance <= EFFECTIVE_RANGE_LONG) {
            float damageReductionFactor = (distance - EFFECTIVE_RANGE_MEDIUM) / (EFFECTIVE_RANGE_LONG - EFFECTIVE_RANGE_MEDIUM);
            float interpolatedDamage = baseDamage * MIN_DAMAGE_PERCENTAGE_AT_MEDIUM_RANGE * (1.0f - damageReductionFactor);
            return Math.max(0.1f, interpolatedDamage);
        } else {
            return 0.1f;
        }
    }
}
