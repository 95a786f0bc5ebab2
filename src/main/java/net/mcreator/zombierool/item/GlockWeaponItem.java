/*
 * Implements a handgun item whose magazine, reserve, reload countdown, upgrade flag and last-shot
 * tick all live in the stack's NBT tag, so every method reads and writes that shared state through
 * the stack. Holding use starts the bow-style use action, and each use tick on the server fires an
 * invisible arrow when the cooldown and reload allow, or starts a reload when the magazine is
 * empty. The per-tick inventory callback counts the reload timer down on the server and refills
 * the magazine when it reaches zero. On the client that callback only watches the timer to start a
 * perk animation. Pack-a-Punch changes damage, velocity, spread, recoil, sound, name and tooltip.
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

/**
 * Holds no per-stack fields; one item instance serves every stack, which is why ammo and timers
 * are kept in each stack's tag.
 */
public class GlockWeaponItem extends Item implements IReloadable, ICustomWeapon, IPackAPunchable, IHeadshotWeapon, IHandgunWeapon {

    // Constantes pour une meilleure lisibilité et facilité de modification
    private static final int MAX_AMMO = 17;
    /**
     * Starting reserve, which is six full magazines (6 × 17 = 102).
     */
    private static final int MAX_RESERVE = 102;

    // Temps minimal entre deux tirs (en ticks)
    private static final int COOLDOWN_TICKS = 6;

    /**
     * The Speed Cola perk halves this to 15 ticks by integer division. That happens both in
     * startReload and in the client-side check in the inventory tick, and the two must stay in
     * step.
     */
    private static final int RELOAD_TIME = 30; // 1.5 secondes pour la base
    private static final float WEAPON_DAMAGE = 5.0f;
    /**
     * Added, not multiplied: an upgraded stack deals 5 + 7 = 12.
     */
    private static final float PAP_BONUS_DAMAGE = 7.0f;

    /**
     * Returned unchanged whether or not the stack is upgraded; the upgrade bonus is reported
     * separately by getHeadshotPapBonusDamage.
     */
    private static final float BASE_HEADSHOT_DAMAGE = 2.5f;
    private static final float PAP_HEADSHOT_BONUS = 1.0f;

    // Constantes pour la balistique des projectiles et le recul
    private static final float BASE_PROJECTILE_VELOCITY = 3.5f; // Vitesse standard pour un pistolet
    /**
     * Upgraded velocity is 3.5 × 1.1 = 3.85.
     */
    private static final float PAP_PROJECTILE_VELOCITY_MULTIPLIER = 1.1f;

    private static final float BASE_PROJECTILE_SPREAD = 0.5f; // Dispersion de base
    /**
     * Upgraded spread is 0.5 × 0.7 = 0.35.
     */
    private static final float PAP_PROJECTILE_SPREAD_MULTIPLIER = 0.7f; // Moins de dispersion avec PaP

    private static final float BASE_RECOIL_PITCH = 0.8f; // Recul vertical standard
    private static final float BASE_RECOIL_YAW = 0.4f; // Recul horizontal standard
    /**
     * Applies to both recoil axes: upgraded pitch is 0.8 × 0.5 = 0.4 and upgraded yaw is 0.4 × 0.5
     * = 0.2.
     */
    private static final float PAP_RECOIL_MULTIPLIER = 0.5f; // Tir plus droit avec PaP

    // Définition des sons
    private static final SoundEvent FIRE_SOUND = ZombieroolModSounds.GLOCK_FIRE.get();
    private static final SoundEvent FIRE_SOUND_UPGRADED = ZombieroolModSounds.GUN_FIRE_UPGRADED.get();
    private static final SoundEvent RELOAD_SOUND = ZombieroolModSounds.GLOCK_RELOADING.get();
    /**
     * Played when both the magazine and the reserve are empty.
     */
    private static final SoundEvent DRY_FIRE_SOUND = ZombieroolModSounds.RIFLE_DRY.get(); // Pour tir à vide
    /**
     * Played on the server when the weapon becomes selected in the main hand, once per selection.
     */
    private static final SoundEvent WEAPON_IN_HAND_SOUND = ZombieroolModSounds.WEAPON_IN_HAND.get();

