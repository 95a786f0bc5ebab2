/*
 * Implements a fully automatic submachine gun item whose magazine, reserve, reload countdown,
 * upgrade flag, equip flag and last shot tick are all kept in the stack's NBT. While use is held,
 * the per-tick use handler on the server fires an invisible arrow as a bullet, starts a reload
 * when the magazine is empty, or plays a dry click, and each of these waits out a 3-tick cooldown.
 * startReload sets the countdown, the inventory tick lowers it while the gun stays selected in the
 * main hand, and finishReload then moves rounds from reserve into the magazine. A Pack-a-Punch
 * upgrade raises damage and bullet speed and lowers spread and recoil; the Cherry perk adds an
 * area hit when a reload starts.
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
 * Ammo state is stored per stack rather than in fields, so two copies of this item keep separate
 * magazines and reloads.
 */
public class UziWeaponItem extends Item implements IReloadable, ICustomWeapon, IPackAPunchable, IHeadshotWeapon {
    /**
     * Magazine size: the default on first initialisation, the ceiling for startReload and the
     * refill target in finishReload.
     */
    private static final int MAX_AMMO = 32;
    /**
     * Starting reserve, which is five full magazines of 32.
     */
    private static final int MAX_RESERVE = 160;
    /**
     * A shot needs at least this many game ticks since the last recorded one. At 20 ticks a second
     * that is about 6.7 shots a second.
     */
    private static final int COOLDOWN_TICKS = 3;
    /**
     * Reload length in ticks. Speed Cola halves it by integer division, so 45 becomes 22.
     */
    private static final int RELOAD_TIME = 45;
    private static final float WEAPON_DAMAGE = 3.5f;
    /**
     * Added to the base when upgraded, so 3.5 + 6.5 gives 10.0.
     */
    private static final float PAP_BONUS_DAMAGE = 6.5f;
    /**
     * Returned through the headshot interface unchanged, whatever the upgrade state. The tooltip
     * shows their sum, 1.7 + 5.0 = 6.7.
     */
    private static final float BASE_HEADSHOT_DAMAGE = 1.7f;

    private static final float PAP_HEADSHOT_BONUS = 5.0f;

    private static final float BASE_PROJECTILE_VELOCITY = 2.8f;

    /**
     * Upgraded bullet speed is 2.8 * 1.1 = 3.08.
     */
    private static final float PAP_PROJECTILE_VELOCITY_MULTIPLIER = 1.1f;
    private static final float BASE_PROJECTILE_SPREAD = 1.0f;
    /**
     * Upgraded spread is 1.0 * 0.7 = 0.7, so upgraded shots land in a tighter group.
     */
    private static final float PAP_PROJECTILE_SPREAD_MULTIPLIER = 0.7f;

    private static final float BASE_RECOIL_PITCH = 0.7f;
    private static final float BASE_RECOIL_YAW = 0.5f;
    /**
     * One factor scales both recoil axes: upgraded pitch is 0.7 * 0.6 = 0.42 and yaw is 0.5 * 0.6
     * = 0.3.
     */
    private static final float PAP_RECOIL_MULTIPLIER = 0.6f;

    /**
     * Sound events are looked up once, when the class initialises, not on every shot.
     */
    private static final SoundEvent FIRE_SOUND = ZombieroolModSounds.UZI_FIRE.get();
    private static final SoundEvent FIRE_SOUND_UPGRADED = ZombieroolModSounds.GUN_FIRE_UPGRADED.get();
    private static final SoundEvent RELOAD_SOUND = ZombieroolModSounds.UZI_RELOADING.get();
    private static final SoundEvent DRY_FIRE_SOUND = ZombieroolModSounds.RIFLE_DRY.get();
    private static final SoundEvent WEAPON_IN_HAND_SOUND = ZombieroolModSounds.WEAPON_IN_HAND.get();

    /**
     * NBT keys for the extra state. The Ammo, Reserve and ReloadTimer keys are written as literals
     * in their accessors.
     */
    private static final String TAG_PAP = "PackAPunch";
    private static final String TAG_EQUIPPED_PREVIOUSLY = "EquippedPreviously";
    private static final String TAG_LAST_FIRE_TICK = "LastFireTick";

