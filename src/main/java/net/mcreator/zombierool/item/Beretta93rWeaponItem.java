/*
 * Defines a three-round-burst pistol item whose whole state (magazine, reserve, reload countdown,
 * burst counter, next-bullet tick, last-shot tick, upgrade flag and equip flag) lives in the
 * ItemStack's CompoundTag, so each stack keeps its own values. m_7203_ and m_5929_ arm a burst of
 * BURST_BULLETS. On the non-client side, m_5929_ then fires one arrow bullet per
 * BURST_INTERVAL_TICKS of m_46467_ time, sending recoil to the shooter, and after the last bullet
 * it stamps the last-shot tick so a 12-tick cooldown follows. An empty magazine leads to
 * startReload, which sets a countdown; m_6883_ counts it down only while the stack stays selected
 * and equal to the main-hand stack, and finishReload then refills from reserve. The Pack-a-Punch
 * flag changes damage, velocity, spread, recoil, fire sound, name, tooltip and m_5812_, while the
 * speed and cherry perks halve the reload and add an area hit on reload.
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

public class Beretta93rWeaponItem extends Item implements IReloadable, ICustomWeapon, IPackAPunchable, IHeadshotWeapon, IHandgunWeapon {

    /**
     * A full magazine holds exactly seven bursts of BURST_BULLETS (7 × 3 = 21).
     */
    private static final int MAX_AMMO = 21;
    private static final int MAX_RESERVE = 105;
    private static final int BURST_BULLETS = 3;
    private static final int BURST_INTERVAL_TICKS = 1;
    /**
     * The cooldown is measured from the tick of a burst's final bullet, not its first: bullets at
     * ticks T, T+1 and T+2 allow the next burst at T+14.
     */
    private static final int BURST_COOLDOWN_TICKS = 12;
    /**
     * The countdown is in ticks of m_6883_ calls; the speed perk halves it by integer division, so
     * 35 becomes 17.
     */
    private static final int RELOAD_TIME = 35;
    private static final float WEAPON_DAMAGE = 4.0f;

    /**
     * Added to WEAPON_DAMAGE on upgraded stacks, giving 4 + 5 = 9 per bullet.
     */
    private static final float PAP_BONUS_DAMAGE = 5.0f;

    /**
     * The headshot getters return these raw values whether or not the stack is upgraded; the
     * tooltip shows their product.
     */
    private static final float BASE_HEADSHOT_DAMAGE = 1.8f;
    private static final float PAP_HEADSHOT_BONUS = 3.0f;

    private static final float BASE_PROJECTILE_VELOCITY = 2.2f;
    /**
     * Upgraded stacks get velocity 2.2 × 1.10 = 2.42, spread 1.2 × 0.5 = 0.6, recoil pitch 1.2 ×
     * 0.75 = 0.9 and recoil yaw 0.6 × 0.75 = 0.45.
     */
    private static final float PAP_PROJECTILE_VELOCITY_MULTIPLIER = 1.10f;
    private static final float BASE_PROJECTILE_SPREAD = 1.2f;
    private static final float PAP_PROJECTILE_SPREAD_MULTIPLIER = 0.5f;
    private static final float BASE_RECOIL_PITCH = 1.2f;
    private static final float BASE_RECOIL_YAW = 0.6f;
    private static final float PAP_RECOIL_MULTIPLIER = 0.75f;

    /**
     * These are read once by .get() when the class is initialized and reused for every stack.
     */
    private static final SoundEvent FIRE_SOUND = ZombieroolModSounds.BERETTA93R_FIRE.get();
    private static final SoundEvent FIRE_SOUND_UPGRADED = ZombieroolModSounds.GUN_FIRE_UPGRADED.get();
    private static final SoundEvent RELOAD_SOUND = ZombieroolModSounds.BERETTA93R_RELOADING.get();
    private static final SoundEvent DRY_FIRE_SOUND = ZombieroolModSounds.RIFLE_DRY.get();
    private static final SoundEvent WEAPON_IN_HAND_SOUND = ZombieroolModSounds.WEAPON_IN_HAND.get();

    /**
     * NBT keys for per-stack state; "Ammo", "Reserve" and "ReloadTimer" are written as literals in
     * the accessors below instead.
     */
    private static final String TAG_PAP = "PackAPunch";
    private static final String TAG_EQUIPPED_PREVIOUSLY = "EquippedPreviously";
    private static final String TAG_LAST_SHOT_TICK = "LastShotTick";
    private static final String TAG_BURST_COUNTER = "BurstCounter";
    private static final String TAG_NEXT_BURST_TICK = "NextBurstTick";

    /**
     * Tuning for the area hit that startReload applies when the player has the cherry perk effect.
     */
    public static class CherryColaEffects {
        public static final double RADIUS = 3.0;
        public static final float PERCENTAGE_DAMAGE = 0.1f;
        public static final float MAX_DISTANCE_DAMAGE = 1.5f;
        public static final int STUN_DURATION_TICKS = 80;
    }

    public Beretta93rWeaponItem() {
        super(new Item.Properties().m_41487_(1).m_41497_(Rarity.COMMON));
    }

    /**
     * Returns false on a dedicated server or when there is no client instance, so French text is
     * used in that case.
     */
    private static boolean isEnglishClient() {
        if (FMLEnvironment.dist != Dist.CLIENT) return false;
        if (Minecraft.m_91087_() == null) return false;
        return Minecraft.m_91087_().f_91066_.f_92075_.startsWith("en");
    }

    /**
     * Picks the English text only when isEnglishClient is true; otherwise the French text is
     * returned.
     */
    private static String getTranslatedMessage(String french, String english) {
        return isEnglishClient() ? english : french;
    }

    @Override public void applyPackAPunch(ItemStack stack) { stack.m_41784_().m_128379_(TAG_PAP, true); }
    @Override public boolean isPackAPunched(ItemStack stack) { return stack.m_41784_().m_128471_(TAG_PAP); }

    @Override public float getWeaponDamage(ItemStack stack) {
        return isPackAPunched(stack) ? WEAPON_DAMAGE + PAP_BONUS_DAMAGE : WEAPON_DAMAGE;
    }
    @Override public float getHeadshotBaseDamage(ItemStack stack) { return BASE_HEADSHOT_DAMAGE; }
    @Override public float getHeadshotPapBonusDamage(ItemStack stack) { return PAP_HEADSHOT_BONUS; }

    public float getProjectileVelocity(ItemStack stack) {
        return isPackAPunched(stack) ? BASE_PROJECTILE_VELOCITY * PAP_PROJECTILE_VELOCITY_MULTIPLIER : BASE_PROJECTILE_VELOCITY;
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

    @Override public void tickReload(ItemStack stack, Player player, Level level) {}

    /**
     * Attaches an empty CompoundTag when m_41782_() is false, so every accessor below reads and
     * writes a tag object that is present.
     */
    private CompoundTag getOrCreateTag(ItemStack stack) {
        if (!stack.m_41782_()) stack.m_41751_(new CompoundTag());
        return stack.m_41783_();
    }

    @Override public int getAmmo(ItemStack stack) { return getOrCreateTag(stack).m_128451_("Ammo"); }
    @Override public void setAmmo(ItemStack stack, int a) { getOrCreateTag(stack).m_128405_("Ammo", a); }
    @Override public int getReserve(ItemStack stack) { return getOrCreateTag(stack).m_128451_("Reserve"); }
    @Override public void setReserve(ItemStack stack, int r) { getOrCreateTag(stack).m_128405_("Reserve", r); }
    @Override public int getReloadTimer(ItemStack stack) { return getOrCreateTag(stack).m_128451_("ReloadTimer"); }
    @Override public void setReloadTimer(ItemStack stack, int t) { getOrCreateTag(stack).m_128405_("ReloadTimer", t); }

    public long getLastShotTick(ItemStack stack) { return getOrCreateTag(stack).m_128454_(TAG_LAST_SHOT_TICK); }
    public void setLastShotTick(ItemStack stack, long tick) { getOrCreateTag(stack).m_128356_(TAG_LAST_SHOT_TICK, tick); }

    public int getBurstCounter(ItemStack stack) { return getOrCreateTag(stack).m_128451_(TAG_BURST_COUNTER); }
    public void setBurstCounter(ItemStack stack, int counter) { getOrCreateTag(stack).m_128405_(TAG_BURST_COUNTER, counter); }

    public long getNextBurstTick(ItemStack stack) { return getOrCreateTag(stack).m_128454_(TAG_NEXT_BURST_TICK); }
    public void setNextBurstTick(ItemStack stack, long tick) { getOrCreateTag(stack).m_128356_(TAG_NEXT_BURST_TICK, tick); }


    @Override public int getMaxAmmo() { return MAX_AMMO; }
    @Override public int getMaxReserve() { return MAX_RESERVE; }

    /**
     * A stack whose tag lacks "Ammo" counts as new and starts with a full 21-round magazine and
     * 105 in reserve; each remaining key is then filled separately, so a stack missing only later
     * keys gets defaults without its ammo being reset.
     */
    @Override
    public void initializeIfNeeded(ItemStack stack) {
        CompoundTag t = stack.m_41783_();
        if (t == null || !t.m_128441_("Ammo")) {
            getOrCreateTag(stack);
            setAmmo(stack, MAX_AMMO);
            setReserve(stack, MAX_RESERVE);
            setReloadTimer(stack, 0);
            t = stack.m_41783_();
        }
        if (!t.m_128441_(TAG_PAP)) t.m_128379_(TAG_PAP, false);
        if (!t.m_128441_(TAG_EQUIPPED_PREVIOUSLY)) t.m_128379_(TAG_EQUIPPED_PREVIOUSLY, false);
        if (!t.m_128441_(TAG_LAST_SHOT_TICK)) t.m_128356_(TAG_LAST_SHOT_TICK, 0L);
        if (!t.m_128441_(TAG_BURST_COUNTER)) t.m_128405_(TAG_BURST_COUNTER, 0);
        if (!t.m_128441_(TAG_NEXT_BURST_TICK)) t.m_128356_(TAG_NEXT_BURST_TICK, 0L);
    }

    /**
     * Reloads only when no reload is running, the magazine is below 21 and reserve is above zero;
     * a full magazine or an empty reserve makes this a no-op.
     */
    @Override
    public void startReload(ItemStack stack, Player player) {
        initializeIfNeeded(stack);
        if (getReloadTimer(stack) == 0 && getAmmo(stack) < MAX_AMMO && getReserve(stack) > 0) {

            int reloadTime = RELOAD_TIME;
            float pitch = 1.0F;
            // With the speed perk the countdown drops from 35 to 17 and the reload sound plays at
            // pitch 1.6.
            if (player.m_21023_(ZombieroolModMobEffects.PERKS_EFFECT_SPEED_COLA.get())) {
                reloadTime /= 2;
                pitch = 1.6F;
            }

            // Tag changes and effects happen only where f_46443_ is false; clearing the burst
            // counter and next-bullet tick drops any bullets still pending from the current burst.
            if (!player.m_9236_().f_46443_) {
                setReloadTimer(stack, reloadTime);
                setBurstCounter(stack, 0);
                setNextBurstTick(stack, 0L);

                player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                        RELOAD_SOUND, SoundSource.PLAYERS, 1.0F, pitch);

                // The box is a cube of side 6 around the player, so a target in a corner can be
                // about 5.2 blocks away; distanceFactor then clamps to 0 and the target takes only
                // the percentage part.
                if (player.m_21023_(ZombieroolModMobEffects.PERKS_EFFECT_CHERRY.get())) {
                    double radius = CherryColaEffects.RADIUS;
                    float percentageDamage = CherryColaEffects.PERCENTAGE_DAMAGE;
                    float maxDistanceDamage = CherryColaEffects.MAX_DISTANCE_DAMAGE;
                    int stunDurationTicks = CherryColaEffects.STUN_DURATION_TICKS;

                    AABB boundingBox = new AABB(player.m_20185_() - radius, player.m_20186_() - radius,
                            player.m_20189_() - radius, player.m_20185_() + radius, player.m_20186_() + radius,
                            player.m_20189_() + radius);

                    // Excludes the player, entities where m_6084_() is false, all players, and
                    // TamableAnimal instances where m_21824_() is true.
                    List<LivingEntity> entities = player.m_9236_().m_6443_(
                            LivingEntity.class,
                            boundingBox,
                            entity -> entity != player && entity.m_6084_() && !(entity instanceof Player)
                                    && !(entity instanceof TamableAnimal tamable && tamable.m_21824_())
                    );

                    for (LivingEntity target : entities) {
                        if (!(target instanceof Monster) && (!(target instanceof TamableAnimal) || ((TamableAnimal) target).m_21824_()) && target instanceof TamableAnimal) {
                            continue;
                        }

                        // Worked example: m_21233_() of 20 gives 20 × 0.1 = 2.0; at distance 1.5
                        // the factor is 1 − 1.5/3 = 0.5, adding 1.5 × 0.5 = 0.75 for 2.75 in
                        // total.
                        float damage = target.m_21233_() * percentageDamage;
                        double distance = player.m_20270_(target);
                        float distanceFactor = (float) (1.0 - (distance / radius));
                        if (distanceFactor < 0) distanceFactor = 0;

                        float flatDamageBonus = maxDistanceDamage * distanceFactor;
                        damage += flatDamageBonus;

                        // The damage source is built from the player via m_269075_, so the hit is
                        // attributed to them.
                        target.m_6469_(player.m_9236_().m_269111_().m_269075_(player), damage);
                        // Applies effect f_19597_ for 80 ticks at amplifier 4 to every target that
                        // was hit.
                        target.m_7292_(new MobEffectInstance(MobEffects.f_19597_, stunDurationTicks, 4));
                    }
                }

                // Sends the holder a copy of the stack with the new timer. The slot is chosen by
                // reference comparison: OFFHAND only when this exact object is in the off hand,
                // otherwise MAINHAND.
                if (player instanceof ServerPlayer sp) {
                    EquipmentSlot slot = sp.m_21120_(InteractionHand.OFF_HAND) == stack ? EquipmentSlot.OFFHAND : EquipmentSlot.MAINHAND;
                    sp.f_8906_.m_9829_(new ClientboundSetEquipmentPacket(sp.m_19879_(), List.of(Pair.of(slot, stack.m_41777_()))));
                }
            }
        }
    }

    /**
     * Adds the rounds still in the magazine back to the reserve before refilling, so none are
     * lost: 5 left with 105 in reserve gives a pool of 110, a magazine of 21 and 89 in reserve,
     * while a pool of 10 gives 10 and 0.
     */
    private void finishReload(ItemStack stack, Player player, Level level) {
        if (!level.f_46443_ && player instanceof ServerPlayer sp) {
            int leftover = getAmmo(stack);
            int reserve = getReserve(stack) + leftover;
            int newAmmo = Math.min(MAX_AMMO, reserve);
            reserve -= newAmmo;
            setAmmo(stack, newAmmo);
            setReserve(stack, reserve);
            // Always reports the refreshed copy in the MAINHAND slot to the holder.
            sp.f_8906_.m_9829_(new ClientboundSetEquipmentPacket(sp.m_19879_(), List.of(Pair.of(EquipmentSlot.MAINHAND, stack.m_41777_()))));
        }
    }

    private SoundEvent getFireSound(ItemStack stack) {
        return isPackAPunched(stack) ? FIRE_SOUND_UPGRADED : FIRE_SOUND;
    }

    @Override
    public UseAnim m_6164_(ItemStack stack) {
        // Returns UseAnim.NONE while a reload is counting down and BOW otherwise.
        return (getReloadTimer(stack) > 0) ? UseAnim.NONE : UseAnim.BOW;
    }

    @Override
    public int m_8105_(ItemStack stack) {
        return 72000;
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        // m_6672_ is called before any check, so use starts even when no burst can be armed yet;
        // m_5929_ can then arm one once the cooldown passes.
        player.m_6672_(hand);
        // Arms a full burst only when no reload is running, no burst is pending and 12 ticks have
        // passed since the last burst ended. Ammo is not checked here; m_5929_ handles an empty
        // magazine when the first bullet is due.
        if (getReloadTimer(player.m_21120_(hand)) == 0 && getBurstCounter(player.m_21120_(hand)) == 0 &&
            level.m_46467_() >= getLastShotTick(player.m_21120_(hand)) + BURST_COOLDOWN_TICKS) {
            setBurstCounter(player.m_21120_(hand), BURST_BULLETS);
            setNextBurstTick(player.m_21120_(hand), level.m_46467_());
        }
        return InteractionResultHolder.m_19096_(player.m_21120_(hand));
    }

    @Override
    public void m_5929_(Level level, LivingEntity entity, ItemStack stack, int count) {
        // All firing logic runs only where f_46443_ is false; a running reload clears any armed
        // burst and stops here.
        if (entity instanceof Player player && !level.f_46443_) {
            initializeIfNeeded(stack);
            if (getReloadTimer(stack) > 0) {
                setBurstCounter(stack, 0);
                return;
            }

            long currentTick = level.m_46467_();

            // Between bursts, calls return early until the cooldown ends; a burst in progress
            // skips this gate so its remaining bullets are not delayed.
            if (currentTick < getLastShotTick(stack) + BURST_COOLDOWN_TICKS && getBurstCounter(stack) == 0) {
                return;
            }

            if (getBurstCounter(stack) > 0) {
                // Each bullet waits until the tick stored in TAG_NEXT_BURST_TICK, which spaces the
                // three shots one tick apart.
                if (currentTick >= getNextBurstTick(stack)) {

                    // An empty magazine ends the burst: it starts a reload if reserve remains, or
                    // plays the dry sound when reserve is exactly zero.
                    if (getAmmo(stack) == 0) {
                        if (getReserve(stack) > 0) {
                            startReload(stack, player);
                            setBurstCounter(stack, 0);
                            return;
                        } else if (getReserve(stack) == 0) {
                            level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                                    DRY_FIRE_SOUND, SoundSource.PLAYERS, 0.7F, 1.0F);
                            setBurstCounter(stack, 0);
                            return;
                        }
                    }

                    Vec3 start = player.m_20299_(1.0F);
                    Vec3 dir = player.m_20252_(1.0F);

                    float projectileVelocity = getProjectileVelocity(stack);
                    float projectileSpread = getProjectileSpread(stack);
                    float recoilPitch = getRecoilPitch(stack);
                    float recoilYaw = getRecoilYaw(stack);

                    // The bullet is an Arrow placed at the m_20299_ position, with persistent-data
                    // flags for shooter UUID, invisibility and small size. It cannot be picked up
                    // and is launched along the m_20252_ vector using the stack's velocity and
                    // spread.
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
                        // The yaw recoil sign is chosen at random for each bullet, e.g. +0.6 or
                        // −0.6, or ±0.45 when upgraded, while pitch recoil keeps the same sign.
                        float actualYawRecoil = (player.m_217043_().m_188499_() ? 1 : -1) * recoilYaw;
                        NetworkHandler.INSTANCE.send(PacketDistributor.PLAYER.with(() -> serverPlayer), new RecoilPacket(recoilPitch, actualYawRecoil));
                    }

                    level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                            getFireSound(stack), SoundSource.PLAYERS, 0.7F, 1.0F);

                    // Counts the round and burst slot, then schedules the next bullet one tick
                    // later; after the third bullet the counter is 0, so the last-shot tick is
                    // stamped and m_5810_ is called.
                    setAmmo(stack, getAmmo(stack) - 1);
                    setBurstCounter(stack, getBurstCounter(stack) - 1);
                    setNextBurstTick(stack, currentTick + BURST_INTERVAL_TICKS);

                    if (getBurstCounter(stack) == 0) {
                        setLastShotTick(stack, currentTick);
                        player.m_5810_();
                    }
                }
            } else if (getBurstCounter(stack) == 0 && player.m_6117_() && currentTick >= getLastShotTick(stack) + BURST_COOLDOWN_TICKS) {
                if (getAmmo(stack) > 0) {
                    setBurstCounter(stack, BURST_BULLETS);
                    setNextBurstTick(stack, currentTick);
                } else if (getReserve(stack) > 0) {
                    startReload(stack, player);
                } else {
                    level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                            DRY_FIRE_SOUND, SoundSource.PLAYERS, 0.7F, 1.0F);
                    setLastShotTick(stack, currentTick);
                }
            }
        }
    }

    @Override
    public void m_6883_(ItemStack stack, Level level, Entity entity, int slot, boolean sel) {
        if (entity instanceof Player player) {
            initializeIfNeeded(stack);
            int reloadTimer = getReloadTimer(stack);

            // On the f_46443_ side only the cherry reload animation is triggered: the timer must
            // still read its starting value (35, or 17 with the speed perk), which holds only on
            // the synced tag right after startReload.
            if (level.f_46443_) {
                int expectedReloadTime = RELOAD_TIME;
                if (player.m_21023_(ZombieroolModMobEffects.PERKS_EFFECT_SPEED_COLA.get())) {
                    expectedReloadTime /= 2;
                }
                if (reloadTimer == expectedReloadTime && player.m_21023_(ZombieroolModMobEffects.PERKS_EFFECT_CHERRY.get())) {
                    CherryReloadAnimationHandler.startCherryAnimation(null);
                }
                return;
            }

            // The reload counts down only while sel is true and the main-hand stack equals this
            // one; switching away cancels the reload with no ammo change, and reaching zero hands
            // off to finishReload.
            if (reloadTimer > 0) {
                if (!sel || !player.m_21120_(InteractionHand.MAIN_HAND).equals(stack)) {
                    setReloadTimer(stack, 0);
                    setBurstCounter(stack, 0);
                    setNextBurstTick(stack, 0L);
                    return;
                }
                reloadTimer--;
                setReloadTimer(stack, reloadTimer);
                if (reloadTimer <= 0) finishReload(stack, player, level);
            }

            // Once m_6117_() is false, any bullets left in a burst are discarded instead of firing
            // later.
            if (!player.m_6117_() && getBurstCounter(stack) > 0) {
                setBurstCounter(stack, 0);
                setNextBurstTick(stack, 0L);
            }

            CompoundTag tag = stack.m_41784_();
            boolean wasEquippedPreviously = tag.m_128471_(TAG_EQUIPPED_PREVIOUSLY);

            // The equip sound plays once per selection. The flag is set on the first selected tick
            // and cleared when deselected, and the sound plays only if the main-hand stack equals
            // this one.
            if (sel && !wasEquippedPreviously) {
                if (player.m_21120_(InteractionHand.MAIN_HAND).equals(stack)) {
                    level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                            WEAPON_IN_HAND_SOUND, SoundSource.PLAYERS, 1.0F, 1.0F);
                }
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
        String base = upgraded
                ? getTranslatedMessage("§cLe Triplé Mortel", "§cThe Deadly Triple")
                : getTranslatedMessage("§7Beretta 93R", "§7Beretta 93R");
        return Component.m_237113_(base);
    }

    @Override
    public void m_7373_(ItemStack stack, Level level, List<Component> tips, TooltipFlag flag) {
        initializeIfNeeded(stack);
        boolean upgraded = isPackAPunched(stack);
        tips.add(Component.m_237113_(getTranslatedMessage(
                "§ePistolet semi-automatique capable de tirer en rafale de 3 coups.",
                "§eSemi-automatic pistol capable of firing in 3-round bursts."
        )));

        if (upgraded) {
            tips.add(Component.m_237113_(getTranslatedMessage("§dAméliorée via Pack-a-Punch", "§dUpgraded via Pack-a-Punch")));
            tips.add(Component.m_237113_(getTranslatedMessage(
                    "§dDégâts PaP (par balle) : " + String.format("%.1f", WEAPON_DAMAGE + PAP_BONUS_DAMAGE),
                    "§dPaP Damage (per bullet): " + String.format("%.1f", WEAPON_DAMAGE + PAP_BONUS_DAMAGE)
            )));
            // Shows the product 1.8 × 3.0, rendered as "x5.4", while the damage line above shows 4
            // + 5 = 9.0.
            tips.add(Component.m_237113_(getTranslatedMessage(
                    "§dMultiplicateur Headshot PaP : x" + String.format("%.1f", BASE_HEADSHOT_DAMAGE * PAP_HEADSHOT_BONUS),
                    "§dPaP Headshot Multiplier: x" + String.format("%.1f", BASE_HEADSHOT_DAMAGE * PAP_HEADSHOT_BONUS)
            )));
        }
    }

    @Override
    public boolean m_5812_(ItemStack stack) {
        // Upgraded stacks always return true; other stacks defer to the superclass.
        return isPackAPunched(stack) || super.m_5812_(stack);
    }
}
