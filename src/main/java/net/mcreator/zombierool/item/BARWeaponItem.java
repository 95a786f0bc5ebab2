/*
 * Defines a rifle item that fires invisible, non-pickup arrows as bullets and keeps all per-weapon
 * state in the stack's CompoundTag: magazine ammo, reserve, reload countdown, the Pack-a-Punch
 * flag, an equip flag and the last-fire tick. Each server call of m_5929_ fires at most one shot,
 * after checking the reload timer, a 3-tick cooldown and the ammo counts. Reloading starts in
 * startReload, which also triggers the Cherry Cola area stun. The countdown drops by one per call
 * of m_6883_ while the stack stays selected in the main hand. finishReload then moves rounds from
 * the reserve and sends the stack to the client. The Pack-a-Punch flag changes damage, velocity,
 * spread, recoil, fire sound, name, tooltip and foil.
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
 * Ammo and state live on the ItemStack rather than on this shared item instance, so several BAR
 * stacks keep separate magazines.
 */
public class BARWeaponItem extends Item implements IReloadable, ICustomWeapon, IPackAPunchable, IHeadshotWeapon {

    // --- Paramètres constants ---
    private static final int MAX_AMMO = 20;
    /**
     * Starting reserve written by initializeIfNeeded; finishReload draws magazine refills from it,
     * so it only shrinks here.
     */
    private static final int MAX_RESERVE = 160;
    private static final int COOLDOWN_TICKS = 3; // 0.15 secondes
    /**
     * In ticks. Halved to 30 under Speed Cola, and the client branch of m_6883_ repeats that
     * halving to spot the start of a reload, so both places must stay in step.
     */
    private static final int RELOAD_TIME = 60; // 3.0 secondes

    // ✅ Modificateurs configurables pour l'arme BAR
    private static final float WEAPON_DAMAGE = 18.0f;
    /**
     * Added to WEAPON_DAMAGE when upgraded, giving 18 + 20 = 38. The tooltip prints this same
     * constant as "20.0".
     */
    private static final float PAP_BONUS_DAMAGE = 20.0f;
    private static final float BASE_HEADSHOT_DAMAGE = 3.0f;
    private static final float PAP_HEADSHOT_BONUS = 0.5f;
    private static final float BASE_PROJECTILE_VELOCITY = 4.0f;
    /**
     * With Pack-a-Punch, velocity becomes 4.0 × 1.1 = 4.4.
     */
    private static final float PAP_PROJECTILE_VELOCITY_MULTIPLIER = 1.1f;
    private static final float BASE_PROJECTILE_SPREAD = 0.5f;
    /**
     * With Pack-a-Punch, spread becomes 0.5 × 0.8 = 0.4.
     */
    private static final float PAP_PROJECTILE_SPREAD_MULTIPLIER = 0.8f;
    private static final float BASE_RECOIL_PITCH = 1.5f;
    private static final float BASE_RECOIL_YAW = 0.3f;
    /**
     * Applies to both recoil axes: pitch 1.5 → 0.9 and yaw 0.3 → 0.18 when upgraded.
     */
    private static final float PAP_RECOIL_MULTIPLIER = 0.6f;
    
    // ✅ Configuration des effets de la Cherry Cola
    public static class CherryColaEffects {
        /**
         * Half-width of the cube searched around the player. The distance falloff also divides by
         * this value, so entities in the cube's corners (up to about 5.2 blocks away) get no flat
         * bonus.
         */
        public static final double RADIUS = 3.0; // Zone d'effet en blocs
        public static final float PERCENTAGE_DAMAGE = 0.10f; // 10%
        /**
         * Flat bonus at zero distance, shrinking linearly to 0 at RADIUS blocks.
         */
        public static final float MAX_DISTANCE_DAMAGE = 1.5f; // dégâts à 0 blocs
        /**
         * Passed as the duration of MobEffects.f_19597_, applied at amplifier 4.
         */
        public static final int STUN_DURATION_TICKS = 80; // 4 secondes
    }
    
    // ✅ Son de tir unifié, ne dépendant que du statut d'amélioration
    private static final SoundEvent FIRE_SOUND = ZombieroolModSounds.BAR_FIRE.get();
    private static final SoundEvent FIRE_SOUND_UPGRADED = ZombieroolModSounds.GUN_FIRE_UPGRADED.get(); // ✅ Son amélioré
    private static final SoundEvent RELOAD_SOUND = ZombieroolModSounds.BAR_RELOADING.get();
    private static final SoundEvent DRY_FIRE_SOUND = ZombieroolModSounds.RIFLE_DRY.get();
    private static final SoundEvent WEAPON_IN_HAND_SOUND = ZombieroolModSounds.WEAPON_IN_HAND.get();

