/*
 * A single-stack assault-rifle item that keeps its magazine, reserve, reload countdown, upgrade
 * flag, equip flag and last-shot time in the stack's NBT tag, so each method reads and writes the
 * stack and the item object holds no per-stack state. m_7203_ starts using the hand, and each
 * server-side call to m_5929_ fires one invisible, gravity-free arrow once the cooldown has
 * passed, sends a recoil packet, or starts a reload when the magazine is empty. startReload sets
 * the countdown, m_6883_ counts it down on the server and calls finishReload at zero to refill
 * from the reserve. The Pack-a-Punch flag switches damage, velocity, spread, recoil, fire sound
 * and displayed name.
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
 * Implements the reload, weapon, upgrade and headshot interfaces by reading the NBT keys below,
 * with every stat chosen from the Pack-a-Punch flag at call time.
 */
public class AUGWeaponItem extends Item implements IReloadable, ICustomWeapon, IPackAPunchable, IHeadshotWeapon {
    private static final int MAX_AMMO = 30;
    private static final int MAX_RESERVE = 240;
    /**
     * Minimum gap between the level game time and the stored last-fire time, so a shot at time 100
     * blocks the next one until time 104.
     */
    private static final int COOLDOWN_TICKS = 4;
    /**
     * Countdown length set by startReload; Speed Cola halves it with integer division, 70 to 35.
     */
    private static final int RELOAD_TIME = 70;
    /**
     * getWeaponDamage returns 9 for a plain stack and 9 + 12 = 21 once upgraded.
     */
    private static final float WEAPON_DAMAGE = 9.0F;
    private static final float PAP_BONUS_DAMAGE = 12.0F;
    /**
     * Both headshot values are returned unchanged whether or not the stack is upgraded.
     */
    private static final float BASE_HEADSHOT_DAMAGE = 20.0F;
    private static final float PAP_HEADSHOT_BONUS = 15.0F;
    /**
     * Upgraded velocity is 3.5 * 1.15 = 4.025.
     */
    private static final float BASE_PROJECTILE_VELOCITY = 3.5F;
    private static final float PAP_PROJECTILE_VELOCITY_MULTIPLIER = 1.15F;
    /**
     * Upgraded spread is 0.3 * 0.6 = 0.18.
     */
    private static final float BASE_PROJECTILE_SPREAD = 0.3F;
    private static final float PAP_PROJECTILE_SPREAD_MULTIPLIER = 0.6F;
    /**
     * Upgraded recoil is 0.8 * 0.5 = 0.4 pitch and 0.4 * 0.5 = 0.2 yaw; the yaw sign is chosen at
     * random per shot in m_5929_.
     */
    private static final float BASE_RECOIL_PITCH = 0.8F;
    private static final float BASE_RECOIL_YAW = 0.4F;
    private static final float PAP_RECOIL_MULTIPLIER = 0.5F;
    /**
     * Being static, these sound events are fetched once when the class initializes, not per shot.
     */
    private static final SoundEvent FIRE_SOUND = ZombieroolModSounds.AUG_FIRE.get();
    private static final SoundEvent FIRE_SOUND_UPGRADED = ZombieroolModSounds.GUN_FIRE_UPGRADED.get();
    private static final SoundEvent RELOAD_SOUND = ZombieroolModSounds.AUG_RELOADING.get();
    private static final SoundEvent DRY_FIRE_SOUND = ZombieroolModSounds.RIFLE_DRY.get();
    private static final SoundEvent WEAPON_IN_HAND_SOUND = ZombieroolModSounds.WEAPON_IN_HAND.get();
    /**
     * NBT keys; the ammo, reserve and reload timer keys are written as literals in the accessors
     * instead.
     */
    private static final String TAG_PAP = "PackAPunch";
    private static final String TAG_EQUIPPED_PREVIOUSLY = "EquippedPreviously";
    private static final String TAG_LAST_FIRE_TICK = "LastFireTick";

    /**
     * Tuning for the area hit in startReload: a box of half-width 3 around the player, 10% of each
     * target's m_21233_ value plus up to 1.5 falling off with distance, and an effect lasting 80
     * with amplifier 4.
     */
    public static class CherryColaEffects {
        public static final double RADIUS = 3.0;
        public static final float PERCENTAGE_DAMAGE = 0.1F;
        public static final float MAX_DISTANCE_DAMAGE = 1.5F;
        public static final int STUN_DURATION_TICKS = 80;
    }

    public AUGWeaponItem() {
        super(new Item.Properties().m_41487_(1).m_41497_(Rarity.RARE));
    }

