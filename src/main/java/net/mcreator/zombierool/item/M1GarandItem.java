/*
 * Implements a semi-automatic rifle item whose whole state lives in the stack's tag: magazine,
 * reserve, reload countdown, upgrade flag, last shot tick and equip flag. Holding use and then
 * releasing it runs m_5929_ on the server. That method checks the reload and cooldown gates, then
 * either spawns one hidden arrow, sends recoil and spends a round, or starts a reload when the
 * magazine is empty. startReload sets a countdown that m_6883_ lowers each inventory tick while
 * the item stays selected in the main hand, and reaching zero calls finishReload to move reserve
 * into the magazine. The Pack-a-Punch flag scales damage, velocity, spread and recoil, and changes
 * the fire sound, name and glint.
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
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.monster.Drowned;
import net.minecraft.world.entity.monster.Husk;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.Skeleton;
import net.minecraft.world.entity.monster.Stray;
import net.minecraft.world.entity.monster.Zombie;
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
 * Holds no per-stack fields; every mutable value is read and written through the stack tag, so one
 * instance serves every copy of the weapon.
 */
public class M1GarandItem extends Item implements IReloadable, ICustomWeapon, IPackAPunchable, IHeadshotWeapon {

    // ======= Tunables =======
    private static final int MAX_AMMO = 8;
    /**
     * Cap that finishReload fills the magazine to, and the magazine size a new stack starts with
     * in initializeIfNeeded.
     */
    private static final int MAX_RESERVE = 64;
    /**
     * Minimum game-tick gap between shots, measured against LastFireTick; at 20 ticks per second
     * this allows at most one shot every 0.3 seconds.
     */
    private static final int COOLDOWN_TICKS = 6; // Very fast cooldown for single shot
    /**
     * Reload countdown length in ticks; Speed Cola halves it to 30 in startReload.
     */
    private static final int RELOAD_TIME = 60;
    /**
     * On an interrupted reload the ping plays only if RELOAD_TIME minus the remaining timer is at
     * least this value, which means 10 or fewer ticks remain.
     */
    private static final int RELOAD_CANCEL_THRESHOLD = 50;

    // Weapon specific properties
    private static final float WEAPON_DAMAGE = 6.8F;
    /**
     * With the upgrade flag set, getWeaponDamage returns 6.8 + 6.0 = 12.8.
     */
    private static final float PAP_BONUS_DAMAGE = 6.0F; // Flat damage boost when Pack-a-Punched

    // Headshot specific properties
    private static final float BASE_HEADSHOT_DAMAGE = 2.0F; // Flat bonus for non-PaP headshots
    private static final float PAP_HEADSHOT_BONUS = 2.5F; // Flat bonus for PaP headshots

    // Projectile properties
    private static final float BASE_PROJECTILE_VELOCITY = 3.0F;
    /**
     * The upgraded velocity is 3.0 * 1.1 = 3.3.
     */
    private static final float PAP_PROJECTILE_VELOCITY_MULTIPLIER = 1.1F; // PaP version shoots 10% faster projectiles
    /**
     * Passed as the inaccuracy argument when the arrow is shot; the upgraded value is 0.8 * 0.6 =
     * 0.48.
     */
    private static final float BASE_PROJECTILE_SPREAD = 0.8F;

    // PaP reduces projectile spread for better accuracy
    private static final float PAP_PROJECTILE_SPREAD_MULTIPLIER = 0.6F;

    // Recoil properties
    private static final float BASE_RECOIL_PITCH = 1.8F;

    /**
     * Magnitude only; m_5929_ picks a random sign for each shot.
     */
    private static final float BASE_RECOIL_YAW = 0.7F;
    /**
     * Applies to both axes: pitch 1.8 becomes 1.26 and yaw 0.7 becomes 0.49.
     */
    private static final float PAP_RECOIL_MULTIPLIER = 0.7F; // PaP reduces recoil by 30%

