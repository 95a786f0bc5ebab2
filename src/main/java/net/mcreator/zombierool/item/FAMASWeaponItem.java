/*
 * Defines a rapid-fire rifle item that keeps all of its state in the stack's tag: magazine,
 * reserve, reload countdown, upgrade flag, equip flag and last-shot tick. Every method reads and
 * writes that same per-stack state. On the server, m_5929_ fires one hidden arrow per allowed
 * call, sends recoil to the shooter and spends a round, or starts a reload once the magazine is
 * empty. startReload sets the countdown, and m_6883_ counts it down while the stack stays selected
 * in the main hand before calling finishReload to refill from reserve. An upgraded stack gets more
 * damage, faster arrows and smaller spread and recoil.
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
 * Implements the reload, custom-damage, upgrade and headshot contracts from the constants below,
 * with the upgrade flag choosing between base and boosted values.
 */
public class FAMASWeaponItem extends Item implements IReloadable, ICustomWeapon, IPackAPunchable, IHeadshotWeapon {

    /**
     * COOLDOWN_TICKS of 1 allows a shot on every tick of the level's clock. RELOAD_TIME is counted
     * down once per m_6883_ call, so 60 becomes 30 under the speed perk.
     */
    private static final int MAX_AMMO = 30, MAX_RESERVE = 210, COOLDOWN_TICKS = 1, RELOAD_TIME = 60;
    private static final float WEAPON_DAMAGE = 6.0F;
    /**
     * The bonus is added, not multiplied: getWeaponDamage gives 6 for a plain stack and 6 + 12 =
     * 18 for an upgraded one.
     */
    private static final float PAP_BONUS_DAMAGE = 12.0F;

    private static final float BASE_HEADSHOT_DAMAGE = 18.0F;
    private static final float PAP_HEADSHOT_BONUS = 12.0F;

    private static final float BASE_PROJECTILE_VELOCITY = 3.5F;
    /**
     * The upgrade multipliers give velocity 3.5 × 1.1 = 3.85, spread 0.4 × 0.4 = 0.16, recoil
     * pitch 0.6 × 0.3 = 0.18 and recoil yaw 0.4 × 0.3 = 0.12.
     */
    private static final float PAP_PROJECTILE_VELOCITY_MULTIPLIER = 1.1F;
    private static final float BASE_PROJECTILE_SPREAD = 0.4F;
    private static final float PAP_PROJECTILE_SPREAD_MULTIPLIER = 0.4F;
    private static final float BASE_RECOIL_PITCH = 0.6F;
    private static final float BASE_RECOIL_YAW = 0.4F;
    private static final float PAP_RECOIL_MULTIPLIER = 0.3F;

    private static final SoundEvent FIRE_SOUND = ZombieroolModSounds.FAMAS_FIRE.get();
    private static final SoundEvent FIRE_SOUND_UPGRADED = ZombieroolModSounds.GUN_FIRE_UPGRADED.get();
    private static final SoundEvent RELOAD_SOUND = ZombieroolModSounds.FAMAS_RELOADING.get();
    private static final SoundEvent DRY_FIRE_SOUND = ZombieroolModSounds.RIFLE_DRY.get();
    private static final SoundEvent WEAPON_IN_HAND_SOUND = ZombieroolModSounds.WEAPON_IN_HAND.get();

    /**
     * These keys sit in the same tag as the literal "Ammo", "Reserve" and "ReloadTimer" keys, so
     * every key must stay distinct.
     */
    private static final String TAG_PAP = "PackAPunch", TAG_EQUIPPED_PREVIOUSLY = "EquippedPreviously", TAG_LAST_FIRE_TICK = "LastFireTick";

    /**
     * Parameters for the burst that startReload applies around a player holding the cherry perk;
     * the damage and slowdown use them as worked out in that method.
     */
    public static class CherryColaEffects {
        public static final double RADIUS = 3.0;
        public static final float PERCENTAGE_DAMAGE = 0.1F;
        public static final float MAX_DISTANCE_DAMAGE = 1.5F;
        public static final int STUN_DURATION_TICKS = 80;
    }

