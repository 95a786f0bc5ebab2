/*
 * Implements a hold-to-fire pistol that shoots hidden, gravity-free arrows, with a 100-round
 * magazine, a 500-round reserve and a timed reload. Holding use drives m_5929_. On the side where
 * the level's f_46443_ flag is false, it checks the reload timer and a 4-tick cooldown, then
 * fires, starts a reload on an empty magazine, or plays a dry click. startReload sets the timer,
 * and m_6883_ counts it down while the stack stays selected in the main hand, then calls
 * finishReload to move rounds from the reserve. All per-stack state lives in the stack's tag; the
 * tick, use, reload, name and tooltip paths call initializeIfNeeded before reading it.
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
 * Per-stack tag keys are "Ammo", "Reserve" and "ReloadTimer", plus the three TAG_ constants below.
 * A single Pack-a-Punch flag switches damage, velocity, spread, recoil, name, tooltip and fire
 * sound.
 */
public class BrowningM1911WeaponItem extends Item implements IReloadable, ICustomWeapon, IPackAPunchable, IHeadshotWeapon {

    /**
     * A reload fills the magazine up to this cap from the reserve.
     */
    private static final int MAX_AMMO = 100;
    private static final int MAX_RESERVE = 500;
    /**
     * Minimum ticks between two shots or two dry clicks.
     */
    private static final int COOLDOWN_TICKS = 4;
    /**
     * Full reload length in ticks; Speed Cola halves it by integer division to 45.
     */
    private static final int RELOAD_TIME = 90;

    /**
     * Upgraded stacks add the bonus, so getWeaponDamage returns 9 + 12 = 21.
     */
    private static final float WEAPON_DAMAGE = 9.0f;
    private static final float PAP_BONUS_DAMAGE = 12.0f;

    /**
     * The headshot getters return these unchanged whatever the upgrade state; the tooltip adds
     * them together.
     */
    private static final float BASE_HEADSHOT_DAMAGE = 2.2f;
    private static final float PAP_HEADSHOT_BONUS = 8.0f;

    /**
     * With the upgrade, velocity 3.0 becomes 3.3 and spread 1.2 becomes 0.84.
     */
    private static final float BASE_PROJECTILE_VELOCITY = 3.0f;
    private static final float PAP_PROJECTILE_VELOCITY_MULTIPLIER = 1.1f;
   
    private static final float BASE_PROJECTILE_SPREAD = 1.2f;
    private static final float PAP_PROJECTILE_SPREAD_MULTIPLIER = 0.7f;

    /**
     * With the upgrade, pitch recoil 1.0 becomes 0.6 and yaw recoil 0.7 becomes 0.42.
     */
    private static final float BASE_RECOIL_PITCH = 1.0f;
    private static final float BASE_RECOIL_YAW = 0.7f;
    private static final float PAP_RECOIL_MULTIPLIER = 0.6f;

    /**
     * The sound entries are read once, when this class initializes, so they must already be
     * available at that point.
     */
    private static final SoundEvent FIRE_SOUND = ZombieroolModSounds.M1911_LMG_FIRE.get();
    private static final SoundEvent FIRE_SOUND_UPGRADED = ZombieroolModSounds.GUN_FIRE_UPGRADED.get();
    private static final SoundEvent RELOAD_SOUND = ZombieroolModSounds.M1911_LMG_RELOADING.get();
    private static final SoundEvent DRY_FIRE_SOUND = ZombieroolModSounds.RIFLE_DRY.get();
    private static final SoundEvent WEAPON_IN_HAND_SOUND = ZombieroolModSounds.WEAPON_IN_HAND.get();

    private static final String TAG_PAP = "PackAPunch";
    private static final String TAG_EQUIPPED_PREVIOUSLY = "EquippedPreviously";
    private static final String TAG_LAST_FIRE_TICK = "LastFireTick";

    /**
     * Tuning for the area hit in startReload: a cube of half-width 3, a 10% share of each target's
     * m_21233_ value, up to 1.5 extra damage near the player, and an 80-tick effect.
     */
    public static class CherryColaEffects {
        public static final double RADIUS = 3.0;
        public static final float PERCENTAGE_DAMAGE = 0.10f;
        public static final float MAX_DISTANCE_DAMAGE = 1.5f;
        public static final int STUN_DURATION_TICKS = 80;
    }

    public BrowningM1911WeaponItem() {
        super(new Item.Properties().m_41487_(1).m_41497_(Rarity.RARE));
    }