    /**
     * NBT keys for the upgrade flag, the equip edge-detection flag and the cooldown timestamp. The
     * ammo keys are written inline as "Ammo", "Reserve" and "ReloadTimer".
     */
    private static final String TAG_PAP = "PackAPunch";
    private static final String TAG_EQUIPPED_PREVIOUSLY = "EquippedPreviously";
    private static final String TAG_LAST_FIRE_TICK = "LastFireTick";


    public BARWeaponItem() {
        super(new Item.Properties()
                .m_41487_(1)
                .m_41497_(Rarity.UNCOMMON));
    }

    // --- Méthodes d'aide pour la traduction des messages ---
    private static boolean isEnglishClient() {
        // On a non-client distribution or without a Minecraft instance this returns false, so
        // server-side callers always get the French text.
        if (FMLEnvironment.dist != Dist.CLIENT || Minecraft.m_91087_() == null) {
            return false;
        }
        // Any language code starting with "en" counts as English.
        return Minecraft.m_91087_().f_91066_.f_92075_.startsWith("en");
    }

    private static String getTranslatedMessage(String frenchMessage, String englishMessage) {
        return isEnglishClient() ? englishMessage : frenchMessage;
    }

    // --- Système Pack-a-Punch (Spécifique à cette arme) ---

    @Override
    public void applyPackAPunch(ItemStack stack) {
        // Only ever sets the flag to true. Nothing in this class clears it.
        CompoundTag tag = stack.m_41784_();
        tag.m_128379_(TAG_PAP, true);
    }

    @Override
    public boolean isPackAPunched(ItemStack stack) {
        return stack.m_41784_().m_128471_(TAG_PAP);
    }

    // --- ICustomWeapon Implementation ---

