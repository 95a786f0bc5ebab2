/*
 * Implements a six-round revolver whose state lives entirely in the stack's compound tag: loaded
 * rounds, reserve, reload timer, last fire tick, an upgrade flag and an equipped flag. Using the
 * item starts a long use action, and the shot happens server-side when use is released in m_5929_:
 * it spawns a hidden, non-pickup arrow, sends a recoil packet and spends a round. An empty
 * magazine with reserve left calls startReload, which sets the timer and, with the cherry perk,
 * damages and slows nearby mobs. The per-tick m_6883_ counts the timer down while the stack stays
 * selected in the main hand, then finishReload refills from reserve. The upgrade flag read by
 * isPackAPunched scales damage, projectile velocity, spread and recoil.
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

/**
 * Revolver .357 Magnum avec tracking de headshot,
 * effets des perks et recul.
 */
public class TroicinqseptmagnumItem extends Item implements IReloadable, ICustomWeapon, IPackAPunchable, IHeadshotWeapon, IHandgunWeapon {

    /* =================
       Constantes
       ================= */
    private static final int MAX_AMMO = 6;
    /**
     * Cap reported by getMaxReserve and the reserve a fresh stack starts with in
     * initializeIfNeeded.
     */
    private static final int MAX_RESERVE = 60;
    /**
     * Minimum gap in world game-time ticks between two shots, checked against the stored last fire
     * tick.
     */
    private static final int COOLDOWN_TICKS = 15;
    /**
     * Reload length in ticks, counted down by m_6883_; the Speed Cola perk halves it to 60.
     */
    private static final int RELOAD_TIME = 120;

    /**
     * Flat damage; upgraded stacks add PAP_BONUS_DAMAGE, giving 13 + 15 = 28.
     */
    private static final float WEAPON_DAMAGE = 13;
    private static final float PAP_BONUS_DAMAGE = 15;

    // HEADSHOT
    private static final float BASE_HEADSHOT_DAMAGE = 2.0F;
    /**
     * Returned unchanged by getHeadshotPapBonusDamage; neither headshot getter reads the upgrade
     * flag.
     */
    private static final float PAP_HEADSHOT_BONUS = 1.5F;

   
    /**
     * Arrow speed passed to the shoot call; upgraded stacks get 4.0 * 1.1 = 4.4.
     */
    private static final float BASE_PROJECTILE_VELOCITY = 4.0F;
    private static final float PAP_PROJECTILE_VELOCITY_MULTIPLIER = 1.1F;
    /**
     * Arrow inaccuracy; upgraded stacks get 0.05 * 0.80 = 0.04, so they are tighter.
     */
    private static final float BASE_PROJECTILE_SPREAD = 0.05F;
    private static final float PAP_PROJECTILE_SPREAD_MULTIPLIER = 0.80F;

    // Constantes de recul
    private static final float BASE_RECOIL_PITCH = 1.5F;
    /**
     * Horizontal kick, sent with a random sign on each shot.
     */
    private static final float BASE_RECOIL_YAW = 0.8F;
    /**
     * Applies to both recoil axes on upgraded stacks: pitch 1.5 becomes 0.75 and yaw 0.8 becomes
     * 0.4.
     */
    private static final float PAP_RECOIL_MULTIPLIER = 0.5F;

    private static final SoundEvent FIRE_SOUND = ZombieroolModSounds.TROICINQSEPT_FIRE.get();
    private static final SoundEvent FIRE_SOUND_UPGRADED = ZombieroolModSounds.GUN_FIRE_UPGRADED.get();
    private static final SoundEvent RELOAD_SOUND = ZombieroolModSounds.TROICINQSEPT_RELOADING.get();
    private static final SoundEvent DRY_FIRE_SOUND = ZombieroolModSounds.RIFLE_DRY.get();
    private static final SoundEvent WEAPON_IN_HAND_SOUND = ZombieroolModSounds.WEAPON_IN_HAND.get();