    public UziWeaponItem() {
        super(new Item.Properties().m_41487_(1).m_41497_(Rarity.COMMON));
    }

    private static boolean isEnglishClient() {
        // Returns false outside the client distribution and before the client instance exists, so
        // server-side callers always get the French text.
        if (FMLEnvironment.dist != Dist.CLIENT) return false;
        if (Minecraft.m_91087_() == null) return false;
        // Any client option string that starts with "en" counts as English.
        return Minecraft.m_91087_().f_91066_.f_92075_.startsWith("en");
    }

    private static String getTranslatedMessage(String frenchMessage, String englishMessage) {
        // English clients get the second argument. Every other language, and the server, gets the
        // first.
        return isEnglishClient() ? englishMessage : frenchMessage;
    }

    @Override
    public void applyPackAPunch(ItemStack itemStack) {
        // The upgrade is permanent, because initializeIfNeeded writes false only when this key is
        // missing.
        itemStack.m_41784_().m_128379_(TAG_PAP, true);
    }

    @Override
    public boolean isPackAPunched(ItemStack itemStack) {
        return itemStack.m_41784_().m_128471_(TAG_PAP);
    }

    @Override
    public float getWeaponDamage(ItemStack itemStack) {
        // Gives 3.5 for a normal stack and 10.0 for an upgraded one.
        return isPackAPunched(itemStack) ? WEAPON_DAMAGE + PAP_BONUS_DAMAGE : WEAPON_DAMAGE;
    }

    @Override
    public float getHeadshotBaseDamage(ItemStack itemStack) {
        // Upgrade-independent. Callers combine it with the separate upgrade bonus below.
        return BASE_HEADSHOT_DAMAGE;
    }

    @Override
    public float getHeadshotPapBonusDamage(ItemStack itemStack) {
        return PAP_HEADSHOT_BONUS;
    }

    public float getProjectileVelocity(ItemStack itemStack) {
        return isPackAPunched(itemStack) ? BASE_PROJECTILE_VELOCITY * PAP_PROJECTILE_VELOCITY_MULTIPLIER : BASE_PROJECTILE_VELOCITY;
    }

    public float getProjectileSpread(ItemStack itemStack) {
        return isPackAPunched(itemStack) ? BASE_PROJECTILE_SPREAD * PAP_PROJECTILE_SPREAD_MULTIPLIER : BASE_PROJECTILE_SPREAD;
    }

    public float getRecoilPitch(ItemStack itemStack) {
        return isPackAPunched(itemStack) ? BASE_RECOIL_PITCH * PAP_RECOIL_MULTIPLIER : BASE_RECOIL_PITCH;
    }

    public float getRecoilYaw(ItemStack itemStack) {
        return isPackAPunched(itemStack) ? BASE_RECOIL_YAW * PAP_RECOIL_MULTIPLIER : BASE_RECOIL_YAW;
    }

    /**
     * Left empty because the reload countdown is driven by the inventory tick below.
     */
    @Override
    public void tickReload(ItemStack itemStack, Player player, Level level) {
    }