    @Override
    public float getWeaponDamage(ItemStack stack) {
        // Example: a plain stack returns 18.0 and an upgraded one returns 38.0. Headshot values
        // below ignore the flag and return constants.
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

    // --- IReloadable Implementation ---
    
    @Override
    public void tickReload(ItemStack stack, Player player, Level world) {
        // Cette méthode reste vide car la logique de tick est entièrement gérée dans le tick d'inventaire
    }

    /**
     * Attaches an empty CompoundTag when m_41782_ reports none, so the accessors below always have
     * a tag to read and write.
     */
    private CompoundTag getOrCreateTag(ItemStack stack) {
        if (!stack.m_41782_()) stack.m_41751_(new CompoundTag());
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
     * Fills only keys that are absent and never overwrites existing values. A fresh stack starts
     * with 20 in the magazine, 160 in reserve, no reload running, not upgraded and a last-fire
     * tick of 0.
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
        // A reload starts only when none is running, the magazine is below 20 and the reserve is
        // non-empty. Otherwise the call does nothing.
        if (getReloadTimer(stack) == 0 && getAmmo(stack) < MAX_AMMO && getReserve(stack) > 0) {

            int baseReloadTime = RELOAD_TIME;
            float reloadPitch = 1.0f;

            // Speed Cola halves the duration to 30 ticks and raises the reload sound pitch to 1.6.
            if (player.m_21023_(ZombieroolModMobEffects.PERKS_EFFECT_SPEED_COLA.get())) {
                baseReloadTime /= 2;
                reloadPitch = 1.6f;
            }
            
            // The timer and effects run only on the server side; the client learns the new timer
            // from the equipment packet sent at the end of this block.
            if (!player.m_9236_().f_46443_) {
                setReloadTimer(stack, baseReloadTime);
                
                // Joue le son sur le serveur pour que tout le monde l'entende
                player.m_9236_().m_6263_(null,
                        player.m_20185_(), player.m_20186_(), player.m_20189_(),
                        RELOAD_SOUND, SoundSource.PLAYERS, 1.0f, reloadPitch);
                
                // ✅ Logique de la Cherry Cola (déclenché par le rechargement, mais logique de stun)
                if (player.m_21023_(ZombieroolModMobEffects.PERKS_EFFECT_CHERRY.get())) {
                    double radius = CherryColaEffects.RADIUS;
                    float percentageDamage = CherryColaEffects.PERCENTAGE_DAMAGE;
                    float maxDistanceDamage = CherryColaEffects.MAX_DISTANCE_DAMAGE;
                    int stunDurationTicks = CherryColaEffects.STUN_DURATION_TICKS;
                    
                    // Cube extending RADIUS blocks from the player's position on each axis.
                    AABB boundingBox = new AABB(
                            player.m_20185_() - radius, player.m_20186_() - radius, player.m_20189_() - radius,
                            player.m_20185_() + radius, player.m_20186_() + radius, player.m_20189_() + radius);
                    
                    // Excludes the player, dead entities, every Player and tamed TamableAnimals
                    // before the finer check below.
                    List<LivingEntity> entities = player.m_9236_().m_6443_(
                            LivingEntity.class,
                            boundingBox,
                            entity -> entity != player && entity.m_6084_()
                                    && !(entity instanceof Player)
                                    && !(entity instanceof TamableAnimal tamable && tamable.m_21824_())
                    );
                    
                    for (LivingEntity target : entities) {
                        // Touche les monstres, les animaux apprivoisables non apprivoisés et les créatures qui ne sont pas des animaux
                        if (target instanceof Monster || (target instanceof TamableAnimal && !((TamableAnimal) target).m_21824_()) || (!(target instanceof TamableAnimal) && !(target instanceof Animal))) {
                            
                            // ✅ Calcul des dégâts
                            float damage = target.m_21233_() * percentageDamage;
                            
                            // ✅ Logique de dégâts plats basée sur la distance
                            double distance = player.m_20270_(target);
                            // Example: distance 1.5 gives factor 1 − 1.5/3 = 0.5 and a flat bonus
                            // of 0.75. If m_21233_ returns 20, the total is 2.0 + 0.75 = 2.75.
                            // Beyond 3 blocks the factor would go negative, so it is clamped to 0.
                            float distanceFactor = (float) (1.0 - (distance / radius));
                            if (distanceFactor < 0) distanceFactor = 0;
                            
                            // Ajoute les dégâts supplémentaires au pourcentage
                            float flatDamageBonus = maxDistanceDamage * distanceFactor;
                            damage += flatDamageBonus;
                            
                            target.m_6469_(player.m_9236_().m_269111_().m_269075_(player), damage);
                            target.m_7292_(new MobEffectInstance(MobEffects.f_19597_, stunDurationTicks, 4));
                        }
                    }
                }

                // ✅ Synchronisation de l'arme
                if (player instanceof ServerPlayer serverPlayer) {
                    // Compares by reference against the off-hand stack and falls back to MAINHAND
                    // otherwise.
                    EquipmentSlot slot = serverPlayer.m_21120_(InteractionHand.OFF_HAND) == stack ? EquipmentSlot.OFFHAND : EquipmentSlot.MAINHAND;
                    serverPlayer.f_8906_.m_9829_(new ClientboundSetEquipmentPacket(
                            serverPlayer.m_19879_(),
                            List.of(Pair.of(slot, stack.m_41777_()))
                    ));
                }
            }
        }
    }

    /**
     * Example: 5 in the magazine and 30 in reserve gives total 35, a new magazine of 20 and a
     * reserve of 30 − 15 = 15. With 5 and 4, the total is 9, the magazine becomes 9 and the
     * reserve 0.
     */
    private void finishReload(ItemStack stack, Player player, Level level) {
        if (!level.f_46443_ && player instanceof ServerPlayer serverPlayer) {
            int ammoInMag = getAmmo(stack);
            int reserve = getReserve(stack);
            int total = reserve + ammoInMag;
            int newAmmo = Math.min(MAX_AMMO, total);
            reserve -= newAmmo - ammoInMag;
            setAmmo(stack, newAmmo);
            // Unlike startReload, the sync below always targets MAINHAND. That matches m_6883_,
            // which cancels any reload not held in the main hand.
            setReserve(stack, reserve);
            
            // ⚠️ Important : Synchroniser l'état mis à jour de l'arme avec le client
            serverPlayer.f_8906_.m_9829_(new ClientboundSetEquipmentPacket(
                serverPlayer.m_19879_(),
                List.of(Pair.of(EquipmentSlot.MAINHAND, stack.m_41777_()))
            ));
        }
    }
    
    // ✅ Le son dépend seulement du PaP
    private SoundEvent getFireSound(ItemStack stack) {
        return isPackAPunched(stack) ? FIRE_SOUND_UPGRADED : FIRE_SOUND;
    }

    @Override
    public UseAnim m_6164_(ItemStack stack) {
        // While reloading, no use animation is shown. Otherwise the item uses the BOW pose.
        return getReloadTimer(stack) > 0 ? UseAnim.NONE : UseAnim.BOW;
    }

    @Override
    public int m_8105_(ItemStack stack) {
        // Very long use duration, so holding use does not end on its own.
        return 72000;
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level world, Player player, InteractionHand hand) {
        // Begins using the item in this hand and reports success. Firing itself happens in
        // m_5929_.
        player.m_6672_(hand);
        return InteractionResultHolder.m_19096_(player.m_21120_(hand));
    }

    @Override
    public void m_5929_(Level level, LivingEntity entity, ItemStack stack, int timeLeft) {
        // Only players can fire. timeLeft is not used, so each call fires at most one shot.
        if (!(entity instanceof Player player)) return;

        if (!level.f_46443_) {
            initializeIfNeeded(stack);
            // No shots while a reload countdown runs.
            if (getReloadTimer(stack) > 0) return;

            long lastFireTick = getLastFireTick(stack);
            long currentTick = level.m_46467_();

            // Example: last shot at tick 100 means calls at ticks 101 and 102 return early and
            // tick 103 fires. The initial value of 0 lets the first shot through.
            if (currentTick - lastFireTick < COOLDOWN_TICKS) return;

            // An empty magazine with reserve left turns the trigger pull into a reload instead of
            // a shot.
            if (getAmmo(stack) == 0 && getReserve(stack) > 0) {
                startReload(stack, player);
                return;
            }

            // Fully empty: a dry click plays, and it is stamped as a shot so clicks are
            // rate-limited by the same cooldown.
            if (getAmmo(stack) == 0 && getReserve(stack) == 0) {
                level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                        DRY_FIRE_SOUND, SoundSource.PLAYERS, 0.7f, 1.0f);
                setLastFireTick(stack, currentTick);
                return;
            }

            if (getAmmo(stack) > 0) {
                Vec3 eyePos = player.m_20299_(1.0F);
                Vec3 direction = player.m_20252_(1.0F);

                float velocity = getProjectileVelocity(stack);
                float spread = getProjectileSpread(stack);
                float recoilPitch = getRecoilPitch(stack);
                float recoilYaw = getRecoilYaw(stack);

                // The arrow serves as the bullet. It is tagged with the shooter's UUID and
                // zombierool invisible/small markers in persistent data, cannot be picked up, and
                // gets m_36781_(0.0). The weapon damage above is not applied to it here.
                Arrow bullet = new Arrow(level, player);
                bullet.m_5602_(player);
                bullet.getPersistentData().m_128362_("shooterUUID", player.m_20148_());
                bullet.m_6034_(eyePos.f_82479_, eyePos.f_82480_, eyePos.f_82481_);
                bullet.m_20225_(true);
                bullet.m_20242_(true);
                bullet.f_36705_ = AbstractArrow.Pickup.DISALLOWED;
                bullet.getPersistentData().m_128379_("zombierool:invisible", true);
                bullet.getPersistentData().m_128379_("zombierool:small", true);
                bullet.m_6842_(true);
                bullet.m_36781_(0.0);

                // Aims along the player's look vector with the upgrade-dependent velocity and
                // spread, then adds the arrow to the level.
                bullet.m_6686_(direction.f_82479_, direction.f_82480_, direction.f_82481_, velocity, spread);
                level.m_7967_(bullet);

                if (player instanceof ServerPlayer serverPlayer) {
                    // Yaw recoil gets a random sign from a boolean of the player's m_217043_()
                    // source. Pitch recoil is always sent with the same sign.
                    float finalYaw = (player.m_217043_().m_188499_() ? 1 : -1) * recoilYaw;
                    NetworkHandler.INSTANCE.send(PacketDistributor.PLAYER.with(() -> serverPlayer),
                            new RecoilPacket(recoilPitch, finalYaw));
                }

                level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                        getFireSound(stack), SoundSource.PLAYERS, 0.7f, 1.0f);

                // Ammo is spent and the cooldown stamped only after a bullet was actually spawned.
                setAmmo(stack, getAmmo(stack) - 1);
                setLastFireTick(stack, currentTick);
            }
        }
    }

    @Override
    public void m_6883_(ItemStack stack, Level level, Entity entity, int slot, boolean selected) {
        if (!(entity instanceof Player player)) return;

        initializeIfNeeded(stack);
        int timer = getReloadTimer(stack);

        // The client only watches for a reload start. The timer equals the full duration only
        // while the synced value has not yet counted down, and that is when the Cherry animation
        // is started. No client-side state is changed.
        if (level.f_46443_) {
            int baseReloadTime = RELOAD_TIME;
            if (player.m_21023_(ZombieroolModMobEffects.PERKS_EFFECT_SPEED_COLA.get())) {
                baseReloadTime /= 2;
            }
            if (timer == baseReloadTime && player.m_21023_(ZombieroolModMobEffects.PERKS_EFFECT_CHERRY.get())) {
                CherryReloadAnimationHandler.startCherryAnimation(null);
            }
            return;
        }

        if (timer > 0) {
            // Switching away or moving the stack out of the main hand cancels the reload. Nothing
            // is refunded because no rounds have moved yet.
            if (!selected || !player.m_21120_(InteractionHand.MAIN_HAND).equals(stack)) {
                setReloadTimer(stack, 0);
                return;
            }

            timer--;
            setReloadTimer(stack, timer);

            // The last countdown step performs the transfer in finishReload.
            if (timer <= 0) {
                finishReload(stack, player, level);
            }
        }

        // The equip flag detects the unselected→selected edge, so the draw sound plays once per
        // switch rather than every tick.
        CompoundTag tag = stack.m_41784_();
        boolean wasSelectedPreviously = tag.m_128471_(TAG_EQUIPPED_PREVIOUSLY);

        if (selected && !wasSelectedPreviously) {
            // The draw sound also requires the stack to be in the main hand, but the flag is set
            // either way.
            if (player.m_21120_(InteractionHand.MAIN_HAND).equals(stack)) {
                level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                        WEAPON_IN_HAND_SOUND, SoundSource.PLAYERS, 1.0f, 1.0f);
            }
            tag.m_128379_(TAG_EQUIPPED_PREVIOUSLY, true);
        } else if (!selected && wasSelectedPreviously) {
            tag.m_128379_(TAG_EQUIPPED_PREVIOUSLY, false);
        }
    }

    @Override
    public Component m_7626_(ItemStack stack) {
        initializeIfNeeded(stack);
        boolean isUpgraded = isPackAPunched(stack);
        // The upgraded stack shows a red alternate name; the base name is the same in both
        // languages.
        String weaponName = isUpgraded ? getTranslatedMessage("§4Bête de Poudre", "§4Powder Beast") : getTranslatedMessage("§fBAR", "§fBAR");
        return Component.m_237113_(weaponName);
    }

    @Override
    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {
        initializeIfNeeded(stack);
        boolean isPap = isPackAPunched(stack);

        tooltip.add(Component.m_237113_(getTranslatedMessage("§l§eFusil Automatique Lourd", "§l§eHeavy Automatic Rifle")));
        tooltip.add(Component.m_237113_(getTranslatedMessage("§aPeut gérer les hordes de zombies à moyenne et longue portée avec une précision mortelle.",
                "§aCan handle zombie hordes at medium to long range with deadly accuracy.")));

        if (isPap) {
            tooltip.add(Component.m_237113_(getTranslatedMessage("§dAméliorée via Pack-a-Punch", "§dUpgraded via Pack-a-Punch")));
            tooltip.add(Component.m_237113_(getTranslatedMessage("§dNom PaP : Bête de Poudre", "§dPaP Name: Powder Beast")));
            // Uses the constant directly, so this text always reads 20.0 whatever getWeaponDamage
            // computes.
            tooltip.add(Component.m_237113_(getTranslatedMessage("§dBonus dégâts PaP : " + String.format("%.1f", PAP_BONUS_DAMAGE),
                    "§dPaP Damage Bonus: " + String.format("%.1f", PAP_BONUS_DAMAGE))));
            tooltip.add(Component.m_237113_(getTranslatedMessage("§dDispersion et recul grandement réduits.", "§dGreatly reduced spread and recoil.")));
        }
    }

    // --- Effet de scintillement permanent si PaP ---
    @Override
    public boolean m_5812_(ItemStack stack) {
        // Upgraded stacks always glow; otherwise the default foil rule decides.
        return isPackAPunched(stack) || super.m_5812_(stack);
    }
}
