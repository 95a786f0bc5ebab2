/*
 * Implements a submachine-gun item that keeps its magazine, reserve, reload countdown, last-fire
 * tick, equip flag and upgrade flag in each stack's NBT tag, so every copy of the gun has its own
 * state. Holding use starts a bow-style use, and each server-side use tick may fire one arrow set
 * up as a bullet and send a recoil packet to the shooter. Firing is gated by the reload timer and
 * a three-tick cooldown. startReload arms the timer, and the inventory tick counts it down while
 * the gun stays selected in the main hand, then calls finishReload to move rounds from reserve
 * into the magazine. The Pack-a-Punch flag changes damage, velocity, spread, recoil, fire sound,
 * name and glint.
 */
package net.mcreator.zombierool.item;

import com.mojang.datafixers.util.Pair;

import java.util.List;

import net.mcreator.zombierool.api.ICustomWeapon;
import net.mcreator.zombierool.api.IHeadshotWeapon;
import net.mcreator.zombierool.api.IPackAPunchable;
import net.mcreator.zombierool.api.IReloadable;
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
import net.minecraft.util.Mth;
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
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.network.PacketDistributor;

/**
 * All per-gun state is read from and written to the stack tag, never to fields, because one Item
 * instance is shared by every stack of this gun.
 */
public class CZScorpionEvo3WeaponItem extends Item implements IReloadable, ICustomWeapon, IPackAPunchable, IHeadshotWeapon {
    /**
     * MAX_AMMO and MAX_RESERVE are the clamp bounds used by setAmmo and setReserve, and the refill
     * amounts for new or upgraded stacks.
     */
    private static final int MAX_AMMO = 32;
    private static final int MAX_RESERVE = 192;
    /**
     * A shot needs currentTick - lastFireTick >= 3, so at most one shot lands every three game
     * ticks.
     */
    private static final int COOLDOWN_TICKS = 3;
    private static final int RELOAD_TIME = 40;
    /**
     * Upgraded damage is 8 + 6 = 14.
     */
    private static final float WEAPON_DAMAGE = 8.0F;
    private static final float PAP_BONUS_DAMAGE = 6.0F;
    /**
     * These headshot values are returned unchanged whether or not the stack is upgraded.
     */
    private static final float BASE_HEADSHOT_DAMAGE = 1.8F;
    private static final float PAP_HEADSHOT_BONUS = 0.5F;
    /**
     * Upgraded velocity is 2.0 * 1.1 = 2.2 and upgraded spread is 0.6 * 0.5 = 0.3.
     */
    private static final float BASE_PROJECTILE_VELOCITY = 2.0F;
    private static final float PAP_PROJECTILE_VELOCITY_MULTIPLIER = 1.1F;
    private static final float BASE_PROJECTILE_SPREAD = 0.6F;
    private static final float PAP_PROJECTILE_SPREAD_MULTIPLIER = 0.5F;
    /**
     * Upgraded recoil is 0.4 * 0.4 = 0.16 pitch and 0.2 * 0.4 = 0.08 yaw.
     */
    private static final float BASE_RECOIL_PITCH = 0.4F;
    private static final float BASE_RECOIL_YAW = 0.2F;
    private static final float PAP_RECOIL_MULTIPLIER = 0.4F;
    /**
     * The sound events are fetched once, when the class is first loaded, rather than on every
     * shot.
     */
    private static final SoundEvent FIRE_SOUND = ZombieroolModSounds.SCORPION_EVO_FIRE.get();
    private static final SoundEvent FIRE_SOUND_UPGRADED = ZombieroolModSounds.GUN_FIRE_UPGRADED.get();
    private static final SoundEvent RELOAD_SOUND = ZombieroolModSounds.SCORPION_EVO_RELOADING.get();
    private static final SoundEvent DRY_FIRE_SOUND = ZombieroolModSounds.RIFLE_DRY.get();
    private static final SoundEvent WEAPON_IN_HAND_SOUND = ZombieroolModSounds.WEAPON_IN_HAND.get();
    /**
     * The Ammo, Reserve and ReloadTimer keys are written as literals in their accessors instead of
     * through constants.
     */
    private static final String TAG_PAP = "PackAPunch";
    private static final String TAG_EQUIPPED_PREVIOUSLY = "EquippedPreviously";
    private static final String TAG_LAST_FIRE_TICK = "LastFireTick";