    public FAMASWeaponItem() {
        super(new Item.Properties().m_41487_(1).m_41497_(Rarity.UNCOMMON));
    }

    /**
     * Returns false on a non-client distribution or when no client instance exists, so those cases
     * fall back to the French strings.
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
        // Sets the flag that every upgrade-dependent getter and m_5812_ reads from this stack.
        stack.m_41784_().m_128379_(TAG_PAP, true);
    }

    @Override
    public boolean isPackAPunched(ItemStack stack) {
        return stack.m_41784_().m_128471_(TAG_PAP);
    }

    // Surcharge de la méthode ICustomWeapon
    @Override
    public float getWeaponDamage(ItemStack stack) {
        return isPackAPunched(stack) ? WEAPON_DAMAGE + PAP_BONUS_DAMAGE : WEAPON_DAMAGE;
    }

    // Implémentation de IHeadshotWeapon
    @Override
    public float getHeadshotBaseDamage(ItemStack stack) {
        // Returns the same value for plain and upgraded stacks; the upgrade's extra is reported
        // separately by getHeadshotPapBonusDamage.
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

    /**
     * Left empty because the countdown is driven from m_6883_ instead.
     */
    @Override public void tickReload(ItemStack stack, Player player, Level level) {}

    /**
     * Attaches an empty tag when the stack has none, so the getters and setters below always have
     * a tag to work on.
     */
    private CompoundTag getOrCreateTag(ItemStack stack) { if (!stack.m_41782_()) stack.m_41751_(new CompoundTag()); return stack.m_41783_(); }
    @Override public int getAmmo(ItemStack stack) { return getOrCreateTag(stack).m_128451_("Ammo"); }
    @Override public void setAmmo(ItemStack stack, int ammo) { getOrCreateTag(stack).m_128405_("Ammo", ammo); }
    @Override public int getReserve(ItemStack stack) { return getOrCreateTag(stack).m_128451_("Reserve"); }
    @Override public void setReserve(ItemStack stack, int reserve) { getOrCreateTag(stack).m_128405_("Reserve", reserve); }
    @Override public int getReloadTimer(ItemStack stack) { return getOrCreateTag(stack).m_128451_("ReloadTimer"); }
    @Override public void setReloadTimer(ItemStack stack, int reloadTimer) { getOrCreateTag(stack).m_128405_("ReloadTimer", reloadTimer); }
    public long getLastFireTick(ItemStack stack) { return getOrCreateTag(stack).m_128454_(TAG_LAST_FIRE_TICK); }
    public void setLastFireTick(ItemStack stack, long tick) { getOrCreateTag(stack).m_128356_(TAG_LAST_FIRE_TICK, tick); }

    @Override public int getMaxAmmo() { return MAX_AMMO; }
    @Override public int getMaxReserve() { return MAX_RESERVE; }

