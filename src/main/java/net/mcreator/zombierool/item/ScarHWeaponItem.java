/*
 * Implements a reloadable rifle item whose whole state lives in the stack's tag: magazine ammo,
 * reserve, reload timer, upgrade flag, equip flag and last fire tick. Shots are handled in m_5929_
 * on the server only, and each one spawns an arrow, sends a recoil packet and uses up one round.
 * An empty magazine with reserve left calls startReload, which only sets a timer. m_6883_ then
 * counts that timer down on the server while the stack stays selected in the main hand, and
 * finishReload refills the magazine when it reaches zero. The upgrade flag raises damage and
 * velocity, lowers spread and recoil, and changes the sound, name and tooltip.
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
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.loading.FMLEnvironment;

public class ScarHWeaponItem extends Item
        implements IReloadable, ICustomWeapon, IPackAPunchable, IHeadshotWeapon {

    /**
     * Magazine of 20 and reserve of 120; a brand-new stack starts with both full through
     * initializeIfNeeded.
     */
    private static final int MAX_AMMO = 20;
    private static final int MAX_RESERVE = 120;
    /**
     * Minimum gap in world game ticks between two shots or dry clicks, so at most one shot every 3
     * ticks.
     */
    private static final int COOLDOWN_TICKS = 3;
    /**
     * Reload length in ticks; with the speed effect it is halved by integer division, 70 to 35.
     */
    private static final int RELOAD_TIME = 70;
    /**
     * Upgraded body damage is 14 + 15 = 29; the headshot getters return 27 and 15 unchanged
     * whatever the upgrade state.
     */
    private static final float WEAPON_DAMAGE = 14.0f;
    private static final float PAP_BONUS_DAMAGE = 15.0f;
    private static final float BASE_HEADSHOT_DAMAGE = 27.0f;
    private static final float PAP_HEADSHOT_BONUS = 15.0f;
    /**
     * When upgraded, velocity becomes 3.8 * 1.1 = 4.18 and spread 0.3 * 0.3 = 0.09.
     */
    private static final float BASE_PROJECTILE_VELOCITY = 3.8f;
    private static final float PAP_PROJECTILE_VELOCITY_MULTIPLIER = 1.1f;
    private static final float BASE_PROJECTILE_SPREAD = 0.3f;
    private static final float PAP_PROJECTILE_SPREAD_MULTIPLIER = 0.3f;
    /**
     * When upgraded, recoil is halved: pitch 0.6 and yaw 0.35.
     */
    private static final float BASE_RECOIL_PITCH = 1.2f;
    private static final float BASE_RECOIL_YAW = 0.7f;
    private static final float PAP_RECOIL_MULTIPLIER = 0.5f;

    /**
     * Resolved once, when the class initialises, so these fields keep whatever the getters
     * returned at that moment.
     */
    private static final SoundEvent FIRE_SOUND = ZombieroolModSounds.SCARH_FIRE.get();
    private static final SoundEvent FIRE_SOUND_UPGRADED = ZombieroolModSounds.GUN_FIRE_UPGRADED.get();
    private static final SoundEvent RELOAD_SOUND = ZombieroolModSounds.SCARH_RELOADING.get();
    private static final SoundEvent DRY_FIRE_SOUND = ZombieroolModSounds.RIFLE_DRY.get();
    private static final SoundEvent WEAPON_IN_HAND_SOUND = ZombieroolModSounds.WEAPON_IN_HAND.get();

    /**
     * Keys for the flags; the Ammo, Reserve and ReloadTimer keys are written as inline literals
     * below and must match in every accessor.
     */
    private static final String TAG_PAP = "PackAPunch";
    private static final String TAG_EQUIPPED_PREVIOUSLY = "EquippedPreviously";
    private static final String TAG_LAST_FIRE_TICK = "LastFireTick";

    /**
     * Cherry reload blast: targets inside a cube of radius 3 take 10% of their max health plus up
     * to 1.5 flat damage that falls off with distance, and receive an 80-tick effect.
     */
    public static class CherryColaEffects {
        public static final double RADIUS = 3.0;
        public static final float PERCENTAGE_DAMAGE = 0.1f;
        public static final float MAX_DISTANCE_DAMAGE = 1.5f;
        public static final int STUN_DURATION_TICKS = 80;
    }

    public ScarHWeaponItem() {
        super(new Item.Properties().m_41487_(1).m_41497_(Rarity.RARE));
    }

    /**
     * Returns false on a dedicated server or before the client instance exists, so text built
     * there falls back to French; otherwise it checks whether the client option string starts with
     * "en".
     */
    private static boolean isEnglishClient() {
        if (FMLEnvironment.dist != Dist.CLIENT) return false;
        if (Minecraft.m_91087_() == null) return false;
        return Minecraft.m_91087_().f_91066_.f_92075_.startsWith("en");
    }

    private static String getTranslatedMessage(String frenchMessage, String englishMessage) {
        return isEnglishClient() ? englishMessage : frenchMessage;
    }

    @Override
    public void applyPackAPunch(ItemStack stack) {
        // The flag stays set for the life of the stack; the damage, velocity, spread, recoil,
        // sound, name and tooltip getters all read it.
        stack.m_41784_().m_128379_(TAG_PAP, true);
    }

    @Override
    public boolean isPackAPunched(ItemStack stack) {
        return stack.m_41784_().m_128471_(TAG_PAP);
    }

    @Override
    public float getWeaponDamage(ItemStack stack) {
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

    /**
     * Left empty because the reload countdown runs in m_6883_ instead.
     */
    @Override
    public void tickReload(ItemStack stack, Player player, Level level) {
    }

    /**
     * Attaches a fresh tag when the stack has none, so the accessors below always have a tag to
     * read from and write to.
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
    public void setAmmo(ItemStack stack, int amount) {
        getOrCreateTag(stack).m_128405_("Ammo", amount);
    }

    @Override
    public int getReserve(ItemStack stack) {
        return getOrCreateTag(stack).m_128451_("Reserve");
    }

    @Override
    public void setReserve(ItemStack stack, int amount) {
        getOrCreateTag(stack).m_128405_("Reserve", amount);
    }

    @Override
    public int getReloadTimer(ItemStack stack) {
        return getOrCreateTag(stack).m_128451_("ReloadTimer");
    }

    @Override
    public void setReloadTimer(ItemStack stack, int ticks) {
        getOrCreateTag(stack).m_128405_("ReloadTimer", ticks);
    }

    /**
     * Stored as a long so it can be compared directly against the world's game time in m_5929_.
     */
    public long getLastFireTick(ItemStack stack) {
        return getOrCreateTag(stack).m_128454_(TAG_LAST_FIRE_TICK);
    }

    public void setLastFireTick(ItemStack stack, long ticks) {
        getOrCreateTag(stack).m_128356_(TAG_LAST_FIRE_TICK, ticks);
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
        // Fills in only missing keys, so existing ammo, reserve and flags survive; almost every
        // entry point calls this before reading state.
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
        // Does nothing if a reload is already running, the magazine is full or the reserve is
        // empty.
        if (getReloadTimer(stack) == 0 && getAmmo(stack) < MAX_AMMO && getReserve(stack) > 0) {
            int reloadTime = RELOAD_TIME;
            float pitch = 1.0f;
            // The speed effect halves the time to 35 ticks and raises the reload sound's pitch to
            // 1.6.
            if (player.m_21023_(ZombieroolModMobEffects.PERKS_EFFECT_SPEED_COLA.get())) {
                reloadTime /= 2;
                pitch = 1.6f;
            }
            // Only the server sets the timer; the client learns of it through the equipment packet
            // sent at the end.
            if (!player.m_9236_().f_46443_) {
                setReloadTimer(stack, reloadTime);
                player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), RELOAD_SOUND, SoundSource.PLAYERS, 1.0f, pitch);

                if (player.m_21023_(ZombieroolModMobEffects.PERKS_EFFECT_CHERRY.get())) {
                    double radius = CherryColaEffects.RADIUS;
                    float percentageDamage = CherryColaEffects.PERCENTAGE_DAMAGE;
                    float maxDistanceDamage = CherryColaEffects.MAX_DISTANCE_DAMAGE;
                    int stunDurationTicks = CherryColaEffects.STUN_DURATION_TICKS;

                    // A cube of side 6 centred on the player, not a sphere, so corner targets can
                    // be up to about 5.2 blocks away; their distance factor is clamped to 0.
                    AABB boundingBox = new AABB(
                        player.m_20185_() - radius, player.m_20186_() - radius, player.m_20189_() - radius,
                        player.m_20185_() + radius, player.m_20186_() + radius, player.m_20189_() + radius
                    );

                    // The query drops the player, dead entities, every other player and tamed
                    // animals.
                    List<LivingEntity> entities = player.m_9236_().m_6443_(LivingEntity.class, boundingBox,
                        entity -> entity != player &&
                                  entity.m_6084_() &&
                                  !(entity instanceof Player) &&
                                  !(entity instanceof net.minecraft.world.entity.TamableAnimal tamable && tamable.m_21824_())
                    );

                    for (LivingEntity target : entities) {
                        // Of the remaining entities, only monsters, untamed tamables and
                        // non-tamable animals are hit; any other living entity is skipped.
                        if (target instanceof net.minecraft.world.entity.monster.Monster ||
                            (target instanceof net.minecraft.world.entity.TamableAnimal && !((net.minecraft.world.entity.TamableAnimal)target).m_21824_()) ||
                            (target instanceof net.minecraft.world.entity.animal.Animal && !(target instanceof net.minecraft.world.entity.TamableAnimal))) {

                            // Example: a target with 20 max health at distance 1.5 takes 2.0 + 1.5
                            // * (1 - 1.5 / 3) = 2.75 damage.
                            float damage = target.m_21233_() * percentageDamage;
                            double distance = player.m_20270_(target);
                            float distanceFactor = (float)(1.0 - (distance / radius));
                            if (distanceFactor < 0) distanceFactor = 0;
                            float flatDamageBonus = maxDistanceDamage * distanceFactor;
                            damage += flatDamageBonus;

                            // Damage is attributed to the player, then effect f_19597_ is applied
                            // at amplifier 4 for 80 ticks.
                            target.m_6469_(player.m_9236_().m_269111_().m_269075_(player), damage);
                            target.m_7292_(new net.minecraft.world.effect.MobEffectInstance(net.minecraft.world.effect.MobEffects.f_19597_, stunDurationTicks, 4));
                        }
                    }
                }

                // Resends the held stack so the owning client sees the new reload timer in
                // its tag.
                if (player instanceof ServerPlayer sp) {
                    // OFFHAND is chosen only when the offhand holds this exact stack object
                    // (reference comparison); otherwise MAINHAND is assumed.
                    EquipmentSlot slot = sp.m_21120_(InteractionHand.OFF_HAND) == stack ? EquipmentSlot.OFFHAND : EquipmentSlot.MAINHAND;
                    sp.f_8906_.m_9829_(new ClientboundSetEquipmentPacket(sp.m_19879_(),
                        List.of(Pair.of(slot, stack.m_41777_()))));
                }
            }
        }
    }

    /**
     * Puts the leftover rounds back into the reserve before refilling. Example: 5 left and 30 in
     * reserve gives 35, so 20 ammo and 15 reserve; 0 left and 8 in reserve gives 8 ammo and 0
     * reserve.
     */
    private void finishReload(ItemStack stack, Player player, Level level) {
        if (!level.f_46443_ && player instanceof ServerPlayer sp) {
            int leftover = getAmmo(stack);
            int reserve = getReserve(stack) + leftover;
            int newAmmo = Math.min(MAX_AMMO, reserve);
            reserve -= newAmmo;
            setAmmo(stack, newAmmo);
            setReserve(stack, reserve);
            // Always sent as MAINHAND, which matches the countdown only running while the stack is
            // in the main hand.
            sp.f_8906_.m_9829_(new ClientboundSetEquipmentPacket(sp.m_19879_(),
                List.of(Pair.of(EquipmentSlot.MAINHAND, stack.m_41777_()))));
        }
    }

    private SoundEvent getFireSound(ItemStack stack) {
        return isPackAPunched(stack) ? FIRE_SOUND_UPGRADED : FIRE_SOUND;
    }

    @Override
    public UseAnim m_6164_(ItemStack stack) {
        // No use animation is shown while the reload timer is running.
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
        // Exits for non-players and on the client, so ammo, cooldown and arrow spawning are all
        // decided on the server.
        if (!(ent instanceof Player player) || level.f_46443_) return;
        initializeIfNeeded(stack);

        // A running reload blocks firing until finishReload has refilled the magazine.
        if (getReloadTimer(stack) > 0) return;

        long lastFireTick = getLastFireTick(stack);
        long currentTick = level.m_46467_();
        // Example: a shot at tick 100 blocks ticks 101 and 102, and the next shot can happen at
        // 103.
        if (currentTick - lastFireTick < COOLDOWN_TICKS) return;

        // An empty magazine with reserve left starts a reload instead of firing, so no shot
        // happens on this call.
        if (getAmmo(stack) == 0 && getReserve(stack) > 0) {
            startReload(stack, player);
            return;
        }
        // Fully empty: a dry click is played and stamped with the time, so it repeats only at the
        // cooldown rate.
        if (getAmmo(stack) == 0 && getReserve(stack) == 0) {
            level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), DRY_FIRE_SOUND, SoundSource.PLAYERS, 0.7f, 1.0f);
            setLastFireTick(stack, currentTick);
            return;
        }
        if (getAmmo(stack) > 0) {
            Vec3 start = player.m_20299_(1f);
            Vec3 dir = player.m_20252_(1f);

            float projectileVelocity = getProjectileVelocity(stack);
            float projectileSpread = getProjectileSpread(stack);
            float recoilPitch = getRecoilPitch(stack);
            float recoilYaw = getRecoilYaw(stack);

            // The arrow is owned by the shooter and carries the shooter's UUID plus two boolean
            // markers in its persistent data; pickup is disallowed.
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
            // Launches along the eye direction with the velocity and spread chosen by the upgrade
            // flag.
            arrow.m_6686_(dir.f_82479_, dir.f_82480_, dir.f_82481_, projectileVelocity, projectileSpread);
            level.m_7967_(arrow);

            if (player instanceof ServerPlayer serverPlayer) {
                // Pitch recoil is fixed, but the sign of the yaw recoil is picked at random for
                // each shot, so the yaw kick alternates unpredictably between left and right.
                float actualYawRecoil = (player.m_217043_().m_188499_() ? 1 : -1) * recoilYaw;
                NetworkHandler.INSTANCE.send(
                    PacketDistributor.PLAYER.with(() -> serverPlayer),
                    new RecoilPacket(recoilPitch, actualYawRecoil)
                );
            }

            level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), getFireSound(stack), SoundSource.PLAYERS, 0.7f, 1.0f);
            // Ammo changes only after a real shot. Auto-reload leaves the timestamp untouched.
            setAmmo(stack, getAmmo(stack) - 1);
            setLastFireTick(stack, currentTick);
        }
    }

    @Override
    public void m_6883_(ItemStack stack, Level level, Entity ent, int slot, boolean sel) {
        if (!(ent instanceof Player p)) return;
        initializeIfNeeded(stack);

        int t = getReloadTimer(stack);

        if (level.f_46443_) {
            // The client recomputes the full reload length for the current perk state and starts
            // the animation when its copy of the timer equals that value.
            int expectedReloadTime = RELOAD_TIME;
            if (p.m_21023_(ZombieroolModMobEffects.PERKS_EFFECT_SPEED_COLA.get())) {
                expectedReloadTime /= 2;
            }
            if (t == expectedReloadTime && p.m_21023_(ZombieroolModMobEffects.PERKS_EFFECT_CHERRY.get())) {
                CherryReloadAnimationHandler.startCherryAnimation(null);
            }
            return;
        }

        if (t > 0) {
            // Deselecting the slot or holding another main-hand stack cancels the reload: the
            // timer is reset to 0 and no rounds are moved.
            if (!sel || !p.m_21120_(InteractionHand.MAIN_HAND).equals(stack)) {
                setReloadTimer(stack, 0);
                return;
            } else {
                // Example: a 70-tick reload calls finishReload on the 70th countdown call, when
                // the timer reaches 0.
                t--;
                setReloadTimer(stack, t);
                if (t <= 0) {
                    finishReload(stack, p, level);
                }
            }
        }

        // On the tick a reload is cancelled, the early return skips this block, so the equip flag
        // is only updated on the next call.
        CompoundTag tag = stack.m_41784_();
        boolean wasEquippedPreviously = tag.m_128471_(TAG_EQUIPPED_PREVIOUSLY);
        // The equip sound plays once on becoming selected, and only if the main hand holds this
        // stack; deselecting clears the flag so the next selection plays it again.
        if (sel && !wasEquippedPreviously) {
            if (p.m_21120_(InteractionHand.MAIN_HAND).equals(stack)) {
                level.m_6263_(null, p.m_20185_(), p.m_20186_(), p.m_20189_(), WEAPON_IN_HAND_SOUND, SoundSource.PLAYERS, 1f, 1f);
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
        // The upgraded name uses a purple § colour code and the base name a cyan one; both go
        // through the language check.
        String name = upgraded ?
                getTranslatedMessage("§5Le Châtiment du Destin", "§5The Scourge of Destiny") :
                getTranslatedMessage("§bSCAR-H", "§bSCAR-H");
        return Component.m_237113_(name);
    }

    @Override
    public void m_7373_(ItemStack stack, Level level, List<Component> tips, TooltipFlag flag) {
        initializeIfNeeded(stack);
        boolean upgraded = isPackAPunched(stack);
        // Two lines are always shown, and four more when upgraded; the bonus line prints the
        // damage bonus with one decimal, "15.0".
        tips.add(Component.m_237113_(getTranslatedMessage("§eFusil d'assaut lourd et puissant", "§eHeavy and Powerful Assault Rifle")));
        tips.add(Component.m_237113_(getTranslatedMessage("§aDégâts élevés et précision mortelle à longue portée.", "§aHigh damage and deadly accuracy at long range.")));
        if (upgraded) {
            tips.add(Component.m_237113_(getTranslatedMessage("§dAméliorée via Pack-a-Punch", "§dUpgraded via Pack-a-Punch")));
            tips.add(Component.m_237113_(getTranslatedMessage("§dNom PaP : Le Châtiment du Destin", "§dPaP Name: The Scourge of Destiny")));
            tips.add(Component.m_237113_(getTranslatedMessage("§dBonus dégâts PaP : " + String.format("%.1f", PAP_BONUS_DAMAGE), "§dPaP Damage Bonus: " + String.format("%.1f", PAP_BONUS_DAMAGE))));
            tips.add(Component.m_237113_(getTranslatedMessage("§dDispersion et recul grandement réduits.", "§dGreatly reduced spread and recoil.")));
        }
    }

    @Override
    public boolean m_5812_(ItemStack stack) {
        // Upgraded stacks always return true here; other stacks defer to the parent class.
        return isPackAPunched(stack) || super.m_5812_(stack);
    }
}