    /**
     * Tuning for the reload perk: a 3-block radius, 10% of the target's max health, a flat bonus
     * of up to 1.5 that falls off with distance, and an 80-tick slowdown.
     */
    public static class CherryColaEffects {
        public static final double RADIUS = 3.0;
        public static final float PERCENTAGE_DAMAGE = 0.1f;
        public static final float MAX_DISTANCE_DAMAGE = 1.5f;
        public static final int STUN_DURATION_TICKS = 80;
    }

    /**
     * A stack size of one matters here because stacked guns would share a single tag, and so a
     * single magazine.
     */
    public CZScorpionEvo3WeaponItem() {
        super(new Item.Properties()
                .m_41487_(1)
                .m_41497_(Rarity.UNCOMMON));
    }

    /**
     * Returns false on a dedicated server or when no client instance exists. Otherwise it tests
     * whether the client language code starts with "en", so every English locale matches.
     */
    private static boolean isEnglishClient() {
        if (FMLEnvironment.dist != Dist.CLIENT || Minecraft.m_91087_() == null) {
            return false;
        }
        return Minecraft.m_91087_().f_91066_.f_92075_.startsWith("en");
    }

    /**
     * Falls back to the French text whenever isEnglishClient returns false.
     */
    private static String getTranslatedMessage(String frenchMessage, String englishMessage) {
        return isEnglishClient() ? englishMessage : frenchMessage;
    }

    /**
     * Besides setting the flag, it refills both the magazine and the reserve to their maximums.
     */
    @Override
    public void applyPackAPunch(ItemStack stack) {
        stack.m_41784_().m_128379_(TAG_PAP, true);
        setAmmo(stack, MAX_AMMO);
        setReserve(stack, getMaxReserve());
    }

