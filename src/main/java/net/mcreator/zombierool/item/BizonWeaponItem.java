/*
 * Implements a held submachine gun whose magazine, reserve, reload countdown, upgrade flag,
 * last-shot tick and equip flag all live in the stack's NBT, so each stack carries its own state.
 * On the server, m_5929_ spends one round per cooldown window by spawning a tagged arrow and
 * sending a recoil packet, or starts a reload when the magazine is empty. startReload arms a
 * countdown that m_6883_ decrements on the server each time it runs; when it reaches zero,
 * finishReload refills the magazine from the reserve. Both reload steps push a stack copy to the
 * owning client. Perk effects shorten the reload and add an area attack, and the upgrade flag
 * scales damage, velocity, spread and recoil.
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
 * The interfaces expose ammo bookkeeping, damage figures and the upgrade hook, so the rest of the
 * mod can reload, score headshots and apply the upgrade without knowing this concrete class.
 */
public class BizonWeaponItem extends Item implements IReloadable, ICustomWeapon, IPackAPunchable, IHeadshotWeapon {

    /**
     * The magazine holds 64 rounds and the reserve 256; initializeIfNeeded uses these to fill a
     * fresh stack, and finishReload caps the magazine at MAX_AMMO.
     */
    private static final int MAX_AMMO = 64;
    private static final int MAX_RESERVE = 256;
    /**
     * Game ticks that must pass between shots, compared against the stored last-fire tick; 4 ticks
     * allows at most one shot every fourth tick.
     */
    private static final int COOLDOWN_TICKS = 4;
    /**
     * Reload length in ticks, halved to 35 under the Speed Cola effect both when the timer is
     * armed and when the client checks it.
     */
    private static final int RELOAD_TIME = 70;
    private static final float WEAPON_DAMAGE = 5.0f;
    private static final float PAP_BONUS_DAMAGE = 7.0f;
    /**
     * Multiplier on total weapon damage, not a flat amount: unupgraded 5 * 1.6 = 8, upgraded 12 *
     * 1.6 = 19.2.
     */
    private static final float BASE_HEADSHOT_DAMAGE = 1.6f;
    private static final float PAP_HEADSHOT_BONUS = 6.0f;
    /**
     * Upgrade changes: velocity 2.9 * 1.1 = 3.19, spread 0.9 * 0.6 = 0.54, and both recoil axes
     * 0.4 * 0.5 = 0.2.
     */
    private static final float BASE_PROJECTILE_VELOCITY = 2.9f;
    private static final float PAP_PROJECTILE_VELOCITY_MULTIPLIER = 1.1f;
    private static final float BASE_PROJECTILE_SPREAD = 0.9f;
    private static final float PAP_PROJECTILE_SPREAD_MULTIPLIER = 0.6f;
    private static final float BASE_RECOIL_PITCH = 0.4f;
    private static final float BASE_RECOIL_YAW = 0.4f;
    private static final float PAP_RECOIL_MULTIPLIER = 0.5f;

    private static final SoundEvent FIRE_SOUND = ZombieroolModSounds.BIZON_FIRE.get();
    private static final SoundEvent FIRE_SOUND_UPGRADED = ZombieroolModSounds.GUN_FIRE_UPGRADED.get();
    private static final SoundEvent RELOAD_SOUND = ZombieroolModSounds.BIZON_RELOADING.get();
    private static final SoundEvent DRY_FIRE_SOUND = ZombieroolModSounds.RIFLE_DRY.get();
    private static final SoundEvent WEAPON_IN_HAND_SOUND = ZombieroolModSounds.WEAPON_IN_HAND.get();

    /**
     * NBT keys; Ammo, Reserve and ReloadTimer are written as literals in the accessors, so
     * renaming any key must change every place that reads or writes it.
     */
    private static final String TAG_PAP = "PackAPunch";
    private static final String TAG_EQUIPPED_PREVIOUSLY = "EquippedPreviously";
    private static final String TAG_LAST_FIRE_TICK = "LastFireTick";

    /**
     * A stack size of 1 keeps ammo and reload state from being shared across a merged stack.
     */
    public BizonWeaponItem() {
        super(new Item.Properties().m_41487_(1).m_41497_(Rarity.UNCOMMON));
    }