    // Clés NBT
    private static final String TAG_PAP = "PackAPunch";
    /**
     * Records whether the stack was selected on the previous inventory tick, so the equip sound
     * plays only on the change from unselected to selected.
     */
    private static final String TAG_EQUIPPED_PREVIOUSLY = "EquippedPreviously";
    /**
     * Game time of the last shot or dry click, compared against COOLDOWN_TICKS.
     */
    private static final String TAG_LAST_FIRE_TICK = "LastFireTick";

    public GlockWeaponItem() {
        super(new Properties().m_41487_(1).m_41497_(Rarity.COMMON));
    }

    /**
     * Returns false on a dedicated server or before the client instance exists, so server-side
     * callers get the French text. On a client, any language code starting with "en" picks
     * English.
     */
    private static boolean isEnglishClient() {
        if (FMLEnvironment.dist != Dist.CLIENT) return false;
        if (Minecraft.m_91087_() == null) return false;
        return Minecraft.m_91087_().f_91066_.f_92075_.startsWith("en");
    }

    private static String getTranslatedMessage(String frenchMessage, String englishMessage) {
        return isEnglishClient() ? englishMessage : frenchMessage;
    }

    //region Pack-a-Punch
    @Override
    public void applyPackAPunch(ItemStack stack) {
        // Writes only the flag; ammo and reserve keep their current values.
        stack.m_41784_().m_128379_(TAG_PAP, true);
    }

    @Override
    public boolean isPackAPunched(ItemStack stack) {
        // A missing key reads as false, so a stack that was never upgraded reports false even
        // before initialization.
        return stack.m_41784_().m_128471_(TAG_PAP);
    }
    //endregion

    //region Damage
    @Override
    public float getWeaponDamage(ItemStack stack) {
        // Gives 5 for a base stack, or 12 once upgraded.
        return WEAPON_DAMAGE + (isPackAPunched(stack) ? PAP_BONUS_DAMAGE : 0);
    }

    @Override
    public float getHeadshotBaseDamage(ItemStack stack) {
        return BASE_HEADSHOT_DAMAGE;
    }

    @Override
    public float getHeadshotPapBonusDamage(ItemStack stack) {
        return PAP_HEADSHOT_BONUS;
    }
    //endregion

