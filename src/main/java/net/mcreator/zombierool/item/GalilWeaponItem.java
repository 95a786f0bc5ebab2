/*
 * Implements an assault-rifle item whose magazine, reserve, reload timer, fire cooldown, equip
 * flag and Pack-a-Punch flag all live in the stack's CompoundTag, so each stack carries its own
 * state. m_7203_ calls m_6672_ on the hand, and m_5929_ then fires one invisible, gravity-free
 * arrow per call when f_46443_ is false, ammo remains and the 3-tick cooldown has passed. An empty
 * magazine with reserve left starts a reload instead. startReload arms the timer, m_6883_ counts
 * it down while the stack stays selected in the main hand, and finishReload refills the magazine
 * from the reserve. The Pack-a-Punch flag changes damage, velocity, spread, recoil, fire sound,
 * name and tooltip through the getters.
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

public class GalilWeaponItem extends Item implements IReloadable, ICustomWeapon, IPackAPunchable, IHeadshotWeapon {
    /**
     * A fresh stack starts with 35 in the magazine and 245 in reserve, 280 rounds in total;
     * finishReload never puts more than MAX_AMMO into the magazine.
     */
    private static final int MAX_AMMO = 35;
    private static final int MAX_RESERVE = 245;
    /**
     * COOLDOWN_TICKS is compared against LastFireTick in m_5929_, so a shot at tick 100 allows the
     * next one at tick 103. RELOAD_TIME is in ticks and drops to 30 with Speed Cola.
     */
    private static final int COOLDOWN_TICKS = 3;
    private static final int RELOAD_TIME = 60;
    /**
     * getWeaponDamage returns 9 normally and 9 + 14 = 23 with Pack-a-Punch, the same sum the
     * tooltip prints.
     */
    private static final float WEAPON_DAMAGE = 9.0f;
    private static final float PAP_BONUS_DAMAGE = 14.0f; // Bonus de dégâts PaP
    /**
     * Both headshot values are returned unchanged for every stack; the tooltip adds them, 2 + 9 =
     * 11, and labels the result as the headshot multiplier.
     */
    private static final float BASE_HEADSHOT_DAMAGE = 2.0f;
    private static final float PAP_HEADSHOT_BONUS = 9.0f;
    /**
     * With Pack-a-Punch the velocity becomes 3.2 × 1.15 = 3.68 and the spread 0.8 × 0.5 = 0.4.
     * Recoil follows the same pattern: pitch 0.3 and yaw 0.2.
     */
    private static final float BASE_PROJECTILE_VELOCITY = 3.2f;
    private static final float PAP_PROJECTILE_VELOCITY_MULTIPLIER = 1.15f;
    private static final float BASE_PROJECTILE_SPREAD = 0.8f;
    private static final float PAP_PROJECTILE_SPREAD_MULTIPLIER = 0.5f;
    private static final float BASE_RECOIL_PITCH = 0.6f;
    private static final float BASE_RECOIL_YAW = 0.4f;
    private static final float PAP_RECOIL_MULTIPLIER = 0.5f;

    /**
     * Each sound is resolved by .get() once, when the class is first initialized, not on every
     * shot.
     */
    private static final SoundEvent FIRE_SOUND = ZombieroolModSounds.GALIL_FIRE.get();
    private static final SoundEvent FIRE_SOUND_UPGRADED = ZombieroolModSounds.GUN_FIRE_UPGRADED.get();
    private static final SoundEvent RELOAD_SOUND = ZombieroolModSounds.GALIL_RELOADING.get();
    private static final SoundEvent DRY_FIRE_SOUND = ZombieroolModSounds.RIFLE_DRY.get();
    private static final SoundEvent WEAPON_IN_HAND_SOUND = ZombieroolModSounds.WEAPON_IN_HAND.get();

    /**
     * These keys are written through the tag directly. Ammo, Reserve and ReloadTimer use literal
     * key strings in their accessors instead.
     */
    private static final String TAG_PAP = "PackAPunch";
    private static final String TAG_EQUIPPED_PREVIOUSLY = "EquippedPreviously";
    private static final String TAG_LAST_FIRE_TICK = "LastFireTick";

    // Cherry Cola effect constants
    public static class CherryColaEffects {
        public static final double RADIUS = 3.0;
        public static final float PERCENTAGE_DAMAGE = 0.10f;
        public static final float MAX_DISTANCE_DAMAGE = 1.5f;
        public static final int STUN_DURATION_TICKS = 80;
    }

    public GalilWeaponItem() {
        super(new Item.Properties()
                .m_41487_(1)
                .m_41497_(Rarity.RARE)
        );
    }

    /**
     * Returns false when not running on the client dist or when no Minecraft instance exists, so
     * server-side calls get the French text. Otherwise it checks whether the option value read
     * from f_92075_ starts with "en".
     */
    private static boolean isEnglishClient() {
        if (FMLEnvironment.dist != Dist.CLIENT || Minecraft.m_91087_() == null) {
            return false;
        }
        return Minecraft.m_91087_().f_91066_.f_92075_.startsWith("en");
    }

    private static String getTranslatedMessage(String frenchMessage, String englishMessage) {
        return isEnglishClient() ? englishMessage : frenchMessage;
    }

    @Override
    public void applyPackAPunch(ItemStack stack) {
        // Only sets the flag; nothing in this class clears it, and the other tag keys are left as
        // they are.
        stack.m_41784_().m_128379_(TAG_PAP, true);
    }

    @Override
    public boolean isPackAPunched(ItemStack stack) {
        return stack.m_41784_().m_128471_(TAG_PAP);
    }

    @Override
    public float getWeaponDamage(ItemStack stack) {
        // Ajout de PAP_BONUS_DAMAGE si le Pack-a-Punch est actif
        return isPackAPunched(stack) ? (WEAPON_DAMAGE + PAP_BONUS_DAMAGE) : WEAPON_DAMAGE;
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

    @Override
    public void tickReload(ItemStack stack, Player player, Level level) {
    }

    /**
     * Attaches an empty tag when the stack has none, so every accessor below can read and write
     * without a null check.
     */
    private CompoundTag getOrCreateTag(ItemStack stack) {
        if (!stack.m_41782_()) { stack.m_41751_(new CompoundTag()); }
        return stack.m_41783_();
    }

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

    @Override
    public void initializeIfNeeded(ItemStack stack) {
        CompoundTag tag = stack.m_41783_();
        // A stack whose tag is missing or has no "Ammo" key gets the full magazine and reserve;
        // any other keys on it, including the Pack-a-Punch flag, are kept.
        if (tag == null || !tag.m_128441_("Ammo")) {
            getOrCreateTag(stack);
            setAmmo(stack, MAX_AMMO); setReserve(stack, MAX_RESERVE); setReloadTimer(stack, 0);
            tag = stack.m_41783_();
        }
        // These two keys are filled independently of the ammo block, so an older stack gains false
        // and 0 here. A fire tick of 0 lets the first shot through once the level time reaches 3.
        if (!tag.m_128441_(TAG_EQUIPPED_PREVIOUSLY)) { tag.m_128379_(TAG_EQUIPPED_PREVIOUSLY, false); }
        if (!tag.m_128441_(TAG_LAST_FIRE_TICK)) { tag.m_128356_(TAG_LAST_FIRE_TICK, 0L); }
    }

    @Override
    public void startReload(ItemStack stack, Player player) {
        initializeIfNeeded(stack);
        // Nothing happens while a reload is already running, when the magazine is full (35/245) or
        // when the reserve is empty (10/0). Speed Cola halves 60 to 30 ticks and raises the reload
        // sound pitch to 1.6.
        if (getReloadTimer(stack) == 0 && getAmmo(stack) < MAX_AMMO && getReserve(stack) > 0) {
            int reloadTime = RELOAD_TIME;
            float pitch = 1.0f;

            if (player.m_21023_(ZombieroolModMobEffects.PERKS_EFFECT_SPEED_COLA.get())) {
                reloadTime /= 2;
                pitch = 1.6f;
            }

            // The timer, sound, Cherry burst and sync only run when f_46443_ is false. m_6883_
            // decrements the timer in that same branch.
            if (!player.m_9236_().f_46443_) {
                setReloadTimer(stack, reloadTime);
                player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), RELOAD_SOUND, SoundSource.PLAYERS, 1.0f, pitch);

                // Cherry Cola: damages and slows nearby enemies on reload
                if (player.m_21023_(ZombieroolModMobEffects.PERKS_EFFECT_CHERRY.get())) {
                    double radius = CherryColaEffects.RADIUS;
                    float percentageDamage = CherryColaEffects.PERCENTAGE_DAMAGE;
                    float maxDistanceDamage = CherryColaEffects.MAX_DISTANCE_DAMAGE;
                    int stunDurationTicks = CherryColaEffects.STUN_DURATION_TICKS;

                    // The box is a cube of side 6 around the player, so its corners lie about 5.2
                    // away. There the distance factor clamps to 0 and only the percentage damage
                    // applies.
                    AABB boundingBox = new AABB(
                            player.m_20185_() - radius, player.m_20186_() - radius, player.m_20189_() - radius,
                            player.m_20185_() + radius, player.m_20186_() + radius, player.m_20189_() + radius
                    );

                    // The predicate drops the player, entities for which m_6084_ is false, every
                    // Player and every TamableAnimal whose m_21824_ is true.
                    List<LivingEntity> entities = player.m_9236_().m_6443_(LivingEntity.class, boundingBox,
                            entity -> entity != player && entity.m_6084_() &&
                                    !(entity instanceof Player) &&
                                    (!(entity instanceof TamableAnimal) || !((TamableAnimal) entity).m_21824_())
                    );

                    for (LivingEntity target : entities) {
                        if (target instanceof Monster || (target instanceof TamableAnimal && !((TamableAnimal) target).m_21824_()) || !(target instanceof TamableAnimal)) {
                            // Example: if m_21233_ gives 20 and the target is 1.5 away, the result
                            // is 20 × 0.10 + 1.5 × (1 − 1.5/3) = 2 + 0.75 = 2.75. At distance 0 it
                            // is 3.5; at 4 or more it is 2.
                            float damage = target.m_21233_() * percentageDamage;
                            double distance = player.m_20270_(target);
                            float distanceFactor = (float) (1.0 - (distance / radius));
                            if (distanceFactor < 0) distanceFactor = 0;
                            float flatDamageBonus = maxDistanceDamage * distanceFactor;
                            damage += flatDamageBonus;

                            target.m_6469_(player.m_9236_().m_269111_().m_269075_(player), damage);
                            // The effect is applied with amplifier 4 for the 80 ticks from
                            // CherryColaEffects.
                            target.m_7292_(new MobEffectInstance(MobEffects.f_19597_, stunDurationTicks, 4));
                        }
                    }
                }

                // Sends a copy of the stack to this player's client so it sees the new
                // ReloadTimer. That lets the client branch of m_6883_ find the timer at its full
                // length and start the Cherry animation. The offhand is chosen only if the offhand
                // stack is this exact object.
                if (player instanceof ServerPlayer) {
                    ServerPlayer serverPlayer = (ServerPlayer) player;
                    EquipmentSlot slot = serverPlayer.m_21120_(InteractionHand.OFF_HAND) == stack ? EquipmentSlot.OFFHAND : EquipmentSlot.MAINHAND;
                    serverPlayer.f_8906_.m_9829_(new ClientboundSetEquipmentPacket(serverPlayer.m_19879_(), List.of(Pair.of(slot, stack.m_41777_()))));
                }
            }
        }
    }

    /**
     * Leftover rounds go back into the pool before refilling. Example: 5 left with 245 reserve
     * gives a pool of 250, a magazine of 35 and a reserve of 215. With 0 left and 20 reserve, the
     * result is 20 and 0.
     */
    private void finishReload(ItemStack stack, Player player, Level level) {
        if (!level.f_46443_ && player instanceof ServerPlayer) {
            int leftover = getAmmo(stack);
            int reserve = getReserve(stack) + leftover;
            int newAmmo = Math.min(MAX_AMMO, reserve);
            reserve -= newAmmo;

            setAmmo(stack, newAmmo);
            setReserve(stack, reserve);

            ServerPlayer serverPlayer = (ServerPlayer) player;
            // The main-hand slot is always reported. m_6883_ cancels the reload whenever the stack
            // is not in the main hand, so a reload only finishes from there.
            serverPlayer.f_8906_.m_9829_(new ClientboundSetEquipmentPacket(serverPlayer.m_19879_(), List.of(Pair.of(EquipmentSlot.MAINHAND, stack.m_41777_()))));
        }
    }

    private SoundEvent getFireSound(ItemStack stack) {
        return isPackAPunched(stack) ? FIRE_SOUND_UPGRADED : FIRE_SOUND;
    }

    /**
     * m_6164_ returns NONE while a reload timer runs and BOW otherwise. m_8105_ returns a constant
     * 72000.
     */
    @Override public UseAnim m_6164_(ItemStack stack) { return getReloadTimer(stack) > 0 ? UseAnim.NONE : UseAnim.BOW; }
    @Override public int m_8105_(ItemStack stack) { return 72000; }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        // Firing does not happen here. It happens in m_5929_ once m_6672_ has been called on this
        // hand.
        player.m_6672_(hand);
        return InteractionResultHolder.m_19096_(player.m_21120_(hand));
    }

    @Override
    public void m_5929_(Level level, LivingEntity entity, ItemStack stack, int count) {
        // The order matters: a running reload blocks everything, then the cooldown is checked, and
        // only then is an empty magazine handled, so a dry click also respects the cooldown.
        if (entity instanceof Player player && !level.f_46443_) {
            initializeIfNeeded(stack);

            if (getReloadTimer(stack) > 0) return;

            long lastFireTick = getLastFireTick(stack);
            long currentTick = level.m_46467_();
            if (currentTick - lastFireTick < COOLDOWN_TICKS) return;

            // An empty magazine with reserve left starts a reload instead of firing. With both at
            // 0, the dry sound plays and the tick is recorded, so the click repeats at most once
            // every 3 ticks.
            if (getAmmo(stack) == 0 && getReserve(stack) > 0) {
                startReload(stack, player);
                return;
            } else if (getAmmo(stack) == 0 && getReserve(stack) == 0) {
                level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), DRY_FIRE_SOUND, SoundSource.PLAYERS, 0.7f, 1.0f);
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

                // The shooter's UUID and the zombierool:invisible and zombierool:small flags go
                // into the arrow's persistent data. Pickup is disallowed, and m_36781_ is passed
                // 0.0.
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
                // The arrow is aimed along the eye look vector from m_20252_, with the
                // Pack-a-Punch-aware velocity and spread.
                arrow.m_6686_(dir.f_82479_, dir.f_82480_, dir.f_82481_, projectileVelocity, projectileSpread);
                level.m_7967_(arrow);

                if (player instanceof ServerPlayer) {
                    ServerPlayer serverPlayer = (ServerPlayer) player;
                    // The yaw recoil gets a random sign on each shot while the pitch keeps its
                    // sign. With Pack-a-Punch, a shot sends 0.3 pitch and either +0.2 or −0.2 yaw
                    // to this player only.
                    float actualYawRecoil = (player.m_217043_().m_188499_() ? 1 : -1) * recoilYaw;
                    NetworkHandler.INSTANCE.send(PacketDistributor.PLAYER.with(() -> serverPlayer), new RecoilPacket(recoilPitch, actualYawRecoil));
                }

                level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), getFireSound(stack), SoundSource.PLAYERS, 0.7F, 1.0f);
                // The round is removed and the tick recorded only after the arrow has been added
                // to the level.
                setAmmo(stack, getAmmo(stack) - 1);
                setLastFireTick(stack, currentTick);
            }
        }
    }

    @Override
    public void m_6883_(ItemStack stack, Level level, Entity entity, int slot, boolean selected) {
        if (entity instanceof Player player) {
            initializeIfNeeded(stack);
            int reloadTimer = getReloadTimer(stack);

            // In the f_46443_ branch the timer is only read. It equals the full length (60, or 30
            // with Speed Cola) right after startReload's sync, which is when the Cherry animation
            // starts. The early return keeps this branch from ever counting down.
            if (level.f_46443_) {
                int expectedReloadTime = RELOAD_TIME;
                if (player.m_21023_(ZombieroolModMobEffects.PERKS_EFFECT_SPEED_COLA.get())) {
                    expectedReloadTime /= 2;
                }

                if (reloadTimer == expectedReloadTime) {
                    if (player.m_21023_(ZombieroolModMobEffects.PERKS_EFFECT_CHERRY.get())) {
                        CherryReloadAnimationHandler.startCherryAnimation(null);
                    }
                }
                return;
            }

            if (reloadTimer > 0) {
                // Deselecting the stack or moving it out of the main hand resets the timer to 0
                // without refilling, so the magazine and reserve stay as they were.
                if (!selected || !player.m_21120_(InteractionHand.MAIN_HAND).equals(stack)) {
                    setReloadTimer(stack, 0);
                    return;
                }
                // Example: a 60-tick reload reaches 0 on the sixtieth selected call, and
                // finishReload runs in that same call.
                reloadTimer--;
                setReloadTimer(stack, reloadTimer);
                if (reloadTimer <= 0) finishReload(stack, player, level);
            }

            // The flag follows selection, so the equip sound plays once each time the stack
            // becomes selected, and only if it is in the main hand. The flag is set even when it
            // is not in the main hand.
            CompoundTag tag = stack.m_41784_();
            boolean wasEquippedPreviously = tag.m_128471_(TAG_EQUIPPED_PREVIOUSLY);
            if (selected && !wasEquippedPreviously) {
                if (player.m_21120_(InteractionHand.MAIN_HAND).equals(stack)) {
                    level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), WEAPON_IN_HAND_SOUND, SoundSource.PLAYERS, 1.0f, 1.0f);
                }
                tag.m_128379_(TAG_EQUIPPED_PREVIOUSLY, true);
            } else if (!selected && wasEquippedPreviously) {
                tag.m_128379_(TAG_EQUIPPED_PREVIOUSLY, false);
            }
        }
    }

    @Override
    public Component m_7626_(ItemStack stack) {
        initializeIfNeeded(stack);
        boolean upgraded = isPackAPunched(stack);
        // Names carry § colour codes and change with the flag: "Galil" in both languages, or
        // "Lamentation"/"Lament" once upgraded.
        String frenchName = upgraded ? "§5Lamentation" : "§6Galil";
        String englishName = upgraded ? "§5Lament" : "§6Galil";
        String name = getTranslatedMessage(frenchName, englishName);
        return Component.m_237113_(name);
    }

    @Override
    public void m_7373_(ItemStack stack, Level level, List<Component> tips, TooltipFlag flag) {
        initializeIfNeeded(stack);
        boolean upgraded = isPackAPunched(stack);

        String baseDescFr = "§eFusil d'assaut fiable avec de bons dégâts, une cadence de tir équilibrée et une grande précision.";
        String baseDescEn = "§eReliable assault rifle with good damage, balanced fire rate, and high accuracy.";
        tips.add(Component.m_237113_(getTranslatedMessage(baseDescFr, baseDescEn)));

        // Upgraded stacks get three extra lines: the upgrade notice, damage printed as 23.0, and
        // the headshot sum printed as 11.0.
        if (upgraded) {
            String papDescFr = "§dAméliorée via Pack-a-Punch";
            String papDescEn = "§dUpgraded via Pack-a-Punch";
            tips.add(Component.m_237113_(getTranslatedMessage(papDescFr, papDescEn)));

            String damagePrefixFr = "§dDégâts PaP : ";
            String damagePrefixEn = "§dPaP Damage: ";
            tips.add(Component.m_237113_(getTranslatedMessage(damagePrefixFr, damagePrefixEn) + String.format("%.1f", (WEAPON_DAMAGE + PAP_BONUS_DAMAGE))));

            String headshotPrefixFr = "§dMultiplicateur Headshot PaP : x";
            String headshotPrefixEn = "§dPaP Headshot Multiplier: x";
            tips.add(Component.m_237113_(getTranslatedMessage(headshotPrefixFr, headshotPrefixEn) + String.format("%.1f", BASE_HEADSHOT_DAMAGE + PAP_HEADSHOT_BONUS)));
        }
    }

    @Override
    public boolean m_5812_(ItemStack stack) { return isPackAPunched(stack) || super.m_5812_(stack); }
}
