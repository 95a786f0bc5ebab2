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

public class AK74uWeaponItem extends Item implements IReloadable, ICustomWeapon, IPackAPunchable, IHeadshotWeapon {

    // --- CONSTANTES D'ATTRIBUTS DE BASE ---
    private static final int MAX_AMMO = 30;
    private static final int MAX_RESERVE = 270;
    private static final int COOLDOWN_TICKS = 2;
    private static final int RELOAD_TIME = 50; // Temps de base pour le rechargement (2,5 secondes = 50 ticks)

    // Constantes de dégâts distinctes adaptées au jeu
    private static final float WEAPON_DAMAGE = 7.5f;
    private static final float PAP_BONUS_DAMAGE = 9.0f;

    // --- CONSTANTES POUR LA GESTION DES HEADSHOTS ---
    private static final float BASE_HEADSHOT_DAMAGE = 11.0f;
    private static final float PAP_HEADSHOT_BONUS = 9.0f;

    // --- CONSTANTES DE PROJECTILE ET DE SPREAD ---
    private static final float BASE_PROJECTILE_VELOCITY = 2.8f;
    private static final float PAP_PROJECTILE_VELOCITY_MULTIPLIER = 1.25f;

    private static final float BASE_PROJECTILE_SPREAD = 0.7f;
    private static final float PAP_PROJECTILE_SPREAD_MULTIPLIER = 0.5f;

    // --- CONSTANTES DE RECUL ---
    private static final float BASE_RECOIL_PITCH = 0.8f;
    private static final float BASE_RECOIL_YAW = 0.5f;
    private static final float PAP_RECOIL_MULTIPLIER = 0.4f;

    // Son de rechargement
    private static final SoundEvent RELOAD_SOUND = ZombieroolModSounds.AK74_RELOADING.get();

    // Sons
    private static final SoundEvent FIRE_SOUND = ZombieroolModSounds.AK74_FIRE.get();
    private static final SoundEvent FIRE_SOUND_UPGRADED =
        ZombieroolModSounds.GUN_FIRE_UPGRADED.get();
	    private static final SoundEvent DRY_FIRE_SOUND = ZombieroolModSounds.RIFLE_DRY.get();
	    private static final SoundEvent WEAPON_IN_HAND_SOUND = ZombieroolModSounds.WEAPON_IN_HAND.get();

    // Tags NBT pour l'état Pack-a-Punched, l'état 'déjà équipé' et le dernier tir
    private static final String TAG_PAP = "PackAPunch";
    private static final String TAG_EQUIPPED_PREVIOUSLY = "EquippedPreviously";
    private static final String TAG_LAST_FIRE_TICK = "LastFireTick";
    // Le timer de rechargement est géré par getReloadTimer/setReloadTimer avec le tag "ReloadTimer"

    /**
     * The CherryColaEffects class holds all constants related to the
     * Cherry Cola perk's effects, including radius, percentage damage, flat bonus, and stun duration.
     */
    public static class CherryColaEffects {
        // Radius of effect for Cherry Cola (in blocks)
        public static final double RADIUS = 3.0;
        // Percentage of max health to deal as base damage (0.0 to 1.0)
        public static final float PERCENTAGE_DAMAGE = 0.1f; // 10%

        // Flat damage bonus (in HP) that scales with distance
        public static final float MAX_DISTANCE_DAMAGE = 1.5f;

        // Stun duration in ticks (4 seconds)
        public static final int STUN_DURATION_TICKS = 4 * 20;
    }
    // --- FIN DES CONSTANTES CHERRY COLA ---


    public AK74uWeaponItem() {
        // Stacks of one. Ammo, reserve and the reload timer live in each stack's NBT.
        super(new Item.Properties().m_41487_(1).m_41497_(Rarity.UNCOMMON));
    }

    // Utilitaire pour vérifier si le client Minecraft est en anglais
    private static boolean isEnglishClient() {
        // Without a client instance the check answers false, so French text is used.
        if (FMLEnvironment.dist != Dist.CLIENT || Minecraft.m_91087_() == null) {
            return false;
        }
        return Minecraft.m_91087_().f_91066_.f_92075_.startsWith("en");
    }

