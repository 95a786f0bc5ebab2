/*
 * Implements the FG42 rifle item, keeping all per-stack state (magazine, reserve, reload
 * countdown, last-fire tick, Pack-a-Punch flag, equip flag) in the stack's NBT tag. While the use
 * button is held, the per-tick use callback runs on the server and fires one invisible arrow every
 * two game ticks, sends a recoil packet to the shooter and spends a round. Reloads start from that
 * callback or from outside through startReload, which arms a countdown. The inventory tick
 * decrements that countdown and calls finishReload at zero, and cancels it if the rifle leaves the
 * selected main hand. Pack-a-Punch raises damage and velocity, cuts spread and recoil, and changes
 * the name, tooltip and glint.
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

public class FG42WeaponItem extends Item implements IReloadable, ICustomWeapon, IPackAPunchable, IHeadshotWeapon {
    /**
     * One magazine; finishReload never fills past this. With the two-tick cooldown a full magazine
     * lasts about 40 game ticks.
     */
    private static final int MAX_AMMO = 20;
    private static final int MAX_RESERVE = 160;
    /**
     * Minimum game-tick gap between shots (or dry clicks), so at most one shot every 2 ticks, ten
     * per second at 20 ticks per second.
     */
    private static final int COOLDOWN_TICKS = 2;
    /**
     * Reload countdown in ticks; Speed Cola halves it by integer division to 32.
     */
    private static final int RELOAD_TIME = 65;
    private static final float WEAPON_DAMAGE = 14.0F;
    private static final float PAP_BONUS_DAMAGE = 15.0F;
    private static final float BASE_HEADSHOT_DAMAGE = 2.8F;
    private static final float PAP_HEADSHOT_BONUS = 0.7F;

    private static final float BASE_PROJECTILE_VELOCITY = 3.5F;
    private static final float PAP_PROJECTILE_VELOCITY_MULTIPLIER = 1.15F;
    private static final float BASE_PROJECTILE_SPREAD = 0.7F;
    private static final float PAP_PROJECTILE_SPREAD_MULTIPLIER = 0.7F;

    private static final float BASE_RECOIL_PITCH = 1.6F;
    private static final float BASE_RECOIL_YAW = 0.4F;
    private static final float PAP_RECOIL_MULTIPLIER = 0.5F;
    private static final float RECOIL_DECAY_RATE = 0.95F;

    private static final SoundEvent FIRE_SOUND = ZombieroolModSounds.FG42_FIRE.get();
    private static final SoundEvent FIRE_SOUND_UPGRADED = ZombieroolModSounds.GUN_FIRE_UPGRADED.get();
    private static final SoundEvent RELOAD_SOUND = ZombieroolModSounds.FG42_RELOADING.get();
    private static final SoundEvent DRY_FIRE_SOUND = ZombieroolModSounds.RIFLE_DRY.get();
    private static final SoundEvent WEAPON_IN_HAND_SOUND = ZombieroolModSounds.WEAPON_IN_HAND.get();

    private static final String TAG_PAP = "PackAPunch";
    private static final String TAG_EQUIPPED_PREVIOUSLY = "EquippedPreviously";
    private static final String TAG_LAST_FIRE_TICK = "LastFireTick";

    /**
     * Tuning for the area hit fired when a Cherry-perk player starts a reload; see startReload for
     * how the values combine.
     */
    public static class CherryColaEffects {
        public static final double RADIUS = 3.0;
        public static final float PERCENTAGE_DAMAGE = 0.10F;
        public static final float MAX_DISTANCE_DAMAGE = 1.5F;
        public static final int STUN_DURATION_TICKS = 80;
    }

    public FG42WeaponItem() {
        // Builds a single-item stack with rare rarity.
        super(new Item.Properties().m_41487_(1).m_41497_(Rarity.RARE));
    }

    /**
     * Returns false on a dedicated server or before the client instance exists, so those paths
     * fall back to the French text.
     */
    private static boolean isEnglishClient() {
        if (net.minecraftforge.fml.loading.FMLEnvironment.dist != net.minecraftforge.api.distmarker.Dist.CLIENT)
            return false;
        if (net.minecraft.client.Minecraft.m_91087_() == null)
            return false;
        // Any language code beginning with "en" counts as English.
        return net.minecraft.client.Minecraft.m_91087_().f_91066_.f_92075_.startsWith("en");
    }

    private static String getTranslatedMessage(String frenchMessage, String englishMessage) {
        return isEnglishClient() ? englishMessage : frenchMessage;
    }

    @Override
    public void applyPackAPunch(ItemStack stack) {
        stack.m_41784_().m_128379_(TAG_PAP, true);
    }

    @Override
    public boolean isPackAPunched(ItemStack stack) {
        return stack.m_41784_().m_128471_(TAG_PAP);
    }

    @Override
    public float getWeaponDamage(ItemStack stack) {
        // Base 14.0, or 14.0 + 15.0 = 29.0 once the stack is Pack-a-Punched.
        return isPackAPunched(stack) ? WEAPON_DAMAGE + PAP_BONUS_DAMAGE : WEAPON_DAMAGE;
    }

    @Override
    public float getHeadshotBaseDamage(ItemStack stack) {
        // Headshot values are the same for both states; any Pack-a-Punch headshot bonus comes from
        // the separate bonus getter.
        return BASE_HEADSHOT_DAMAGE;
    }

    @Override
    public float getHeadshotPapBonusDamage(ItemStack stack) {
        return PAP_HEADSHOT_BONUS;
    }

    /**
     * Base 3.5, or 3.5 × 1.15 = 4.025 after Pack-a-Punch.
     */
    public float getProjectileVelocity(ItemStack stack) {
        float baseVelocity = BASE_PROJECTILE_VELOCITY;
        if (isPackAPunched(stack)) {
            baseVelocity *= PAP_PROJECTILE_VELOCITY_MULTIPLIER;
        }
        return baseVelocity;
    }

    /**
     * Inaccuracy passed to the arrow shot: 0.7, or 0.7 × 0.7 = 0.49 after Pack-a-Punch.
     */
    public float getProjectileSpread(ItemStack stack) {
        float baseSpread = BASE_PROJECTILE_SPREAD;
        if (isPackAPunched(stack)) {
            baseSpread *= PAP_PROJECTILE_SPREAD_MULTIPLIER;
        }
        return baseSpread;
    }

    /**
     * Upward kick sent in the recoil packet: 1.6, or 0.8 after Pack-a-Punch.
     */
    public float getRecoilPitch(ItemStack stack) {
        float basePitch = BASE_RECOIL_PITCH;
        if (isPackAPunched(stack)) {
            basePitch *= PAP_RECOIL_MULTIPLIER;
        }
        return basePitch;
    }

    /**
     * Sideways kick magnitude: 0.4, or 0.2 after Pack-a-Punch; the shot picks its sign at random.
     */
    public float getRecoilYaw(ItemStack stack) {
        float baseYaw = BASE_RECOIL_YAW;
        if (isPackAPunched(stack)) {
            baseYaw *= PAP_RECOIL_MULTIPLIER;
        }
        return baseYaw;
    }

    /**
     * The reload countdown runs in the inventory tick, not here.
     */
    @Override
    public void tickReload(ItemStack stack, Player player, Level level) {
    }

    /**
     * Attaches an empty tag first if the stack has none, so the getters below read missing keys as
     * 0 instead of failing on an absent tag.
     */
    private CompoundTag getOrCreateTag(ItemStack s) {
        if (!s.m_41782_())
            s.m_41751_(new CompoundTag());
        return s.m_41783_();
    }

    @Override
    public int getAmmo(ItemStack s) {
        return getOrCreateTag(s).m_128451_("Ammo");
    }

    @Override
    public void setAmmo(ItemStack s, int a) {
        getOrCreateTag(s).m_128405_("Ammo", a);
    }

    @Override
    public int getReserve(ItemStack s) {
        return getOrCreateTag(s).m_128451_("Reserve");
    }

    @Override
    public void setReserve(ItemStack s, int r) {
        getOrCreateTag(s).m_128405_("Reserve", r);
    }

    @Override
    public int getReloadTimer(ItemStack s) {
        return getOrCreateTag(s).m_128451_("ReloadTimer");
    }

    @Override
    public void setReloadTimer(ItemStack s, int t) {
        getOrCreateTag(s).m_128405_("ReloadTimer", t);
    }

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

    /**
     * Only fills keys that are missing, so a fresh stack starts with 20 rounds loaded, 160 in
     * reserve and no reload running, and existing values are never overwritten.
     */
    @Override
    public void initializeIfNeeded(ItemStack stack) {
        CompoundTag tag = stack.m_41784_();

        if (!tag.m_128441_("Ammo"))
            setAmmo(stack, MAX_AMMO);

        if (!tag.m_128441_("Reserve"))
            setReserve(stack, MAX_RESERVE);

        if (!tag.m_128441_("ReloadTimer"))
            setReloadTimer(stack, 0);

        if (!tag.m_128441_(TAG_PAP))
            tag.m_128379_(TAG_PAP, false);

        if (!tag.m_128441_(TAG_EQUIPPED_PREVIOUSLY))
            tag.m_128379_(TAG_EQUIPPED_PREVIOUSLY, false);

        if (!tag.m_128441_(TAG_LAST_FIRE_TICK))
            tag.m_128356_(TAG_LAST_FIRE_TICK, 0L);
    }

    @Override
    public void startReload(ItemStack stack, Player player) {
        initializeIfNeeded(stack);

        // Skips when a reload is already running, the magazine is full, or the reserve is empty.
        if (getReloadTimer(stack) != 0 || getAmmo(stack) >= MAX_AMMO || getReserve(stack) <= 0) {
            return;
        }

        int reloadTime = RELOAD_TIME;
        float pitch = 1.0F;

        // With Speed Cola the countdown becomes 65 / 2 = 32 ticks and the reload sound plays at
        // pitch 1.6.
        if (player.m_21023_(ZombieroolModMobEffects.PERKS_EFFECT_SPEED_COLA.get())) {
            reloadTime /= 2;
            pitch = 1.6F;
        }

        // Only the server arms the timer, plays the sound and applies the Cherry hit; on the
        // client this method changes nothing.
        if (!player.m_9236_().f_46443_) {
            setReloadTimer(stack, reloadTime);

            player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                    RELOAD_SOUND, SoundSource.PLAYERS, 1.0F, pitch);

            if (player.m_21023_(ZombieroolModMobEffects.PERKS_EFFECT_CHERRY.get())) {
                double radius = CherryColaEffects.RADIUS;
                float percentageDamage = CherryColaEffects.PERCENTAGE_DAMAGE;
                float maxDistanceDamage = CherryColaEffects.MAX_DISTANCE_DAMAGE;
                int stunDurationTicks = CherryColaEffects.STUN_DURATION_TICKS;

                // Cube of half-width 3 around the player; its corners lie farther than 3 blocks,
                // so some targets get a distance factor clamped to 0.
                AABB boundingBox = new AABB(
                    player.m_20185_() - radius, player.m_20186_() - radius, player.m_20189_() - radius,
                    player.m_20185_() + radius, player.m_20186_() + radius, player.m_20189_() + radius
                );

                // Other players, dead entities and tamed animals are left out before the loop's
                // own check.
                List<LivingEntity> entities = player.m_9236_().m_6443_(
                    LivingEntity.class,
                    boundingBox,
                    entity -> entity != player && entity.m_6084_() && !(entity instanceof net.minecraft.world.entity.player.Player) &&
                              !(entity instanceof TamableAnimal tamable && tamable.m_21824_())
                );

                for (LivingEntity target : entities) {
                    // Passive animals and tamed pets are spared; everything else in range is hit
                    if (target instanceof Monster || (target instanceof TamableAnimal && !((TamableAnimal)target).m_21824_()) || !(target instanceof Animal)) {

                        // Damage is 10% of the target's max health plus up to 1.5 that shrinks
                        // with distance, e.g. a 20-health mob 1.5 blocks away takes 2.0 + 1.5 × (1
                        // − 1.5/3) = 2.75.
                        float damage = target.m_21233_() * percentageDamage;

                        double distance = player.m_20270_(target);
                        float distanceFactor = (float)(1.0 - (distance / radius));
                        if (distanceFactor < 0) distanceFactor = 0;
                        float flatDamageBonus = maxDistanceDamage * distanceFactor;

                        damage += flatDamageBonus;

                        // Damage is credited to the player as the attacker.
                        target.m_6469_(player.m_9236_().m_269111_().m_269075_(player), damage);

                        // Effect lasts 80 ticks at amplifier 4.
                        target.m_7292_(new MobEffectInstance(MobEffects.f_19597_, stunDurationTicks, 4));
                    }
                }
            }
            // Pushes a copy of the stack to the client for the slot that holds it, so the client
            // sees the armed timer, which drives the use animation and the client-side Cherry
            // check.
            if (player instanceof ServerPlayer sp) {
                 // Uses reference identity with the off-hand stack; anything else is reported as
                 // the main hand.
                 EquipmentSlot slot = sp.m_21120_(InteractionHand.OFF_HAND) == stack ? EquipmentSlot.OFFHAND : EquipmentSlot.MAINHAND;
                 sp.f_8906_.m_9829_(new ClientboundSetEquipmentPacket(
                    sp.m_19879_(), java.util.List.of(Pair.of(slot, stack.m_41777_()))));
            }
        }
    }

    /**
     * Runs only on the server for a ServerPlayer; the inventory tick calls it when the countdown
     * reaches zero.
     */
    private void finishReload(ItemStack stack, Player player, Level level) {
        if (level.f_46443_ || !(player instanceof ServerPlayer sp))
            return;

        // Leftover rounds go back into the pool before refilling, so none are lost: ammo 7 and
        // reserve 30 give 37, the magazine becomes 20 and reserve 17; ammo 7 and reserve 5 give 12
        // and 0.
        int leftover = getAmmo(stack);
        int reserve = getReserve(stack) + leftover;

        int newAmmo = Math.min(MAX_AMMO, reserve);
        reserve -= newAmmo;

        setAmmo(stack, newAmmo);
        setReserve(stack, reserve);

        // Syncs the refilled stack to the client, always for the main hand.
        sp.f_8906_.m_9829_(new ClientboundSetEquipmentPacket(
            sp.m_19879_(), java.util.List.of(Pair.of(EquipmentSlot.MAINHAND, stack.m_41777_()))));
    }

    private SoundEvent getFireSound(ItemStack stack) {
        return isPackAPunched(stack) ? FIRE_SOUND_UPGRADED : FIRE_SOUND;
    }

    @Override
    public UseAnim m_6164_(ItemStack s) {
        // While the reload timer is positive the item shows no use pose; otherwise it uses the bow
        // pose.
        return getReloadTimer(s) > 0 ? UseAnim.NONE : UseAnim.BOW;
    }

    @Override
    public int m_8105_(ItemStack s) {
        // A very long use duration lets the use callback keep running as long as the button is
        // held.
        return 72000;
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        // Starting use is all this does; firing happens in the per-tick use callback.
        player.m_6672_(hand);
        return InteractionResultHolder.m_19096_(player.m_21120_(hand));
    }

    @Override
    public void m_5929_(Level level, LivingEntity ent, ItemStack stack, int count) {
        // Firing logic runs only on the server and only for players.
        if (!(ent instanceof Player player) || level.f_46443_)
            return;

        initializeIfNeeded(stack);

        if (getReloadTimer(stack) > 0)
            return;

        long lastFireTick = getLastFireTick(stack);
        long currentTick = level.m_46467_();

        // The first shot on a new stack passes because the last-fire tick starts at 0.
        if (currentTick - lastFireTick < COOLDOWN_TICKS)
            return;

        // An empty magazine with reserve starts a reload instead of firing; the cooldown stamp is
        // left as it was.
        if (getAmmo(stack) == 0 && getReserve(stack) > 0) {
            startReload(stack, player);
            return;
        }

        // Fully empty: plays a dry click and stamps the tick so the click repeats at most every 2
        // ticks.
        if (getAmmo(stack) == 0 && getReserve(stack) == 0) {
            level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                    DRY_FIRE_SOUND, SoundSource.PLAYERS, 0.7F, 1.0F);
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

            // The arrow is owned by the player and tagged with the shooter's UUID and two
            // zombierool flags in persistent data; pickup is disallowed.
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

            // Aims along the player's look direction with the velocity and spread from the
            // Pack-a-Punch-aware getters.
            arrow.m_6686_(dir.f_82479_, dir.f_82480_, dir.f_82481_, projectileVelocity, projectileSpread);
            level.m_7967_(arrow);

            if (player instanceof ServerPlayer serverPlayer) {
                // Sideways recoil gets a random sign, e.g. ±0.4 normally or ±0.2 after
                // Pack-a-Punch.
                float actualYawRecoil = (player.m_217043_().m_188499_() ? 1 : -1) * recoilYaw;
                NetworkHandler.INSTANCE.send(
                    PacketDistributor.PLAYER.with(() -> serverPlayer),
                    new RecoilPacket(recoilPitch, actualYawRecoil)
                );
            }

            level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                    getFireSound(stack), SoundSource.PLAYERS, 0.7F, 1.0F);

            // The round is taken and the cooldown stamped only after a shot is actually spawned.
            // The reload path leaves the last-fire tick unchanged.
            setAmmo(stack, getAmmo(stack) - 1);
            setLastFireTick(stack, currentTick);
        }
    }

    @Override
    public void m_6883_(ItemStack stack, Level level, Entity ent, int slot, boolean sel) {
        if (!(ent instanceof Player p))
            return;

        initializeIfNeeded(stack);

        int t = getReloadTimer(stack);

        // The client counts nothing down; it only checks whether the synced timer still holds the
        // full reload length, which is the value the server sends when a reload starts, and then
        // starts the Cherry animation.
        if (level.f_46443_) {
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
            // Switching away from the rifle, or the selected stack not being equal to the
            // main-hand stack, cancels the reload with no refill.
            if (!sel || !p.m_21120_(InteractionHand.MAIN_HAND).equals(stack)) {
                setReloadTimer(stack, 0);
                return;
            }

            t--;
            setReloadTimer(stack, t);

            // On the tick the countdown hits zero the magazine is refilled from the reserve.
            if (t <= 0) {
                finishReload(stack, p, level);
            }
        }

        // The equip flag tracks whether the stack was selected on the previous tick, so the draw
        // sound plays once per switch to it and not every tick.
        CompoundTag tag = stack.m_41784_();
        boolean wasEquippedPreviously = tag.m_128471_(TAG_EQUIPPED_PREVIOUSLY);

        if (sel && !wasEquippedPreviously) {
            // The sound needs the stack to be in the main hand; the flag is set either way.
            if (p.m_21120_(InteractionHand.MAIN_HAND).equals(stack)) {
                level.m_6263_(null, p.m_20185_(), p.m_20186_(), p.m_20189_(),
                        WEAPON_IN_HAND_SOUND, SoundSource.PLAYERS, 1.0F, 1.0F);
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
        String name = upgraded ?
            getTranslatedMessage("§9Tueur d'Élite", "§9Elite Killer") :
            getTranslatedMessage("§fFG42", "§fFG42");

        return Component.m_237113_(name);
    }

    @Override
    public void m_7373_(ItemStack stack, Level level, List<Component> tips, TooltipFlag flag) {
        initializeIfNeeded(stack);

        boolean upgraded = isPackAPunched(stack);

        tips.add(Component.m_237113_(getTranslatedMessage("§l§eFusil Mitrailleur Lourd / Fusil de Précision", "§l§eHeavy Machine Gun / Sniper Rifle")));
        tips.add(Component.m_237113_(getTranslatedMessage("§aPrécision de fusil de sniper avec la cadence de tir d'une mitraillette.", "§aSniper rifle accuracy with a submachine gun's fire rate.")));

        if (upgraded) {
            tips.add(Component.m_237113_(getTranslatedMessage("§dAméliorée via Pack-a-Punch", "§dUpgraded via Pack-a-Punch")));
            tips.add(Component.m_237113_(getTranslatedMessage("§dNom PaP : Tueur d'Élite", "§dPaP Name: Elite Killer")));
            // The bonus is formatted with one decimal, giving 15.0.
            tips.add(Component.m_237113_(getTranslatedMessage("§dBonus dégâts PaP : " + String.format("%.1f", PAP_BONUS_DAMAGE), "§dPaP Damage Bonus: " + String.format("%.1f", PAP_BONUS_DAMAGE))));
            tips.add(Component.m_237113_(getTranslatedMessage("§dRecul et dispersion drastiquement réduits.", "§dDrastically reduced recoil and spread.")));
        }
    }

    @Override
    public boolean m_5812_(ItemStack stack) {
        return isPackAPunched(stack) || super.m_5812_(stack);
    }
}