    /**
     * An absent flag reads as false, so a fresh stack counts as not upgraded.
     */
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
        return isPackAPunched(stack) ? (BASE_PROJECTILE_VELOCITY * PAP_PROJECTILE_VELOCITY_MULTIPLIER) : BASE_PROJECTILE_VELOCITY;
    }

    public float getProjectileSpread(ItemStack stack) {
        return isPackAPunched(stack) ? (BASE_PROJECTILE_SPREAD * PAP_PROJECTILE_SPREAD_MULTIPLIER) : BASE_PROJECTILE_SPREAD;
    }

    public float getRecoilPitch(ItemStack stack) {
        return isPackAPunched(stack) ? BASE_RECOIL_PITCH * PAP_RECOIL_MULTIPLIER : BASE_RECOIL_PITCH;
    }

    public float getRecoilYaw(ItemStack stack) {
        return isPackAPunched(stack) ? BASE_RECOIL_YAW * PAP_RECOIL_MULTIPLIER : BASE_RECOIL_YAW;
    }

    /**
     * Attaches an empty tag when the stack has none, so later reads and writes always have a tag.
     * Missing int or long keys then read as 0.
     */
    private CompoundTag getOrCreateTag(ItemStack stack) {
        if (!stack.m_41782_()) {
            stack.m_41751_(new CompoundTag());
        }
        return stack.m_41783_();
    }

    @Override
    public int getAmmo(ItemStack stack) {
        // A stack that was never initialized reads 0 here, which looks like an empty magazine.
        return getOrCreateTag(stack).m_128451_("Ammo");
    }

    @Override
    public void setAmmo(ItemStack stack, int ammo) {
        // The value is clamped to 0..32, so setAmmo(-1) stores 0 and setAmmo(40) stores 32.
        getOrCreateTag(stack).m_128405_("Ammo", Mth.m_14045_(ammo, 0, MAX_AMMO));
    }

    @Override
    public int getReserve(ItemStack stack) {
        return getOrCreateTag(stack).m_128451_("Reserve");
    }

    @Override
    public void setReserve(ItemStack stack, int reserve) {
        // The value is clamped to 0..192, in the same way as ammo.
        getOrCreateTag(stack).m_128405_("Reserve", Mth.m_14045_(reserve, 0, MAX_RESERVE));
    }

    @Override
    public int getReloadTimer(ItemStack stack) {
        return getOrCreateTag(stack).m_128451_("ReloadTimer");
    }

    @Override
    public void setReloadTimer(ItemStack stack, int timer) {
        // Unlike ammo and reserve, the timer is stored without clamping.
        getOrCreateTag(stack).m_128405_("ReloadTimer", timer);
    }

    /**
     * Holds the level game time of the last shot or dry click, and is compared against
     * level.m_46467_() for the cooldown.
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
     * Whether to seed magazine, reserve and timer depends only on the Ammo key. A stack that
     * already has Ammo keeps its other values even if some are missing. Each of the other two keys
     * is filled on its own, so repeated calls change nothing.
     */
    @Override
    public void initializeIfNeeded(ItemStack stack) {
        CompoundTag tag = stack.m_41784_();
        if (!tag.m_128441_("Ammo")) {
            setAmmo(stack, MAX_AMMO);
            setReserve(stack, MAX_RESERVE);
            setReloadTimer(stack, 0);
        }
        if (!tag.m_128441_(TAG_EQUIPPED_PREVIOUSLY)) {
            tag.m_128379_(TAG_EQUIPPED_PREVIOUSLY, false);
        }
        if (!tag.m_128441_(TAG_LAST_FIRE_TICK)) {
            tag.m_128356_(TAG_LAST_FIRE_TICK, 0L);
        }
    }

    /**
     * A reload starts only when no reload is running, the magazine is below 32 and some reserve is
     * left. Without the speed perk it takes 40 ticks; with it, 40 / 2 = 20 ticks and the sound
     * plays at pitch 1.6.
     */
    @Override
    public void startReload(ItemStack stack, Player player) {
        initializeIfNeeded(stack);
        if (getReloadTimer(stack) == 0 && getAmmo(stack) < MAX_AMMO && getReserve(stack) > 0) {
            int reloadTime = RELOAD_TIME;
            float pitch = 1.0f;
            if (player.m_21023_(ZombieroolModMobEffects.PERKS_EFFECT_SPEED_COLA.get())) {
                reloadTime /= 2;
                pitch = 1.6f;
            }

            // The timer, sound, perk effect and sync happen only on the server. A client-side call
            // checks the conditions and then does nothing.
            if (!player.m_9236_().f_46443_) {
                setReloadTimer(stack, reloadTime);
                player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), RELOAD_SOUND, SoundSource.PLAYERS, 1.0f, pitch);
                // Cherry perk: damage and slow nearby mobs when a reload starts
                if (player.m_21023_(ZombieroolModMobEffects.PERKS_EFFECT_CHERRY.get())) {
                    // Example: a target with 20 max health standing 1.5 blocks away takes 20 * 0.1
                    // = 2, plus 1.5 * (1 - 1.5 / 3) = 0.75, for 2.75 in total.
                    double radius = CherryColaEffects.RADIUS;
                    float percentageDamage = CherryColaEffects.PERCENTAGE_DAMAGE;
                    float maxDistanceDamage = CherryColaEffects.MAX_DISTANCE_DAMAGE;
                    int stunDurationTicks = CherryColaEffects.STUN_DURATION_TICKS;

                    AABB boundingBox = new AABB(
                        player.m_20185_() - radius, player.m_20186_() - radius, player.m_20189_() - radius,
                        player.m_20185_() + radius, player.m_20186_() + radius, player.m_20189_() + radius
                    );
                    // The cube reaches past the 3-block radius at its corners. This first filter
                    // drops the player, dead entities, all players and tamed animals.
                    List<LivingEntity> entities = player.m_9236_().m_6443_(LivingEntity.class, boundingBox, entity ->
                        entity != player && entity.m_6084_() &&
                        !(entity instanceof Player) &&
                        (!(entity instanceof TamableAnimal) || !((TamableAnimal)entity).m_21824_())
                    );
                    // Only monsters, untamed tamable animals and other animals are hit. Living
                    // entities that are neither Monster nor Animal pass the first filter but are
                    // skipped here.
                    for (LivingEntity target : entities) {
                        if ((target instanceof Monster) ||
                            (target instanceof TamableAnimal && !((TamableAnimal)target).m_21824_()) ||
                            (target instanceof Animal && !(target instanceof TamableAnimal))) {

                            float damage = target.m_21233_() * percentageDamage;
                            double distance = player.m_20270_(target);
                            float distanceFactor = (float)(1.0 - (distance / radius));
                            // Targets farther than the radius, which the cube's corners allow, get
                            // a factor of 0, so they take only the percentage part.
                            if (distanceFactor < 0) distanceFactor = 0;
                            float flatDamageBonus = maxDistanceDamage * distanceFactor;
                            damage += flatDamageBonus;
                            // The damage is credited to the player, and each hit target also gets
                            // the effect at amplifier 4 for 80 ticks.
                            target.m_6469_(player.m_9236_().m_269111_().m_269075_(player), damage);
                            target.m_7292_(new MobEffectInstance(MobEffects.f_19597_, stunDurationTicks, 4));
                        }
                    }
                }
                if (player instanceof ServerPlayer) {
                    ServerPlayer serverPlayer = (ServerPlayer) player;
                    // Sends the updated held stack to this player's own client so it sees the
                    // new reload timer.
                    EquipmentSlot slot = serverPlayer.m_21120_(InteractionHand.OFF_HAND) == stack ? EquipmentSlot.OFFHAND : EquipmentSlot.MAINHAND;
                    serverPlayer.f_8906_.m_9829_(new ClientboundSetEquipmentPacket(serverPlayer.m_19879_(), List.of(Pair.of(slot, stack.m_41777_()))));
                }
            }
        }
    }

    /**
     * Does nothing. The reload countdown runs in the inventory tick m_6883_ instead.
     */
    @Override
    public void tickReload(ItemStack stack, Player player, Level level) {
    }

    /**
     * Puts magazine and reserve into one pool and refills the magazine from it. Example: ammo 5
     * with reserve 100 gives a pool of 105, then 32 in the magazine and 73 left. Ammo 5 with
     * reserve 10 gives 15 and 0. The sync always names the main-hand slot, which is the only slot
     * where the countdown can finish.
     */
    private void finishReload(ItemStack stack, Player player, Level level) {
        if (!level.f_46443_ && player instanceof ServerPlayer) {
            ServerPlayer serverPlayer = (ServerPlayer) player;
            int currentAmmo = getAmmo(stack);
            int reserve = getReserve(stack) + currentAmmo;
            int newAmmo = Math.min(MAX_AMMO, reserve);
            reserve -= newAmmo;
            setAmmo(stack, newAmmo);
            setReserve(stack, reserve);
            serverPlayer.f_8906_.m_9829_(new ClientboundSetEquipmentPacket(serverPlayer.m_19879_(), List.of(Pair.of(EquipmentSlot.MAINHAND, stack.m_41777_()))));
        }
    }

    private SoundEvent getFireSound(ItemStack stack) {
        return isPackAPunched(stack) ? FIRE_SOUND_UPGRADED : FIRE_SOUND;
    }

    @Override
    public UseAnim m_6164_(ItemStack stack) {
        // The very long use duration keeps the use going for as long as the button is held, so
        // m_5929_ keeps being called each tick.
        return UseAnim.BOW;
    }

    @Override
    public int m_8105_(ItemStack stack) {
        return 72000;
    }

    /**
     * Only starts the held use. Shots come from the per-tick use callback, not from this method.
     */
    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        player.m_6672_(hand);
        return InteractionResultHolder.m_19096_(player.m_21120_(hand));
    }

    /**
     * Runs on the server for players only. Checks run in order: an active reload blocks firing,
     * then the cooldown. An empty magazine with reserve left clicks dry and starts a reload
     * without stamping the tick. An empty magazine with no reserve clicks dry and stamps the tick,
     * so clicks repeat at the cooldown pace.
     */
    @Override
    public void m_5929_(Level level, LivingEntity entity, ItemStack stack, int count) {
        if (!(entity instanceof Player) || level.f_46443_) {
            return;
        }
        Player player = (Player) entity;
        initializeIfNeeded(stack);
        if (getReloadTimer(stack) > 0) {
            return;
        }
        long lastFireTick = getLastFireTick(stack);
        long currentTick = level.m_46467_();
        // Example: with the last shot at tick 100, tick 102 gives 2 < 3 and is skipped, while tick
        // 103 fires.
        if (currentTick - lastFireTick < COOLDOWN_TICKS) {
            return;
        }
        if (getAmmo(stack) == 0 && getReserve(stack) > 0) {
            level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), DRY_FIRE_SOUND, SoundSource.PLAYERS, 0.7f, 1.0f);
            startReload(stack, player);
            return;
        }
        if (getAmmo(stack) == 0 && getReserve(stack) == 0) {
            level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), DRY_FIRE_SOUND, SoundSource.PLAYERS, 0.7f, 1.0f);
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
            float weaponDamage = getWeaponDamage(stack);
            // The arrow starts at the player's eye position, is owned by the player, has the
            // shooter's UUID and marker flags in its persistent data, flies without gravity, is
            // silent and invisible, and cannot be picked up.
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
            arrow.m_36781_(weaponDamage);
            arrow.getPersistentData().m_128379_("zombierool:smg_bullet", true);
            // Fires along the look vector at the stack's velocity and spread, so an upgraded gun
            // shoots faster and tighter.
            arrow.m_6686_(dir.f_82479_, dir.f_82480_, dir.f_82481_, projectileVelocity, projectileSpread);
            level.m_7967_(arrow);
            if (player instanceof ServerPlayer) {
                ServerPlayer serverPlayer = (ServerPlayer) player;
                // The yaw recoil takes a random sign on each shot. For an unupgraded gun that is
                // +0.2 or -0.2.
                float actualYawRecoil = (player.m_217043_().m_188499_() ? 1 : -1) * recoilYaw;
                NetworkHandler.INSTANCE.send(
                    PacketDistributor.PLAYER.with(() -> serverPlayer),
                    new RecoilPacket(recoilPitch, actualYawRecoil)
                );
            }
            // The pitch varies randomly between 0.95 and 1.05 on each shot.
            level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), getFireSound(stack), SoundSource.PLAYERS, 1.0f, 1.0f + (player.m_217043_().m_188501_() * 0.1f - 0.05f));
            // The setter clamps at zero, but this branch runs only when ammo is above zero.
            setAmmo(stack, getAmmo(stack) - 1);
            // The tick is recorded when a shot is fired or, above, when the gun clicks dry with no
            // reserve.
            setLastFireTick(stack, currentTick);
        }
    }

    @Override
    public void m_5551_(ItemStack stack, Level level, LivingEntity livingEntity, int timeLeft) {
        // Letting go of the button ends the use, which stops the per-tick firing.
        if (livingEntity instanceof Player) {
            Player player = (Player) livingEntity;
            player.m_5810_();
        }
    }

    /**
     * Initialization runs on both sides; everything after the side check runs only on the server.
     * A running reload is cancelled, with no rounds moved, as soon as the gun is not in the
     * selected slot or is not the main-hand stack. Otherwise the timer drops by one each tick, so
     * a 40-tick reload finishes on the fortieth tick.
     */
    @Override
    public void m_6883_(ItemStack stack, Level level, Entity entity, int slot, boolean sel) {
        if (!(entity instanceof Player)) {
            return;
        }
        Player player = (Player) entity;
        initializeIfNeeded(stack);
        int reloadTimer = getReloadTimer(stack);
        if (level.f_46443_) {
            return;
        }
        if (reloadTimer > 0) {
            if (!sel || !player.m_21120_(InteractionHand.MAIN_HAND).equals(stack)) {
                setReloadTimer(stack, 0);
                return;
            }
            reloadTimer--;
            setReloadTimer(stack, reloadTimer);
            if (reloadTimer <= 0) {
                finishReload(stack, player, level);
            }
        }
        // The flag turns true the first tick the gun is selected and false once it is deselected.
        // The equip sound therefore plays once per selection, and only when the gun is the
        // main-hand stack.
        CompoundTag tag = stack.m_41784_();
        boolean wasEquippedPreviously = tag.m_128471_(TAG_EQUIPPED_PREVIOUSLY);
        if (sel && !wasEquippedPreviously) {
            if (player.m_21120_(InteractionHand.MAIN_HAND).equals(stack)) {
                level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), WEAPON_IN_HAND_SOUND, SoundSource.PLAYERS, 1.0f, 1.0f);
            }
            tag.m_128379_(TAG_EQUIPPED_PREVIOUSLY, true);
        } else if (!sel && wasEquippedPreviously) {
            tag.m_128379_(TAG_EQUIPPED_PREVIOUSLY, false);
        }
    }

    /**
     * The section-sign prefixes are Minecraft formatting codes: purple for the upgraded name and
     * white for the base name. Both languages use the same text.
     */
    @Override
    public Component m_7626_(ItemStack stack) {
        initializeIfNeeded(stack);
        boolean upgraded = isPackAPunched(stack);
        String name = upgraded ? getTranslatedMessage("§5Evo-Lution", "§5Evo-Lution") : getTranslatedMessage("§fCZ Scorpion Evo 3", "§fCZ Scorpion Evo 3");
        return Component.m_237113_(name);
    }

    /**
     * The ammo and reserve lines show the live tag values against the 32 and 192 limits.
     */
    @Override
    public void m_7373_(ItemStack stack, Level level, List<Component> tips, TooltipFlag flag) {
        initializeIfNeeded(stack);
        boolean upgraded = isPackAPunched(stack);
        tips.add(Component.m_237113_(getTranslatedMessage("§l§ePistolet-Mitrailleur", "§l§eSubmachine Gun")));
        tips.add(Component.m_237113_(getTranslatedMessage("§fCadence de tir élevée, efficace à courte et moyenne portée.", "§fHigh rate of fire, effective at short to medium range.")));
        if (upgraded) {
            tips.add(Component.m_237113_(getTranslatedMessage("§5Améliorée via Pack-a-Punch", "§5Upgraded via Pack-a-Punch")));
            tips.add(Component.m_237113_(getTranslatedMessage("§5Nom PaP : Evo-Lution", "§5PaP Name: Evo-Lution")));
            tips.add(Component.m_237113_(getTranslatedMessage("§5Bonus dégâts : +", "§5Damage Bonus: +") + String.format("%.1f", PAP_BONUS_DAMAGE)));
            tips.add(Component.m_237113_(getTranslatedMessage("§5Cadence de tir et précision améliorées, recul réduit.", "§5Improved fire rate and accuracy, reduced recoil.")));
        } else {
            tips.add(Component.m_237113_(getTranslatedMessage("§7Idéal pour dégager les groupes de zombies.", "§7Ideal for clearing groups of zombies.")));
        }
        tips.add(Component.m_237113_(getTranslatedMessage("§7Munitions : ", "§7Ammo: ") + getAmmo(stack) + " / " + MAX_AMMO));
        tips.add(Component.m_237113_(getTranslatedMessage("§7Réserve : ", "§7Reserve: ") + getReserve(stack) + " / " + MAX_RESERVE));
    }

    /**
     * Upgraded stacks always glint; other stacks fall back to the default behaviour.
     */
    @Override
    public boolean m_5812_(ItemStack stack) {
        return isPackAPunched(stack) || super.m_5812_(stack);
    }
}
