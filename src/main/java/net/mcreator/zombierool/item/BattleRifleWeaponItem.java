/*
 * Implements a burst-fire rifle whose ammo, reserve, reload timer, burst progress and upgrade flag
 * all live in the stack's NBT tag. Using the item arms a four-round burst. The per-tick use
 * callback then fires one invisible arrow every two ticks on the server until the counter reaches
 * zero, and records the last shot so the next burst waits out a cooldown. The inventory tick
 * counts the reload timer down, cancels the reload when the weapon leaves the main hand, and
 * refills the magazine from reserve. The Pack-a-Punch flag scales damage, velocity, spread,
 * recoil, name and tooltip, and starting a reload can damage nearby mobs through the Cherry Cola
 * perk.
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
 * Holds no instance fields, only static constants, so every piece of mutable weapon state is read
 * from and written to the stack tag, and two copies of this rifle never share ammo or burst
 * progress.
 */
public class BattleRifleWeaponItem extends Item implements IReloadable, ICustomWeapon, IPackAPunchable, IHeadshotWeapon {

    // ===== AMMO & RELOAD =====
    private static final int MAX_AMMO = 24;
    /**
     * Six full magazines: 6 × 24 = 144.
     */
    private static final int MAX_RESERVE = 144;
    /**
     * With a two-tick interval, a burst armed at tick 100 fires at ticks 100, 102, 104 and 106, if
     * the use callback runs every tick.
     */
    private static final int BURST_BULLETS = 4;
    private static final int BURST_INTERVAL_TICKS = 2;
    /**
     * Measured from the last shot of a burst, so with the example above the next burst can start
     * at tick 106 + 15 = 121.
     */
    private static final int BURST_COOLDOWN_TICKS = 15;
    /**
     * Speed Cola halves this by integer division, so the reload becomes 22 ticks rather than 45.
     */
    private static final int RELOAD_TIME = 45;

    // ===== WEAPON STATS =====
    private static final float WEAPON_DAMAGE = 10.0f;
    /**
     * Added to the base damage when upgraded: 10 + 6 = 16 per arrow.
     */
    private static final float PAP_BONUS_DAMAGE = 6.0f;
    /**
     * These two headshot values are only returned by the getters below; whatever code applies
     * headshots decides how they are combined.
     */
    private static final float BASE_HEADSHOT_DAMAGE = 2.0f;
    private static final float PAP_HEADSHOT_BONUS = 3.5f;

    private static final float BASE_PROJECTILE_VELOCITY = 2.5f;
    /**
     * Upgraded velocity is 2.5 × 1.1 = 2.75.
     */
    private static final float PAP_PROJECTILE_VELOCITY_MULTIPLIER = 1.1f;

    private static final float BASE_PROJECTILE_SPREAD = 0.9f;
    /**
     * Upgraded spread is 0.9 × 0.5 = 0.45, so the upgraded weapon is twice as accurate.
     */
    private static final float PAP_PROJECTILE_SPREAD_MULTIPLIER = 0.5f;

    private static final float BASE_RECOIL_PITCH = 1.5f;
    private static final float BASE_RECOIL_YAW = 0.5f;
    /**
     * Upgraded recoil is 1.5 × 0.6 = 0.9 pitch and 0.5 × 0.6 = 0.3 yaw.
     */
    private static final float PAP_RECOIL_MULTIPLIER = 0.6f;

    // ===== SOUNDS =====
    private static final SoundEvent FIRE_SOUND = ZombieroolModSounds.BATTLE_RIFLE_FIRE.get();
    /**
     * Each sound is read from its registry supplier once, when the class is first loaded.
     */
    private static final SoundEvent FIRE_SOUND_UPGRADED = ZombieroolModSounds.GUN_FIRE_UPGRADED.get();
    private static final SoundEvent RELOAD_SOUND = ZombieroolModSounds.BATTLE_RIFLE_RELOADING.get();
    private static final SoundEvent DRY_FIRE_SOUND = ZombieroolModSounds.RIFLE_DRY.get();
    private static final SoundEvent WEAPON_IN_HAND_SOUND = ZombieroolModSounds.WEAPON_IN_HAND.get();

