/*
 * Implements a magazine-fed gun item whose per-gun state (magazine, reserve, reload countdown,
 * upgrade flag, equip flag and last shot time) lives in the stack's NBT tag, with only constant
 * stats in the class. Holding use makes the server fire one hidden arrow per shot from the
 * using-tick method, at most one every two ticks, and starts a reload once the magazine is empty.
 * startReload sets the countdown on the server, plays a sound, may hurt nearby mobs under a perk,
 * and syncs the stack to the client. The inventory tick then counts the timer down while the gun
 * stays selected and calls finishReload to move rounds from reserve into the magazine. The upgrade
 * flag changes damage, velocity, spread, recoil, fire sound, name, tooltip and glint.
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
import net.minecraft.network.protocol.Packet;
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
 * One instance serves every stack of this gun, so every value that changes per gun is kept in the
 * stack's tag and never in fields.
 */
public class UMP45WeaponItem extends Item implements IReloadable, ICustomWeapon, IPackAPunchable, IHeadshotWeapon {

    private static final int MAX_AMMO = 32;
    private static final int MAX_RESERVE = 192;
    private static final int COOLDOWN_TICKS = 2;
    /**
     * Reload length in ticks; with the Speed Cola perk it is halved by integer division, 55 / 2 =
     * 27 ticks.
     */
    private static final int RELOAD_TIME = 55;
    /**
     * Body damage is 6.0, or 6.0 + 9.0 = 15.0 once upgraded.
     */
    private static final float WEAPON_DAMAGE = 6.0f;
    private static final float PAP_BONUS_DAMAGE = 9.0f;
    /**
     * Multiplier on weapon damage, not a flat value: headshots deal 6.0 * 1.8 = 10.8 base, or 15.0
     * * 1.8 = 27.0 when upgraded.
     */
    private static final float BASE_HEADSHOT_DAMAGE = 1.8f;
    private static final float PAP_HEADSHOT_BONUS = 8.0f;
    /**
     * The upgrade makes shots faster and tighter: velocity 3.0 becomes 3.45 and spread 1.0 becomes
     * 0.5.
     */
    private static final float BASE_PROJECTILE_VELOCITY = 3.0f;
    private static final float PAP_PROJECTILE_VELOCITY_MULTIPLIER = 1.15f;
    private static final float BASE_PROJECTILE_SPREAD = 1.0f;
    private static final float PAP_PROJECTILE_SPREAD_MULTIPLIER = 0.5f;
    /**
     * Recoil sent to the client per shot; the upgrade halves both, giving 0.3 pitch and 0.25 yaw.
     */
    private static final float BASE_RECOIL_PITCH = 0.6f;
    private static final float BASE_RECOIL_YAW = 0.5f;
    private static final float PAP_RECOIL_MULTIPLIER = 0.5f;

    /**
     * Sound events are read once when the class is initialized and shared by every stack.
     */
    private static final SoundEvent FIRE_SOUND = ZombieroolModSounds.UMP45_FIRE.get();
    private static final SoundEvent FIRE_SOUND_UPGRADED = ZombieroolModSounds.GUN_FIRE_UPGRADED.get();
    private static final SoundEvent RELOAD_SOUND = ZombieroolModSounds.UMP45_RELOADING.get();
    private static final SoundEvent DRY_FIRE_SOUND = ZombieroolModSounds.RIFLE_DRY.get();
    private static final SoundEvent WEAPON_IN_HAND_SOUND = ZombieroolModSounds.WEAPON_IN_HAND.get();

    /**
     * Keys for the flags and fire time; ammo, reserve and reload timer use the literal keys
     * "Ammo", "Reserve" and "ReloadTimer".
     */
    private static final String TAG_PAP = "PackAPunch";
    private static final String TAG_EQUIPPED_PREVIOUSLY = "EquippedPreviously";
    private static final String TAG_LAST_FIRE_TICK = "LastFireTick";