    /**
     * Writes only the keys that are missing, so a fresh stack starts with 30 rounds loaded, 210 in
     * reserve, no reload, not upgraded and a last-shot tick of 0. Existing values are never
     * overwritten, which makes repeated calls from every entry point harmless.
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

    @Override
    public void startReload(ItemStack stack, Player player) {
        initializeIfNeeded(stack);
        // Skips the reload if one is already counting down, if the magazine is full (30 of 30) or
        // if the reserve is empty, so repeated triggers cannot restart the timer.
        if (getReloadTimer(stack) == 0 && getAmmo(stack) < MAX_AMMO && getReserve(stack) > 0) {
            int reloadTime = RELOAD_TIME;
            float pitch = 1.0F;

            // With the speed perk, 60 ticks become 30 and the reload sound plays at pitch 1.6
            // instead of 1.0.
            if (player.m_21023_(ZombieroolModMobEffects.PERKS_EFFECT_SPEED_COLA.get())) {
                reloadTime /= 2;
                pitch = 1.6F;
            }

            // Only the server writes the timer and applies the cherry burst; the client learns the
            // new timer from the equipment packet sent at the end of this branch.
            if (!player.m_9236_().f_46443_) {
                setReloadTimer(stack, reloadTime);
                player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), RELOAD_SOUND, SoundSource.PLAYERS, 1.0F, pitch);

                if (player.m_21023_(ZombieroolModMobEffects.PERKS_EFFECT_CHERRY.get())) {
                    double radius = CherryColaEffects.RADIUS;
                    float percentageDamage = CherryColaEffects.PERCENTAGE_DAMAGE;
                    float maxDistanceDamage = CherryColaEffects.MAX_DISTANCE_DAMAGE;
                    int stunDurationTicks = CherryColaEffects.STUN_DURATION_TICKS;
                    // The box is a cube 6 blocks wide centred on the player. Its corners are
                    // farther than the 3-block radius, and there distanceFactor clamps to 0.
                    AABB boundingBox = new AABB(player.m_20185_() - radius, player.m_20186_() - radius, player.m_20189_() - radius, player.m_20185_() + radius, player.m_20186_() + radius, player.m_20189_() + radius);
                    List<LivingEntity> entities = player.m_9236_().m_6443_(LivingEntity.class,
                        boundingBox, entity -> entity != player && entity.m_6084_() && !(entity instanceof Player)
                            && (!(entity instanceof TamableAnimal tamable) || !tamable.m_21824_()));
                    for (LivingEntity target : entities) {
                        // Of the entities that passed the filter, only monsters, untamed tamable
                        // animals and non-tamable animals are hit; any other living non-player
                        // entity in the box is left alone.
                        if (target instanceof Monster || (target instanceof TamableAnimal tamableAnimal && !tamableAnimal.m_21824_()) || (target instanceof Animal && !(target instanceof TamableAnimal))) {
                            // Worked example: a target whose m_21233_ value is 20, standing 1.5
                            // blocks away, takes 20 × 0.1 = 2 plus 1.5 × (1 − 1.5/3) = 0.75, so
                            // 2.75 in total. At 3 blocks or more only the 2 remains.
                            float damage = target.m_21233_() * percentageDamage;
                            double distance = player.m_20270_(target);
                            float distanceFactor = (float) (1.0 - (distance / radius));
                            if (distanceFactor < 0) distanceFactor = 0;
                            float flatDamageBonus = maxDistanceDamage * distanceFactor;
                            damage += flatDamageBonus;
                            target.m_6469_(player.m_9236_().m_269111_().m_269075_(player), damage);
                            // Each damaged target also gets effect f_19597_ for 80 ticks at
                            // amplifier 4.
                            target.m_7292_(new MobEffectInstance(MobEffects.f_19597_, stunDurationTicks, 4));
                        }
                    }
                }
                // Resends the held stack so the client sees the new reload timer, which the
                // client branch of m_6883_ reads to start the cherry animation.
                if (player instanceof ServerPlayer sp) sp.f_8906_.m_9829_(new ClientboundSetEquipmentPacket(sp.m_19879_(), List.of(Pair.of(sp.m_21120_(InteractionHand.OFF_HAND) == stack ? EquipmentSlot.OFFHAND : EquipmentSlot.MAINHAND, stack.m_41777_()))));
            }
        }
    }

    /**
     * Runs only on the server with a ServerPlayer. Rounds still in the magazine go back into the
     * pool before refilling, so none are lost.
     */
    private void finishReload(ItemStack stack, Player player, Level level) {
        if (!level.f_46443_ && player instanceof ServerPlayer sp) {
            int maxAmmo = MAX_AMMO;
            int leftover = getAmmo(stack);
            int reserve = getReserve(stack) + leftover;
            // Example: 12 loaded and 50 in reserve pool to 62, giving 30 loaded and 32 left. With
            // 5 loaded and 10 in reserve the pool is 15, so the magazine gets 15 and the reserve
            // 0.
            int newAmmo = Math.min(maxAmmo, reserve);
            reserve -= newAmmo;
            setAmmo(stack, newAmmo);
            setReserve(stack, reserve);
            // Always targets the main-hand slot, which matches m_6883_: it only reaches
            // finishReload after checking that the stack is in the main hand.
            sp.f_8906_.m_9829_(new ClientboundSetEquipmentPacket(sp.m_19879_(), List.of(Pair.of(EquipmentSlot.MAINHAND, stack.m_41777_()))));
        }
    }

