/*
 * Implements an assault-rifle item that shoots invisible, gravity-free arrows as bullets while the
 * use button is held. The magazine count, reserve count, reload countdown, last-shot game tick,
 * equip flag and upgrade flag are all stored in the stack's NBT tag. Right-clicking starts item
 * use, and the use callback then runs on the server: it fires at most once per cooldown, starts a
 * reload when the magazine is empty and reserve remains, or plays a dry click when both are empty.
 * The per-tick inventory callback counts the reload down on the server and refills the magazine
 * when it reaches zero; on the client it starts the Cherry animation. The Pack-a-Punch flag raises
 * damage and velocity and lowers spread and recoil, while the Speed Cola and Cherry perks change
 * how reloads behave.
 */
package net.mcreator.zombierool.item;

import com.mojang.datafixers.util.Pair;

import java.util.List;

import net.mcreator.zombierool.api.ICustomWeapon;
import net.mcreator.zombierool.api.IHeadshotWeapon;
import net.mcreator.zombierool.api.IPackAPunchable;
import net.mcreator.zombierool.api.IReloadable;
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
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.loading.FMLEnvironment;

public class Stg44WeaponItem extends Item implements IReloadable, ICustomWeapon, IPackAPunchable, IHeadshotWeapon {

    /**
     * The magazine and reserve sizes are also the starting values for a fresh stack (25 and 150),
     * and both caps are exposed through getMaxAmmo and getMaxReserve.
     */
    private static final int MAX_AMMO = 25;
    private static final int MAX_RESERVE = 150;
    /**
     * Minimum gap between shots in game ticks, so continuous fire gives one shot every 4 ticks,
     * which is 5 per second at 20 ticks per second.
     */
    private static final int COOLDOWN_TICKS = 4;
    /**
     * The full reload length in ticks; Speed Cola halves it with integer division, giving 27.
     */
    private static final int RELOAD_TIME = 55;
    /**
     * Upgraded damage is additive: 12 + 8 = 20.
     */
    private static final float WEAPON_DAMAGE = 12.0f;
    private static final float PAP_BONUS_DAMAGE = 8.0f;
    private static final float BASE_HEADSHOT_DAMAGE = 2.0f;
    private static final float PAP_HEADSHOT_BONUS = 0.3f;
    /**
     * The upgrade multipliers give a velocity of 3.2 × 1.05 = 3.36, a spread of 1.0 × 0.6 = 0.6, a
     * recoil pitch of 1.2 × 0.8 = 0.96 and a recoil yaw of 0.2 × 0.8 = 0.16.
     */
    private static final float BASE_PROJECTILE_VELOCITY = 3.2f;
    private static final float PAP_PROJECTILE_VELOCITY_MULTIPLIER = 1.05f;
    private static final float BASE_PROJECTILE_SPREAD = 1.0f;
    private static final float PAP_PROJECTILE_SPREAD_MULTIPLIER = 0.6f;
    private static final float BASE_RECOIL_PITCH = 1.2f;
    private static final float BASE_RECOIL_YAW = 0.2f;
    private static final float PAP_RECOIL_MULTIPLIER = 0.8f;

    /**
     * The sound events are looked up once, when the class is first loaded, and are then reused for
     * every shot.
     */
    private static final SoundEvent FIRE_SOUND = ZombieroolModSounds.STG44_FIRE.get();
    private static final SoundEvent FIRE_SOUND_UPGRADED = ZombieroolModSounds.GUN_FIRE_UPGRADED.get();
    private static final SoundEvent RELOAD_SOUND = ZombieroolModSounds.STG44_RELOADING.get();
    private static final SoundEvent DRY_FIRE_SOUND = ZombieroolModSounds.RIFLE_DRY.get();
    private static final SoundEvent WEAPON_IN_HAND_SOUND = ZombieroolModSounds.WEAPON_IN_HAND.get();

    /**
     * The NBT keys "Ammo", "Reserve" and "ReloadTimer" are written as literals in the accessors
     * below, while these three are shared through constants.
     */
    private static final String TAG_PAP = "PackAPunch";
    private static final String TAG_EQUIPPED_PREVIOUSLY = "EquippedPreviously";
    private static final String TAG_LAST_FIRE_TICK = "LastFireTick";