    //region Projectile Ballistics & Recoil
    // Méthodes pour obtenir les paramètres balistiques spécifiques à cette arme
    public float getProjectileVelocity(ItemStack stack) {
        // These four getters read the upgrade flag on every call, so an upgrade affects the very
        // next shot without any cached state.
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
    //endregion

    //region IReloadable Interface Methods
    @Override
    public void tickReload(ItemStack stack, Player player, Level level) {
        // Logique additionnelle si nécessaire pour le rechargement
    }

    private CompoundTag getOrCreateTag(ItemStack stack) {
        // Gives the stack an empty tag when it has none, so the getters below never see a null
        // tag; a missing numeric key then reads as 0.
        if (!stack.m_41782_()) stack.m_41751_(new CompoundTag());
        return stack.m_41783_();
    }

    @Override
    public int getAmmo(ItemStack stack) {
        // Until initializeIfNeeded runs, a fresh stack reports 0 here.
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

    // Méthodes pour gérer le temps du dernier tir
    public long getLastFireTick(ItemStack stack) {
        // Stored as a long because it holds absolute game time.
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
        // A stack counts as initialized once Ammo exists. A tag without Ammo keeps its other
        // keys.
        CompoundTag tag = stack.m_41783_();
        // A stack with no Ammo key gets a full magazine of 17, a reserve of 102 and no reload. A
        // stack that already has Ammo is never refilled here, even at 0.
        if (tag == null || !tag.m_128441_("Ammo")) {
            getOrCreateTag(stack);
            setAmmo(stack, MAX_AMMO);
            setReserve(stack, MAX_RESERVE);
            setReloadTimer(stack, 0);
            tag = stack.m_41783_(); // Refresh tag after setting values
        }
        // Ensure flags are initialized
        if (!tag.m_128441_(TAG_PAP)) {
            // These defaults are filled in separately from the ammo block, so a tag that lacks
            // only these keys gains them without its ammo being reset.
            tag.m_128379_(TAG_PAP, false);
        }
        if (!tag.m_128441_(TAG_EQUIPPED_PREVIOUSLY)) {
            tag.m_128379_(TAG_EQUIPPED_PREVIOUSLY, false);
        }
        if (!tag.m_128441_(TAG_LAST_FIRE_TICK)) {
            // A last-fire tick of zero means the first shot passes the cooldown once game time
            // reaches 6.
            tag.m_128356_(TAG_LAST_FIRE_TICK, 0L); // S'assurer qu'il est initialisé à 0
        }
    }

    @Override
    public void startReload(ItemStack stack, Player player) {
        // Initializing first means a fresh stack is compared against a full magazine rather than a
        // zero read.
        initializeIfNeeded(stack);
        // A reload starts only when none is running, the magazine is below 17 and the reserve is
        // positive. Otherwise the call does nothing, so repeated calls during a reload cannot
        // restart the timer.
        if (getReloadTimer(stack) == 0 && getAmmo(stack) < MAX_AMMO && getReserve(stack) > 0) {
            int reloadTime = RELOAD_TIME;
            float pitch = 1.0f;

            if (player.m_21023_(ZombieroolModMobEffects.PERKS_EFFECT_SPEED_COLA.get())) {
                // With Speed Cola the reload takes 30 / 2 = 15 ticks and the sound plays at pitch
                // 1.6.
                reloadTime /= 2;
                pitch = 1.6f;
            }

            // The timer is set only on the server; a client-side call passes the checks but
            // changes nothing. The client learns the new timer from the equipment packet sent
            // below.
            if (!player.m_9236_().f_46443_) {
                setReloadTimer(stack, reloadTime);

                player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                        RELOAD_SOUND, SoundSource.PLAYERS, 1.0F, pitch);

                // Logique d'attaque Cherry Cola
                if (player.m_21023_(ZombieroolModMobEffects.PERKS_EFFECT_CHERRY.get())) {
                    double radius = CherryColaEffects.RADIUS;
                    float percentageDamage = CherryColaEffects.PERCENTAGE_DAMAGE;
                    float maxDistanceDamage = CherryColaEffects.MAX_DISTANCE_DAMAGE;
                    int stunDurationTicks = CherryColaEffects.STUN_DURATION_TICKS;

                    // A cube with half-side 3 around the player's position. Its corners lie
                    // farther than 3 blocks away, and the distance factor below gives those
                    // entities no flat bonus.
                    AABB boundingBox = new AABB(
                            player.m_20185_() - radius,
                            player.m_20186_() - radius,
                            player.m_20189_() - radius,
                            player.m_20185_() + radius,
                            player.m_20186_() + radius,
                            player.m_20189_() + radius
                    );

                    // The filter drops the player itself, other players, tamed animals and any
                    // entity failing the liveness check.
                    List<LivingEntity> entities = player.m_9236_().m_6443_(LivingEntity.class, boundingBox,
                            entity -> entity != player && entity.m_6084_() &&
                                    !(entity instanceof Player) &&
                                    (!(entity instanceof TamableAnimal tamable) || !tamable.m_21824_())
                    );

                    for (LivingEntity target : entities) {
                        if (target instanceof Monster || (target instanceof TamableAnimal && !((TamableAnimal)target).m_21824_()) || !(target instanceof TamableAnimal)) {
                            // Damage is a fraction of the target's maximum health plus a flat
                            // bonus that falls linearly with distance. A 20-health mob 1.5 blocks
                            // away takes 20 × 0.10 = 2.0 plus 1.5 × (1 − 1.5/3) = 0.75, so 2.75 in
                            // total.
                            float damage = target.m_21233_() * percentageDamage;

                            double distance = player.m_20270_(target);
                            float distanceFactor = (float) (1.0 - (distance / radius));
                            // At distance 4 the factor 1 − 4/3 is negative; clamping it to 0 keeps
                            // the bonus from cutting into the percentage damage.
                            if (distanceFactor < 0) distanceFactor = 0;

                            float flatDamageBonus = maxDistanceDamage * distanceFactor;
                            damage += flatDamageBonus;

                            // The damage is attributed to the player as a player attack.
                            target.m_6469_(player.m_9236_().m_269111_().m_269075_(player), damage);
                            // Applies the effect for 80 ticks (4 seconds) at amplifier 4, which is
                            // level V.
                            target.m_7292_(new MobEffectInstance(MobEffects.f_19597_, stunDurationTicks, 4));
                        }
                    }
                }

                // Synchroniser immédiatement l'item avec le client pour l'animation
                if (player instanceof ServerPlayer serverPlayer) {
                    // Picks the off-hand slot only when the off-hand stack is this exact
                    // reference; anything else is sent as main hand. The packet carries a copy
                    // holding the freshly set timer.
                    EquipmentSlot slot = serverPlayer.m_21120_(InteractionHand.OFF_HAND) == stack ? EquipmentSlot.OFFHAND : EquipmentSlot.MAINHAND;
                    serverPlayer.f_8906_.m_9829_(new ClientboundSetEquipmentPacket(
                        serverPlayer.m_19879_(),
                        List.of(Pair.of(slot, stack.m_41777_()))
                    ));
                }
            }
        }
    }

    private void finishReload(ItemStack stack, Player player, Level level) {
        // Only acts on the server with a ServerPlayer.
        if (!level.f_46443_ && player instanceof ServerPlayer serverPlayer) {
            // Leftover rounds return to the pool before the refill. With 5 left and 20 in reserve
            // the pool is 25, so 17 are loaded and 8 kept. With 5 left and 4 in reserve, 9 are
            // loaded and the reserve drops to 0.
            int leftover = getAmmo(stack);
            int reserve = getReserve(stack) + leftover;
            int newAmmo = Math.min(MAX_AMMO, reserve);
            reserve -= newAmmo;
            setAmmo(stack, newAmmo);
            setReserve(stack, reserve);

            // Synchroniser immédiatement l'item avec le client après la fin du rechargement
            serverPlayer.f_8906_.m_9829_(new ClientboundSetEquipmentPacket(
                serverPlayer.m_19879_(),
                List.of(Pair.of(EquipmentSlot.MAINHAND, stack.m_41777_()))
            ));
        }
    }

    /**
     * Détermine quel son de tir jouer en fonction de si l'arme est améliorée.
     *
     * @param stack L'ItemStack de l'arme.
     * @return Le SoundEvent à jouer.
     */
    private SoundEvent getFireSound(ItemStack stack) {
        return isPackAPunched(stack) ? FIRE_SOUND_UPGRADED : FIRE_SOUND;
    }

    // Implémentation de la configuration d'utilisation pour la animation BOW
    @Override
    public UseAnim m_6164_(ItemStack stack) {
        // While a reload runs the use animation is NONE, so the aiming pose is not shown.
        return getReloadTimer(stack) > 0 ? UseAnim.NONE : UseAnim.BOW;
    }

    @Override
    public int m_8105_(ItemStack stack) {
        // 72000 ticks is one hour of game time, so holding use practically never ends by timeout.
        return 72000; // Ceci permet à l'item d'être utilisé en continu
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        // Déclenche l'animation "tirer à l'arc" qui est nécessaire pour m_5929_
        player.m_6672_(hand);
        // Returns the stack in that hand unchanged; firing happens in the use-tick callback, not
        // here.
        return InteractionResultHolder.m_19096_(player.m_21120_(hand));
    }

    @Override
    public void m_5929_(Level level, LivingEntity entity, ItemStack stack, int count) {
        // Everything below runs only for players on the server, once per tick while use is held.
        if (entity instanceof Player player && !level.f_46443_) {
            initializeIfNeeded(stack);
            long currentTick = level.m_46467_();
            long lastFireTick = getLastFireTick(stack);

            // An active reload blocks firing before the cooldown check. With the last shot at tick
            // 100, the next one is allowed at tick 106, which caps the rate at about three shots
            // per second.
            if (getReloadTimer(stack) > 0) return;
            if (currentTick - lastFireTick < COOLDOWN_TICKS) return; // Vérification du cooldown

            // An empty magazine with reserve left starts a reload instead of firing, and it leaves
            // the last-fire tick unchanged.
            if (getAmmo(stack) == 0 && getReserve(stack) > 0) {
                startReload(stack, player);
                return;
            } else if (getAmmo(stack) == 0 && getReserve(stack) == 0) {
                // Tir à vide
                level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), DRY_FIRE_SOUND, SoundSource.PLAYERS, 0.7F, 1.0F);
                // Recording the dry click limits the dry sound to one per cooldown period.
                setLastFireTick(stack, currentTick);
                return;
            }

            if (getAmmo(stack) > 0) {
                // The bullet starts at the player's eye position and travels along the look
                // vector.
                Vec3 start = player.m_20299_(1.0f);
                Vec3 dir = player.m_20252_(1.0f);

                float projectileVelocity = getProjectileVelocity(stack);
                float projectileSpread = getProjectileSpread(stack);
                float recoilPitch = getRecoilPitch(stack);
                float recoilYaw = getRecoilYaw(stack);

                Arrow arrow = new Arrow(level, player);
                arrow.m_5602_(player);
                // Writes the shooter UUID and two zombierool boolean marks into the arrow's
                // persistent data. This class only writes them and never reads them back.
                arrow.getPersistentData().m_128362_("shooterUUID", player.m_20148_());
                arrow.m_6034_(start.f_82479_, start.f_82480_, start.f_82481_);
                arrow.m_20225_(true);
                arrow.m_20242_(true);
                // Pickup is disallowed so the bullet can never be collected as an arrow item.
                arrow.f_36705_ = AbstractArrow.Pickup.DISALLOWED;
                arrow.getPersistentData().m_128379_("zombierool:invisible", true);
                arrow.getPersistentData().m_128379_("zombierool:small", true);
                arrow.m_6842_(true);
                arrow.m_36781_(0);
                // Launches along the look vector at speed 3.5 and spread 0.5, or 3.85 and 0.35
                // once upgraded.
                arrow.m_6686_(dir.f_82479_, dir.f_82480_, dir.f_82481_, projectileVelocity, projectileSpread);
                level.m_7967_(arrow);

                if (player instanceof ServerPlayer serverPlayer) {
                    // The yaw kick takes a random sign on each shot: ±0.4 for a base stack and
                    // ±0.2 upgraded. Pitch always uses the full value, and the packet goes only to
                    // the firing player.
                    float actualYawRecoil = (player.m_217043_().m_188499_() ? 1 : -1) * recoilYaw;
                    NetworkHandler.INSTANCE.send(
                        PacketDistributor.PLAYER.with(() -> serverPlayer),
                        new RecoilPacket(recoilPitch, actualYawRecoil)
                    );
                }

                level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), getFireSound(stack), SoundSource.PLAYERS, 0.7F, 1.0F);

