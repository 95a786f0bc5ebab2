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
 * Représente l'arme de poing M1911.
 * Une arme de poing légère et précise.
 */
public class M1911WeaponItem extends Item implements IReloadable, ICustomWeapon, IPackAPunchable, IHeadshotWeapon, IHandgunWeapon {

    // --- Attributs de l'arme ---
    private static final int MAX_AMMO = 8; // Capacité du chargeur
    private static final int MAX_RESERVE = 64; // Munitions de réserve maximales
    private static final int COOLDOWN_TICKS = 5; // Délai entre les tirs (en ticks)
    /**
     * 30 ticks is 1.5 seconds. With Speed Cola it is 15 ticks.
     */
    private static final int RELOAD_TIME = 30; // Temps de rechargement (en ticks, 1.5 secondes)

    // Dégâts de base pour chaque projectile
    private static final float WEAPON_DAMAGE = 0.4f;
    // Bonus de dégâts si le Pack-a-Punch est appliqué
    private static final float PAP_BONUS_DAMAGE = 3.0f;

    // Dégâts supplémentaires pour un headshot
    private static final float BASE_HEADSHOT_DAMAGE = 1.0f;
    private static final float PAP_HEADSHOT_BONUS = 2.0f;

    // Physique et propriétés des projectiles
    private static final float BASE_PROJECTILE_VELOCITY = 2.0f; // Vitesse de base (moyenne)
    private static final float PAP_PROJECTILE_VELOCITY_MULTIPLIER = 1.1f; // Multiplicateur de vitesse avec PaP

    private static final float BASE_PROJECTILE_SPREAD = 1.0f; // Dispersion de base (large)
    private static final float PAP_PROJECTILE_SPREAD_MULTIPLIER = 0.7f; // Multiplicateur de réduction de dispersion avec PaP

    private static final float BASE_RECOIL_PITCH = 0.9f; // Recul vertical
    private static final float BASE_RECOIL_YAW = 0.5f;   // Recul horizontal
    private static final float PAP_RECOIL_MULTIPLIER = 0.8f; // Réduction du recul avec PaP

    // Sons de l'arme
    private static final SoundEvent FIRE_SOUND = ZombieroolModSounds.M1911_FIRE.get();
    private static final SoundEvent FIRE_SOUND_UPGRADED = ZombieroolModSounds.GUN_FIRE_UPGRADED.get(); // Son différent pour PaP
    private static final SoundEvent RELOAD_SOUND = ZombieroolModSounds.M1911_RELOADING.get();
    private static final SoundEvent DRY_FIRE_SOUND = ZombieroolModSounds.RIFLE_DRY.get();
    private static final SoundEvent WEAPON_IN_HAND_SOUND = ZombieroolModSounds.WEAPON_IN_HAND.get();

    // Clés NBT (tags)
    private static final String TAG_PAP = "PackAPunch";
    private static final String TAG_EQUIPPED_PREVIOUSLY = "EquippedPreviously";
    // NBT: For tracking the LAST tick when the item was fired
    private static final String TAG_LAST_FIRE_TICK = "LastFireTick";

    /** Paramètres de l'effet Cherry Cola au rechargement. */
    public static class CherryColaEffects {
        public static final double RADIUS = 3.0;
        public static final float PERCENTAGE_DAMAGE = 0.1F;
        public static final float MAX_DISTANCE_DAMAGE = 1.5F;
        public static final int STUN_DURATION_TICKS = 80;
    }


    /**
     * Constructeur de l'arme M1911.
     */
    public M1911WeaponItem() {
        super(new Item.Properties()
               .m_41487_(1) // Empêche le cumul de pistolets
               .m_41497_(Rarity.UNCOMMON) // Rareté de l'objet
        );
    }

    /**
     * Vérifie si le client est configuré en anglais.
     * @return true si le client est en anglais, false sinon.
     */
    private static boolean isEnglishClient() {
        if (FMLEnvironment.dist != Dist.CLIENT || Minecraft.m_91087_() == null) {
            return false;
        }
        // Matches any language code that begins with "en". Without a client instance, French is
        // used.
        return Minecraft.m_91087_().f_91066_.f_92075_.startsWith("en");
    }