    // Constantes pour les effets du Cherry
    public static class CherryColaEffects {
        public static final double RADIUS = 3.0; // Rayon de l'effet autour du joueur
        public static final float PERCENTAGE_DAMAGE = 0.10f; // 10% de la vie max du monstre
        public static final float MAX_DISTANCE_DAMAGE = 1.5f; // Degats bruts maximum selon la distance
        public static final int STUN_DURATION_TICKS = 80; // Environ 4 secondes
    }

    /**
     * Returns false on the server and whenever no client instance exists, so text built there
     * falls back to the French variant.
     */
    private static boolean isEnglishClient() {
        if (FMLEnvironment.dist != Dist.CLIENT || Minecraft.m_91087_() == null) {
            return false;
        }
        return Minecraft.m_91087_().f_91066_.f_92075_.startsWith("en");
    }

    /**
     * Picks one of two literal strings by the client language; nothing is looked up in language
     * files.
     */
    private static String getTranslatedMessage(String frenchMessage, String englishMessage) {
        return isEnglishClient() ? englishMessage : frenchMessage;
    }

    /**
     * Sets the upgrade flag on the stack; every stat getter below reads it on each call, so the
     * upgrade takes effect on the next shot.
     */
    @Override
    public void applyPackAPunch(ItemStack stack) {
        stack.m_41784_().m_128379_(TAG_PAP, true);
    }

    @Override
    public boolean isPackAPunched(ItemStack stack) {
        return stack.m_41784_().m_128471_(TAG_PAP);
    }

    /**
     * Flat addition: 5 unupgraded, 5 + 7 = 12 upgraded.
     */
    @Override
    public float getWeaponDamage(ItemStack stack) {
        return isPackAPunched(stack) ? WEAPON_DAMAGE + PAP_BONUS_DAMAGE : WEAPON_DAMAGE;
    }

    /**
     * Scales the current weapon damage, so the upgrade raises this value as well as any PaP
     * headshot bonus that callers add.
     */
    @Override
    public float getHeadshotBaseDamage(ItemStack stack) {
        return getWeaponDamage(stack) * BASE_HEADSHOT_DAMAGE;
    }

    /**
     * Returned whether or not the stack is upgraded; deciding when to add it is left to the
     * caller.
     */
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

    /**
     * Left empty because the countdown is driven from m_6883_ instead.
     */
    @Override
    public void tickReload(ItemStack stack, Player player, Level level) { }

    /**
     * Creates an empty tag when the stack has none, so the accessors below never see null; missing
     * numeric keys read as 0.
     */
    private CompoundTag getOrCreateTag(ItemStack stack) {
        if (!stack.m_41782_()) {
            stack.m_41751_(new CompoundTag());
        }
        return stack.m_41783_();
    }

    /**
     * Ammo, reserve and timer are plain ints with no clamping, so callers must keep them within
     * 0..MAX_AMMO and 0..MAX_RESERVE.
     */
    @Override public int getAmmo(ItemStack stack) { return getOrCreateTag(stack).m_128451_("Ammo"); }
    @Override public void setAmmo(ItemStack stack, int ammo) { getOrCreateTag(stack).m_128405_("Ammo", ammo); }
    @Override public int getReserve(ItemStack stack) { return getOrCreateTag(stack).m_128451_("Reserve"); }
    @Override public void setReserve(ItemStack stack, int reserve) { getOrCreateTag(stack).m_128405_("Reserve", reserve); }
    @Override public int getReloadTimer(ItemStack stack) { return getOrCreateTag(stack).m_128451_("ReloadTimer"); }
    @Override public void setReloadTimer(ItemStack stack, int timer) { getOrCreateTag(stack).m_128405_("ReloadTimer", timer); }
    /**
     * Stores the level game time of the last shot or dry fire, read as a long to match that time.
     */
    public long getLastFireTick(ItemStack stack) { return getOrCreateTag(stack).m_128454_(TAG_LAST_FIRE_TICK); }
    public void setLastFireTick(ItemStack stack, long tick) { getOrCreateTag(stack).m_128356_(TAG_LAST_FIRE_TICK, tick); }

    @Override public int getMaxAmmo() { return MAX_AMMO; }
    @Override public int getMaxReserve() { return MAX_RESERVE; }

