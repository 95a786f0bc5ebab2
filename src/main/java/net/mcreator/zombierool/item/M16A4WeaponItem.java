/*
 * Defines an M16A4 rifle item whose ammo, reserve, reload timer, last-shot tick and equip flag
 * live in each stack's NBT tag. Most methods call initializeIfNeeded first, so a fresh stack
 * starts with a full magazine and reserve. On the server, use of the item fires invisible arrows,
 * limited by the cooldown. The inventory tick counts reloads down and refills the magazine when
 * the timer ends. The Speed Cola perk halves reload time. The Cherry perk hurts and slows nearby
 * mobs when a reload starts. A Pack-a-Punch flag raises damage and velocity, tightens spread, cuts
 * recoil, and changes the fire sound and name.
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
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.loading.FMLEnvironment;

/**
 * The single item instance holds only constants, and all per-stack state sits in the stack's tag,
 * so two M16A4 stacks never share ammo, reload progress or cooldown.
 */
public class M16A4WeaponItem extends Item implements IReloadable, ICustomWeapon, IPackAPunchable, IHeadshotWeapon {

    /**
     * Also caps the refill in finishReload, so one reload never puts more than 30 rounds in the
     * magazine.
     */
    private static final int MAX_AMMO = 30;
    private static final int MAX_RESERVE = 180; // 6 chargeurs
    /**
     * Compared with the world game time in the firing method: a shot is allowed once at least 2
     * ticks have passed, so at most one shot or dry click every 2 ticks.
     */
    private static final int COOLDOWN_TICKS = 2; // Temps de cooldown très court en ticks (semi-auto)
    /**
     * With Speed Cola this becomes 60 / 2 = 30 ticks; the client side of the inventory tick
     * recomputes the same value to spot a reload's first tick.
     */
    private static final int RELOAD_TIME = 60; // Temps de rechargement en ticks (3 secondes)

    // Système de dégâts modulaire pour le M16A4
    private static final float WEAPON_DAMAGE = 9.5f;
    /**
     * Added, not multiplied: an upgraded stack deals 9.5 + 8.0 = 17.5.
     */
    private static final float PAP_BONUS_DAMAGE = 8.0f; // Bonus PaP spécifique (fixe)

    // Headshot damage
    private static final float BASE_HEADSHOT_DAMAGE = 12.0f;
    /**
     * Returned as is whether or not the stack is upgraded; the tooltip also shows this value as
     * the PaP damage bonus.
     */
    private static final float PAP_HEADSHOT_BONUS = 8.0f;

    // Projectile
    private static final float BASE_PROJECTILE_VELOCITY = 3.0f;
    /**
     * Upgraded shots travel at 3.0 * 1.2 = 3.6.
     */
    private static final float PAP_PROJECTILE_VELOCITY_MULTIPLIER = 1.2f;

    private static final float BASE_PROJECTILE_SPREAD = 0.5f;
    /**
     * Upgraded spread is 0.5 * 0.5 = 0.25, half the inaccuracy.
     */
    private static final float PAP_PROJECTILE_SPREAD_MULTIPLIER = 0.5f;

    // Recoil: vertical (pitch) et latéral (yaw, sens aléatoire)
    private static final float BASE_RECOIL_PITCH = 0.7f;
    private static final float BASE_RECOIL_YAW = 0.3f;
    /**
     * Scales both recoil axes: pitch 0.7 becomes 0.42 and yaw 0.3 becomes 0.18.
     */
    private static final float PAP_RECOIL_MULTIPLIER = 0.6f; // Diminution du recul avec PaP

