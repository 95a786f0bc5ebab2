/*
 * Implements a six-round pistol whose state lives in its ItemStack tag: magazine, reserve, reload
 * timer, last fire tick, an equip flag and the PackAPunch flag. When the level's f_46443_ is
 * false, m_5929_ fires at most one Arrow per 15-tick cooldown. If the magazine is empty it starts
 * a reload instead, or it plays a dry click when the reserve is also empty. startReload arms the
 * timer and, with the Cherry perk, hurts and slows nearby non-player mobs; m_6883_ counts the
 * timer down and calls finishReload, which refills the magazine from the reserve. Changed stacks
 * are resent with ClientboundSetEquipmentPacket, and recoil is sent to the shooter as a
 * RecoilPacket.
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
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.network.PacketDistributor;

/**
 * Tag keys "Ammo", "Reserve" and "ReloadTimer" are written as literals in the accessors, while the
 * other three keys use the TAG_ constants.
 */
public class Starr1858WeaponItem extends Item implements IReloadable, ICustomWeapon, IPackAPunchable, IHeadshotWeapon {

    /**
     * Magazine size; finishReload never puts more than this into the magazine.
     */
    private static final int MAX_AMMO = 6;
    private static final int MAX_RESERVE = 18;
    /**
     * Minimum gap, in m_46467_ ticks, between two shots or dry clicks from the same stack.
     */
    private static final int COOLDOWN_TICKS = 15;
    /**
     * Full reload length in ticks; startReload halves it to 40 under Speed Cola, and m_6883_
     * repeats that halving to spot the first tick of a reload.
     */
    private static final int RELOAD_TIME = 80;

    private static final float WEAPON_DAMAGE = 0.7f;
    private static final float PAP_BONUS_DAMAGE = 5.0f;

    private static final float BASE_HEADSHOT_DAMAGE = 10.0f;
    private static final float PAP_HEADSHOT_BONUS = 3.0f;

    private static final float BASE_PROJECTILE_VELOCITY = 2.0f;
    /**
     * The three PAP multipliers are all 1.0, so the upgrade leaves velocity, spread and recoil at
     * their base values and changes only damage, fire sound and name.
     */
    private static final float PAP_PROJECTILE_VELOCITY_MULTIPLIER = 1.0f;
    private static final float BASE_PROJECTILE_SPREAD = 1.5f;
    private static final float PAP_PROJECTILE_SPREAD_MULTIPLIER = 1.0f;

    private static final float BASE_RECOIL_PITCH = 1.5f;
    private static final float BASE_RECOIL_YAW = 0.8f;
    private static final float PAP_RECOIL_MULTIPLIER = 1.0f;

    private static final SoundEvent FIRE_SOUND = ZombieroolModSounds.S1858_FIRE.get();
    private static final SoundEvent FIRE_SOUND_UPGRADED = ZombieroolModSounds.GUN_FIRE_UPGRADED.get();
    private static final SoundEvent RELOAD_SOUND = ZombieroolModSounds.S1858_RELOADING.get();
    private static final SoundEvent DRY_FIRE_SOUND = ZombieroolModSounds.RIFLE_DRY.get();
    private static final SoundEvent WEAPON_IN_HAND_SOUND = ZombieroolModSounds.WEAPON_IN_HAND.get();

    private static final String TAG_PAP = "PackAPunch";
    private static final String TAG_EQUIPPED_PREVIOUSLY = "EquippedPreviously";
    private static final String TAG_LAST_FIRE_TICK = "LastFireTick";

    /**
     * Constants read by startReload for the Cherry Cola reload burst.
     */
    public static class CherryColaEffects {
        public static final double RADIUS = 3.0;
        public static final float PERCENTAGE_DAMAGE = 0.10f;
        /**
         * Flat bonus at zero distance, scaled down linearly to nothing at RADIUS.
         */
        public static final float MAX_DISTANCE_DAMAGE = 1.5f;
        /**
         * Duration of the slowing effect, paired with amplifier 4 at the call site.
         */
        public static final int STUN_DURATION_TICKS = 80;
    }

    public Starr1858WeaponItem() {
        super(new Item.Properties()
            .m_41487_(1)
            .m_41497_(Rarity.COMMON));
    }

