/*
 * Implements a submachine gun item whose magazine, reserve, reload timer, last shot tick and
 * upgrade flag all live in the stack's tag, filled in by initializeIfNeeded before each use. While
 * the player holds use, the server side of m_5929_ fires an invisible arrow at most every other
 * tick, spending one round per shot and starting a reload when the magazine is empty. startReload
 * arms the timer, shortening it under Speed Cola and hitting nearby mobs under Cherry. m_6883_
 * then counts the timer down each tick, calls finishReload at zero, and cancels the reload if the
 * gun leaves the selected main hand. On the client, m_6883_ only starts the Cherry animation when
 * the synced timer still holds its starting value.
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

public class Mp40WeaponItem extends Item implements IReloadable, ICustomWeapon, IPackAPunchable, IHeadshotWeapon {

    /**
     * Magazine capacity; finishReload never fills the magazine past this, and startReload refuses
     * to reload a full magazine.
     */
    private static final int MAX_AMMO = 40;
    /**
     * Starting reserve written by initializeIfNeeded for a new stack and reported by
     * getMaxReserve.
     */
    private static final int MAX_RESERVE = 240; // 6 fois le chargeur (240)
    /**
     * Minimum gap in game ticks between two shots or dry clicks, compared against the stored last
     * fire tick; at 20 ticks per second this allows about ten shots a second.
     */
    private static final int COOLDOWN_TICKS = 2;
    /**
     * Reload length in ticks, so 1.5 seconds, or 15 ticks under Speed Cola; m_6883_ recomputes the
     * same value on the client to detect a reload start.
     */
    private static final int RELOAD_TIME = 30; // Temps de rechargement de base

    /**
     * getWeaponDamage returns this alone, or 23.5 once the stack carries the Pack-a-Punch flag.
     */
    private static final float WEAPON_DAMAGE = 11.5f;
    private static final float PAP_BONUS_DAMAGE = 12.0f;

    /**
     * Returned unchanged whether or not the stack is upgraded; the headshot getters leave it to
     * their callers to add the bonus.
     */
    private static final float BASE_HEADSHOT_DAMAGE = 2.5f;
    private static final float PAP_HEADSHOT_BONUS = 1.5f;

    /**
     * Speed passed to the arrow's shoot call; upgraded stacks use 3.5 × 1.3 = 4.55.
     */
    private static final float BASE_PROJECTILE_VELOCITY = 3.5f;
    private static final float PAP_PROJECTILE_VELOCITY_MULTIPLIER = 1.3f;

    /**
     * Inaccuracy passed to the arrow's shoot call; upgraded stacks halve it to 0.5.
     */
    private static final float BASE_PROJECTILE_SPREAD = 1.0f;
    private static final float PAP_PROJECTILE_SPREAD_MULTIPLIER = 0.5f;

    /**
     * Sent to the shooter's client in a RecoilPacket; upgraded stacks halve both values to 0.3
     * pitch and 0.04 yaw.
     */
    private static final float BASE_RECOIL_PITCH = 0.6f;
    private static final float BASE_RECOIL_YAW = 0.08f;
    private static final float PAP_RECOIL_MULTIPLIER = 0.5f;

    /**
     * Registry lookups run once, when the class initializes, not on every shot.
     */
    private static final SoundEvent FIRE_SOUND = ZombieroolModSounds.MP40_FIRE.get();
    private static final SoundEvent FIRE_SOUND_UPGRADED = ZombieroolModSounds.GUN_FIRE_UPGRADED.get();
    private static final SoundEvent RELOAD_SOUND = ZombieroolModSounds.MP40_RELOADING.get();
    private static final SoundEvent DRY_FIRE_SOUND = ZombieroolModSounds.RIFLE_DRY.get();
    private static final SoundEvent WEAPON_IN_HAND_SOUND = ZombieroolModSounds.WEAPON_IN_HAND.get();

    /**
     * Keys for the flags and the tick kept in the stack tag; ammo, reserve and reload timer use
     * literal key strings in their accessors.
     */
    private static final String TAG_PAP = "PackAPunch";
    private static final String TAG_EQUIPPED_PREVIOUSLY = "EquippedPreviously";
    private static final String TAG_LAST_FIRE_TICK = "LastFireTick";

    // --- CONFIGURATION DES EFFETS CHERRY ---
    public static class CherryColaEffects {
        // Rayon de l'effet de zone autour du joueur
        public static final double RADIUS = 3.0; // 3 blocs
        // Pourcentage de la vie maximale de la cible à infliger
        public static final float PERCENTAGE_DAMAGE = 0.10f; // 10%
        // Dégâts fixes maximaux infligés à la distance d'effet maximale
        public static final float MAX_DISTANCE_DAMAGE = 1.5f;
        // Durée d'étourdissement en ticks
        public static final int STUN_DURATION_TICKS = 80; // 4 secondes (80 ticks)
    }

    /**
     * Builds the item with one item per stack and common rarity, so each gun keeps its own ammo
     * tag.
     */
    @SuppressWarnings("deprecation")
    public Mp40WeaponItem() {
        super(new Item.Properties()
                .m_41487_(1)
                .m_41497_(Rarity.COMMON));
    }

    /**
     * Returns false on a dedicated server or before the client instance exists, so French is the
     * fallback text; matching the prefix "en" covers every English language code.
     */
    private static boolean isEnglishClient() {
        if (FMLEnvironment.dist != Dist.CLIENT) {
            return false;
        }
        if (Minecraft.m_91087_() == null) {
            return false;
        }
        return Minecraft.m_91087_().f_91066_.f_92075_.startsWith("en");
    }

    private static String getTranslatedMessage(String frenchMessage, String englishMessage) {
        return isEnglishClient() ? englishMessage : frenchMessage;
    }

    @Override
    public void applyPackAPunch(ItemStack stack) {
        // Sets the flag that every damage, velocity, spread, recoil, sound, name, tooltip and
        // glint getter checks.
        stack.m_41784_().m_128379_(TAG_PAP, true);
    }

    @Override
    public boolean isPackAPunched(ItemStack stack) {
        // A missing key reads as false, so an unflagged stack behaves as the base weapon.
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

    @Override
    public void tickReload(ItemStack stack, Player player, Level level) {
    
    }

    /**
     * Attaches an empty tag when the stack has none, so the accessors below never read a null tag;
     * keys that are still missing read as 0, which is why callers run initializeIfNeeded first.
     */
    private CompoundTag getOrCreateTag(ItemStack stack) {
        if (!stack.m_41782_()) {
            stack.m_41751_(new CompoundTag());
        }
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
    public void setReloadTimer(ItemStack stack, int timer) {
        getOrCreateTag(stack).m_128405_("ReloadTimer", timer);
    }

    /**
     * Stored as the level's game time (a long) of the last shot or dry click; m_5929_ compares it
     * with COOLDOWN_TICKS.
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

    @Override
    public void initializeIfNeeded(ItemStack stack) {
        // Writes only the keys that are absent, so existing ammo and upgrade state survive; a
        // brand new gun starts with 40 rounds, 240 in reserve and no reload running.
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
        // A reload starts only when none is running, the magazine is not full and the reserve
        // holds something; for example 40/40 or 12 rounds with 0 reserve does nothing.
        if (getReloadTimer(stack) == 0 && getAmmo(stack) < MAX_AMMO && getReserve(stack) > 0) {
            int reloadTime = RELOAD_TIME; 
            float pitch = 1.0f; // Pitch normal par défaut

            // --- GESTION DU SPEED COLA ---
            if (player.m_21023_(ZombieroolModMobEffects.PERKS_EFFECT_SPEED_COLA.get())) {
                // Integer halving turns 30 into 15; the client check in m_6883_ halves the same
                // way, so both sides expect the same starting timer.
                reloadTime /= 2; // Divise le temps de rechargement par 2
                pitch = 1.6f; // Augmente le pitch du son (ex: +60%)
            }

            // Only the server arms the timer, plays the sound and applies Cherry damage; the null
            // player argument makes the sound audible to everyone nearby, the reloader included.
            if (!player.m_9236_().f_46443_) {
                setReloadTimer(stack, reloadTime);
                player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                        RELOAD_SOUND, SoundSource.PLAYERS, 1.0F, pitch); // Applique le pitch modifié

                // --- DÉBUT DE LA LOGIQUE CHERRY COLA EFFECT ---
                if (player.m_21023_(ZombieroolModMobEffects.PERKS_EFFECT_CHERRY.get())) {
                    // Runs on every reload start while the Cherry perk is active, hitting each
                    // qualifying mob once.
                    double radius = CherryColaEffects.RADIUS;
                    float percentageDamage = CherryColaEffects.PERCENTAGE_DAMAGE;
                    float maxDistanceDamage = CherryColaEffects.MAX_DISTANCE_DAMAGE;
                    int stunDurationTicks = CherryColaEffects.STUN_DURATION_TICKS;
                 

                    // The box is a 6-block cube centred on the player's position; entities in its
                    // corners lie farther than 3 blocks away, so their distance factor clamps to 0
                    // and they take only the percentage damage.
                    AABB boundingBox = new AABB(player.m_20185_() - radius, player.m_20186_() - radius, player.m_20189_() - radius,
                            player.m_20185_() + radius, player.m_20186_() + radius, player.m_20189_() + radius);

                    // The query drops the player, dead entities, every player and any tamed pet,
                    // so other players and companions are never hit.
                    List<LivingEntity> entities = player.m_9236_().m_6443_(LivingEntity.class, boundingBox,
                            entity -> entity != player && entity.m_6084_() && !(entity instanceof Player)
                                    && (!(entity instanceof TamableAnimal tamable) || !tamable.m_21824_()));

                    // A second filter keeps monsters, untamed tamables and anything that is not an
                    // animal; ordinary animals that are not tamable pass the query but are skipped
                    // here.
                    for (LivingEntity target : entities) {
                        // Monstres, animaux apprivoisables non apprivoisés et entités qui ne sont pas des animaux
                        if (target instanceof Monster || (target instanceof TamableAnimal && !((TamableAnimal) target).m_21824_())
                                || !(target instanceof TamableAnimal || target instanceof Animal)) {
                            // Example: a target with 20 max health at 1.5 blocks takes 2.0 from
                            // the percentage plus 1.5 × (1 − 1.5/3) = 0.75, so 2.75 in total.
                            float damage = target.m_21233_() * percentageDamage; // 10% des PV maximum

                            // --- DÉGÂTS FIXES SELON LA DISTANCE ---
                            double distance = player.m_20270_(target);
                            // Calcul d'un facteur de distance, où 1.0 est à distance 0 et 0.0 est à distance 'radius'
                            float distanceFactor = (float) (1.0 - (distance / radius));
                            // S'assurer que le facteur n'est pas négatif
                            if (distanceFactor < 0) distanceFactor = 0;

                            // Les dégâts fixes diminuent quand la distance augmente
                            float flatDamageBonus = maxDistanceDamage * distanceFactor;
                            
                            damage += flatDamageBonus; // Ajout des dégâts fixes aux dégâts de %PV

                            // The damage source is built from the player, so the hit counts as
                            // that player's attack.
                            target.m_6469_(player.m_9236_().m_269111_().m_269075_(player), damage);

                            // Appliquer l'effet de ralentissement (Slowness)
                            target.m_7292_(new MobEffectInstance(MobEffects.f_19597_,    // Effet de ralentissement
                                    stunDurationTicks,                                // Durée correspondant à l'étourdissement
                                    4)); // Amplitude
                        }
                    }
                }
                // --- FIN DE LA LOGIQUE CHERRY COLA EFFECT ---

                if (player instanceof ServerPlayer serverPlayer) {
                    // Resends the held stack so the client sees the new timer tag. The
                    // client-side Cherry animation check depends on that value.
                    EquipmentSlot slot = serverPlayer.m_21120_(InteractionHand.OFF_HAND) == stack ? EquipmentSlot.OFFHAND : EquipmentSlot.MAINHAND;
                    // The packet goes only to the reloading player's connection, with a copy of
                    // the stack; the slot is chosen by comparing the stack object with what the
                    // off hand holds.
                    serverPlayer.f_8906_.m_9829_(new ClientboundSetEquipmentPacket(
                            serverPlayer.m_19879_(),
                            List.of(Pair.of(slot, stack.m_41777_()))));
                }
            }
        }
    }

    /**
     * Leftover rounds go back into the reserve before the magazine refills, so a partial magazine
     * is not lost: 12 left with 100 in reserve becomes 40 and 72, and 5 left with 10 in reserve
     * becomes 15 and 0. Only a server player gets here, and the sync always targets the main hand,
     * the only hand in which m_6883_ lets a reload finish.
     */
    private void finishReload(ItemStack stack, Player player, Level level) {
        if (!level.f_46443_ && player instanceof ServerPlayer serverPlayer) {
            // Récupérer les munitions actuellement dans le chargeur pour les rajouter à la réserve
            int leftover = getAmmo(stack);
            int reserve = getReserve(stack) + leftover;
            // Limiter le chargeur à MAX_AMMO
            int newAmmo = Math.min(MAX_AMMO, reserve);
            reserve -= newAmmo;
            setAmmo(stack, newAmmo);
            setReserve(stack, reserve);
            serverPlayer.f_8906_.m_9829_(new ClientboundSetEquipmentPacket(
                    serverPlayer.m_19879_(),
                    List.of(Pair.of(EquipmentSlot.MAINHAND, stack.m_41777_()))));
        }
    }

    private SoundEvent getFireSound(ItemStack stack) {
        return isPackAPunched(stack) ? FIRE_SOUND_UPGRADED : FIRE_SOUND;
    }

    @SuppressWarnings("deprecation")
    @Override
    public UseAnim m_6164_(ItemStack stack) {
        // Drops the bow pose while reloading and shows it otherwise while the trigger is held.
        return getReloadTimer(stack) > 0 ? UseAnim.NONE : UseAnim.BOW;
    }

    @Override
    public int m_8105_(ItemStack stack) {
        // A very long use duration, so holding use keeps m_5929_ running tick after tick until the
        // player lets go.
        return 72000;
    }

    @SuppressWarnings("deprecation")
    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        // Starting to use the item is what makes m_5929_ run each tick while the button is held.
        player.m_6672_(hand);
        return InteractionResultHolder.m_19096_(player.m_21120_(hand));
    }

    @Override
    public void m_5929_(Level level, LivingEntity entity, ItemStack stack, int count) {
        // Firing is decided only on the server, and only for players.
        if (!(entity instanceof Player player) || level.f_46443_)
            return;
        initializeIfNeeded(stack);
        // No shots while a reload timer is running.
        if (getReloadTimer(stack) > 0)
            return;

        long lastFireTick = getLastFireTick(stack);
        long currentTick = level.m_46467_();

        // Example: a shot at tick 100 blocks tick 101, and the next shot can come at tick 102.
        if (currentTick - lastFireTick < COOLDOWN_TICKS) {
            return;
        }

        // An empty magazine with reserve left reloads instead of firing; the last fire tick is not
        // touched here, and startReload's own checks stop it from re-arming while the timer runs.
        if (getAmmo(stack) == 0 && getReserve(stack) > 0) {
            startReload(stack, player);
            return;
        }
        // Fully out of ammo: the dry click also records the tick, so it repeats at the 2-tick
        // cadence rather than every tick.
        if (getAmmo(stack) == 0 && getReserve(stack) == 0) {
            level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                    DRY_FIRE_SOUND, SoundSource.PLAYERS, 0.7F, 1.0F);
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

            // Each shot is an arrow owned by the player, with the shooter's UUID also kept in the
            // arrow's persistent data.
            Arrow arrow = new Arrow(level, player);
            arrow.m_5602_(player);
            arrow.getPersistentData().m_128362_("shooterUUID", player.m_20148_());
            arrow.m_6034_(start.f_82479_, start.f_82480_, start.f_82481_);

            arrow.m_20225_(true);
            arrow.m_20242_(true);
            // The arrow cannot be picked up, is marked invisible and small in its persistent data,
            // and has its base damage set to 0.0.
            arrow.f_36705_ = AbstractArrow.Pickup.DISALLOWED;
            arrow.getPersistentData().m_128379_("zombierool:invisible", true);
            arrow.getPersistentData().m_128379_("zombierool:small", true);
            arrow.m_6842_(true);
            arrow.m_36781_(0.0);

            // Aims along the player's view vector, with the upgrade-dependent speed and spread.
            arrow.m_6686_(dir.f_82479_, dir.f_82480_, dir.f_82481_, projectileVelocity, projectileSpread);
            level.m_7967_(arrow);

            if (player instanceof ServerPlayer serverPlayer) {
                // Pitch recoil always has the same sign, while the yaw sign is picked at random
                // for each shot; only the shooter's client receives the packet.
                float actualYawRecoil = (player.m_217043_().m_188499_() ? 1 : -1) * recoilYaw;
                NetworkHandler.INSTANCE.send(PacketDistributor.PLAYER.with(() -> serverPlayer),
                        new RecoilPacket(recoilPitch, actualYawRecoil));
            }

            level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                    getFireSound(stack), SoundSource.PLAYERS, 0.7F, 1.0F);
            // The round is spent only after the arrow spawns, and the tick is stored for the
            // cooldown check.
            setAmmo(stack, getAmmo(stack) - 1);
            setLastFireTick(stack, currentTick);
        }
    }

    @Override
    public void m_6883_(ItemStack stack, Level level, Entity entity, int slot, boolean sel) {
        // Runs for this stack in any inventory slot; sel tells whether it is the selected hotbar
        // item.
        if (!(entity instanceof Player player)) {
            return;
        }
        initializeIfNeeded(stack);
        int timer = getReloadTimer(stack);

        // Côté client : lance l'animation Cherry au début du rechargement
        if (level.f_46443_) {
            // Mirrors startReload's timer value; the animation starts only while the synced timer
            // still equals this full value, so if the Speed Cola state differs from the server's,
            // the values never match and no animation plays.
            int expectedReloadTime = RELOAD_TIME;
            if (player.m_21023_(ZombieroolModMobEffects.PERKS_EFFECT_SPEED_COLA.get())) {
                expectedReloadTime /= 2;
            }
            if (timer == expectedReloadTime && player.m_21023_(ZombieroolModMobEffects.PERKS_EFFECT_CHERRY.get())) {
                CherryReloadAnimationHandler.startCherryAnimation(null); // Pas de type d'arme spécifique pour reload
            }
            return;
        }

        // Server countdown: deselecting the gun or moving it out of the main hand resets the timer
        // to 0 without refilling, so the reload is simply lost.
        if (timer > 0) {
            if (!sel || !player.m_21120_(InteractionHand.MAIN_HAND).equals(stack)) {
                setReloadTimer(stack, 0);
                return;
            }
            // A 30-tick reload reaches 0 on its thirtieth tick here, and finishReload runs in that
            // same tick.
            timer--;
            setReloadTimer(stack, timer);
            if (timer <= 0) {
                finishReload(stack, player, level);
            }
        }
        // Edge detection on selection: the flag turns true when the gun is selected and false when
        // it is not, so the equip sound plays once per selection and only when the gun is in the
        // main hand.
        CompoundTag tag = stack.m_41784_();
        boolean wasEquippedPreviously = tag.m_128471_(TAG_EQUIPPED_PREVIOUSLY);
        if (sel && !wasEquippedPreviously) {
            if (player.m_21120_(InteractionHand.MAIN_HAND).equals(stack)) {
                level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                        WEAPON_IN_HAND_SOUND, SoundSource.PLAYERS, 1.0F, 1.0F);
            }
            tag.m_128379_(TAG_EQUIPPED_PREVIOUSLY, true);
        } else if (!sel && wasEquippedPreviously) {
            tag.m_128379_("EquippedPreviously", false);
        }
    }

    @Override
    public Component m_7626_(ItemStack stack) {
        // Upgraded stacks show a dark red alternate name; the section-sign codes are text
        // formatting.
        initializeIfNeeded(stack);
        boolean upgraded = isPackAPunched(stack);
        String name = upgraded ? getTranslatedMessage("§4Papa-Pistolet", "§4Papa-Pistol") : getTranslatedMessage("§fMP40", "§fMP40");
        return Component.m_237113_(name);
    }

    @Override
    public void m_7373_(ItemStack stack, Level level, List<Component> tips, TooltipFlag flag) {
        initializeIfNeeded(stack);
        boolean upgraded = isPackAPunched(stack);
        tips.add(Component.m_237113_(getTranslatedMessage("§l§ePistolet-Mitrailleur", "§l§eSubmachine Gun")));
        tips.add(Component.m_237113_(getTranslatedMessage("§aPolyvalent et fiable pour les premières vagues.", "§aVersatile and reliable for early waves.")));
        if (upgraded) {
            tips.add(Component.m_237113_(getTranslatedMessage("§dAméliorée via Pack-a-Punch", "§dUpgraded via Pack-a-Punch")));
            tips.add(Component.m_237113_(getTranslatedMessage("§dNom PaP : Papa-Pistolet", "§dPaP Name: Papa-Pistol")));
            tips.add(Component.m_237113_(getTranslatedMessage("§dBonus dégâts PaP : " + String.format("%.1f", PAP_BONUS_DAMAGE), "§dPaP Damage Bonus: " + String.format("%.1f", PAP_BONUS_DAMAGE))));
            tips.add(Component.m_237113_(getTranslatedMessage("§dDispersion réduite.", "§dReduced spread.")));
            tips.add(Component.m_237113_(getTranslatedMessage("§dRecul réduit.", "§dReduced recoil.")));
        }
    }

    @Override
    public boolean m_5812_(ItemStack stack) {
        // Upgraded stacks always show the enchantment glint; otherwise the default item behaviour
        // decides.
        return isPackAPunched(stack) || super.m_5812_(stack);
    }
}
