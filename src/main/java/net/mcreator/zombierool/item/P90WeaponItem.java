/*
 * Implements a fully automatic gun item whose magazine, reserve, reload timer, last-shot tick and
 * upgrade flag all live in the stack's NBT tag. Holding the use button drives the per-tick use
 * handler. On the server, that handler fires an invisible, gravity-free arrow at most every two
 * game ticks, sends a recoil packet to the shooter and spends one round. When the magazine is
 * empty but reserve remains, the handler starts a reload instead. The inventory tick counts the
 * reload timer down while the gun stays selected in the main hand, then moves rounds from reserve
 * into the magazine. The Pack-a-Punch flag scales damage, projectile speed, spread and recoil, and
 * changes the fire sound, name, tooltip and glint.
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
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.network.PacketDistributor;

public class P90WeaponItem extends Item implements IReloadable, ICustomWeapon, IPackAPunchable, IHeadshotWeapon {
    /**
     * Magazine capacity: a fresh stack is filled to it, and finishReload never loads past it.
     */
    private static final int MAX_AMMO = 50;
    /**
     * Reserve given to a stack the first time initializeIfNeeded finds no Reserve key.
     */
    private static final int MAX_RESERVE = 300;
    /**
     * Minimum game-tick gap between shots; a shot at tick 100 blocks firing until tick 102, so at
     * most 10 shots per second at 20 ticks per second.
     */
    private static final int COOLDOWN_TICKS = 2;
    /**
     * Reload length in ticks, counted down by the inventory tick; Speed Cola halves it with
     * integer division, giving 32.
     */
    private static final int RELOAD_TIME = 65;

    private static final float WEAPON_DAMAGE = 4.5f;
    /**
     * Added on top of WEAPON_DAMAGE once upgraded, giving 4.5 + 7.5 = 12.0.
     */
    private static final float PAP_BONUS_DAMAGE = 7.5f;
    /**
     * A multiplier rather than a flat value: getHeadshotBaseDamage gives 4.5 * 1.7 = 7.65, or 12.0
     * * 1.7 = 20.4 when upgraded.
     */
    private static final float BASE_HEADSHOT_DAMAGE = 1.7f;
    private static final float PAP_HEADSHOT_BONUS = 7.0f;
    /**
     * Upgraded speed is 3.1 * 1.2 = 3.72; spread shrinks to 0.8 * 0.5 = 0.4, and recoil to 0.4 *
     * 0.4 = 0.16 pitch and 0.3 * 0.4 = 0.12 yaw.
     */
    private static final float BASE_PROJECTILE_VELOCITY = 3.1f;
    private static final float PAP_PROJECTILE_VELOCITY_MULTIPLIER = 1.2f;
    private static final float BASE_PROJECTILE_SPREAD = 0.8f;
    private static final float PAP_PROJECTILE_SPREAD_MULTIPLIER = 0.5f;
    private static final float BASE_RECOIL_PITCH = 0.4f;
    private static final float BASE_RECOIL_YAW = 0.3f;
    private static final float PAP_RECOIL_MULTIPLIER = 0.4f;

    /**
     * Sounds are fetched once, during class initialization, through get() on the registered
     * entries, so they must be registered before this class loads.
     */
    private static final SoundEvent FIRE_SOUND = ZombieroolModSounds.P90_FIRE.get();
    private static final SoundEvent FIRE_SOUND_UPGRADED = ZombieroolModSounds.GUN_FIRE_UPGRADED.get();
    private static final SoundEvent RELOAD_SOUND = ZombieroolModSounds.P90_RELOADING.get();
    private static final SoundEvent DRY_FIRE_SOUND = ZombieroolModSounds.RIFLE_DRY.get();
    private static final SoundEvent WEAPON_IN_HAND_SOUND = ZombieroolModSounds.WEAPON_IN_HAND.get();

    /**
     * NBT keys; Ammo, Reserve and ReloadTimer are written as literals inside their accessors
     * instead.
     */
    private static final String TAG_PAP = "PackAPunch";
    private static final String TAG_EQUIPPED_PREVIOUSLY = "EquippedPreviously";
    private static final String TAG_LAST_FIRE_TICK = "LastFireTick";

    // Constantes de l'effet Cherry Cola
    public static class CherryColaEffects {
        /**
         * Half-width of the cube searched around the player for the Cherry Cola reload blast, and
         * also the distance at which the flat bonus falls to zero.
         */
        public static final double RADIUS = 3.0;
        /**
         * Share of the target's max health dealt as base damage; 20 max health gives 2.0.
         */
        public static final float PERCENTAGE_DAMAGE = 0.10F;
        /**
         * Flat bonus at zero distance, scaled linearly down to 0 at RADIUS.
         */
        public static final float MAX_DISTANCE_DAMAGE = 1.5F;
        /**
         * Duration of the slowness put on each target the blast damages; 80 ticks is 4 seconds.
         */
        public static final int STUN_DURATION_TICKS = 80;
    }

    /**
     * One item per stack matters because all ammo and reload state is kept per stack tag.
     */
    public P90WeaponItem() {
        super(new Item.Properties()
                .m_41487_(1) // Une seule unité par pile
                .m_41497_(Rarity.UNCOMMON));
    }

    /**
     * Returns false on a dedicated server or before the client instance exists, so server-side
     * text falls back to the French message; otherwise it checks whether the client language code
     * starts with en.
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
        // Sets the flag checked by every stat getter, the fire sound, the display name, the
        // tooltip and the glint.
        stack.m_41784_().m_128379_(TAG_PAP, true);
    }

    @Override
    public boolean isPackAPunched(ItemStack stack) {
        // A missing key reads as false, so a stack that was never upgraded behaves as the base
        // gun.
        return stack.m_41784_().m_128471_(TAG_PAP);
    }

    @Override
    public float getWeaponDamage(ItemStack stack) {
        return isPackAPunched(stack) ? WEAPON_DAMAGE + PAP_BONUS_DAMAGE : WEAPON_DAMAGE;
    }

    @Override
    public float getHeadshotBaseDamage(ItemStack stack) {
        // Scales the already upgraded damage, so the upgrade raises headshots here as well as
        // through the separate flat bonus below.
        return getWeaponDamage(stack) * BASE_HEADSHOT_DAMAGE;
    }

    @Override
    public float getHeadshotPapBonusDamage(ItemStack stack) {
        // Constant, whether or not the stack is upgraded.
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
        return isPackAPunched(stack) ? BASE_RECOIL_PITCH * PAP_RECOIL_MULTIPLIER : BASE_RECOIL_PITCH;
    }

    public float getRecoilYaw(ItemStack stack) {
        return isPackAPunched(stack) ? BASE_RECOIL_YAW * PAP_RECOIL_MULTIPLIER : BASE_RECOIL_YAW;
    }

    @Override
    public void tickReload(ItemStack stack, Player player, Level level) {
        // La logique de rechargement est gérée par m_6883_
    }

    /**
     * Installs an empty tag when the stack has none, so the tag returned is non-null; the
     * accessors then read 0 for absent keys.
     */
    private CompoundTag getOrCreateTag(ItemStack stack) {
        if (!stack.m_41782_()) {
            stack.m_41751_(new CompoundTag());
        }
        return stack.m_41783_();
    }

    @Override
    public int getAmmo(ItemStack stack) {
        // Reads 0 when the key is absent, so only initializeIfNeeded tells a fresh stack apart
        // from an empty magazine.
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

    /**
     * Fills only missing keys, so it can run at the start of every entry point without overwriting
     * progress; a new stack gets 50 rounds, 300 reserve, no reload and no upgrade.
     */
    @Override
    public void initializeIfNeeded(ItemStack stack) {
        CompoundTag tag = stack.m_41784_();
        if (!tag.m_128441_("Ammo")) {
            setAmmo(stack, MAX_AMMO);
        }
        if (!tag.m_128441_("Reserve")) {
            setReserve(stack, MAX_RESERVE);
        }
        if (!tag.m_128441_("ReloadTimer")) {
            setReloadTimer(stack, 0);
        }
        if (!tag.m_128441_(TAG_PAP)) {
            tag.m_128379_(TAG_PAP, false);
        }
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
        // Reloads only when idle, not already full and with reserve left; a second call during a
        // reload is ignored because the timer is non-zero.
        if (getReloadTimer(stack) == 0 && getAmmo(stack) < MAX_AMMO && getReserve(stack) > 0) {
            int reloadTime = RELOAD_TIME;
            float pitch = 1.0f;
            if (player.m_21023_(ZombieroolModMobEffects.PERKS_EFFECT_SPEED_COLA.get())) {
                // Integer division turns 65 into 32 ticks; the higher pitch speeds the sound up to
                // match.
                reloadTime = reloadTime / 2;
                pitch = 1.6f;
            }

            // Timer, sound, Cherry Cola blast and sync happen only on the server; a client-side
            // call changes nothing.
            if (!player.m_9236_().f_46443_) {
                setReloadTimer(stack, reloadTime);

                System.out.println("DEBUG: Attempting to play reload sound for " + player.m_7755_().getString()
                        + " at pitch " + pitch);
                // Passing null as the player makes the server send the sound to every nearby
                // player, the shooter included.
                player.m_9236_().m_6263_(
                        null,
                        player.m_20185_(), // Utilise la position exacte XYZ du joueur
                        player.m_20186_(),
                        player.m_20189_(),
                        RELOAD_SOUND,
                        SoundSource.PLAYERS,
                        1.0f, // Volume à 1.0f
                        pitch);

                if (player.m_21023_(ZombieroolModMobEffects.PERKS_EFFECT_CHERRY.get())) {
                    double radius = CherryColaEffects.RADIUS;
                    float percentageDamage = CherryColaEffects.PERCENTAGE_DAMAGE;
                    float maxDistanceDamage = CherryColaEffects.MAX_DISTANCE_DAMAGE;
                    int stunDurationTicks = CherryColaEffects.STUN_DURATION_TICKS;

                    // The search area is a cube rather than a sphere: its corners lie about 5.2
                    // blocks away, where the distance factor below clamps to 0.
                    AABB boundingBox = new AABB(player.m_20185_() - radius, player.m_20186_() - radius,
                            player.m_20189_() - radius, player.m_20185_() + radius, player.m_20186_() + radius,
                            player.m_20189_() + radius);

                    // Drops the shooter, dead entities, all players and tamed animals before the
                    // type check.
                    List<LivingEntity> entities = player.m_9236_().m_6443_(LivingEntity.class, boundingBox,
                            entity -> entity != player && entity.m_6084_() && !(entity instanceof Player)
                                    && (!(entity instanceof TamableAnimal t) || !t.m_21824_()));

                    for (LivingEntity target : entities) {
                        // Only monsters, untamed tamables and other animals are hit; living
                        // entities that are neither Monster nor Animal are skipped.
                        if (target instanceof Monster
                                || (target instanceof TamableAnimal tamed && !tamed.m_21824_())
                                || (target instanceof Animal
                                        && !(target instanceof TamableAnimal))) {

                            // Example: a target with 20 max health at 1.5 blocks takes 2.0 + 1.5 *
                            // (1 - 1.5 / 3) = 2.0 + 0.75 = 2.75 damage.
                            float damage = target.m_21233_() * percentageDamage;

                            double distance = player.m_20270_(target);
                            float distanceFactor = (float) (1.0 - (distance / radius));
                            // Needed because the box reaches farther than RADIUS, where the factor
                            // would turn the bonus negative.
                            if (distanceFactor < 0.0f)
                                distanceFactor = 0.0f;
                            float flatDamageBonus = maxDistanceDamage * distanceFactor;

                            damage += flatDamageBonus;

                            // The damage is credited to the player as a player attack.
                            target.m_6469_(player.m_9236_().m_269111_().m_269075_(player), damage);
                            // Amplifier 4 is level-five slowness, applied after the damage.
                            target.m_7292_(new MobEffectInstance(MobEffects.f_19597_, stunDurationTicks, 4));
                        }
                    }
                }

                if (player instanceof ServerPlayer sp) {
                    // The identity comparison picks the offhand slot only when this exact stack
                    // object is held there; otherwise the main-hand slot is updated.
                    EquipmentSlot slot = sp.m_21120_(InteractionHand.OFF_HAND) == stack ? EquipmentSlot.OFFHAND : EquipmentSlot.MAINHAND;
                    // Sends the shooter a copy of the stack, so the client's tag carries the new
                    // reload timer that the client-side inventory tick compares against the full
                    // reload time.
                    sp.f_8906_.m_9829_(new ClientboundSetEquipmentPacket(sp.m_19879_(),
                            List.of(Pair.of(slot, stack.m_41777_()))));
                }
            }
        }
    }

    /**
     * Reached once, on the tick the server countdown reaches zero.
     */
    private void finishReload(ItemStack stack, Player player, Level level) {
        if (!level.f_46443_) {
            if (player instanceof ServerPlayer sp) {
                // Leftover rounds return to the pool before refilling: 10 loaded and 300 in
                // reserve make 310, so 50 are loaded and 260 remain; 0 and 20 give 20 loaded and 0
                // left.
                int leftover = getAmmo(stack);
                int reserve = getReserve(stack) + leftover;
                int newAmmo = Math.min(MAX_AMMO, reserve);
                reserve -= newAmmo;
                setAmmo(stack, newAmmo);
                setReserve(stack, reserve);
                // Syncs the main-hand slot, the same hand the inventory tick requires while
                // counting down.
                sp.f_8906_.m_9829_(new ClientboundSetEquipmentPacket(sp.m_19879_(),
                        List.of(Pair.of(EquipmentSlot.MAINHAND, stack.m_41777_()))));
            }
        }
    }

    private SoundEvent getFireSound(ItemStack stack) {
        return isPackAPunched(stack) ? FIRE_SOUND_UPGRADED : FIRE_SOUND;
    }

    /**
     * Shows the bow pose while firing and no pose while a reload timer runs.
     */
    public UseAnim m_6164_(ItemStack stack) {
        return getReloadTimer(stack) > 0 ? UseAnim.NONE : UseAnim.BOW;
    }

    /**
     * The very long use duration keeps the item in use, so the use-tick handler keeps running for
     * as long as the button is held.
     */
    public int m_8105_(ItemStack stack) {
        return 72000;
    }

    /**
     * Only starts using the item and returns consume with the held stack; shots come from the
     * per-tick use handler.
     */
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        player.m_6672_(hand);
        return InteractionResultHolder.m_19096_(player.m_21120_(hand));
    }

    /**
     * Runs each tick while the button is held; all firing decisions are made on the server from
     * the stack tag.
     */
    public void m_5929_(Level level, LivingEntity entity, ItemStack stack, int count) {
        if (!(entity instanceof Player player))
            return;
        if (level.f_46443_)
            return;

        initializeIfNeeded(stack);
        // No firing while a reload is counting down.
        if (getReloadTimer(stack) > 0) {
            return;
        }

        long lastFireTick = getLastFireTick(stack);
        long currentTick = level.m_46467_();

        // Compares against world game time stored in the stack, so the gap holds even after
        // switching away and back.
        if (currentTick - lastFireTick < COOLDOWN_TICKS) {
            return;
        }

        // Empty magazine with reserve: starts the reload, and nothing is fired this tick.
        if (getAmmo(stack) == 0 && getReserve(stack) > 0) {
            startReload(stack, player);
            return;
        }
        if (getAmmo(stack) == 0 && getReserve(stack) == 0) {
            // Utilise la position exacte XYZ du joueur
            level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), DRY_FIRE_SOUND,
                    SoundSource.PLAYERS, 0.7f, 1.0f);
            // Recording the tick limits the dry click to once per cooldown instead of once per
            // tick.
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

            // The arrow acts as the bullet. It is owned by the player and tagged with the
            // shooter's UUID plus invisible and small flags in its persistent data. It is also
            // silent, gravity-free, not collectible, invisible and has zero base damage.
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
            arrow.m_36781_(0.0);
            // Speed and inaccuracy come from the upgrade-dependent getters: 3.1 and 0.8 at base,
            // 3.72 and 0.4 when upgraded.
            arrow.m_6686_(dir.f_82479_, dir.f_82480_, dir.f_82481_, projectileVelocity, projectileSpread);
            level.m_7967_(arrow);

            if (player instanceof ServerPlayer serverPlayer) {
                // The yaw kick goes left or right at random on each shot, while pitch recoil keeps
                // the same sign.
                float actualYawRecoil = (player.m_217043_().m_188499_() ? 1 : -1) * recoilYaw;
                NetworkHandler.INSTANCE.send(PacketDistributor.PLAYER.with(() -> serverPlayer),
                        new RecoilPacket(recoilPitch, actualYawRecoil));
            }

            // Utilise la position exacte XYZ du joueur
            level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), getFireSound(stack),
                    SoundSource.PLAYERS, 0.7f, 1.0f);

            // Spent after the arrow, recoil and sound, so a shot with 1 round leaves 0, and the
            // next tick past the cooldown takes the reload branch.
            setAmmo(stack, getAmmo(stack) - 1);
            setLastFireTick(stack, currentTick);
        }
    }

    /**
     * Runs each tick for the stack in any inventory slot; selected is true only for the held
     * hotbar slot.
     */
    public void m_6883_(ItemStack stack, Level level, Entity entity, int slot, boolean selected) {
        if (!(entity instanceof Player player))
            return;

        initializeIfNeeded(stack);
        int reloadTimer = getReloadTimer(stack);

        // The client only starts the Cherry Cola animation and returns; it never changes the
        // timer.
        if (level.f_46443_) {
            // Logique du timer côté client pour l'animation Cherry Cola (si applicable)
            int expectedReloadTime = RELOAD_TIME;
            if (player.m_21023_(ZombieroolModMobEffects.PERKS_EFFECT_SPEED_COLA.get())) {
                expectedReloadTime = expectedReloadTime / 2;
            }
            // Triggers while the synced timer still holds its full starting value, 65 or 32 with
            // Speed Cola, and the player has Cherry Cola.
            if (reloadTimer == expectedReloadTime && player.m_21023_(ZombieroolModMobEffects.PERKS_EFFECT_CHERRY.get())) {
                CherryReloadAnimationHandler.startCherryAnimation(null);
            }
            return;
        }

        // Logique du timer de rechargement côté serveur
        if (reloadTimer > 0) {
            // Switching slots or moving the gun out of the main hand cancels the reload: the timer
            // resets, and ammo and reserve stay as they were.
            if (!selected || !player.m_21120_(InteractionHand.MAIN_HAND).equals(stack)) {
                setReloadTimer(stack, 0);
                System.out.println("DEBUG: Reload interrupted for " + stack.m_41611_().getString()
                        + " (not selected or wrong item). Timer reset to 0.");
                return;
            } else {
                // Counts down one per tick, so at 65 ticks the magazine fills about 3.25 seconds
                // after startReload.
                reloadTimer--;
                setReloadTimer(stack, reloadTimer);
                if (reloadTimer <= 0) {
                    finishReload(stack, player, level);
                    System.out.println("DEBUG: Reload finished for " + stack.m_41611_().getString() + ".");
                }
            }
        }

        // Gère le son "WEAPON_IN_HAND_SOUND" et la réinitialisation de la balise
        CompoundTag tag = stack.m_41784_();
        // Tracks selection across ticks, so the draw sound plays on the change from unselected to
        // selected rather than every tick.
        boolean wasEquippedPreviously = tag.m_128471_(TAG_EQUIPPED_PREVIOUSLY);

        // Si l'arme est sélectionnée et ne l'était pas avant
        if (selected && !wasEquippedPreviously) {
            if (player.m_21120_(InteractionHand.MAIN_HAND).equals(stack)) {
                // Joue le son quand le joueur prend l'arme pour la première fois.
                // Utilise la position exacte XYZ du joueur
                level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                        WEAPON_IN_HAND_SOUND, SoundSource.PLAYERS, 1.0f, 1.0f);
                System.out.println("DEBUG: Playing WEAPON_IN_HAND_SOUND for " + stack.m_41611_().getString());
            }
            // Set even when the selected stack is not in the main hand, so no sound plays later
            // during that same selection.
            tag.m_128379_(TAG_EQUIPPED_PREVIOUSLY, true); // Maintient l'état d'équipement pour éviter le spam
        } else if (!selected && wasEquippedPreviously) {
            // Si l'arme n'est plus sélectionnée, la réinitialise
            tag.m_128379_(TAG_EQUIPPED_PREVIOUSLY, false);
            System.out.println("DEBUG: " + stack.m_41611_().getString()
                    + " unequipped. Resetting TAG_EQUIPPED_PREVIOUSLY.");
        }
    }

    /**
     * Upgraded stacks are named The Waffle and others P90; both language variants are identical.
     */
    public Component m_7626_(ItemStack stack) {
        initializeIfNeeded(stack);
        boolean upgraded = isPackAPunched(stack);
        String name = upgraded ? getTranslatedMessage("§dThe Waffle", "§dThe Waffle")
                : getTranslatedMessage("§2P90", "§2P90");
        return Component.m_237113_(name);
    }

    @Override
    public void m_7373_(ItemStack stack, Level level, List<Component> tips, TooltipFlag flag) {
        // Tooltip text follows the client language; the damage bonus is printed with one decimal,
        // as 7.5.
        initializeIfNeeded(stack);
        boolean upgraded = isPackAPunched(stack);

        tips.add(Component.m_237113_(getTranslatedMessage("§ePistolet-mitrailleur à cadence élevée",
                "§eHigh Rate of Fire Submachine Gun")));
        tips.add(Component
                .m_237113_(getTranslatedMessage("§aUn pistolet-mitrailleur avec une très haute cadence de tir et une grande précision.",
                        "§aA submachine gun with a very high rate of fire and great accuracy.")));

        if (upgraded) {
            tips.add(Component
                    .m_237113_(getTranslatedMessage("§dAméliorée via Pack-a-Punch", "§dUpgraded via Pack-a-Punch")));
            tips.add(Component.m_237113_(getTranslatedMessage("§dNom PaP : The Waffle", "§dPaP Name: The Waffle")));
            tips.add(Component.m_237113_(getTranslatedMessage("§dBonus dégâts PaP : " + String.format("%.1f", PAP_BONUS_DAMAGE), "§dPaP Damage Bonus: " + String.format("%.1f", PAP_BONUS_DAMAGE))));
            tips.add(Component
                    .m_237113_(getTranslatedMessage("§dDégâts de tête et recul grandement améliorés.",
                            "§dGreatly improved headshot damage and recoil.")));
        }
    }

    @Override
    public boolean m_5812_(ItemStack stack) {
        // Upgraded stacks always show the enchantment glint.
        return isPackAPunched(stack) || super.m_5812_(stack);
    }
}