    /**
     * Picks the language for the hard-coded name and tooltip strings, with no resource lookup; the
     * test is whether the f_92075_ string starts with "en".
     */
    private static boolean isEnglishClient() {
        // Off the client, or if Minecraft.m_91087_() yields null, the French text is chosen.
        if (FMLEnvironment.dist != Dist.CLIENT || Minecraft.m_91087_() == null) {
            return false;
        }
        return Minecraft.m_91087_().f_91066_.f_92075_.startsWith("en");
    }
    /**
     * French is the first argument and also the fallback whenever isEnglishClient returns false.
     */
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
        // Example: 0.7 unupgraded, 0.7 + 5.0 = 5.7 after Pack-a-Punch.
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
        // Example: 2.0 before and 2.0 * 1.0 = 2.0 after the upgrade; the same pattern holds for
        // spread, pitch and yaw below.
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

    @Override
    public void tickReload(ItemStack stack, Player player, Level level) {}

    private CompoundTag getOrCreateTag(ItemStack stack) {
        // Installs an empty CompoundTag when m_41782_ reports none, so the accessors below always
        // have a tag to read and write.
        if (!stack.m_41782_()) stack.m_41751_(new CompoundTag());
        return stack.m_41783_();
    }

    @Override public int getAmmo(ItemStack s) { return getOrCreateTag(s).m_128451_("Ammo"); }
    @Override public void setAmmo(ItemStack s, int v) { getOrCreateTag(s).m_128405_("Ammo", v); }
    @Override public int getReserve(ItemStack s) { return getOrCreateTag(s).m_128451_("Reserve"); }
    @Override public void setReserve(ItemStack s, int v) { getOrCreateTag(s).m_128405_("Reserve", v); }
    @Override public int getReloadTimer(ItemStack s) { return getOrCreateTag(s).m_128451_("ReloadTimer"); }
    @Override public void setReloadTimer(ItemStack s, int t) { getOrCreateTag(s).m_128405_("ReloadTimer", t); }
    public long getLastFireTick(ItemStack s) { return getOrCreateTag(s).m_128454_(TAG_LAST_FIRE_TICK); }
    public void setLastFireTick(ItemStack s, long time) { getOrCreateTag(s).m_128356_(TAG_LAST_FIRE_TICK, time); }

    @Override public int getMaxAmmo() { return MAX_AMMO; }
    @Override public int getMaxReserve() { return MAX_RESERVE; }

    /**
     * Seeds each key only when m_128441_ reports it absent, so a fresh stack starts at 6 rounds
     * and 18 in reserve, while existing counts are never overwritten; most entry points call this
     * first.
     */
    @Override
    public void initializeIfNeeded(ItemStack stack) {
        CompoundTag t = stack.m_41784_();
        if (!t.m_128441_("Ammo")) setAmmo(stack, MAX_AMMO);
        if (!t.m_128441_("Reserve")) setReserve(stack, MAX_RESERVE);
        if (!t.m_128441_("ReloadTimer")) setReloadTimer(stack, 0);
        if (!t.m_128441_(TAG_EQUIPPED_PREVIOUSLY)) t.m_128379_(TAG_EQUIPPED_PREVIOUSLY, false);
        if (!t.m_128441_(TAG_LAST_FIRE_TICK)) t.m_128356_(TAG_LAST_FIRE_TICK, 0L);
    }

    @Override
    public void startReload(ItemStack stack, Player player) {
        initializeIfNeeded(stack);
        // No reload starts if one is already running, the magazine is full, or the reserve is
        // empty, so repeated calls cannot restart the timer.
        if (getReloadTimer(stack) != 0 || getAmmo(stack) >= MAX_AMMO || getReserve(stack) <= 0) return;

        int actualReloadTime = RELOAD_TIME;
        float pitch = 1.0F;
        // Speed Cola example: 80 / 2 = 40 ticks, with the reload sound pitched up to 1.6.
        if (player.m_21023_(ZombieroolModMobEffects.PERKS_EFFECT_SPEED_COLA.get())) {
            actualReloadTime /= 2;
            pitch = 1.6F;
        }

        // Timer, sound, Cherry burst and resync all sit behind the f_46443_ check, so the other
        // side only calculates the reload length and pitch.
        if (!player.m_9236_().f_46443_) {
            setReloadTimer(stack, actualReloadTime);
            System.out.println("DEBUG: Attempting to play reload sound for " + player.m_7755_().getString() + " at pitch " + pitch);
            player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), RELOAD_SOUND, SoundSource.PLAYERS, 1.0F, pitch);

