/*
 * Implements a rapid-fire machine gun item whose ammo, reserve, reload timer, last-fire tick and
 * upgrade flag are all stored in the stack's CompoundTag, so every method reads and writes state
 * through the stack rather than through fields. While use is held, the server-side use callback
 * fires one invisible arrow per cooldown window, sends a recoil packet and removes one round, or
 * starts a reload when the magazine is empty. startReload sets the timer and plays the sound, and
 * with the Cherry perk it also hurts nearby mobs. The inventory tick counts the timer down while
 * the stack stays selected in the main hand and calls finishReload when it reaches zero. The
 * Pack-a-Punch flag changes damage, velocity, spread, recoil, fire sound, name and tooltip.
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

public class MG42WeaponItem extends Item implements IReloadable, ICustomWeapon, IPackAPunchable, IHeadshotWeapon {

    /**
     * Magazine size and reserve cap; a fresh stack starts with both full, 150 rounds loaded and
     * 750 in reserve.
     */
    private static final int MAX_AMMO = 150;
    private static final int MAX_RESERVE = 750;
    /**
     * A shot needs currentTick - lastFireTick >= 2, so after a shot at tick 100 the next one can
     * come at tick 102 at the earliest.
     */
    private static final int COOLDOWN_TICKS = 2;
    /**
     * Reload length in ticks; the Speed Cola perk halves it to 30, both in startReload and in the
     * client-side prediction in the inventory tick.
     */
    private static final int RELOAD_TIME = 60;
    /**
     * Body damage reported by getWeaponDamage; an upgraded stack adds the bonus, giving 8.5 + 18 =
     * 26.5.
     */
    private static final float WEAPON_DAMAGE = 8.5f;
    private static final float PAP_BONUS_DAMAGE = 18.0f;
    /**
     * Headshot values exposed through IHeadshotWeapon; the tooltip adds them and shows x16.8 for
     * an upgraded stack.
     */
    private static final float BASE_HEADSHOT_DAMAGE = 1.8f;
    private static final float PAP_HEADSHOT_BONUS = 15.0f;

    /**
     * Upgraded stacks get velocity 3.2 * 1.1 = 3.52 and spread 1.8 * 0.5 = 0.9.
     */
    private static final float BASE_PROJECTILE_VELOCITY = 3.2f;
    private static final float PAP_PROJECTILE_VELOCITY_MULTIPLIER = 1.1f;
    private static final float BASE_PROJECTILE_SPREAD = 1.8f;
    private static final float PAP_PROJECTILE_SPREAD_MULTIPLIER = 0.5f;

    /**
     * Upgraded recoil is 1.5 * 0.4 = 0.6 pitch and 1.2 * 0.4 = 0.48 yaw.
     */
    private static final float BASE_RECOIL_PITCH = 1.5f;
    private static final float BASE_RECOIL_YAW = 1.2f;
    private static final float PAP_RECOIL_MULTIPLIER = 0.4f;

    /**
     * These sound events are fetched once, when the class is initialized, through the registry
     * holders' get calls.
     */
    private static final SoundEvent FIRE_SOUND = ZombieroolModSounds.MG42_FIRE.get();
    private static final SoundEvent FIRE_SOUND_UPGRADED = ZombieroolModSounds.GUN_FIRE_UPGRADED.get();
    private static final SoundEvent RELOAD_SOUND = ZombieroolModSounds.MG42_RELOADING.get();
    private static final SoundEvent DRY_FIRE_SOUND = ZombieroolModSounds.RIFLE_DRY.get();
    private static final SoundEvent WEAPON_IN_HAND_SOUND = ZombieroolModSounds.WEAPON_IN_HAND.get();

    private static final String TAG_PAP = "PackAPunch";
    private static final String TAG_EQUIPPED_PREVIOUSLY = "EquippedPreviously";
    private static final String TAG_LAST_FIRE_TICK = "LastFireTick";

    /**
     * Parameters of the Cherry reload burst: a 3-block half-width box, 10% of the target's
     * m_21233_ value, up to 1.5 extra damage that falls off with distance, and an 80-tick effect.
     */
    public static class CherryColaEffects {
        public static final double RADIUS = 3.0;
        public static final float PERCENTAGE_DAMAGE = 0.10f;
        public static final float MAX_DISTANCE_DAMAGE = 1.5f;
        public static final int STUN_DURATION_TICKS = 80;
    }

    public MG42WeaponItem() {
        super(new Item.Properties().m_41487_(1).m_41497_(Rarity.EPIC));
    }

    /**
     * Returns false on a dedicated server or before the client instance exists, so any server-side
     * text falls back to French. Otherwise it checks whether the client option string starts with
     * "en".
     */
    private static boolean isEnglishClient() {
        if (FMLEnvironment.dist != Dist.CLIENT || Minecraft.m_91087_() == null) {
            return false;
        }
        return Minecraft.m_91087_().f_91066_.f_92075_.startsWith("en");
    }

    /**
     * Chooses between the two strings using isEnglishClient.
     */
    private static String getTranslatedMessage(String frenchMessage, String englishMessage) {
        if (isEnglishClient()) {
            return englishMessage;
        } else {
            return frenchMessage;
        }
    }

    /**
     * Sets the upgrade flag in the stack tag; every PaP-dependent getter reads it back through
     * isPackAPunched.
     */
    @Override
    public void applyPackAPunch(ItemStack itemstack) {
        itemstack.m_41784_().m_128379_(TAG_PAP, true);
    }

    @Override
    public boolean isPackAPunched(ItemStack itemstack) {
        return itemstack.m_41784_().m_128471_(TAG_PAP);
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
     * Left empty; the countdown runs in the inventory tick instead.
     */
    @Override
    public void tickReload(ItemStack stack, Player player, Level world) {
    }

    /**
     * Attaches an empty tag when the stack has none, so the ammo and timer accessors below always
     * work on a tag.
     */
    private CompoundTag getOrCreateTag(ItemStack stack) {
        if (!stack.m_41782_()) {
            stack.m_41751_(new CompoundTag());
        }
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
     * The game time of the last shot or dry fire, compared with world time to enforce
     * COOLDOWN_TICKS.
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
        if (!tag.m_128441_("Ammo")) {
            setAmmo(stack, MAX_AMMO);
            setReserve(stack, MAX_RESERVE);
            setReloadTimer(stack, 0);
            if (!tag.m_128441_(TAG_PAP)) tag.m_128379_(TAG_PAP, false);
        }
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
        if (getReloadTimer(stack) != 0 || getAmmo(stack) >= getMaxAmmo() || getReserve(stack) <= 0) {
            return;
        }
        
        int reloadTime = RELOAD_TIME;
        float pitch = 1.0f;

        // Speed Cola shortens the reload from 60 to 30 ticks and raises the reload sound pitch to
        // 1.6.
        if (player.m_21023_(ZombieroolModMobEffects.PERKS_EFFECT_SPEED_COLA.get())) {
            reloadTime /= 2;
            pitch = 1.6f;
        }

        if (!player.m_9236_().f_46443_) {
            setReloadTimer(stack, reloadTime);
            player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), RELOAD_SOUND, SoundSource.PLAYERS, 1.0f, pitch);

            // Cherry perk: damage and slow nearby hostile mobs when a reload starts
            if (player.m_21023_(ZombieroolModMobEffects.PERKS_EFFECT_CHERRY.get())) {
                final double RADIUS = CherryColaEffects.RADIUS;
                final float PERCENTAGE_DAMAGE = CherryColaEffects.PERCENTAGE_DAMAGE;
                final float MAX_DISTANCE_DAMAGE = CherryColaEffects.MAX_DISTANCE_DAMAGE;
                final int STUN_DURATION_TICKS = CherryColaEffects.STUN_DURATION_TICKS;

                // A cube 6 blocks wide centred on the player's position. Its corners lie farther
                // than RADIUS, so targets there get no distance bonus.
                AABB boundingBox = new AABB(
                    player.m_20185_() - RADIUS,
                    player.m_20186_() - RADIUS,
                    player.m_20189_() - RADIUS,
                    player.m_20185_() + RADIUS,
                    player.m_20186_() + RADIUS,
                    player.m_20189_() + RADIUS
                );

                // The query drops the player, entities for which m_6084_ is false, every other
                // Player, and tamable animals for which m_21824_ is true.
                List<LivingEntity> entities = player.m_9236_().m_6443_(LivingEntity.class, boundingBox,
                    entity -> entity != player &&
                              entity.m_6084_() &&
                              !(entity instanceof Player) && 
                              (!(entity instanceof TamableAnimal tamable) || !tamable.m_21824_()) 
                );

                for (LivingEntity target : entities) {
                    // Only monsters, tamable animals that pass the m_21824_ check, and animals
                    // that are not tamable are hit. Other living entities in the box are left
                    // alone.
                    if (target instanceof Monster ||
                        (target instanceof TamableAnimal tamable && !tamable.m_21824_()) ||
                        (target instanceof Animal && !(target instanceof TamableAnimal))) {
                        
                        // Example: a target with m_21233_ of 20 standing 1.5 blocks away gets 2.0
                        // + 1.5 * 0.5 = 2.75 damage. At 3 blocks or more the clamp keeps the bonus
                        // at 0 instead of letting it go negative.
                        float damage = target.m_21233_() * PERCENTAGE_DAMAGE;

                        double distance = player.m_20270_(target);
                        float distanceFactor = (float) (1.0 - (distance / RADIUS));
                        if (distanceFactor < 0) distanceFactor = 0;

                        float flatDamageBonus = MAX_DISTANCE_DAMAGE * distanceFactor;
                        damage += flatDamageBonus;

                        target.m_6469_(player.m_9236_().m_269111_().m_269075_(player), damage);
                        // The f_19597_ effect lasts 80 ticks at amplifier 4.
                        target.m_7292_(new MobEffectInstance(MobEffects.f_19597_, STUN_DURATION_TICKS, 4));
                    }
                }
            }

            if (player instanceof ServerPlayer sp) {
                // Resends the held stack right after the timer is set so the client sees the
                // new timer value, which the client-side Cherry check depends on.
                EquipmentSlot heldSlot = sp.m_21120_(InteractionHand.OFF_HAND) == stack ? EquipmentSlot.OFFHAND : EquipmentSlot.MAINHAND;
                sp.f_8906_.m_9829_(new ClientboundSetEquipmentPacket(sp.m_19879_(), List.of(Pair.of(heldSlot, stack.m_41777_()))));
            }
        }
    }

    private void finishReload(ItemStack stack, Player player, Level world) {
        // Merges the magazine and the reserve. For example, 20 loaded and 750 in reserve give 770,
        // which becomes 150 loaded and 620 in reserve; 40 in total becomes 40 loaded and 0 in
        // reserve.
        if (world.f_46443_) return;

        if (player instanceof ServerPlayer sp) {
            int currentAmmo = getAmmo(stack);
            int currentReserve = getReserve(stack);
            int maxAmmo = getMaxAmmo();

            int totalAmmo = currentReserve + currentAmmo;
            int newMagazine = Math.min(maxAmmo, totalAmmo);
            int newReserve = totalAmmo - newMagazine;

            setAmmo(stack, newMagazine);
            setReserve(stack, newReserve);

            // The stack is resent as the main-hand slot, the only hand in which the inventory tick
            // lets a reload run to completion.
            sp.f_8906_.m_9829_(new ClientboundSetEquipmentPacket(sp.m_19879_(), List.of(Pair.of(EquipmentSlot.MAINHAND, stack.m_41777_()))));
        }
    }

    private SoundEvent getFireSound(ItemStack stack) {
        return isPackAPunched(stack) ? FIRE_SOUND_UPGRADED : FIRE_SOUND;
    }

    @Override
    public UseAnim m_6164_(ItemStack stack) {
        // Suppresses the bow pose while the reload timer is running.
        return getReloadTimer(stack) > 0 ? UseAnim.NONE : UseAnim.BOW;
    }

    @Override
    public int m_8105_(ItemStack stack) {
        // A long use duration keeps the use callback below running for as long as use is held.
        return 72000;
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level world, Player player, InteractionHand hand) {
        player.m_6672_(hand);
        return InteractionResultHolder.m_19096_(player.m_21120_(hand));
    }

    @Override
    public void m_5929_(Level world, LivingEntity entity, ItemStack stack, int timeLeft) {
        if (!(entity instanceof Player player)) return;
        if (world.f_46443_) return;

        initializeIfNeeded(stack);

        if (getReloadTimer(stack) > 0) {
            return;
        }

        long lastFireTick = getLastFireTick(stack);
        long currentTick = world.m_46467_();
        if (currentTick - lastFireTick < COOLDOWN_TICKS) {
            return;
        }

        if (getAmmo(stack) == 0 && getReserve(stack) > 0) {
            startReload(stack, player);
            return;
        }
        // A dry fire also stamps the last-fire tick, so the click repeats at most once every 2
        // ticks.
        if (getAmmo(stack) == 0 && getReserve(stack) == 0) {
            world.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), DRY_FIRE_SOUND, SoundSource.PLAYERS, 0.7f, 1.0f);
            setLastFireTick(stack, currentTick);
            return;
        }

        if (getAmmo(stack) > 0) {
            Vec3 eyePos = player.m_20299_(1.0F);
            Vec3 look = player.m_20252_(1.0F);

            float projectileVelocity = getProjectileVelocity(stack);
            float projectileSpread = getProjectileSpread(stack);
            float recoilPitch = getRecoilPitch(stack);
            float recoilYaw = getRecoilYaw(stack);

            // The shooter's UUID and the invisible and small flags go into the arrow's persistent
            // data for other code to read. Pickup is disallowed, so spent rounds cannot be
            // collected.
            Arrow proj = new Arrow(world, player);
            proj.m_5602_(player);
            proj.getPersistentData().m_128362_("shooterUUID", player.m_20148_());
            proj.m_6034_(eyePos.f_82479_, eyePos.f_82480_, eyePos.f_82481_);
            proj.m_20225_(true);
            proj.m_20242_(true);
            proj.f_36705_ = AbstractArrow.Pickup.DISALLOWED;
            proj.getPersistentData().m_128379_("zombierool:invisible", true);
            proj.getPersistentData().m_128379_("zombierool:small", true);
            proj.m_6842_(true);
            proj.m_36781_(0f);
            // The arrow is launched along the player's look vector with the PaP-adjusted velocity
            // and spread.
            proj.m_6686_(look.f_82479_, look.f_82480_, look.f_82481_, projectileVelocity, projectileSpread);
            world.m_7967_(proj);

            if (entity instanceof ServerPlayer serverPlayer) {
                // The yaw kick gets a random sign, so it is +1.2 or -1.2 (±0.48 upgraded), while
                // the pitch kick keeps a fixed sign.
                float actualYawRecoil = (player.m_217043_().m_188499_() ? 1 : -1) * recoilYaw;
                NetworkHandler.INSTANCE.send(PacketDistributor.PLAYER.with(() -> serverPlayer), new RecoilPacket(recoilPitch, actualYawRecoil));
            }

            world.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), getFireSound(stack), SoundSource.PLAYERS, 0.7f, 1f);

            // A round is removed only after the arrow spawns. When the magazine reaches 0, the
            // next eligible tick starts a reload instead of firing.
            setAmmo(stack, getAmmo(stack) - 1);
            setLastFireTick(stack, currentTick);
        }
    }

    @Override
    public void m_6883_(ItemStack stack, Level world, Entity entity, int slot, boolean isSelected) {
        if (!(entity instanceof Player player)) return;

        initializeIfNeeded(stack);
        int timer = getReloadTimer(stack);

        // The client cannot see when the server starts a reload, so it infers the first tick from
        // the timer equalling the full reload time (60, or 30 with Speed Cola). This depends on
        // the stack resend in startReload and on the client's perk state matching the server's.
        if (world.f_46443_) {
            // Client side: start the Cherry animation on the first tick of a reload
            int expectedReloadTime = RELOAD_TIME;
            if (player.m_21023_(ZombieroolModMobEffects.PERKS_EFFECT_SPEED_COLA.get())) {
                expectedReloadTime /= 2;
            }

            if (timer == expectedReloadTime && player.m_21023_(ZombieroolModMobEffects.PERKS_EFFECT_CHERRY.get())) {
                CherryReloadAnimationHandler.startCherryAnimation(null);
            }
            return;
        }

        // A reload is cancelled by zeroing the timer, with ammo unchanged, if the stack is no
        // longer selected or no longer matches the main-hand stack. Otherwise the timer drops by
        // one per tick, so 60 ticks later finishReload refills the magazine.
        if (timer > 0) {
            if (!isSelected || !player.m_21120_(InteractionHand.MAIN_HAND).equals(stack)) {
                setReloadTimer(stack, 0);
                return;
            } else {
                timer--;
                setReloadTimer(stack, timer);
                if (timer <= 0) {
                    finishReload(stack, player, world);
                }
            }
        }

        // Tracks the transition into the selected slot in the tag, so the equip sound plays once
        // per selection and only when the stack is in the main hand.
        CompoundTag tag = stack.m_41784_();
        boolean equippedPrev = tag.m_128471_(TAG_EQUIPPED_PREVIOUSLY);

        if (isSelected && !equippedPrev) {
            if (player.m_21120_(InteractionHand.MAIN_HAND).equals(stack)) {
                world.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), WEAPON_IN_HAND_SOUND, SoundSource.PLAYERS, 1.0f, 1.0f);
            }
            tag.m_128379_(TAG_EQUIPPED_PREVIOUSLY, true);
        } else if (!isSelected && equippedPrev) {
            tag.m_128379_(TAG_EQUIPPED_PREVIOUSLY, false);
        }
    }

    @Override
    public Component m_7626_(ItemStack stack) {
        initializeIfNeeded(stack);
        boolean isPap = isPackAPunched(stack);
        String nameKey = isPap ? getTranslatedMessage("§cPanzer-42", "§cPanzer-42") : getTranslatedMessage("§6MG42", "§6MG42");
        return Component.m_237113_(nameKey);
    }

    @Override
    public void m_7373_(ItemStack stack, Level world, List<Component> list, TooltipFlag flag) {
        initializeIfNeeded(stack);
        boolean isPap = isPackAPunched(stack);

        list.add(Component.m_237113_(getTranslatedMessage("§eLa scie circulaire de Hitler, pour un max de baston.", "§eHitler's buzzsaw, for maximum mayhem.")));
        list.add(Component.m_237113_(getTranslatedMessage("§eCadence de tir et capacité de munitions extrêmes.", "§eExtreme fire rate and ammo capacity.")));

        if (isPap) {
            list.add(Component.m_237113_(getTranslatedMessage("§dAméliorée via Pack-a-Punch", "§dUpgraded via Pack-a-Punch")));
            list.add(Component.m_237113_(getTranslatedMessage("§dDégâts PaP : " + String.format("%.1f", getWeaponDamage(stack)), "§dPaP Damage: " + String.format("%.1f", getWeaponDamage(stack)))));
            list.add(Component.m_237113_(getTranslatedMessage("§dMultiplicateur Headshot PaP : x" + String.format("%.1f", getHeadshotBaseDamage(stack) + getHeadshotPapBonusDamage(stack)), "§dPaP Headshot Multiplier: x" + String.format("%.1f", getHeadshotBaseDamage(stack) + getHeadshotPapBonusDamage(stack)))));
        }
    }

    @Override
    public boolean m_5812_(ItemStack stack) {
        return isPackAPunched(stack) || super.m_5812_(stack);
    }
}