    /**
     * Tuning for the reload blast under the Cherry perk: 3-block box half-size, 10% of the
     * target's max health, up to 1.5 extra damage at point blank, and an 80-tick (4 second)
     * effect.
     */
    public static class CherryColaEffects {
        public static final double RADIUS = 3.0;
        public static final float PERCENTAGE_DAMAGE = 0.10f;
        public static final float MAX_DISTANCE_DAMAGE = 1.5f;
        public static final int STUN_DURATION_TICKS = 80;
    }

    /**
     * Stacks to one, so each gun's tag state belongs to a single item.
     */
    public UMP45WeaponItem() {
        super(new Item.Properties()
                .m_41487_(1)
                .m_41497_(Rarity.UNCOMMON));
    }

    /**
     * Returns false on the server or when no client instance exists, so server-side text always
     * takes the French branch.
     */
    private static boolean isEnglishClient() {
        if (FMLEnvironment.dist != Dist.CLIENT || Minecraft.m_91087_() == null) {
            return false; 
        }
        return Minecraft.m_91087_().f_91066_.f_92075_.startsWith("en");
    }

    /**
     * Picks the English text only when isEnglishClient holds; French is the default.
     */
    private static String getTranslatedMessage(String frenchMessage, String englishMessage) {
        return isEnglishClient() ? englishMessage : frenchMessage;
    }

    @Override
    public void applyPackAPunch(ItemStack stack) {
        // Sets the upgrade flag; nothing in this class clears it again.
        stack.m_41784_().m_128379_(TAG_PAP, true);
    }

    @Override
    public boolean isPackAPunched(ItemStack stack) {
        return stack.m_41784_().m_128471_(TAG_PAP);
    }

    @Override
    public float getWeaponDamage(ItemStack stack) {
        // Every stat getter below branches on this same flag, so applying the upgrade changes them
        // all at once.
        return isPackAPunched(stack) ? WEAPON_DAMAGE + PAP_BONUS_DAMAGE : WEAPON_DAMAGE;
    }

    @Override
    public float getHeadshotBaseDamage(ItemStack stack) {
        // Scales with the current weapon damage, so the upgrade also raises this value, not only
        // the separate bonus.
        return getWeaponDamage(stack) * BASE_HEADSHOT_DAMAGE;
    }