    // Utilitaire pour obtenir le message de tooltip traduit
    private static String getTranslatedMessage(String frenchMessage, String englishMessage) {
        return isEnglishClient() ? englishMessage : frenchMessage;
    }


    // --- Implémentation de IPackAPunchable ---
    @Override
    public void applyPackAPunch(ItemStack stack) {
        // The flag lives in the stack's NBT. Damage becomes 7.5 + 9.0 = 16.5 once it is set.
        stack.m_41784_().m_128379_(TAG_PAP, true);
    }

    @Override
    public boolean isPackAPunched(ItemStack stack) {
        return stack.m_41784_().m_128471_(TAG_PAP);
    }

    @Override
    public float getWeaponDamage(ItemStack stack) {
        // 7.5 normally, 16.5 when Pack-a-Punched.
        return isPackAPunched(stack) ? (WEAPON_DAMAGE + PAP_BONUS_DAMAGE) : WEAPON_DAMAGE;
    }

    // ====================================================================================
    // === HÉRITAGE de IHeadshotWeapon ===
    // ====================================================================================
    @Override
    public float getHeadshotBaseDamage(ItemStack stack) {
        // Dégâts de base pour un headshot, sans le bonus PaP
        return BASE_HEADSHOT_DAMAGE;
    }

    @Override
    public float getHeadshotPapBonusDamage(ItemStack stack) {
        // Bonus de dégâts pour un headshot si l'arme est Pack-a-Punchée
        return PAP_HEADSHOT_BONUS;
    }
    // ====================================================================================

    /**
     * Returns the projectile speed, adjusted for upgrade.
     */
    public float getProjectileVelocity(ItemStack stack) {
        return isPackAPunched(stack) ? BASE_PROJECTILE_VELOCITY * PAP_PROJECTILE_VELOCITY_MULTIPLIER : BASE_PROJECTILE_VELOCITY;
    }

    /**
     * Returns the projectile spread value, reduced when upgraded.
     */
    public float getProjectileSpread(ItemStack stack) {
        return isPackAPunched(stack) ? BASE_PROJECTILE_SPREAD * PAP_PROJECTILE_SPREAD_MULTIPLIER : BASE_PROJECTILE_SPREAD;
    }

    /**
     * Returns the recoil pitch value, reduced when upgraded.
     */
    public float getRecoilPitch(ItemStack stack) {
        return isPackAPunched(stack) ? BASE_RECOIL_PITCH * PAP_RECOIL_MULTIPLIER : BASE_RECOIL_PITCH;
    }

    /**
     * Returns the recoil yaw value, reduced when upgraded.
     */
    public float getRecoilYaw(ItemStack stack) {
        return isPackAPunched(stack) ? BASE_RECOIL_YAW * PAP_RECOIL_MULTIPLIER : BASE_RECOIL_YAW;
    }


    /**
     * Intentionally empty. The reload countdown runs in the inventory tick of this class.
     */
    @Override
    public void tickReload(ItemStack stack, Player player, Level level) {
        // La logique de rechargement est gérée par cette classe directement, pas ici.
    }

