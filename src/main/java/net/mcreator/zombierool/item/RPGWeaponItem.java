/*
 * Implements a one-round rocket launcher whose magazine, reserve, reload timer, last-fire tick,
 * upgrade flag and equip flag all live in the stack's NBT tag. Holding use runs m_5929_ on the
 * server each use tick; it waits out the reload timer and the cooldown, starts a reload when the
 * magazine is empty, clicks dry when nothing is left, or spawns an invisible arrow carrying
 * explosion data for other code to act on. The inventory tick m_6883_ counts the reload timer down
 * on the server and calls finishReload at zero. On the client, it watches for the synced timer to
 * start the Cherry animation. The reload, use-tick, inventory-tick, name and tooltip paths call
 * initializeIfNeeded before reading the counters.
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
import net.minecraft.sounds.SoundEvents;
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

public class RPGWeaponItem extends Item implements IReloadable, ICustomWeapon, IPackAPunchable, IHeadshotWeapon {

    /**
     * One round per magazine, so every shot empties the gun and the next shot needs a reload; the
     * same value is passed to the item Properties in the constructor.
     */
    private static final int MAX_AMMO = 1;
    private static final int MAX_RESERVE = 3;
    /**
     * Compared with the difference in world game time in m_5929_, so at 20 ticks per second shots
     * and dry clicks are at least two seconds apart.
     */
    private static final int COOLDOWN_TICKS = 40;
    /**
     * Halved to 40 ticks with the Speed Cola perk, both in startReload and in the client-side
     * check in m_6883_; the two must stay in step or the Cherry animation never starts.
     */
    private static final int RELOAD_TIME = 80;
    private static final float WEAPON_DAMAGE = 20.0f;
    /**
     * Added to WEAPON_DAMAGE when upgraded, giving 20 + 30 = 50.
     */
    private static final float PAP_BONUS_DAMAGE = 30.0f;
    private static final float BASE_HEADSHOT_DAMAGE = 1.0f;
    private static final float PAP_HEADSHOT_BONUS = 2.0f;
    private static final float BASE_PROJECTILE_VELOCITY = 1.0f;
    /**
     * Upgraded velocity is 1.0 × 1.1 = 1.1.
     */
    private static final float PAP_PROJECTILE_VELOCITY_MULTIPLIER = 1.1f;
    private static final float BASE_PROJECTILE_SPREAD = 0.5f;
    /**
     * A multiplier of 1.0 leaves the upgraded spread at the base 0.5.
     */
    private static final float PAP_PROJECTILE_SPREAD_MULTIPLIER = 1.0f;
    private static final float BASE_RECOIL_PITCH = 4.0f;
    private static final float BASE_RECOIL_YAW = 2.0f;
    /**
     * Upgraded recoil is 4.0 × 0.7 = 2.8 pitch and 2.0 × 0.7 = 1.4 yaw.
     */
    private static final float PAP_RECOIL_MULTIPLIER = 0.7f;

    /**
     * Key written as true into each fired arrow's persistent data so that other code can recognise
     * the rocket.
     */
    public static final String TAG_IS_RPG_PROJECTILE = "zombierool:is_rpg_projectile";

    public static final float BASE_EXPLOSION_RADIUS = 5.0f;
    /**
     * Upgraded radius is 5.0 × 1.3 = 6.5.
     */
    public static final float PAP_EXPLOSION_RADIUS_MULTIPLIER = 1.3f;
    public static final float BASE_EXPLOSION_DAMAGE_MULTIPLIER = 2.0f;
    /**
     * Used as a replacement, not a factor: getExplosionDamageMultiplier returns 4.0 when upgraded
     * and 2.0 otherwise.
     */
    public static final float PAP_EXPLOSION_DAMAGE_MULTIPLIER = 4.0f;

    private static final SoundEvent FIRE_SOUND = ZombieroolModSounds.RPG_FIRE.get();
    private static final SoundEvent FIRE_SOUND_UPGRADED = ZombieroolModSounds.GUN_FIRE_UPGRADED.get();
    private static final SoundEvent RELOAD_SOUND = ZombieroolModSounds.RPG_RELOADING.get();
    private static final SoundEvent DRY_FIRE_SOUND = ZombieroolModSounds.RIFLE_DRY.get();
    private static final SoundEvent WEAPON_IN_HAND_SOUND = ZombieroolModSounds.WEAPON_IN_HAND.get();
    public static final SoundEvent EXPLOSION_SOUND = SoundEvents.f_11913_;

    private static final String TAG_PAP = "PackAPunch";
    private static final String TAG_EQUIPPED_PREVIOUSLY = "EquippedPreviously";
    private static final String TAG_LAST_FIRE_TICK = "LastFireTick";

    /**
     * Tuning for the area hit that startReload applies when the player has the Cherry perk.
     */
    public static class CherryColaEffects {
        public static final double RADIUS = 3.0;
        public static final float PERCENTAGE_DAMAGE = 0.1f;
        public static final float MAX_DISTANCE_DAMAGE = 1.5f;
        public static final int STUN_DURATION_TICKS = 80;
    }

    public RPGWeaponItem() {
        super(new Properties().m_41487_(MAX_AMMO).m_41497_(Rarity.RARE));
    }

    /**
     * Returns false on a dedicated server or with no client instance, so French text is the
     * default there; otherwise it tests whether the client's language code begins with "en".
     */
    private static boolean isEnglishClient() {
        if (FMLEnvironment.dist != Dist.CLIENT || Minecraft.m_91087_() == null) {
            return false;
        }
        return Minecraft.m_91087_().f_91066_.f_92075_.startsWith("en");
    }

    private static String getTranslatedMessage(String fr, String en) {
        return isEnglishClient() ? en : fr;
    }

    @Override
    public void applyPackAPunch(ItemStack stack) {
        // Sets the flag and nothing in this class clears it. Every getter below reads it per call,
        // so an upgrade takes effect on the next use.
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

    /**
     * Each of the following getters picks the base or upgraded figure from the PackAPunch flag,
     * and a stack without the flag reads as not upgraded.
     */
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

    public float getExplosionRadius(ItemStack stack) {
        return isPackAPunched(stack) ? BASE_EXPLOSION_RADIUS * PAP_EXPLOSION_RADIUS_MULTIPLIER : BASE_EXPLOSION_RADIUS;
    }

    public float getExplosionDamageMultiplier(ItemStack stack) {
        return isPackAPunched(stack) ? PAP_EXPLOSION_DAMAGE_MULTIPLIER : BASE_EXPLOSION_DAMAGE_MULTIPLIER;
    }

    /**
     * Left empty; the countdown happens in m_6883_ instead.
     */
    @Override
    public void tickReload(ItemStack stack, Player player, Level level) {
    }

    /**
     * Attaches an empty tag when the stack has none, so the getters below read zero for any key
     * that was never written rather than failing.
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

    /**
     * Stored as a long world game time, which m_5929_ compares against the current time for the
     * cooldown.
     */
    public long getLastFireTick(ItemStack stack) {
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
        CompoundTag tag = stack.m_41784_();
        // The presence of an Ammo key marks the stack as set up. A new stack starts with a full
        // magazine, full reserve, no reload and no upgrade unless one was already applied.
        if (!tag.m_128441_("Ammo")) {
            setAmmo(stack, MAX_AMMO);
            setReserve(stack, MAX_RESERVE);
            setReloadTimer(stack, 0);
            // An upgrade flag that is already present is kept, so initialising never undoes a
            // Pack-a-Punch.
            if (!tag.m_128441_(TAG_PAP)) tag.m_128379_(TAG_PAP, false);
        }
        // Checked apart from Ammo, so a stack that already has Ammo but lacks this key or the
        // fire-tick key still gets it.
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
        // Reloads only when no reload is running, the magazine is below full (with one round,
        // empty) and reserve is left. For example, ammo 0 and reserve 3 pass, while ammo 0 and
        // reserve 0 do not.
        if (getReloadTimer(stack) == 0 && getAmmo(stack) < MAX_AMMO && getReserve(stack) > 0) {
            int reloadTime = RELOAD_TIME;
            float pitch = 1.0f;

            // The perk halves 80 ticks to 40 and raises the reload sound pitch to match.
            if (player.m_21023_(ZombieroolModMobEffects.PERKS_EFFECT_SPEED_COLA.get())) {
                reloadTime /= 2;
                pitch = 1.6f;
            }

            // The timer, sound and area hit happen only on the server; the client learns the timer
            // from the equipment packet sent below.
            if (!player.m_9236_().f_46443_) {
                setReloadTimer(stack, reloadTime);
                player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                        RELOAD_SOUND, SoundSource.PLAYERS, 1.0f, pitch);

                if (player.m_21023_(ZombieroolModMobEffects.PERKS_EFFECT_CHERRY.get())) {
                    double radius = CherryColaEffects.RADIUS;
                    float percentageDamage = CherryColaEffects.PERCENTAGE_DAMAGE;
                    float maxDistanceDamage = CherryColaEffects.MAX_DISTANCE_DAMAGE;
                    int stunDurationTicks = CherryColaEffects.STUN_DURATION_TICKS;

                    // A cube reaching 3 blocks out on every axis, so its corners lie farther than
                    // the radius used in the distance factor.
                    AABB boundingBox = new AABB(player.m_20185_() - radius, player.m_20186_() - radius, player.m_20189_() - radius,
                                                player.m_20185_() + radius, player.m_20186_() + radius, player.m_20189_() + radius);

                    // Skips the player, dead entities, all players and tamables that are tamed.
                    List<LivingEntity> entities = player.m_9236_().m_6443_(LivingEntity.class, boundingBox,
                        entity -> entity != player && entity.m_6084_() && !(entity instanceof Player) &&
                                  (!(entity instanceof TamableAnimal tamable) || !tamable.m_21824_()));

                    for (LivingEntity target : entities) {
                        if (target instanceof Monster || target instanceof TamableAnimal || target instanceof Animal) {
                            // Damage is 10% of max health plus up to 1.5 by nearness. A mob with
                            // 20 max health at distance 1.5 takes 2.0 + 1.5 × (1 − 1.5/3) = 2.75;
                            // at 3 blocks or more the factor clamps to 0 and only the 2.0 remains.
                            float damage = target.m_21233_() * percentageDamage;

                            double distance = player.m_20270_(target);
                            float distanceFactor = (float) (1.0 - (distance / radius));
                            if (distanceFactor < 0) distanceFactor = 0;
                            float flatDamageBonus = maxDistanceDamage * distanceFactor;
                            damage += flatDamageBonus;

                            // The damage source is built from the player, so the hit counts as
                            // theirs.
                            target.m_6469_(player.m_9236_().m_269111_().m_269075_(player), damage);

                            // Amplifier 4 for 80 ticks, the stun length set in CherryColaEffects.
                            target.m_7292_(new MobEffectInstance(MobEffects.f_19597_, stunDurationTicks, 4));
                        }
                    }
                }

                if (player instanceof ServerPlayer sp) {
                    // The server sends the held stack straight away so the client sees the
                    // new reload timer on this tick. The client-side animation check depends on
                    // that.
                    EquipmentSlot slot = sp.m_21120_(InteractionHand.OFF_HAND) == stack ? EquipmentSlot.OFFHAND : EquipmentSlot.MAINHAND;
                    sp.f_8906_.m_9829_(new ClientboundSetEquipmentPacket(sp.m_19879_(),
                            List.of(Pair.of(slot, stack.m_41777_()))));
                }
            }
        }
    }

    /**
     * Server only. Any leftover round is pooled back with the reserve before refilling: ammo 0 and
     * reserve 3 give a pool of 3, so ammo becomes 1 and reserve 2. The packet always names the
     * main hand because m_6883_ only calls this while the stack is selected there.
     */
    private void finishReload(ItemStack stack, Player player, Level level) {
        if (level.f_46443_ || !(player instanceof ServerPlayer sp)) {
            return;
        }

        int leftover = getAmmo(stack);
        int reserve = getReserve(stack) + leftover;
        int newAmmo = Math.min(MAX_AMMO, reserve);
        reserve -= newAmmo;

        setAmmo(stack, newAmmo);
        setReserve(stack, reserve);

        sp.f_8906_.m_9829_(new ClientboundSetEquipmentPacket(sp.m_19879_(),
                List.of(Pair.of(EquipmentSlot.MAINHAND, stack.m_41777_()))));

        level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
            WEAPON_IN_HAND_SOUND, SoundSource.PLAYERS, 1f, 1f);
    }

    private SoundEvent getFireSound(ItemStack stack) {
        return isPackAPunched(stack) ? FIRE_SOUND_UPGRADED : FIRE_SOUND;
    }

    @Override
    public UseAnim m_6164_(ItemStack stack) {
        // Drops the bow pose while a reload timer is running.
        return getReloadTimer(stack) > 0 ? UseAnim.NONE : UseAnim.BOW;
    }

    @Override
    public int m_8105_(ItemStack stack) {
        // A long use duration keeps the use tick firing for as long as the button is held.
        return 72000;
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        // Only starts using the item; all firing happens in m_5929_ on later ticks.
        player.m_6672_(hand);
        return InteractionResultHolder.m_19096_(player.m_21120_(hand));
    }

    @Override
    public void m_5929_(Level level, LivingEntity ent, ItemStack stack, int count) {
        // Firing is server-only, and any holder other than a player is ignored.
        if (!(ent instanceof Player player) || level.f_46443_) return;

        initializeIfNeeded(stack);
        
        if (getReloadTimer(stack) > 0) {
            return;
        }
        
        long lastFireTick = getLastFireTick(stack);
        long currentTick = level.m_46467_();
        // If the last shot was at tick 100, nothing happens until tick 140.
        if (currentTick - lastFireTick < COOLDOWN_TICKS) {
            return;
        }

        // An empty magazine with reserve starts a reload instead of firing, and the cooldown check
        // above still applies first.
        if (getAmmo(stack) == 0 && getReserve(stack) > 0) {
            startReload(stack, player);
            return;
        }

        if (getAmmo(stack) == 0 && getReserve(stack) == 0) {
            level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                DRY_FIRE_SOUND, SoundSource.PLAYERS, 0.7f, 1.0f);
            // Stamping the time makes the dry click repeat at most once per cooldown instead of
            // every tick.
            setLastFireTick(stack, currentTick);
            return;
        }

        if (getAmmo(stack) > 0) {
            Vec3 start = player.m_20299_(1.0f);
            Vec3 dir = player.m_20252_(1.0f);

            float projectileVelocity = getProjectileVelocity(stack);
            float projectileSpread = getProjectileSpread(stack);
            
            float recoilPitch = getRecoilPitch(stack);
            float recoilYaw = getRecoilYaw(stack); 

            // The arrow is marked invisible and small in persistent data and cannot be picked up.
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
            
            arrow.getPersistentData().m_128379_(TAG_IS_RPG_PROJECTILE, true);
            // Radius, multiplier and base damage are copied from the stack at firing time, so an
            // arrow already in flight keeps the values it was fired with.
            arrow.getPersistentData().m_128350_("zombierool:explosion_radius", getExplosionRadius(stack));
            arrow.getPersistentData().m_128350_("zombierool:explosion_damage_multiplier", getExplosionDamageMultiplier(stack));
            arrow.getPersistentData().m_128350_("zombierool:weapon_damage_base", getWeaponDamage(stack));

            // Launched along the player's look vector with the stack's velocity and spread.
            arrow.m_6686_(dir.f_82479_, dir.f_82480_, dir.f_82481_, projectileVelocity, projectileSpread);

            level.m_7967_(arrow);

            if (player instanceof ServerPlayer serverPlayer) {
                // Yaw recoil flips left or right at random, for example +2.0 or −2.0, or ±1.4 when
                // upgraded.
                float actualYawRecoil = (player.m_217043_().m_188499_() ? 1 : -1) * recoilYaw; 

                NetworkHandler.INSTANCE.send(
                    PacketDistributor.PLAYER.with(() -> serverPlayer),
                    new RecoilPacket(recoilPitch, actualYawRecoil)
                );
            }

            level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                getFireSound(stack), SoundSource.PLAYERS, 0.7f, 1.0f);

            // Decrements after the arrow spawns. With one round this empties the magazine, so the
            // next use tick past the cooldown starts a reload.
            setAmmo(stack, getAmmo(stack) - 1);
            setLastFireTick(stack, currentTick);
        }
    }

    @Override
    public void m_6883_(ItemStack stack, Level level, Entity ent, int slot, boolean sel) {
        if (!(ent instanceof Player player)) {
            return;
        }

        initializeIfNeeded(stack);

        int reloadTimer = getReloadTimer(stack);

        // The client only looks for the tick when the synced timer equals the full reload time,
        // which is the moment startReload's packet arrives, to start the Cherry animation. It
        // returns before the server logic.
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
            // Counts down only while the stack is selected and in the main hand. Switching away
            // cancels the reload by zeroing the timer without refilling, and it returns before the
            // equip tracking below.
            if (sel && player.m_21120_(InteractionHand.MAIN_HAND).equals(stack)) {
                reloadTimer--;
                setReloadTimer(stack, reloadTimer);
                if (reloadTimer <= 0) {
                    finishReload(stack, player, level);
                }
            } else {
                setReloadTimer(stack, 0);
                return;
            }
        }

        CompoundTag tag = stack.m_41784_();
        boolean wasEquippedPreviously = tag.m_128471_(TAG_EQUIPPED_PREVIOUSLY);

        // Plays the equip sound once when the stack becomes selected in the main hand; the flag is
        // cleared on deselect so the next selection plays it again.
        if (sel && !wasEquippedPreviously) {
            if (player.m_21120_(InteractionHand.MAIN_HAND).equals(stack)) {
                 level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                                WEAPON_IN_HAND_SOUND, SoundSource.PLAYERS, 1f, 1f);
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
        // The name is chosen by the upgrade flag and then by client language, so it shows French
        // text on the server side.
        String name = upgraded ? getTranslatedMessage("§5Destructeur d'Hordes", "§5Horde Destroyer") : getTranslatedMessage("§4RPG-7", "§4RPG-7");
        return Component.m_237113_(name);
    }

    @Override
    public void m_7373_(ItemStack stack, Level level, List<Component> tips, TooltipFlag flag) {
        initializeIfNeeded(stack);
        boolean upgraded = isPackAPunched(stack);

        tips.add(Component.m_237113_(getTranslatedMessage("§cLance-roquettes puissant, idéal pour les gros groupes de zombies.", "§cPowerful rocket launcher, ideal for large groups of zombies.")));

        if (upgraded) {
            tips.add(Component.m_237113_(getTranslatedMessage("§5Améliorée via Pack-a-Punch", "§5Upgraded via Pack-a-Punch")));
            // Shows the upgraded explosion multiplier, which prints as "4.0x".
            tips.add(Component.m_237113_(getTranslatedMessage("§5Bonus dégâts AoE PaP : " + String.format("%.1f", getExplosionDamageMultiplier(stack)) + "x", "§5PaP AoE Damage Bonus: " + String.format("%.1f", getExplosionDamageMultiplier(stack)) + "x")));
        }
    }

    @Override
    public boolean m_5812_(ItemStack stack) {
        // Upgraded stacks always return true; other stacks defer to the superclass.
        return isPackAPunched(stack) || super.m_5812_(stack);
    }
}