    /**
     * Retourne un message traduit (français ou anglais) en fonction de la langue du client.
     * @param frenchMessage Le message en français.
     * @param englishMessage Le message en anglais.
     * @return Le message approprié.
     */
    private static String getTranslatedMessage(String frenchMessage, String englishMessage) {
        return isEnglishClient() ? englishMessage : frenchMessage;
    }

    /**
     * Applique l'effet Pack-a-Punch à l'ItemStack.
     * @param stack L'ItemStack de l'arme.
     */
    @Override
    public void applyPackAPunch(ItemStack stack) {
        stack.m_41784_().m_128379_(TAG_PAP, true);
    }

    /**
     * Vérifie si l'ItemStack a été amélioré par Pack-a-Punch.
     * @param stack L'ItemStack de l'arme.
     * @return true si l'arme est améliorée, false sinon.
     */
    @Override
    public boolean isPackAPunched(ItemStack stack) {
        return stack.m_41784_().m_128471_(TAG_PAP);
    }

    /**
     * Retourne les dégâts de base de l'arme.
     * @param stack L'ItemStack de l'arme.
     * @return Les dégâts de l'arme.
     */
    @Override
    public float getWeaponDamage(ItemStack stack) {
        // 0.4 normally, 3.4 with Pack-a-Punch.
        return isPackAPunched(stack) ? (WEAPON_DAMAGE + PAP_BONUS_DAMAGE) : WEAPON_DAMAGE;
    }

    /**
     * Retourne les dégâts de base d'un headshot avec cette arme.
     * @param stack L'ItemStack de l'arme.
     * @return Le montant des dégâts de base supplémentaires pour le headshot.
     */
    @Override
    public float getHeadshotBaseDamage(ItemStack stack) {
        return BASE_HEADSHOT_DAMAGE;
    }

    /**
     * Retourne le bonus de dégâts de headshot si l'arme est améliorée par Pack-a-Punch.
     * @param stack L'ItemStack de l'arme.
     * @return Le montant des dégâts de headshot bonus.
     */
    @Override
    public float getHeadshotPapBonusDamage(ItemStack stack) {
        return PAP_HEADSHOT_BONUS;
    }

    /**
     * Retourne la vitesse de projectile de l'arme.
     * @param stack L'ItemStack de l'arme.
     * @return La vitesse du projectile.
     */
    public float getProjectileVelocity(ItemStack stack) {
        // 2.0 normally, 2.2 with Pack-a-Punch.
        return isPackAPunched(stack) ? (BASE_PROJECTILE_VELOCITY * PAP_PROJECTILE_VELOCITY_MULTIPLIER) : BASE_PROJECTILE_VELOCITY;
    }

    /**
     * Retourne la dispersion de projectile de l'arme.
     * @param stack L'ItemStack de l'arme.
     * @return La dispersion du projectile.
     */
    public float getProjectileSpread(ItemStack stack) {
        // 1.0 normally, 0.7 with Pack-a-Punch. A lower value means tighter shots.
        return isPackAPunched(stack) ? (BASE_PROJECTILE_SPREAD * PAP_PROJECTILE_SPREAD_MULTIPLIER) : BASE_PROJECTILE_SPREAD;
    }

    /**
     * Retourne le recul vertical de l'arme.
     * @param stack L'ItemStack de l'arme.
     * @return Le recul vertical.
     */
    public float getRecoilPitch(ItemStack stack) {
        // 0.9 normally, 0.72 with Pack-a-Punch.
        return isPackAPunched(stack) ? (BASE_RECOIL_PITCH * PAP_RECOIL_MULTIPLIER) : BASE_RECOIL_PITCH;
    }