    // NBT Tags
    private static final String TAG_PAP = "PackAPunch";
    /**
     * Remembers whether the stack was selected on the previous tick, so the equip sound plays once
     * per switch to this slot rather than every tick.
     */
    private static final String TAG_EQUIPPED_PREVIOUSLY = "EquippedPreviously";
    /**
     * Stored as a long and compared with world game time; its default of 0 lets the first shot
     * through as soon as game time reaches 15.
     */
    private static final String TAG_LAST_FIRE_TICK = "LastFireTick";

    // Helper pour les effets des perks, permettant de modifier les valeurs facilement
    public static class CherryColaEffects {
        /**
         * Half the side of the cube searched around the player, and also the distance at which the
         * distance bonus reaches zero.
         */
        public static final double RADIUS = 3.0; // Rayon de la zone d'effet
        /**
         * Fraction of the target's max health dealt as base damage, so a 20-health mob takes 2.0.
         */
        public static final float PERCENTAGE_DAMAGE = 0.10F; // 10% de la vie max
        /**
         * Bonus at zero distance, falling linearly to 0 at RADIUS.
         */
        public static final float MAX_DISTANCE_DAMAGE = 1.5F; // Dégâts supplémentaires basés sur la distance
        /**
         * Slowness lasts 80 ticks, which is four seconds at 20 ticks per second.
         */
        public static final int STUN_DURATION_TICKS = 80; // Durée d'étourdissement
    }

    public TroicinqseptmagnumItem() {
        super(new Item.Properties()
                .m_41487_(1)
                .m_41497_(Rarity.UNCOMMON));
    }

    /* =================
       Utilitaires langue
       ================= */
    private static boolean isEnglishClient() {
        // Anywhere but the client distribution this returns false, so server-side text falls back
        // to the French strings.
        if (FMLEnvironment.dist != Dist.CLIENT) return false;
        if (Minecraft.m_91087_() == null) return false;
        // Only the prefix is tested, so every language code starting with "en" counts as English.
        return Minecraft.m_91087_().f_91066_.f_92075_.startsWith("en");
    }

    private static String getTranslatedMessage(String french, String english) {
        return isEnglishClient() ? english : french;
    }

    /* =================
       Pack-a-Punch
       ================= */
    @Override
    public void applyPackAPunch(ItemStack s) {
        // Every stat getter below reads this flag back through isPackAPunched, so setting it
        // changes damage, velocity, spread, recoil, name and tooltip at once.
        s.m_41784_().m_128379_(TAG_PAP, true);
    }

    @Override
    public boolean isPackAPunched(ItemStack s) {
        return s.m_41784_().m_128471_(TAG_PAP);
    }

    /* =================
       Dégâts et Statistiques
       ================= */
    @Override
    public float getWeaponDamage(ItemStack s) {
        // Adds the bonus rather than multiplying; there is no cap.
        return isPackAPunched(s) ? WEAPON_DAMAGE + PAP_BONUS_DAMAGE : WEAPON_DAMAGE;
    }

    /* =================
       Headshot
       ================= */
    @Override
    public float getHeadshotBaseDamage(ItemStack s) {
        return BASE_HEADSHOT_DAMAGE; 
    }

    @Override
    public float getHeadshotPapBonusDamage(ItemStack s) {
        return PAP_HEADSHOT_BONUS;
    }

  
    /* =================
       Propriétés de Projectile
       ================= */
    public float getProjectileVelocity(ItemStack s) {
        // Upgraded stacks fly 10% faster; see the constants for the numbers.
        return isPackAPunched(s)
                ? BASE_PROJECTILE_VELOCITY * PAP_PROJECTILE_VELOCITY_MULTIPLIER
                : BASE_PROJECTILE_VELOCITY;
    }

    public float getProjectileSpread(ItemStack s) {
        return isPackAPunched(s)
                ? BASE_PROJECTILE_SPREAD * PAP_PROJECTILE_SPREAD_MULTIPLIER
                : BASE_PROJECTILE_SPREAD;
    }

    // Accesseurs pour le recul
    public float getRecoilPitch(ItemStack s) {
        // Recoil is halved on upgraded stacks on both axes.
        return isPackAPunched(s)
                ? BASE_RECOIL_PITCH * PAP_RECOIL_MULTIPLIER
                : BASE_RECOIL_PITCH;
    }