            // Cherry Cola effect on reload
            if (player.m_21023_(ZombieroolModMobEffects.PERKS_EFFECT_CHERRY.get())) { // Check if player has Cherry Cola effect
                double radius = CherryColaEffects.RADIUS;
                float percentageDamage = CherryColaEffects.PERCENTAGE_DAMAGE;
                float maxDistanceDamage = CherryColaEffects.MAX_DISTANCE_DAMAGE;
                int stunDurationTicks = CherryColaEffects.STUN_DURATION_TICKS;

                // Cube of half-width 3.0 around the player's position; the distance factor below
                // is what actually fades damage out at 3.0.
                AABB affectedArea = new AABB(player.m_20185_() - radius, player.m_20186_() - radius, player.m_20189_() - radius, player.m_20185_() + radius, player.m_20186_() + radius, player.m_20189_() + radius);
                // The filter drops the player, entities failing m_6084_, all Players, and
                // TamableAnimals for which m_21824_ is true.
                List<LivingEntity> nearbyEntities = player.m_9236_().m_6443_(LivingEntity.class, affectedArea,
                    entity -> entity != player && entity.m_6084_() && !(entity instanceof Player) && (!(entity instanceof TamableAnimal) || !((TamableAnimal) entity).m_21824_()));

                for (LivingEntity entity : nearbyEntities) {
                    // Only Monsters, TamableAnimals with m_21824_ false and non-tamable Animals
                    // are hit; other LivingEntities that passed the filter are skipped.
                    if (entity instanceof Monster || (entity instanceof TamableAnimal && !((TamableAnimal) entity).m_21824_()) || (entity instanceof Animal && !(entity instanceof TamableAnimal))) {
                        // Damage is 10% of m_21233_ plus the distance bonus. Example: with
                        // m_21233_ at 20 and a distance of 1.5, the result is 2.0 + 1.5 * (1 -
                        // 1.5/3) = 2.75.
                        float damageToDeal = entity.m_21233_() * percentageDamage;
                        double distance = player.m_20270_(entity);
                        float distanceFactor = (float) (1.0 - (distance / radius));
                        // Corners of the cube lie farther than 3.0 away, where the factor would go
                        // negative, so it is clamped to 0 and only the 10% part applies.
                        if (distanceFactor < 0) distanceFactor = 0;

                        float flatDamageBonus = maxDistanceDamage * distanceFactor;
                        damageToDeal += flatDamageBonus;

                        entity.m_6469_(player.m_9236_().m_269111_().m_269075_(player), damageToDeal);
                        // Applied after the damage call, to every entity that matched the
                        // condition above.
                        entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, stunDurationTicks, 4));
                    }
                }
            }

            // The held stack is resent after its tag changes, so the client sees the new
            // timer value.
            if (player instanceof ServerPlayer serverPlayer)
                serverPlayer.f_8906_.m_9829_(new ClientboundSetEquipmentPacket(serverPlayer.m_19879_(), List.of(Pair.of(serverPlayer.m_21120_(InteractionHand.OFF_HAND) == stack ? EquipmentSlot.OFFHAND : EquipmentSlot.MAINHAND, stack.m_41777_()))));
        }
    }

    /**
     * Returns early unless f_46443_ is false and the player is a ServerPlayer, so the counts
     * change in only one place.
     */
    private void finishReload(ItemStack stack, Player player, Level level) {
        if (level.f_46443_ || !(player instanceof ServerPlayer serverPlayer)) return;
        int ammo = getAmmo(stack);
        // The rounds still in the magazine go back into the pool first, so a partial reload loses
        // none. Example: 2 + 18 = 20 gives a full 6 and leaves 14; 1 + 3 = 4 gives 4 and leaves 0.
        int reserve = getReserve(stack) + ammo;
        int added = Math.min(MAX_AMMO, reserve);
        reserve -= added;
        setAmmo(stack, added);
        setReserve(stack, reserve);
        // Unlike startReload, this always targets MAINHAND; m_6883_ has already cancelled the
        // reload unless the stack is in the main hand.
        serverPlayer.f_8906_.m_9829_(new ClientboundSetEquipmentPacket(serverPlayer.m_19879_(), List.of(Pair.of(EquipmentSlot.MAINHAND, stack.m_41777_()))));
    }

    private SoundEvent getFireSound(ItemStack stack) {
        return isPackAPunched(stack) ? FIRE_SOUND_UPGRADED : FIRE_SOUND;
    }

    /**
     * While the timer is above zero the BOW animation is suppressed.
     */
    @Override public UseAnim m_6164_(ItemStack s) { return getReloadTimer(s) > 0 ? UseAnim.NONE : UseAnim.BOW; }
    @Override public int m_8105_(ItemStack s) { return 72000; }
    /**
     * m_7203_ calls m_6672_ on the hand and hands back the held stack through m_19096_; the firing
     * itself happens in m_5929_.
     */
    @Override public InteractionResultHolder<ItemStack> m_7203_(Level world, Player entity, InteractionHand hand) {
        entity.m_6672_(hand);
        return InteractionResultHolder.m_19096_(entity.m_21120_(hand));
    }

    @Override
    public void m_5929_(Level world, LivingEntity entity, ItemStack stack, int ticksRemaining) {
        // Non-players and the f_46443_ side do nothing, so ammo and cooldown change in one place
        // only.
        if (!(entity instanceof Player player) || world.f_46443_) return;

        initializeIfNeeded(stack);
        if (getReloadTimer(stack) > 0) return;
        long lastFireTick = getLastFireTick(stack);
        long currentTick = world.m_46467_();
        // Example: a last shot at tick 100 blocks firing until tick 115, since 110 - 100 = 10 is
        // below 15.
        if (currentTick - lastFireTick < COOLDOWN_TICKS) return;

        // An empty magazine with reserve left turns the attempt into a reload, and no shot is
        // fired.
        if (getAmmo(stack) == 0 && getReserve(stack) > 0) {
            startReload(stack, player);
            return;
        }
        if (getAmmo(stack) == 0 && getReserve(stack) == 0) {
            world.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), DRY_FIRE_SOUND, SoundSource.PLAYERS, 0.7F, 1.0F);
            // Recording the tick here spaces repeated dry clicks by the same 15-tick cooldown as
            // real shots.
            setLastFireTick(stack, currentTick);
            return;
        }
        if (getAmmo(stack) <= 0) return;

        Vec3 eyePos = player.m_20299_(1.0F);
        Vec3 look = player.m_20252_(1.0F);

        float projectileVelocity = getProjectileVelocity(stack);
        float projectileSpread = getProjectileSpread(stack);
        float recoilPitch = getRecoilPitch(stack);
        float recoilYaw = getRecoilYaw(stack);

        // The Arrow starts at the eye position and carries the shooter UUID plus the
        // zombierool:invisible and zombierool:small flags in its persistent data, and it cannot be
        // picked up.
        Arrow projectile = new Arrow(world, player);
        projectile.m_5602_(player);
        projectile.getPersistentData().m_128362_("shooterUUID", player.m_20148_());
        projectile.m_6034_(eyePos.f_82479_, eyePos.f_82480_, eyePos.f_82481_);
        projectile.m_20225_(true);
        projectile.m_20242_(true);
        projectile.f_36705_ = AbstractArrow.Pickup.DISALLOWED;
        projectile.getPersistentData().m_128379_("zombierool:invisible", true);
        projectile.getPersistentData().m_128379_("zombierool:small", true);
        projectile.m_6842_(true);
        projectile.m_36781_(0);
        // Launched along the look vector at 2.0 velocity with 1.5 spread, values the upgrade
        // leaves unchanged.
        projectile.m_6686_(look.f_82479_, look.f_82480_, look.f_82481_, projectileVelocity, projectileSpread);

        if (player instanceof ServerPlayer serverPlayer) {
            // The yaw kick is +0.8 or -0.8 depending on the boolean from m_217043_().m_188499_(),
            // while pitch always stays 1.5.
            float actualYawRecoil = (player.m_217043_().m_188499_() ? 1 : -1) * recoilYaw;
            NetworkHandler.INSTANCE.send(PacketDistributor.PLAYER.with(() -> serverPlayer), new RecoilPacket(recoilPitch, actualYawRecoil));
        }

        world.m_7967_(projectile);
        world.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), getFireSound(stack), SoundSource.PLAYERS, 0.7F, 1.0F);

        // Ammo is only spent after the projectile is spawned and the sound has played.
        setAmmo(stack, getAmmo(stack) - 1);
        setLastFireTick(stack, currentTick);
    }

    @Override
    public void m_6883_(ItemStack stack, Level level, Entity entity, int slot, boolean selected) {
        if (!(entity instanceof Player player)) return;

        initializeIfNeeded(stack);
        int reloadTimer = getReloadTimer(stack);

        // On the f_46443_ side nothing is changed; it only checks whether the synced timer still
        // holds its starting value to begin the Cherry animation.
        if (level.f_46443_) {
            // Must match the length startReload picks (80, or 40 under Speed Cola), or the
            // equality test below never fires.
            int expectedReloadTime = RELOAD_TIME;
            if (player.m_21023_(ZombieroolModMobEffects.PERKS_EFFECT_SPEED_COLA.get())) {
                expectedReloadTime /= 2;
            }

            if (reloadTimer == expectedReloadTime && player.m_21023_(ZombieroolModMobEffects.PERKS_EFFECT_CHERRY.get())) { // Check for Cherry Perk for animation
                CherryReloadAnimationHandler.startCherryAnimation(null);
            }
            return;
        }

        if (reloadTimer > 0) {
            // Switching slots or moving the stack out of the main hand sets the timer back to 0,
            // cancelling the reload with no ammo moved.
            if (!selected || !player.m_21120_(InteractionHand.MAIN_HAND).equals(stack)) {
                setReloadTimer(stack, 0);
                System.out.println("DEBUG: Reload interrupted for " + stack.m_41611_().getString() + " (not selected or wrong item). Timer reset to 0.");
                return;
            }
            reloadTimer--;
            setReloadTimer(stack, reloadTimer);
            // Example: a timer at 1 drops to 0 here and triggers finishReload on that same call.
            if (reloadTimer <= 0) {
                finishReload(stack, player, level);
                System.out.println("DEBUG: Reload finished for " + stack.m_41611_().getString() + ".");
            }
        }

        CompoundTag tag = stack.m_41784_();
        boolean equippedPreviously = tag.m_128471_(TAG_EQUIPPED_PREVIOUSLY);

        // EquippedPreviously makes the draw sound play once per selection instead of every call;
        // the flag is set even when the stack is not in the main hand and the sound is skipped.
        if (selected && !equippedPreviously) {
            if (player.m_21120_(InteractionHand.MAIN_HAND).equals(stack)) {
                level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), WEAPON_IN_HAND_SOUND, SoundSource.PLAYERS, 1.0F, 1.0F);
                System.out.println("DEBUG: Playing WEAPON_IN_HAND_SOUND for " + stack.m_41611_().getString());
            }
            tag.m_128379_(TAG_EQUIPPED_PREVIOUSLY, true);
        } else if (!selected && equippedPreviously) {
            tag.m_128379_(TAG_EQUIPPED_PREVIOUSLY, false);
            System.out.println("DEBUG: " + stack.m_41611_().getString() + " unequipped. Resetting TAG_EQUIPPED_PREVIOUSLY.");
        }
    }

    @Override
    public Component m_7626_(ItemStack stack) {
        initializeIfNeeded(stack);
        boolean isUpgraded = isPackAPunched(stack);
        String baseName = isUpgraded
            ? getTranslatedMessage("§fLe Vieux Pataud", "§fThe Old Clunker")
            : getTranslatedMessage("§7Starr-1858", "§7Starr-1858");
        return Component.m_237113_(baseName);
    }

    @Override
    public void m_7373_(ItemStack stack, Level world, List<Component> list, TooltipFlag flag) {
        initializeIfNeeded(stack);
        boolean isUpgraded = isPackAPunched(stack);
        list.add(Component.m_237113_(getTranslatedMessage("§ePistolet de départ (très basique)", "§eStarting Pistol (very basic)")));

        if (isUpgraded) {
            list.add(Component.m_237113_(getTranslatedMessage("§dAmélioré via Pack-a-Punch (ne vous attendez pas à des miracles)", "§dUpgraded via Pack-a-Punch (don't expect miracles)")));
            list.add(Component.m_237113_(getTranslatedMessage("§dBonus dégâts PaP : " + String.format("%.1f", PAP_BONUS_DAMAGE), "§dPaP Damage Bonus: " + String.format("%.1f", PAP_BONUS_DAMAGE))));
            list.add(Component.m_237113_(getTranslatedMessage("§dPas d'amélioration significative de la précision ou du recul.", "§dNo significant improvement to accuracy or recoil.")));
        }
    }

    @Override
    public boolean m_5812_(ItemStack stack) {
        return isPackAPunched(stack) || super.m_5812_(stack);
    }
}