    /**
     * Tuning for the Cherry perk's reload blast: a 3-block radius, 10% of the target's max health,
     * up to 1.5 extra damage at point-blank range, and an 80-tick (4-second) stun.
     */
    public static class CherryColaEffects {
        public static final double RADIUS = 3.0;
        public static final float PERCENTAGE_DAMAGE = 0.10f;
        public static final float MAX_DISTANCE_DAMAGE = 1.5f;
        public static final int STUN_DURATION_TICKS = 80;
    }    public Stg44WeaponItem() {
        // Each weapon sits alone in a stack of one, so every stack carries its own ammo and timer
        // tag.
        super(new Item.Properties().m_41487_(1).m_41497_(Rarity.COMMON));
    }

    // Vérifier si le client est en anglais
    private static boolean isEnglishClient() {
        // Off the client distribution, or before the client instance exists, the check reports
        // false, so server-side callers always get the French text.
        if (FMLEnvironment.dist != Dist.CLIENT) return false;
        if (Minecraft.m_91087_() == null) return false;
        // Matches any language code starting with "en", for example "en_us" or "en_gb".
        return Minecraft.m_91087_().f_91066_.f_92075_.startsWith("en");
    }

    // Helper method pour traduire les messages
    private static String getTranslatedMessage(String frenchMessage, String englishMessage) {
        return isEnglishClient() ? englishMessage : frenchMessage;
    }

    /**
     * The flag is written with getOrCreate, so upgrading works even on a stack that has no tag
     * yet.
     */
    @Override public void applyPackAPunch(ItemStack stack) { stack.m_41784_().m_128379_(TAG_PAP, true); }

    @Override
    public boolean isPackAPunched(ItemStack stack) { return stack.m_41784_().m_128471_(TAG_PAP); }

    @Override
    public float getWeaponDamage(ItemStack stack) { 
        return isPackAPunched(stack) ? (WEAPON_DAMAGE + PAP_BONUS_DAMAGE) : WEAPON_DAMAGE; 
    }

    @Override
    public float getHeadshotBaseDamage(ItemStack stack) { return BASE_HEADSHOT_DAMAGE; }

    @Override
    public float getHeadshotPapBonusDamage(ItemStack stack) { return PAP_HEADSHOT_BONUS; }

    public float getProjectileVelocity(ItemStack stack) {
        return isPackAPunched(stack) ? (BASE_PROJECTILE_VELOCITY * PAP_PROJECTILE_VELOCITY_MULTIPLIER) : BASE_PROJECTILE_VELOCITY;
    }

    public float getProjectileSpread(ItemStack stack) {
        return isPackAPunched(stack) ? (BASE_PROJECTILE_SPREAD * PAP_PROJECTILE_SPREAD_MULTIPLIER) : BASE_PROJECTILE_SPREAD;
    }

    public float getRecoilPitch(ItemStack stack) {
        return isPackAPunched(stack) ? (BASE_RECOIL_PITCH * PAP_RECOIL_MULTIPLIER) : BASE_RECOIL_PITCH;
    }

    public float getRecoilYaw(ItemStack stack) {
        return isPackAPunched(stack) ? (BASE_RECOIL_YAW * PAP_RECOIL_MULTIPLIER) : BASE_RECOIL_YAW;
    }

    @Override
    public void tickReload(ItemStack stack, Player player, Level world) {
        // Aucune action nécessaire ici - la logique est gérée dans m_6883_
    }

    /**
     * Attaches an empty tag when the stack has none, so the accessors below never read from a null
     * tag.
     */
    private CompoundTag getOrCreateTag(ItemStack stack) {
        if (!stack.m_41782_()) stack.m_41751_(new CompoundTag());
        return stack.m_41783_();
    }

