/*
 * Implements a magazine-fed gun item whose ammo, reserve, reload timer, last-shot tick, upgrade
 * flag and equip flag are all kept in the stack's compound tag, so every method reads and writes
 * shared per-stack state instead of fields. Repeated use calls on the server fire one invisible
 * arrow per shot, at most once every two ticks. They play a dry sound when both counts are empty
 * and start a reload when only the magazine is empty. The per-tick inventory method counts the
 * reload timer down on the server and refills at zero, while on the client it starts the Cherry
 * animation. The upgrade flag changes damage, velocity, spread, recoil and sound.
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

public class M7SMGWeaponItem extends Item implements IReloadable, ICustomWeapon, IPackAPunchable, IHeadshotWeapon {

    /**
     * Magazine capacity and reserve ceiling; finishReload caps the refilled magazine at MAX_AMMO
     * and startReload refuses to start once the magazine already holds MAX_AMMO.
     */
    private static final int MAX_AMMO = 60;
    private static final int MAX_RESERVE = 240;
    /**
     * Minimum gap in game ticks between shots or dry fires: a shot at tick 100 blocks ticks 100
     * and 101 and allows the next at 102.
     */
    private static final int COOLDOWN_TICKS = 2;
    /**
     * Reload length in ticks, halved to 20 under Speed Cola; the client tick code repeats the same
     * halving so it can recognise the first tick of a reload.
     */
    private static final int RELOAD_TIME = 40;

    // Paramètres de dégâts et de physique de l'arme
    private static final float WEAPON_DAMAGE = 1.0F;
    /**
     * Added rather than multiplied, so an upgraded stack reports 1.0 + 4.0 = 5.0 from
     * getWeaponDamage.
     */
    private static final float PAP_BONUS_DAMAGE = 4.0F;

    private static final float BASE_HEADSHOT_DAMAGE = 1.5F;
    /**
     * Both headshot values are returned unchanged whether or not the stack is upgraded; combining
     * them is left to the caller.
     */
    private static final float PAP_HEADSHOT_BONUS = 2.5F;

    private static final float BASE_PROJECTILE_VELOCITY = 2.5F;
    /**
     * Upgraded launch speed is 2.5 * 1.1 = 2.75.
     */
    private static final float PAP_PROJECTILE_VELOCITY_MULTIPLIER = 1.1F;

    private static final float BASE_PROJECTILE_SPREAD = 1.5F;
    /**
     * A multiplier below 1 tightens the cone: upgraded spread is 1.5 * 0.8 = 1.2.
     */
    private static final float PAP_PROJECTILE_SPREAD_MULTIPLIER = 0.8F;

    private static final float BASE_RECOIL_PITCH = 0.7F;
    private static final float BASE_RECOIL_YAW = 0.8F;
    /**
     * Shared by both recoil axes: upgraded pitch is 0.7 * 0.7 = 0.49 and yaw is 0.8 * 0.7 = 0.56.
     */
    private static final float PAP_RECOIL_MULTIPLIER = 0.7F;

    private static final SoundEvent FIRE_SOUND = ZombieroolModSounds.SMG_LOOP.get();
    private static final SoundEvent FIRE_SOUND_UPGRADED = ZombieroolModSounds.GUN_FIRE_UPGRADED.get();
    private static final SoundEvent RELOAD_SOUND = ZombieroolModSounds.SMG_RELOADING.get();
    private static final SoundEvent DRY_FIRE_SOUND = ZombieroolModSounds.RIFLE_DRY.get();
    private static final SoundEvent WEAPON_IN_HAND_SOUND = ZombieroolModSounds.SMG_READY.get();

    /**
     * Tag keys; the ammo, reserve and reload timer keys are written inline as "Ammo", "Reserve"
     * and "ReloadTimer".
     */
    private static final String TAG_PAP = "PackAPunch";
    private static final String TAG_EQUIPPED_PREVIOUSLY = "EquippedPreviously";
    private static final String TAG_LAST_FIRE_TICK = "LastFireTick";

    /**
     * Classe interne pour les constantes des effets du Cherry Cola.
     */
    public static class CherryColaEffects {
        /**
         * Half-width of the cube searched around the player; cube corners lie farther than 3
         * blocks away, which is why the distance factor is clamped at zero.
         */
        public static final double RADIUS = 3.0;
        /**
         * Fraction of the target's maximum health dealt as base Cherry damage, before the distance
         * bonus of up to MAX_DISTANCE_DAMAGE.
         */
        public static final float PERCENTAGE_DAMAGE = 0.10F;
        public static final float MAX_DISTANCE_DAMAGE = 1.5F;
        public static final int STUN_DURATION_TICKS = 80;
    }

    /**
     * Méthode utilitaire pour détecter si le client Minecraft est en anglais.
     * @return true si la langue est l'anglais, false sinon.
     */
    private static boolean isEnglishClient() {
        // Outside the physical client, or before a client instance exists, the French text is
        // chosen.
        if (FMLEnvironment.dist != Dist.CLIENT || Minecraft.m_91087_() == null) {
            return false; // Par défaut, considérer le français si le client n'est pas initialisé (ex: serveur)
        }
        // A prefix test, so any language code beginning with "en" selects the English text.
        return Minecraft.m_91087_().f_91066_.f_92075_.startsWith("en");
    }

    /**
     * Méthode utilitaire pour obtenir un message traduit en fonction de la langue du client.
     * @param frenchMessage Le message en français.
     * @param englishMessage Le message en anglais.
     * @return Le message approprié.
     */
    private static String getTranslatedMessage(String frenchMessage, String englishMessage) {
        return isEnglishClient() ? englishMessage : frenchMessage;
    }

    public M7SMGWeaponItem() {
        super(new Item.Properties()
                .m_41487_(1)
                .m_41497_(Rarity.UNCOMMON));
    }

    @Override
    public void applyPackAPunch(ItemStack stack) {
        // Only this method writes true; initializeIfNeeded writes false only when the key is
        // missing, so an upgrade survives re-initialisation.
        stack.m_41784_().m_128379_(TAG_PAP, true);
    }

    @Override
    public boolean isPackAPunched(ItemStack stack) {
        return stack.m_41784_().m_128471_(TAG_PAP);
    }

    @Override
    public float getWeaponDamage(ItemStack stack) {
        // Unupgraded stacks report 1.0 and upgraded stacks report 5.0.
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
     * Attaches an empty compound when the stack has none, so the getters and setters below always
     * work on an existing tag.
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

    public long getLastFireTick(ItemStack stack) {
        // Game time of the last shot or dry fire, stored as a long; initializeIfNeeded seeds it
        // with 0 so the first shot is never held back by the cooldown.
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
        // Defaults are written only when "Ammo" is absent. An existing stack keeps its
        // Pack-a-Punch flag, and the false written here only applies to a fresh stack without one.
        CompoundTag tag = stack.m_41784_();
        if (!tag.m_128441_("Ammo")) {
            setAmmo(stack, MAX_AMMO);
            setReserve(stack, MAX_RESERVE);
            setReloadTimer(stack, 0);
            if (!tag.m_128441_(TAG_PAP)) tag.m_128379_(TAG_PAP, false);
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

        // A reload starts only when none is running, the magazine is below 60 and the reserve is
        // non-empty; a full magazine or an empty reserve makes the call do nothing.
        if (getReloadTimer(stack) == 0 && getAmmo(stack) < MAX_AMMO && getReserve(stack) > 0) {
            int reloadTime = RELOAD_TIME;
            float pitch = 1.0F;

            // Speed Cola halves the time (40 to 20 ticks) and raises the reload sound pitch from
            // 1.0 to 1.6.
            if (player.m_21023_((ZombieroolModMobEffects.PERKS_EFFECT_SPEED_COLA.get()))) {
                reloadTime /= 2;
                pitch = 1.6F;
            }

            // The timer, sound and Cherry damage run only on the server; the client sees the new
            // timer through the equipment packet sent at the end.
            if (!player.m_9236_().f_46443_) {
                setReloadTimer(stack, reloadTime);
                player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), RELOAD_SOUND, SoundSource.PLAYERS, 1.0F, pitch);

                if (player.m_21023_((ZombieroolModMobEffects.PERKS_EFFECT_CHERRY.get()))) {

                    final double radius = CherryColaEffects.RADIUS;
                    final float percentageDamage = CherryColaEffects.PERCENTAGE_DAMAGE;
                    final float maxDistanceDamage = CherryColaEffects.MAX_DISTANCE_DAMAGE;
                    final int stunDurationTicks = CherryColaEffects.STUN_DURATION_TICKS;

                    AABB boundingBox = new AABB(player.m_20185_() - radius, player.m_20186_() - radius, player.m_20189_() - radius, player.m_20185_() + radius, player.m_20186_() + radius, player.m_20189_() + radius);

                    // Keeps living entities in the cube other than the reloading player, excluding
                    // every player and any tamable animal that is tamed.
                    List<LivingEntity> entities = player.m_9236_().m_6443_(LivingEntity.class, boundingBox, entity ->
                            entity != player &&
                            entity.m_6084_() &&
                            !(entity instanceof Player) &&
                            (!(entity instanceof TamableAnimal tamable) || !tamable.m_21824_())
                    );

                    for (LivingEntity target : entities) {
                        // Of those, only monsters, untamed tamable animals and ordinary animals
                        // are hit; other living entities in range are skipped.
                        if (target instanceof Monster || (target instanceof TamableAnimal) && !((TamableAnimal) target).m_21824_() || target instanceof Animal && !(target instanceof TamableAnimal)) {

                            // Base damage scales with the target's maximum health: a 20-health mob
                            // takes 2.0 before the distance bonus.
                            float damage = target.m_21233_() * percentageDamage;

                            // Bonus fixe plus fort pour les cibles proches du joueur
                            double distance = player.m_20270_(target);
                            float distanceFactor = (float) (1.0 - (distance / radius));
                            if (distanceFactor < 0) distanceFactor = 0;
                            // The bonus falls off linearly: at 1.5 blocks the factor is 0.5,
                            // giving 0.75, so a 20-health mob takes 2.75 in total; at 3 blocks or
                            // more it adds nothing.
                            float flatDamageBonus = maxDistanceDamage * distanceFactor;
                            damage += flatDamageBonus;

                            target.m_6469_(player.m_9236_().m_269111_().m_269075_(player), damage);
                            
                            // Applied after the damage call, with amplifier 4 for
                            // STUN_DURATION_TICKS (80 ticks).
                            target.m_7292_(new MobEffectInstance(MobEffects.f_19597_, stunDurationTicks, 4));
                        }
                    }
                }

                // Envoi du paquet de synchronisation de l'équipement au joueur
                if (player instanceof ServerPlayer sp) {
                    // Chooses the slot by object identity: OFFHAND only if the off-hand stack is
                    // this exact instance, otherwise MAINHAND.
                    EquipmentSlot slot = sp.m_21120_(InteractionHand.OFF_HAND) == stack ? EquipmentSlot.OFFHAND : EquipmentSlot.MAINHAND;
                    sp.f_8906_.m_9829_(new ClientboundSetEquipmentPacket(sp.m_19879_(), List.of(Pair.of(slot, stack.m_41777_()))));
                }
            }
        }
    }

    private void finishReload(ItemStack stack, Player player, Level level) {
        // Refilling happens only on the server, and only for a ServerPlayer.
        if (level.f_46443_) return;

        if (player instanceof ServerPlayer sp) {
            // Leftover rounds are pooled with the reserve before refilling: 15 in the magazine and
            // 240 in reserve give a pool of 255, so 60 are loaded and 195 stay; 0 and 30 give 30
            // and 0.
            int leftover = getAmmo(stack);
            int reserve = getReserve(stack) + leftover;
            int newAmmo = Math.min(MAX_AMMO, reserve);
            reserve -= newAmmo;
            setAmmo(stack, newAmmo);
            setReserve(stack, reserve);

            // Envoi du paquet de synchronisation de l'équipement au joueur
            sp.f_8906_.m_9829_(new ClientboundSetEquipmentPacket(sp.m_19879_(), List.of(Pair.of(EquipmentSlot.MAINHAND, stack.m_41777_()))));
        }
    }

    private SoundEvent getFireSound(ItemStack stack) {
        return isPackAPunched(stack) ? FIRE_SOUND_UPGRADED : FIRE_SOUND;
    }

    @Override
    public UseAnim m_6164_(ItemStack stack) {
        // While reloading the item shows no use animation; otherwise it uses the bow pose.
        return getReloadTimer(stack) > 0 ? UseAnim.NONE : UseAnim.BOW;
    }

    @Override
    public int m_8105_(ItemStack stack) {
        return 72000;
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        player.m_6672_(hand);
        return InteractionResultHolder.m_19096_(player.m_21120_(hand));
    }

    @Override
    public void m_5929_(Level level, LivingEntity ent, ItemStack stack, int count) {
        // Firing logic runs only for players and only on the server; client calls return at once.
        if (!(ent instanceof Player player) || level.f_46443_) return;

        initializeIfNeeded(stack);

        // No shots while a reload is counting down.
        if (getReloadTimer(stack) > 0) {
            return;
        }

        long lastFireTick = getLastFireTick(stack);
        long currentTick = level.m_46467_();
        // Compares against the tick of the last shot or dry fire. A reload start does not reset
        // it.
        if (currentTick - lastFireTick < COOLDOWN_TICKS) {
            return;
        }

        if (getAmmo(stack) == 0 && getReserve(stack) > 0) {
            startReload(stack, player);
            return;
        }

        if (getAmmo(stack) == 0 && getReserve(stack) == 0) {
            level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), DRY_FIRE_SOUND, SoundSource.PLAYERS, 0.7f, 1.0f);
            // Recording the tick throttles the dry-fire sound to the same two-tick cooldown as
            // real shots.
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

            // The shot is an arrow spawned at the player's eye position, tagged with the shooter's
            // UUID and the mod's invisible and small markers, and made impossible to pick up.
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

            // Launched along the player's look vector using the upgrade-dependent velocity and
            // spread.
            arrow.m_6686_(dir.f_82479_, dir.f_82480_, dir.f_82481_, projectileVelocity, projectileSpread);

            level.m_7967_(arrow);

            if (player instanceof ServerPlayer serverPlayer) {
                // Horizontal recoil flips direction at random each shot, e.g. +0.8 or -0.8
                // unupgraded, while vertical recoil keeps its sign; the packet goes only to the
                // shooting player.
                float actualYawRecoil = (player.m_217043_().m_188499_() ? 1 : -1) * recoilYaw;
                NetworkHandler.INSTANCE.send(PacketDistributor.PLAYER.with(() -> serverPlayer), new RecoilPacket(recoilPitch, actualYawRecoil));
            }

            level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), getFireSound(stack), SoundSource.PLAYERS, 0.7f, 1.0f);

            // One round is spent per shot, and the cooldown restarts from the current tick.
            setAmmo(stack, getAmmo(stack) - 1);
            setLastFireTick(stack, currentTick);
        }
    }

    @Override
    public void m_6883_(ItemStack stack, Level level, Entity ent, int slot, boolean sel) {
        if (!(ent instanceof Player p)) return;

        initializeIfNeeded(stack);

        int timer = getReloadTimer(stack);

        // The client never changes the timer; it only watches the synced value.
        if (level.f_46443_) {
            // The client recomputes the reload length so that a timer equal to it (40, or 20 under
            // Speed Cola) marks the first tick of a reload, which is when the Cherry animation is
            // started.
            int expectedReloadTime = RELOAD_TIME;
            if (p.m_21023_((ZombieroolModMobEffects.PERKS_EFFECT_SPEED_COLA.get()))) {
                expectedReloadTime /= 2;
            }

            // Le rechargement vient de commencer : lancer l'animation Cherry côté client
            if (timer == expectedReloadTime) {
                if (p.m_21023_((ZombieroolModMobEffects.PERKS_EFFECT_CHERRY.get()))) {
                    CherryReloadAnimationHandler.startCherryAnimation(null);
                }
            }
            return;
        }

        if (timer > 0) {
            // Switching away from the weapon, or holding it anywhere but the main hand, cancels
            // the reload by zeroing the timer; no rounds are moved, so the magazine keeps its old
            // count.
            if (!sel || !p.m_21120_(InteractionHand.MAIN_HAND).equals(stack)) {
                setReloadTimer(stack, 0);
                return;
            }

            timer--;
            setReloadTimer(stack, timer);

            // A 40-tick reload calls finishReload on the tick that takes the timer from 1 to 0.
            if (timer <= 0) {
                finishReload(stack, p, level);
            }
        }

        CompoundTag tag = stack.m_41784_();
        boolean wasEquippedPreviously = tag.m_128471_(TAG_EQUIPPED_PREVIOUSLY);
        // The equip flag makes the ready sound edge-triggered: it plays once when the stack
        // becomes selected in the main hand and can play again only after the flag is cleared by
        // deselection.
        if (sel && !wasEquippedPreviously) {
            if (p.m_21120_(InteractionHand.MAIN_HAND).equals(stack)) {
                level.m_6263_(null, p.m_20185_(), p.m_20186_(), p.m_20189_(), WEAPON_IN_HAND_SOUND, SoundSource.PLAYERS, 1.0F, 1.0F);
            }
            tag.m_128379_(TAG_EQUIPPED_PREVIOUSLY, true);
        } else if (!sel && wasEquippedPreviously) {
            tag.m_128379_(TAG_EQUIPPED_PREVIOUSLY, false);
        }
    }

    @Override
    public Component m_7626_(ItemStack stack) {
        initializeIfNeeded(stack);
        boolean upgraded = isPackAPunched(stack);
        // The same text is passed for both languages, so the name does not depend on the client
        // language; the section-sign codes colour it.
        String name = upgraded ? getTranslatedMessage("§dBlaze of Glory", "§dBlaze of Glory") : getTranslatedMessage("§2M7 SMG", "§2M7 SMG");
        return Component.m_237113_(name);
    }

    @Override
    public void m_7373_(ItemStack stack, Level level, List<Component> tips, TooltipFlag flag) {
        initializeIfNeeded(stack);
        boolean upgraded = isPackAPunched(stack);

        tips.add(Component.m_237113_(getTranslatedMessage("§eMitraillette légère et rapide de la UNSC", "§eLight and fast UNSC Submachine Gun")));

        if (upgraded) {
            tips.add(Component.m_237113_(getTranslatedMessage("§dAméliorée via Pack-a-Punch", "§dUpgraded via Pack-a-Punch")));
            // The tooltip shows the flat PaP bonus to one decimal place, which reads 4.0.
            tips.add(Component.m_237113_(getTranslatedMessage("§dBonus dégâts PaP : " + String.format("%.1f", PAP_BONUS_DAMAGE),
                      "§dPaP Damage Bonus: " + String.format("%.1f", PAP_BONUS_DAMAGE))));
        }
    }

    @Override
    public boolean m_5812_(ItemStack stack) {
        // Upgraded stacks always return true; other stacks defer to the base Item behaviour.
        return isPackAPunched(stack) || super.m_5812_(stack);
    }
}
