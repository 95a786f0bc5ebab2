/*
 * Defines a semi-automatic rifle item whose stats come from constants, with a Pack-a-Punch flag on
 * the stack that swaps in upgraded damage, velocity, spread, recoil, sound and name. Its state
 * lives in the stack's compound tag under the keys Ammo, Reserve, ReloadTimer, PackAPunch,
 * EquippedPreviously and LastFireTick. Using the item starts continuous use, and the use callback
 * fires at most one arrow per call on the server, gated by the reload timer and a tick cooldown,
 * and sends a recoil packet. A reload is started by startReload, counted down one step per
 * inventory tick, and completed by finishReload, which moves rounds from the reserve into the
 * magazine. Display text is French unless the client reports an English language code.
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

public class M14WeaponItem extends Item implements IReloadable, ICustomWeapon, IPackAPunchable, IHeadshotWeapon {

    /**
     * Magazine and reserve capacities, and the targets that initializeIfNeeded and finishReload
     * fill to.
     */
    private static final int MAX_AMMO = 8;
    private static final int MAX_RESERVE = 64;
    /**
     * Measured in world game-time ticks, compared against LastFireTick in the use callback.
     */
    private static final int COOLDOWN_TICKS = 6; // Cadence de tir du M14 (assez rapide)
    /**
     * Halved to 20 ticks when the player has the Speed Cola effect, both in startReload and in the
     * client-side check in the inventory tick.
     */
    private static final int RELOAD_TIME = 40; // Temps de rechargement du M14

    private static final float WEAPON_DAMAGE = 6.0f; // Dégâts de base du M14
    private static final float PAP_BONUS_DAMAGE = 8.0f; // Bonus de dégâts supplémentaires après Pack-a-Punch (Total 14)

    private static final float BASE_HEADSHOT_DAMAGE = 8.0f; // Dégâts de base pour un headshot
    private static final float PAP_HEADSHOT_BONUS = 8.0f; // Bonus de dégâts de headshot après Pack-a-Punch (Total 16)

    /**
     * With Pack-a-Punch, the velocity is 2.8 × 1.3 = 3.64 and the spread is 0.3 × 0.8 = 0.24.
     */
    private static final float BASE_PROJECTILE_VELOCITY = 2.8f; // Vitesse de base du projectile
    private static final float PAP_PROJECTILE_VELOCITY_MULTIPLIER = 1.3f; // Multiplicateur de vitesse du projectile après Pack-a-Punch
    private static final float BASE_PROJECTILE_SPREAD = 0.3f; // Imprécision de base du projectile
    private static final float PAP_PROJECTILE_SPREAD_MULTIPLIER = 0.8f; // Multiplicateur de précision après Pack-a-Punch (plus précis = moins de spread)

    /**
     * With Pack-a-Punch, both recoil values are halved, giving a pitch of 0.5 and a yaw of 0.25
     * before the random sign is applied.
     */
    private static final float BASE_RECOIL_PITCH = 1.0f; // Recul vertical de base
    private static final float BASE_RECOIL_YAW = 0.5f; // Recul horizontal de base
    private static final float PAP_RECOIL_MULTIPLIER = 0.5f; // Multiplicateur de recul (moins de recul après PaP)

    /**
     * Resolved from the registry objects when the class is initialised, so the sounds must already
     * be registered when this class first loads.
     */
    private static final SoundEvent FIRE_SOUND = ZombieroolModSounds.M14_FIRE.get(); 
    private static final SoundEvent FIRE_SOUND_UPGRADED = ZombieroolModSounds.GUN_FIRE_UPGRADED.get();
    private static final SoundEvent RELOAD_SOUND = ZombieroolModSounds.M14_RELOADING.get(); 
    private static final SoundEvent DRY_FIRE_SOUND = ZombieroolModSounds.RIFLE_DRY.get();
    private static final SoundEvent WEAPON_IN_HAND_SOUND = ZombieroolModSounds.WEAPON_IN_HAND.get();

    /**
     * NBT keys. PackAPunch, EquippedPreviously and LastFireTick go through these constants, while
     * Ammo, Reserve and ReloadTimer are written as literals in their accessors.
     */
    private static final String TAG_PAP = "PackAPunch";
    private static final String TAG_EQUIPPED_PREVIOUSLY = "EquippedPreviously";
    private static final String TAG_LAST_FIRE_TICK = "LastFireTick";

    /**
     * Cherry Cola perk numbers used by startReload. The 3-block radius is both the half-size of
     * the search box and the distance at which the distance bonus reaches zero.
     */
    public static class CherryColaEffects {
        public static final double RADIUS = 3.0;
        public static final float PERCENTAGE_DAMAGE = 0.10f;
        public static final float MAX_DISTANCE_DAMAGE = 1.5f;
        public static final int STUN_DURATION_TICKS = 80; // 4 secondes
    }

    public M14WeaponItem() {
        super(new Item.Properties().m_41487_(1).m_41497_(Rarity.COMMON));
    }

    private static boolean isEnglishClient() {
        // On a dedicated server, or when no client instance is returned, the French text is used.
        if (FMLEnvironment.dist != Dist.CLIENT) return false;
        if (Minecraft.m_91087_() == null) return false;
        // Any language code beginning with "en" picks English, so every regional English variant
        // counts.
        return Minecraft.m_91087_().f_91066_.f_92075_.startsWith("en");
    }

    private static String getTranslatedMessage(String frenchMessage, String englishMessage) {
        return isEnglishClient() ? englishMessage : frenchMessage;
    }

    // --- IMPLÉMENTATIONS DE L'INTERFACE IPackAPunchable ---
    @Override
    public void applyPackAPunch(ItemStack stack) {
        // Sets the flag, which every stat getter reads. Nothing in this class clears it.
        stack.m_41784_().m_128379_(TAG_PAP, true);
    }

    @Override
    public boolean isPackAPunched(ItemStack stack) {
        // A stack with no PackAPunch key reads as false.
        return stack.m_41784_().m_128471_(TAG_PAP);
    }

    // --- IMPLÉMENTATIONS DE L'INTERFACE IHeadshotWeapon ---
    @Override
    public float getWeaponDamage(ItemStack stack) {
        // Base damage, plus 8 when upgraded.
        return isPackAPunched(stack) ? WEAPON_DAMAGE + PAP_BONUS_DAMAGE : WEAPON_DAMAGE;
    }

    @Override
    public float getHeadshotBaseDamage(ItemStack stack) {
        // Returns the same headshot value whether or not the stack is upgraded. The upgrade bonus
        // is exposed separately so the caller can add it.
        return BASE_HEADSHOT_DAMAGE;
    }

    @Override
    public float getHeadshotPapBonusDamage(ItemStack stack) {
        return PAP_HEADSHOT_BONUS;
    }

    // --- MÉTHODES SPÉCIFIQUES À L'ITEM (qui lisent les constantes) ---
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

    // --- LOGIQUE DE RELOAD ET D'ANIMATION ---
    @Override
    public void tickReload(ItemStack itemstack, Player player, Level world) {
        // Vide pour le M14 : le rechargement est géré dans m_6883_.
    }

    /**
     * Attaches an empty tag when the stack has none, so the accessors below always have a tag to
     * read from. A missing key reads as 0.
     */
    private CompoundTag getOrCreateTag(ItemStack stack) {
        if (!stack.m_41782_()) {
            stack.m_41751_(new CompoundTag());
        }
        return stack.m_41783_();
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

    public long getLastFireTick(ItemStack stack) {
        return getOrCreateTag(stack).m_128454_(TAG_LAST_FIRE_TICK);
    }

    public void setLastFireTick(ItemStack stack, long tick) {
        getOrCreateTag(stack).m_128356_(TAG_LAST_FIRE_TICK, tick);
    }

    @Override
    public int getMaxAmmo() { return MAX_AMMO; }

    @Override
    public int getMaxReserve() { return MAX_RESERVE; }

    /**
     * Fills only the keys that are missing, so stored ammo is never overwritten. A fresh stack
     * starts with 8 rounds, 64 in reserve, no reload running and no upgrade. Most entry points
     * call this first.
     */
    @Override
    public void initializeIfNeeded(ItemStack stack) {
        CompoundTag tag = stack.m_41784_();
        if (!tag.m_128441_("Ammo")) setAmmo(stack, MAX_AMMO);
        if (!tag.m_128441_("Reserve")) setReserve(stack, MAX_RESERVE);
        if (!tag.m_128441_("ReloadTimer")) setReloadTimer(stack, 0);
        if (!tag.m_128441_(TAG_PAP)) tag.m_128379_(TAG_PAP, false);
        if (!tag.m_128441_(TAG_EQUIPPED_PREVIOUSLY)) tag.m_128379_(TAG_EQUIPPED_PREVIOUSLY, false);
        // A last-fire tick of 0 lets the first shot pass the cooldown as soon as the world time is
        // at least 6.
        if (!tag.m_128441_(TAG_LAST_FIRE_TICK)) tag.m_128356_(TAG_LAST_FIRE_TICK, 0L);
    }

    @Override
    public void startReload(ItemStack stack, Player player) {
        initializeIfNeeded(stack);
        // A reload starts only when none is running, the magazine is not full and the reserve is
        // not empty. Otherwise the call does nothing beyond initialisation.
        if (getReloadTimer(stack) == 0 && getAmmo(stack) < MAX_AMMO && getReserve(stack) > 0) {
            int actualReloadTime = RELOAD_TIME;
            float soundPitch = 1.0f;
            if (player.m_21023_(ZombieroolModMobEffects.PERKS_EFFECT_SPEED_COLA.get())) {
                actualReloadTime /= 2;
                soundPitch = 1.6f;
            }
            // The timer, sound, Cherry damage and equipment sync run only on the server. A client
            // call leaves the stack unchanged apart from initialisation.
            if (!player.m_9236_().f_46443_) {
                setReloadTimer(stack, actualReloadTime);
                System.out.println("DEBUG: Attempting to play reload sound for " + player.m_7755_().getString() + " at pitch " + soundPitch);
                player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), RELOAD_SOUND, SoundSource.PLAYERS, 1.0f, soundPitch);

                if (player.m_21023_(ZombieroolModMobEffects.PERKS_EFFECT_CHERRY.get())) {
                    double radius = CherryColaEffects.RADIUS;
                    float percentageDamage = CherryColaEffects.PERCENTAGE_DAMAGE;
                    float maxDistanceDamage = CherryColaEffects.MAX_DISTANCE_DAMAGE;
                    int stunDuration = CherryColaEffects.STUN_DURATION_TICKS;

                    // The search area is a cube, so its corners lie up to about 5.2 blocks away,
                    // farther than the radius used in the damage formula.
                    AABB aabb = new AABB(player.m_20185_() - radius, player.m_20186_() - radius, player.m_20189_() - radius,
                                         player.m_20185_() + radius, player.m_20186_() + radius, player.m_20189_() + radius);

                    // The filter drops the player, dead entities, all players and tamed animals.
                    List<LivingEntity> nearbyEntities = player.m_9236_().m_6443_(LivingEntity.class, aabb,
                            entity -> entity != player && entity.m_6084_() && !(entity instanceof Player) && (!(entity instanceof TamableAnimal tameable) || !tameable.m_21824_()));

                    for (LivingEntity target : nearbyEntities) {
                        // The loop narrows the filtered list to monsters, untamed tamable animals
                        // and animals that cannot be tamed. Other living entities in range take no
                        // damage.
                        if (target instanceof Monster || (target instanceof TamableAnimal && !((TamableAnimal) target).m_21824_()) || (target instanceof Animal && !(target instanceof TamableAnimal))) {
                            float maxHealth = target.m_21233_();
                            float percentageDamageAmount = maxHealth * percentageDamage;
                            
                            double distance = player.m_20270_(target);
                            // The bonus falls off linearly with distance. At 1.5 blocks it is 1.5
                            // × (1 − 0.5) = 0.75, so a target with 20 max health takes 2 + 0.75 =
                            // 2.75. Past 3 blocks the value would be negative, so it is clamped to
                            // 0.
                            float distanceDamage = (float) (maxDistanceDamage * (1.0 - (distance / radius)));
                            if (distanceDamage < 0) distanceDamage = 0;

                            float finalDamage = percentageDamageAmount + distanceDamage;
                            target.m_6469_(player.m_9236_().m_269111_().m_269075_(player), finalDamage);
                            // Applies the f_19597_ effect for 80 ticks at amplifier 4, after the
                            // damage.
                            target.m_7292_(new MobEffectInstance(MobEffects.f_19597_, stunDuration, 4));
                        }
                    }
                }
                
                if (player instanceof ServerPlayer sp) {
                    // The off-hand slot is chosen only when the off-hand stack is this very
                    // object. Any other case is reported as the main hand.
                    EquipmentSlot slot = sp.m_21120_(InteractionHand.OFF_HAND) == stack ? EquipmentSlot.OFFHAND : EquipmentSlot.MAINHAND;
                    // Sends a copy of the stack to the holder so their client sees the new
                    // ReloadTimer.
                    sp.f_8906_.m_9829_(new ClientboundSetEquipmentPacket(sp.m_19879_(), List.of(Pair.of(slot, stack.m_41777_()))));
                }
            }
        }
    }

    /**
     * Runs only on the server and only for a server player. It is called from the inventory tick
     * once the timer reaches 0.
     */
    private void finishReload(ItemStack stack, Player player, Level world) {
        if (!world.f_46443_ && player instanceof ServerPlayer sp) {
            int currentAmmoInWeapon = getAmmo(stack);
            // Pools the reserve with the rounds still loaded and refills up to 8. With 3 loaded
            // and 10 in reserve the total is 13, leaving 8 loaded and 5 in reserve. With 0 loaded
            // and 2 in reserve the result is 2 loaded and 0 in reserve.
            int totalAmmoAvailable = getReserve(stack) + currentAmmoInWeapon;
            int newAmmoInWeapon = Math.min(MAX_AMMO, totalAmmoAvailable);
            int newReserve = totalAmmoAvailable - newAmmoInWeapon;
            setAmmo(stack, newAmmoInWeapon);
            setReserve(stack, newReserve);
            sp.f_8906_.m_9829_(new ClientboundSetEquipmentPacket(sp.m_19879_(), List.of(Pair.of(EquipmentSlot.MAINHAND, stack.m_41777_()))));
        }
    }

    private SoundEvent getFireSound(ItemStack stack) {
        return isPackAPunched(stack) ? FIRE_SOUND_UPGRADED : FIRE_SOUND;
    }

    @Override
    public UseAnim m_6164_(ItemStack stack) {
        // Shows no use animation while the reload timer is running, and the bow pose otherwise.
        return getReloadTimer(stack) > 0 ? UseAnim.NONE : UseAnim.BOW;
    }

    @Override
    public int m_8105_(ItemStack stack) {
        // A long use duration that keeps the item in use while the button is held.
        return 72000;
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level world, Player player, InteractionHand hand) {
        // Starts using the item in the given hand. The shots themselves come from the use callback
        // below.
        player.m_6672_(hand);
        return InteractionResultHolder.m_19096_(player.m_21120_(hand));
    }

    @Override
    public void m_5929_(Level world, LivingEntity ent, ItemStack stack, int timeLeft) {
        // Only a player on the server side can fire.
        if (!(ent instanceof Player player) || world.f_46443_) {
            return;
        }

        initializeIfNeeded(stack);
        // Firing is blocked for as long as a reload timer is running.
        if (getReloadTimer(stack) > 0) {
            return;
        }

        long lastFire = getLastFireTick(stack);
        long currentTick = world.m_46467_();

        // Example: with a last fire at tick 100, calls at ticks 101 to 105 return here and tick
        // 106 fires.
        if ((currentTick - lastFire) < COOLDOWN_TICKS) {
            return;
        }

        // An empty magazine with rounds in reserve starts a reload instead of firing. An empty
        // magazine with an empty reserve plays the dry sound and stamps the tick, so the click
        // repeats at most every 6 ticks.
        if (getAmmo(stack) == 0 && getReserve(stack) > 0) {
            startReload(stack, player);
            return;
        } else if (getAmmo(stack) == 0 && getReserve(stack) == 0) {
            world.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), DRY_FIRE_SOUND, SoundSource.PLAYERS, 0.7f, 1f);
            setLastFireTick(stack, currentTick);
            return;
        }

        if (getAmmo(stack) > 0) {
            Vec3 shootPos = player.m_20299_(1.0F);
            Vec3 look = player.m_20252_(1.0F);

            float currentVelocity = getProjectileVelocity(stack);
            float currentSpread = getProjectileSpread(stack);
            float currentRecoilPitch = getRecoilPitch(stack);
            float currentRecoilYaw = getRecoilYaw(stack);

            Arrow arrow = new Arrow(world, player);
            arrow.m_5602_(player);
            // Tags the arrow's persistent data with the shooter's UUID and two boolean flags that
            // other code can read.
            arrow.getPersistentData().m_128362_("shooterUUID", player.m_20148_());
            
            arrow.m_6034_(shootPos.f_82479_, shootPos.f_82480_, shootPos.f_82481_);
            // Sets up the arrow with both of these flags on and with pickup disabled, so the
            // projectile cannot be collected.
            arrow.m_20225_(true);
            arrow.m_20242_(true);
            arrow.f_36705_ = AbstractArrow.Pickup.DISALLOWED;
            arrow.getPersistentData().m_128379_("zombierool:invisible", true);
            arrow.getPersistentData().m_128379_("zombierool:small", true);
            arrow.m_6842_(true);
            arrow.m_36781_(0);

            // Aims along the look vector using the current velocity and spread. Upgraded, that is
            // 3.64 and 0.24.
            arrow.m_6686_(look.f_82479_, look.f_82480_, look.f_82481_, currentVelocity, currentSpread);

            world.m_7967_(arrow);

            if (player instanceof ServerPlayer serverPlayer) {
                float finalRecoilYaw = currentRecoilYaw;
                // Gives the horizontal recoil a random sign, so a base yaw of 0.5 is sent as
                // either 0.5 or −0.5. The vertical recoil is sent unchanged.
                finalRecoilYaw *= (player.m_217043_().m_188499_() ? 1 : -1);
                NetworkHandler.INSTANCE.send(PacketDistributor.PLAYER.with(() -> serverPlayer), new RecoilPacket(currentRecoilPitch, finalRecoilYaw));
            }

            world.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), getFireSound(stack), SoundSource.PLAYERS, 0.7f, 1f);

            // The decrement is reached only when ammo is above 0, so the count cannot go negative
            // here.
            setAmmo(stack, getAmmo(stack) - 1);
            // The fire tick is stored after a real shot or a dry fire. A reload start does not
            // restart the cooldown.
            setLastFireTick(stack, currentTick);
        }
    }

    @Override
    public void m_6883_(ItemStack stack, Level world, Entity entity, int slot, boolean isSelected) {
        if (entity instanceof Player p) {
            initializeIfNeeded(stack);
            int currentTimer = getReloadTimer(stack);

            // On the client the timer is only read, never counted down. The Cherry animation
            // starts when the value read equals the full reload time for the player's current
            // perks, which is 40, or 20 with Speed Cola.
            if (world.f_46443_) { // CLIENT-SIDE
                int actualReloadTime = RELOAD_TIME;
                if (p.m_21023_(ZombieroolModMobEffects.PERKS_EFFECT_SPEED_COLA.get())) {
                    actualReloadTime /= 2;
                }
                if (currentTimer == actualReloadTime && p.m_21023_(ZombieroolModMobEffects.PERKS_EFFECT_CHERRY.get())) {
                    CherryReloadAnimationHandler.startCherryAnimation(null);
                }
                return;
            }

            // SERVER-SIDE
            if (currentTimer > 0) {
                ItemStack stackInHand = p.m_21120_(InteractionHand.MAIN_HAND);
                // A reload is cancelled when the stack is not selected or does not equal the
                // main-hand stack. The timer is zeroed without moving any ammo, and the equip
                // tracking below is skipped for that tick.
                if (!isSelected || !stackInHand.equals(stack)) {
                    setReloadTimer(stack, 0);
                    System.out.println("DEBUG: Reload interrupted for " + stack.m_41611_().getString() + " (not selected or wrong item). Timer reset to 0.");
                    return;
                }
                // Counts down one per call. A 40-tick reload finishes on the 40th call after it
                // starts.
                currentTimer--;
                setReloadTimer(stack, currentTimer);
                if (currentTimer <= 0) {
                    finishReload(stack, p, world);
                    System.out.println("DEBUG: Reload finished for " + stack.m_41611_().getString() + ".");
                }
            }

            CompoundTag tag = stack.m_41784_();
            boolean previouslyEquipped = tag.m_128471_(TAG_EQUIPPED_PREVIOUSLY);
            // Plays the equip sound once on the tick the stack becomes selected in the main hand,
            // then sets the flag so later ticks stay silent. Deselecting clears the flag, so the
            // sound plays again on the next equip.
            if (isSelected && !previouslyEquipped) {
                if (p.m_21120_(InteractionHand.MAIN_HAND).equals(stack)) {
                    world.m_6263_(null, p.m_20185_(), p.m_20186_(), p.m_20189_(), WEAPON_IN_HAND_SOUND, SoundSource.PLAYERS, 1.0f, 1.0f);
                    System.out.println("DEBUG: Playing WEAPON_IN_HAND_SOUND for " + stack.m_41611_().getString());
                }
                tag.m_128379_(TAG_EQUIPPED_PREVIOUSLY, true);
            } else if (!isSelected && previouslyEquipped) {
                tag.m_128379_(TAG_EQUIPPED_PREVIOUSLY, false);
                System.out.println("DEBUG: " + stack.m_41611_().getString() + " unequipped. Resetting TAG_EQUIPPED_PREVIOUSLY.");
            }
        }
    }


    @Override
    public Component m_7626_(ItemStack stack) {
        initializeIfNeeded(stack);
        boolean isPaP = isPackAPunched(stack);
        // The upgraded name is shown in the §d colour code and the base name in §2. The base name
        // is the same in both languages.
        String weaponName = isPaP
                ? getTranslatedMessage("§dLe Mitrailleur Amélioré", "§dThe Enhanced Marksman")
                : getTranslatedMessage("§2M14", "§2M14");
        return Component.m_237113_(weaponName);
    }

    @Override
    public void m_7373_(ItemStack stack, Level world, List<Component> tooltip, TooltipFlag flag) {
        initializeIfNeeded(stack);
        boolean isPaP = isPackAPunched(stack);

        tooltip.add(Component.m_237113_(getTranslatedMessage("§eFusil de départ semi-automatique", "§eSemi-automatic starting rifle")));
        tooltip.add(Component.m_237113_(getTranslatedMessage("§aUn fusil fiable pour les premières vagues, avec une bonne précision.", "§aA reliable rifle for early waves, with good accuracy.")));

        if (isPaP) {
            tooltip.add(Component.m_237113_(getTranslatedMessage("§dAméliorée via Pack-a-Punch", "§dUpgraded via Pack-a-Punch")));
            tooltip.add(Component.m_237113_(getTranslatedMessage("§dNom PaP : Le Mitrailleur Amélioré", "§dPaP Name: The Enhanced Marksman")));
            // Shows the bonus with one decimal place, so 8 appears as "8.0".
            tooltip.add(Component.m_237113_(getTranslatedMessage("§dBonus dégâts PaP : " + String.format("%.1f", PAP_BONUS_DAMAGE), "§dPaP Damage Bonus: " + String.format("%.1f", PAP_BONUS_DAMAGE))));
            tooltip.add(Component.m_237113_(getTranslatedMessage("§dPrécision et recul grandement améliorés.", "§dGreatly improved accuracy and recoil.")));
        }
    }

    @Override
    public boolean m_5812_(ItemStack stack) {
        // Upgraded stacks always report true. Otherwise the result is left to the parent class.
        return isPackAPunched(stack) || super.m_5812_(stack);
    }
}
