/*
 * Implements a reloadable rifle item that keeps its magazine, reserve, reload countdown, last-shot
 * tick and upgrade flag in the stack's NBT tag. While use is held, m_5929_ fires at most one arrow
 * per call, but only when level.f_46443_ is false, no reload is running and 8 ticks have passed
 * since the last shot. It calls startReload when the magazine is empty and reserve remains.
 * startReload sets the countdown and, with the cherry perk, hurts and slows nearby creatures;
 * m_6883_ then lowers the countdown each tick and calls finishReload at zero. The upgrade flag
 * changes damage, velocity, spread, recoil, fire sound, name and tooltip.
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

/**
 * Arme DMR tactique : fusil de précision rechargeable.
 * <p>
 * Ajoute :
 * - un bonus de dégâts PaP
 * - un bonus spécifique headshot
 * - l'effet Cherry Cola au rechargement
 */
public class DMRWeaponItem extends Item implements
        IReloadable,
        ICustomWeapon,
        IPackAPunchable,
        IHeadshotWeapon {

    // ATTRIBUTS ET CONSTANTES
    private static final int MAX_AMMO = 15;
    private static final int MAX_RESERVE = 120;
    /**
     * Minimum gap, in level game-time ticks, between two shots or two dry clicks; m_5929_ compares
     * it with the stored LastFireTick.
     */
    private static final int COOLDOWN_TICKS = 8;
    /**
     * Reload length in ticks before perks. The speed perk halves it with integer division, so 45 /
     * 2 gives 22.
     */
    private static final int RELOAD_TIME = 45;

    private static final float WEAPON_DAMAGE = 9.0f;
    /**
     * Added to WEAPON_DAMAGE once upgraded, so the damage goes from 9.0 to 13.5.
     */
    private static final float PAP_BONUS_DAMAGE = 4.5f;
    private static final float BASE_HEADSHOT_DAMAGE = 2.0f;
    /**
     * The two headshot values are returned as they are by the getters below. Nothing in this class
     * combines them with the upgrade flag.
     */
    private static final float PAP_HEADSHOT_BONUS = 3.2f;

    private static final float BASE_PROJECTILE_VELOCITY = 2.5f;
    /**
     * Upgraded velocity is 2.5 * 1.1 = 2.75.
     */
    private static final float PAP_PROJECTILE_VELOCITY_MULTIPLIER = 1.1f;
    private static final float BASE_PROJECTILE_SPREAD = 0.5f;
    /**
     * The upgrade halves the spread, from 0.5 to 0.25, so upgraded shots scatter less.
     */
    private static final float PAP_PROJECTILE_SPREAD_MULTIPLIER = 0.5f;

    private static final float BASE_RECOIL_PITCH = 1.0f;
    private static final float BASE_RECOIL_YAW = 0.30f;
    /**
     * The upgrade scales both recoil axes: pitch goes from 1.0 to 0.6 and yaw from 0.30 to 0.18.
     */
    private static final float PAP_RECOIL_MULTIPLIER = 0.6f;

    /**
     * These sound fields are resolved once, when the class is initialized. The values the registry
     * returns at that moment are kept for every later use.
     */
    private static final SoundEvent FIRE_SOUND = ZombieroolModSounds.DMR_FIRE.get();
    private static final SoundEvent FIRE_SOUND_UPGRADED = ZombieroolModSounds.GUN_FIRE_UPGRADED.get();
    private static final SoundEvent RELOAD_SOUND = ZombieroolModSounds.DMR_RELOADING.get();
    private static final SoundEvent DRY_FIRE_SOUND = ZombieroolModSounds.RIFLE_DRY.get();
    private static final SoundEvent WEAPON_IN_HAND_SOUND = ZombieroolModSounds.WEAPON_IN_HAND.get();

    /**
     * The Ammo, Reserve and ReloadTimer keys are written as literals in the accessors below. These
     * three constants cover only the remaining keys.
     */
    private static final String TAG_PAP = "PackAPunch";
    private static final String TAG_EQUIPPED_PREVIOUSLY = "EquippedPreviously";
    private static final String TAG_LAST_FIRE_TICK = "LastFireTick";

    // CHERRY COLA
    public static class CherryColaEffects {
        /**
         * Serves both as the half-size of the search cube around the player and as the distance at
         * which the flat bonus falls to zero.
         */
        public static final double RADIUS = 3.0;
        /**
         * Fraction of the target's m_21233_ value dealt as base damage. For example, 20 gives 2.0.
         */
        public static final float PERCENTAGE_DAMAGE = 0.1F;
        /**
         * Flat bonus at zero distance. It shrinks linearly to 0 at RADIUS.
         */
        public static final float MAX_DISTANCE_DAMAGE = 1.5F;
        /**
         * Duration of the f_19597_ effect applied to each damaged target, at amplifier 4.
         */
        public static final int STUN_DURATION_TICKS = 80;
    }

    public DMRWeaponItem() {
        super(new Item.Properties()
                .m_41487_(1)
                .m_41497_(Rarity.COMMON));
    }

    /**
     * Returns false outside the client dist and before the Minecraft instance exists, so those
     * cases fall back to the French text. Otherwise it tests whether the stored string starts with
     * "en".
     */
    private static boolean isEnglishClient() {
        if (FMLEnvironment.dist != Dist.CLIENT) return false;
        if (Minecraft.m_91087_() == null) return false;
        return Minecraft.m_91087_().f_91066_.f_92075_.startsWith("en");
    }

    /**
     * The French text comes first and is the default whenever isEnglishClient returns false.
     */
    private static String getTranslatedMessage(String french, String english) {
        return isEnglishClient() ? english : french;
    }

    @Override
    public void applyPackAPunch(ItemStack stack) {
        // Upgrading only writes this boolean. Every upgrade-dependent getter reads it back through
        // isPackAPunched, so the same item serves both states.
        stack.m_41784_().m_128379_(TAG_PAP, true);
    }

    @Override
    public boolean isPackAPunched(ItemStack stack) {
        return stack.m_41784_().m_128471_(TAG_PAP);
    }

    @Override
    public float getWeaponDamage(ItemStack stack) {
        // Returns 9.0 normally, or 13.5 once the stack carries the upgrade flag.
        return isPackAPunched(stack)
                ? (WEAPON_DAMAGE + PAP_BONUS_DAMAGE)
                : WEAPON_DAMAGE;
    }

    @Override
    public float getHeadshotBaseDamage(ItemStack stack) {
        // Same value for every stack, upgraded or not.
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

    /**
     * Left empty because the countdown runs in m_6883_, which decrements ReloadTimer and calls
     * finishReload.
     */
    @Override
    public void tickReload(ItemStack stack, Player player, Level level) {}

    // NBT / ÉTAT
    private CompoundTag getOrCreateTag(ItemStack stack) {
        // If the stack reports no tag, a fresh one is attached first, so that every accessor below
        // reads from and writes to the stack's own tag.
        if (!stack.m_41782_()) stack.m_41751_(new CompoundTag());
        return stack.m_41783_();
    }

    /**
     * Renaming a key here means changing its getter and setter together. The "Ammo" check in
     * initializeIfNeeded must change with them.
     */
    @Override public int getAmmo(ItemStack stack) { return getOrCreateTag(stack).m_128451_("Ammo"); }
    @Override public void setAmmo(ItemStack stack, int ammo) { getOrCreateTag(stack).m_128405_("Ammo", ammo); }
    @Override public int getReserve(ItemStack stack) { return getOrCreateTag(stack).m_128451_("Reserve"); }
    @Override public void setReserve(ItemStack stack, int reserve) { getOrCreateTag(stack).m_128405_("Reserve", reserve); }
    @Override public int getReloadTimer(ItemStack stack) { return getOrCreateTag(stack).m_128451_("ReloadTimer"); }
    @Override public void setReloadTimer(ItemStack stack, int timer) { getOrCreateTag(stack).m_128405_("ReloadTimer", timer); }

    /**
     * Stored as a long and compared with the level's game time, so values are absolute ticks and
     * not countdowns.
     */
    public long getLastFireTick(ItemStack stack) { return getOrCreateTag(stack).m_128454_(TAG_LAST_FIRE_TICK); }
    public void setLastFireTick(ItemStack stack, long tick) { getOrCreateTag(stack).m_128356_(TAG_LAST_FIRE_TICK, tick); }

    @Override public int getMaxAmmo() { return MAX_AMMO; }
    @Override public int getMaxReserve() { return MAX_RESERVE; }

    @Override
    public void initializeIfNeeded(ItemStack stack) {
        // Only the presence of "Ammo" decides whether to do first-time setup: a full magazine of
        // 15 and a reserve of 120. The later checks add missing keys one by one without refilling
        // ammo.
        CompoundTag tag = stack.m_41784_();

        if (!tag.m_128441_("Ammo")) {
            setAmmo(stack, MAX_AMMO);
            setReserve(stack, MAX_RESERVE);
            setReloadTimer(stack, 0);
            // Writes false only when the key is absent, so an upgrade applied before the first
            // initialization is kept.
            if (!tag.m_128441_(TAG_PAP)) tag.m_128379_(TAG_PAP, false);
        }
        if (!tag.m_128441_(TAG_EQUIPPED_PREVIOUSLY)) {
            tag.m_128379_(TAG_EQUIPPED_PREVIOUSLY, false);
        }
        if (!tag.m_128441_(TAG_LAST_FIRE_TICK)) {
            tag.m_128356_(TAG_LAST_FIRE_TICK, 0L);
        }
    }

    // RECHARGEMENT
    @Override
    public void startReload(ItemStack stack, Player player) {
        // Callers can pass a fresh stack, because its defaults are set before the conditions read
        // them.
        initializeIfNeeded(stack);

        // Does nothing while already reloading, with a full magazine (15/15) or with an empty
        // reserve. A call that fails these checks leaves everything unchanged.
        if (getReloadTimer(stack) == 0 && getAmmo(stack) < MAX_AMMO && getReserve(stack) > 0) {
            int reloadTime = RELOAD_TIME;
            float pitch = 1.0f;

            if (player.m_21023_(ZombieroolModMobEffects.PERKS_EFFECT_SPEED_COLA.get())) {
                // The speed perk gives 22 ticks instead of 45. The raised sound pitch matches the
                // shorter reload.
                reloadTime /= 2;
                pitch = 1.6f;
            }

            // The timer, sound, cherry damage and slot packet are applied only when f_46443_ is
            // false. The other side learns of the new timer from the packet sent below.
            if (!player.m_9236_().f_46443_) {
                setReloadTimer(stack, reloadTime);
                player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                        RELOAD_SOUND, SoundSource.PLAYERS, 1.0f, pitch);

                if (player.m_21023_(ZombieroolModMobEffects.PERKS_EFFECT_CHERRY.get())) {
                    double radius = CherryColaEffects.RADIUS;

                    // The cube has side 6 and is centred on the player, so its corners are about
                    // 5.2 away. The distance falloff below handles entities beyond RADIUS.
                    AABB boundingBox = new AABB(
                            player.m_20185_() - radius, player.m_20186_() - radius, player.m_20189_() - radius,
                            player.m_20185_() + radius, player.m_20186_() + radius, player.m_20189_() + radius
                    );

                    // The query drops the player, all other players, entities failing m_6084_, and
                    // tamables for which m_21824_ is true.
                    List<LivingEntity> entities = player.m_9236_().m_6443_(
                            LivingEntity.class,
                            boundingBox,
                            entity -> entity != player
                                    && entity.m_6084_()
                                    && !(entity instanceof Player)
                                    && (!(entity instanceof TamableAnimal tamable) || !tamable.m_21824_())
                    );

                    for (LivingEntity target : entities) {
                        // Only monsters, tamables failing m_21824_, and animals that are not
                        // tamable take damage. Other living entities that pass the query are
                        // skipped.
                        if (target instanceof Monster
                                || ((target instanceof TamableAnimal) && !((TamableAnimal) target).m_21824_())
                                || (target instanceof Animal && !(target instanceof TamableAnimal))) {

                            // Worked example: m_21233_ of 20 gives 2.0. At distance 1.5 the factor
                            // is 1 - 1.5/3 = 0.5, which adds 0.75 for 2.75 in total. From distance
                            // 3 outward the factor clamps to 0 and only the 2.0 remains.
                            float damage = target.m_21233_() * CherryColaEffects.PERCENTAGE_DAMAGE;

                            double distance = player.m_20270_(target);
                            float distanceFactor = (float) (1.0 - (distance / radius));
                            if (distanceFactor < 0) distanceFactor = 0;

                            float flatDamageBonus = CherryColaEffects.MAX_DISTANCE_DAMAGE * distanceFactor;
                            damage += flatDamageBonus;

                            // The damage source is built from the player, so the hit is attributed
                            // to them.
                            target.m_6469_(player.m_9236_().m_269111_().m_269075_(player), damage);

                            target.m_7292_(new MobEffectInstance(
                                    MobEffects.f_19597_,
                                    CherryColaEffects.STUN_DURATION_TICKS,
                                    4
                            ));
                        }
                    }
                }

                // Sends the held stack with its new timer so the client sees the reload
                // start. The Cherry animation check in m_6883_ and the use animation both read
                // that timer.
                if (player instanceof ServerPlayer sp) {
                    // Picks OFFHAND only when the off hand holds this exact stack instance
                    // (reference comparison), otherwise MAINHAND. A copy of the stack is sent.
                    EquipmentSlot slot = sp.m_21120_(InteractionHand.OFF_HAND) == stack ? EquipmentSlot.OFFHAND : EquipmentSlot.MAINHAND;
                    sp.f_8906_.m_9829_(new ClientboundSetEquipmentPacket(sp.m_19879_(),
                            List.of(Pair.of(slot, stack.m_41777_()))));
                }
            }
        }
    }

    /**
     * Puts the rounds left in the magazine back into the pool before refilling. With 4 left and 30
     * in reserve, the pool is 34, giving 15 loaded and 19 kept. With 3 and 5, all 8 go into the
     * magazine and the reserve becomes 0.
     */
    private void finishReload(ItemStack stack, Player player, Level level) {
        if (!level.f_46443_ && player instanceof ServerPlayer sp) {
            int leftover = getAmmo(stack);
            int reserve = getReserve(stack) + leftover;

            int newAmmo = Math.min(MAX_AMMO, reserve);
            reserve -= newAmmo;

            setAmmo(stack, newAmmo);
            setReserve(stack, reserve);

            // Unlike startReload, this always syncs the MAINHAND slot. m_6883_ only reaches this
            // method when the main hand holds the stack.
            sp.f_8906_.m_9829_(new ClientboundSetEquipmentPacket(sp.m_19879_(),
                    List.of(Pair.of(EquipmentSlot.MAINHAND, stack.m_41777_()))));

            level.m_6263_(null,
                    player.m_20185_(), player.m_20186_(), player.m_20189_(),
                    WEAPON_IN_HAND_SOUND, SoundSource.PLAYERS, 1.0f, 1.0f);
        }
    }

    private SoundEvent getFireSound(ItemStack stack) {
        return isPackAPunched(stack) ? FIRE_SOUND_UPGRADED : FIRE_SOUND;
    }

    // USE / TIR

    @Override
    public UseAnim m_6164_(ItemStack stack) {
        // No use animation is shown while ReloadTimer is positive. The animation comes back once
        // the countdown ends.
        return getReloadTimer(stack) > 0 ? UseAnim.NONE : UseAnim.BOW;
    }

    @Override
    public int m_8105_(ItemStack stack) { return 72000; }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        // Use starts whatever the ammo state. Ammo, cooldown and reload checks happen on each call
        // to m_5929_.
        player.m_6672_(hand);
        return InteractionResultHolder.m_19096_(player.m_21120_(hand));
    }

    @Override
    public void m_5929_(Level level, LivingEntity entity, ItemStack stack, int count) {
        // Only players can fire, and only when f_46443_ is false, so ammo changes happen on that
        // side alone.
        if (!(entity instanceof Player player) || level.f_46443_) return;

        initializeIfNeeded(stack);

        if (getReloadTimer(stack) > 0) return;

        long lastFireTick = getLastFireTick(stack);
        long currentTick = level.m_46467_();
        // With the last shot at tick 100, tick 107 is blocked (7 < 8) and tick 108 fires. Because
        // the stored value starts at 0, the first shot needs game time of at least 8.
        if (currentTick - lastFireTick < COOLDOWN_TICKS) return;

        // An empty magazine with reserve starts a reload instead of firing. Because the cooldown
        // check runs first, the reload begins at least 8 ticks after the last shot.
        if (getAmmo(stack) == 0 && getReserve(stack) > 0) {
            startReload(stack, player);
            return;
        }

        // The dry click also stamps LastFireTick, so while everything is empty the click repeats
        // at most every 8 ticks.
        if (getAmmo(stack) == 0 && getReserve(stack) == 0) {
            level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                    DRY_FIRE_SOUND, SoundSource.PLAYERS, 0.7f, 1.0f);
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

            Arrow arrow = new Arrow(level, player);
            arrow.m_5602_(player);
            // The shooter's UUID and the two zombierool flags are written into the arrow's
            // persistent data for code that reads them later.
            arrow.getPersistentData().m_128362_("shooterUUID", player.m_20148_());
            arrow.m_6034_(start.f_82479_, start.f_82480_, start.f_82481_);

            arrow.m_20225_(true);
            arrow.m_20242_(true);
            // The arrow cannot be picked up, so fired rounds never return as items.
            arrow.f_36705_ = AbstractArrow.Pickup.DISALLOWED;

            arrow.getPersistentData().m_128379_("zombierool:invisible", true);
            arrow.getPersistentData().m_128379_("zombierool:small", true);

            arrow.m_6842_(true);
            arrow.m_36781_(0);
            // Launched from the player's eye position along the look vector, using the stack's
            // velocity and spread (2.5/0.5 normally, 2.75/0.25 once upgraded).
            arrow.m_6686_(dir.f_82479_, dir.f_82480_, dir.f_82481_, projectileVelocity, projectileSpread);
            level.m_7967_(arrow);

            if (player instanceof ServerPlayer serverPlayer) {
                // The yaw kick gets a random sign per shot, giving ±0.30 or ±0.18 when upgraded.
                // The pitch kick is always positive.
                float actualYawRecoil = (player.m_217043_().m_188499_() ? 1 : -1) * recoilYaw;
                NetworkHandler.INSTANCE.send(
                        PacketDistributor.PLAYER.with(() -> serverPlayer),
                        new RecoilPacket(recoilPitch, actualYawRecoil)
                );
            }

            level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                    getFireSound(stack), SoundSource.PLAYERS, 0.7f, 1.0f);

            // The round is taken only after the arrow is spawned. Reaching 0 here makes a later
            // call start the reload automatically.
            setAmmo(stack, getAmmo(stack) - 1);
            setLastFireTick(stack, currentTick);
        }
    }

    @Override
    public void m_6883_(ItemStack stack, Level level, Entity entity, int slot, boolean selected) {
        if (!(entity instanceof Player player)) return;

        initializeIfNeeded(stack);

        int timer = getReloadTimer(stack);

        if (level.f_46443_) {
            int expectedReloadTime = RELOAD_TIME;

            if (player.m_21023_(ZombieroolModMobEffects.PERKS_EFFECT_SPEED_COLA.get())) {
                expectedReloadTime /= 2;
            }

            // Starts the animation only when the synced timer equals the full reload length, which
            // is the value startReload just set and sent. The same halving for the speed perk
            // applies, so with that perk the match is at 22.
            if (timer == expectedReloadTime && player.m_21023_(ZombieroolModMobEffects.PERKS_EFFECT_CHERRY.get())) {
                CherryReloadAnimationHandler.startCherryAnimation(null);
            }

        } else {
            if (timer > 0) {
                // Switching away from the rifle, or holding another stack in the main hand,
                // cancels the reload. Ammo is not moved, and the return skips the equip tracking
                // for this tick.
                if (!selected || !player.m_21120_(InteractionHand.MAIN_HAND).equals(stack)) {
                    setReloadTimer(stack, 0);
                    return;
                } else {
                    // A timer of 22 reaches 0 on the 22nd tick, and finishReload refills the
                    // magazine on that same tick.
                    setReloadTimer(stack, --timer);
                    if (timer <= 0) {
                        finishReload(stack, player, level);
                    }
                }
            }

            CompoundTag tag = stack.m_41784_();
            boolean wasEquippedPreviously = tag.m_128471_(TAG_EQUIPPED_PREVIOUSLY);
            // Detects the change from not selected to selected, so the equip sound plays once per
            // draw and only when the main hand holds this stack. The flag is cleared when the
            // rifle is deselected.
            if (selected && !wasEquippedPreviously) {
                if (player.m_21120_(InteractionHand.MAIN_HAND).equals(stack)) {
                    level.m_6263_(null,
                            player.m_20185_(), player.m_20186_(), player.m_20189_(),
                            WEAPON_IN_HAND_SOUND, SoundSource.PLAYERS, 1.0f, 1.0f);
                }
                tag.m_128379_(TAG_EQUIPPED_PREVIOUSLY, true);
            } else if (!selected && wasEquippedPreviously) {
                tag.m_128379_(TAG_EQUIPPED_PREVIOUSLY, false);
            }
        }
    }

    // TOOLTIP
    @Override
    public Component m_7626_(ItemStack stack) {
        initializeIfNeeded(stack);
        boolean upgraded = isPackAPunched(stack);

        // Each name starts with a section-sign formatting code. The upgraded name differs by
        // language, while the base name is the same in both.
        String name = upgraded
                ? getTranslatedMessage("§dDistanceur", "§dDistancer")
                : getTranslatedMessage("§aDMR", "§aDMR");

        return Component.m_237113_(name);
    }

    @Override
    public void m_7373_(ItemStack stack, Level level, List<Component> tips, TooltipFlag flag) {
        initializeIfNeeded(stack);
        boolean upgraded = isPackAPunched(stack);

        tips.add(Component.m_237113_(getTranslatedMessage(
                "§eFusil de précision tactique, idéal pour l'élimination à distance.",
                "§eTactical precision rifle, ideal for long-range elimination."
        )));

        if (upgraded) {
            tips.add(Component.m_237113_(getTranslatedMessage(
                    "§dAméliorée via Pack-a-Punch",
                    "§dUpgraded via Pack-a-Punch"
            )));

            // The bonus is formatted with one decimal using the default locale, so the separator
            // depends on that locale.
            tips.add(Component.m_237113_(getTranslatedMessage(
                    "§dBonus dégâts PaP : " + String.format("%.1f", PAP_BONUS_DAMAGE),
                    "§dPaP Damage Bonus: " + String.format("%.1f", PAP_BONUS_DAMAGE)
            )));
        }
    }

    @Override
    public boolean m_5812_(ItemStack stack) {
        // Reports true for any upgraded stack and otherwise defers to the inherited result.
        return isPackAPunched(stack) || super.m_5812_(stack);
    }
    
}