	/**
	 * Tuning for the reload-start area attack: a cube reaching 3 blocks from the player, 10% of a
	 * target's max health, up to 1.5 extra damage that falls off with distance, and an 80-tick
	 * effect.
	 */
	public static class CherryColaEffects {
	    public static final double RADIUS = 3.0;
	    public static final float PERCENTAGE_DAMAGE = 0.1f;
	    public static final float MAX_DISTANCE_DAMAGE = 1.5f;
	    public static final int STUN_DURATION_TICKS = 80;
	}

    // ===== NBT KEYS =====
    private static final String TAG_PAP = "PackAPunch";
	/**
	 * Remembers whether the stack was selected on the previous inventory tick, so the equip sound
	 * plays only on the transition to selected.
	 */
	private static final String TAG_EQUIPPED_PREVIOUSLY = "EquippedPreviously";

    /**
     * The last shot tick and next burst tick are stored as longs because they hold world game
     * time.
     */
    private static final String TAG_LAST_SHOT_TICK = "LastShotTick";
    private static final String TAG_BURST_COUNTER = "BurstCounter";
    private static final String TAG_NEXT_BURST_TICK = "NextBurstTick";

    public BattleRifleWeaponItem() {
        super(new Item.Properties()
                .m_41487_(1)
                .m_41497_(Rarity.COMMON));
    }

	/**
	 * A dedicated server, or a client whose instance is not yet available, counts as non-English,
	 * so text built there falls back to French.
	 */
	private static boolean isEnglishClient() {
        if (FMLEnvironment.dist != Dist.CLIENT || Minecraft.m_91087_() == null) {
            return false;
        }
        // Only the prefix is compared, so any English variant of the client language option
        // matches.
        return Minecraft.m_91087_().f_91066_.f_92075_.startsWith("en");
    }

	/**
	 * Every user-facing string in this class goes through here, with the French text always passed
	 * first.
	 */
	private static String getTranslatedMessage(String frenchMessage, String englishMessage) {
        return isEnglishClient() ? englishMessage : frenchMessage;
    }

    // ========================
    // Pack-a-Punch & Weapon Stats
    // ========================

    @Override
    public void applyPackAPunch(ItemStack stack) {
        // Nothing in this class clears the flag, so an upgrade lasts for the life of the stack.
        stack.m_41784_().m_128379_(TAG_PAP, true);
    }

    @Override
    public boolean isPackAPunched(ItemStack stack) {
        // A stack without the key reads as not upgraded.
        return stack.m_41784_().m_128471_(TAG_PAP);
    }

    @Override
    public float getWeaponDamage(ItemStack stack) {
        return isPackAPunched(stack)
                ? WEAPON_DAMAGE + PAP_BONUS_DAMAGE
                : WEAPON_DAMAGE;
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
        return isPackAPunched(stack)
                ? BASE_PROJECTILE_VELOCITY * PAP_PROJECTILE_VELOCITY_MULTIPLIER
                : BASE_PROJECTILE_VELOCITY;
    }

    public float getProjectileSpread(ItemStack stack) {
        return isPackAPunched(stack)
                ? BASE_PROJECTILE_SPREAD * PAP_PROJECTILE_SPREAD_MULTIPLIER
                : BASE_PROJECTILE_SPREAD;
    }

    public float getRecoilPitch(ItemStack stack) {
        return isPackAPunched(stack)
                ? BASE_RECOIL_PITCH * PAP_RECOIL_MULTIPLIER
                : BASE_RECOIL_PITCH;
    }

    public float getRecoilYaw(ItemStack stack) {
        return isPackAPunched(stack)
                ? BASE_RECOIL_YAW * PAP_RECOIL_MULTIPLIER
                : BASE_RECOIL_YAW;
    }