    /**
     * Returns false on a dedicated server or before the client instance exists, so text built
     * there always takes the French branch.
     */
    private static boolean isEnglishClient() {
        if (FMLEnvironment.dist != Dist.CLIENT) return false;
        if (Minecraft.m_91087_() == null) return false;
        return Minecraft.m_91087_().f_91066_.f_92075_.startsWith("en");
    }

    /**
     * Picks the English text only when the client's language string starts with "en"; any other
     * language gets the French text.
     */
    private static String getTranslatedMessage(String frenchMessage, String englishMessage) {
        return isEnglishClient() ? englishMessage : frenchMessage;
    }
    @Override
    public void applyPackAPunch(ItemStack stack) {
        // Sets the upgrade flag to true; initializeIfNeeded writes false only when the key is
        // absent, so it never clears an upgrade.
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
    public void tickReload(ItemStack stack, Player player, Level level) {
        // La logique de décrémentation et de finition est dans m_6883_
    }

    /**
     * Attaches an empty tag to a stack with none, so the accessors below always have a tag to read
     * and write.
     */
    private CompoundTag getOrCreateTag(ItemStack stack) {
        if (!stack.m_41782_()) stack.m_41751_(new CompoundTag());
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

    /**
     * Stored as a long because it is compared with the level game time in m_5929_.
     */
    public long getLastFireTick(ItemStack stack) { return getOrCreateTag(stack).m_128454_(TAG_LAST_FIRE_TICK); }

    public void setLastFireTick(ItemStack stack, long tick) { getOrCreateTag(stack).m_128356_(TAG_LAST_FIRE_TICK, tick); }

    @Override
    public int getMaxAmmo() { return MAX_AMMO; }

    @Override
    public int getMaxReserve() { return MAX_RESERVE; }

    /**
     * Fills in only absent keys, so it can run on every call of m_6883_, m_5929_ and the display
     * methods without resetting state; a fresh stack starts with 30 rounds, 240 in reserve, no
     * reload running and no upgrade.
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
        // Reloads only when no countdown is running, the magazine is not full and the reserve is
        // not empty; 30/240 or 12/0 does nothing.
        if (getReloadTimer(stack) == 0 && getAmmo(stack) < MAX_AMMO && getReserve(stack) > 0) {
            int reloadTime = RELOAD_TIME;
            float pitch = 1.0F;
            // Speed Cola halves the countdown and raises the reload sound pitch to match the
            // shorter time.
            if (player.m_21023_(ZombieroolModMobEffects.PERKS_EFFECT_SPEED_COLA.get())) { reloadTime /= 2; pitch = 1.6F; }
            
            // Only the server sets the timer, plays the sound and applies Cherry; a client call
            // leaves the stack unchanged.
            if (!player.m_9236_().f_46443_) {
                setReloadTimer(stack, reloadTime);
                player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), RELOAD_SOUND, SoundSource.PLAYERS, 1.0F, pitch);
                
                if (player.m_21023_(ZombieroolModMobEffects.PERKS_EFFECT_CHERRY.get())) {
                    double radius = CherryColaEffects.RADIUS;
                    float percentageDamage = CherryColaEffects.PERCENTAGE_DAMAGE;
                    float maxDistanceDamage = CherryColaEffects.MAX_DISTANCE_DAMAGE;
                    int stunDurationTicks = CherryColaEffects.STUN_DURATION_TICKS;
                    
                    AABB boundingBox = new AABB(player.m_20185_() - radius, player.m_20186_() - radius, player.m_20189_() - radius,
                                                player.m_20185_() + radius, player.m_20186_() + radius, player.m_20189_() + radius);
                    // The query excludes the reloading player, entities failing m_6084_, all
                    // players, and tamable animals for which m_21824_ is true.
                    List<LivingEntity> entities = player.m_9236_().m_6443_(LivingEntity.class, boundingBox, 
                        entity -> entity != player && entity.m_6084_() && !(entity instanceof Player) && !(entity instanceof TamableAnimal tamable && tamable.m_21824_())
                    );
                    
                    for (LivingEntity target : entities) {
                        // Only monsters, untamed tamable animals and other animals are hit; other
                        // living entities inside the box are skipped.
                        if (target instanceof Monster || (target instanceof TamableAnimal && !((TamableAnimal)target).m_21824_()) || (target instanceof Animal && !(target instanceof TamableAnimal))) {
                            // Worked example: a target with m_21233_ of 20 at distance 1.5 takes
                            // 20 * 0.1 = 2.0 plus 1.5 * (1 - 1.5 / 3) = 0.75, so 2.75.
                            float damage = target.m_21233_() * percentageDamage;
                            double distance = player.m_20270_(target);
                            float distanceFactor = (float) (1.0 - (distance / radius));
                            // Box corners lie farther than the radius, so beyond distance 3 the
                            // factor is clamped to 0 and only the percentage part applies.
                            if (distanceFactor < 0) distanceFactor = 0.0f;
                            float flatDamageBonus = maxDistanceDamage * distanceFactor;
                            
                            damage += flatDamageBonus;
                            target.m_6469_(player.m_9236_().m_269111_().m_269075_(player), damage);
                            target.m_7292_(new MobEffectInstance(MobEffects.f_19597_, stunDurationTicks, 4));
                        }
                    }
                }
                
                if (player instanceof ServerPlayer sp) {
                    // Picks the off-hand slot only when the off-hand stack is this same object;
                    // then sends a copy of the stack so the client sees the new timer.
                    EquipmentSlot slot = sp.m_21120_(InteractionHand.OFF_HAND) == stack ? EquipmentSlot.OFFHAND : EquipmentSlot.MAINHAND;
                    sp.f_8906_.m_9829_(new ClientboundSetEquipmentPacket(sp.m_19879_(), List.of(Pair.of(slot, stack.m_41777_()))));
                }
            }
        }
    }

    // Termine le rechargement, appelé depuis m_6883_ quand le timer atteint 0
    private void finishReload(ItemStack stack, Player player, Level level) {
        // Leftover rounds go back into the pool before refilling: ammo 10 with reserve 5 gives
        // 15/0, ammo 0 with reserve 240 gives 30/210.
        if (!level.f_46443_ && player instanceof ServerPlayer sp) {
            int leftover = getAmmo(stack);
            int reserve = getReserve(stack) + leftover;
            int newAmmo = Math.min(MAX_AMMO, reserve);
            reserve -= newAmmo;
            setAmmo(stack, newAmmo);
            setReserve(stack, reserve);
            
            // Always reports the main-hand slot, matching m_6883_, which only counts down while
            // the stack is the main-hand item.
            sp.f_8906_.m_9829_(new ClientboundSetEquipmentPacket(sp.m_19879_(), List.of(Pair.of(EquipmentSlot.MAINHAND, stack.m_41777_()))));
        }
    }

    private SoundEvent getFireSound(ItemStack stack) {
        return isPackAPunched(stack) ? FIRE_SOUND_UPGRADED : FIRE_SOUND;
    }

    /**
     * No use animation plays while a reload countdown is running.
     */
    public UseAnim m_6164_(ItemStack stack) { return getReloadTimer(stack) > 0 ? UseAnim.NONE : UseAnim.BOW; }

    public int m_8105_(ItemStack stack) { return 72000; }

    /**
     * Only starts using the hand; all firing happens in m_5929_.
     */
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        player.m_6672_(hand);
        return InteractionResultHolder.m_19096_(player.m_21120_(hand));
    }

    public void m_5929_(Level level, LivingEntity entity, ItemStack stack, int count) {
        // Runs only on the server, so ammo, cooldown and arrows change only there.
        if (entity instanceof Player player && !level.f_46443_) {
            initializeIfNeeded(stack);
            if (getReloadTimer(stack) > 0) return;
            
            long lastFireTick = getLastFireTick(stack);
            long currentTick = level.m_46467_();

            // The dry-fire branch below also stamps the time, so the empty click repeats at most
            // once per cooldown.
            if (currentTick - lastFireTick < COOLDOWN_TICKS) return;

            // An empty magazine with reserve starts a reload instead of firing; startReload then
            // sets the timer, and the check above skips firing until it ends.
            if (getAmmo(stack) == 0 && getReserve(stack) > 0) {
                startReload(stack, player);
                return;
            } else if (getAmmo(stack) == 0 && getReserve(stack) == 0) {
                level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), DRY_FIRE_SOUND, SoundSource.PLAYERS, 0.7F, 1.0F);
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

                // The arrow is made silent, gravity-free, unpickable and invisible, and tagged
                // with the shooter's UUID and two zombierool flags in its persistent data.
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
                // Launched along the look direction from the eye position, with the
                // upgrade-dependent velocity and spread.
                arrow.m_6686_(dir.f_82479_, dir.f_82480_, dir.f_82481_, projectileVelocity, projectileSpread);
                level.m_7967_(arrow);
                
                if (player instanceof ServerPlayer serverPlayer) {
                    // Random sign makes horizontal kick alternate unpredictably left or right;
                    // pitch kick keeps its sign.
                    float actualYawRecoil = (player.m_217043_().m_188499_() ? 1 : -1) * recoilYaw;
                    NetworkHandler.INSTANCE.send(PacketDistributor.PLAYER.with(() -> serverPlayer), new RecoilPacket(recoilPitch, actualYawRecoil));
                }
                
                level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), getFireSound(stack), SoundSource.PLAYERS, 0.7F, 1.0F);
                // Ammo drops and the time is stamped only after the arrow is spawned, so a shot
                // always costs one round.
                setAmmo(stack, getAmmo(stack) - 1);
                setLastFireTick(stack, currentTick);
            }
        }
    }

    /**
     * Runs on both sides for any carrying player; only the server side changes reload or equip
     * state.
     */
    public void m_6883_(ItemStack stack, Level level, Entity entity, int slot, boolean selected) {
        if (entity instanceof Player player) {
            initializeIfNeeded(stack);
            int timer = getReloadTimer(stack);
            
            // The client does not count down; it only compares the timer value it received with
            // the full reload length for its current perks.
            if (level.f_46443_) { // Côté client
                int expectedReloadTime = RELOAD_TIME;
                if (player.m_21023_(ZombieroolModMobEffects.PERKS_EFFECT_SPEED_COLA.get())) {
                    expectedReloadTime /= 2;
                }
                
                // Déclenchement de l'animation Cherry au timer spécifique
                if (timer == expectedReloadTime && player.m_21023_(ZombieroolModMobEffects.PERKS_EFFECT_CHERRY.get())) {
                    CherryReloadAnimationHandler.startCherryAnimation(null);
                }
                // Le client ne fait que détecter le timer, pas de logique de chargement ici
                return;
            }
            
            // Côté serveur
            if (timer > 0) {
                // Reload is cancelled, not paused: switching away drops the timer to 0 without
                // moving any rounds.
                if (!selected || !player.m_21120_(InteractionHand.MAIN_HAND).equals(stack)) {
                    setReloadTimer(stack, 0); // Annuler le rechargement si l'arme est désélectionnée
                    return;
                }
                
                // A 35 countdown reaches 0 after 35 server calls, and that call triggers
                // finishReload.
                timer--;
                setReloadTimer(stack, timer);
                
                // La logique de chargement se déclenche ici, quand le timer atteint 0
                if (timer <= 0) {
                    finishReload(stack, player, level);
                }
            }
            
            // The flag turns true on the first selected call and false once unselected, so the
            // equip sound plays once per selection, and only when the stack is the main-hand item.
            CompoundTag tag = stack.m_41784_();
            boolean wasEquippedPreviously = tag.m_128471_(TAG_EQUIPPED_PREVIOUSLY);
            if (selected && !wasEquippedPreviously) {
                if (player.m_21120_(InteractionHand.MAIN_HAND).equals(stack)) {
                    level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), WEAPON_IN_HAND_SOUND, SoundSource.PLAYERS, 1.0F, 1.0F);
                }
                tag.m_128379_(TAG_EQUIPPED_PREVIOUSLY, true);
            } else if (!selected && wasEquippedPreviously) {
                tag.m_128379_(TAG_EQUIPPED_PREVIOUSLY, false);
            }
        }
    }

    /**
     * Name text changes with the upgrade flag and language; initializeIfNeeded runs first so the
     * flag exists.
     */
    public Component m_7626_(ItemStack stack) {
        initializeIfNeeded(stack);
        boolean upgraded = isPackAPunched(stack);
        String name = upgraded ? getTranslatedMessage("§5AEG", "§5Automatic Energy Gun") : getTranslatedMessage("§aAUG", "§aAUG");
        return Component.m_237113_(name);
    }

    @Override
    public void m_7373_(ItemStack stack, Level level, List<Component> tips, TooltipFlag flag) {
        initializeIfNeeded(stack);
        boolean upgraded = isPackAPunched(stack);

        tips.add(Component.m_237113_(getTranslatedMessage("§eFusil d'assaut automatique", "§eAutomatic Assault Rifle")));
        tips.add(Component.m_237113_(getTranslatedMessage("§aPolyvalent et précis, avec une bonne cadence de tir.", "§aVersatile and accurate, with a good rate of fire.")));

        if (upgraded) {
            tips.add(Component.m_237113_(getTranslatedMessage("§dAméliorée via Pack-a-Punch", "§dUpgraded via Pack-a-Punch")));
            tips.add(Component.m_237113_(getTranslatedMessage("§dNom PaP : AEG", "§dPaP Name: Automatic Energy Gun")));
            tips.add(Component.m_237113_(getTranslatedMessage("§dBonus dégâts PaP : " + String.format("%.1f", PAP_BONUS_DAMAGE), "§dPaP Damage Bonus: " + String.format("%.1f", PAP_BONUS_DAMAGE))));
            tips.add(Component.m_237113_(getTranslatedMessage("§dDispersion et recul grandement réduits.", "§dGreatly reduced spread and recoil.")));
        }
    }

    @Override
    public boolean m_5812_(ItemStack stack) {
        // Any upgraded stack returns true; otherwise the result comes from Item.
        return isPackAPunched(stack) || super.m_5812_(stack);
    }
}