    /**
     * Retourne le recul horizontal de l'arme.
     * @param stack L'ItemStack de l'arme.
     * @return Le recul horizontal.
     */
    public float getRecoilYaw(ItemStack stack) {
        // 0.5 normally, 0.4 with Pack-a-Punch.
        return isPackAPunched(stack) ? (BASE_RECOIL_YAW * PAP_RECOIL_MULTIPLIER) : BASE_RECOIL_YAW;
    }

    /**
     * Empty on purpose: the reload is counted down in the inventory tick and completed in
     * finishReload.
     */
    @Override
    public void tickReload(ItemStack stack, Player player, Level level) {
        // Logique de rechargement gérée dans inventoryTick et finishReload
    }


    //---------------- NBT Access -----------------//

    /**
     * Récupère ou crée le tag NBT principal de l'ItemStack.
     * @param stack L'ItemStack de l'arme.
     * @return Le CompoundTag de l'arme.
     */
    private CompoundTag getOrCreateTag(ItemStack stack) {
        // Makes sure the getters and setters below never work on a missing tag. A missing int or
        // long key reads as 0.
        if (!stack.m_41782_()) stack.m_41751_(new CompoundTag());
        return stack.m_41783_();
    }

    /**
     * Retourne le nombre de munitions dans le chargeur.
     * @param stack L'ItemStack de l'arme.
     * @return Le nombre de munitions.
     */
    @Override
    public int getAmmo(ItemStack stack) { return getOrCreateTag(stack).m_128451_("Ammo"); }

    /**
     * Définit le nombre de munitions dans le chargeur.
     * @param stack L'ItemStack de l'arme.
     * @param ammo Le nombre de munitions à définir.
     */
    @Override
    public void setAmmo(ItemStack stack, int ammo) { getOrCreateTag(stack).m_128405_("Ammo", ammo); }

    /**
     * Retourne le nombre de munitions de réserve.
     * @param stack L'ItemStack de l'arme.
     * @return Le nombre de munitions de réserve.
     */
    @Override
    public int getReserve(ItemStack stack) { return getOrCreateTag(stack).m_128451_("Reserve"); }

    /**
     * Définit le nombre de munitions de réserve.
     * @param stack L'ItemStack de l'arme.
     * @param reserve Le nombre de munitions de réserve à définir.
     */
    @Override
    public void setReserve(ItemStack stack, int reserve) { getOrCreateTag(stack).m_128405_("Reserve", reserve); }

    /**
     * Retourne le compteur de temps de rechargement.
     * @param stack L'ItemStack de l'arme.
     * @return La valeur du timer de rechargement.
     */
    @Override
    public int getReloadTimer(ItemStack stack) { return getOrCreateTag(stack).m_128451_("ReloadTimer"); }

    /**
     * Définit le compteur de temps de rechargement.
     * @param stack L'ItemStack de l'arme.
     * @param timer La valeur du timer de rechargement.
     */
    @Override
    public void setReloadTimer(ItemStack stack, int timer) { getOrCreateTag(stack).m_128405_("ReloadTimer", timer); }

    /**
     * Retourne le dernier tick auquel l'arme a tiré.
     * @param stack L'ItemStack de l'arme.
     * @return Le dernier tick de tir.
     */
    public long getLastFireTick(ItemStack stack) {
        // Reads 0 when the key is missing, which lets the first shot through the cooldown.
        return getOrCreateTag(stack).m_128454_(TAG_LAST_FIRE_TICK);
    }

    /**
     * Définit le dernier tick auquel l'arme a tiré.
     * @param stack L'ItemStack de l'arme.
     * @param tick Le tick de tir à définir.
     */
    public void setLastFireTick(ItemStack stack, long tick) {
        getOrCreateTag(stack).m_128356_(TAG_LAST_FIRE_TICK, tick);
    }


    /**
     * Retourne la capacité maximale du chargeur.
     * @return La capacité maximale du chargeur.
     */
    @Override
    public int getMaxAmmo() { return MAX_AMMO; }

    /**
     * Retourne la capacité maximale de la réserve de munitions.
     * @return La capacité maximale de la réserve.
     */
    @Override
    public int getMaxReserve() { return MAX_RESERVE; }