    private CompoundTag getOrCreateTag(ItemStack stack) {
        // Attaches an empty tag to a stack that has none, so every accessor below always has a tag
        // to read and write.
        if (!stack.m_41782_()) stack.m_41751_(new CompoundTag());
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
    public void setReloadTimer(ItemStack stack, int t) {
        getOrCreateTag(stack).m_128405_("ReloadTimer", t);
    }

    public long getLastFireTick(ItemStack itemStack) {
        // Stored as a long so it can be compared directly with the level's game time in the use
        // handler.
        return getOrCreateTag(itemStack).m_128454_(TAG_LAST_FIRE_TICK);
    }

    public void setLastFireTick(ItemStack itemStack, long tick) {
        getOrCreateTag(itemStack).m_128356_(TAG_LAST_FIRE_TICK, tick);
    }

    @Override
    public int getMaxAmmo() {
        return MAX_AMMO;
    }

    @Override
    public int getMaxReserve() {
        return MAX_RESERVE;
    }

    /**
     * Runs the defaults only once, when "Ammo" is absent. The Pack-a-Punch flag is set to false
     * only in that first pass, and only when missing. Later calls leave an upgrade in place.
     */
    @Override
    public void initializeIfNeeded(ItemStack stack) {
        CompoundTag nbt = stack.m_41784_();
        // The presence of Ammo marks a stack as initialised, so the full magazine and reserve are
        // written only once.
        if (!nbt.m_128441_("Ammo")) {
            setAmmo(stack, MAX_AMMO);
            setReserve(stack, MAX_RESERVE);
            setReloadTimer(stack, 0);
            if (!nbt.m_128441_(TAG_PAP)) nbt.m_128379_(TAG_PAP, false);
        }
        // Checked separately from the Ammo marker, so a stack that already has Ammo but lacks this
        // key still gets it.
        if (!nbt.m_128441_(TAG_EQUIPPED_PREVIOUSLY)) {
            nbt.m_128379_(TAG_EQUIPPED_PREVIOUSLY, false);
        }
        if (!nbt.m_128441_(TAG_LAST_FIRE_TICK)) {
            // A zero start means the first shot passes the cooldown check once game time reaches
            // 3.
            nbt.m_128356_(TAG_LAST_FIRE_TICK, 0L);
        }
    }

    @Override
    public void startReload(ItemStack stack, Player player) {
        initializeIfNeeded(stack);
        // Nothing happens if a reload is already running, the magazine is full (32 of 32) or the
        // reserve is empty.
        if (getReloadTimer(stack) == 0 && getAmmo(stack) < MAX_AMMO && getReserve(stack) > 0) {
            int baseReloadTime = RELOAD_TIME;
            float reloadSpeedMultiplier = 1f;

            if (player.m_21023_(ZombieroolModMobEffects.PERKS_EFFECT_SPEED_COLA.get())) {
                // With Speed Cola the countdown is 22 ticks and the reload sound plays at pitch
                // 1.6.
                baseReloadTime /= 2;
                reloadSpeedMultiplier = 1.6f;
            }

            // Only the server sets the timer and plays the sound. On the client this method only
            // initialises the tag.
            if (!player.m_9236_().f_46443_) {
                setReloadTimer(stack, baseReloadTime);
                player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), RELOAD_SOUND, SoundSource.PLAYERS, 1f, reloadSpeedMultiplier);

                // Cherry perk: damage and slow hostile mobs around the player when reloading
                if (player.m_21023_(ZombieroolModMobEffects.PERKS_EFFECT_CHERRY.get())) {
                    final double radius = CherryColaEffects.RADIUS;
                    final float percentageDamage = CherryColaEffects.PERCENTAGE_DAMAGE;
                    final float maxDistanceDamage = CherryColaEffects.MAX_DISTANCE_DAMAGE;
                    final int stunDurationTicks = CherryColaEffects.STUN_DURATION_TICKS;

                    // A cube extending 3 blocks each way from the player. Its corners lie farther
                    // than the radius, and for those targets the distance factor below clamps to
                    // 0.
                    final AABB boundingBox = new AABB(
                            player.m_20185_() - radius, player.m_20186_() - radius, player.m_20189_() - radius,
                            player.m_20185_() + radius, player.m_20186_() + radius, player.m_20189_() + radius
                    );

                    // The query drops the shooter, dead entities, all players and tamed animals.
                    final List<LivingEntity> entities = player.m_9236_().m_6443_(LivingEntity.class, boundingBox, entity ->
                            entity != player &&
                            entity.m_6084_() &&
                            !(entity instanceof Player) &&
                            !(entity instanceof TamableAnimal tamable && tamable.m_21824_())
                    );

                    for (LivingEntity target : entities) {
                        // Of the remaining entities, only monsters, untamed tamables and
                        // non-tamable animals are hit. Any other living entity is skipped.
                        if (target instanceof Monster || (target instanceof TamableAnimal tamable && !tamable.m_21824_()) || target instanceof Animal && !(target instanceof TamableAnimal)) {
                            // Example: a target with 20 max health takes 20 * 0.1 = 2, and at
                            // distance 1.5 the factor is 0.5, adding 0.75 for 2.75 in total. At 3
                            // blocks or more only the 2 is dealt.
                            float damage = target.m_21233_() * percentageDamage;
                            double distance = player.m_20270_(target);
                            float distanceFactor = (float) (1.0 - (distance / radius));
                            if (distanceFactor < 0) distanceFactor = 0;
                            float flatDamageBonus = maxDistanceDamage * distanceFactor;
                            damage += flatDamageBonus;

                            target.m_6469_(player.m_9236_().m_269111_().m_269075_(player), damage);
                            // Applies this effect for 80 ticks at amplifier 4 to every entity that
                            // was damaged.
                            target.m_7292_(new MobEffectInstance(MobEffects.f_19597_, stunDurationTicks, 4));
                        }
                    }
                }

                // Resends the held stack so the client sees the new ReloadTimer. The
                // client-side Cherry animation check in the inventory tick depends on it.
                if (player instanceof ServerPlayer serverPlayer) {
                    // The slot is chosen by comparing object identity with the off-hand stack, and
                    // defaults to the main hand.
                    EquipmentSlot slot = serverPlayer.m_21120_(InteractionHand.OFF_HAND) == stack ? EquipmentSlot.OFFHAND : EquipmentSlot.MAINHAND;
                    // Sends a copy of the stack, so the packet holds the values at this moment.
                    serverPlayer.f_8906_.m_9829_(new ClientboundSetEquipmentPacket(
                            serverPlayer.m_19879_(),
                            List.of(
                                    Pair.of(slot, stack.m_41777_())
                            )
                    ));
                }
            }
        }
    }

    private void finishReload(ItemStack stack, Player player, Level level) {
        // Refilling is server-only. The client learns the new counts from the equipment packet.
        if (level.f_46443_) return;

        if (player instanceof ServerPlayer serverPlayer) {
            int current = getAmmo(stack);
            int reserve = getReserve(stack);
            // Example: 5 loaded with 40 in reserve gives total 45, 32 loaded and 13 left. With 5
            // and 10 the result is 15 loaded and 0 left.
            int total = reserve + current;
            int newAmmo = Math.min(MAX_AMMO, total);
            reserve = total - newAmmo;
            setAmmo(stack, newAmmo);
            setReserve(stack, reserve);

            // Always sent for the main hand, because the countdown that leads here only runs while
            // the gun is in the main hand.
            serverPlayer.f_8906_.m_9829_(new ClientboundSetEquipmentPacket(
                    serverPlayer.m_19879_(),
                    List.of(
                            Pair.of(EquipmentSlot.MAINHAND, stack.m_41777_())
                    )
            ));
        }
    }

    private SoundEvent getFireSound(ItemStack stack) {
        return isPackAPunched(stack) ? FIRE_SOUND_UPGRADED : FIRE_SOUND;
    }

    @Override
    public UseAnim m_6164_(ItemStack pStack) {
        // Shows no use animation while a reload is counting down.
        return getReloadTimer(pStack) > 0 ? UseAnim.NONE : UseAnim.BOW;
    }

    @Override
    public int m_8105_(ItemStack pStack) {
        // A very long use duration keeps the per-tick use handler running for as long as the
        // button is held.
        return 72000;
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        // Use is started on every click. Whether a shot happens is decided each tick in m_5929_.
        player.m_6672_(hand);
        return InteractionResultHolder.m_19096_(player.m_21120_(hand));
    }

    @Override
    public void m_5929_(Level level, LivingEntity entity, ItemStack stack, int durationLeft) {
        // Runs only for players, and only on the server, so ammo and shots are counted once.
        if (!(entity instanceof Player shooter) || level.f_46443_) return;

        initializeIfNeeded(stack);

        // No shots, clicks or reload starts happen while a reload is counting down.
        if (getReloadTimer(stack) > 0) {
            return;
        }

        long lastFireTick = getLastFireTick(stack);
        long currentTick = level.m_46467_();

        // Example: last shot at tick 100, so tick 102 is rejected (2 < 3) and tick 103 fires.
        if (currentTick - lastFireTick < COOLDOWN_TICKS) {
            return;
        }

        // An empty magazine with reserve left starts a reload automatically. The last fire tick is
        // not updated here.
        if (getAmmo(stack) == 0 && getReserve(stack) > 0) {
            startReload(stack, shooter);
            return;
        }

        // Fully out of ammo: the click updates the last fire tick, so clicks are also limited to
        // one per 3 ticks.
        if (getAmmo(stack) == 0 && getReserve(stack) == 0) {
            level.m_6263_(null, shooter.m_20185_(), shooter.m_20186_(), shooter.m_20189_(), DRY_FIRE_SOUND, SoundSource.PLAYERS, 0.7f, 1.0f);
            setLastFireTick(stack, currentTick);
            return;
        }

        if (getAmmo(stack) > 0) {
            Vec3 start = shooter.m_20299_(1f);
            Vec3 dir = shooter.m_20252_(1f);

            float projectileVelocity = getProjectileVelocity(stack);
            float projectileSpread = getProjectileSpread(stack);
            float recoilPitch = getRecoilPitch(stack);
            float recoilYaw = getRecoilYaw(stack);

            // Invisible, silent, gravity-free arrow used as the bullet
            Arrow proj = new Arrow(level, shooter);
            // The shooter's UUID and two flags are stored in the arrow's persistent data alongside
            // the normal owner.
            proj.m_5602_(shooter);
            proj.getPersistentData().m_128362_("shooterUUID", shooter.m_20148_());
            proj.m_6034_(start.f_82479_, start.f_82480_, start.f_82481_);
            proj.m_20225_(true);
            proj.m_20242_(true);
            proj.f_36705_ = AbstractArrow.Pickup.DISALLOWED;
            proj.getPersistentData().m_128379_("zombierool:invisible", true);
            proj.getPersistentData().m_128379_("zombierool:small", true);
            proj.m_6842_(true);
            proj.m_36781_(0.0);

            // Launches along the eye direction with the upgrade-dependent speed and spread, then
            // adds the arrow to the world.
            proj.m_6686_(dir.f_82479_, dir.f_82480_, dir.f_82481_, projectileVelocity, projectileSpread);
            level.m_7967_(proj);

            // Recoil with a random horizontal direction
            if (shooter instanceof ServerPlayer serverPlayer) {
                // The yaw kick goes left or right at random each shot. For example, an upgraded
                // gun sends pitch 0.42 and yaw ±0.3.
                float actualYawRecoil = (shooter.m_217043_().m_188499_() ? 1 : -1) * recoilYaw;

                NetworkHandler.INSTANCE.send(
                        PacketDistributor.PLAYER.with(() -> serverPlayer),
                        new RecoilPacket(recoilPitch, actualYawRecoil)
                );
            }

            level.m_6263_(null, shooter.m_20185_(), shooter.m_20186_(), shooter.m_20189_(), getFireSound(stack), SoundSource.PLAYERS, 0.7f, 1.0f);

            // The count drops only after a bullet spawns. Going from 1 to 0 makes the next
            // eligible tick start a reload.
            setAmmo(stack, getAmmo(stack) - 1);
            setLastFireTick(stack, currentTick);
        }
    }

    public void m_6883_(ItemStack stack, Level level, Entity entity, int itemSlot, boolean isSelected) {
        if (!(entity instanceof Player player)) return;
        initializeIfNeeded(stack);
        int reloadTimer = getReloadTimer(stack);
        if (level.f_46443_) {
            // Start the client-side Cherry animation on the first tick of a reload
            int baseReloadTime = RELOAD_TIME;
            if (player.m_21023_(ZombieroolModMobEffects.PERKS_EFFECT_SPEED_COLA.get())) {
                baseReloadTime /= 2;
            }
            // Matches only while the timer still holds its starting value (45, or 22 with Speed
            // Cola), so the animation starts at the beginning of a reload.
            if (reloadTimer == baseReloadTime && player.m_21023_(ZombieroolModMobEffects.PERKS_EFFECT_CHERRY.get())) {
                CherryReloadAnimationHandler.startCherryAnimation(null);
            }
            return;
        }
        if (reloadTimer > 0) {
            // The countdown advances only while this stack is selected and equal to the main-hand
            // stack. For example, 45 ticks later finishReload runs.
            if (isSelected && player.m_21120_(InteractionHand.MAIN_HAND).equals(stack)) {
                reloadTimer--;
                setReloadTimer(stack, reloadTimer);
                if (reloadTimer <= 0) {
                    finishReload(stack, player, level);
                }
            } else {
                // Switching away cancels the reload without refilling, and this tick skips the
                // equip check below.
                setReloadTimer(stack, 0);
                return;
            }
        }
        // Edge detection: the sound plays on the first selected tick when the gun is in the main
        // hand. The flag is cleared when deselected, so it plays again on the next selection.
        CompoundTag tag = stack.m_41784_();
        boolean wasEquippedPreviously = tag.m_128471_(TAG_EQUIPPED_PREVIOUSLY);
        if (isSelected && !wasEquippedPreviously) {
            if (player.m_21120_(InteractionHand.MAIN_HAND).equals(stack)) {
                 level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), WEAPON_IN_HAND_SOUND, SoundSource.PLAYERS, 1f, 1f);
            }
            tag.m_128379_(TAG_EQUIPPED_PREVIOUSLY, true);
        } else if (!isSelected && wasEquippedPreviously) {
            tag.m_128379_(TAG_EQUIPPED_PREVIOUSLY, false);
        }
    }

    @Override
    public Component m_7626_(ItemStack stack) {
        initializeIfNeeded(stack);
        boolean pap = isPackAPunched(stack);
        // The display name depends only on the upgrade flag, and both languages give the same
        // text.
        String papSuffix = pap ? getTranslatedMessage("§cMini Chopper", "§cMini Chopper") : getTranslatedMessage("§7Uzi", "§7Uzi");
        return Component.m_237113_(papSuffix);
    }

    @Override
    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {
        initializeIfNeeded(stack);
        boolean pap = isPackAPunched(stack);
        // The upgraded lines show the combined numbers: damage 10.0 and headshot 6.7.
        tooltip.add(Component.m_237113_(getTranslatedMessage("§ePistolet-mitrailleur compact à cadence rapide.", "§eCompact, high-rate-of-fire submachine gun.")));
        if (pap) {
            tooltip.add(Component.m_237113_(getTranslatedMessage("§dAméliorée via Pack-a-Punch", "§dUpgraded via Pack-a-Punch")));
            tooltip.add(Component.m_237113_(getTranslatedMessage("§dDégâts PaP : " + String.format("%.1f", WEAPON_DAMAGE + PAP_BONUS_DAMAGE), "§dPaP Damage: " + String.format("%.1f", WEAPON_DAMAGE + PAP_BONUS_DAMAGE))));
            tooltip.add(Component.m_237113_(getTranslatedMessage("§dMultiplicateur Headshot PaP : x" + String.format("%.1f", BASE_HEADSHOT_DAMAGE + PAP_HEADSHOT_BONUS), "§dPaP Headshot Multiplier: x" + String.format("%.1f", BASE_HEADSHOT_DAMAGE + PAP_HEADSHOT_BONUS))));
        }
    }

    @Override
    public boolean m_5812_(ItemStack stack) {
        // Returns true for upgraded stacks and otherwise defers to Item.
        return isPackAPunched(stack) || super.m_5812_(stack);
    }

    /**
     * Tuning values read by the Cherry branch of startReload.
     */
    public static class CherryColaEffects {
        public static final double RADIUS = 3;
        public static final float PERCENTAGE_DAMAGE = 0.1f;
        public static final float MAX_DISTANCE_DAMAGE = 1.5f;
        /**
         * 80 ticks is four seconds at 20 ticks a second.
         */
        public static final int STUN_DURATION_TICKS = 80;
    }
}