    /**
     * Only adds keys that are absent, so calling it on every tick, use or tooltip never overwrites
     * live ammo or the upgrade flag.
     */
    @Override
    public void initializeIfNeeded(ItemStack stack) {
        CompoundTag tag = stack.m_41784_(); 
        if (!tag.m_128441_("Ammo")) setAmmo(stack, MAX_AMMO);
        if (!tag.m_128441_("Reserve")) setReserve(stack, MAX_RESERVE);
        if (!tag.m_128441_("ReloadTimer")) setReloadTimer(stack, 0);
        if (!tag.m_128441_(TAG_PAP)) tag.m_128379_(TAG_PAP, false);
        if (!tag.m_128441_(TAG_EQUIPPED_PREVIOUSLY)) tag.m_128379_(TAG_EQUIPPED_PREVIOUSLY, false);
        if (!tag.m_128441_(TAG_LAST_FIRE_TICK)) tag.m_128356_(TAG_LAST_FIRE_TICK, 0L);
    }

    /**
     * A reload starts only when no reload is running, the magazine is below 64 and the reserve is
     * not empty; otherwise the call does nothing.
     */
    @Override
    public void startReload(ItemStack stack, Player player) {
        initializeIfNeeded(stack);
        if (getReloadTimer(stack) == 0 && getAmmo(stack) < MAX_AMMO && getReserve(stack) > 0) {
            int reloadTime = RELOAD_TIME; 
            float pitch = 1.0f; 

            // Check for Perks_Effect_Speed_Cola
            if (player.m_21023_(ZombieroolModMobEffects.PERKS_EFFECT_SPEED_COLA.get())) {
                reloadTime /= 2; // Cut reload time in half
                pitch = 1.6f; // Increase pitch to make reload sound faster
            }

            // The timer, sound and area attack run only on the server; a client call passes the
            // checks but changes nothing.
            if (!player.m_9236_().f_46443_) {
                setReloadTimer(stack, reloadTime);
                // Play sound on server, broadcasts to clients
                System.out.println("DEBUG: Attempting to play reload sound for " + player.m_7755_().getString() + " at pitch " + pitch);
                // A null player argument makes the sound audible to everyone nearby, the reloading
                // player included.
                player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), RELOAD_SOUND, SoundSource.PLAYERS, 1.0f, pitch);
                
                // Logique PERK_EFFECT_CHERRY
                if (player.m_21023_(ZombieroolModMobEffects.PERKS_EFFECT_CHERRY.get())) {
                    // The search area is a cube of 3 blocks each way around the player, so corners
                    // reach about 5.2 blocks away, past the distance falloff.
                    AABB boundingBox = new AABB(
                        player.m_20185_() - CherryColaEffects.RADIUS, player.m_20186_() - CherryColaEffects.RADIUS, player.m_20189_() - CherryColaEffects.RADIUS,
                        player.m_20185_() + CherryColaEffects.RADIUS, player.m_20186_() + CherryColaEffects.RADIUS, player.m_20189_() + CherryColaEffects.RADIUS
                    );
                    
                    // The filter drops the player, dead entities, other players and tamed animals
                    // before the type check below.
                    List<LivingEntity> entities = player.m_9236_().m_6443_(
                        LivingEntity.class, 
                        boundingBox, 
                        entity -> entity != player && entity.m_6084_() && !(entity instanceof Player) && 
                                  (!(entity instanceof TamableAnimal tamable) || !tamable.m_21824_()) // N'affecte pas les animaux apprivoises
                    );

                    // Only monsters, untamed tamable animals and other animals are hit; any other
                    // living entity in the box is skipped.
                    for (LivingEntity target : entities) {
                        // N'affecte que les monstres, les animaux apprivoisables non apprivoises et les autres animaux
                        if (target instanceof Monster || (target instanceof TamableAnimal && !((TamableAnimal)target).m_21824_()) || (target instanceof Animal && !(target instanceof TamableAnimal))) { 
                            
                            // Scales with the target's maximum health, e.g. 20 max health gives
                            // 2.0.
                            float totalDamage = target.m_21233_() * CherryColaEffects.PERCENTAGE_DAMAGE;
                            
                            // Calcul des degats bases sur la distance
                            double distance = player.m_20270_(target);
                            // A linear falloff from 1 at the player to 0 at 3 blocks; at 1.5
                            // blocks the factor is 0.5, giving 1.5 * 0.5 = 0.75 extra, so 2.75 in
                            // total for a 20-health mob.
                            float distanceFactor = (float) (1.0 - (distance / CherryColaEffects.RADIUS));
                            if (distanceFactor < 0.0F) distanceFactor = 0.0F; // Evite les degats negatifs si target est juste au bord ou legerement au-dela

                            float flatDamageBonus = CherryColaEffects.MAX_DISTANCE_DAMAGE * distanceFactor;
                            totalDamage += flatDamageBonus;
                            
                            // The damage is credited to the player, and an amplifier of 4 on the
                            // slowness effect below gives a strong slow for 80 ticks.
                            target.m_6469_(player.m_9236_().m_269111_().m_269075_(player), totalDamage);
                            target.m_7292_(new MobEffectInstance(MobEffects.f_19597_, CherryColaEffects.STUN_DURATION_TICKS, 4)); // Ralentissement fort pour le "stun"
                        }
                    }
                }
                // Sends a copy of the stack only to this player's connection, choosing the
                // off-hand slot when that hand holds this exact stack object, so the client sees
                // the new timer right away.
                if (player instanceof ServerPlayer serverPlayer) serverPlayer.f_8906_.m_9829_(new ClientboundSetEquipmentPacket(serverPlayer.m_19879_(), List.of(Pair.of(serverPlayer.m_21120_(InteractionHand.OFF_HAND) == stack ? EquipmentSlot.OFFHAND : EquipmentSlot.MAINHAND, stack.m_41777_()))));
            }
        }
    }

    /**
     * Merges magazine and reserve into one pool and refills from it, so rounds left in the
     * magazine are not lost: 10 loaded plus 100 reserve gives 64 and 46, while 10 plus 20 gives 30
     * and 0.
     */
    private void finishReload(ItemStack stack, Player player, Level level) {
        if (!level.f_46443_ && player instanceof ServerPlayer serverPlayer) {
            int ammoInGun = getAmmo(stack);
            int reserve = getReserve(stack) + ammoInGun;
            ammoInGun = Math.min(MAX_AMMO, reserve);
            reserve -= ammoInGun;

            setAmmo(stack, ammoInGun);
            setReserve(stack, reserve);
            // Always syncs the main-hand slot, matching m_6883_, which lets a reload continue only
            // while the stack is in the main hand.
            serverPlayer.f_8906_.m_9829_(new ClientboundSetEquipmentPacket(serverPlayer.m_19879_(), List.of(Pair.of(EquipmentSlot.MAINHAND, stack.m_41777_()))));
        }
    }

    private SoundEvent getFireSound(ItemStack stack) {
        return isPackAPunched(stack) ? FIRE_SOUND_UPGRADED : FIRE_SOUND;
    }

    /**
     * Hides the BOW use animation while a reload is running.
     */
    @Override public UseAnim m_6164_(ItemStack stack) { return getReloadTimer(stack) > 0 ? UseAnim.NONE : UseAnim.BOW; }
    /**
     * A very long use duration, so continuous use is not cut short while the trigger is held.
     */
    @Override public int m_8105_(ItemStack stack) { return 72000; }

    /**
     * Calls m_6672_ on the hand and returns its stack with m_19096_; ammo and cooldown checks are
     * left to m_5929_.
     */
    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        player.m_6672_(hand);
        return InteractionResultHolder.m_19096_(player.m_21120_(hand));
    }

    /**
     * Server-only firing path: a running reload or an unfinished cooldown blocks the shot, then an
     * empty magazine either starts a reload or plays the dry sound.
     */
    @Override
    public void m_5929_(Level level, LivingEntity ent, ItemStack stack, int count) {
        if (ent instanceof Player player && !level.f_46443_) {
            initializeIfNeeded(stack);
            if (getReloadTimer(stack) > 0) return;

            long lastFireTick = getLastFireTick(stack);
            long currentTick = level.m_46467_();

            // E.g. last shot at tick 100: ticks 101 to 103 are rejected and tick 104 fires.
            if (currentTick - lastFireTick < COOLDOWN_TICKS) return;

            // Auto-reload on an empty magazine without updating the last-fire tick, so firing
            // resumes as soon as the reload ends.
            if (getAmmo(stack) == 0 && getReserve(stack) > 0) {
                startReload(stack, player);
                return;
            }

            // With nothing left at all, the dry sound is played, and storing the tick throttles it
            // to the same 4-tick rate as real shots.
            if (getAmmo(stack) == 0 && getReserve(stack) == 0) {
                level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), DRY_FIRE_SOUND, SoundSource.PLAYERS, 0.7f, 1.0f);
                setLastFireTick(stack, currentTick);
                return;
            }

            if (getAmmo(stack) > 0) {
                Vec3 start = player.m_20299_(1.0F);
                Vec3 dir = player.m_20252_(1.0F);

                // --- Logique de projectile pour Bizon ---
                float projectileVelocity = getProjectileVelocity(stack);
                float projectileSpread = getProjectileSpread(stack);
                float recoilPitch = getRecoilPitch(stack);
                float recoilYaw = getRecoilYaw(stack);

                // The arrow is owned by the player and tagged with the shooter's UUID plus
                // invisible and small flags in persistent data; other code can read these flags to
                // recognise the bullet.
                Arrow arrow = new Arrow(level, player);
                arrow.m_5602_(player);
                arrow.getPersistentData().m_128362_("shooterUUID", player.m_20148_());
                arrow.m_6034_(start.f_82479_, start.f_82480_, start.f_82481_);
                arrow.m_20225_(true);
                arrow.m_20242_(true);
                // Pickup is disallowed so spent bullets cannot be collected as arrows.
                arrow.f_36705_ = AbstractArrow.Pickup.DISALLOWED;
                arrow.getPersistentData().m_128379_("zombierool:invisible", true);
                arrow.getPersistentData().m_128379_("zombierool:small", true);

                arrow.m_6842_(true);
                arrow.m_36781_(0.0);

                // Velocity and spread come from the upgrade-aware getters, so an upgraded gun
                // shoots faster and tighter.
                arrow.m_6686_(dir.f_82479_, dir.f_82480_, dir.f_82481_, projectileVelocity, projectileSpread);
                level.m_7967_(arrow);
                
                // Recul du joueur
                if (player instanceof ServerPlayer serverPlayer) {
                    // Yaw recoil gets a random sign each shot, so the view kicks left or right,
                    // while pitch recoil keeps a constant sign; the packet goes only to the
                    // shooter.
                    float actualYawRecoil = recoilYaw * (player.m_217043_().m_188499_() ? 1 : -1);
                    NetworkHandler.INSTANCE.send(PacketDistributor.PLAYER.with(() -> serverPlayer), new RecoilPacket(recoilPitch, actualYawRecoil));
                }
                // --- Fin Logique de projectile pour Bizon ---

                level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), getFireSound(stack), SoundSource.PLAYERS, 0.7f, 1.0f);

                // A round is spent only after the arrow is added to the world, and the same tick
                // is stored as the cooldown start.
                setAmmo(stack, getAmmo(stack) - 1);
                setLastFireTick(stack, currentTick);
            }
        }
    }

    /**
     * Runs the reload countdown and equip detection on the server; on the client it only starts
     * the Cherry reload animation.
     */
    @Override
    public void m_6883_(ItemStack stack, Level level, Entity ent, int slot, boolean sel) {
        if (!(ent instanceof Player player)) return;
        initializeIfNeeded(stack);
        int timer = getReloadTimer(stack);

        if (level.f_46443_) {
            int expectedReloadTime = RELOAD_TIME;
            if (player.m_21023_(ZombieroolModMobEffects.PERKS_EFFECT_SPEED_COLA.get())) {
                expectedReloadTime /= 2;
            }

            // The client sees the synced timer at its starting value only at the beginning of a
            // reload, so the animation starts then; without Speed Cola that value is 70, with it
            // 35.
            if (timer == expectedReloadTime) { // Use adjusted reload time
                // Check for Perks_Effect_Cherry
                if (player.m_21023_(ZombieroolModMobEffects.PERKS_EFFECT_CHERRY.get())) {
                    CherryReloadAnimationHandler.startCherryAnimation(null);
                }
            }
            return;
        }

        if (timer > 0) {
            // Switching slots or moving the stack out of the main hand cancels the reload
            // outright, with no refill and the magazine unchanged.
            if (!sel || !player.m_21120_(InteractionHand.MAIN_HAND).equals(stack)) {
                setReloadTimer(stack, 0);
                System.out.println("DEBUG: Reload interrupted for " + stack.m_41611_().getString() + " (not selected or wrong item). Timer reset to 0.");
                return;
            }
            // One decrement per call, so a 70-tick reload needs 70 runs while the stack stays
            // selected in the main hand.
            timer--;
            setReloadTimer(stack, timer);
            if (timer <= 0) {
                finishReload(stack, player, level);
                System.out.println("DEBUG: Reload finished for " + stack.m_41611_().getString() + ".");
            }
        }

        // The equip flag edge-detects selection, so the in-hand sound plays once per selection and
        // not on every tick.
        CompoundTag tag = stack.m_41784_(); 
        boolean wasEquippedPreviously = tag.m_128471_(TAG_EQUIPPED_PREVIOUSLY);

        // The flag is set even when the main-hand check fails, so no sound plays until the stack
        // is deselected and selected again.
        if (sel && !wasEquippedPreviously) {
            if (player.m_21120_(InteractionHand.MAIN_HAND).equals(stack)) { 
                level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), WEAPON_IN_HAND_SOUND, SoundSource.PLAYERS, 1.0f, 1.0f);
                System.out.println("DEBUG: Playing WEAPON_IN_HAND_SOUND for " + stack.m_41611_().getString());
            }
            tag.m_128379_(TAG_EQUIPPED_PREVIOUSLY, true);
        } else if (!sel && wasEquippedPreviously) {
            tag.m_128379_(TAG_EQUIPPED_PREVIOUSLY, false);
            System.out.println("DEBUG: " + stack.m_41611_().getString() + " unequipped. Resetting TAG_EQUIPPED_PREVIOUSLY.");
        }
    }

    /**
     * Both languages use the same label, green for the base gun and magenta once upgraded.
     */
    @Override
    public Component m_7626_(ItemStack stack) {
        initializeIfNeeded(stack);
        boolean upgraded = isPackAPunched(stack);
        String name = upgraded ? getTranslatedMessage("\u00a7dBizon-1000", "\u00a7dBizon-1000") : getTranslatedMessage("\u00a72Bizon", "\u00a72Bizon");
        return Component.m_237113_(name);
    }

    /**
     * The upgrade lines appear only for an upgraded stack, and the damage bonus is printed from
     * the constant with one decimal.
     */
    @Override
    public void m_7373_(ItemStack stack, Level level, List<Component> tips, TooltipFlag flag) {
        initializeIfNeeded(stack);
        boolean upgraded = isPackAPunched(stack);
        tips.add(Component.m_237113_(getTranslatedMessage("\u00a7ePistolet-mitrailleur \u00e0 haute capacit\u00e9", "\u00a7eHigh Capacity Submachine Gun")));
        tips.add(Component.m_237113_(getTranslatedMessage("\u00a7aUn pistolet-mitrailleur avec un tr\u00e8s grand chargeur, id\u00e9al pour le contr\u00f4le de foule.", "\u00a7aA submachine gun with a very large magazine, ideal for crowd control.")));
        if (upgraded) {
            tips.add(Component.m_237113_(getTranslatedMessage("\u00a7dAm\u00e9lior\u00e9e via Pack-a-Punch", "\u00a7dUpgraded via Pack-a-Punch")));
            tips.add(Component.m_237113_(getTranslatedMessage("\u00a7dNom PaP : Bizon-1000", "\u00a7dPaP Name: Bizon-1000")));
            tips.add(Component.m_237113_(getTranslatedMessage("\u00a7dBonus d\u00e9g\u00e2ts PaP : " + String.format("%.1f", PAP_BONUS_DAMAGE), "\u00a7dPaP Damage Bonus: " + String.format("%.1f", PAP_BONUS_DAMAGE))));
            tips.add(Component.m_237113_(getTranslatedMessage("\u00a7dPr\u00e9cision et recul grandement am\u00e9lior\u00e9s.", "\u00a7dGreatly improved accuracy and recoil.")));
        }
    }

    /**
     * An upgraded stack always gets the enchanted glint; otherwise the base item behaviour
     * decides.
     */
    @Override
    public boolean m_5812_(ItemStack stack) {
        return isPackAPunched(stack) || super.m_5812_(stack);
    }
}