    /**
     * Initialise les valeurs NBT de l'arme si elles sont manquantes ou si l'item vient d'être créé/équipé.
     * @param stack L'ItemStack de l'arme.
     */
    @Override
    public void initializeIfNeeded(ItemStack stack) {
        CompoundTag tag = stack.m_41783_();
        // A stack without "Ammo" keeps any other keys already on it. The magazine and reserve
        // then start full and the timer at 0.
        if (tag == null || !tag.m_128441_("Ammo")) { // Si le tag est nul ou ne contient pas "Ammo", on initialise tout
            getOrCreateTag(stack); // Assure qu'un tag existe
            setAmmo(stack, MAX_AMMO);
            setReserve(stack, MAX_RESERVE);
            setReloadTimer(stack, 0);
            tag = stack.m_41783_(); // Re-get the tag after initialization
        }
        // These keys are filled in even on stacks that already had "Ammo", so older stacks gain
        // the defaults.
        if (!tag.m_128441_(TAG_PAP)) tag.m_128379_(TAG_PAP, false);
        if (!tag.m_128441_(TAG_EQUIPPED_PREVIOUSLY)) tag.m_128379_(TAG_EQUIPPED_PREVIOUSLY, false);
        // Initialize last fire tick for new items
        if (!tag.m_128441_(TAG_LAST_FIRE_TICK)) tag.m_128356_(TAG_LAST_FIRE_TICK, 0L);
    }

    //---------------- Rechargement logique -----------------//

    /**
     * Démarre la procédure de rechargement de l'arme.
     * Le rechargement est interrompu si l'arme n'est pas tenue en main.
     * @param stack L'ItemStack de l'arme.
     * @param player Le joueur qui recharge.
     */
    @Override
    public void startReload(ItemStack stack, Player player) {
        initializeIfNeeded(stack);

        // Conditions pour démarrer le rechargement
        if (getReloadTimer(stack) != 0 || getAmmo(stack) >= MAX_AMMO || getReserve(stack) <= 0) return;

        int reloadTime = RELOAD_TIME;
        float speedFactor = 1.0F; // Facteur de rapidité du son
        // Check for Speed Cola effect directly
        if (player.m_21023_(ZombieroolModMobEffects.PERKS_EFFECT_SPEED_COLA.get())) {
            // Integer division: 30 / 2 gives 15 ticks. An odd RELOAD_TIME would round down, and
            // the client check further down must use the same division.
            reloadTime = reloadTime / 2; // Rechargement deux fois plus rapide
            speedFactor = 1.6F;
        }

        // The timer, the sound, the Cherry damage and the packet only happen on the server. A
        // client call only runs the checks above.
        if (!player.m_9236_().f_46443_) { // Vérifier si c'est exécuté côté serveur
            setReloadTimer(stack, reloadTime); // Définir le timer de rechargement

            System.out.println("DEBUG: Attempting to play reload sound for " + player.m_7755_().getString() + " at pitch " + speedFactor);
            // A null player argument plays the sound to everyone nearby, including the reloading
            // player. With Speed Cola the pitch is raised to 1.6.
            player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), RELOAD_SOUND, SoundSource.PLAYERS, 1.0f, speedFactor);