    // --- Implémentation de IReloadable ---
    private CompoundTag getOrCreateTag(ItemStack stack) {
        // Creates the tag on first access, so the getters below never read from a stack without
        // one.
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

    // La méthode getReloadTimer et setReloadTimer de IReloadable est utilisée avec la clé "ReloadTimer"
    @Override
    public int getReloadTimer(ItemStack stack) {
        return getOrCreateTag(stack).m_128451_("ReloadTimer"); // Utilise la clé "ReloadTimer"
    }

    @Override
    public void setReloadTimer(ItemStack stack, int reloadTimer) {
        getOrCreateTag(stack).m_128405_("ReloadTimer", reloadTimer); // Utilise la clé "ReloadTimer"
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

    @Override
    public void initializeIfNeeded(ItemStack stack) {
        // Only missing keys are filled in, so an existing clip, reserve or upgrade is kept. A
        // fresh stack starts with 30 in the clip and 270 in reserve.
        CompoundTag tag = stack.m_41784_();
        if (!tag.m_128441_("Ammo")) setAmmo(stack, MAX_AMMO);
        if (!tag.m_128441_("Reserve")) setReserve(stack, MAX_RESERVE);
        if (!tag.m_128441_("ReloadTimer")) setReloadTimer(stack, 0); // S'assure que le tag est initialisé
        if (!tag.m_128441_(TAG_PAP)) tag.m_128379_(TAG_PAP, false);
        if (!tag.m_128441_(TAG_EQUIPPED_PREVIOUSLY)) tag.m_128379_(TAG_EQUIPPED_PREVIOUSLY, false);
        if (!tag.m_128441_(TAG_LAST_FIRE_TICK)) tag.m_128356_(TAG_LAST_FIRE_TICK, 0L);
    }

    @Override
    public void startReload(ItemStack stack, Player player) {
        initializeIfNeeded(stack);

        // A nonzero timer means a reload is in progress. Returning here keeps repeated calls from
        // restarting it or replaying the Cherry blast.
        if (getReloadTimer(stack) != 0) return; // Déjà en rechargement

        // A reload starts only when the clip is not full and the reserve is not empty. Otherwise
        // nothing happens.
        if (getAmmo(stack) < MAX_AMMO && getReserve(stack) > 0) {
            int baseReloadTime = RELOAD_TIME;
            float pitch = 1.0f; // Pitch de base

            // Applique l'effet Speed Cola (accélère l'animation et la réduction du timer)
	            if (player.m_21023_(ZombieroolModMobEffects.PERKS_EFFECT_SPEED_COLA.get())) {
	                // Speed Cola halves the duration: 50 ticks become 25.
	                baseReloadTime /= 2;
	                pitch = 1.6f; // Pitch accéléré pour le rechargement
	            }

            // The timer, sound and Cherry damage happen only server-side. The client learns of the
            // reload only through the packet below.
            if (!player.m_9236_().f_46443_) {
                setReloadTimer(stack, baseReloadTime);
	                player.m_9236_().m_6263_(
	                    null,
	                    player.m_20185_(),
	                    player.m_20186_(),
	                    player.m_20189_(),
	                    RELOAD_SOUND,
	                    SoundSource.PLAYERS,
	                    1.0f,
	                    pitch // Joue avec le pitch ajusté
	                );

                // --- LOGIQUE POUR CHERRY COLA ---
                // Dégâts de zone et étourdissement des entités proches au début du rechargement
	                if (player.m_21023_(ZombieroolModMobEffects.PERKS_EFFECT_CHERRY.get())) {
	                    double radius = CherryColaEffects.RADIUS;
	                    float percentageDamage = CherryColaEffects.PERCENTAGE_DAMAGE;
	                    float maxDistanceDamage = CherryColaEffects.MAX_DISTANCE_DAMAGE;
	                    int stunDurationTicks = CherryColaEffects.STUN_DURATION_TICKS;

                    // Définir la boîte englobante de la zone d'effet
                    AABB boundingBox = new AABB(
                            player.m_20185_() - radius, player.m_20186_() - radius, player.m_20189_() - radius,
                            player.m_20185_() + radius, player.m_20186_() + radius, player.m_20189_() + radius
                    );

                    // Trouver toutes les entités vivantes dans la boîte englobante
                    List<LivingEntity> entities = player.m_9236_().m_6443_(LivingEntity.class, boundingBox,
                        (entity) -> entity != player && entity.m_6084_() && // Exclure le joueur lui-même
                                    !(entity instanceof Player) && // Exclure les autres joueurs
                                    !(entity instanceof TamableAnimal tamableAnimal && tamableAnimal.m_21824_()) // Exclure les animaux apprivoisés
                    );

                    // Tamed animals were already filtered out above. This lets through monsters,
                    // untamed tamables and any non-Animal, and skips plain animals that are none
                    // of these.
                    for (LivingEntity targetEntity : entities) {
                        // Cible les 'Monster', les TamableAnimal non apprivoisés et tout ce qui n'est pas un Animal
                        if (targetEntity instanceof Monster ||
                            (targetEntity instanceof TamableAnimal tamable && !tamable.m_21824_()) ||
                            !(targetEntity instanceof Animal)) {

                            // --- Logique de dégâts ---
                            // 1. Base de dégâts basée sur la santé maximale de la cible
                            float damage = targetEntity.m_21233_() * percentageDamage;

                            // 2. Calculer le facteur de distance et ajouter les dégâts par palier
                            double distance = player.m_20270_(targetEntity);
                            // Le facteur de distance diminue linéairement de 1.0 (au centre) à 0.0 (à 3 blocs)
                            float factor = (float) (1.0 - (distance / radius));
                            // The search box is a cube, so its corners lie up to about 5.2 blocks
                            // away. Beyond 3 blocks the factor would turn negative without this
                            // clamp, and the bonus would subtract damage.
                            factor = Math.max(0.0f, factor); // S'assurer que le facteur est positif

                            // Appliquer le bonus de 1.5 HP après multiplication par le facteur de distance
                            float flatDamageBonus = maxDistanceDamage * factor;
                            damage += flatDamageBonus;

                            targetEntity.m_6469_(player.m_9236_().m_269111_().m_269075_(player), damage);

                            // --- Application de l'effet de lenteur comme étourdissement (Stun) ---
                            targetEntity.m_7292_(
                                new MobEffectInstance(MobEffects.f_19597_, stunDurationTicks, 4)
                            );
                        }
                    }
                }
                // --- FIN DE LA LOGIQUE CHERRY COLA ---

                if (player instanceof ServerPlayer serverPlayer) {
                    // Pushes the stack, with its new ReloadTimer, to the client. The client relies
                    // on it for the Cherry animation trigger and for switching the use animation
                    // to NONE.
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
     * Runs only on the server. The rounds left in the clip go back into the pool before the clip
     * is refilled, so a partial reload wastes nothing. With 12 in the clip and 50 in reserve, the
     * pool is 62, the clip becomes 30 and the reserve 32. With 5 in the clip and 10 in reserve,
     * the clip becomes 15 and the reserve 0.
     */
    private void finishReload(ItemStack stack, Player player, Level level) {
        if (level.f_46443_ || !(player instanceof ServerPlayer serverPlayer)) return; // Only on server side

        int ammoInClip = getAmmo(stack);
        int reserve = getReserve(stack) + ammoInClip;

        int toLoad = Math.min(MAX_AMMO, reserve);
        reserve -= toLoad;

        setAmmo(stack, toLoad);
        setReserve(stack, reserve);

        serverPlayer.f_8906_.m_9829_(new ClientboundSetEquipmentPacket(
            serverPlayer.m_19879_(),
            List.of(Pair.of(EquipmentSlot.MAINHAND, stack.m_41777_()))
        ));
    }

    private SoundEvent getFireSound(ItemStack stack) {
        return isPackAPunched(stack) ? FIRE_SOUND_UPGRADED : FIRE_SOUND;
    }

    @Override
    public UseAnim m_6164_(ItemStack itemstack) {
        // Ensure the bow pull animation is not played during reloading
        return getReloadTimer(itemstack) > 0 ? UseAnim.NONE : UseAnim.BOW;
    }

    @Override
    public int m_8105_(ItemStack itemstack) {
        // A very long use duration keeps the use action from ending on its own while the button is
        // held.
        return 72000;
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level world, Player player, InteractionHand hand) {
        player.m_6672_(hand);
        return InteractionResultHolder.m_19096_(player.m_21120_(hand));
    }

    @Override
    public void m_5929_(Level world, LivingEntity entity, ItemStack stack, int timeLeft) {
        // Firing is decided only on the server. The client holds the use action but never spawns
        // projectiles.
        if (!(entity instanceof Player player) || world.f_46443_) return;

        initializeIfNeeded(stack);
        if (getReloadTimer(stack) > 0) return;

        long lastTick = getLastFireTick(stack);
        long now = world.m_46467_();
        // The cooldown is measured in world game time against the tick stored in the stack. With 2
        // ticks, at most one shot fires every 2 ticks, or 10 per second.
        if (now - lastTick < COOLDOWN_TICKS) return;

        // An empty clip with reserve left triggers a reload instead of a shot.
        if (getAmmo(stack) == 0 && getReserve(stack) > 0) {
            startReload(stack, player);
            return;
        }

        if (getAmmo(stack) == 0 && getReserve(stack) == 0) {
	            // Jouer le son de dry fire avec volume réduit
		            world.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
		                DRY_FIRE_SOUND, SoundSource.PLAYERS, 0.7F, 1.0F);
		            setLastFireTick(stack, now);
            return;
        }

        if (getAmmo(stack) > 0) {
            Vec3 eye = player.m_20299_(1.0f);
            Vec3 dir = player.m_20252_(1.0f);

            float velocity = getProjectileVelocity(stack);
    float inaccuracy = getProjectileSpread(stack);
    float basePitch = getRecoilPitch(stack);
    float baseYaw = getRecoilYaw(stack);

    Arrow arrow = new Arrow(world, player);
    arrow.m_5602_(player);
    arrow.getPersistentData().m_128362_("shooterUUID", player.m_20148_());
    arrow.m_6034_(eye.f_82479_, eye.f_82480_, eye.f_82481_);
    arrow.m_20225_(true);
    // No gravity, so the projectile travels in a straight line along the look direction.
    arrow.m_20242_(true);
    arrow.f_36705_ = AbstractArrow.Pickup.DISALLOWED;
    arrow.getPersistentData().m_128379_("zombierool:invisible", true);
    arrow.getPersistentData().m_128379_("zombierool:small", true);
    arrow.m_6842_(true);
    // The arrow carries zero base damage of its own. The shooter is recorded both as owner and in
    // the shooterUUID tag.
    arrow.m_36781_(0.0);

    // Unupgraded: velocity 2.8, spread 0.7. Pack-a-Punched: 2.8 × 1.25 = 3.5 and 0.7 × 0.5 = 0.35.
    arrow.m_6686_(dir.f_82479_, dir.f_82480_, dir.f_82481_, velocity, inaccuracy);
    world.m_7967_(arrow);

    if (player instanceof ServerPlayer serverPlayer) {
        float randomPitch = basePitch;
        // Pitch recoil is always upward. Yaw picks a random side each shot. Pack-a-Punched values
        // are 0.8 × 0.4 = 0.32 and 0.5 × 0.4 = 0.2.
        float randomYaw = (player.m_217043_().m_188499_() ? 1 : -1) * baseYaw;
        NetworkHandler.INSTANCE.send(PacketDistributor.PLAYER.with(() -> serverPlayer), new RecoilPacket(randomPitch, randomYaw));
    }

    world.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
        getFireSound(stack), SoundSource.PLAYERS, 0.7f, 1.0f);

    // Ammo and the fire tick are written only after the arrow is spawned. A tick that bails out
    // earlier consumes nothing.
    setAmmo(stack, getAmmo(stack) - 1);
    setLastFireTick(stack, now);
        }
    }

    @Override
    public void m_6883_(ItemStack stack, Level world, Entity entity, int slotIndex, boolean isSelected) {
        if (!(entity instanceof Player player)) return;

        initializeIfNeeded(stack);

        // This is read after initializeIfNeeded, so a missing tag reads as 0 (not reloading).
        int timer = getReloadTimer(stack);
        if (world.f_46443_) {
            // Cherry Cola animation trigger on client (if visual effect is needed on local player)
            int baseMaxReload = RELOAD_TIME;
            if (player.m_21023_(ZombieroolModMobEffects.PERKS_EFFECT_SPEED_COLA.get())) {
                baseMaxReload /= 2;
            }
	            // The client only reads the timer from the synced stack. It equals the full reload
	            // length (50, or 25 with Speed Cola) only right after the server starts a reload
	            // and sends the equipment packet. This check therefore starts the Cherry animation
	            // once per reload. If the durations here and in startReload diverge, it never
	            // starts.
	            if (timer == baseMaxReload && player.m_21023_(ZombieroolModMobEffects.PERKS_EFFECT_CHERRY.get())) {
	                CherryReloadAnimationHandler.startCherryAnimation(null);
            }
            return;
        }

        if (timer > 0) {
            // The reload is cancelled if the gun is deselected or no longer equal to the main-hand
            // stack. The timer drops to 0 and no ammo moves, so the clip and reserve stay as they
            // were before the reload.
            if (!isSelected || !player.m_21120_(InteractionHand.MAIN_HAND).equals(stack)) {
                setReloadTimer(stack, 0);
                return;
            }
            // The countdown happens only while the gun stays selected in the main hand. The ammo
            // transfer runs on the tick the timer reaches 0.
            timer--;
            setReloadTimer(stack, timer);
            if (timer <= 0) {
                finishReload(stack, player, world);
            }
        }

        // Gérer le son "weapon in hand"
        CompoundTag tag = stack.m_41784_();

        boolean currentlySelected = isSelected;
        boolean previouslySelected = tag.m_128471_(TAG_EQUIPPED_PREVIOUSLY);

        // The equip sound fires on the transition from not selected to selected. The previous
        // state is stored in the stack's NBT, so it survives between ticks for this stack.
        if (currentlySelected && !previouslySelected) {
            if (player.m_21120_(InteractionHand.MAIN_HAND).equals(stack)) {
                 world.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                               WEAPON_IN_HAND_SOUND, SoundSource.PLAYERS, 1.0f, 1.0f);
            }
            tag.m_128379_(TAG_EQUIPPED_PREVIOUSLY, true);
        }
        else if (!currentlySelected && previouslySelected) {
            tag.m_128379_(TAG_EQUIPPED_PREVIOUSLY, false);
        }
    }

    @Override
    public Component m_7626_(ItemStack itemstack) {
        initializeIfNeeded(itemstack);
        boolean pap = isPackAPunched(itemstack);
        String name;
        // Only the upgraded name differs between languages.
        if (pap) {
            name = getTranslatedMessage("§eLe Dévoreur Compact", "§eThe Compact Devourer"); // French/English
        } else {
            name = getTranslatedMessage("§6AK-74u", "§6AK-74u"); // French/English
        }
        return Component.m_237113_(name);
    }

    @Override
    public void m_7373_(ItemStack itemstack, Level world, List<Component> tooltip, TooltipFlag flag) {
        initializeIfNeeded(itemstack);
        boolean pap = isPackAPunched(itemstack);

        tooltip.add(Component.m_237113_(getTranslatedMessage("§eMitraillette compacte", "§eCompact Submachine Gun"))); // French/English
        tooltip.add(Component.m_237113_(getTranslatedMessage("§aCadence de tir élevée et maniabilité pour les combats rapprochés.", "§aHigh rate of fire and maneuverability for close-quarters combat."))); // French/English
        if (pap) {
            tooltip.add(Component.m_237113_(getTranslatedMessage("§dAméliorée via Pack-a-Punch", "§dUpgraded via Pack-a-Punch"))); // French/English
            tooltip.add(Component.m_237113_(getTranslatedMessage("§dNom PaP : Le Dévoreur Compact", "§dPaP Name: The Compact Devourer"))); // French/English
            // This shows the flat body bonus only. The headshot bonus is reported separately
            // through getHeadshotPapBonusDamage.
            tooltip.add(Component.m_237113_(getTranslatedMessage("§dBonus dégâts PaP : " + String.format("%.1f", PAP_BONUS_DAMAGE), "§dPaP Damage Bonus: " + String.format("%.1f", PAP_BONUS_DAMAGE)))); // French/English
            tooltip.add(Component.m_237113_(getTranslatedMessage("§dDispersion et recul grandement réduits.", "§dGreatly reduced spread and recoil.")));
        }
    }

    @Override
    public boolean m_5812_(ItemStack stack) {
        // Pack-a-Punched stacks always get the enchantment glint.
        return isPackAPunched(stack) || super.m_5812_(stack);
    }
}