    // ======= Sounds =======
    private static final SoundEvent FIRE_SOUND = ZombieroolModSounds.M1_GARAND_FIRE.get();
    private static final SoundEvent FIRE_SOUND_UPGRADED = ZombieroolModSounds.GUN_FIRE_UPGRADED.get();
    private static final SoundEvent RELOAD_SOUND = ZombieroolModSounds.M1_GARAND_RELOADING.get();
    private static final SoundEvent DRY_FIRE_SOUND = ZombieroolModSounds.RIFLE_DRY.get();
    /**
     * Plays when a reload starts after firing emptied the magazine, and when a nearly finished
     * reload is interrupted.
     */
    private static final SoundEvent PING_SOUND = ZombieroolModSounds.M1_GARAND_PING.get(); // Distinctive "ping" sound
    private static final SoundEvent WEAPON_IN_HAND_SOUND = ZombieroolModSounds.WEAPON_IN_HAND.get();

    // ======= NBT Keys =======
    private static final String TAG_AMMO = "Ammo";
    private static final String TAG_RESERVE = "Reserve";
    private static final String TAG_RELOAD_TIMER = "ReloadTimer";
    private static final String TAG_PAP = "PackAPunch"; // NBT key for Pack-a-Punch status
    /**
     * Edge-detection flag that m_6883_ uses so the equip sound plays once per selection.
     */
    private static final String TAG_EQUIPPED_PREVIOUSLY = "EquippedPreviously"; // NBT key
    /**
     * Stored as a long game time; comparing it to the current game time enforces COOLDOWN_TICKS.
     */
    private static final String TAG_LAST_FIRE_TICK = "LastFireTick"; // NBT key to store last fire tick
    /**
     * Set when the last round leaves the magazine; cleared when the next reload starts or a reload
     * is cancelled.
     */
    private static final String TAG_LAST_BULLET_FIRED_WAITING_RELOAD = "LastBulletFiredWaitingReload"; // NBT key

    /**
     * Parameters for the Cherry Cola burst in startReload.
     */
    public static class CherryColaEffects {
        public static final double RADIUS = 3.0;
        /**
         * Fraction of the target's max health dealt as base damage.
         */
        public static final float PERCENTAGE_DAMAGE = 0.1F;
        /**
         * Extra damage at point blank, which falls linearly to zero at RADIUS.
         */
        public static final float MAX_DISTANCE_DAMAGE = 1.5F;
        /**
         * Duration of the slowdown effect: 80 ticks, or four seconds.
         */
        public static final int STUN_DURATION_TICKS = 80;
    }

    public M1GarandItem() {
        super(new Item.Properties()
                .m_41487_(1) // Max stack size 1
                .m_41497_(Rarity.UNCOMMON) // Rarity
        );
    }

    /**
     * On a dedicated server, or before the client instance exists, this returns false, so those
     * callers get the French text.
     */
    private static boolean isEnglishClient() {
        if (FMLEnvironment.dist != Dist.CLIENT || Minecraft.m_91087_() == null) {
            return false;
        }
        // Any client language code that begins with "en" counts as English.
        return Minecraft.m_91087_().f_91066_.f_92075_.startsWith("en");
    }

    /**
     * French is the default; the English string is used only when isEnglishClient holds.
     */
    private static String getTranslatedMessage(String fr, String en) {
        return isEnglishClient() ? en : fr;
    }

    // ======= ICustomWeapon / IPackAPunchable Implementations =======

    @Override
    public void applyPackAPunch(ItemStack stack) {
        // m_41784_ creates the tag when it is missing, so this works on a fresh stack.
        stack.m_41784_().m_128379_(TAG_PAP, true);
    }

    @Override
    public boolean isPackAPunched(ItemStack stack) {
        return stack.m_41784_().m_128471_(TAG_PAP);
    }

    @Override
    public float getWeaponDamage(ItemStack stack) {
        // Damage is worked out from the stack at call time, so an upgrade takes effect on the next
        // read.
        return isPackAPunched(stack) ? WEAPON_DAMAGE + PAP_BONUS_DAMAGE : WEAPON_DAMAGE;
    }

    /**
     * Both headshot values are flat and do not depend on the stack or its upgrade flag.
     */
    @Override
    public float getHeadshotBaseDamage(ItemStack stack) {
        return BASE_HEADSHOT_DAMAGE;
    }

    @Override
    public float getHeadshotPapBonusDamage(ItemStack stack) {
        return PAP_HEADSHOT_BONUS;
    }