    public float getRecoilYaw(ItemStack s) {
        return isPackAPunched(s)
                ? BASE_RECOIL_YAW * PAP_RECOIL_MULTIPLIER
                : BASE_RECOIL_YAW;
    }

    /* =================
       Interface Rechargeable
       ================= */
    @Override
    public void tickReload(ItemStack s, Player p, Level w) {}

    /**
     * Gives the stack an empty compound if it has none, so every getter and setter below always
     * has a tag to work with.
     */
    private CompoundTag getOrCreateTag(ItemStack s) {
        if (!s.m_41782_())
            s.m_41751_(new CompoundTag());

        return s.m_41783_();
    }

    @Override
    public int getAmmo(ItemStack s) {
        // Reads the loaded round count; a stack that never passed through initializeIfNeeded
        // reports whatever the tag holds.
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

    public long getLastFireTick(ItemStack s) {
        return getOrCreateTag(s).m_128454_(TAG_LAST_FIRE_TICK);
    }

    public void setLastFireTick(ItemStack s, long tick) {
        getOrCreateTag(s).m_128356_(TAG_LAST_FIRE_TICK, tick);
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
    public void initializeIfNeeded(ItemStack s) {
        // Fills in missing state without overwriting keys that are already present.
        CompoundTag t = s.m_41783_();

        // A stack with no Ammo key starts full: 6 loaded, 60 in reserve, timer at 0. Keys written
        // before this point are kept.
        if (t == null || !t.m_128441_("Ammo")) {
            getOrCreateTag(s);
            setAmmo(s, MAX_AMMO);
            setReserve(s, MAX_RESERVE);
            setReloadTimer(s, 0);
            t = s.m_41783_();
        }

        // Each remaining key is checked on its own, so a stack that already has Ammo but lacks
        // these still gets the defaults.
        if (!t.m_128441_(TAG_PAP))
            t.m_128379_(TAG_PAP, false);

        if (!t.m_128441_(TAG_EQUIPPED_PREVIOUSLY))
            t.m_128379_(TAG_EQUIPPED_PREVIOUSLY, false);
            
        if (!t.m_128441_(TAG_LAST_FIRE_TICK))
            t.m_128356_(TAG_LAST_FIRE_TICK, 0L);
    }

    /* =================
       Rechargement et Effets de Perk (Cherry Cola)
       ================= */
    @Override
    public void startReload(ItemStack s, Player p) {
        // Refuses to start while a reload is running, while the magazine is full, or while the
        // reserve is empty; for example, 6 loaded or 0 in reserve returns at once.
        initializeIfNeeded(s);

        if (getReloadTimer(s) != 0 || getAmmo(s) >= MAX_AMMO || getReserve(s) <= 0)
            return;

        int t = RELOAD_TIME;
        float pitch = 1.0F;

        // APPLIQUER SPEED COLA AU TIMER
        if (p.m_21023_(ZombieroolModMobEffects.PERKS_EFFECT_SPEED_COLA.get())) {
            // With Speed Cola, 120 / 2 = 60 ticks, and the reload sound plays at a higher pitch to
            // match.
            t = t / 2;
            pitch = 1.6F;
        }

        // Only the server side sets the timer; the client sees the new value through the equipment
        // packet sent below.
        if (!p.m_9236_().f_46443_) {
            setReloadTimer(s, t);
            p.m_9236_().m_6263_(null, p.m_20185_(), p.m_20186_(), p.m_20189_(), RELOAD_SOUND, SoundSource.PLAYERS, 1.0F, pitch);

            // DÉCLENCHER CHERRY COLA (effet de zone AOE)
            if (p.m_21023_(ZombieroolModMobEffects.PERKS_EFFECT_CHERRY.get())) {
                // Déclencher uniquement sur le serveur
                double radius = CherryColaEffects.RADIUS;

                // 1. Définir la zone d'effet
                AABB boundingBox = new AABB(
                    p.m_20185_() - radius, p.m_20186_() - radius, p.m_20189_() - radius,
                    p.m_20185_() + radius, p.m_20186_() + radius, p.m_20189_() + radius
                );

                // 2. Récupérer les entités vivantes, hors joueurs et animaux apprivoisés
                List<LivingEntity> entities = p.m_9236_().m_6443_(LivingEntity.class, boundingBox, entity ->
                    entity != p
                    && entity.m_6084_()
                    && !(entity instanceof Player) 
                    && (!(entity instanceof TamableAnimal) || !((TamableAnimal)entity).m_21824_())
                );
                

                for (LivingEntity target : entities) {
                	
                    if (target instanceof Monster || 
                        (target instanceof TamableAnimal && !((TamableAnimal)target).m_21824_()) || 
                        !(target instanceof TamableAnimal)) 
                    {
                        
                        // 1. Calculer les dégâts (10% + distance)
                        float damage = target.m_21233_() * CherryColaEffects.PERCENTAGE_DAMAGE;
                        // Worked example: a 20-health mob 1.5 blocks away takes 2.0 plus 1.5 * (1
                        // - 1.5 / 3) = 0.75, so 2.75 in all.
                        double distance = p.m_20270_(target);
                        
                        // Dégâts supplémentaires basés sur la distance 
                        float distanceFactor = (float) (1.0 - (distance / radius));
                        // The search box is a cube, so its corners lie farther than RADIUS; the
                        // clamp keeps the bonus from going negative there.
                        if (distanceFactor < 0) distanceFactor = 0;
                        float flatDamageBonus = CherryColaEffects.MAX_DISTANCE_DAMAGE * distanceFactor;
                        
                        // Appliquer les dégâts totaux
                        damage += flatDamageBonus;
                        // The damage source is built with the player as its attacker.
                        target.m_6469_(p.m_9236_().m_269111_().m_269075_(p), damage);
                        
                        // 2. Appliquer l'effet de ralentissement/immobilisation (niveau 4/V)
                        target.m_7292_(new MobEffectInstance(MobEffects.f_19597_, CherryColaEffects.STUN_DURATION_TICKS, 4));
                    }
                }
            }

            // Pushes a copy of the stack to this player's own connection so the client sees the
            // new timer. The slot is chosen by comparing references with the off-hand stack.
            if (p instanceof ServerPlayer sp) {
                EquipmentSlot slot = sp.m_21120_(InteractionHand.OFF_HAND) == s ? EquipmentSlot.OFFHAND : EquipmentSlot.MAINHAND;
                sp.f_8906_.m_9829_(new ClientboundSetEquipmentPacket(
                        sp.m_19879_(),
                        List.of(Pair.of(slot, s.m_41777_()))
                ));
            }
        }
    }

    /**
     * Runs on the server only, for ServerPlayer instances. Rounds left in the magazine go back
     * into the pool first, and then up to six are loaded.
     */
    private void finishReload(ItemStack s, Player p, Level w) {
        if (w.f_46443_ || !(p instanceof ServerPlayer sp))
            return;

        int unused = getAmmo(s);
        int rr = getReserve(s) + unused;

        // Example: 2 loaded and 10 in reserve make a pool of 12, so 6 are loaded and 6 stay in
        // reserve; 0 loaded with 4 in reserve gives 4 loaded and 0 in reserve.
        int load = Math.min(MAX_AMMO, rr);
        rr -= load;

        setAmmo(s, load);
        setReserve(s, rr);

        sp.f_8906_.m_9829_(new ClientboundSetEquipmentPacket(
                sp.m_19879_(),
                List.of(Pair.of(EquipmentSlot.MAINHAND, s.m_41777_()))
        ));
    }

    private SoundEvent getFireSound(ItemStack s) {
        return isPackAPunched(s) ? FIRE_SOUND_UPGRADED : FIRE_SOUND;
    }

    /* =================
       Items et Tooltip
       ================= */
    @Override
    public UseAnim m_6164_(ItemStack s) {
        // Drops the draw animation while the reload timer runs.
        return getReloadTimer(s) > 0 ? UseAnim.NONE : UseAnim.BOW;
    }

    @Override
    public int m_8105_(ItemStack s) {
        // A very long use duration means use normally ends only when the player releases, which is
        // when m_5929_ fires.
        return 72000;
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level w, Player p, InteractionHand h) {
        // Only starts the use action; nothing is fired here.
        p.m_6672_(h);
        return InteractionResultHolder.m_19096_(p.m_21120_(h));
    }

    /**
     * Tir du projectile.
     */
    @Override
    public void m_5929_(Level w, LivingEntity ent, ItemStack s, int c) {
        // Fires on the server for players only. The checks run in order: reload in progress,
        // fire-rate cooldown, automatic reload, dry fire, then the shot.
        if (!(ent instanceof Player p) || w.f_46443_) return;
        initializeIfNeeded(s);

        if (getReloadTimer(s) > 0) return;

        long lastFireTick = getLastFireTick(s);
        long currentTick = w.m_46467_();

        // Vérification de la cadence de tir
        if ((currentTick - lastFireTick) < COOLDOWN_TICKS) {
            return;
        }

        // An empty magazine with reserve left starts a reload instead of firing, so this release
        // shoots nothing.
        if (getAmmo(s) == 0 && getReserve(s) > 0) {
            startReload(s, p);
            return;
        }

        // Fully out of ammo: only the dry-fire click plays, and the cooldown restarts.
        if (getAmmo(s) == 0 && getReserve(s) == 0) {
            w.m_6263_(null, p.m_20185_(), p.m_20186_(), p.m_20189_(), DRY_FIRE_SOUND, SoundSource.PLAYERS, 0.7F, 1.0F);
            setLastFireTick(s, currentTick);
            return;
        }

        if (getAmmo(s) > 0) {
            Vec3 start = p.m_20299_(1.0F);
            Vec3 dir = p.m_20252_(1.0F);

            float velocity = getProjectileVelocity(s);
            float spread = getProjectileSpread(s);

            // Récupération du recul
            float recoilPitch = getRecoilPitch(s);
            float recoilYaw = getRecoilYaw(s);

            // The projectile is a plain arrow owned by the player that cannot be picked up. Its
            // persistent data records the shooter's UUID and the invisible and small flags.
            Arrow a = new Arrow(w, p);
            a.m_5602_(p);

            a.getPersistentData().m_128362_("shooterUUID", p.m_20148_());

            a.m_6034_(start.f_82479_, start.f_82480_, start.f_82481_);
            a.m_20225_(true);
            a.m_20242_(true);
            a.f_36705_ = AbstractArrow.Pickup.DISALLOWED;

            a.getPersistentData().m_128379_("zombierool:invisible", true);
            a.getPersistentData().m_128379_("zombierool:small", true);

            a.m_6842_(true);
            a.m_36781_(0.0);

            // Aims along the player's view vector, using the upgrade-dependent velocity and
            // spread.
            a.m_6686_(dir.f_82479_, dir.f_82480_, dir.f_82481_, velocity, spread);

            w.m_7967_(a);

            // Appliquer le recul (Côté client via paquet)
            if (p instanceof ServerPlayer serverPlayer) {
                // Le recul de tangage (pitch) est vers le haut
                
                // Le recul de lacet (yaw) est horizontal et aléatoire (on utilise le signe aléatoire)
                float actualYawRecoil = (p.m_217043_().m_188499_() ? 1 : -1) * recoilYaw;

                NetworkHandler.INSTANCE.send(
                    PacketDistributor.PLAYER.with(() -> serverPlayer),
                    new RecoilPacket(recoilPitch, actualYawRecoil)
                );
            }

            w.m_6263_(null, p.m_20185_(), p.m_20186_(), p.m_20189_(), getFireSound(s), SoundSource.PLAYERS, 0.7F, 1.0F);

            // A round is spent and the cooldown restarts only after the arrow is spawned and the
            // sound played.
            setAmmo(s, getAmmo(s) - 1);
            setLastFireTick(s, currentTick);
        }
    }

    /**
     * Runs every tick for the stack in a player's inventory. The client branch only starts the
     * cherry animation; the server branch counts down the reload and tracks equip state.
     */
    @Override
    public void m_6883_(ItemStack s, Level w, Entity ent, int slot, boolean sel) {
        if (!(ent instanceof Player p))
            return;

        initializeIfNeeded(s);

        int t = getReloadTimer(s);

        if (w.f_46443_) {
            // CÔTÉ CLIENT: Déclenche l'animation CHERRY
            int expectedReloadTime = RELOAD_TIME;
            if (p.m_21023_(ZombieroolModMobEffects.PERKS_EFFECT_SPEED_COLA.get())) {
                expectedReloadTime = expectedReloadTime / 2;
            }
            
            // On se base sur le timer pour savoir si la recharge vient juste de commencer
            if (t == expectedReloadTime && p.m_21023_(ZombieroolModMobEffects.PERKS_EFFECT_CHERRY.get())) {
                CherryReloadAnimationHandler.startCherryAnimation(null); 
            }
            return; 
        }

        if (t > 0) {
            // Switching slots or holding another stack in the main hand cancels the reload: the
            // timer resets and no rounds move.
            if (!sel || !p.m_21120_(InteractionHand.MAIN_HAND).equals(s)) {
                setReloadTimer(s, 0);
                return;
            } else {
                t--;
                setReloadTimer(s, t);

                // The tick on which the timer reaches zero completes the reload through
                // finishReload.
                if (t <= 0) {
                    finishReload(s, p, w);
                }
            }
        }

        CompoundTag tag = s.m_41784_();
        boolean wasEq = tag.m_128471_(TAG_EQUIPPED_PREVIOUSLY);

        // Edge detection on the selected flag: the sound plays on the first selected tick, and the
        // flag clears when the slot is deselected.
        if (sel && !wasEq) {
            if (p.m_21120_(InteractionHand.MAIN_HAND).equals(s)) {
                w.m_6263_(null, p.m_20185_(), p.m_20186_(), p.m_20189_(), WEAPON_IN_HAND_SOUND, SoundSource.PLAYERS, 1.0F, 1.0F);
            }
            tag.m_128379_(TAG_EQUIPPED_PREVIOUSLY, true);
        } else if (!sel && wasEq) {
            tag.m_128379_(TAG_EQUIPPED_PREVIOUSLY, false);
        }
    }

    @Override
    public Component m_7626_(ItemStack s) {
        initializeIfNeeded(s);

        // Upgraded stacks show a different name; the unupgraded name is the same in both
        // languages.
        boolean p = isPackAPunched(s);
        String n = p
                ? getTranslatedMessage("§6Le Dernier Rempart", "§6The Last Stand")
                : getTranslatedMessage("§7.357 Magnum", "§7.357 Magnum");

        return Component.m_237113_(n);
    }

    @Override
    public void m_7373_(ItemStack s, Level w, List<Component> t, TooltipFlag f) {
        initializeIfNeeded(s);

        boolean p = isPackAPunched(s);

        t.add(Component.m_237113_(getTranslatedMessage("§eRevolver puissant et précis", "§ePowerful and precise revolver")));

        if (p) {
            t.add(Component.m_237113_(getTranslatedMessage("§dAméliorée via Pack-a-Punch", "§dUpgraded via Pack-a-Punch")));
            t.add(Component.m_237113_(getTranslatedMessage(
                    "§dDégâts PaP : " + String.format("%.1f", getWeaponDamage(s)),
                    "§dPaP Damage: " + String.format("%.1f", getWeaponDamage(s))
            )));
            // Only upgraded stacks get the extra lines, with the damage formatted to one decimal,
            // such as 28.0.
            t.add(Component.m_237113_(getTranslatedMessage(
                    "§dMultiplicateur Headshot PaP : x" + String.format("%.1f", 3.0F),
                    "§dPaP Headshot Multiplier: x" + String.format("%.1f", 3.0F)
            )));
        }
    }

    @Override
    public boolean m_5812_(ItemStack s) {
        // Upgraded stacks always return true; otherwise the result comes from the superclass.
        return isPackAPunched(s) || super.m_5812_(s);
    }
}