    /**
     * Integer keys that are missing read as 0, so a stack that has not yet been through
     * initializeIfNeeded looks empty, with no reload running.
     */
    @Override public int getAmmo(ItemStack stack) { return getOrCreateTag(stack).m_128451_("Ammo"); }
    @Override public void setAmmo(ItemStack stack, int ammo) { getOrCreateTag(stack).m_128405_("Ammo", ammo); }
    @Override public int getReserve(ItemStack stack) { return getOrCreateTag(stack).m_128451_("Reserve"); }
    @Override public void setReserve(ItemStack stack, int reserve) { getOrCreateTag(stack).m_128405_("Reserve", reserve); }
    @Override public int getReloadTimer(ItemStack stack) { return getOrCreateTag(stack).m_128451_("ReloadTimer"); }
    @Override public void setReloadTimer(ItemStack stack, int timer) { getOrCreateTag(stack).m_128405_("ReloadTimer", timer); }
    /**
     * The stored value is the world game time of the last shot or dry click; it is compared
     * against the current game time to apply the cooldown.
     */
    public long getLastFireTick(ItemStack stack) { return getOrCreateTag(stack).m_128454_(TAG_LAST_FIRE_TICK); }
    public void setLastFireTick(ItemStack stack, long tick) { getOrCreateTag(stack).m_128356_(TAG_LAST_FIRE_TICK, tick); }

    @Override public int getMaxAmmo() { return MAX_AMMO; }
    @Override public int getMaxReserve() { return MAX_RESERVE; }

    @Override
    public void initializeIfNeeded(ItemStack stack) {
        // Only keys that are absent get filled in, so a saved magazine of 0 is kept and is not
        // refilled to 25.
        CompoundTag tag = stack.m_41784_();
        if (!tag.m_128441_("Ammo")) setAmmo(stack, MAX_AMMO);
        if (!tag.m_128441_("Reserve")) setReserve(stack, MAX_RESERVE);
        if (!tag.m_128441_("ReloadTimer")) setReloadTimer(stack, 0);
        if (!tag.m_128441_(TAG_PAP)) tag.m_128379_(TAG_PAP, false);
        if (!tag.m_128441_(TAG_EQUIPPED_PREVIOUSLY)) tag.m_128379_(TAG_EQUIPPED_PREVIOUSLY, false);
        if (!tag.m_128441_(TAG_LAST_FIRE_TICK)) tag.m_128356_(TAG_LAST_FIRE_TICK, 0L);
    }

    @Override
    public void startReload(ItemStack stack, Player player) {
        initializeIfNeeded(stack);

        if (getReloadTimer(stack) != 0 || getAmmo(stack) >= MAX_AMMO || getReserve(stack) <= 0) {
            return; // On ne peut pas recharger si le timer est déjà actif, si le chargeur est plein, ou si la réserve est vide.
        }
        
        // Speed Cola example: 55 / 2 = 27 ticks, and the reload sound is played faster at a pitch
        // of 1.6.
        int currentReloadTime = RELOAD_TIME;
        float pitch = 1.0F;
        if (player.m_21023_(ZombieroolModMobEffects.PERKS_EFFECT_SPEED_COLA.get())) {
            currentReloadTime /= 2;
            pitch = 1.6F;
        }

        // The timer and the sound are set only on the server; the client learns the new timer
        // through the equipment packet sent below.
        if (!player.m_9236_().f_46443_) {
            setReloadTimer(stack, currentReloadTime);
            player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), RELOAD_SOUND, SoundSource.PLAYERS, 1.0F, pitch);
            if (player.m_21023_(ZombieroolModMobEffects.PERKS_EFFECT_CHERRY.get())) {
	
                double radius = CherryColaEffects.RADIUS;
                float percentageDamage = CherryColaEffects.PERCENTAGE_DAMAGE;
                float maxDistanceDamage = CherryColaEffects.MAX_DISTANCE_DAMAGE;
                int stunDurationTicks = CherryColaEffects.STUN_DURATION_TICKS;

                // AABB (Axis-Aligned Bounding Box) pour filtrer les entités proches
                net.minecraft.world.phys.AABB boundingBox = new net.minecraft.world.phys.AABB(
                    player.m_20185_() - radius, player.m_20186_() - radius, player.m_20189_() - radius,
                    player.m_20185_() + radius, player.m_20186_() + radius, player.m_20189_() + radius
                );

                // Obtenir les entités vivantes proches, en excluant les joueurs et les animaux apprivoisés.
                List<net.minecraft.world.entity.LivingEntity> entities = player.m_9236_().m_6443_(
                    net.minecraft.world.entity.LivingEntity.class,
                    boundingBox,
                    entity -> entity != player && entity.m_6084_() && !(entity instanceof net.minecraft.world.entity.player.Player) &&
                              (!(entity instanceof net.minecraft.world.entity.TamableAnimal) || !((net.minecraft.world.entity.TamableAnimal) entity).m_21824_())
                );

                for (net.minecraft.world.entity.LivingEntity target : entities) {
                    // Cibles valides : les monstres, les animaux apprivoisables non apprivoisés,
                    // et les entités vivantes qui ne sont pas des animaux.
                    boolean isTargetValid = false;
                    // A target qualifies if it is a monster, an untamed tamable animal, or any
                    // living entity that is not an animal at all, so untamed non-tamable animals
                    // in range are skipped.
                    if (target instanceof net.minecraft.world.entity.monster.Monster) {
                        isTargetValid = true;
                    } else if (target instanceof net.minecraft.world.entity.TamableAnimal && !((net.minecraft.world.entity.TamableAnimal) target).m_21824_()) {
                        isTargetValid = true;
                    } else if (!(target instanceof net.minecraft.world.entity.TamableAnimal) && !(target instanceof net.minecraft.world.entity.animal.Animal)) {
                        isTargetValid = true; // Inclure les autres entités vivantes qui ne sont pas des animaux
                    }

                    if (isTargetValid) {
                        // Calculer les dégâts basés sur la santé maximale de la cible
                        float damage = target.m_21233_() * percentageDamage; // getMaxHealth
						
						// Ajouter les dégâts supplémentaires basés sur la distance
                        double distance = player.m_20270_(target); // distanceTo

                        float distanceFactor = (float) (1.0 - distance / radius);
                        if (distanceFactor < 0) distanceFactor = 0; // S'assurer que le facteur n'est pas négatif

                        float flatDamageBonus = maxDistanceDamage * distanceFactor;
                        damage += flatDamageBonus;
                        
                        // The damage source is built from the player, so the hit is attributed to
                        // them.
                        target.m_6469_(player.m_9236_().m_269111_().m_269075_(player), damage); // Applique les dégâts
                        
                        //effet de stun
                        target.m_7292_(new net.minecraft.world.effect.MobEffectInstance(
                            net.minecraft.world.effect.MobEffects.f_19597_,
                            stunDurationTicks,
                            4 // Amplificateur élevé pour un "stun"
                        ));
                    }
                }
            }
			
			
			
			
			
			
			