    @Override
    public float getHeadshotPapBonusDamage(ItemStack stack) {
        // Returns the same flat 8.0 whether or not the stack is upgraded.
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
    public void tickReload(ItemStack stack, Player player, Level level) {}

    /**
     * Attaches an empty tag when the stack has none, so the accessors below never read from a
     * missing tag; absent keys then read as 0.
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
     * Stored as a long world game time, compared against the level's current game time for the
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
        // No reload while one is already counting down, when the magazine is full (32), or when
        // the reserve is empty.
        if (getReloadTimer(stack) == 0 && getAmmo(stack) < MAX_AMMO && getReserve(stack) > 0) {
            int reloadTime = RELOAD_TIME; 
            float pitch = 1.0f;

            if (player.m_21023_(ZombieroolModMobEffects.PERKS_EFFECT_SPEED_COLA.get())) {
                // The sound pitch rises to 1.6 to match the shorter 27-tick reload.
                reloadTime /= 2;
                pitch = 1.6f; 
            }

            // Only the server writes the timer; the client learns of the reload through the
            // equipment packet sent further down.
            if (!player.m_9236_().f_46443_) {
                setReloadTimer(stack, reloadTime); 
                
                System.out.println("DEBUG: Attempting to play reload sound for " + player.m_7755_().getString() + " at pitch " + pitch);
                player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), RELOAD_SOUND, SoundSource.PLAYERS, 1f, pitch);

                if (player.m_21023_(ZombieroolModMobEffects.PERKS_EFFECT_CHERRY.get())) {
                    double radius = CherryColaEffects.RADIUS;
                    float percentageDamage = CherryColaEffects.PERCENTAGE_DAMAGE;
                    float maxDistanceDamage = CherryColaEffects.MAX_DISTANCE_DAMAGE;
                    int stunDurationTicks = CherryColaEffects.STUN_DURATION_TICKS;

                    var boundingBox = new AABB(
                            player.m_20185_() - radius, player.m_20186_() - radius, player.m_20189_() - radius,
                            player.m_20185_() + radius, player.m_20186_() + radius, player.m_20189_() + radius
                    );

                    // First filter drops the player, dead entities, all players and tamed tamable
                    // animals.
                    var entities = player.m_9236_().m_6443_(
                            LivingEntity.class,
                            boundingBox,
                            entity -> entity != player && entity.m_6084_() && !(entity instanceof Player) && 
                                      !((entity instanceof net.minecraft.world.entity.TamableAnimal tamable) && tamable.m_21824_())
                    );

                    for (LivingEntity target : entities) {
                        // Keeps monsters, untamed tamables and animals that cannot be tamed; any
                        // other living entity in the box is left untouched.
                        if (target instanceof Monster || (target instanceof net.minecraft.world.entity.TamableAnimal tamable && !tamable.m_21824_()) || (target instanceof Animal && !(target instanceof net.minecraft.world.entity.TamableAnimal))) {
                            // Example: a 20-health mob 1.5 blocks away takes 2.0 + 1.5 * (1 - 1.5
                            // / 3) = 2.75 damage.
                            float damage = target.m_21233_() * percentageDamage;

                            double distance = player.m_20270_(target);
                            float distanceFactor = (float) (1.0 - (distance / radius));
                            // The box corners reach farther than the 3-block radius (up to about
                            // 5.2 blocks), so the factor is clamped and such targets take only the
                            // percentage damage.
                            if (distanceFactor < 0.0f) distanceFactor = 0.0f;
                            float flatDamageBonus = maxDistanceDamage * distanceFactor;
                            damage += flatDamageBonus;

                            target.m_6469_(player.m_9236_().m_269111_().m_269075_(player), damage);
                            // Applies the effect for 80 ticks at amplifier 4, after the damage.
                            target.m_7292_(new MobEffectInstance(MobEffects.f_19597_, stunDurationTicks, 4));
                        }
                    }
                }
                
                if (player instanceof ServerPlayer sp) {
                    // Pushes the held stack, with its reload timer now set, to this player's
                    // client, so the client-side check in the inventory tick can see the reload
                    // start.
                    EquipmentSlot slot = sp.m_21120_(InteractionHand.OFF_HAND) == stack ? EquipmentSlot.OFFHAND : EquipmentSlot.MAINHAND;
                    sp.f_8906_.m_9829_(new ClientboundSetEquipmentPacket(sp.m_19879_(), List.of(Pair.of(slot, stack.m_41777_()))));
                }
            }
        }
    }

    private void finishReload(ItemStack stack, Player player, Level level) {
        // Runs only on the server for server players; ammo and reserve on the client change only
        // through the packet below.
        if (!level.f_46443_ && player instanceof ServerPlayer sp) {
            int leftover = getAmmo(stack);
            // Leftover rounds go back into the pool before refilling, so none are lost. Example: 5
            // loaded and 192 reserve gives 197, so 32 are loaded and 165 stay in reserve; 5 loaded
            // and 20 reserve loads 25 and leaves 0.
            int reserve = getReserve(stack) + leftover;
            int newAmmo = Math.min(MAX_AMMO, reserve);
            reserve -= newAmmo;
            setAmmo(stack, newAmmo);
            setReserve(stack, reserve);
            // Sends a copy of the refilled stack to the player's client so the shown ammo updates.
            sp.f_8906_.m_9829_(new ClientboundSetEquipmentPacket(sp.m_19879_(), List.of(Pair.of(EquipmentSlot.MAINHAND, stack.m_41777_()))));
        }
    }

    private SoundEvent getFireSound(ItemStack stack) {
        return isPackAPunched(stack) ? FIRE_SOUND_UPGRADED : FIRE_SOUND;
    }

    @Override
    public UseAnim m_6164_(ItemStack stack) {
        // Drops the bow-draw pose while a reload is counting down.
        return getReloadTimer(stack) > 0 ? UseAnim.NONE : UseAnim.BOW;
    }

    @Override
    public int m_8105_(ItemStack stack) {
        // A very long use duration keeps the using-tick callback running for as long as the button
        // is held.
        return 72000;
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        // Only starts using the item; each shot happens in the per-tick using callback below.
        player.m_6672_(hand);
        return InteractionResultHolder.m_19096_(player.m_21120_(hand));
    }

    @Override
    public void m_5929_(Level level, LivingEntity ent, ItemStack stack, int count) {
        // All firing logic runs on the server only; the client never spawns arrows.
        if (ent instanceof Player player && !level.f_46443_) {
            initializeIfNeeded(stack);
            if (getReloadTimer(stack) > 0) {
                return;
            }

            long lastFireTick = getLastFireTick(stack);
            long currentTick = level.m_46467_();
            // Uses world game time, so at most one shot every 2 ticks. The fire tick is stored
            // when a round is fired or the gun clicks dry, so auto-reloads do not start the
            // cooldown.
            if (currentTick - lastFireTick < COOLDOWN_TICKS) {
                return;
            }

            // Order matters: an empty magazine with reserve starts a reload without stamping the
            // fire time, while a fully empty gun plays the dry click and stamps the time, so the
            // click repeats at most every two ticks.
            if (getAmmo(stack) == 0 && getReserve(stack) > 0) {
                startReload(stack, player);
            } else if (getAmmo(stack) == 0 && getReserve(stack) == 0) {
                level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), DRY_FIRE_SOUND, SoundSource.PLAYERS, 0.7f, 1f);
                setLastFireTick(stack, currentTick);
            } else if (getAmmo(stack) > 0) {
                // Shots start at the eye position and follow the look direction at full partial
                // tick.
                Vec3 start = player.m_20299_(1.0F);
                Vec3 dir = player.m_20252_(1.0F);
                
                float projectileVelocity = getProjectileVelocity(stack);
                float projectileSpread = getProjectileSpread(stack);
                float recoilPitch = getRecoilPitch(stack);
                float recoilYaw = getRecoilYaw(stack);

                // The arrow acts as the bullet: the player is owner, the shooter's UUID goes in
                // persistent data, the zombierool flags are set, pickup is disallowed and its own
                // base damage is set to 0.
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
                // Launched with this stack's velocity and spread, for example 3.45 and 0.5 when
                // upgraded.
                arrow.m_6686_(dir.f_82479_, dir.f_82480_, dir.f_82481_, projectileVelocity, projectileSpread);

                level.m_7967_(arrow);

                if (player instanceof ServerPlayer serverPlayer) {
                    // Pitch recoil is always the same, while yaw recoil gets a random sign,
                    // kicking left or right with equal chance.
                    float actualYawRecoil = (player.m_217043_().m_188499_() ? 1 : -1) * recoilYaw;
                    NetworkHandler.INSTANCE.send(PacketDistributor.PLAYER.with(() -> serverPlayer), new RecoilPacket(recoilPitch, actualYawRecoil));
                }

                level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), getFireSound(stack), SoundSource.PLAYERS, 0.7f, 1f);
                // The round is taken only after the arrow is spawned, and the fire time is stamped
                // to start the two-tick cooldown.
                setAmmo(stack, getAmmo(stack) - 1);
                setLastFireTick(stack, currentTick);
            }
        }
    }

    @Override
    public void m_6883_(ItemStack stack, Level level, Entity ent, int slot, boolean sel) {
        if (ent instanceof Player player) {
            initializeIfNeeded(stack);
            int reloadTimer = getReloadTimer(stack);
            
            // The client branch returns early and never counts down; the timer it sees comes from
            // server syncs, so it equals the full reload time (55, or 27 with Speed Cola) only
            // right after a reload starts.
            if (level.f_46443_) {
                // Client side: start the Cherry animation on the first tick of a reload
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
                // Switching slots or moving the gun out of the main hand cancels the reload: the
                // timer resets to 0 and no rounds are moved.
                if (!sel || !player.m_21120_(InteractionHand.MAIN_HAND).equals(stack)) {
                    setReloadTimer(stack, 0);
                    System.out.println("DEBUG: Reload interrupted for " + stack.m_41611_().getString() + " (not selected or wrong item). Timer reset to 0.");
                    return;
                }
                reloadTimer--;
                setReloadTimer(stack, reloadTimer);
                // The reload completes on the tick the countdown reaches 0, for example 55 ticks
                // after startReload without perks.
                if (reloadTimer <= 0) {
                    finishReload(stack, player, level);
                    System.out.println("DEBUG: Reload finished for " + stack.m_41611_().getString() + ".");
                }
            }
            
            CompoundTag tag = stack.m_41784_();
            // The stored flag detects the moment of selection, so the equip sound plays once per
            // selection, and clearing it on deselection lets the next selection play it again.
            boolean wasEquippedPreviously = tag.m_128471_(TAG_EQUIPPED_PREVIOUSLY);
            if (sel && !wasEquippedPreviously) {
                if (player.m_21120_(InteractionHand.MAIN_HAND).equals(stack)) {
                    level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), WEAPON_IN_HAND_SOUND, SoundSource.PLAYERS, 1f, 1f);
                    System.out.println("DEBUG: Playing WEAPON_IN_HAND_SOUND for " + stack.m_41611_().getString());
                }
                tag.m_128379_(TAG_EQUIPPED_PREVIOUSLY, true);
            } else if (!sel && wasEquippedPreviously) {
                tag.m_128379_(TAG_EQUIPPED_PREVIOUSLY, false);
                System.out.println("DEBUG: " + stack.m_41611_().getString() + " unequipped. Resetting TAG_EQUIPPED_PREVIOUSLY.");
            }
        }
    }

    @Override
    public Component m_7626_(ItemStack stack) {
        initializeIfNeeded(stack);
        boolean upgraded = isPackAPunched(stack);
        String name = upgraded ?
                getTranslatedMessage("§dThe Ripper", "§dThe Ripper") :
                getTranslatedMessage("§2UMP45", "§2UMP45");
        return Component.m_237113_(name);
    }

    @Override
    public void m_7373_(ItemStack stack, Level level, List<Component> tips, TooltipFlag flag) {
        initializeIfNeeded(stack);
        boolean upgraded = isPackAPunched(stack);
        tips.add(Component.m_237113_(getTranslatedMessage(
                "§ePistolet-mitrailleur puissant",
                "§ePowerful Submachine Gun")));
        tips.add(Component.m_237113_(getTranslatedMessage(
                "§aUn pistolet-mitrailleur avec un fort impact et une précision décente.",
                "§aA submachine gun with heavy impact and decent accuracy.")));
        if (upgraded) {
            tips.add(Component.m_237113_(getTranslatedMessage("§dAméliorée via Pack-a-Punch", "§dUpgraded via Pack-a-Punch")));
            tips.add(Component.m_237113_(getTranslatedMessage("§dNom PaP : The Ripper", "§dPaP Name: The Ripper")));
            tips.add(Component.m_237113_(getTranslatedMessage("§dBonus dégâts PaP : " + String.format("%.1f", PAP_BONUS_DAMAGE),
                    "§dPaP Damage Bonus: " + String.format("%.1f", PAP_BONUS_DAMAGE))));
            tips.add(Component.m_237113_(getTranslatedMessage("§dDégâts de tête et recul grandement améliorés.", "§dGreatly improved headshot damage and recoil.")));
        }
    }

    @Override
    public boolean m_5812_(ItemStack stack) {
        // Upgraded guns always show the enchantment glint; otherwise the default rule from Item
        // decides.
        return isPackAPunched(stack) || super.m_5812_(stack);
    }
}