    /**
     * These sounds are resolved once, when the class loads, so the mod's sound registrations must
     * already be filled by then.
     */
    private static final SoundEvent FIRE_SOUND = ZombieroolModSounds.M16A4_FIRE.get();
    private static final SoundEvent FIRE_SOUND_UPGRADED = ZombieroolModSounds.GUN_FIRE_UPGRADED.get();
    private static final SoundEvent RELOAD_SOUND = ZombieroolModSounds.M16A4_RELOADING.get();
    private static final SoundEvent DRY_FIRE_SOUND = ZombieroolModSounds.RIFLE_DRY.get();
    // Note: Assurez-vous que ZombieroolModSounds.WEAPON_IN_HAND est un RegistryObject<SoundEvent>
    private static final SoundEvent WEAPON_IN_HAND_SOUND = ZombieroolModSounds.WEAPON_IN_HAND.get();


    /**
     * Boolean flag; a stack without it reads as not upgraded.
     */
    private static final String TAG_PAP = "PackAPunch";
    private static final String TAG_EQUIPPED_PREVIOUSLY = "EquippedPreviously"; // Tag NBT pour le son de sélection
    /**
     * Holds the world game time of the last shot or dry click, as a long.
     */
    private static final String TAG_LAST_FIRE_TICK = "LastFireTick"; // Tag NBT pour le cooldown

    // Cherry Cola Effects Constants
    public static class CherryColaEffects {
        /**
         * Half the side of the cube searched around the player, and also the distance at which the
         * flat bonus falls to zero.
         */
        public static final double RADIUS = 3.0;
        /**
         * A mob with 20 max health takes 2.0 from this part.
         */
        public static final float PERCENTAGE_DAMAGE = 0.10f; // 10% of max health
        /**
         * At 1.5 blocks the factor is 1 - 1.5/3 = 0.5, which adds 0.75.
         */
        public static final float MAX_DISTANCE_DAMAGE = 1.5f; // Up to 1.5 extra damage, highest at close range
        /**
         * Used as the Slowness duration, applied at amplifier 4.
         */
        public static final int STUN_DURATION_TICKS = 80; // 4 seconds of slowness
    }

    /**
     * Properties are fixed here; the name colour comes from the § codes in m_7626_ rather than
     * from the rarity.
     */
    public M16A4WeaponItem() {
        super(new Item.Properties().m_41487_(1).m_41497_(Rarity.UNCOMMON));
    }

    /**
     * Utility method to check if the client's language is English
     */
    private static boolean isEnglishClient() {
        // Reads the client's language options; on a dedicated server, which has none, the French
        // text is used.
        if (FMLEnvironment.dist != Dist.CLIENT) {
            return false;
        }
        // Only the prefix is tested, so any language value starting with "en" counts as English.
        return Minecraft.m_91087_().f_91066_.f_92075_.startsWith("en");
    }

    /**
     * Utility method to get the translated message based on the client's language
     */
    private static String getTranslatedMessage(String frenchMessage, String englishMessage) {
        return isEnglishClient() ? englishMessage : frenchMessage;
    }

    @Override
    public void applyPackAPunch(ItemStack stack) {
        // Writes true into the tag, creating the tag if needed; no method here clears the flag
        // again.
        stack.m_41784_().m_128379_(TAG_PAP, true);
    }

    @Override
    public boolean isPackAPunched(ItemStack stack) {
        return stack.m_41784_().m_128471_(TAG_PAP);
    }

    // Méthodes pour le système de dégâts modulaire
    @Override
    public float getWeaponDamage(ItemStack stack) {
        // 9.5 normally, 17.5 once upgraded.
        return isPackAPunched(stack) ? WEAPON_DAMAGE + PAP_BONUS_DAMAGE : WEAPON_DAMAGE;
    }

    @Override
    public float getHeadshotBaseDamage(ItemStack stack) {
        // Only the base value; the upgrade bonus comes from getHeadshotPapBonusDamage, and
        // whatever combines the two is not in this class.
        return BASE_HEADSHOT_DAMAGE;
    }

    @Override
    public float getHeadshotPapBonusDamage(ItemStack stack) {
        return PAP_HEADSHOT_BONUS;
    }