            // Effet de Cherry si équipé
            if (player.m_21023_(ZombieroolModMobEffects.PERKS_EFFECT_CHERRY.get())) {
                double radius = CherryColaEffects.RADIUS; // Rayon d'effet Cherry
                float percentageDamage = CherryColaEffects.PERCENTAGE_DAMAGE; // 10% des PV max
                float maxDistanceDamage = CherryColaEffects.MAX_DISTANCE_DAMAGE; // Facteur de dégât de distance
                int stunDurationTicks = CherryColaEffects.STUN_DURATION_TICKS; // Durée du stun

                // This is a cube, not a sphere, so its corners reach past the radius. The clamp to
                // zero below covers targets there.
                AABB boundingBox = new AABB(player.m_20185_() - radius, player.m_20186_() - radius, player.m_20189_() - radius,
                                            player.m_20185_() + radius, player.m_20186_() + radius, player.m_20189_() + radius);

                // Skips the reloading player, dead entities, every player and tamed animals.
                // Everything else in the box is hit.
                List<LivingEntity> entities = player.m_9236_().m_6443_(LivingEntity.class, boundingBox,
                        entity -> entity != player && entity.m_6084_() && !(entity instanceof Player) && (!(entity instanceof TamableAnimal) || !((TamableAnimal)entity).m_21824_()));

                for (LivingEntity target : entities) {
                    // For entities that pass the filter above, this holds for monsters, untamed
                    // tamable animals and every entity that is not tamable.
                    if (target instanceof Monster || target instanceof TamableAnimal && !((TamableAnimal)target).m_21824_() || !(target instanceof TamableAnimal)) {
                        float damage = target.m_21233_() * percentageDamage;
                        double distance = player.m_20270_(target);
                        // The bonus falls off in a straight line with distance. At 1.5 blocks the
                        // factor is 0.5 and the bonus is 0.75. A target with 20 max health then
                        // takes 2.0 + 0.75 = 2.75.
                        float distanceFactor = (float) (1.0 - (distance / radius));
                        // Beyond the radius the factor would go negative. Clamping keeps the
                        // damage at the 10% base and never lowers it below that.
                        if (distanceFactor < 0) distanceFactor = 0;
                        float flatDamageBonus = maxDistanceDamage * distanceFactor;
                        damage += flatDamageBonus;
                        target.m_6469_(player.m_9236_().m_269111_().m_269075_(player), damage);
                        // Applied after the damage, at amplifier 4, for stunDurationTicks (80
                        // ticks, 4 seconds).
                        target.m_7292_(new MobEffectInstance(MobEffects.f_19597_, stunDurationTicks, 4));
                    }
                }
            }