    private static boolean isEnglishClient() {
        // On a server, or with no client instance, the French text is used.
        if (FMLEnvironment.dist != Dist.CLIENT || Minecraft.m_91087_() == null)
            return false;
        // Any language code starting with "en" selects the English text, for example en_us or
        // en_gb.
        return Minecraft.m_91087_().f_91066_.f_92075_.startsWith("en");
    }

    private static String getTranslatedMessage(String french, String english) {
        return isEnglishClient() ? english : french;
    }

    /**
     * Nothing in this class ever sets the flag back to false once it is true.
     */
    @Override public void applyPackAPunch(ItemStack stack) {
        stack.m_41784_().m_128379_(TAG_PAP, true);
    }

    /**
     * Every upgrade-dependent getter below branches on this one flag.
     */
    @Override public boolean isPackAPunched(ItemStack stack) {
        return stack.m_41784_().m_128471_(TAG_PAP);
    }

    @Override public float getWeaponDamage(ItemStack stack) {
        return isPackAPunched(stack) ? WEAPON_DAMAGE + PAP_BONUS_DAMAGE : WEAPON_DAMAGE;
    }

    @Override public float getHeadshotBaseDamage(ItemStack stack) {
        return BASE_HEADSHOT_DAMAGE;
    }

    @Override public float getHeadshotPapBonusDamage(ItemStack stack) {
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
     * The reload countdown runs in m_6883_, so this hook has no work to do.
     */
    @Override
    public void tickReload(ItemStack stack, Player player, Level level) {
    }

    /**
     * Attaches an empty tag when the stack has none, so the accessors below always have a tag to
     * read and write.
     */
    private CompoundTag getOrCreateTag(ItemStack stack) {
        if (!stack.m_41782_()) stack.m_41751_(new CompoundTag());
        return stack.m_41783_();
    }

    /**
     * These three keys are plain strings rather than constants, so they must match the literals
     * used in initializeIfNeeded.
     */
    @Override public int getAmmo(ItemStack stack) { return getOrCreateTag(stack).m_128451_("Ammo"); }
    @Override public void setAmmo(ItemStack stack, int ammo) { getOrCreateTag(stack).m_128405_("Ammo", ammo); }
    @Override public int getReserve(ItemStack stack) { return getOrCreateTag(stack).m_128451_("Reserve"); }
    @Override public void setReserve(ItemStack stack, int reserve) { getOrCreateTag(stack).m_128405_("Reserve", reserve); }
    @Override public int getReloadTimer(ItemStack stack) { return getOrCreateTag(stack).m_128451_("ReloadTimer"); }
    @Override public void setReloadTimer(ItemStack stack, int timer) { getOrCreateTag(stack).m_128405_("ReloadTimer", timer); }
    /**
     * Stored as a long and compared against the level's m_46467_ value in m_5929_.
     */
    public long getLastFireTick(ItemStack stack) { return getOrCreateTag(stack).m_128454_(TAG_LAST_FIRE_TICK); }
    public void setLastFireTick(ItemStack stack, long tick) { getOrCreateTag(stack).m_128356_(TAG_LAST_FIRE_TICK, tick); }

    @Override public int getMaxAmmo() { return MAX_AMMO; }
    @Override public int getMaxReserve() { return MAX_RESERVE; }

    @Override
    public void initializeIfNeeded(ItemStack stack) {
        CompoundTag tag = stack.m_41784_();
        // A missing "Ammo" key marks a fresh stack. It starts with 100 rounds, 500 in reserve and
        // no upgrade unless one was already applied. Stacks that already hold ammo keep their
        // other values.
        if (!tag.m_128441_("Ammo")) {
            setAmmo(stack, MAX_AMMO);
            setReserve(stack, MAX_RESERVE);
            setReloadTimer(stack, 0);
            if (!tag.m_128441_(TAG_PAP)) tag.m_128379_(TAG_PAP, false);
        }
        // These two keys are filled in on their own, so stacks that already held ammo still gain
        // them. A last-fire tick of 0 lets the first shot through at once.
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
        // A reload starts only when none is running, the magazine is below 100 and the reserve is
        // non-empty. Otherwise the call does nothing, so repeated calls during a reload have no
        // effect.
        if (getReloadTimer(stack) == 0 && getAmmo(stack) < MAX_AMMO && getReserve(stack) > 0) {
            int currentReloadTime = RELOAD_TIME;
            float soundPitch = 1.0f;
            // With Speed Cola the timer becomes 45 instead of 90, and the reload sound plays at
            // pitch 1.6.
            if (player.m_21023_(ZombieroolModMobEffects.PERKS_EFFECT_SPEED_COLA.get())) {
                currentReloadTime /= 2;
                soundPitch = 1.6f;
            }
            // The timer, sound, Cherry Cola hit and resync all happen only where f_46443_ is
            // false; on the other side the call changes nothing.
            if (!player.m_9236_().f_46443_) {
                setReloadTimer(stack, currentReloadTime);
                player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), RELOAD_SOUND, SoundSource.PLAYERS, 1.0f, soundPitch);
				
                // Logic for Cherry-Cola
                if (player.m_21023_(ZombieroolModMobEffects.PERKS_EFFECT_CHERRY.get())) {
                    double radius = CherryColaEffects.RADIUS;
                    float percentageDamage = CherryColaEffects.PERCENTAGE_DAMAGE;
                    float maxDistanceDamage = CherryColaEffects.MAX_DISTANCE_DAMAGE;
                    int stunDurationTicks = CherryColaEffects.STUN_DURATION_TICKS;
                    // Because the box is a cube, entities in its corners can be up to about 5.2
                    // blocks away. For them the distance factor below is clamped to 0.
                    AABB boundingBox = new AABB(player.m_20185_() - radius, player.m_20186_() - radius, player.m_20189_() - radius,
                                                player.m_20185_() + radius, player.m_20186_() + radius, player.m_20189_() + radius);
                    // The filter drops the player, entities failing m_6084_, every Player, and
                    // TamableAnimal instances for which m_21824_ is true.
                    List<LivingEntity> entities = player.m_9236_().m_6443_(LivingEntity.class, boundingBox,
                        entity -> entity != player && entity.m_6084_() && !(entity instanceof Player) && 
                                  !(entity instanceof TamableAnimal tamable && tamable.m_21824_()));
                    for (LivingEntity target : entities) {
                        // Of the remaining entities, only Monster instances, untamed
                        // TamableAnimals and other Animals are hit; any other LivingEntity is left
                        // untouched.
                        if (target instanceof Monster || (target instanceof TamableAnimal && !((TamableAnimal) target).m_21824_()) || (target instanceof Animal && !(target instanceof TamableAnimal))) {
                            // Example: a target whose m_21233_ is 20, standing 1.5 blocks away,
                            // takes 20 × 0.10 = 2 plus 1.5 × (1 − 1.5 / 3) = 0.75, so 2.75 in
                            // total. At 3 blocks or more only the 2 remains.
                            float damage = target.m_21233_() * percentageDamage;
                            double distance = player.m_20270_(target);
                            float distanceFactor = (float) (1.0 - (distance / radius));
                            if (distanceFactor < 0) distanceFactor = 0;
                            float flatDamageBonus = maxDistanceDamage * distanceFactor;
                            damage += flatDamageBonus;
                            target.m_6469_(player.m_9236_().m_269111_().m_269075_(player), damage);
                            // Each hit target also receives MobEffects.f_19597_ for 80 ticks at
                            // amplifier 4.
                            target.m_7292_(new MobEffectInstance(MobEffects.f_19597_, stunDurationTicks, 4));
                        }
                    }
                }
				
                if (player instanceof ServerPlayer serverPlayer) {
                    // Resends the held stack so the client sees the new reload timer at once.
                    EquipmentSlot slot = serverPlayer.m_21120_(InteractionHand.OFF_HAND) == stack ? EquipmentSlot.OFFHAND : EquipmentSlot.MAINHAND;
                    serverPlayer.f_8906_.m_9829_(new ClientboundSetEquipmentPacket(serverPlayer.m_19879_(), List.of(Pair.of(slot, stack.m_41777_()))));
                }
            }
        }
    }

    /**
     * Called from m_6883_ on the tick the timer reaches zero. Example: 30 rounds with 50 in
     * reserve needs 70 and loads min(70, 50) = 50, leaving 80 in the magazine and 0 in reserve.
     */
    private void finishReload(ItemStack stack, Player player, Level level) {
        if (!level.f_46443_ && player instanceof ServerPlayer serverPlayer) {
            int needed = MAX_AMMO - getAmmo(stack);
            int reserve = getReserve(stack);
            int loaded = Math.min(needed, reserve);
            setAmmo(stack, getAmmo(stack) + loaded);
            setReserve(stack, reserve - loaded);
            // Always resyncs the main-hand slot, because m_6883_ only counts the timer down while
            // the stack is in the main hand.
            serverPlayer.f_8906_.m_9829_(new ClientboundSetEquipmentPacket(serverPlayer.m_19879_(), List.of(Pair.of(EquipmentSlot.MAINHAND, stack.m_41777_()))));
        }
    }

    private SoundEvent getFireSound(ItemStack stack) {
        return isPackAPunched(stack) ? FIRE_SOUND_UPGRADED : FIRE_SOUND;
    }

    @Override
    public UseAnim m_6164_(ItemStack stack) {
        // While a reload runs, no use animation is shown; otherwise the BOW animation is used.
        return getReloadTimer(stack) > 0 ? UseAnim.NONE : UseAnim.BOW;
    }

    @Override
    public int m_8105_(ItemStack stack) {
        // The long use duration keeps the hold-to-fire loop in m_5929_ going. The fire rate comes
        // from COOLDOWN_TICKS, not from this value.
        return 72000;
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        // Always starts use and returns the held stack. Every firing decision is made later in
        // m_5929_.
        player.m_6672_(hand);
        return InteractionResultHolder.m_19096_(player.m_21120_(hand));
    }

    @Override
    public void m_5929_(Level level, LivingEntity livingEntity, ItemStack stack, int count) {
        // Only players fire, and only where f_46443_ is false.
        if (!(livingEntity instanceof Player player) || level.f_46443_) return;

        initializeIfNeeded(stack);

        if (getReloadTimer(stack) > 0) return;

        long lastFireTick = getLastFireTick(stack);
        long currentTick = level.m_46467_();
        // Example: a last shot at tick 100 and a current tick of 103 gives 3 < 4, so nothing
        // happens; tick 104 fires.
        if (currentTick - lastFireTick < COOLDOWN_TICKS) return;

        // An empty magazine with reserve left turns the trigger pull into a reload instead of a
        // shot, and no cooldown is stamped.
        if (getAmmo(stack) == 0 && getReserve(stack) > 0) {
            startReload(stack, player);
            return;
        }

        if (getAmmo(stack) == 0 && getReserve(stack) == 0) {
            // With no ammo anywhere, the click also stamps the cooldown, so it repeats at most
            // once every 4 ticks.
            level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), DRY_FIRE_SOUND, SoundSource.PLAYERS, 0.7f, 1.0f);
            setLastFireTick(stack, currentTick);
            return;
        }

        if (getAmmo(stack) > 0) {
            Vec3 pos = player.m_20299_(1.0f);
            Vec3 look = player.m_20252_(1.0f);
            
            float velocity = getProjectileVelocity(stack);
            float spread = getProjectileSpread(stack);
            float recoilPitch = getRecoilPitch(stack);
            float recoilYaw = getRecoilYaw(stack);

            // The arrow starts at the m_20299_ position and is launched along the m_20252_ vector
            // with the stack's velocity and spread. It cannot be picked up, has m_36781_ set to 0,
            // and carries the shooter UUID plus two zombierool marker flags in its persistent
            // data.
            Arrow arrow = new Arrow(level, player);
            arrow.m_5602_(player);
            arrow.getPersistentData().m_128362_("shooterUUID", player.m_20148_());
            arrow.m_6034_(pos.f_82479_, pos.f_82480_, pos.f_82481_);
            arrow.m_20225_(true);
            arrow.m_20242_(true);
            arrow.f_36705_ = AbstractArrow.Pickup.DISALLOWED;
            arrow.getPersistentData().m_128379_("zombierool:invisible", true);
            arrow.getPersistentData().m_128379_("zombierool:small", true);
            arrow.m_6842_(true);
            arrow.m_36781_(0);
            arrow.m_6686_(look.f_82479_, look.f_82480_, look.f_82481_, velocity, spread);
            
            level.m_7967_(arrow);

            if(player instanceof ServerPlayer serverPlayer) {
                // The pitch kick is fixed, while the yaw kick gets a random sign each shot: ±0.7
                // normally, ±0.42 upgraded. The packet goes only to the firing player.
                float actualRecoilYaw = player.m_217043_().m_188499_() ? recoilYaw : -recoilYaw;
                NetworkHandler.INSTANCE.send(PacketDistributor.PLAYER.with(() -> serverPlayer), new RecoilPacket(recoilPitch, actualRecoilYaw));
            }

            level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), getFireSound(stack), SoundSource.PLAYERS, 0.7f, 1.0f);
            
            // Ammo is spent only after the arrow is spawned. The cooldown stamp reuses the tick
            // read at the start of the method.
            setAmmo(stack, getAmmo(stack) - 1);
            setLastFireTick(stack, currentTick);
        }
    }

    @Override
    public void m_6883_(ItemStack stack, Level level, Entity entity, int slot, boolean selected) {
        if (!(entity instanceof Player player)) return;
        initializeIfNeeded(stack);
        int timer = getReloadTimer(stack);

        // Where f_46443_ is true, this branch only starts the Cherry Cola reload animation and
        // then returns. It does so when the timer equals the full reload time for the player's
        // current perks: 90, or 45 with Speed Cola.
        if (level.f_46443_) {
            int currentReloadTime = RELOAD_TIME;
            if (player.m_21023_(ZombieroolModMobEffects.PERKS_EFFECT_SPEED_COLA.get())) {
                currentReloadTime /= 2;
            }
            if (timer == currentReloadTime) {
                if (player.m_21023_(ZombieroolModMobEffects.PERKS_EFFECT_CHERRY.get())) {
                    CherryReloadAnimationHandler.startCherryAnimation(null);
                }
            }
            return;
        }

        // Deselecting the stack or moving it out of the main hand cancels the reload by zeroing
        // the timer. No rounds move, and the return skips the equip-sound check for that tick.
        if (timer > 0) {
            if (!selected || !player.m_21120_(InteractionHand.MAIN_HAND).equals(stack)) {
                setReloadTimer(stack, 0);
                return;
            } else {
                // A 90-tick reload reaches 0 on the 90th qualifying tick, and finishReload runs in
                // that same tick.
                timer--;
                setReloadTimer(stack, timer);
                if (timer <= 0) {
                    finishReload(stack, player, level);
                }
            }
        }

        CompoundTag tag = stack.m_41784_();
        // The flag holds the last seen selection state, so the draw sound plays once per switch to
        // this stack rather than every tick.
        boolean wasEquippedPreviously = tag.m_128471_(TAG_EQUIPPED_PREVIOUSLY);

        if (selected && !wasEquippedPreviously) {
            // The sound needs the main-hand item to equal this stack, but the flag is set either
            // way.
            if (player.m_21120_(InteractionHand.MAIN_HAND).equals(stack)) {
                level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), WEAPON_IN_HAND_SOUND, SoundSource.PLAYERS, 1.0f, 1.0f);
            }
            tag.m_128379_(TAG_EQUIPPED_PREVIOUSLY, true);
        } else if (!selected && wasEquippedPreviously) {
            tag.m_128379_(TAG_EQUIPPED_PREVIOUSLY, false);
        }
    }

    @Override
    public Component m_7626_(ItemStack stack) {
        initializeIfNeeded(stack);
        boolean isUpgraded = isPackAPunched(stack);
        // Upgraded stacks get the yellow §e name, others the gold §6 one. The language choice
        // follows getTranslatedMessage.
        String weaponNameFr = isUpgraded ? "§eCalamité" : "§6Browning";
        String weaponNameEn = isUpgraded ? "§eCalamity" : "§6Browning";
        String name = getTranslatedMessage(weaponNameFr, weaponNameEn);
        return Component.m_237113_(name);
    }

    @Override
    public void m_7373_(ItemStack stack, Level level, List<Component> tooltipComponents, TooltipFlag flag) {
        initializeIfNeeded(stack);
        boolean isUpgraded = isPackAPunched(stack);
        // The description line always appears; the three upgrade lines are added only for upgraded
        // stacks.
        tooltipComponents.add(Component.m_237113_(getTranslatedMessage("§eOffre une capacité de munitions élevée et une bonne puissance de feu.", "§eOffers high ammo capacity and good firepower.")));
        if (isUpgraded) {
            tooltipComponents.add(Component.m_237113_(getTranslatedMessage("§dAméliorée via Pack-a-Punch", "§dUpgraded via Pack-a-Punch")));
            float papTotalDamage = getWeaponDamage(stack);
            // The tooltip shows base plus bonus as the multiplier, 2.2 + 8.0 = 10.2, formatted to
            // one decimal place.
            float headshotMultiplier = getHeadshotBaseDamage(stack) + getHeadshotPapBonusDamage(stack);
            tooltipComponents.add(Component.m_237113_(getTranslatedMessage("§dDégâts PaP : " + String.format("%.1f", papTotalDamage), "§dPaP Damage: " + String.format("%.1f", papTotalDamage))));
            tooltipComponents.add(Component.m_237113_(getTranslatedMessage("§dMultiplicateur Headshot PaP : x" + String.format("%.1f", headshotMultiplier), "§dPaP Headshot Multiplier: x" + String.format("%.1f", headshotMultiplier))));
        }
    }

    @Override
public boolean m_5812_(ItemStack stack) {
    // Upgraded stacks always return true; other stacks defer to the parent's result.
    return isPackAPunched(stack) || super.m_5812_(stack);
}
}