    // Méthodes pour le projectile
    public float getProjectileVelocity(ItemStack stack) {
        // Passed as the shot power when the arrow is launched in the firing method.
        return isPackAPunched(stack) ? BASE_PROJECTILE_VELOCITY * PAP_PROJECTILE_VELOCITY_MULTIPLIER : BASE_PROJECTILE_VELOCITY;
    }

    public float getProjectileSpread(ItemStack stack) {
        // Passed as the inaccuracy argument of the same launch call.
        return isPackAPunched(stack) ? BASE_PROJECTILE_SPREAD * PAP_PROJECTILE_SPREAD_MULTIPLIER : BASE_PROJECTILE_SPREAD;
    }

    // Méthodes pour le recoil
    public float getRecoilPitch(ItemStack stack) {
        // Sent to the shooter's client in a RecoilPacket after each shot.
        return isPackAPunched(stack) ? BASE_RECOIL_PITCH * PAP_RECOIL_MULTIPLIER : BASE_RECOIL_PITCH;
    }

    public float getRecoilYaw(ItemStack stack) {
        // Only the size of the yaw kick; its sign is picked at random for each shot.
        return isPackAPunched(stack) ? BASE_RECOIL_YAW * PAP_RECOIL_MULTIPLIER : BASE_RECOIL_YAW;
    }

    /**
     * Left empty; the reload countdown runs in the inventory tick instead.
     */
    @Override
    public void tickReload(ItemStack stack, Player player, Level world) {}

    private CompoundTag getOrCreateTag(ItemStack stack) {
        // Returns the existing tag or a newly created one, so the getters and setters below never
        // work on a null tag.
        return stack.m_41782_() ? stack.m_41783_() : stack.m_41784_();
    }

    @Override
    public int getAmmo(ItemStack stack) { return getOrCreateTag(stack).m_128451_("Ammo"); }
    @Override
    public void setAmmo(ItemStack stack, int ammo) { getOrCreateTag(stack).m_128405_("Ammo", ammo); }
    @Override
    public int getReserve(ItemStack stack) { return getOrCreateTag(stack).m_128451_("Reserve"); }
    @Override
    public void setReserve(ItemStack stack, int reserve) { getOrCreateTag(stack).m_128405_("Reserve", reserve); }
    @Override
    public int getReloadTimer(ItemStack stack) { return getOrCreateTag(stack).m_128451_("ReloadTimer"); }
    @Override
    public void setReloadTimer(ItemStack stack, int timer) { getOrCreateTag(stack).m_128405_("ReloadTimer", timer); }

    // Méthode pour le cooldown
    public long getLastFireTick(ItemStack stack) { return getOrCreateTag(stack).m_128454_(TAG_LAST_FIRE_TICK); }
    /**
     * The tick stored here is a long, matching the world game time it is compared with.
     */
    public void setLastFireTick(ItemStack stack, long tick) { getOrCreateTag(stack).m_128356_(TAG_LAST_FIRE_TICK, tick); }

    @Override
    public int getMaxAmmo() { return MAX_AMMO; }
    @Override
    public int getMaxReserve() { return MAX_RESERVE; }

    @Override
    public void initializeIfNeeded(ItemStack stack) {
        CompoundTag tag = stack.m_41783_();
        if (tag == null || !tag.m_128441_("Ammo")) {
            // When Ammo is missing the other keys, a PackAPunch flag included, are kept.
            getOrCreateTag(stack);
            // A stack without an Ammo key gets a full load of 30 + 180 rounds and no reload in
            // progress.
            setAmmo(stack, MAX_AMMO);
            setReserve(stack, MAX_RESERVE);
            setReloadTimer(stack, 0);
            tag = stack.m_41783_(); // Re-get the tag after setting defaults
        }
        // S'assurer que le tag pour le son de sélection est créé s'il ne l'est pas
        if (!tag.m_128441_(TAG_EQUIPPED_PREVIOUSLY)) {
            // Starts false, so the first tick the weapon is selected plays the draw sound.
            tag.m_128379_(TAG_EQUIPPED_PREVIOUSLY, false);
        }
        // Initialiser le tag pour le cooldown si non présent
        if (!tag.m_128441_(TAG_LAST_FIRE_TICK)) {
            // Zero lets the first shot pass the cooldown, since the game time minus 0 is at least
            // 2 in any world older than two ticks.
            tag.m_128356_(TAG_LAST_FIRE_TICK, 0L);
        }
    }

