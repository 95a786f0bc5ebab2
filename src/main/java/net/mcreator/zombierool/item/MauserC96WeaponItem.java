/*
 * Implements a pistol item whose magazine, reserve, reload countdown, upgrade flag, equip flag and
 * last-shot tick all live in the stack's NBT tag. While use is held, the per-use-tick handler runs
 * on the server: it enforces a shot cooldown, then fires an invisible gravity-free arrow, sends a
 * recoil packet and takes one round, or starts a reload when the magazine is empty. startReload
 * sets the countdown, and the inventory tick counts it down only while the stack stays selected in
 * the main hand. When the countdown reaches zero, finishReload moves rounds from the reserve. The
 * upgrade flag scales damage, velocity, spread and recoil, and changes the name, tooltip and
 * glint.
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

public class MauserC96WeaponItem extends Item implements IReloadable, ICustomWeapon, IPackAPunchable, IHeadshotWeapon, IHandgunWeapon {

    private static final int MAX_AMMO = 10;
    private static final int MAX_RESERVE = 80;
    /**
     * Minimum gap between shots, measured in world game time: a shot at tick 100 blocks firing
     * until tick 104.
     */
    private static final int COOLDOWN_TICKS = 4;
    /**
     * Full reload length in ticks; Speed Cola halves it with integer division, so 35 becomes 17.
     */
    private static final int RELOAD_TIME = 35;
    private static final float WEAPON_DAMAGE = 0.5F;
    /**
     * Added on top of the base damage when upgraded, giving 0.5 + 3.5 = 4.0.
     */
    private static final float PAP_BONUS_DAMAGE = 3.5F;
    private static final float BASE_HEADSHOT_DAMAGE = 1.2F;
    private static final float PAP_HEADSHOT_BONUS = 2.5F;
    private static final float BASE_PROJECTILE_VELOCITY = 2.2F;
    /**
     * Upgraded velocity is 2.2 * 1.15 = 2.53.
     */
    private static final float PAP_PROJECTILE_VELOCITY_MULTIPLIER = 1.15F;
    private static final float BASE_PROJECTILE_SPREAD = 0.9F;
    /**
     * Upgraded spread is 0.9 * 0.65 = 0.585, so upgraded shots group tighter.
     */
    private static final float PAP_PROJECTILE_SPREAD_MULTIPLIER = 0.65F;
    private static final float BASE_RECOIL_PITCH = 0.8F;
    private static final float BASE_RECOIL_YAW = 0.4F;
    /**
     * Scales both recoil axes when upgraded: pitch 0.8 becomes 0.6 and yaw 0.4 becomes 0.3.
     */
    private static final float PAP_RECOIL_MULTIPLIER = 0.75F;

    /**
     * Sound events are resolved once, when the class is initialized, rather than on every shot.
     */
    private static final SoundEvent FIRE_SOUND = ZombieroolModSounds.MAUSER_FIRE.get();
    private static final SoundEvent FIRE_SOUND_UPGRADED = ZombieroolModSounds.GUN_FIRE_UPGRADED.get();
    private static final SoundEvent RELOAD_SOUND = ZombieroolModSounds.MAUSER_RELOADING.get();
    private static final SoundEvent DRY_FIRE_SOUND = ZombieroolModSounds.RIFLE_DRY.get();
    private static final SoundEvent WEAPON_IN_HAND_SOUND = ZombieroolModSounds.WEAPON_IN_HAND.get();

    private static final String TAG_PAP = "PackAPunch";
    private static final String TAG_EQUIPPED_PREVIOUSLY = "EquippedPreviously";
    private static final String TAG_LAST_FIRE_TICK = "LastFireTick";

    // --- Propriétés Cherry Cola ---
    public static class CherryColaEffects {
        public static final double RADIUS = 3.0D;
        public static final float PERCENTAGE_DAMAGE = 0.10F;
        public static final float MAX_DISTANCE_DAMAGE = 1.5F;
        public static final int STUN_DURATION_TICKS = 80;
    }

    public MauserC96WeaponItem() {
        super(new Item.Properties().m_41487_(1).m_41497_(Rarity.COMMON));
    }

    /**
     * Returns false on a dedicated server or before the client instance exists, so those cases
     * fall back to the French text; otherwise it checks whether the client's language setting
     * begins with "en".
     */
    private static boolean isEnglishClient() {
        if (FMLEnvironment.dist != Dist.CLIENT) return false;
        if (Minecraft.m_91087_() == null) return false;
        return Minecraft.m_91087_().f_91066_.f_92075_.startsWith("en");
    }

    private static String getTranslatedMessage(String frenchMessage, String englishMessage) {
        return isEnglishClient() ? englishMessage : frenchMessage;
    }

    /**
     * Sets the upgrade flag, creating the tag first if the stack has none.
     */
    @Override
    public void applyPackAPunch(ItemStack itemStack) { itemStack.m_41784_().m_128379_(TAG_PAP, true); }

    /**
     * A stack without the key reads as not upgraded.
     */
    @Override
    public boolean isPackAPunched(ItemStack itemStack) { return itemStack.m_41784_().m_128471_(TAG_PAP); }

    /**
     * Yields 0.5 normally and 4.0 once upgraded.
     */
    @Override
    public float getWeaponDamage(ItemStack itemStack) { return isPackAPunched(itemStack) ? WEAPON_DAMAGE + PAP_BONUS_DAMAGE : WEAPON_DAMAGE; }

    /**
     * Headshot values do not depend on upgrade state; the bonus is returned whether or not the
     * stack is upgraded.
     */
    @Override
    public float getHeadshotBaseDamage(ItemStack itemStack) { return BASE_HEADSHOT_DAMAGE; }
    @Override
    public float getHeadshotPapBonusDamage(ItemStack itemStack) { return PAP_HEADSHOT_BONUS; }

    public float getProjectileVelocity(ItemStack itemStack) { return isPackAPunched(itemStack) ? BASE_PROJECTILE_VELOCITY * PAP_PROJECTILE_VELOCITY_MULTIPLIER : BASE_PROJECTILE_VELOCITY; }
    public float getProjectileSpread(ItemStack itemStack) { return isPackAPunched(itemStack) ? BASE_PROJECTILE_SPREAD * PAP_PROJECTILE_SPREAD_MULTIPLIER : BASE_PROJECTILE_SPREAD; }
    public float getRecoilPitch(ItemStack itemStack) { return isPackAPunched(itemStack) ? BASE_RECOIL_PITCH * PAP_RECOIL_MULTIPLIER : BASE_RECOIL_PITCH; }
    public float getRecoilYaw(ItemStack itemStack) { return isPackAPunched(itemStack) ? BASE_RECOIL_YAW * PAP_RECOIL_MULTIPLIER : BASE_RECOIL_YAW; }

    /**
     * Left empty because the reload countdown is driven by the inventory tick instead.
     */
    @Override
    public void tickReload(ItemStack itemStack, Player entity, Level world) {}

    /**
     * Attaches an empty tag to a bare stack so the getters and setters below always have a tag to
     * read and write.
     */
    private CompoundTag getOrCreateTag(ItemStack itemStack) {
        if (!itemStack.m_41782_()) { itemStack.m_41751_(new CompoundTag()); }
        return itemStack.m_41783_();
    }

    /**
     * Keys that are absent read as 0, so an uninitialized stack reports an empty magazine and
     * reserve.
     */
    @Override public int getAmmo(ItemStack itemStack) { return getOrCreateTag(itemStack).m_128451_("Ammo"); }
    @Override public void setAmmo(ItemStack itemStack, int ammo) { getOrCreateTag(itemStack).m_128405_("Ammo", ammo); }
    @Override public int getReserve(ItemStack itemStack) { return getOrCreateTag(itemStack).m_128451_("Reserve"); }
    @Override public void setReserve(ItemStack itemStack, int reserve) { getOrCreateTag(itemStack).m_128405_("Reserve", reserve); }
    @Override public int getReloadTimer(ItemStack itemStack) { return getOrCreateTag(itemStack).m_128451_("ReloadTimer"); }
    @Override public void setReloadTimer(ItemStack itemStack, int reloadTimer) { getOrCreateTag(itemStack).m_128405_("ReloadTimer", reloadTimer); }
    public long getLastFireTick(ItemStack itemStack) { return getOrCreateTag(itemStack).m_128454_(TAG_LAST_FIRE_TICK); }
    public void setLastFireTick(ItemStack itemStack, long tick) { getOrCreateTag(itemStack).m_128356_(TAG_LAST_FIRE_TICK, tick); }
    @Override public int getMaxAmmo() { return MAX_AMMO; }
    @Override public int getMaxReserve() { return MAX_RESERVE; }

    /**
     * Only a stack with no "Ammo" key is filled to 10 rounds and 80 in reserve; a stack that
     * already has ammo keeps its counts and only gets missing flags set to their defaults. Most
     * entry points call this first.
     */
    @Override
    public void initializeIfNeeded(ItemStack itemStack) {
        CompoundTag tag = itemStack.m_41783_();
        if (tag == null || !tag.m_128441_("Ammo")) {
            getOrCreateTag(itemStack);
            setAmmo(itemStack, MAX_AMMO);
            setReserve(itemStack, MAX_RESERVE);
            setReloadTimer(itemStack, 0);
            tag = itemStack.m_41783_();
        }
        if (!tag.m_128441_(TAG_PAP)) { tag.m_128379_(TAG_PAP, false); }
        if (!tag.m_128441_(TAG_EQUIPPED_PREVIOUSLY)) { tag.m_128379_(TAG_EQUIPPED_PREVIOUSLY, false); }
        if (!tag.m_128441_(TAG_LAST_FIRE_TICK)) { tag.m_128356_(TAG_LAST_FIRE_TICK, 0L); }
    }

    /**
     * Starts a reload only when none is running, the magazine holds fewer than 10 rounds and the
     * reserve is non-empty. On the client it changes nothing.
     */
    @Override
    public void startReload(ItemStack itemStack, Player entity) {
        initializeIfNeeded(itemStack);
        if (getReloadTimer(itemStack) == 0 && getAmmo(itemStack) < MAX_AMMO && getReserve(itemStack) > 0) {
            int reloadTime = RELOAD_TIME;
            float pitch = 1.0F;
            boolean hasSpeedCola = entity.m_21023_(ZombieroolModMobEffects.PERKS_EFFECT_SPEED_COLA.get());

            // With Speed Cola the reload takes 17 ticks and the sound plays at pitch 1.6.
            if (hasSpeedCola) { 
                reloadTime /= 2; 
                pitch = 1.6F; 
            }

            // Only the server sets the timer, plays the sound and applies the Cherry burst, so
            // clients learn of the reload only through the equipment packet below.
            if (!entity.m_9236_().f_46443_) {
                setReloadTimer(itemStack, reloadTime);
                entity.m_9236_().m_6263_(null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), RELOAD_SOUND, SoundSource.PLAYERS, 1.0F, pitch);

                // --- ACTIVATION DE LA STUN ZONE CHERRY ---
                if (entity.m_21023_(ZombieroolModMobEffects.PERKS_EFFECT_CHERRY.get())) {
                    double radius = CherryColaEffects.RADIUS;
                    float percentageDamage = CherryColaEffects.PERCENTAGE_DAMAGE;
                    float maxDistanceDamage = CherryColaEffects.MAX_DISTANCE_DAMAGE;
                    int stunDurationTicks = CherryColaEffects.STUN_DURATION_TICKS;

                    // The search area is a cube of side 6, not a sphere; a target near a corner is
                    // farther than 3 away, so its distance factor clamps to 0 and it takes only
                    // the percentage damage.
                    AABB boundingBox = new AABB(entity.m_20185_() - radius, entity.m_20186_() - radius, entity.m_20189_() - radius,
                                                entity.m_20185_() + radius, entity.m_20186_() + radius, entity.m_20189_() + radius);

                    // Skips the reloading player, dead entities, every player and tamed animals.
                    List<LivingEntity> entities = entity.m_9236_().m_6443_(LivingEntity.class, boundingBox, 
                        e -> e != entity && e.m_6084_() && !(e instanceof Player) && 
                        !(e instanceof TamableAnimal tameable && tameable.m_21824_())
                    );

                    for (LivingEntity target : entities) {
                        // Accepts monsters, untamed tamable animals and any entity that is not
                        // tamable.
                        if (target instanceof Monster || 
                            (target instanceof TamableAnimal tameable && !tameable.m_21824_()) || 
                            !(target instanceof TamableAnimal)) {

                            // Example: a target with 20 max health at distance 1.5 takes 2.0 + 1.5
                            // * (1 - 1.5/3) = 2.75 damage, attributed to the player.
                            float damage = target.m_21233_() * percentageDamage;
                            double distance = entity.m_20270_(target);
                            float distanceFactor = (float) (1.0 - (distance / radius));
                            if (distanceFactor < 0) distanceFactor = 0;
                            
                            float flatDamageBonus = maxDistanceDamage * distanceFactor;
                            damage += flatDamageBonus;

                            target.m_6469_(entity.m_9236_().m_269111_().m_269075_(entity), damage);
                            // Applies the effect for 80 ticks at amplifier 4, which is level five.
                            target.m_7292_(new MobEffectInstance(MobEffects.f_19597_, stunDurationTicks, 4));
                        }
                    }
                }

                // Sends the player a copy of the stack so their client sees the new reload timer.
                // The offhand slot is chosen only when the offhand holds this very stack instance.
                if (entity instanceof ServerPlayer serverPlayer) {
                    EquipmentSlot slot = serverPlayer.m_21120_(InteractionHand.OFF_HAND) == itemStack ? EquipmentSlot.OFFHAND : EquipmentSlot.MAINHAND;
                    serverPlayer.f_8906_.m_9829_(new ClientboundSetEquipmentPacket(serverPlayer.m_19879_(), List.of(Pair.of(slot, itemStack.m_41777_()))));
                }
            }
        }
    }

    /**
     * Pools the magazine and reserve, then refills the magazine to at most 10 from the pool.
     * Example: 3 loaded with 20 in reserve gives 10 loaded and 13 in reserve; 3 loaded with 4 in
     * reserve gives 7 loaded and 0 in reserve. It does nothing on the client or for a non-server
     * player.
     */
    private void finishReload(ItemStack itemStack, Player entity, Level world) {
        if (!world.f_46443_ && entity instanceof ServerPlayer serverPlayer) {
            int currentAmmoInGun = getAmmo(itemStack);
            int currentReserve = getReserve(itemStack) + currentAmmoInGun;
            int ammoNeeded = MAX_AMMO;
            int ammoToTransfer = Math.min(ammoNeeded, currentReserve);
            currentReserve -= ammoToTransfer;
            setAmmo(itemStack, ammoToTransfer);
            setReserve(itemStack, currentReserve);
            serverPlayer.f_8906_.m_9829_(new ClientboundSetEquipmentPacket(serverPlayer.m_19879_(), List.of(Pair.of(EquipmentSlot.MAINHAND, itemStack.m_41777_()))));
        }
    }

    private SoundEvent getFireSound(ItemStack itemStack) {
        return isPackAPunched(itemStack) ? FIRE_SOUND_UPGRADED : FIRE_SOUND;
    }

    /**
     * Shows the bow pose while the weapon is ready to fire and no pose during a reload.
     */
    @Override public UseAnim m_6164_(ItemStack itemStack) { return getReloadTimer(itemStack) > 0 ? UseAnim.NONE : UseAnim.BOW; }
    /**
     * A very long use duration keeps the use-tick handler running for as long as the button is
     * held.
     */
    @Override public int m_8105_(ItemStack itemStack) { return 72000; }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level world, Player player, InteractionHand hand) {
        // Begins continuous use, and firing happens in the use-tick handler; the held stack is
        // returned unchanged.
        player.m_6672_(hand);
        return InteractionResultHolder.m_19096_(player.m_21120_(hand));
    }

    /**
     * Runs on each tick of continuous use, on the server only, and fires at most one shot per
     * cooldown window.
     */
    @Override
    public void m_5929_(Level world, LivingEntity entity, ItemStack itemStack, int countdown) {
        if (entity instanceof Player player && !world.f_46443_) {
            initializeIfNeeded(itemStack);
            if (getReloadTimer(itemStack) > 0) return;

            long lastFireTick = getLastFireTick(itemStack);
            long currentTick = world.m_46467_();

            // With a cooldown of 4, firing at tick 200 means ticks 201 to 203 return here and tick
            // 204 may fire.
            if (currentTick - lastFireTick < COOLDOWN_TICKS) {
                return;
            }

            // An empty magazine with rounds in reserve starts a reload instead of firing, and
            // leaves the last-fire tick unchanged.
            if (getAmmo(itemStack) == 0 && getReserve(itemStack) > 0) {
                startReload(itemStack, player);
            } else if (getAmmo(itemStack) == 0 && getReserve(itemStack) == 0) {
                // With no rounds left anywhere, this plays the dry click and records the tick, so
                // the click repeats at most once every 4 ticks while use is held.
                world.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), DRY_FIRE_SOUND, SoundSource.PLAYERS, 0.7F, 1.0F);
                setLastFireTick(itemStack, currentTick);
            } else if (getAmmo(itemStack) > 0) {
                Vec3 eyePosition = player.m_20299_(1.0F);
                Vec3 lookVector = player.m_20252_(1.0F);
                float projectileVelocity = getProjectileVelocity(itemStack);
                float projectileSpread = getProjectileSpread(itemStack);
                float recoilPitch = getRecoilPitch(itemStack);
                float recoilYaw = getRecoilYaw(itemStack);

                // The projectile is an arrow owned by the player and tagged with the shooter's
                // UUID and two zombierool flags in persistent data. It spawns at eye height
                // without gravity or sound, cannot be picked up and is made invisible.
                Arrow projectile = new Arrow(world, player);
                projectile.m_5602_(player);
                projectile.getPersistentData().m_128362_("shooterUUID", player.m_20148_());
                projectile.m_6034_(eyePosition.f_82479_, eyePosition.f_82480_, eyePosition.f_82481_);
                projectile.m_20242_(true);
                projectile.m_20225_(true);
                projectile.f_36705_ = AbstractArrow.Pickup.DISALLOWED;
                projectile.getPersistentData().m_128379_("zombierool:invisible", true);
                projectile.getPersistentData().m_128379_("zombierool:small", true);
                projectile.m_6842_(true);
                projectile.m_36781_(0);
                
                // Aims along the look vector; an upgraded stack shoots at 2.53 with a spread of
                // 0.585.
                projectile.m_6686_(lookVector.f_82479_, lookVector.f_82480_, lookVector.f_82481_, projectileVelocity, projectileSpread);
                world.m_7967_(projectile);

                if (player instanceof ServerPlayer serverPlayer) {
                    // The yaw recoil takes a random sign on each shot while the pitch recoil keeps
                    // its sign; an upgraded shot kicks ±0.3 yaw.
                    float actualYawRecoil = (player.m_217043_().m_188499_() ? 1 : -1) * recoilYaw;
                    NetworkHandler.INSTANCE.send(PacketDistributor.PLAYER.with(() -> serverPlayer), new RecoilPacket(recoilPitch, actualYawRecoil));
                }

                world.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), getFireSound(itemStack), SoundSource.PLAYERS, 0.7F, 1.0F);

                // Ammo is taken only after a shot is spawned. Reload triggers do not reset the
                // cooldown.
                setAmmo(itemStack, getAmmo(itemStack) - 1);
                setLastFireTick(itemStack, currentTick);
            }
        }
    }

    /**
     * Runs for every inventory slot each tick. On the client it only starts the Cherry animation;
     * on the server it drives the reload countdown and the equip sound.
     */
    @Override
    public void m_6883_(ItemStack itemStack, Level world, Entity entity, int slot, boolean selected) {
        if (entity instanceof Player player) {
            initializeIfNeeded(itemStack);
            int reloadTimer = getReloadTimer(itemStack);

            if (world.f_46443_) {
                // Déclenche l'animation Cherry sur le client
                int expectedReloadTime = RELOAD_TIME;
                if (player.m_21023_(ZombieroolModMobEffects.PERKS_EFFECT_SPEED_COLA.get())) {
                    expectedReloadTime /= 2;
                }
                
                // Si le rechargement vient de commencer et que le joueur a Cherry, on joue l'animation
                if (reloadTimer == expectedReloadTime && player.m_21023_(ZombieroolModMobEffects.PERKS_EFFECT_CHERRY.get())) {
                     CherryReloadAnimationHandler.startCherryAnimation(null);
                }
                return;
            }

            // Serveur
            if (reloadTimer > 0) {
                // Switching away from the weapon or moving it out of the main hand cancels the
                // reload by zeroing the timer, and no rounds are transferred.
                if (!selected || !player.m_21120_(InteractionHand.MAIN_HAND).equals(itemStack)) {
                    setReloadTimer(itemStack, 0);
                    return;
                }
                reloadTimer--;
                setReloadTimer(itemStack, reloadTimer);
                // The magazine is refilled on the same tick the countdown reaches zero, so a
                // 17-tick reload finishes on the seventeenth server tick.
                if (reloadTimer <= 0) {
                    finishReload(itemStack, player, world);
                }
            }
            
            CompoundTag tag = itemStack.m_41784_();
            boolean wasEquippedPreviously = tag.m_128471_(TAG_EQUIPPED_PREVIOUSLY);
            // Detects the change from not selected to selected, so the draw sound plays once per
            // equip, and only when the stack is in the main hand; deselecting clears the flag
            // again.
            if (selected && !wasEquippedPreviously) {
                if (player.m_21120_(InteractionHand.MAIN_HAND).equals(itemStack)) {
                    world.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), WEAPON_IN_HAND_SOUND, SoundSource.PLAYERS, 1.0F, 1.0F);
                }
                tag.m_128379_(TAG_EQUIPPED_PREVIOUSLY, true);
            } else if (!selected && wasEquippedPreviously) {
                tag.m_128379_(TAG_EQUIPPED_PREVIOUSLY, false);
            }
        }
    }

    @Override
    public Component m_7626_(ItemStack itemStack) {
        initializeIfNeeded(itemStack);
        boolean isUpgraded = isPackAPunched(itemStack);
        // The section-sign codes colour the name, yellow when upgraded and gray otherwise; the
        // base name is the same in both languages.
        String baseName = isUpgraded ? getTranslatedMessage("§eLe Balafré", "§eThe Scarred One") : getTranslatedMessage("§7Mauser C96", "§7Mauser C96");
        return Component.m_237113_(baseName);
    }

    @Override
    public void m_7373_(ItemStack itemStack, Level world, List<Component> list, TooltipFlag flag) {
        initializeIfNeeded(itemStack);
        boolean isUpgraded = isPackAPunched(itemStack);
        list.add(Component.m_237113_(getTranslatedMessage("§ePistolet de départ. Préférable à la M1911.", "§eStarting pistol. Preferable to the M1911.")));
        if (isUpgraded) {
            list.add(Component.m_237113_(getTranslatedMessage("§dAméliorée via Pack-a-Punch", "§dUpgraded via Pack-a-Punch")));
            // The damage line shows 4.0, computed from the constants. The headshot multiplier line
            // prints a fixed 3.0.
            list.add(Component.m_237113_(getTranslatedMessage("§dDégâts PaP : " + String.format("%.1f", WEAPON_DAMAGE + PAP_BONUS_DAMAGE), "§dPaP Damage: " + String.format("%.1f", WEAPON_DAMAGE + PAP_BONUS_DAMAGE))));
            float totalHeadshotMultiplier = 3.0F;
            list.add(Component.m_237113_(getTranslatedMessage("§dMultiplicateur Headshot PaP : x" + String.format("%.1f", totalHeadshotMultiplier), "§dPaP Headshot Multiplier: x" + String.format("%.1f", totalHeadshotMultiplier))));
        }
    }

    /**
     * Gives upgraded stacks the enchantment glint whatever the default behaviour would be.
     */
    @Override public boolean m_5812_(ItemStack itemStack) { return isPackAPunched(itemStack) || super.m_5812_(itemStack); }
}
