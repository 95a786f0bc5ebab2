/*
 * Implements a bolt-action rifle item whose state lives entirely in the stack's tag: magazine and
 * reserve counts, a reload countdown, a bolt-cycle countdown, the last fire tick, a Pack-a-Punch
 * flag and an equip flag. m_5929_ fires one invisible, damage-less arrow per call when both
 * countdowns are zero and rounds remain, sends recoil to the shooter and arms the bolt countdown;
 * an empty magazine with reserve left calls startReload instead. startReload arms the reload
 * countdown (halved with Speed Cola), may hurt and slow nearby mobs with Cherry, and resends the
 * stack to the client. m_6883_ counts both timers down when f_46443_ is false and calls
 * finishReload when the reload reaches zero. The Pack-a-Punch flag switches damage, velocity,
 * spread, recoil, sound, name and tooltip.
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
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.loading.FMLEnvironment;

public class Kar98kWeaponItem extends Item implements IReloadable, ICustomWeapon, IPackAPunchable, IHeadshotWeapon {

    // --- Paramètres de l'arme ---
    private static final int MAX_AMMO = 5; // Capacité du chargeur
    /**
     * Also the starting reserve that initializeIfNeeded writes; finishReload only draws from it,
     * and nothing in this class refills it.
     */
    private static final int MAX_RESERVE = 50; // Munitions de réserve
    /**
     * Armed after a shot only while rounds remain, so the last round leaves no bolt delay and the
     * next use call can go straight to a reload.
     */
    private static final int BOLT_CYCLE_TIME = 15; // Temps de cycle du verrou après un tir (en ticks)
    /**
     * Halved by integer division to 20 when the player has Speed Cola.
     */
    private static final int RELOAD_TIME = 40; // Temps de rechargement total (en ticks, 2 secondes)
    private static final float WEAPON_DAMAGE = 4.0f; // Dégâts de base (corps)
    /**
     * A Pack-a-Punched stack deals 4 + 5 = 9 body damage through getWeaponDamage.
     */
    private static final float PAP_BONUS_DAMAGE = 5.0f; // Bonus de dégâts pour la version améliorée
    private static final float BASE_HEADSHOT_DAMAGE = 30.0f; // Dégâts de tête de base (non-PaP)
    /**
     * Returned unchanged by getHeadshotPapBonusDamage; the tooltip multiplies it by the base
     * headshot value, 30 × 2, and shows "x60.0".
     */
    private static final float PAP_HEADSHOT_BONUS = 2.0f; // Bonus de dégâts de tête PaP
    private static final float BASE_PROJECTILE_VELOCITY = 5.0f; // Vélocité de base du projectile
    /**
     * Pack-a-Punched velocity is 5 × 1.1 = 5.5.
     */
    private static final float PAP_PROJECTILE_VELOCITY_MULTIPLIER = 1.1f; // Multiplicateur de vélocité pour la version améliorée
    private static final float BASE_PROJECTILE_SPREAD = 0.01f; // Dispersion de base du projectile
    /**
     * Pack-a-Punched spread is 0.01 × 0.5 = 0.005, half the base scatter.
     */
    private static final float PAP_PROJECTILE_SPREAD_MULTIPLIER = 0.5f; // Multiplicateur de dispersion pour la version améliorée
    private static final float BASE_RECOIL_PITCH = 2.5f; // Recul vertical de base
    private static final float BASE_RECOIL_YAW = 1.0f; // Recul horizontal de base
    /**
     * Scales both recoil axes, giving 2.5 × 0.4 = 1.0 pitch and 1.0 × 0.4 = 0.4 yaw once upgraded.
     */
    private static final float PAP_RECOIL_MULTIPLIER = 0.4f; // Multiplicateur de recul pour la version améliorée

    // --- Sons ---
    private static final SoundEvent FIRE_SOUND = ZombieroolModSounds.KAR98K_FIRE.get();
    /**
     * Each .get() runs once, when the class is loaded, so the sound is resolved then rather than
     * on every shot.
     */
    private static final SoundEvent FIRE_SOUND_UPGRADED = ZombieroolModSounds.GUN_FIRE_UPGRADED.get();
    private static final SoundEvent RELOAD_SOUND = ZombieroolModSounds.KAR98K_RELOADING.get();
    private static final SoundEvent DRY_FIRE_SOUND = ZombieroolModSounds.RIFLE_DRY.get();
    private static final SoundEvent WEAPON_IN_HAND_SOUND = ZombieroolModSounds.WEAPON_IN_HAND.get();

    // --- NBT Tags ---
    private static final String TAG_PAP = "PackAPunch";
    /**
     * Tracks whether the stack was selected on the previous m_6883_ call, so the in-hand sound
     * plays once per selection instead of on every call.
     */
    private static final String TAG_EQUIPPED_PREVIOUSLY = "EquippedPreviously";
    /**
     * Written with the level's game time on each shot; this class stores it but never reads it
     * back.
     */
    private static final String TAG_LAST_FIRE_TICK = "LastFireTick";
    /**
     * Counts down in m_6883_; while above zero, m_5929_ neither fires nor reloads.
     */
    private static final String TAG_BOLT_CYCLE_TIMER = "BoltCycleTimer";


    /**
     * Constantes pour les effets de Cherry Cola lorsque l'arme est rechargée.
     * L'effet est une explosion de dégâts autour du joueur.
     */
    public static class CherryColaEffects {
        /**
         * The search box is a cube with half-side 3, but the distance factor clamps at 3, so
         * entities in its corners get only the percentage damage.
         */
        public static final double RADIUS = 3.0; // Rayon de l'explosion de Cherry Cola (en blocs)
        /**
         * For example, a target whose m_21233_ is 20 takes 2.0 before the distance bonus.
         */
        public static final float PERCENTAGE_DAMAGE = 0.1f; // 10% des PV max de la cible
        /**
         * Scaled by closeness: a target 1.5 blocks away gets factor 0.5, so +0.75, and the
         * 20-health example above takes 2.75 in total.
         */
        public static final float MAX_DISTANCE_DAMAGE = 1.5f; // Dégâts supplémentaires si au centre
        /**
         * Used with amplifier 4 in the slowness effect applied by startReload.
         */
        public static final int STUN_DURATION_TICKS = 80; // Durée du ralentissement/étourdissement (en ticks)
    }


    /**
     * Only item-wide properties are fixed here; all per-stack state goes into the tag.
     */
    public Kar98kWeaponItem() {
        super(new Item.Properties()
                .m_41487_(1)
                .m_41497_(Rarity.COMMON));
    }

    // --- Helpers pour localisation dynamique ---
    private static boolean isEnglishClient() {
        // Outside the client distribution this returns false, so any text built there comes out in
        // French.
        if (FMLEnvironment.dist != Dist.CLIENT) return false;
        // Guards against the client instance not existing yet.
        if (Minecraft.m_91087_() == null) return false;
        // Any value beginning with "en" counts as English; every other value falls back to French.
        return Minecraft.m_91087_().f_91066_.f_92075_.startsWith("en");
    }

    /**
     * Both strings are always built by the caller; only the choice between them depends on the
     * client.
     */
    private static String getTranslatedMessage(String frenchMessage, String englishMessage) {
        return isEnglishClient() ? englishMessage : frenchMessage;
    }


    // =================================================================================
    // IMPLEMENTATION DE IPackAPunchable
    // =================================================================================
    @Override
    public void applyPackAPunch(ItemStack stack) {
        // Setting the flag again has no further effect, since every Pack-a-Punch check reads only
        // this one boolean.
        stack.m_41784_().m_128379_(TAG_PAP, true);
    }

    @Override
    public boolean isPackAPunched(ItemStack stack) {
        // Every stat getter below branches on this flag, so setting it switches all upgraded
        // values together.
        return stack.m_41784_().m_128471_(TAG_PAP);
    }

    // =================================================================================
    // IMPLEMENTATION DE IHeadshotWeapon et ICustomWeapon (Getters pour les dégâts)
    // =================================================================================

    @Override
    public float getWeaponDamage(ItemStack stack) {
        // Yields 4 normally and 9 once Pack-a-Punched.
        return isPackAPunched(stack) ? WEAPON_DAMAGE + PAP_BONUS_DAMAGE : WEAPON_DAMAGE;
    }

    @Override
    public float getHeadshotBaseDamage(ItemStack stack) {
        // Returns 30 whether or not the stack is upgraded; the upgrade part comes separately from
        // getHeadshotPapBonusDamage.
        return BASE_HEADSHOT_DAMAGE;
    }

    @Override
    public float getHeadshotPapBonusDamage(ItemStack stack) {
        return PAP_HEADSHOT_BONUS;
    }

    // Getters pour la vélocité et la dispersion
    public float getProjectileVelocity(ItemStack stack) {
        // Feeds m_6686_ in m_5929_ as the arrow speed.
        return isPackAPunched(stack) ? BASE_PROJECTILE_VELOCITY * PAP_PROJECTILE_VELOCITY_MULTIPLIER : BASE_PROJECTILE_VELOCITY;
    }

    public float getProjectileSpread(ItemStack stack) {
        // Feeds m_6686_ as the inaccuracy; a smaller value means a tighter shot.
        return isPackAPunched(stack) ? BASE_PROJECTILE_SPREAD * PAP_PROJECTILE_SPREAD_MULTIPLIER : BASE_PROJECTILE_SPREAD;
    }

    // Getters pour le recul
    public float getRecoilPitch(ItemStack stack) {
        // Sent upward every shot through RecoilPacket.
        return isPackAPunched(stack) ? BASE_RECOIL_PITCH * PAP_RECOIL_MULTIPLIER : BASE_RECOIL_PITCH;
    }

    public float getRecoilYaw(ItemStack stack) {
        // Sent with a random sign each shot, so horizontal kick alternates unpredictably.
        return isPackAPunched(stack) ? BASE_RECOIL_YAW * PAP_RECOIL_MULTIPLIER : BASE_RECOIL_YAW;
    }


    // =================================================================================
    // IMPLEMENTATION DE IReloadable
    // =================================================================================

    @Override
    public void tickReload(ItemStack stack, Player player, Level level) {
        // Logique de décrémentation du reloadTimer est gérée dans m_6883_
    }


    // --- NBT Accessors pour l'Arme ---

    private CompoundTag getOrCreateTag(ItemStack stack) {
        // Creates an empty tag when none exists, so the accessors below always have a tag to read
        // and write.
        if (!stack.m_41782_()) {
            stack.m_41751_(new CompoundTag());
        }
        return stack.m_41783_();
    }

    /**
     * All six accessors share one tag under the keys "Ammo", "Reserve" and "ReloadTimer".
     */
    @Override public int getAmmo(ItemStack stack) { return getOrCreateTag(stack).m_128451_("Ammo"); }
    @Override public void setAmmo(ItemStack stack, int ammo) { getOrCreateTag(stack).m_128405_("Ammo", ammo); }
    @Override public int getReserve(ItemStack stack) { return getOrCreateTag(stack).m_128451_("Reserve"); }
    @Override public void setReserve(ItemStack stack, int reserve) { getOrCreateTag(stack).m_128405_("Reserve", reserve); }
    @Override public int getReloadTimer(ItemStack stack) { return getOrCreateTag(stack).m_128451_("ReloadTimer"); }
    @Override public void setReloadTimer(ItemStack stack, int timer) { getOrCreateTag(stack).m_128405_("ReloadTimer", timer); }

    /**
     * The bolt timer lives beside the reload timer, and m_6164_ and m_5929_ check both.
     */
    public int getBoltCycleTimer(ItemStack stack) { return getOrCreateTag(stack).m_128451_(TAG_BOLT_CYCLE_TIMER); }
    public void setBoltCycleTimer(ItemStack stack, int timer) { getOrCreateTag(stack).m_128405_(TAG_BOLT_CYCLE_TIMER, timer); }

    public long getLastFireTick(ItemStack stack) { return getOrCreateTag(stack).m_128454_(TAG_LAST_FIRE_TICK); }
    public void setLastFireTick(ItemStack stack, long tick) { getOrCreateTag(stack).m_128356_(TAG_LAST_FIRE_TICK, tick); }

    /**
     * Used by startReload and finishReload as the magazine target of 5.
     */
    @Override public int getMaxAmmo() { return MAX_AMMO; }
    @Override public int getMaxReserve() { return MAX_RESERVE; }


    @Override
    public void initializeIfNeeded(ItemStack stack) {
        // The tag may be null here; the Ammo check below treats that the same as a fresh stack.
        CompoundTag tag = stack.m_41783_();
        // A stack without an "Ammo" key gets a full magazine (5) and reserve (50). Any keys
        // already on that stack, including the Pack-a-Punch flag, are kept.
        if (tag == null || !tag.m_128441_("Ammo")) {
            // Makes sure a tag exists before the setters write into it.
            getOrCreateTag(stack);
            setAmmo(stack, MAX_AMMO);
            setReserve(stack, MAX_RESERVE);
            setReloadTimer(stack, 0);
            setBoltCycleTimer(stack, 0);
            // Re-read because the tag was null on entry when the stack had none.
            tag = stack.m_41783_();
        }
        // Each key is filled only if absent, so a stack that already has ammo keeps its counts
        // while gaining any missing flags.
        if (!tag.m_128441_(TAG_PAP)) tag.m_128379_(TAG_PAP, false);
        if (!tag.m_128441_(TAG_EQUIPPED_PREVIOUSLY)) tag.m_128379_(TAG_EQUIPPED_PREVIOUSLY, false);
        if (!tag.m_128441_(TAG_LAST_FIRE_TICK)) tag.m_128356_(TAG_LAST_FIRE_TICK, 0L);
        if (!tag.m_128441_(TAG_BOLT_CYCLE_TIMER)) tag.m_128405_(TAG_BOLT_CYCLE_TIMER, 0);
    }


    @Override
    public void startReload(ItemStack stack, Player player) {
        // Initializes first so the checks below read real counts instead of absent keys.
        initializeIfNeeded(stack);
        
        // On vérifie qu'un rechargement n'est pas déjà en cours et que le chargeur n'est pas plein.
        if (getReloadTimer(stack) == 0 && getAmmo(stack) < MAX_AMMO && getReserve(stack) > 0) {
            
            // For example, 40 ticks normally, or 20 with Speed Cola.
            int actualReloadTime = RELOAD_TIME;
            float soundPitch = 1.0f;
            
            // --- LOGIQUE SPEED COLA ---
            if (player.m_21023_(ZombieroolModMobEffects.PERKS_EFFECT_SPEED_COLA.get())) {
                actualReloadTime /= 2; // Réduit le temps de moitié
                soundPitch = 1.6f; // Son plus aigu pour le feedback "rapide"
            }

            // Exécuter la logique sur le serveur pour la synchronisation
            if (!player.m_9236_().f_46443_) {
                // Only this branch arms the timer; on the other side the method changes nothing.
                setReloadTimer(stack, actualReloadTime);
                // Clears any pending bolt delay so that, once the reload finishes, the rifle can
                // fire at once.
                setBoltCycleTimer(stack, 0); // S'assurer que le cycle du verrou est réinitialisé
                
                // Jouer le son de rechargement (sur le serveur pour tous les clients)
                player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                        RELOAD_SOUND, SoundSource.PLAYERS, 1.0f, soundPitch);

                // --- LOGIQUE CHERRY COLA ---
                if (player.m_21023_(ZombieroolModMobEffects.PERKS_EFFECT_CHERRY.get())) {
                    // Cherry Cola only triggers when a reload actually starts, because this block
                    // sits inside the start condition.
                    double radius = CherryColaEffects.RADIUS;
                    float percentageDamage = CherryColaEffects.PERCENTAGE_DAMAGE;
                    float maxDistanceDamage = CherryColaEffects.MAX_DISTANCE_DAMAGE;
                    int stunDurationTicks = CherryColaEffects.STUN_DURATION_TICKS;
                    
                    // A cube of ±3 blocks around the player's position.
                    AABB boundingBox = new AABB(
                            player.m_20185_() - radius, player.m_20186_() - radius, player.m_20189_() - radius,
                            player.m_20185_() + radius, player.m_20186_() + radius, player.m_20189_() + radius
                    );
                    // Keeps entities other than the player, skips every Player and entities
                    // failing m_6084_, and drops TamableAnimals for which m_21824_ is true.
                    List<LivingEntity> entities = player.m_9236_().m_6443_(LivingEntity.class, boundingBox,
                            entity -> entity != player && entity.m_6084_() && !(entity instanceof Player) && (!(entity instanceof TamableAnimal tamable) || !tamable.m_21824_()));

                    for (LivingEntity target : entities) {
                        // Lets through monsters, non-tamable entities and tamables whose m_21824_
                        // is false.
                        if (target instanceof Monster || (target instanceof TamableAnimal && !((TamableAnimal) target).m_21824_()) || !(target instanceof TamableAnimal)) {

                            float damage = target.m_21233_() * percentageDamage; // Dégât basé sur les PV max
                            // Corners of the box lie up to about 5.2 blocks away, so distance can
                            // exceed the radius.
                            double distance = player.m_20270_(target);
                            float distanceFactor = (float)(1.0 - (distance / radius)); // 1.0 au centre, 0.0 au rayon
                            // Clamping keeps the bonus from turning into a damage reduction for
                            // far targets.
                            if (distanceFactor < 0) distanceFactor = 0; // Assurer que c'est positif

                            float flatDamageBonus = maxDistanceDamage * distanceFactor;
                            damage += flatDamageBonus;

                            // The damage source is built from the player, so the hit is credited
                            // to them.
                            target.m_6469_(player.m_9236_().m_269111_().m_269075_(player), damage);
                            
                            // Application de l'effet de ralentissement (Slowness V)
                            target.m_7292_(new MobEffectInstance(MobEffects.f_19597_, stunDurationTicks, 4));
                        }
                    }
                }

                // Sends the held stack, carrying the new reload timer, to the client. The
                // client animation check depends on it.
                if (player instanceof ServerPlayer sp) {
                    // Force la synchronisation de l'équipement principal pour assurer que le timer de rechargement est visible sur le client
                    EquipmentSlot slot = sp.m_21120_(InteractionHand.OFF_HAND) == stack ? EquipmentSlot.OFFHAND : EquipmentSlot.MAINHAND;
                    // The slot is OFFHAND only when the off-hand item is this very stack object
                    // (identity, not equals); otherwise MAINHAND is sent.
                    sp.f_8906_.m_9829_(new ClientboundSetEquipmentPacket(sp.m_19879_(), List.of(Pair.of(slot, stack.m_41777_()))));
                }
            }
        }
    }

    private void finishReload(ItemStack stack, Player player, Level level) {
        // Runs only on the server side and only for a ServerPlayer, so a client-side call leaves
        // the counts unchanged.
        if (!level.f_46443_ && player instanceof ServerPlayer sp) {
            int currentAmmo = getAmmo(stack);
            int reserveAmmo = getReserve(stack);
            int ammoNeeded = MAX_AMMO - currentAmmo;
            // For example, 2 in the magazine and 1 in reserve gives need 3 and load 1, leaving 3
            // and 0.
            int ammoToLoad = Math.min(ammoNeeded, reserveAmmo);

            setAmmo(stack, currentAmmo + ammoToLoad);
            // The reserve never goes negative, because ammoToLoad is at most reserveAmmo.
            setReserve(stack, reserveAmmo - ammoToLoad);

            // Forcer la synchronisation de l'item dans l'équipement pour que le client le voie immédiatement
            sp.f_8906_.m_9829_(new ClientboundSetEquipmentPacket(sp.m_19879_(), List.of(Pair.of(EquipmentSlot.MAINHAND, stack.m_41777_()))));
        }
    }


    // =================================================================================
    // COMPORTEMENT ENTITÉ (Tir, Recharge, Inventaire)
    // =================================================================================

    // Fonction pour obtenir le son de tir
    private SoundEvent getFireSound(ItemStack stack) {
        // Chooses the upgraded sound whenever the Pack-a-Punch flag is set.
        return isPackAPunched(stack) ? FIRE_SOUND_UPGRADED : FIRE_SOUND;
    }

    @Override
    public UseAnim m_6164_(ItemStack stack) {
        // Shows the bow pose only when neither countdown is running, matching when m_5929_ is able
        // to fire.
        return getReloadTimer(stack) <= 0 && getBoltCycleTimer(stack) <= 0 ? UseAnim.BOW : UseAnim.NONE;
    }

    @Override
    public int m_8105_(ItemStack stack) {
        // A fixed 72000, far longer than any reload or bolt delay here.
        return 72000;
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        // Starts using the item in that hand; all firing logic happens in m_5929_, not here.
        player.m_6672_(hand);
        return InteractionResultHolder.m_19096_(player.m_21120_(hand));
    }

    @Override
    public void m_5929_(Level level, LivingEntity ent, ItemStack stack, int count) {
        // Only players are handled, and only when f_46443_ is false.
        if (ent instanceof Player player && !level.f_46443_) {
            initializeIfNeeded(stack);
            long currentTick = level.m_46467_();

            // Either running countdown blocks both firing and reloading for this call.
            if (getReloadTimer(stack) > 0 || getBoltCycleTimer(stack) > 0) {
                return;
            }

            // An empty magazine with reserve left starts an automatic reload instead of firing.
            if (getAmmo(stack) == 0 && getReserve(stack) > 0) {
                startReload(stack, player);
                return;
            }

            // With nothing left anywhere, the rifle only plays the dry sound.
            if (getAmmo(stack) == 0 && getReserve(stack) == 0) {
                level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                        DRY_FIRE_SOUND, SoundSource.PLAYERS, 0.7f, 1.0f);
                return;
            }

            // At least one round remains, so exactly one arrow is fired this call.
            if (getAmmo(stack) > 0) {
                // Récupération des paramètres dynamiques
                Vec3 start = player.m_20299_(1.0f);
                Vec3 dir = player.m_20252_(1.0f);
                float projectileVelocity = getProjectileVelocity(stack);
                float projectileSpread = getProjectileSpread(stack);
                float recoilPitch = getRecoilPitch(stack);
                float recoilYaw = getRecoilYaw(stack);

                Arrow arrow = new Arrow(level, player);
                arrow.m_5602_(player);
                // Records the shooter's UUID and, below, two zombierool flags in the arrow's
                // persistent data; this class writes them but never reads them.
                arrow.getPersistentData().m_128362_("shooterUUID", player.m_20148_());
                arrow.m_6034_(start.f_82479_, start.f_82480_, start.f_82481_);

                arrow.m_20225_(true);
                arrow.m_20242_(true);
                arrow.f_36705_ = AbstractArrow.Pickup.DISALLOWED; // Empêche la récupération
                arrow.getPersistentData().m_128379_("zombierool:invisible", true);
                arrow.getPersistentData().m_128379_("zombierool:small", true);
                arrow.m_6842_(true); // Rend le projectile invisible côté client
                arrow.m_36781_(0.0D); // Pas de dégâts de flèche standard

                // UTILISATION DE LA VÉLOCITÉ ET DISPERSION DYNAMIQUES
                arrow.m_6686_(dir.f_82479_, dir.f_82480_, dir.f_82481_, projectileVelocity, projectileSpread);

                // Spawned only after every property, including direction and speed, is set.
                level.m_7967_(arrow);

                if (player instanceof ServerPlayer serverPlayer) {
                    // Envoi du recul au client, direction horizontale aléatoire
                    // Vertical recoil always goes up. The horizontal direction is chosen at random
                    // each shot.
                    float actualYawRecoil = player.m_217043_().m_188499_() ? recoilYaw : -recoilYaw;
                    // Sent only to the shooter; a Pack-a-Punched rifle sends pitch 1.0 and yaw
                    // ±0.4.
                    NetworkHandler.INSTANCE.send(PacketDistributor.PLAYER.with(() -> serverPlayer), new RecoilPacket(recoilPitch, actualYawRecoil));
                }

                level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                        getFireSound(stack), SoundSource.PLAYERS, 0.7f, 1.0f);
                // The round is removed after the arrow spawns and the sound plays.
                setAmmo(stack, getAmmo(stack) - 1);
                setLastFireTick(stack, currentTick);

                // With 1 round the shot leaves 0, so no bolt delay is armed and the next call
                // reloads if reserve remains.
                if (getAmmo(stack) > 0) {
                    setBoltCycleTimer(stack, BOLT_CYCLE_TIME);
                }
            }
        }
    }

    @Override
    public void m_6883_(ItemStack stack, Level level, Entity ent, int slot, boolean sel) {
        if (ent instanceof Player p) {
            // Ensures the tag keys exist before either countdown is read.
            initializeIfNeeded(stack);

            int reloadTimer = getReloadTimer(stack);
            int boltCycleTimer = getBoltCycleTimer(stack);

            // The client side only watches for the Cherry animation; it never changes the timers.
            if (level.f_46443_) {
                
                // --- INTÉGRATION D'EFFET CLIENT ICI ---
                int expectedReloadTimeForCherry = RELOAD_TIME; // Durée attendue pour détecter le début
                // Mirrors startReload's halving, so the expected start value is 20 with Speed Cola
                // and 40 without.
                if (p.m_21023_(ZombieroolModMobEffects.PERKS_EFFECT_SPEED_COLA.get())) {
                    expectedReloadTimeForCherry /= 2; 
                }
                // Déclencher l'animation quand le timer passe de 0 à la valeur max (début du rechargement)
                if (reloadTimer == expectedReloadTimeForCherry && p.m_21023_(ZombieroolModMobEffects.PERKS_EFFECT_CHERRY.get())) { 
                     // Fires while the synced timer equals its start value; the client sees that
                     // value through the equipment packet sent in startReload.
                     CherryReloadAnimationHandler.startCherryAnimation(null);
                }

                // Returning here leaves all counting to the server side.
                return;
            }

            if (reloadTimer > 0) {
                // Switching slots or holding a different main-hand stack cancels the reload; the
                // early return also skips the bolt and equip handling for this call.
                if (!sel || !p.m_21120_(InteractionHand.MAIN_HAND).equals(stack)) {
                    setReloadTimer(stack, 0);
                    return;
                }
                // Counting 40 down to 0 takes 40 selected calls, or 20 with Speed Cola.
                reloadTimer--;
                setReloadTimer(stack, reloadTimer);

                if (reloadTimer <= 0) {
                    // Refills the magazine on the call where the timer reaches zero.
                    finishReload(stack, p, level);
                }
            }

            if (boltCycleTimer > 0) {
                // Deselecting also cancels the bolt delay, so switching away and back skips the
                // remaining 15-call wait.
                if (!sel || !p.m_21120_(InteractionHand.MAIN_HAND).equals(stack)) {
                    setBoltCycleTimer(stack, 0);
                    return;
                }
                boltCycleTimer--;
                setBoltCycleTimer(stack, boltCycleTimer);
            }

            // Runs after both countdowns, so equip tracking updates on every call not cut short
            // above.
            CompoundTag tag = stack.m_41784_();
            boolean wasEquippedPreviously = tag.m_128471_(TAG_EQUIPPED_PREVIOUSLY);
            boolean isCurrentlySelected = sel;

            // The sound plays only if this stack is in the main hand, but the flag is set either
            // way.
            if (isCurrentlySelected && !wasEquippedPreviously) {
                if (p.m_21120_(InteractionHand.MAIN_HAND).equals(stack)) {
                    level.m_6263_(null, p.m_20185_(), p.m_20186_(), p.m_20189_(), WEAPON_IN_HAND_SOUND, SoundSource.PLAYERS, 1.0F, 1.0F);
                }
                tag.m_128379_(TAG_EQUIPPED_PREVIOUSLY, true);
            } else if (!isCurrentlySelected && wasEquippedPreviously) {
                // Clearing the flag on deselection lets the sound play again on the next
                // selection.
                tag.m_128379_(TAG_EQUIPPED_PREVIOUSLY, false);
            }
        }
    }


    // =================================================================================
    // PROPRIÉTÉS ET TOOLTIP
    // =================================================================================

    @Override
    public Component m_7626_(ItemStack stack) {
        // The name depends only on the Pack-a-Punch flag and the client's language.
        initializeIfNeeded(stack);
        boolean upgraded = isPackAPunched(stack);
        // The plain name is the same in both languages; only the upgraded name is translated.
        String name = upgraded ? getTranslatedMessage("§eLa Précision Allemande", "§eThe German Precision") : getTranslatedMessage("§7Kar98k", "§7Kar98k");
        return Component.m_237113_(name);
    }

    @Override
    public void m_7373_(ItemStack stack, Level level, List<Component> tips, TooltipFlag flag) {
        initializeIfNeeded(stack);
        boolean upgraded = isPackAPunched(stack);

        // This description line is added for every stack; the lines below only for upgraded ones.
        tips.add(Component.m_237113_(getTranslatedMessage("§eFusil à verrou. Lent mais dévastateur.", "§eBolt-action rifle. Slow but devastating.")));

        if (upgraded) {
            tips.add(Component.m_237113_(getTranslatedMessage("§dAméliorée via Pack-a-Punch", "§dUpgraded via Pack-a-Punch")));
            // Shows 4 + 5 formatted as "9.0".
            tips.add(Component.m_237113_(getTranslatedMessage("§dDégâts PaP : " + String.format("%.1f", WEAPON_DAMAGE + PAP_BONUS_DAMAGE), "§dPaP Damage: " + String.format("%.1f", WEAPON_DAMAGE + PAP_BONUS_DAMAGE))));
            // Shows 30 × 2 formatted as "x60.0".
            tips.add(Component.m_237113_(getTranslatedMessage("§dMultiplicateur Headshot PaP : x" + String.format("%.1f", BASE_HEADSHOT_DAMAGE * PAP_HEADSHOT_BONUS), "§dPaP Headshot Multiplier: x" + String.format("%.1f", BASE_HEADSHOT_DAMAGE * PAP_HEADSHOT_BONUS))));
        }
    }

    @Override
    public boolean m_5812_(ItemStack stack) {
        // Upgraded stacks always return true; otherwise the superclass decides.
        return isPackAPunched(stack) || super.m_5812_(stack);
    }
}