                // One round is spent per shot; this branch requires ammo above zero, so the count
                // never goes negative.
                setAmmo(stack, getAmmo(stack) - 1);
                setLastFireTick(stack, currentTick); // Met à jour le dernier tick de tir
            }
        }
    }


    @Override
    public void m_6883_(ItemStack stack, Level level, Entity entity, int slot, boolean selected) {
        // Holders that are not players are ignored.
        if (!(entity instanceof Player player)) return;

        // Runs every tick for this stack in any inventory slot, so the tags get filled even for
        // weapons that are carried but not selected.
        initializeIfNeeded(stack);

        int reloadTimer = getReloadTimer(stack);

        // The client branch returns early; the reload timer is only ever changed on the server.
        if (level.f_46443_) {
            // Logique côté client (par exemple, pour les effets visuels de recharge)
            int expectedReloadTime = RELOAD_TIME;
            if (player.m_21023_(ZombieroolModMobEffects.PERKS_EFFECT_SPEED_COLA.get())) {
                expectedReloadTime /= 2;
            }
            // Matches only while the synced timer still equals its full starting value, so the
            // expected time must follow the same Speed Cola halving as startReload.
            if (reloadTimer == expectedReloadTime) {
                if (player.m_21023_(ZombieroolModMobEffects.PERKS_EFFECT_CHERRY.get())) {
                    CherryReloadAnimationHandler.startCherryAnimation(null);
                }
            }
            return;
        }

        // Logique côté serveur (gestion du timer, états de la main)
        if (reloadTimer > 0) {
            // Selecting another slot, or no longer holding this stack in the main hand, cancels
            // the reload without any refill or change to ammo.
            if (!selected || !player.m_21120_(InteractionHand.MAIN_HAND).equals(stack)) {
                setReloadTimer(stack, 0); // Interrompre le rechargement si l'arme n'est plus en main
                return;
            }
            // Counts down by one each tick: 30 ticks from the start of a reload, or 15 with Speed
            // Cola, before finishReload refills the magazine.
            reloadTimer--;
            setReloadTimer(stack, reloadTimer);

            if (reloadTimer <= 0) {
                finishReload(stack, player, level);
            }
        }

        // Jouer le son lorsque l'arme est sélectionnée
        CompoundTag tag = stack.m_41784_();
        // A missing key reads as false, which counts as not previously equipped.
        boolean wasEquippedPreviously = tag.m_128471_(TAG_EQUIPPED_PREVIOUSLY);

        // The flag is set even when the stack is selected but not in the main hand, so the sound
        // is skipped for the rest of that selection.
        if (selected && !wasEquippedPreviously) {
            // L'arme vient d'être sélectionnée dans la main principale
            if (player.m_21120_(InteractionHand.MAIN_HAND).equals(stack)) {
                level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                              WEAPON_IN_HAND_SOUND, SoundSource.PLAYERS, 1.0F, 1.0F);
            }
            tag.m_128379_(TAG_EQUIPPED_PREVIOUSLY, true);
        } else if (!selected && wasEquippedPreviously) {
            // L'arme n'est plus sélectionnée
            tag.m_128379_(TAG_EQUIPPED_PREVIOUSLY, false);
        }
    }

    @Override
    public Component m_7626_(ItemStack stack) {
        initializeIfNeeded(stack);
        boolean upgraded = isPackAPunched(stack);
        // §e and §7 are Minecraft colour codes for yellow and gray; an upgraded stack shows a
        // different weapon name.
        String name = upgraded ? getTranslatedMessage("§eG18 : Full Auto", "§eG18: Full Auto") : getTranslatedMessage("§7Glock", "§7Glock");
        return Component.m_237113_(name);
    }

    @Override
    public void m_7373_(ItemStack stack, Level level, List<Component> tips, TooltipFlag flag) {
        initializeIfNeeded(stack);
        boolean upgraded = isPackAPunched(stack);
        // Each string is chosen per call through isEnglishClient, so tooltips follow the client's
        // language.
        tips.add(Component.m_237113_(getTranslatedMessage("§ePistolet fiable. Bon pour les premières vagues.", "§eReliable pistol. Good for early waves.")));

        if (upgraded) {
            tips.add(Component.m_237113_(getTranslatedMessage("§dAméliorée via Pack-a-Punch", "§dUpgraded via Pack-a-Punch")));
            // On an upgraded stack this prints "12.0".
            tips.add(Component.m_237113_(getTranslatedMessage("§dDégâts PaP : " + String.format("%.1f", getWeaponDamage(stack)), "§dPaP Damage: " + String.format("%.1f", getWeaponDamage(stack)))));
            // Shows the bonus of 1.0 plus 1.5, giving "x2.5".
            tips.add(Component.m_237113_(getTranslatedMessage("§dMultiplicateur Headshot PaP : x" + String.format("%.1f", getHeadshotPapBonusDamage(stack) + 1.5f), "§dPaP Headshot Multiplier: x" + String.format("%.1f", getHeadshotPapBonusDamage(stack) + 1.5f))));
        }
    }
    //endregion

    @Override
    public boolean m_5812_(ItemStack stack) {
        // Upgraded stacks always return true; all others fall back to the base Item result.
        return isPackAPunched(stack) || super.m_5812_(stack);
    }

    //region CherryColaEffects (gardé public static pour accès externe si nécessaire, mais la logique est ci-dessus)
    public static class CherryColaEffects {
        /**
         * Half-side of the search cube and divisor in the distance falloff.
         */
        public static final double RADIUS = 3.0;
        /**
         * Ten percent of the target's maximum health.
         */
        public static final float PERCENTAGE_DAMAGE = 0.10f;
        /**
         * The flat bonus at zero distance, falling linearly to 0 at RADIUS.
         */
        public static final float MAX_DISTANCE_DAMAGE = 1.5f;
        /**
         * 80 ticks is 4 seconds.
         */
        public static final int STUN_DURATION_TICKS = 80;
    }
    //endregion
}