            if (player instanceof ServerPlayer sp) {
                // Sends the updated held stack to the owning player so the client sees the
                // new reload timer.
                EquipmentSlot slot = sp.m_21120_(InteractionHand.OFF_HAND) == stack ? EquipmentSlot.OFFHAND : EquipmentSlot.MAINHAND;
                sp.f_8906_.m_9829_(new ClientboundSetEquipmentPacket(sp.m_19879_(), List.of(Pair.of(slot, stack.m_41777_()))));
            }
        }
    }

    /**
     * The current magazine is added back into the reserve pool before loading, so partial rounds
     * are not lost. For example, ammo 5 with reserve 150 gives a pool of 155, loads 25 and leaves
     * 130; ammo 5 with reserve 12 gives a pool of 17, loads 17 and leaves 0.
     */
    private void finishReload(ItemStack stack, Player player, Level world) {
        if (!world.f_46443_) {
            if (player instanceof ServerPlayer sp) {
                int currentAmmo = getAmmo(stack);
                int reserve = getReserve(stack) + currentAmmo;
                int neededAmmo = MAX_AMMO;
                int loadedAmmo = Math.min(neededAmmo, reserve);
                reserve -= loadedAmmo;
                setAmmo(stack, loadedAmmo);
                setReserve(stack, reserve);
                // The copy is sent as the main-hand item, because the countdown cancels any reload
                // once this stack leaves the main hand.
                sp.f_8906_.m_9829_(new ClientboundSetEquipmentPacket(sp.m_19879_(), List.of(Pair.of(EquipmentSlot.MAINHAND, stack.m_41777_()))));
            }
        }
    }

    private SoundEvent getFireSound(ItemStack stack) { return isPackAPunched(stack) ? FIRE_SOUND_UPGRADED : FIRE_SOUND; }

    /**
     * No use animation plays while a reload is running; otherwise the bow pose is shown while
     * firing.
     */
    @Override public UseAnim m_6164_(ItemStack stack) { return getReloadTimer(stack) > 0 ? UseAnim.NONE : UseAnim.BOW; }
    /**
     * A very long use duration keeps the use callback running for as long as the button is held.
     */
    @Override public int m_8105_(ItemStack stack) { return 72000; }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level world, Player player, InteractionHand hand) {
        // Starting use is what makes the per-tick use callback below fire; this method itself
        // never shoots.
        player.m_6672_(hand);
        return InteractionResultHolder.m_19096_(player.m_21120_(hand));
    }

    @Override
    public void m_5929_(Level world, LivingEntity entity, ItemStack stack, int timeLeft) {
        // Only server-side players shoot; client calls and non-player users return at once.
        if (!(entity instanceof Player player) || world.f_46443_) return;

        initializeIfNeeded(stack);
        // An active reload blocks firing. Cooldown example: with the last shot at tick 100, tick
        // 103 gives 3 < 4 and returns, while tick 104 fires. A fresh stack stores 0, so its first
        // shot is allowed once the game time reaches 4.
        if (getReloadTimer(stack) > 0) return;            long lastFireTick = getLastFireTick(stack); long currentTick = world.m_46467_();
            if (currentTick - lastFireTick < COOLDOWN_TICKS) return;

            // An empty magazine with reserve left starts a reload instead of shooting, and no
            // round is fired on that tick.
            if (getAmmo(stack) == 0 && getReserve(stack) > 0) { startReload(stack, player); return; }
            if (getAmmo(stack) == 0 && getReserve(stack) == 0) {
                world.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), DRY_FIRE_SOUND, SoundSource.PLAYERS, 0.7F, 1.0F);
                // The dry click also stamps the fire tick, so with both counts at zero the click
                // repeats at most once every 4 ticks.
                setLastFireTick(stack, currentTick);
                return;
            }

            if (getAmmo(stack) > 0) {
                Vec3 eye = player.m_20299_(1.0f);
                Vec3 look = player.m_20252_(1.0f);
                float velocity = getProjectileVelocity(stack);
                float spread = getProjectileSpread(stack);
                float recoilPitch = getRecoilPitch(stack);
                float recoilYaw = getRecoilYaw(stack);

                // The bullet is an arrow owned by the player, tagged in persistent data with the
                // shooter's UUID and the zombierool flags, placed at eye height, made silent,
                // gravity-free, invisible and unpickable, and given a base damage of zero.
                Arrow arrow = new Arrow(world, player);
                arrow.m_5602_(player);
                arrow.getPersistentData().m_128362_("shooterUUID", player.m_20148_());
                arrow.m_6034_(eye.f_82479_, eye.f_82480_, eye.f_82481_);
                arrow.m_20225_(true);
                arrow.m_20242_(true);
                arrow.f_36705_ = AbstractArrow.Pickup.DISALLOWED;
                arrow.getPersistentData().m_128379_("zombierool:invisible", true);
                arrow.getPersistentData().m_128379_("zombierool:small", true);
                arrow.m_6842_(true);
                arrow.m_36781_(0.0);
                // The arrow is launched along the look vector at the weapon's velocity, with
                // spread used as the inaccuracy value.
                arrow.m_6686_(look.f_82479_, look.f_82480_, look.f_82481_, velocity, spread);
                world.m_7967_(arrow);

                if (player instanceof ServerPlayer serverPlayer) {
                    // The yaw kick takes a random sign each shot, for example ±0.2 unupgraded; the
                    // recoil packet goes only to the shooting player.
                    float yaw = (player.m_217043_().m_188499_() ? 1 : -1) * recoilYaw;
                    NetworkHandler.INSTANCE.send(PacketDistributor.PLAYER.with(() -> serverPlayer), new RecoilPacket(recoilPitch, yaw));
                }
                world.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), getFireSound(stack), SoundSource.PLAYERS, 0.7F, 1.0F);
                // One round is spent after the arrow spawns, and the fire tick is updated for the
                // next cooldown check.
                setAmmo(stack, getAmmo(stack) - 1);
                setLastFireTick(stack, currentTick);
            }
        }

    @Override
    public void m_6883_(ItemStack stack, Level world, Entity entity, int slotId, boolean isSelected) {
        if (!(entity instanceof Player player)) return;

        initializeIfNeeded(stack);
        int currentReloadTimer = getReloadTimer(stack);

        // On the client the synced timer equals the full reload length only while it still holds
        // its starting value, which is when the Cherry animation is started.
        if (world.f_46443_) {
            // Logic for client-side animation timing
            int effectiveReloadTime = RELOAD_TIME;
            if (player.m_21023_(ZombieroolModMobEffects.PERKS_EFFECT_SPEED_COLA.get())) {
                effectiveReloadTime /= 2;
            }
            if (currentReloadTimer == effectiveReloadTime && player.m_21023_(ZombieroolModMobEffects.PERKS_EFFECT_CHERRY.get())) {
                net.mcreator.zombierool.client.CherryReloadAnimationHandler.startCherryAnimation(null);
            }
            return;
}

        // Reload timer logic (server)
        if (currentReloadTimer > 0) {
            // Deselecting the weapon or moving it out of the main hand cancels the reload without
            // loading any rounds, and the magazine keeps its previous count.
            if (!isSelected || !player.m_21120_(InteractionHand.MAIN_HAND).equals(stack)) {
                setReloadTimer(stack, 0);
                return;
            }
            // The reload finishes on the tick where the count reaches zero, for example on the
            // 55th server tick of an unperked reload.
            currentReloadTimer--;
            setReloadTimer(stack, currentReloadTimer);
            if (currentReloadTimer <= 0) {
                finishReload(stack, player, world);
            }
        }

        // Equip sound logic (server)
        CompoundTag tag = stack.m_41784_();
        // The flag tracks the selected state across ticks, so the equip sound plays only on the
        // change from unselected to selected, and only when the stack is in the main hand; the
        // flag is set even when it is not.
        boolean equippedPreviously = tag.m_128471_(TAG_EQUIPPED_PREVIOUSLY);
        if (isSelected && !equippedPreviously) {
            if (player.m_21120_(InteractionHand.MAIN_HAND).equals(stack)) {
                world.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), WEAPON_IN_HAND_SOUND, SoundSource.PLAYERS, 1.0F, 1.0F);
            }
            tag.m_128379_(TAG_EQUIPPED_PREVIOUSLY, true);
        } else if (!isSelected && equippedPreviously) {
            tag.m_128379_(TAG_EQUIPPED_PREVIOUSLY, false);
        }
    }

    @Override
    public Component m_7626_(ItemStack stack) {
        initializeIfNeeded(stack);
        boolean isUpgraded = isPackAPunched(stack);
        // When upgraded the name is shown in red; both language variants are identical strings.
        String name = isUpgraded ? getTranslatedMessage("§4Sturm-Schraube", "§4Sturm-Schraube") : getTranslatedMessage("§fSTG-44", "§fSTG-44");
        return Component.m_237113_(name);
    }

    @Override
    public void m_7373_(ItemStack stack, Level world, List<Component> tooltip, TooltipFlag flag) {
        initializeIfNeeded(stack);
        boolean isUpgraded = isPackAPunched(stack);

        // The first two lines always appear; the Pack-a-Punch lines are added only for upgraded
        // stacks.
        tooltip.add(Component.m_237113_(getTranslatedMessage("§l§eFusil d'Assaut", "§l§eAssault Rifle")));
        tooltip.add(Component.m_237113_(getTranslatedMessage("§aRobuste et précis, parfait pour les premières et moyennes vagues.",
                                    "§aRobust and accurate, perfect for early and mid-waves.")));

        if (isUpgraded) {
            tooltip.add(Component.m_237113_(getTranslatedMessage("§dAméliorée via Pack-a-Punch", "§dUpgraded via Pack-a-Punch")));
            tooltip.add(Component.m_237113_(getTranslatedMessage("§dNom PaP : Sturm-Schraube", "§dPaP Name: Sturm-Schraube")));
            // String.format uses the default locale, so the bonus shows as "8.0", or as "8,0"
            // under locales that use a decimal comma.
            tooltip.add(Component.m_237113_(getTranslatedMessage("§dBonus dégâts PaP : " + String.format("%.1f", PAP_BONUS_DAMAGE),
                                        "§dPaP Damage Bonus: " + String.format("%.1f", PAP_BONUS_DAMAGE))));
            tooltip.add(Component.m_237113_(getTranslatedMessage("§dDispersion et recul réduits.", "§dReduced spread and recoil.")));
        }
    }

    /**
     * Upgraded stacks always show the enchantment glint; otherwise the base item rule decides.
     */
    @Override public boolean m_5812_(ItemStack stack) { return isPackAPunched(stack) || super.m_5812_(stack); }
}