            if (player instanceof ServerPlayer serverPlayer) {
                // Resends the held stack to this player so the client sees the new reload
                // timer. The client's inventory tick reads that timer to start the Cherry
                // animation.
                EquipmentSlot slot = serverPlayer.m_21120_(InteractionHand.OFF_HAND) == stack ? EquipmentSlot.OFFHAND : EquipmentSlot.MAINHAND;
                serverPlayer.f_8906_.m_9829_(new ClientboundSetEquipmentPacket(
                    serverPlayer.m_19879_(),
                    List.of(Pair.of(slot, stack.m_41777_()))
                ));
            }
        }
    }

    /**
     * Termine le rechargement de l'arme.
     * @param stack L'ItemStack de l'arme.
     * @param player Le joueur qui a rechargé.
     * @param level Le niveau dans lequel se trouve le joueur.
     */
    private void finishReload(ItemStack stack, Player player, Level level) {
        // Only the server moves ammo between the magazine and the reserve. The client gets the
        // result through the equipment packet below.
        if (level.f_46443_ || !(player instanceof ServerPlayer serverPlayer)) return; // Côté client ou pas un ServerPlayer, pas besoin de recalculer

        // Recharger le chargeur avec les munitions de réserve
        int current = getAmmo(stack);
        // The magazine and reserve are pooled, then refilled. Example: 3 in the magazine and 20 in
        // reserve gives a pool of 23, so the magazine becomes 8 and the reserve 15. With 2 and 4
        // the pool is 6, so the magazine becomes 6 and the reserve 0.
        int reserve = getReserve(stack) + current;
        int newAmmo = Math.min(MAX_AMMO, reserve);
        reserve -= newAmmo;
        setAmmo(stack, newAmmo);
        setReserve(stack, reserve);

        serverPlayer.f_8906_.m_9829_(new ClientboundSetEquipmentPacket(
            serverPlayer.m_19879_(),
            List.of(Pair.of(EquipmentSlot.MAINHAND, stack.m_41777_()))
        ));
    }

    /** Retourne le son de tir approprié. */
    private SoundEvent getFireSound(ItemStack stack) {
        return isPackAPunched(stack) ? FIRE_SOUND_UPGRADED : FIRE_SOUND;
    }

    /** Définit l'animation d'utilisation de l'arme. */
    @Override public UseAnim m_6164_(ItemStack stack) {
        // No use animation while the reload timer is running.
        return getReloadTimer(stack) > 0 ? UseAnim.NONE : UseAnim.BOW; // Aucune animation pendant le rechargement, BOW sinon
    }
    /** Définit la durée d'utilisation de l'arme (peut être très longue pour un bouton maintenu). */
    @Override public int m_8105_(ItemStack stack) { return 72000; }

    /**
     * Permet de maintenir le clic droit pour tirer.
     * @param level Le niveau.
     * @param player Le joueur.
     * @param hand La main utilisée.
     * @return Le résultat de l'interaction.
     */
    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        // Starts the held use, so the per-tick use method keeps running while the button is held.
        player.m_6672_(hand);
        return InteractionResultHolder.m_19096_(player.m_21120_(hand));
    }

    /**
     * Gère le tir de l'arme.
     * @param level Le niveau.
     * @param entity L'entité qui utilise l'item.
     * @param stack L'ItemStack de l'arme.
     * @param count La durée restante de l'utilisation.
     */
    @Override
    public void m_5929_(Level level, LivingEntity entity, ItemStack stack, int count) {
        if (!(entity instanceof Player player)) return;

        if (!level.f_46443_) { // Logique de tir uniquement sur le serveur
            initializeIfNeeded(stack);
            // Firing is blocked for the whole reload. The timer is counted down in the inventory
            // tick, not here.
            if (getReloadTimer(stack) > 0) return; // Ne pas tirer si en cours de rechargement

            // Récupère le dernier tick de tir stocké dans l'ItemStack (synchronisé)
            long lastFireTick = getLastFireTick(stack);
            long currentTick = level.m_46467_(); // Utilise le tick du serveur

            // Applique le cooldown (délai entre les tirs)
            if (currentTick - lastFireTick < COOLDOWN_TICKS) return;

            // Gère le rechargement automatique / son de "sec" si vide
            if (getAmmo(stack) == 0 && getReserve(stack) > 0) {
                startReload(stack, player);
                return;
            } else if (getAmmo(stack) == 0 && getReserve(stack) == 0) {
                // Son de "clic sec" si plus de munitions
                level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), DRY_FIRE_SOUND, SoundSource.PLAYERS, 0.7F, 1.0F);
                setLastFireTick(stack, currentTick);
                return;
            }

            // After the two empty cases above this always holds. Ammo is never negative because it
            // only drops by one from above zero.
            if (getAmmo(stack) > 0) { // S'assurer qu'il reste des munitions
                Vec3 start = player.m_20299_(1.0F); // Position des yeux du joueur
                Vec3 dir = player.m_20252_(1.0F); // Direction de vue du joueur

                float projectileVelocity = getProjectileVelocity(stack);
                float projectileSpread = getProjectileSpread(stack);

                float recoilPitch = getRecoilPitch(stack);
                float recoilYaw = getRecoilYaw(stack);

                Arrow arrow = new Arrow(level, player);
                arrow.m_5602_(player);
                arrow.getPersistentData().m_128362_("shooterUUID", player.m_20148_());
                arrow.m_6034_(start.f_82479_, start.f_82480_, start.f_82481_);
                arrow.m_20225_(true); // Silent
                arrow.m_20242_(true); // NoGravity
                arrow.f_36705_ = AbstractArrow.Pickup.DISALLOWED; // Non ramassable
                arrow.getPersistentData().m_128379_("zombierool:invisible", true); // Tag d'invisibilité du projectile
                arrow.getPersistentData().m_128379_("zombierool:small", true); // Tag de petite taille du projectile
                arrow.m_6842_(true); // Invisible
                arrow.m_36781_(0.0D); // Dégâts de base nuls

                if (isPackAPunched(stack)) {
                    arrow.m_20254_(200); // Projectile enflammé si PaP
                    arrow.getPersistentData().m_128379_("ignoreFireResistance", true);
                    arrow.getPersistentData().m_128379_("ignoreRain", true);
                    arrow.getPersistentData().m_128379_("zombierool:m1911_pap", true);
                }

                // Without Pack-a-Punch: speed 2.0, spread 1.0. With it: speed 2.2, spread 0.7.
                arrow.m_6686_(dir.f_82479_, dir.f_82480_, dir.f_82481_, projectileVelocity, projectileSpread);
                level.m_7967_(arrow);

                // Specific recoil tuning for M1911
                if (player instanceof ServerPlayer serverPlayer) {
                    // Randomly decide if the yaw recoil is left or right
                    float actualYawRecoil = (player.m_217043_().m_188499_() ? 1 : -1) * recoilYaw;
                    NetworkHandler.INSTANCE.send(
                        PacketDistributor.PLAYER.with(() -> serverPlayer),
                        new RecoilPacket(recoilPitch, actualYawRecoil)
                    );
                }

                // Joue le son de tir
                level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), getFireSound(stack), SoundSource.PLAYERS, 0.7F, 1F);

                // The decrement comes after the arrow and sound, so a shot on the last round still
                // fires.
                setAmmo(stack, getAmmo(stack) - 1); // Décrémente les munitions

                // Met à jour le tick du dernier tir dans les NBT de l'ItemStack
                setLastFireTick(stack, currentTick);

                // Pas de consommation de cooldown ici, le cooldown est géré par getLastFireTick/setLastFireTick.
            }
        }
    }

    /**
     * Appelé chaque tick si l'item est dans l'inventaire.
     * Gère le timer de rechargement.
     * @param stack L'ItemStack de l'arme.
     * @param level Le niveau.
     * @param entity L'entité qui détient l'item.
     * @param slot Le slot de l'inventaire.
     * @param selected true si l'arme est sélectionnée en main.
     */
    @Override
    public void m_6883_(ItemStack stack, Level level, Entity entity, int slot, boolean selected) {
        if (!(entity instanceof Player player)) {
            return;
        }

        initializeIfNeeded(stack); // S'assurer que les NBT sont initialisés

        int timer = getReloadTimer(stack);

        // Logique spécifique au client (animations)
        if (level.f_46443_) {
            // Déclencher l'animation Cherry côté client si le rechargement vient de commencer (timer est à la valeur initiale)
            int expectedReloadTime = RELOAD_TIME;
            if (player.m_21023_(ZombieroolModMobEffects.PERKS_EFFECT_SPEED_COLA.get())) {
                expectedReloadTime = expectedReloadTime / 2;
            }
            // The animation starts only on the client tick where the synced timer still equals its
            // starting value. The halving here must stay the same as in startReload, or the values
            // never match and the animation never plays.
            if (timer == expectedReloadTime && player.m_21023_(ZombieroolModMobEffects.PERKS_EFFECT_CHERRY.get())) {
                CherryReloadAnimationHandler.startCherryAnimation(null);
            }
            // Everything after this point changes NBT or plays sounds and only runs on the server.
            return; // Ne pas exécuter la logique serveur sur le client
        }

        if (timer > 0) {
            // ItemStack does not override equals, so this compares stack objects. Another M1911 in
            // the main hand does not count.
            boolean isHoldingItem = selected &&
                    player.m_21120_(InteractionHand.MAIN_HAND).equals(stack);

            if (!isHoldingItem) {
                // Switching away cancels the reload with no ammo moved. The next startReload
                // starts again from the full time.
                setReloadTimer(stack, 0);
                System.out.println("DEBUG: Reload interrupted for " + stack.m_41611_().getString() + " (not selected or wrong item). Timer reset to 0.");
                return; // Stop further processing if reload interrupted
            }

            timer--;
            setReloadTimer(stack, timer);

            // Runs once, on the tick the timer reaches 0. finishReload itself does nothing on the
            // client.
            if (timer <= 0) {
                finishReload(stack, player, level);
                System.out.println("DEBUG: Reload finished for " + stack.m_41611_().getString() + ".");
            }
        }

        // Logique de gestion du son "weapon_in_hand" (serveur uniquement)
        CompoundTag tag = stack.m_41784_();
        // This flag makes the equip sound play once for each selection. It is kept on the stack,
        // so each M1911 tracks it on its own.
        boolean wasEquippedPreviously = tag.m_128471_(TAG_EQUIPPED_PREVIOUSLY);

        // Selecting the slot sets the flag even when the main-hand check fails. No sound plays
        // then until the weapon is deselected and selected again.
        if (selected && !wasEquippedPreviously) {
            // L'arme vient juste d'être sélectionnée ET c'est la main principale
            if (player.m_21120_(InteractionHand.MAIN_HAND).equals(stack)) {
                level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), WEAPON_IN_HAND_SOUND, SoundSource.PLAYERS, 1.0F, 1.0F);
                System.out.println("DEBUG: Playing WEAPON_IN_HAND_SOUND for " + stack.m_41611_().getString());
            }
            tag.m_128379_(TAG_EQUIPPED_PREVIOUSLY, true);
        } else if (!selected && wasEquippedPreviously) {
            tag.m_128379_(TAG_EQUIPPED_PREVIOUSLY, false);
            System.out.println("DEBUG: " + stack.m_41611_().getString() + " unequipped. Resetting TAG_EQUIPPED_PREVIOUSLY.");
        }
    }

    //---------------- UI / Tooltip -----------------//

    /**
     * Ajoute le nom de l'item traduit (français/anglais) et un indicateur du Pack-a-Punch.
     * @param stack L'ItemStack de l'arme.
     * @return Le nom de l'item.
     */
    @Override public Component m_7626_(ItemStack stack) {
        initializeIfNeeded(stack);
        final boolean upgraded = isPackAPunched(stack);
        String name;
        if (upgraded) {
            name = getTranslatedMessage("§dLe Mustang et Sally", "§dThe Mustang & Sally");
        } else {
            name = getTranslatedMessage("§2M1911", "§2M1911");
        }
        return Component.m_237113_(name);
    }

    /**
     * Ajoute des infos sur la tooltip traduites (français/anglais).
     * @param stack L'ItemStack de l'arme.
     * @param level Le niveau.
     * @param tips Les composants de la tooltip.
     * @param tooltipFlag Le type de tooltip.
     */
    @Override public void m_7373_(ItemStack stack, Level level, List<Component> tips, TooltipFlag tooltipFlag) {
        initializeIfNeeded(stack);
        final boolean upgraded = isPackAPunched(stack);

        tips.add(Component.m_237113_(getTranslatedMessage("§ePistolet semi-automatique", "§eSemi-automatic pistol")));
        if (upgraded) {
            tips.add(Component.m_237113_(getTranslatedMessage("§dAmélioré via Pack-a-Punch", "§dUpgraded via Pack-a-Punch")));
            tips.add(Component.m_237113_(getTranslatedMessage("§dBonus dégâts PaP : " + String.format("%.1f", getHeadshotPapBonusDamage(stack)), "§dPaP Damage Bonus: " + String.format("%.1f", getHeadshotPapBonusDamage(stack)))));
            tips.add(Component.m_237113_(getTranslatedMessage("§4Projectiles explosifs", "§4Explosive Projectiles")));
        }
    }

    /**
     * Simule un enchantement visuel si l'arme est améliorée avec Pack-a-Punch.
     * @param stack L'ItemStack de l'arme.
     * @return true si l'item a un effet de lueur.
     */
    @Override
    public boolean m_5812_(ItemStack stack) {
        // Pack-a-Punch always gives the glint. Otherwise the default item rule decides.
        return isPackAPunched(stack) || super.m_5812_(stack);
    }
}