    // Initial velocity of the fired projectile
    public float getProjectileVelocity(ItemStack stack) {
        return isPackAPunched(stack) ? BASE_PROJECTILE_VELOCITY * PAP_PROJECTILE_VELOCITY_MULTIPLIER : BASE_PROJECTILE_VELOCITY;
    }

    // Inaccuracy passed to the projectile when it is shot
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
     * Empty because m_6883_ already counts the timer down each tick.
     */
    @Override
    public void tickReload(ItemStack stack, Player player, Level level) {
        // Reload progression is handled in m_6883_
    }

    // ======= Data helpers =======

    private CompoundTag getOrCreateTag(ItemStack stack) {
        // m_41782_ reports whether a tag exists; if not, an empty one is attached, so the getters
        // below read absent keys as 0 or false.
        if (!stack.m_41782_()) {
            stack.m_41751_(new CompoundTag());
        }
        return stack.m_41783_();
    }

    @Override
    public int getAmmo(ItemStack stack) {
        return getOrCreateTag(stack).m_128451_(TAG_AMMO);
    }

    @Override
    public void setAmmo(ItemStack stack, int value) {
        getOrCreateTag(stack).m_128405_(TAG_AMMO, value);
    }

    @Override
    public int getReserve(ItemStack stack) {
        return getOrCreateTag(stack).m_128451_(TAG_RESERVE);
    }

    @Override
    public void setReserve(ItemStack stack, int value) {
        getOrCreateTag(stack).m_128405_(TAG_RESERVE, value);
    }

    @Override
    public int getReloadTimer(ItemStack stack) {
        return getOrCreateTag(stack).m_128451_(TAG_RELOAD_TIMER);
    }

    @Override
    public void setReloadTimer(ItemStack stack, int value) {
        getOrCreateTag(stack).m_128405_(TAG_RELOAD_TIMER, value);
    }

    // Tag for last fire tick
    public long getLastFireTick(ItemStack stack) {
        return getOrCreateTag(stack).m_128454_(TAG_LAST_FIRE_TICK); // Returns 0 if not set, so initial shot is always allowed
    }

    // Tag for last fire tick
    public void setLastFireTick(ItemStack stack, long value) {
        getOrCreateTag(stack).m_128356_(TAG_LAST_FIRE_TICK, value);
    }

    public boolean getLastBulletFiredWaitingReload(ItemStack stack) {
        return getOrCreateTag(stack).m_128471_(TAG_LAST_BULLET_FIRED_WAITING_RELOAD);
    }

    public void setLastBulletFiredWaitingReload(ItemStack stack, boolean value) {
        getOrCreateTag(stack).m_128379_(TAG_LAST_BULLET_FIRED_WAITING_RELOAD, value);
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
        // Each key is written only when absent, so repeated calls never overwrite progress; a new
        // stack starts with 8 rounds, 64 in reserve and no reload running.
        CompoundTag tag = stack.m_41784_();
        if (!tag.m_128441_(TAG_AMMO))
            setAmmo(stack, MAX_AMMO);
        if (!tag.m_128441_(TAG_RESERVE))
            setReserve(stack, MAX_RESERVE);
        if (!tag.m_128441_(TAG_RELOAD_TIMER))
            setReloadTimer(stack, 0);
        if (!tag.m_128441_(TAG_PAP)) {
            tag.m_128379_(TAG_PAP, false);
        }
        if (!tag.m_128441_(TAG_EQUIPPED_PREVIOUSLY)) {
            tag.m_128379_(TAG_EQUIPPED_PREVIOUSLY, false);
        }
        if (!tag.m_128441_(TAG_LAST_FIRE_TICK)) {
            tag.m_128356_(TAG_LAST_FIRE_TICK, 0L);
        }
        if (!tag.m_128441_(TAG_LAST_BULLET_FIRED_WAITING_RELOAD)) {
            tag.m_128379_(TAG_LAST_BULLET_FIRED_WAITING_RELOAD, false);
        }
    }

    // ======= Reload flow =======