    private SoundEvent getFireSound(ItemStack stack) {
        return isPackAPunched(stack) ? FIRE_SOUND_UPGRADED : FIRE_SOUND;
    }

    /**
     * Shows no use animation while a reload counts down, and the BOW animation otherwise.
     */
    @Override public UseAnim m_6164_(ItemStack stack) { return getReloadTimer(stack) > 0 ? UseAnim.NONE : UseAnim.BOW; }
    @Override public int m_8105_(ItemStack stack) { return 72000; }
    /**
     * Starts using the item without checking ammo or reload state; all of that gating happens in
     * m_5929_ on each use tick.
     */
    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
            player.m_6672_(hand);
            return InteractionResultHolder.m_19096_(player.m_21120_(hand));
    }

    @Override
    public void m_5929_(Level level, LivingEntity ent, ItemStack stack, int count) {
        // The checks run in a fixed order: reload in progress, cooldown, empty with reserve
        // (auto-reload), empty with no reserve (dry click), then firing.
        if (ent instanceof Player player && !level.f_46443_) {
            initializeIfNeeded(stack);
            if (getReloadTimer(stack) > 0) return;

            long lastFireTick = getLastFireTick(stack);
            long currentTick = level.m_46467_();
            // Example: last shot at tick 100 blocks a second shot at tick 100 (100 − 100 = 0 < 1),
            // while tick 101 fires. A fresh stack with last-shot tick 0 fires immediately.
            if (currentTick - lastFireTick < COOLDOWN_TICKS) return;

            if (getAmmo(stack) == 0 && getReserve(stack) > 0) {
                startReload(stack, player);
                return;
            }

            if (getAmmo(stack) == 0 && getReserve(stack) == 0) {
                level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), DRY_FIRE_SOUND, SoundSource.PLAYERS, 0.7F, 1.0F);
                // Stamping the tick on a dry fire throttles the empty click at the same rate as
                // real shots.
                setLastFireTick(stack, currentTick);
                return;
            }

            if (getAmmo(stack) > 0) {
                Vec3 start = player.m_20299_(1.0f);
                Vec3 dir = player.m_20252_(1.0F);

                float projectileVelocity = getProjectileVelocity(stack);
                float projectileSpread = getProjectileSpread(stack);
                float recoilPitch = getRecoilPitch(stack);
                float recoilYaw = getRecoilYaw(stack);

                // Each shot spawns a new Arrow owned by the player at the position from m_20299_.
                // It carries the shooter's UUID and the two zombierool flags in its persistent
                // data, cannot be picked up, and gets m_36781_(0.0). m_6686_ then sends it along
                // dir with the stack's velocity and spread.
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
                arrow.m_6686_(dir.f_82479_, dir.f_82480_, dir.f_82481_, projectileVelocity, projectileSpread);
                level.m_7967_(arrow);

                if (player instanceof ServerPlayer serverPlayer) {
                    // Pitch recoil always has the same sign, while yaw recoil gets a random sign.
                    // An upgraded stack sends 0.18 pitch and either +0.12 or −0.12 yaw.
                    float actualYawRecoil = (player.m_217043_().m_188499_() ? 1 : -1) * recoilYaw;
                    NetworkHandler.INSTANCE.send(PacketDistributor.PLAYER.with(() -> serverPlayer), new RecoilPacket(recoilPitch, actualYawRecoil));
                }
                level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), getFireSound(stack), SoundSource.PLAYERS, 0.7F, 1.0F);
                // The round is spent only after the arrow is spawned. When the count reaches 0,
                // the next allowed call starts a reload if reserve remains.
                setAmmo(stack, getAmmo(stack) - 1);
                setLastFireTick(stack, currentTick);
            }
        }
    }

    @Override
    public void m_6883_(ItemStack stack, Level level, Entity ent, int slot, boolean selected) {
        if (ent instanceof Player player) {
            initializeIfNeeded(stack);
            int reloadTimer = getReloadTimer(stack);

            // The client never decrements the timer; it starts the cherry animation only while its
            // copy equals the full reload time (60, or 30 with the speed perk), which is the value
            // startReload writes and resends.
            if (level.f_46443_) {
                int expectedReloadTime = RELOAD_TIME;
                if (player.m_21023_(ZombieroolModMobEffects.PERKS_EFFECT_SPEED_COLA.get())) {
                    expectedReloadTime /= 2;
                }
                if (reloadTimer == expectedReloadTime && player.m_21023_(ZombieroolModMobEffects.PERKS_EFFECT_CHERRY.get())) {
                    CherryReloadAnimationHandler.startCherryAnimation(null);
                }
                return;
            }
            if (reloadTimer > 0) {
                // Deselecting the item or moving it out of the main hand cancels the reload;
                // nothing is refilled and the magazine keeps its current count.
                if (!selected || !player.m_21120_(InteractionHand.MAIN_HAND).equals(stack)) { setReloadTimer(stack, 0); return; }
                reloadTimer--; setReloadTimer(stack, reloadTimer);
                // From a 60-tick start, the 60th decrement reaches 0 and triggers the refill
                // exactly once.
                if (reloadTimer <= 0) finishReload(stack, player, level);
            }
            // The flag makes the equip sound play once per selection: it is set when the item
            // becomes selected and cleared when it is deselected. The flag is set even when the
            // stack is selected outside the main hand, in which case no sound plays.
            CompoundTag tag = stack.m_41784_();
            boolean wasEquippedPreviously = tag.m_128471_(TAG_EQUIPPED_PREVIOUSLY);
            if (selected && !wasEquippedPreviously) {
                if (player.m_21120_(InteractionHand.MAIN_HAND).equals(stack)) {
                    level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), WEAPON_IN_HAND_SOUND, SoundSource.PLAYERS, 1.0F, 1.0F);
                }
                tag.m_128379_(TAG_EQUIPPED_PREVIOUSLY, true);
            } else if (!selected && wasEquippedPreviously) { tag.m_128379_(TAG_EQUIPPED_PREVIOUSLY, false); }
        }
    }

    @Override
    public Component m_7626_(ItemStack stack) {
        initializeIfNeeded(stack);
        boolean upgraded = isPackAPunched(stack);
        String name = upgraded
            ? getTranslatedMessage("§9G11000", "§9G11000")
            : getTranslatedMessage("§aFAMAS", "§aFAMAS");
        return Component.m_237113_(name);
    }

    @Override
    public void m_7373_(ItemStack stack, Level level, List<Component> tips, TooltipFlag flag) {
        initializeIfNeeded(stack);
        boolean upgraded = isPackAPunched(stack);

        tips.add(Component.m_237113_(getTranslatedMessage("§eFusil d'assaut à haute cadence de tir", "§eHigh Rate of Fire Assault Rifle")));
        tips.add(Component.m_237113_(getTranslatedMessage("§aPrécision et puissance, idéale pour les situations de combat intenses.", "§aAccuracy and power, ideal for intense combat situations.")));
        if (upgraded) {
            tips.add(Component.m_237113_(getTranslatedMessage("§dAméliorée via Pack-a-Punch", "§dUpgraded via Pack-a-Punch")));
            tips.add(Component.m_237113_(getTranslatedMessage("§dNom PaP : G11000", "§dPaP Name: G11000")));
            // Affiche le bonus PaP
            tips.add(Component.m_237113_(getTranslatedMessage("§dBonus dégâts PaP : " + String.format("%.1f", PAP_HEADSHOT_BONUS), "§dPaP Damage Bonus: " + String.format("%.1f", PAP_HEADSHOT_BONUS))));
            tips.add(Component.m_237113_(getTranslatedMessage("§dDispersion et recul grandement réduits.", "§dGreatly reduced spread and recoil.")));
        }
    }

    @Override
    public boolean m_5812_(ItemStack stack) {
        // An upgraded stack always reports true; otherwise the result comes from the parent Item.
        return isPackAPunched(stack) || super.m_5812_(stack);
    }
}
