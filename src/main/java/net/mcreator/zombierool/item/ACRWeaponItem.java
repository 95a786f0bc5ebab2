/*
 * Implements an automatic rifle whose magazine, reserve, reload countdown, upgrade flag, equip
 * flag and last fire tick all live in the stack's NBT. Holding use keeps the item in use, and on
 * each server use tick m_5929_ fires an invisible, silent arrow at most once every COOLDOWN_TICKS,
 * sends recoil to the shooter and takes one round. An empty magazine with reserve left calls
 * startReload instead, which sets the timer and may trigger the Cherry area burst. The server
 * inventory tick m_6883_ counts that timer down and calls finishReload at zero to move rounds from
 * reserve into the magazine. The Pack-a-Punch flag changes damage, velocity, spread, recoil, fire
 * sound, name, tooltip and glint.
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

@SuppressWarnings("removal")
public class ACRWeaponItem extends Item implements IReloadable, ICustomWeapon, IPackAPunchable, IHeadshotWeapon {

    // Start weapon stats
    private static final int MAX_AMMO = 30;
    /**
     * Also the reserve that initializeIfNeeded gives a fresh stack.
     */
    private static final int MAX_RESERVE = 270; // 9 * MAX_AMMO
    /**
     * Minimum gap in game ticks between shots: a shot at tick 100 blocks tick 101 and allows tick
     * 102, so at most 10 rounds per second at 20 ticks per second.
     */
    private static final int COOLDOWN_TICKS = 2;
    /**
     * Start value of the reload countdown, halved to 30 with Speed Cola; the client compares the
     * timer against the same value to detect a reload that has just begun.
     */
    private static final int RELOAD_TIME = 60;

    /**
     * Upgraded stacks add PAP_BONUS_DAMAGE through getWeaponDamage, giving 18.5.
     */
    private static final float WEAPON_DAMAGE = 8.5f;
    private static final float PAP_BONUS_DAMAGE = 10.0f;

    /**
     * Returned unchanged whether or not the stack is upgraded; the upgrade bonus is reported
     * separately by getHeadshotPapBonusDamage.
     */
    private static final float BASE_HEADSHOT_DAMAGE = 18.0f;
    private static final float PAP_HEADSHOT_BONUS = 12.0f;
    private static final float BASE_PROJECTILE_VELOCITY = 4.0f;
    /**
     * Upgraded velocity is 4.0 * 1.2 = 4.8.
     */
    private static final float PAP_PROJECTILE_VELOCITY_MULTIPLIER = 1.2f;
    private static final float BASE_PROJECTILE_SPREAD = 0.2f;
    /**
     * Upgraded spread is 0.2 * 0.5 = 0.1.
     */
    private static final float PAP_PROJECTILE_SPREAD_MULTIPLIER = 0.5f;
    private static final float BASE_RECOIL_PITCH = 0.6f;
    private static final float BASE_RECOIL_YAW = 0.3f;
    /**
     * Upgraded recoil is 0.6 * 0.4 = 0.24 pitch and 0.3 * 0.4 = 0.12 yaw.
     */
    private static final float PAP_RECOIL_MULTIPLIER = 0.4f;
    // End weapon stats

    // Start sound event
    private static final SoundEvent FIRE_SOUND = ZombieroolModSounds.ACR_FIRE.get();
    /**
     * These sound fields call .get() in static initialisers, so the sounds must already be
     * registered when this class is first loaded.
     */
    private static final SoundEvent FIRE_SOUND_UPGRADED = ZombieroolModSounds.GUN_FIRE_UPGRADED.get();
    private static final SoundEvent RELOAD_SOUND = ZombieroolModSounds.ACR_RELOADING.get();
    private static final SoundEvent DRY_FIRE_SOUND = ZombieroolModSounds.RIFLE_DRY.get();
    private static final SoundEvent WEAPON_IN_HAND_SOUND = ZombieroolModSounds.WEAPON_IN_HAND.get();
    // End sound event

    // Start tag shortcut
    private static final String TAG_PAP = "PackAPunch";
    /**
     * Records whether the stack was in the selected slot on the previous inventory tick, so the
     * equip sound plays once per selection.
     */
    private static final String TAG_EQUIPPED_PREVIOUSLY = "EquippedPreviously";
    /**
     * Game time of the last shot or dry click, compared against the level's game time for the
     * cooldown.
     */
    private static final String TAG_LAST_FIRE_TICK = "LastFireTick";
    // End tag shortcut

    public ACRWeaponItem() {
        // Stacks of one item, since each gun keeps its own ammo and timers in its NBT.
        super(new Item.Properties().m_41487_(1).m_41497_(Rarity.EPIC));
    }

    /**
     * Tuning for the area burst that startReload applies when the shooter has the Cherry perk
     * effect.
     */
    public static class CherryColaEffects {
        public static final double RADIUS = 3.0;
        public static final float PERCENTAGE_DAMAGE = 0.10f;
        /**
         * Flat bonus at zero distance, falling linearly to 0 at RADIUS.
         */
        public static final float MAX_DISTANCE_DAMAGE = 1.5f;
        /**
         * Duration of the amplifier-4 effect put on each hit target: 80 ticks, or 4 seconds.
         */
        public static final int STUN_DURATION_TICKS = 80;
    }

    /**
     * Returns false on a dedicated server or before the client instance exists, so those cases get
     * the French text; otherwise it checks whether the selected language code begins with "en".
     */
    private static boolean isEnglishClient() {
        if (FMLEnvironment.dist != Dist.CLIENT)
            return false;
        if (Minecraft.m_91087_() == null)
            return false;
        return Minecraft.m_91087_().f_91066_.f_92075_.startsWith("en");
    }

    /**
     * Picks between two literal strings; no translation keys are involved.
     */
    private static String getTranslatedMessage(String frenchMessage, String englishMessage) {
        return isEnglishClient() ? englishMessage : frenchMessage;
    }

    // Start IPackAPunchable

    @Override
    public void applyPackAPunch(ItemStack stack) {
        // Every stat getter below reads this flag.
        stack.m_41784_().m_128379_(TAG_PAP, true);
    }

    @Override
    public boolean isPackAPunched(ItemStack stack) {
        // A missing key reads as false, so an unupgraded stack needs no explicit entry.
        return stack.m_41784_().m_128471_(TAG_PAP);
    }

    // End IPackAPunchable
    // Start IHeadshotWeapon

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

    // End IHeadshotWeapon
    // Start weapon properties

    public float getProjectileVelocity(ItemStack stack) {
        return isPackAPunched(stack) ? (BASE_PROJECTILE_VELOCITY * PAP_PROJECTILE_VELOCITY_MULTIPLIER) : BASE_PROJECTILE_VELOCITY;
    }

    // Passed as the inaccuracy argument of the projectile's shoot method
    public float getProjectileSpread(ItemStack stack) {
        return isPackAPunched(stack) ? (BASE_PROJECTILE_SPREAD * PAP_PROJECTILE_SPREAD_MULTIPLIER) : BASE_PROJECTILE_SPREAD;
    }

    public float getRecoilPitch(ItemStack stack) {
        return isPackAPunched(stack) ? (BASE_RECOIL_PITCH * PAP_RECOIL_MULTIPLIER) : BASE_RECOIL_PITCH;
    }

    public float getRecoilYaw(ItemStack stack) {
        return isPackAPunched(stack) ? (BASE_RECOIL_YAW * PAP_RECOIL_MULTIPLIER) : BASE_RECOIL_YAW;
    }

    // End weapon properties
    // Start IReloadable

    @Override
    public void tickReload(ItemStack stack, Player player, Level level) {
        // The reload timer is ticked in the inventory tick (m_6883_)
    }

    // End IReloadable
    // Start ammunition data

    // Start NBT handling

    private CompoundTag getOrCreateTag(ItemStack stack) {
        // Attaches an empty tag when the stack has none, so the getters never see null; absent int
        // and long keys then read as 0.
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
    public void setReloadTimer(ItemStack stack, int reloadTimer) {
        getOrCreateTag(stack).m_128405_("ReloadTimer", reloadTimer);
    }

    public long getLastFireTick(ItemStack stack) {
        return getOrCreateTag(stack).m_128454_(TAG_LAST_FIRE_TICK);
    }

    public void setLastFireTick(ItemStack stack, long tick) {
        getOrCreateTag(stack).m_128356_(TAG_LAST_FIRE_TICK, tick);
    }

    // End NBT handling
    // End ammunition data

    @Override
    public int getMaxAmmo() {
        return MAX_AMMO;
    }

    @Override
    public int getMaxReserve() {
        return MAX_RESERVE;
    }

    /**
     * Fills only the keys that are missing, so it can run every tick without resetting a partly
     * spent magazine; a new stack starts with 30 loaded and 270 in reserve.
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
        // Returns with nothing changed when a reload is already running, the magazine is full or
        // the reserve is empty.
        if (getReloadTimer(stack) != 0 || getAmmo(stack) >= MAX_AMMO || getReserve(stack) <= 0)
            return;

        int reloadTime = RELOAD_TIME;
        float pitch = 1.0f;

        // With Speed Cola the 60-tick reload becomes 30 ticks and the reload sound plays at pitch
        // 1.6.
        if (player.m_21023_(ZombieroolModMobEffects.PERKS_EFFECT_SPEED_COLA.get())) {
            reloadTime /= 2;
            pitch = 1.6f;
        }

        // Timer, sound, Cherry burst and sync all run only on the server; on the client the method
        // ends after the perk check.
        if (!player.m_9236_().f_46443_) {
            setReloadTimer(stack, reloadTime);
            player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                    RELOAD_SOUND, SoundSource.PLAYERS, 1.0f, pitch);

            if (player.m_21023_(ZombieroolModMobEffects.PERKS_EFFECT_CHERRY.get())) {
                double radius = CherryColaEffects.RADIUS;
                float percentageDamage = CherryColaEffects.PERCENTAGE_DAMAGE;
                float maxDistanceDamage = CherryColaEffects.MAX_DISTANCE_DAMAGE;
                int stunDurationTicks = CherryColaEffects.STUN_DURATION_TICKS;

                AABB boundingBox = new AABB(player.m_20185_() - radius, player.m_20186_() - radius,
                        player.m_20189_() - radius, player.m_20185_() + radius, player.m_20186_() + radius, player.m_20189_() + radius);

                // The first filter excludes the shooter, dead entities, every player and tamed
                // animals.
                List<LivingEntity> entities = player.m_9236_().m_6443_(
                        LivingEntity.class, boundingBox,
                        entity -> entity != player && entity.m_6084_() && !(entity instanceof Player)
                                && (!(entity instanceof TamableAnimal tamable) || !tamable.m_21824_()));

                for (LivingEntity target : entities) {
                    // The second filter keeps only monsters, untamed tamables and non-tamable
                    // animals; any other living entity inside the box is skipped.
                    if (target instanceof Monster || (target instanceof TamableAnimal tamableAnimal && !tamableAnimal.m_21824_()) || (target instanceof Animal && !(target instanceof TamableAnimal))) {


                        // 10% of max health plus a distance bonus: a 20-health target 1.5 blocks
                        // away takes 2.0 + 1.5 * (1 - 1.5 / 3) = 2.75.
                        float damage = target.m_21233_() * percentageDamage;

                        double distance = player.m_20270_(target);
                        // The search box is a cube, so targets near its corners can be farther
                        // than RADIUS; the clamp holds their bonus at 0 rather than letting it go
                        // negative.
                        float distanceFactor = (float) (1.0 - (distance / radius));
                        if (distanceFactor < 0)
                            distanceFactor = 0;
                        float flatDamageBonus = maxDistanceDamage * distanceFactor;
                        damage += flatDamageBonus;

                        // The damage is attributed to the player as a player attack.
                        target.m_6469_(player.m_9236_().m_269111_().m_269075_(player), damage);
                        target.m_7292_(new MobEffectInstance(MobEffects.f_19597_, stunDurationTicks, 4));
                    }
                }
            }

            if (player instanceof ServerPlayer sp) {
                // The off-hand slot is chosen only when that exact stack object is in the off
                // hand; the packet carries a copy of the stack so the client sees the new timer.
                EquipmentSlot slot = sp.m_21120_(InteractionHand.OFF_HAND) == stack ? EquipmentSlot.OFFHAND : EquipmentSlot.MAINHAND;
                sp.f_8906_.m_9829_(new ClientboundSetEquipmentPacket(sp.m_19879_(), List.of(Pair.of(slot, stack.m_41777_()))));
            }
        }
    }

    /**
     * Server-only refill that counts leftover rounds: 12 loaded and 50 in reserve make a pool of
     * 62, giving 30 loaded and 32 reserve; 0 loaded and 5 reserve give 5 loaded and 0 reserve. The
     * sync always targets the main hand, which matches the inventory tick cancelling reloads when
     * the stack is not in the main hand.
     */
    private void finishReload(ItemStack stack, Player player, Level level) {
        if (level.f_46443_ || !(player instanceof ServerPlayer sp))
            return;

        int leftover = getAmmo(stack);
        int reserve = getReserve(stack) + leftover;
        int newAmmo = Math.min(MAX_AMMO, reserve);
        reserve -= newAmmo;
        setAmmo(stack, newAmmo);
        setReserve(stack, reserve);
        sp.f_8906_.m_9829_(new ClientboundSetEquipmentPacket(sp.m_19879_(), List.of(Pair.of(EquipmentSlot.MAINHAND, stack.m_41777_()))));
    }

    private SoundEvent getFireSound(ItemStack stack) {
        return isPackAPunched(stack) ? FIRE_SOUND_UPGRADED : FIRE_SOUND;
    }

    // Start item usage

    @Override
    public UseAnim m_6164_(ItemStack stack) {
        // Drops the bow pose while reloading.
        return getReloadTimer(stack) > 0 ? UseAnim.NONE : UseAnim.BOW;
    }

    @Override
    public int m_8105_(ItemStack stack) {
        // A long use duration keeps the per-tick use handler running for as long as use is held.
        return 72000;
    }

    @SuppressWarnings("deprecation")
    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        // Only starts continuous use and returns a consume result; firing happens in the per-tick
        // use handler.
        player.m_6672_(hand);
        return InteractionResultHolder.m_19096_(player.m_21120_(hand));
    }

    @Override
    public void m_5929_(Level level, LivingEntity ent, ItemStack stack, int count) {
        // Only players can fire; other users return at once.
        if (!(ent instanceof Player player))
            return;

        // Only process logic on the server side
        if (level.f_46443_)
            return;

        initializeIfNeeded(stack);

        // No shots or dry clicks while the countdown is running.
        if (getReloadTimer(stack) > 0)
            return;

        long lastFireTick = getLastFireTick(stack);
        long currentTick = level.m_46467_();
        // Example: last fire at tick 500 blocks ticks 500 and 501 and allows 502.
        if (currentTick - lastFireTick < COOLDOWN_TICKS) {
            return;
        }

        // Starting a reload does not update the last fire tick, so the cooldown does not delay it.
        if (getAmmo(stack) == 0 && getReserve(stack) > 0) {
            startReload(stack, player); // startReload handles the RELOAD_SOUND
        } else if (getAmmo(stack) == 0 && getReserve(stack) == 0) {
            level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                    DRY_FIRE_SOUND, SoundSource.PLAYERS, 0.7f, 1f); // Reduced volume and normal pitch
            // Recording the tick limits dry clicks to the fire rate.
            setLastFireTick(stack, currentTick);
        } else if (getAmmo(stack) > 0) {
            // The shot starts at the eye position and follows the view direction.
            Vec3 start = player.m_20299_(1f);
            Vec3 dir = player.m_20252_(1f);
            float projectileVelocity = getProjectileVelocity(stack);
            float projectileSpread = getProjectileSpread(stack);
            float recoilPitch = getRecoilPitch(stack);
            float recoilYaw = getRecoilYaw(stack);

            // A standard arrow is used as the projectile
            Arrow arrow = new Arrow(level, player);

            // The player is set as the arrow's owner, and the UUID is also stored under
            // "shooterUUID" in its persistent data.
            arrow.m_5602_(player);

            arrow.getPersistentData().m_128362_("shooterUUID", player.m_20148_());
            arrow.m_6034_(start.f_82479_, start.f_82480_, start.f_82481_);

            // Make the arrow invisible and silent
            arrow.m_6842_(true);
            arrow.m_20225_(true);
            arrow.f_36705_ = AbstractArrow.Pickup.DISALLOWED; // Disallow pickup

            // Mod-specific tags
            arrow.getPersistentData().m_128379_("zombierool:invisible", true);
            arrow.getPersistentData().m_128379_("zombierool:small", true);

            // Gravity is off, so the shot flies straight.
            arrow.m_20242_(true);
            arrow.m_36781_(0); // Base damage 0; the weapon damage is applied elsewhere

            // Spread sets the random deviation from dir and velocity sets the speed: 4.0 and 0.2
            // normally, 4.8 and 0.1 when upgraded.
            arrow.m_6686_(dir.f_82479_, dir.f_82480_, dir.f_82481_, projectileVelocity, projectileSpread);
            level.m_7967_(arrow);

            if (player instanceof ServerPlayer serverPlayer) {
                // Yaw recoil takes a random sign on each shot: +0.3 or -0.3, or plus or minus 0.12
                // when upgraded.
                float actualYawRecoil = (player.m_217043_().m_188499_() ? 1 : -1) * recoilYaw;

                NetworkHandler.INSTANCE.send(
                        PacketDistributor.PLAYER.with(() -> serverPlayer),
                        new RecoilPacket(recoilPitch, actualYawRecoil));
            }

            // Play sound (handled by server)
            level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), getFireSound(stack), SoundSource.PLAYERS, 0.7f, 1f); // Reduced volume and normal pitch

            // When this takes the last round, the reload starts on the next use tick that passes
            // the cooldown, not on this one.
            setAmmo(stack, getAmmo(stack) - 1);
            // Recorded when a round was fired or the gun clicked dry, so auto-reload does not
            // start the cooldown.
            setLastFireTick(stack, currentTick);
        }
    }

    // End item usage

    @Override
    public void m_6883_(ItemStack stack, Level level, Entity ent, int slot, boolean sel) {
        // Runs on both sides for each inventory slot; anything that is not a player is ignored.
        if (!(ent instanceof Player player))
            return;

        initializeIfNeeded(stack);
        int reloadTimer = getReloadTimer(stack);

        // --- Client-side visual & reload handling ---
        if (level.f_46443_) {
            // Computes the start value the same way startReload does, so a timer equal to it marks
            // a reload that has just begun.
            int expectedReloadTime = RELOAD_TIME;
            if (player.m_21023_(ZombieroolModMobEffects.PERKS_EFFECT_SPEED_COLA.get())) {
                expectedReloadTime /= 2;
            }

            // If reload just started client-side, trigger animation
            if (reloadTimer == expectedReloadTime) {
                if (player.m_21023_(ZombieroolModMobEffects.PERKS_EFFECT_CHERRY.get())) {
                    CherryReloadAnimationHandler.startCherryAnimation(null);
                }
            }

            // The client never changes the timer; the server's value is the only one that counts.
            return; // Exit early for client
        }

        // --- Server-side authoritative logic ---
        if (reloadTimer > 0) {
            // Moving the stack out of the selected main hand cancels the reload outright; ammo is
            // unchanged and a new startReload is needed.
            if (!sel || !player.m_21120_(InteractionHand.MAIN_HAND).equals(stack)) {
                setReloadTimer(stack, 0); // Cancel timer if not held
                return;
            }

            // Counts down by one each tick: 60 ticks is 3 seconds at 20 ticks per second.
            reloadTimer--;
            setReloadTimer(stack, reloadTimer);

            // The refill happens on the tick the timer reaches 0.
            if (reloadTimer <= 0) {
                finishReload(stack, player, level);
            }
        }

        // Handle weapon equipped sound
        CompoundTag tag = stack.m_41784_();
        // The flag turns on when the slot becomes selected and off when it is deselected; the
        // sound needs the stack in the main hand, but the flag is set either way.
        boolean wasEquippedPreviously = tag.m_128471_(TAG_EQUIPPED_PREVIOUSLY);

        if (sel && !wasEquippedPreviously) {
            if (player.m_21120_(InteractionHand.MAIN_HAND).equals(stack)) {
                level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                        WEAPON_IN_HAND_SOUND, SoundSource.PLAYERS, 1.0f, 1.0f);
            }
            tag.m_128379_(TAG_EQUIPPED_PREVIOUSLY, true);
        } else if (!sel && wasEquippedPreviously) {
            tag.m_128379_(TAG_EQUIPPED_PREVIOUSLY, false);
        }
    }

    // Start tooltip

    @Override
    public Component m_7626_(ItemStack stack) {
        initializeIfNeeded(stack);
        boolean upgraded = isPackAPunched(stack);
        // The name is built from literal text with § colour codes: gold when upgraded, blue
        // otherwise.
        String name = upgraded ? getTranslatedMessage("§6La Perfection Opérationnelle", "§6The Operational Perfection")
                : getTranslatedMessage("§9ACR", "§9ACR");
        return Component.m_237113_(name);
    }

    @Override
    public void m_7373_(ItemStack stack, Level level, List<Component> tips, TooltipFlag flag) {
        initializeIfNeeded(stack);
        boolean upgraded = isPackAPunched(stack);
        // Two base lines are always added; the four upgrade lines are added only for upgraded
        // stacks.
        tips.add(Component.m_237113_(getTranslatedMessage("§eFusil d'assaut automatique ultra-précis", "§eUltra-Precise Automatic Assault Rifle")));
        tips.add(Component.m_237113_(getTranslatedMessage("§aCadence de tir élevée et précision inégalée pour dominer le champ de bataille.", "§aHigh rate of fire and unmatched precision to dominate the battlefield.")));
        if (upgraded) {
            tips.add(Component.m_237113_(getTranslatedMessage("§dAméliorée via Pack-a-Punch", "§dUpgraded via Pack-a-Punch")));
            tips.add(Component.m_237113_(getTranslatedMessage("§dNom PaP : La Perfection Opérationnelle", "§dPaP Name: The Operational Perfection")));
            // Shows only the flat bonus, formatted to one decimal as 10.0.
            tips.add(Component.m_237113_(getTranslatedMessage("§dBonus dégâts PaP : " + String.format("%.1f", PAP_BONUS_DAMAGE), "§dPaP Damage Bonus: " + String.format("%.1f", PAP_BONUS_DAMAGE))));
            tips.add(Component.m_237113_(getTranslatedMessage("§dDispersion et recul presqu'inexistants.", "§dNearly non-existent spread and recoil.")));
        }
    }

    // End tooltip

    @Override
    public boolean m_5812_(ItemStack stack) {
        // Upgraded stacks always glint; otherwise the default rule applies.
        return isPackAPunched(stack) || super.m_5812_(stack);
    }

}