    // ========================
    // NBT Helpers
    // ========================

    @Override
	public void tickReload(ItemStack stack, Player player, Level world) {
		// Rien à faire pendant le reload
	}

    /**
     * Every ammo and burst accessor goes through here, so reading a fresh stack creates an empty
     * tag instead of failing on a missing one; absent integer keys then read as 0.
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
     * Callers store world game time here, the same clock that the use callback and the use action
     * compare against.
     */
    public long getLastShotTick(ItemStack stack) {
        return getOrCreateTag(stack).m_128454_(TAG_LAST_SHOT_TICK);
    }

    public void setLastShotTick(ItemStack stack, long tick) {
        getOrCreateTag(stack).m_128356_(TAG_LAST_SHOT_TICK, tick);
    }

    public int getBurstCounter(ItemStack stack) {
        return getOrCreateTag(stack).m_128451_(TAG_BURST_COUNTER);
    }

    public void setBurstCounter(ItemStack stack, int count) {
        getOrCreateTag(stack).m_128405_(TAG_BURST_COUNTER, count);
    }

    public long getNextBurstTick(ItemStack stack) {
        return getOrCreateTag(stack).m_128454_(TAG_NEXT_BURST_TICK);
    }

    public void setNextBurstTick(ItemStack stack, long tick) {
        getOrCreateTag(stack).m_128356_(TAG_NEXT_BURST_TICK, tick);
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
     * Keyed on the presence of "Ammo": a brand-new stack gets a full magazine and full reserve,
     * while existing stacks keep their counts. The later keys are checked one by one, so a stack
     * that already has ammo but lacks them still gains them.
     */
    @Override
    public void initializeIfNeeded(ItemStack stack) {
        CompoundTag tag = stack.m_41784_();

        if (!tag.m_128441_("Ammo")) {
            setAmmo(stack, MAX_AMMO);
            setReserve(stack, MAX_RESERVE);
            setReloadTimer(stack, 0);
            // Only defaults the flag when it is absent, so an upgrade applied before the first
            // initialization is kept.
            if (!tag.m_128441_(TAG_PAP)) tag.m_128379_(TAG_PAP, false);
        }
        if (!tag.m_128441_(TAG_EQUIPPED_PREVIOUSLY)) {
            tag.m_128379_(TAG_EQUIPPED_PREVIOUSLY, false);
        }
        if (!tag.m_128441_(TAG_LAST_SHOT_TICK)) tag.m_128356_(TAG_LAST_SHOT_TICK, 0L);
        if (!tag.m_128441_(TAG_BURST_COUNTER)) tag.m_128405_(TAG_BURST_COUNTER, 0);
        if (!tag.m_128441_(TAG_NEXT_BURST_TICK)) tag.m_128356_(TAG_NEXT_BURST_TICK, 0L);
    }

    @Override
    public void startReload(ItemStack stack, Player player) {
        initializeIfNeeded(stack);

        // A reload starts only when none is already running, the magazine is not full and reserve
        // remains; for example, a stack holding 24 rounds does nothing.
        if (getReloadTimer(stack) == 0 && getAmmo(stack) < MAX_AMMO && getReserve(stack) > 0) {
            int reloadTime = RELOAD_TIME;
            float reloadPitch = 1.0f;

            // Speed Cola shortens the timer to 22 ticks and raises the pitch so the faster reload
            // also sounds faster.
            if (player.m_21023_(ZombieroolModMobEffects.PERKS_EFFECT_SPEED_COLA.get())) {
                reloadTime = reloadTime / 2;
                reloadPitch = 1.6f;
            }

            // Nothing changes on the client side; the timer, burst reset, sound and perk effect
            // all happen on the server, which then pushes the stack to the client.
            if (!player.m_9236_().f_46443_) {
                setReloadTimer(stack, reloadTime);
                // Clearing the burst state here means no queued shot resumes once the reload ends.
                setBurstCounter(stack, 0);
                setNextBurstTick(stack, 0L);
                player.m_9236_().m_6263_(
                    null,
                    player.m_20185_(),
                    player.m_20186_(),
                    player.m_20189_(),
                    RELOAD_SOUND,
                    SoundSource.PLAYERS,
                    1.0f,
                    reloadPitch
                );
                
                // --- Cherry Cola Effect on Reload Start ---
                if (player.m_21023_(ZombieroolModMobEffects.PERKS_EFFECT_CHERRY.get())) {
                    final double radius = CherryColaEffects.RADIUS;
                    final float percentageDamage = CherryColaEffects.PERCENTAGE_DAMAGE;
                    final float maxDistanceDamage = CherryColaEffects.MAX_DISTANCE_DAMAGE;
                    final int stunDurationTicks = CherryColaEffects.STUN_DURATION_TICKS;

                    AABB boundingBox = new AABB(
                        player.m_20185_() - radius, player.m_20186_() - radius, player.m_20189_() - radius,
                        player.m_20185_() + radius, player.m_20186_() + radius, player.m_20189_() + radius
                    );

                    // The first filter drops the reloading player, dead entities, every player and
                    // tamed animals.
                    List<LivingEntity> entities = player.m_9236_().m_6443_(LivingEntity.class, boundingBox,
                        entity -> entity != player && entity.m_6084_() && !(entity instanceof Player) &&
                                  !(entity instanceof TamableAnimal tamable && tamable.m_21824_())
                    );
                    
                    for (LivingEntity target : entities) {
                        // The second filter damages only monsters, untamed tamable animals and
                        // animals that cannot be tamed; other living entities inside the box take
                        // nothing.
                        if (target instanceof Monster ||
                            (target instanceof TamableAnimal tamable && !tamable.m_21824_()) ||
                            (target instanceof Animal && !(target instanceof TamableAnimal))) {

                            // Worked example: a target with 20 max health at 1.5 blocks takes 20 ×
                            // 0.1 = 2, plus 1.5 × (1 − 1.5/3) = 0.75, for a total of 2.75.
                            float baseDamage = target.m_21233_() * percentageDamage;
                            double distance = player.m_20270_(target);
                            float distanceFactor = (float) (1.0 - (distance / radius));
                            // The box corners lie farther than 3 blocks away, so the factor would
                            // go negative there; clamping leaves only the percentage damage.
                            if (distanceFactor < 0) distanceFactor = 0;
                            
                            float flatDamageBonus = maxDistanceDamage * distanceFactor;

                            float finalDamage = baseDamage + flatDamageBonus;
                            // The damage source is built from the player, so the hit is credited
                            // to them.
                            target.m_6469_(player.m_9236_().m_269111_().m_269075_(player), finalDamage);

                            // Applied to every target that was damaged, for 80 ticks at amplifier
                            // 4.
                            target.m_7292_(new MobEffectInstance(MobEffects.f_19597_, stunDurationTicks, 4));
                        }
                    }
                }
                // --- End Cherry Cola Effect ---

                if (player instanceof ServerPlayer serverPlayer) {
                    // The slot is chosen by comparing object identity with the off-hand stack. A
                    // copy of the stack is sent so the client's copy carries the new reload timer,
                    // which the client branch of the inventory tick checks.
                    EquipmentSlot slot = serverPlayer.m_21120_(InteractionHand.OFF_HAND) == stack ? EquipmentSlot.OFFHAND : EquipmentSlot.MAINHAND;
                    serverPlayer.f_8906_.m_9829_(
                        new ClientboundSetEquipmentPacket(
                            serverPlayer.m_19879_(),
                            List.of(Pair.of(slot, stack.m_41777_()))
                        )
                    );
                }
            }
        }
    }

    /**
     * Pools the magazine and reserve, then refills up to 24. For example, 5 ammo and 30 reserve
     * become 24 and 11, while 0 ammo and 10 reserve become 10 and 0. The only caller reaches this
     * after confirming the stack is in the main hand, which is why the main-hand slot is always
     * synced.
     */
    private void finishReload(ItemStack stack, Player player, Level world) {
        if (world.f_46443_ || !(player instanceof ServerPlayer serverPlayer)) return;
        int ammo = getAmmo(stack);
        int reserve = getReserve(stack) + ammo;
        int newAmmo = Math.min(MAX_AMMO, reserve);
        reserve -= newAmmo;
        setAmmo(stack, newAmmo);
        setReserve(stack, reserve);
        serverPlayer.f_8906_.m_9829_(
            new ClientboundSetEquipmentPacket(serverPlayer.m_19879_(), List.of(Pair.of(EquipmentSlot.MAINHAND, stack.m_41777_())))
        );
    }

    private SoundEvent getFireSound(ItemStack stack) {
        return isPackAPunched(stack) ? FIRE_SOUND_UPGRADED : FIRE_SOUND;
    }

    // ========================
    // Actions (Usage)
    // ========================

    @Override
    public UseAnim m_6164_(ItemStack stack) {
        // During a reload the item shows no use animation.
        return (getReloadTimer(stack) > 0) ? UseAnim.NONE : UseAnim.BOW;
    }

    @Override
    public int m_8105_(ItemStack stack) {
        // A very long use duration, so the item can be held in use for as long as the button stays
        // down.
        return 72000;
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level world, Player player, InteractionHand hand) {
        // Use always begins, but a burst is armed only when no reload is running, no burst is
        // pending and the cooldown has passed. This runs on both sides, so the client copy is also
        // written.
        player.m_6672_(hand);
        if (getReloadTimer(player.m_21120_(hand)) == 0 && getBurstCounter(player.m_21120_(hand)) == 0) {
            long now = world.m_46467_();
            if (now >= getLastShotTick(player.m_21120_(hand)) + BURST_COOLDOWN_TICKS) {
                setBurstCounter(player.m_21120_(hand), BURST_BULLETS);
                setNextBurstTick(player.m_21120_(hand), world.m_46467_());
            }
        }
        // The held stack is returned as consumed so the use proceeds.
        return InteractionResultHolder.m_19096_(player.m_21120_(hand));
    }

    /**
     * Runs each tick while the item is in use, on the server only. It fires the next bullet of an
     * armed burst when it is due, or re-arms a burst after the cooldown.
     */
    @Override
	public void m_5929_(Level world, LivingEntity entity, ItemStack stack, int timeLeft) {
        if (!(entity instanceof Player player)) return;
        if (world.f_46443_) return;

        initializeIfNeeded(stack);

        // A running reload cancels any pending burst.
        if (getReloadTimer(stack) > 0) {
            setBurstCounter(stack, 0);
            return;
        }

        long now = world.m_46467_();

        if (getBurstCounter(stack) > 0 && now >= getNextBurstTick(stack)) {
            // If the magazine empties mid-burst, this starts a reload when reserve remains, or
            // plays a dry click otherwise. It then clears the burst and stops the player's item
            // use.
            if (getAmmo(stack) == 0) {
                if (getReserve(stack) > 0) {
                    startReload(stack, player);
                } else {
                    world.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                        DRY_FIRE_SOUND, SoundSource.PLAYERS, 0.7f, 1.0f);
                }
                setBurstCounter(stack, 0);
                player.m_5810_();
                return;
            }

            Vec3 eyePos = player.m_20299_(1.0F);
            Vec3 look = player.m_20252_(1.0F);
            float speed = getProjectileVelocity(stack);
            float spread = getProjectileSpread(stack);

            float recoilPitch = getRecoilPitch(stack);
            float recoilYaw = getRecoilYaw(stack);

            // Each bullet is an arrow owned by the player, with the shooter's UUID and two marker
            // flags stored in its persistent data for other code to read. It spawns at eye height,
            // cannot be picked up, carries the weapon damage, and is shot along the look vector
            // with this weapon's speed and spread.
            Arrow arrow = new Arrow(world, player);
            arrow.m_5602_(player);
            arrow.getPersistentData().m_128362_("shooterUUID", player.m_20148_());
            arrow.m_6034_(eyePos.f_82479_, eyePos.f_82480_, eyePos.f_82481_);
            arrow.m_20225_(true);
            arrow.m_20242_(true);
            arrow.f_36705_ = AbstractArrow.Pickup.DISALLOWED;
            arrow.getPersistentData().m_128379_("zombierool:invisible", true);
            arrow.getPersistentData().m_128379_("zombierool:small", true);
            arrow.m_6842_(true);
            arrow.m_36781_(getWeaponDamage(stack));
            arrow.m_6686_(look.f_82479_, look.f_82480_, look.f_82481_, speed, spread);

            world.m_7967_(arrow);

            if (player instanceof ServerPlayer serverPlayer) {
                // The yaw kick's sign is chosen at random on each shot, while the pitch kick
                // always has the same sign.
                float finalRecoilYaw = recoilYaw * (player.m_217043_().m_188499_() ? 1f : -1f);
                NetworkHandler.INSTANCE.send(PacketDistributor.PLAYER.with(() -> serverPlayer), new RecoilPacket(recoilPitch, finalRecoilYaw));
            }

            world.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                getFireSound(stack), SoundSource.PLAYERS, 0.8f, 1.0f);

            // One round and one burst count are spent per shot, and the next shot is scheduled two
            // ticks later.
            setAmmo(stack, getAmmo(stack) - 1);
            setBurstCounter(stack, getBurstCounter(stack) - 1);
            setNextBurstTick(stack, now + BURST_INTERVAL_TICKS);

            // The last shot of a burst starts the 15-tick cooldown and ends the item use, so the
            // next burst needs a new use.
            if (getBurstCounter(stack) == 0) {
                setLastShotTick(stack, now);
                player.m_5810_();
            }

        } else if (getBurstCounter(stack) == 0 && player.m_6117_()) {
            if (now >= getLastShotTick(stack) + BURST_COOLDOWN_TICKS) {
                if (getAmmo(stack) > 0) {
                    setBurstCounter(stack, BURST_BULLETS);
                    setNextBurstTick(stack, now);
                } else {
                    if (getReserve(stack) > 0) {
                        startReload(stack, player);
                    } else {
                        world.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                            DRY_FIRE_SOUND, SoundSource.PLAYERS, 0.7f, 1.0f);
                        setLastShotTick(stack, now);
                    }
                }
            }
        }
    }

    /**
     * Runs every tick for the stack while it is in a player's inventory.
     */
    @Override
	public void m_6883_(ItemStack stack, Level world, Entity entity, int slot, boolean selected) {
        if (!(entity instanceof Player player)) return;

        initializeIfNeeded(stack);

        int reloadTimer = getReloadTimer(stack);

        if (world.f_46443_) {
            int clientFullReloadTime = RELOAD_TIME;
            if (player.m_21023_(ZombieroolModMobEffects.PERKS_EFFECT_SPEED_COLA.get())) {
                clientFullReloadTime = clientFullReloadTime / 2;
            }

            // The client detects the first tick of a reload by comparing its synced timer with the
            // full reload length, 45 or 22 with Speed Cola, and starts the Cherry animation only
            // then.
            if (reloadTimer == clientFullReloadTime) {
                if (player.m_21023_(ZombieroolModMobEffects.PERKS_EFFECT_CHERRY.get())) {
                    CherryReloadAnimationHandler.startCherryAnimation(null);
                }
            }
            return;
        }

        if (reloadTimer > 0) {
            // Deselecting the weapon, or moving it out of the main hand, cancels the reload
            // without refilling; ammo and reserve stay as they were.
            if (!selected || !player.m_21120_(InteractionHand.MAIN_HAND).equals(stack)) {
                setReloadTimer(stack, 0);
                setBurstCounter(stack, 0);
                setNextBurstTick(stack, 0);
                return;
            }

            // A 45-tick reload completes on the 45th server tick after it starts.
            reloadTimer--;
            setReloadTimer(stack, reloadTimer);
            if (reloadTimer <= 0) {
                finishReload(stack, player, world);
            }
        }

        // Releasing use clears a pending burst, so a burst stops partway if the player lets go
        // early.
        if (!player.m_6117_() && getBurstCounter(stack) > 0) {
            setBurstCounter(stack, 0);
            setNextBurstTick(stack, 0);
        }

        CompoundTag tag = stack.m_41784_();
        boolean wasEquippedPreviously = tag.m_128471_(TAG_EQUIPPED_PREVIOUSLY);
        // The equip sound plays only when the stack is both newly selected and in the main hand,
        // but the flag is set either way. Deselection resets it so the sound can play again.
        if (selected && !wasEquippedPreviously) {
            if (player.m_21120_(InteractionHand.MAIN_HAND).equals(stack)) {
                world.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), WEAPON_IN_HAND_SOUND, SoundSource.PLAYERS, 1.0F, 1.0F);
            }
            tag.m_128379_(TAG_EQUIPPED_PREVIOUSLY, true);
        } else if (!selected && wasEquippedPreviously) {
            tag.m_128379_(TAG_EQUIPPED_PREVIOUSLY, false);
        }
    }

    @Override
    public Component m_7626_(ItemStack stack) {
        initializeIfNeeded(stack);
        boolean isPaP = isPackAPunched(stack);
        String baseName;
        if (isPaP) {
            baseName = getTranslatedMessage(
                "§cL'Avant-Garde", // Nom français PaP
                "§cThe Vanguard"   // Nom anglais PaP
            );
        } else {
            baseName = getTranslatedMessage(
                "§fFusil de Bataille",
                "§fBattle Rifle"
            );
        }
        return Component.m_237113_(baseName);
    }

    @Override
    public void m_7373_(ItemStack stack, Level world, List<Component> lines, TooltipFlag flag) {
        initializeIfNeeded(stack);
        boolean isPaP = isPackAPunched(stack);

        lines.add(Component.m_237113_(getTranslatedMessage(
            "§eFusil d'assaut semi-automatique avec tir en rafale.",
            "§eSemi-automatic assault rifle with burst fire."
        )));
        lines.add(Component.m_237113_(getTranslatedMessage(
            "§aPrécis et efficace contre les groupes de zombies.",
            "§aPrecise and effective against groups of zombies."
        )));

        if (isPaP) {
            lines.add(Component.m_237113_(getTranslatedMessage(
                "§dAméliorée via Pack-a-Punch",
                "§dUpgraded via Pack-a-Punch"
            )));
            lines.add(Component.m_237113_(getTranslatedMessage(
                "§dNom PaP : L'Avant-Garde",
                "§dPaP Name: The Vanguard"
            )));
            lines.add(Component.m_237113_(getTranslatedMessage(
                "§dDégâts PaP (par balle) : " + String.format("%.1f", getWeaponDamage(stack)),
                "§dPaP Damage (per bullet): " + String.format("%.1f", getWeaponDamage(stack))
            )));
            lines.add(Component.m_237113_(getTranslatedMessage(
                "§dMultiplicateur Headshot PaP : x" + String.format("%.1f", 7.0f),
                "§dPaP Headshot Multiplier: x" + String.format("%.1f", 7.0f)
            )));
        }
    }

    @Override
    public boolean m_5812_(ItemStack stack) {
        // Upgraded stacks always return true; otherwise the result comes from the default
        // implementation.
        return isPackAPunched(stack) || super.m_5812_(stack);
    }
}