    @Override
    public void startReload(ItemStack stack, Player player) {
        initializeIfNeeded(stack);
        // Ignores the request while a reload runs, when the magazine holds 8 or more, or when the
        // reserve is empty; for example 8/64 and 3/0 both do nothing.
        if (getReloadTimer(stack) != 0 || getAmmo(stack) >= MAX_AMMO || getReserve(stack) <= 0)
            return;
        int actualReloadTime = RELOAD_TIME;
        float pitch = 1.0F;

        // Speed Cola halves the countdown from 60 to 30 ticks and raises the sound pitch to 1.6.
        if (player.m_21023_(ZombieroolModMobEffects.PERKS_EFFECT_SPEED_COLA.get())) {
            actualReloadTime /= 2;
            pitch = 1.6F;
        }

        // Only the logical server writes the timer and plays sounds; on the client nothing changes
        // after the guards.
        if (!player.m_9236_().f_46443_) {
            setReloadTimer(stack, actualReloadTime);
            // A null excluded player means the sound reaches everyone nearby, including the
            // reloader.
            player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), RELOAD_SOUND, SoundSource.PLAYERS, 1.0f, pitch);

            // The ping is tied to starting the reload, and clearing the flag keeps later reloads
            // silent until another magazine is emptied.
            if (getLastBulletFiredWaitingReload(stack)) {
                player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), PING_SOUND, SoundSource.PLAYERS, 1.0F, 1.0F);
                setLastBulletFiredWaitingReload(stack, false);
            }

            // Cherry Cola: damage and slow nearby hostile mobs on reload
            if (player.m_21023_(ZombieroolModMobEffects.PERKS_EFFECT_CHERRY.get())) {
                final double RADIUS = CherryColaEffects.RADIUS;
                final float PERCENTAGE_DAMAGE = CherryColaEffects.PERCENTAGE_DAMAGE;
                final float MAX_DISTANCE_DAMAGE = CherryColaEffects.MAX_DISTANCE_DAMAGE;
                final int STUN_DURATION_TICKS = CherryColaEffects.STUN_DURATION_TICKS;

                // A cube of half-width 3 around the player's position; its corners lie farther
                // than RADIUS, which the clamp below handles.
                AABB searchBox = new AABB(
                        player.m_20185_() - RADIUS, player.m_20186_() - RADIUS, player.m_20189_() - RADIUS,
                        player.m_20185_() + RADIUS, player.m_20186_() + RADIUS, player.m_20189_() + RADIUS);

                List<LivingEntity> targets = player.m_9236_().m_6443_(LivingEntity.class, searchBox,
                        entity -> {
                            // Excludes the reloader, dead entities and every player.
                            if (entity == player || !entity.m_6084_() || entity instanceof Player) {
                                return false;
                            }
                            // Tamed animals are spared; untamed ones pass the filter but must
                            // still be hostile in the check below.
                            if (entity instanceof TamableAnimal tamableTarget) {
                                return !tamableTarget.m_21824_();
                            }
                            return true;
                        });

                for (LivingEntity target : targets) {
                    // Only these hostile types take the burst; other living entities in range are
                    // left alone.
                    if (target instanceof Zombie || target instanceof Skeleton || target instanceof Husk || target instanceof Stray ||
                        target instanceof Drowned || target instanceof Monster) {
                        // Example: a target with 20 max health at 1.5 blocks takes 20 * 0.1 = 2.0
                        // plus 1.5 * (1 - 1.5 / 3) = 0.75, for 2.75 in total.
                        float damageToApply = target.m_21233_() * PERCENTAGE_DAMAGE;
                        double actualDistance = player.m_20270_(target);
                        float distanceFactor = (float) (1.0 - (actualDistance / RADIUS));
                        // A target in a corner of the box can be more than 3 blocks away and give
                        // a negative factor; clamping keeps the bonus at zero instead of
                        // subtracting damage.
                        if (distanceFactor < 0) distanceFactor = 0;
                        float additionalDistanceDamage = MAX_DISTANCE_DAMAGE * distanceFactor;
                        damageToApply += additionalDistanceDamage;
                        // The damage source names the reloading player as the attacker.
                        target.m_6469_(player.m_9236_().m_269111_().m_269075_(player), damageToApply);
                        // Amplifier 4 is level V of the slowdown effect, applied for 80 ticks.
                        target.m_7292_(new MobEffectInstance(net.minecraft.world.effect.MobEffects.f_19597_, STUN_DURATION_TICKS, 4));
                    }
                }
            }

            // Sends a copy of the stack with the new timer to the reloading player only; the slot
            // is the off hand when this exact stack object is held there, otherwise the main hand.
            if (player instanceof ServerPlayer sp)
                sp.f_8906_.m_9829_(new ClientboundSetEquipmentPacket(sp.m_19879_(), List.of(Pair.of(sp.m_21120_(InteractionHand.OFF_HAND) == stack ? EquipmentSlot.OFFHAND : EquipmentSlot.MAINHAND, stack.m_41777_()))));
        }
    }

    /**
     * Works only on the server with a ServerPlayer; it tops up the magazine from the reserve in
     * one step and keeps ammo plus reserve unchanged.
     */
    private void finishReload(ItemStack stack, Player player, Level level) {
        if (!level.f_46443_ && player instanceof ServerPlayer sp) {
            int ammoInGun = getAmmo(stack);
            int ammoInReserve = getReserve(stack);
            int totalAmmoAvailable = ammoInGun + ammoInReserve;

            // Semi-auto reloads all available ammo up to max ammo
            int newAmmoInGun = Math.min(MAX_AMMO, totalAmmoAvailable);
            // Example: 3 in the gun and 10 in reserve make 13, leaving 8 in the gun and 5 in
            // reserve; 0 and 4 give 4 and 0.
            ammoInReserve = totalAmmoAvailable - newAmmoInGun;

            setAmmo(stack, newAmmoInGun);
            setReserve(stack, ammoInReserve);

            // Pushes the refilled stack to the player's client as main-hand equipment.
            sp.f_8906_.m_9829_(new ClientboundSetEquipmentPacket(sp.m_19879_(), List.of(Pair.of(EquipmentSlot.MAINHAND, stack.m_41777_()))));
        }
    }

    private SoundEvent getFireSound(ItemStack stack) {
        return isPackAPunched(stack) ? FIRE_SOUND_UPGRADED : FIRE_SOUND;
    }

    // ======= Item hooks =======
    public UseAnim m_6164_(ItemStack stack) {
        // Shows the bow pose while idle and no use animation during a reload.
        return getReloadTimer(stack) > 0 ? UseAnim.NONE : UseAnim.BOW;
    }

    public int m_8105_(ItemStack stack) {
        // A very long use duration means holding use never ends on its own; the shot comes only
        // when use is released.
        return 72000;
    }

    public InteractionResultHolder<ItemStack> m_7203_(Level world, Player player, InteractionHand hand) {
        // Starts the hold; firing waits until m_5929_ runs on release.
        player.m_6672_(hand);
        return InteractionResultHolder.m_19096_(player.m_21120_(hand));
    }

    // Semi-automatic firing logic in m_5929_
    public void m_5929_(Level level, LivingEntity ent, ItemStack stack, int timeLeft) {
        // Fires only on the server and only for players; other living entities releasing the item
        // do nothing.
        if (ent instanceof Player player && !level.f_46443_) {
            initializeIfNeeded(stack);
            if (getReloadTimer(stack) > 0)
                return; // Cannot fire while reloading

            // Example: a last shot at tick 100 and a release at 104 gives 4 < 6, so it is ignored;
            // at 106 it fires. A new stack stores 0, so the first shot passes once game time
            // reaches 6.
            long lastFireTick = getLastFireTick(stack);
            long gameTime = level.m_46467_();

            // RPM/Cooldown Check: Prevent multiple shots if COOLDOWN_TICKS (6) haven't passed
            if (gameTime - lastFireTick < COOLDOWN_TICKS) {
                return; // Cannot fire, still on cooldown
            }

            // An empty magazine never fires; it reloads when reserve remains, otherwise it plays
            // the dry sound.
            if (getAmmo(stack) == 0) {
                // Both branches start the same reload whenever reserve is above zero; the waiting
                // flag only decides whether startReload also plays the ping.
                if (getLastBulletFiredWaitingReload(stack) && getReserve(stack) > 0) {
                    startReload(stack, player);
                } else if (getReserve(stack) > 0) {
                    startReload(stack, player);
                } else {
                    level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), DRY_FIRE_SOUND, SoundSource.PLAYERS, 0.7f, 1f);
                    // Dry fire also stamps the tick, so repeated empty releases click at most once
                    // per cooldown.
                    setLastFireTick(stack, gameTime);
                }
                return;
            }

            if (getAmmo(stack) > 0) {
                // The eye position and look vector give the spawn point and aim direction.
                Vec3 startPos = player.m_20299_(1.0F);
                Vec3 direction = player.m_20252_(1.0F);

                float projectileVelocity = getProjectileVelocity(stack);
                float projectileSpread = getProjectileSpread(stack);
                float recoilPitch = getRecoilPitch(stack);
                float recoilYaw = getRecoilYaw(stack);

                // The arrow carries the shot: its owner is the player, and shooterUUID plus the
                // invisible and small flags are stored in persistent data for other handlers.
                Arrow _entityToSpawn = new Arrow(level, player);
                _entityToSpawn.m_5602_(player);
                _entityToSpawn.getPersistentData().m_128362_("shooterUUID", player.m_20148_());
                _entityToSpawn.m_6034_(startPos.f_82479_, startPos.f_82480_, startPos.f_82481_);
                // The arrow is made silent, gravity-free, unpickable and invisible, with its base
                // damage set to zero, so it flies in a straight line.
                _entityToSpawn.m_20225_(true);
                _entityToSpawn.m_20242_(true);
                _entityToSpawn.f_36705_ = AbstractArrow.Pickup.DISALLOWED;
                _entityToSpawn.getPersistentData().m_128379_("zombierool:invisible", true);
                _entityToSpawn.getPersistentData().m_128379_("zombierool:small", true);
                _entityToSpawn.m_6842_(true);
                _entityToSpawn.m_36781_(0);
                // Velocity and spread come from the stack, for example 3.3 and 0.48 when upgraded.
                _entityToSpawn.m_6686_(direction.f_82479_, direction.f_82480_, direction.f_82481_, projectileVelocity, projectileSpread);
                level.m_7967_(_entityToSpawn);

                if (player instanceof ServerPlayer serverPlayer) {
                    // The random sign kicks yaw left or right with equal chance, for example ±0.7
                    // normally or ±0.49 when upgraded.
                    float actualYawRecoil = (player.m_217043_().m_188499_() ? 1 : -1) * recoilYaw;
                    // Recoil goes only to the shooter's client.
                    NetworkHandler.INSTANCE.send(PacketDistributor.PLAYER.with(() -> serverPlayer), new RecoilPacket(recoilPitch, actualYawRecoil));
                }

                level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), getFireSound(stack), SoundSource.PLAYERS, 0.7f, 1f);

                // Ammo was above zero to reach here, so this decrement cannot go negative.
                setAmmo(stack, getAmmo(stack) - 1);

                setLastFireTick(stack, gameTime); // Update last fire tick

                // Marks the emptied magazine so the next startReload plays the ping.
                if (getAmmo(stack) == 0) {
                    setLastBulletFiredWaitingReload(stack, true);
                }
            }
        }
    }

    /**
     * Runs each tick for stacks in a player's inventory on both sides; the client only starts the
     * Cherry animation, while the server counts the reload and tracks equipping.
     */
    public void m_6883_(ItemStack stack, Level level, Entity ent, int slot, boolean sel) {
        if (ent instanceof Player player) {
            initializeIfNeeded(stack);
            int timer = getReloadTimer(stack);

            if (level.f_46443_) {
                // Works out the same starting timer value that startReload sets on the server.
                int tickReloadTime = RELOAD_TIME;
                if (player.m_21023_(ZombieroolModMobEffects.PERKS_EFFECT_SPEED_COLA.get())) {
                    tickReloadTime = tickReloadTime / 2;
                }
                // Starts the animation when the client's timer still equals the full start value
                // (60, or 30 with Speed Cola) and the player has Cherry Cola.
                if (timer == tickReloadTime && player.m_21023_(ZombieroolModMobEffects.PERKS_EFFECT_CHERRY.get())) {
                    CherryReloadAnimationHandler.startCherryAnimation(null);
                }
                return;
            }

            if (timer > 0) {
                // A running reload continues only while the stack is selected and equal to the
                // main-hand stack; switching away cancels it.
                if (!sel || !player.m_21120_(InteractionHand.MAIN_HAND).equals(stack)) {
                    // Example: from a start of 60 with 8 ticks left, elapsed is 52 ≥ 50 and the
                    // ping plays; with 20 left, elapsed is 40 and the cancel is silent.
                    if ((RELOAD_TIME - timer) >= RELOAD_CANCEL_THRESHOLD) {
                        level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), PING_SOUND, SoundSource.PLAYERS, 1.0F, 1.0F);
                    }
                    // Cancelling resets the timer without moving ammo, so magazine and reserve
                    // stay as they were.
                    setReloadTimer(stack, 0);
                    setLastBulletFiredWaitingReload(stack, false);
                    return;
                }
                // The timer drops by one per tick and finishReload runs on the tick it reaches
                // zero, which is 60 ticks after a normal start.
                timer -= 1;
                setReloadTimer(stack, timer);
                if (timer <= 0)
                    finishReload(stack, player, level);
            }

            CompoundTag tag = stack.m_41784_();
            // sel marks the hotbar slot in use; comparing it with the stored flag finds the tick
            // the weapon becomes or stops being selected.
            boolean wasEquippedPreviously = tag.m_128471_(TAG_EQUIPPED_PREVIOUSLY);

            if (sel && !wasEquippedPreviously) {
                // The sound needs the stack in the main hand, but the flag is set either way, so
                // it is not retried on later ticks.
                if (player.m_21120_(InteractionHand.MAIN_HAND).equals(stack)) {
                    level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), WEAPON_IN_HAND_SOUND, SoundSource.PLAYERS, 1f, 1f);
                }
                tag.m_128379_(TAG_EQUIPPED_PREVIOUSLY, true);
            } else if (!sel && wasEquippedPreviously) {
                // Clearing on deselect lets the sound play again at the next selection.
                tag.m_128379_(TAG_EQUIPPED_PREVIOUSLY, false);
            }
        }
    }

    public Component m_7626_(ItemStack stack) {
        initializeIfNeeded(stack);
        boolean upgraded = isPackAPunched(stack);

        // The name depends on the upgrade flag and the client language; the leading section-sign
        // codes set the colour.
        String baseName = upgraded ? getTranslatedMessage("§aLe Garand Vert", "§aThe Green Garand") : getTranslatedMessage("§7M1 Garand", "§7M1 Garand");
        return Component.m_237113_(baseName);
    }

    @Override
    public void m_7373_(ItemStack stack, Level level, java.util.List<Component> list, TooltipFlag flag) {
        initializeIfNeeded(stack);
        boolean upgraded = isPackAPunched(stack);

        // Basic description
        list.add(Component.m_237113_(getTranslatedMessage("§eFusil semi-automatique historique, célèbre pour son 'ping'.", "§eHistoric semi-automatic rifle, famous for its 'ping'.")));
        list.add(Component.m_237113_(getTranslatedMessage("§eIdéal pour les manches intermédiaires.", "§eIdeal for mid-rounds.")));

        if (upgraded) {
            list.add(Component.m_237113_(getTranslatedMessage("§dAméliorée via Pack-a-Punch", "§dUpgraded via Pack-a-Punch")));
            // Prints the upgraded damage with one decimal, which is 12.8.
            list.add(Component.m_237113_(getTranslatedMessage("§dDégâts PaP : " + String.format("%.1f", WEAPON_DAMAGE + PAP_BONUS_DAMAGE), "§dPaP Damage: " + String.format("%.1f", WEAPON_DAMAGE + PAP_BONUS_DAMAGE))));
            list.add(Component.m_237113_(getTranslatedMessage("§dMultiplicateur Headshot PaP : x" + String.format("%.1f", 5.0F), "§dPaP Headshot Multiplier: x" + String.format("%.1f", 5.0F))));
        }
    }

    @Override
    public boolean m_5812_(ItemStack stack) {
        // Upgraded stacks always show the enchantment glint; otherwise the parent's rule applies.
        return isPackAPunched(stack) || super.m_5812_(stack);
    }
}