    @Override
    public void startReload(ItemStack stack, Player player) {
        initializeIfNeeded(stack);
        // A reload starts only when none is running, the magazine is not full and reserve rounds
        // remain; a 30/180 stack does nothing here.
        if (getReloadTimer(stack) == 0 && getAmmo(stack) < MAX_AMMO && getReserve(stack) > 0) {
            int currentReloadTime = RELOAD_TIME;
            float soundPitch = 1.0f;

            // Speed Cola effect: reload 2x faster and sound 1.6x faster
            if (player.m_21023_(ZombieroolModMobEffects.PERKS_EFFECT_SPEED_COLA.get())) {
                // 60 becomes 30 ticks.
                currentReloadTime /= 2; // Half the original reload time
                soundPitch = 1.6f;     // 1.6x the sound speed
            }

            // The timer, sound, Cherry effect and resync happen only on the server; a client call
            // returns without any change.
            if (!player.m_9236_().f_46443_) {
                setReloadTimer(stack, currentReloadTime);

                System.out.println("DEBUG: Attempting to play reload sound for " + player.m_7755_().getString() + " at pitch " + soundPitch);
                player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), RELOAD_SOUND, SoundSource.PLAYERS, 1f, soundPitch);

                // --- CHERRY COLA EFFECT ON RELOAD ---
                if (player.m_21023_(ZombieroolModMobEffects.PERKS_EFFECT_CHERRY.get())) {
                    final double radius = CherryColaEffects.RADIUS;
                    final float percentageDamage = CherryColaEffects.PERCENTAGE_DAMAGE;
                    final float maxDistanceDamage = CherryColaEffects.MAX_DISTANCE_DAMAGE;
                    final int stunDurationTicks = CherryColaEffects.STUN_DURATION_TICKS;

                    // A cube 6 blocks on a side, centred on the player's position.
                    AABB aoe = new AABB(
                            player.m_20185_() - radius, player.m_20186_() - radius, player.m_20189_() - radius,
                            player.m_20185_() + radius, player.m_20186_() + radius, player.m_20189_() + radius
                    );

                    // The filter drops the player, dead entities, all other players and tamed
                    // animals.
                    List<LivingEntity> targets = player.m_9236_().m_6443_(
                            LivingEntity.class,
                            aoe,
                            e -> e != player && e.m_6084_() && !(e instanceof Player)
                                 && !(e instanceof TamableAnimal tamable && tamable.m_21824_()) // Exclude ALL tamed entities
                    );

                    for (LivingEntity target : targets) {
                        // Apply to Monsters or other non-player living entities (that are NOT tamed)
                        if (target instanceof Monster || (target instanceof TamableAnimal && !((TamableAnimal) target).m_21824_()) || !(target instanceof TamableAnimal)) {
                            // The percentage part grows with the target's max health.
                            float totalDamage = target.m_21233_() * percentageDamage; // 10% of max health

                            // Add a flat bonus of up to 1.5 damage, scaled by closeness to the player
                            double distance = player.m_20270_(target);
                            // Distance up to a cube corner can reach about 5.2, past RADIUS, so
                            // the next line keeps the factor from going negative; at 1 block the
                            // factor is 0.667, adding 1.0.
                            float distanceFactor = (float) (1 - (distance / radius)); // Closer = higher factor
                            if (distanceFactor < 0) distanceFactor = 0;
                            float distanceBasedFlatDamage = maxDistanceDamage * distanceFactor;
                            totalDamage += distanceBasedFlatDamage;

                            // The damage source is built from the player, so the hit counts as
                            // coming from the reloading player.
                            target.m_6469_(player.m_9236_().m_269111_().m_269075_(player), totalDamage);

                            // Apply Slowness to simulate a stun effect (amplifier 4 for heavy slow)
                            target.m_7292_(new MobEffectInstance(MobEffects.f_19597_, stunDurationTicks, 4));
                        }
                    }
                }
                // --- END CHERRY COLA EFFECT ---

                // Resend the main-hand item to the client.
                if (player instanceof ServerPlayer serverPlayer) {
                    // The stack is compared by identity with the off-hand item; any other case is
                    // sent as the main-hand slot.
                    EquipmentSlot slot = serverPlayer.m_21120_(InteractionHand.OFF_HAND) == stack ? EquipmentSlot.OFFHAND : EquipmentSlot.MAINHAND;
                    // Sending the stack with its new ReloadTimer lets the client-side inventory
                    // tick see the full timer and start the Cherry animation.
                    serverPlayer.f_8906_.m_9829_(new ClientboundSetEquipmentPacket(serverPlayer.m_19879_(), List.of(Pair.of(slot, stack.m_41777_()))));
                }
            }
        }
    }

    /**
     * Pours the magazine back into the reserve and then refills up to 30: ammo 12 with reserve 40
     * gives a pool of 52, ending at 30 and 22; ammo 0 with reserve 10 ends at 10 and 0.
     */
    private void finishReload(ItemStack stack, Player player, Level world) {
        // Only the inventory tick calls this, after checking that the stack is the main-hand item,
        // so the MAINHAND slot sent below matches.
        if (!world.f_46443_ && player instanceof ServerPlayer serverPlayer) {
            int ammo = getAmmo(stack);
            int reserve = getReserve(stack) + ammo;
            ammo = Math.min(MAX_AMMO, reserve);
            reserve -= ammo;
            setAmmo(stack, ammo);
            setReserve(stack, reserve);

            // Resend the main-hand item to the client.
            serverPlayer.f_8906_.m_9829_(new ClientboundSetEquipmentPacket(serverPlayer.m_19879_(), List.of(Pair.of(EquipmentSlot.MAINHAND, stack.m_41777_()))));
        }
    }

    private SoundEvent getFireSound(ItemStack stack) {
        // The upgraded sound replaces the normal one rather than playing with it.
        return isPackAPunched(stack) ? FIRE_SOUND_UPGRADED : FIRE_SOUND;
    }

    public UseAnim m_6164_(ItemStack itemstack) {
        // The bow pose shows only while no reload is running.
        return getReloadTimer(itemstack) > 0 ? UseAnim.NONE : UseAnim.BOW;
    }

    public int m_8105_(ItemStack itemstack) {
        // This long use duration keeps the use begun in m_7203_ going, so the firing method keeps
        // getting calls while the button is held.
        return 72000;
    }

    public InteractionResultHolder<ItemStack> m_7203_(Level world, Player entity, InteractionHand hand) {
        // Firing does not happen here; this only starts using the item, and m_5929_ does the work.
        entity.m_6672_(hand);

        return InteractionResultHolder.m_19096_(entity.m_21120_(hand));
    }

    public void m_5929_(Level world, LivingEntity entity, ItemStack stack, int useDuration) {
        // Only players can fire, and the client returns at once, so ammo and cooldown change only
        // on the server.
        if (!(entity instanceof Player player)) return;

        if (world.f_46443_) return;

        initializeIfNeeded(stack);
        // No shots while a reload timer runs.
        if (getReloadTimer(stack) > 0) return; // Cannot fire while reloading

        long currentTick = world.m_46467_();
        long lastFireTick = getLastFireTick(stack);

        // With the last shot at tick 100, tick 101 is blocked (1 < 2) and tick 102 fires.
        if (currentTick - lastFireTick < COOLDOWN_TICKS) {
            return; // Cooldown is active
        }

        // --- Empty Magazine and Dry Fire Logic ---
        if (getAmmo(stack) == 0 && getReserve(stack) > 0) {
            // An empty magazine with reserve left starts a reload instead of firing, and the
            // cooldown tick is not updated.
            startReload(stack, player); // Auto-reload if mag is empty but reserve is not
            return;
        } else if (getAmmo(stack) == 0 && getReserve(stack) == 0) {
            // With nothing left anywhere a dry click plays, and its tick is recorded so the click
            // repeats at most every 2 ticks.
            world.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), DRY_FIRE_SOUND, SoundSource.PLAYERS, 0.7f, 1f);
            setLastFireTick(stack, currentTick);
            return; // No ammo to fire
        }
        // --- End Logic ---

        if (getAmmo(stack) > 0) { // Ensure there is ammo to fire
            Vec3 eyePos = player.m_20299_(1.0F);
            Vec3 dir = player.m_20252_(1.0F);

            float velocity = getProjectileVelocity(stack);
            float spread = getProjectileSpread(stack);
            float pitchRecoil = getRecoilPitch(stack);
            float yawRecoil = getRecoilYaw(stack);

            // The arrow starts at the eye position and stores the shooter's UUID in its persistent
            // data.
            Arrow arrow = new Arrow(world, player);
            arrow.m_5602_(player);
            arrow.getPersistentData().m_128362_("shooterUUID", player.m_20148_());
            arrow.m_6034_(eyePos.f_82479_, eyePos.f_82480_, eyePos.f_82481_);
            arrow.m_20225_(true);
            arrow.m_20242_(true);
            // Pickup is disallowed, so a fired round can never be collected as an arrow.
            arrow.f_36705_ = AbstractArrow.Pickup.DISALLOWED;
            arrow.getPersistentData().m_128379_("zombierool:invisible", true);
            arrow.getPersistentData().m_128379_("zombierool:small", true);
            arrow.m_6842_(true);
            arrow.m_36781_(0);
            // Aimed along the look vector, with velocity and spread taken from the upgrade-aware
            // getters.
            arrow.m_6686_(dir.f_82479_, dir.f_82480_, dir.f_82481_, velocity, spread);
            world.m_7967_(arrow);

            // Appliquer le recoil
            if (player instanceof ServerPlayer serverPlayer) {
                // The yaw kick goes left or right at random: an upgraded stack sends +0.18 or
                // -0.18.
                float actualYaw = (player.m_217043_().m_188499_() ? 1 : -1) * yawRecoil;

                // The recoil packet goes only to the shooter.
                NetworkHandler.INSTANCE.send(PacketDistributor.PLAYER.with(() -> serverPlayer), new RecoilPacket(pitchRecoil, actualYaw));
            }

            world.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), getFireSound(stack), SoundSource.PLAYERS, 0.7f, 1f);

            // One round is spent per spawned arrow, and the tick is stored only after the shot
            // succeeds.
            setAmmo(stack, getAmmo(stack) - 1);
            setLastFireTick(stack, currentTick);
        }
    }

    /**
     * Runs for every inventory slot holding this item, on both sides.
     */
    public void m_6883_(ItemStack stack, Level world, Entity entity, int slot, boolean selected) {
        if (!(entity instanceof Player player)) return;

        initializeIfNeeded(stack);

        int reloadTimer = getReloadTimer(stack);
        // The client changes nothing; it only spots the first tick of a synced reload, when the
        // timer equals the full time for the current perks.
        if (world.f_46443_) {
            int currentReloadTime = RELOAD_TIME;
            if (player.m_21023_(ZombieroolModMobEffects.PERKS_EFFECT_SPEED_COLA.get())) {
                currentReloadTime /= 2;
            }
            if (reloadTimer == currentReloadTime && player.m_21023_(ZombieroolModMobEffects.PERKS_EFFECT_CHERRY.get())) {
                CherryReloadAnimationHandler.startCherryAnimation(null);
            }
            return;
        }

        if (reloadTimer > 0) {
            // Switching away from the weapon sets the timer to 0 with no refill, so the magazine
            // stays as it was and the reload must start again.
            if (!selected || !player.m_21120_(InteractionHand.MAIN_HAND).equals(stack)) {
                setReloadTimer(stack, 0);
                System.out.println("DEBUG: Reload interrupted for " + stack.m_41611_().getString() + " (not selected or wrong item). Timer reset to 0.");
                return;
            }
            // A 60-tick reload counts down one per tick and refills on the tick the timer reaches
            // 0.
            reloadTimer--;
            setReloadTimer(stack, reloadTimer);
            if (reloadTimer <= 0) {
                finishReload(stack, player, world);
                System.out.println("DEBUG: Reload finished for " + stack.m_41611_().getString() + ".");
            }
        }

        // --- Weapon Selection Sound Logic ---
        CompoundTag tag = stack.m_41784_();
        // This flag turns selection into edges, so the draw sound plays once per equip and not on
        // every tick.
        boolean wasEquippedPreviously = tag.m_128471_(TAG_EQUIPPED_PREVIOUSLY);

        // On selection the flag is set even when the stack is not the main-hand item, but the
        // sound plays only for the main hand.
        if (selected && !wasEquippedPreviously) {
            if (player.m_21120_(InteractionHand.MAIN_HAND).equals(stack)) {
                world.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), WEAPON_IN_HAND_SOUND, SoundSource.PLAYERS, 1f, 1f);
                System.out.println("DEBUG: Playing WEAPON_IN_HAND_SOUND for " + stack.m_41611_().getString());
            }
            tag.m_128379_(TAG_EQUIPPED_PREVIOUSLY, true);
        } else if (!selected && wasEquippedPreviously) {
            // Deselecting clears the flag so the next selection plays the sound again.
            tag.m_128379_(TAG_EQUIPPED_PREVIOUSLY, false);
            System.out.println("DEBUG: " + stack.m_41611_().getString() + " unequipped. Resetting TAG_EQUIPPED_PREVIOUSLY.");
        }
        // --- End Weapon Selection Sound Logic ---
    }

    public Component m_7626_(ItemStack stack) {
        initializeIfNeeded(stack);
        boolean isPapUpgraded = isPackAPunched(stack);

        // Only the upgraded name differs between languages; the base name is the same in both.
        String baseName = isPapUpgraded ? getTranslatedMessage("§dL'Idiot Suicidaire", "§dThe Suicidal Idiot") : getTranslatedMessage("§2M16A4", "§2M16A4");

        // Built as a literal string, not a translation key, so the language chosen above is fixed
        // in the text.
        return Component.m_237113_(baseName);
    }

    @Override
    public void m_7373_(ItemStack stack, Level world, List<Component> tooltip, TooltipFlag flag) {
        initializeIfNeeded(stack);
        boolean isPapUpgraded = isPackAPunched(stack);

        tooltip.add(Component.m_237113_(getTranslatedMessage("§eFusil d'assaut semi-auto", "§eSemi-auto assault rifle")));
        if (isPapUpgraded) {
            tooltip.add(Component.m_237113_(getTranslatedMessage("§dAmélioré via Pack-a-Punch", "§dUpgraded via Pack-a-Punch")));
            // Shows the headshot upgrade bonus, 8.0, with one decimal through String.format, which
            // follows the default locale's decimal mark.
            tooltip.add(Component.m_237113_(getTranslatedMessage("§dBonus dégâts PaP : " + String.format("%.1f", getHeadshotPapBonusDamage(stack)), "§dPaP Damage Bonus: " + String.format("%.1f", getHeadshotPapBonusDamage(stack)))));
        }
    }

    @Override
    public boolean m_5812_(ItemStack stack) {
        // Upgraded stacks always report true here; other stacks use the inherited result.
        return isPackAPunched(stack) || super.m_5812_(stack);
    }
}
