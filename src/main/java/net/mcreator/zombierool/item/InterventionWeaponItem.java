/*
 * A sniper rifle item that keeps all of its per-stack state in the stack's NBT tag: loaded rounds,
 * reserve, reload countdown, last shot tick, upgrade flag and equip flag. On the server, m_5929_
 * fires one hidden arrow per shot. A shot is blocked by a 20-tick cooldown or by a running reload,
 * and an empty magazine starts a reload instead. startReload sets the countdown, and m_6883_
 * counts it down on the server, cancelling it when the stack leaves the main hand and calling
 * finishReload at zero. The upgrade flag set by applyPackAPunch changes damage, projectile speed,
 * spread and recoil, while the name and tooltip pick French or English text from the client
 * language.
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

public class InterventionWeaponItem extends Item
    implements IReloadable, ICustomWeapon, IPackAPunchable, IHeadshotWeapon {

    // --- STATS DE BASE ---
    private static final int MAX_AMMO = 7;
    /**
     * The reserve holds eight full magazines of 7 rounds.
     */
    private static final int MAX_RESERVE = 56;
    /**
     * Measured as the difference between the level's game time and the stored last fire tick.
     */
    private static final int COOLDOWN_TICKS = 20;
    /**
     * Reload length in countdown steps; the Speed Cola perk halves it to 40.
     */
    private static final int RELOAD_TIME = 80;

    private static final float WEAPON_DAMAGE = 25.0f;
    /**
     * Added on top of the base damage, so an upgraded rifle reports 25 + 35 = 60.
     */
    private static final float PAP_BONUS_DAMAGE = 35.0f;

    /**
     * Both headshot values are returned unchanged whether or not the stack is upgraded; combining
     * them is left to whoever calls the getters.
     */
    private static final float BASE_HEADSHOT_DAMAGE = 75.0f;
    private static final float PAP_HEADSHOT_BONUS = 50.0f;

    private static final float BASE_PROJECTILE_VELOCITY = 4.5f;
    /**
     * Upgraded speed is 4.5 * 1.1 = 4.95.
     */
    private static final float PAP_PROJECTILE_VELOCITY_MULTIPLIER = 1.1f;

    private static final float BASE_PROJECTILE_SPREAD = 0.05f;
    /**
     * This is a multiplier, not a bonus: upgraded spread is 0.05 * 0.1 = 0.005.
     */
    private static final float PAP_PROJECTILE_SPREAD_MULTIPLIER = 0.1f;

    private static final float BASE_RECOIL_PITCH = 1.2f;
    private static final float BASE_RECOIL_YAW = 0.1f;
    /**
     * Shrinks both recoil axes when upgraded: pitch 1.2 * 0.2 = 0.24 and yaw 0.1 * 0.2 = 0.02.
     */
    private static final float PAP_RECOIL_MULTIPLIER = 0.2f;

    // --- SONS ---
    private static final SoundEvent FIRE_SOUND = ZombieroolModSounds.INTERVENTION_FIRE.get();
    private static final SoundEvent FIRE_SOUND_UPGRADED = ZombieroolModSounds.INTERVENTION_FIRE.get();
    private static final SoundEvent RELOAD_SOUND = ZombieroolModSounds.INTERVENTION_RELOADING.get();
    private static final SoundEvent DRY_FIRE_SOUND = ZombieroolModSounds.RIFLE_DRY.get();
    private static final SoundEvent WEAPON_IN_HAND_SOUND = ZombieroolModSounds.WEAPON_IN_HAND.get();
    private static final SoundEvent BOLT_SOUND = ZombieroolModSounds.INTERVENTION_BOLT.get();

    // --- NBT TAGS ---
    private static final String TAG_PAP = "PackAPunch";
    /**
     * Records whether the stack was selected on the previous m_6883_ call, so the draw sound plays
     * once per selection rather than every call.
     */
    private static final String TAG_EQUIPPED_PREVIOUSLY = "EquippedPreviously";
    /**
     * Stored as a long game time and written both on a real shot and on a dry fire.
     */
    private static final String TAG_LAST_FIRE_TICK = "LastFireTick";

    /**
     * Tuning for the area burst that startReload triggers when the player has the Cherry perk
     * effect.
     */
    public static class CherryColaEffects {
        public static final double RADIUS = 3.0;
        /**
         * Fraction of each target's m_21233_ value dealt as damage.
         */
        public static final float PERCENTAGE_DAMAGE = 0.1f;
        /**
         * Extra flat damage at zero distance, fading linearly to nothing at RADIUS.
         */
        public static final float MAX_DISTANCE_DAMAGE = 1.5f;
        public static final int STUN_DURATION_TICKS = 80;
    }
    
    public InterventionWeaponItem() {
        super(new Item.Properties().m_41487_(1).m_41497_(Rarity.EPIC));
    }

    /**
     * Returns false on the server side or before the client instance exists, so any text built
     * there falls back to French.
     */
    private static boolean isEnglishClient() {
        if (FMLEnvironment.dist != Dist.CLIENT) return false;
        if (Minecraft.m_91087_() == null) return false;
        // Compares only the prefix, so any language option that begins with "en" counts as
        // English.
        return Minecraft.m_91087_().f_91066_.f_92075_.startsWith("en");
    }

    private static String getTranslatedMessage(String frenchMessage, String englishMessage) {
        return isEnglishClient() ? englishMessage : frenchMessage;
    }

    @Override public void applyPackAPunch(ItemStack stack) { stack.m_41784_().m_128379_(TAG_PAP, true); }
    @Override public boolean isPackAPunched(ItemStack stack) { return stack.m_41784_().m_128471_(TAG_PAP); }
    @Override public float getWeaponDamage(ItemStack stack) { return isPackAPunched(stack) ? WEAPON_DAMAGE + PAP_BONUS_DAMAGE : WEAPON_DAMAGE; }
    @Override public float getHeadshotBaseDamage(ItemStack stack) { return BASE_HEADSHOT_DAMAGE; }
    @Override public float getHeadshotPapBonusDamage(ItemStack stack) { return PAP_HEADSHOT_BONUS; }
    public float getProjectileVelocity(ItemStack stack) { return isPackAPunched(stack) ? BASE_PROJECTILE_VELOCITY * PAP_PROJECTILE_VELOCITY_MULTIPLIER : BASE_PROJECTILE_VELOCITY; }
    public float getProjectileSpread(ItemStack stack) { return isPackAPunched(stack) ? BASE_PROJECTILE_SPREAD * PAP_PROJECTILE_SPREAD_MULTIPLIER : BASE_PROJECTILE_SPREAD; }
    public float getRecoilPitch(ItemStack stack) { return isPackAPunched(stack) ? BASE_RECOIL_PITCH * PAP_RECOIL_MULTIPLIER : BASE_RECOIL_PITCH; }
    public float getRecoilYaw(ItemStack stack) { return isPackAPunched(stack) ? BASE_RECOIL_YAW * PAP_RECOIL_MULTIPLIER : BASE_RECOIL_YAW; }
    @Override public void tickReload(ItemStack stack, Player player, Level level) { /* No-op: the reload timer is decremented in m_6883_ */ }

    /**
     * Attaches an empty tag when the stack has none, so the getters below never read from a
     * missing tag; a missing int or long key then reads as 0.
     */
    private CompoundTag getOrCreateTag(ItemStack s) {
        if (!s.m_41782_()) s.m_41751_(new CompoundTag());
        return s.m_41783_();
    }

    /**
     * "Ammo" is also the key whose absence makes initializeIfNeeded fill in a fresh loadout.
     */
    @Override public int getAmmo(ItemStack s) { return getOrCreateTag(s).m_128451_("Ammo"); }
    @Override public void setAmmo(ItemStack s, int a) { getOrCreateTag(s).m_128405_("Ammo", a); }
    @Override public int getReserve(ItemStack s) { return getOrCreateTag(s).m_128451_("Reserve"); }
    @Override public void setReserve(ItemStack s, int r) { getOrCreateTag(s).m_128405_("Reserve", r); }
    @Override public int getReloadTimer(ItemStack s) { return getOrCreateTag(s).m_128451_("ReloadTimer"); }
    @Override public void setReloadTimer(ItemStack s, int t) { getOrCreateTag(s).m_128405_("ReloadTimer", t); }
    public long getLastFireTick(ItemStack stack) { return getOrCreateTag(stack).m_128454_(TAG_LAST_FIRE_TICK); }
    public void setLastFireTick(ItemStack stack, long tick) { getOrCreateTag(stack).m_128356_(TAG_LAST_FIRE_TICK, tick); }
    @Override public int getMaxAmmo() { return MAX_AMMO; }
    @Override public int getMaxReserve() { return MAX_RESERVE; }

    /**
     * The "Ammo" key marks a stack as set up: a new stack starts with 7 loaded, 56 in reserve, no
     * reload running and no upgrade unless one was already applied. The two later keys are filled in on their own, so older
     * stacks that lack only them are completed without resetting ammo.
     */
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
        // Runs only when no reload is counting, the magazine is below 7 and reserve is above 0; in
        // every other case the call does nothing.
        initializeIfNeeded(stack);
        if (getReloadTimer(stack) == 0 && getAmmo(stack) < MAX_AMMO && getReserve(stack) > 0) {
            int reloadTime = RELOAD_TIME;
            float pitch = 1.0f;
            // With Speed Cola the reload takes 80 / 2 = 40 steps and the reload sound plays at
            // pitch 1.6 instead of 1.0.
            if (player.m_21023_(ZombieroolModMobEffects.PERKS_EFFECT_SPEED_COLA.get())) {
                reloadTime /= 2;
                pitch = 1.6f;
            }

            // The timer, the sound and the Cherry burst all happen only on the server; on the
            // client the checks above run but change nothing.
            if (!player.m_9236_().f_46443_) {
                setReloadTimer(stack, reloadTime);
                System.out.println("DEBUG: Attempting to play reload sound for " + player.m_7755_().getString() + " at pitch " + pitch);
                player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), RELOAD_SOUND, SoundSource.PLAYERS, 1.0f, pitch);
                if (player.m_21023_(ZombieroolModMobEffects.PERKS_EFFECT_CHERRY.get())) {
                    double radius = CherryColaEffects.RADIUS;
                    float percentageDamage = CherryColaEffects.PERCENTAGE_DAMAGE;
                    float maxDistanceDamage = CherryColaEffects.MAX_DISTANCE_DAMAGE;
                    int stunDurationTicks = CherryColaEffects.STUN_DURATION_TICKS;
                    
                    // A cube of half-width 3 centred on the player's position, so corner entities
                    // can be up to about 5.2 blocks away.
                    AABB boundingBox = new AABB(player.m_20185_() - radius, player.m_20186_() - radius, player.m_20189_() - radius, player.m_20185_() + radius, player.m_20186_() + radius, player.m_20189_() + radius);

                    // The query drops the player, dead entities, all other players and tamed
                    // animals before the type check below.
                    List<LivingEntity> entities = player.m_9236_().m_6443_(LivingEntity.class, boundingBox, entity -> entity != player && entity.m_6084_() && !(entity instanceof Player) && (!(entity instanceof TamableAnimal tamable) || !tamable.m_21824_()));
                    for (LivingEntity target : entities) {
                        // Only monsters, untamed tamable animals and other animals are hit; living
                        // entities that passed the filter but fit none of these are skipped.
                        if (target instanceof Monster || (target instanceof TamableAnimal && !((TamableAnimal) target).m_21824_()) || target instanceof Animal && !(target instanceof TamableAnimal)) {
                            // Example: an m_21233_ value of 20 gives 2.0, and at distance 1.5 the
                            // factor is 1 - 1.5/3 = 0.5, adding 0.75 for 2.75 total.
                            float damage = target.m_21233_() * percentageDamage;
                            double distance = player.m_20270_(target);
                            float distanceFactor = (float) (1.0 - (distance / radius));
                            // Entities in the cube's corners lie beyond RADIUS, and the clamp
                            // keeps their bonus at 0 rather than negative.
                            if (distanceFactor < 0) distanceFactor = 0;
                            float flatDamageBonus = maxDistanceDamage * distanceFactor;
                            damage += flatDamageBonus;
                            target.m_6469_(player.m_9236_().m_269111_().m_269075_(player), damage);
                            // Each hit target also gets a 80-tick effect at amplifier 4.
                            target.m_7292_(new MobEffectInstance(MobEffects.f_19597_, stunDurationTicks, 4));
                        }
                    }
                }
                if (player instanceof ServerPlayer sp) {
                    // Compares by identity: the slot is OFFHAND only if the off-hand holds this
                    // exact stack object, otherwise MAINHAND.
                    EquipmentSlot slot = sp.m_21120_(InteractionHand.OFF_HAND) == stack ? EquipmentSlot.OFFHAND : EquipmentSlot.MAINHAND;
                    // Sends a copy of the stack with the new timer only to this player's own
                    // connection.
                    sp.f_8906_.m_9829_(new ClientboundSetEquipmentPacket(sp.m_19879_(), List.of(Pair.of(slot, stack.m_41777_()))));
                }
            }
        }
    }

    /**
     * Leftover rounds go back into the pool before refilling, so none are lost. Example: ammo 2
     * and reserve 10 give a pool of 12, so 7 are loaded and 5 stay in reserve. With ammo 0 and
     * reserve 3, the result is 3 loaded and 0 in reserve.
     */
    private void finishReload(ItemStack stack, Player player, Level level) {
        if (level.f_46443_) return;
        if (player instanceof ServerPlayer sp) {
            int leftover = getAmmo(stack);
            int reserve = getReserve(stack) + leftover;
            int newAmmo = Math.min(MAX_AMMO, reserve);
            reserve -= newAmmo;
            setAmmo(stack, newAmmo);
            setReserve(stack, reserve);
            // The slot sent is always MAINHAND, matching the main-hand check that m_6883_ makes
            // before counting down.
            sp.f_8906_.m_9829_(new ClientboundSetEquipmentPacket(sp.m_19879_(), List.of(Pair.of(EquipmentSlot.MAINHAND, stack.m_41777_()))));
        }
    }

    private SoundEvent getFireSound(ItemStack stack) {
        return isPackAPunched(stack) ? FIRE_SOUND_UPGRADED : FIRE_SOUND;
    }

    @Override
    public UseAnim m_6164_(ItemStack s) {
		// Shows no use animation while the reload timer is above zero.
		return getReloadTimer(s) > 0 ? UseAnim.NONE : UseAnim.BOW;
	}

    @Override
    public int m_8105_(ItemStack s) {
        return 72000;
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        // No ammo or cooldown checks here; the shot logic is in m_5929_.
        player.m_6672_(hand);
        return InteractionResultHolder.m_19096_(player.m_21120_(hand));
    }

    @Override
    public void m_5929_(Level level, LivingEntity ent, ItemStack stack, int count) {
    // Shots are resolved only on the server and only for players.
    if (!(ent instanceof Player player) || level.f_46443_) return;
    initializeIfNeeded(stack);

    // No shot while a reload is still counting down.
    if (getReloadTimer(stack) > 0) return;

    long lastFireTick = getLastFireTick(stack);
	long currentTick = level.m_46467_();

    // Example: with the last shot at tick 100, tick 115 is blocked (15 < 20) and tick 120 fires; a
    // fresh stack stores 0, so it can fire once game time reaches 20.
    if (currentTick - lastFireTick < COOLDOWN_TICKS) {
		return;
	}

    // An empty magazine with reserve left starts a reload instead of firing and does not update
    // the last fire tick.
    if (getAmmo(stack) == 0 && getReserve(stack) > 0) {
		startReload(stack, player);
		return;
	}

    if (getAmmo(stack) == 0 && getReserve(stack) == 0) {
		level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), DRY_FIRE_SOUND, SoundSource.PLAYERS, 0.7f, 1);
		// Stamping the dry fire makes the click repeat at most once every 20 ticks.
		setLastFireTick(stack, currentTick);
		return;
	}

		if (getAmmo(stack) > 0) {
			Vec3 start = player.m_20299_(1);
			Vec3 dir = player.m_20252_(1);

            float projectileVelocity = getProjectileVelocity(stack);
            float projectileSpread = getProjectileSpread(stack);

            float recoilPitch = getRecoilPitch(stack);
            float recoilYaw = getRecoilYaw(stack);

		    Arrow arrow = new Arrow(level, player);
			arrow.m_5602_(player);
			// Marks the arrow's persistent data with the shooter's UUID and two boolean flags.
			arrow.getPersistentData().m_128362_("shooterUUID", player.m_20148_());
			arrow.m_6034_(start.f_82479_, start.f_82480_, start.f_82481_);
			arrow.m_20225_(true);
			arrow.m_20242_(true);
            // The fired arrow can never be picked up.
            arrow.f_36705_ = AbstractArrow.Pickup.DISALLOWED;
			arrow.getPersistentData().m_128379_("zombierool:invisible", true);
			arrow.getPersistentData().m_128379_("zombierool:small", true);
			arrow.m_6842_(true);
			arrow.m_36781_(0.0);
			// Aims along the player's view vector; an upgraded stack uses speed 4.95 and spread
			// 0.005.
			arrow.m_6686_(dir.f_82479_, dir.f_82480_, dir.f_82481_, projectileVelocity, projectileSpread);
			level.m_7967_(arrow);

            if (player instanceof ServerPlayer serverPlayer) {
                // Yaw recoil goes left or right with equal chance, while pitch recoil always keeps
                // the same sign.
                float actualYawRecoil = (player.m_217043_().m_188499_() ? 1 : -1) * recoilYaw;

                NetworkHandler.INSTANCE.send(
                    PacketDistributor.PLAYER.with(() -> serverPlayer),
                    new RecoilPacket(recoilPitch, actualYawRecoil)
                );
            }

			level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), getFireSound(stack), SoundSource.PLAYERS, 0.7f, 1);
            level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), BOLT_SOUND, SoundSource.PLAYERS, 0.7f, 1);
			// A round is removed only after the arrow is spawned and the sounds are played.
			setAmmo(stack, getAmmo(stack) - 1);

            setLastFireTick(stack, currentTick);
		}
	}

	@Override
    public void m_6883_(ItemStack stack, Level level, Entity ent, int slot, boolean sel) {
        // Holders that are not players are ignored, so the timer only runs down in a player's
        // inventory.
        if (!(ent instanceof Player p)) return;
        initializeIfNeeded(stack);
        int t = getReloadTimer(stack);

        // On the client the animation starts only when the timer read there equals the full reload
        // length for the current perk state. That is 80, or 40 with Speed Cola, so gaining or
        // losing the perk mid-reload means it will not match.
        if (level.f_46443_) {
            int expectedReloadTime = RELOAD_TIME;
            if (p.m_21023_(ZombieroolModMobEffects.PERKS_EFFECT_SPEED_COLA.get())) {
                expectedReloadTime /= 2;
            }
            if (t == expectedReloadTime && p.m_21023_(ZombieroolModMobEffects.PERKS_EFFECT_CHERRY.get())) {
                CherryReloadAnimationHandler.startCherryAnimation(null);
            }
        } else {
            if (t > 0) {
                // Deselecting or moving the stack out of the main hand cancels the reload; the
                // timer goes to 0 and no rounds move between reserve and magazine.
                if (!sel || !p.m_21120_(InteractionHand.MAIN_HAND).equals(stack)) {
                    setReloadTimer(stack, 0);
                    System.out.println("DEBUG: Reload interrupted for " + stack.m_41611_().getString() + " (not selected or wrong item). Timer reset to 0.");
                    return;
                }
                // One step per call on the server; finishReload runs on the call that brings the
                // timer to 0.
                t--;
                setReloadTimer(stack, t);
                if (t <= 0) {
                    finishReload(stack, p, level);
                    System.out.println("DEBUG: Reload finished for " + stack.m_41611_().getString() + ".");
                }
            }

            CompoundTag tag = stack.m_41784_();
            boolean wasEquippedPreviously = tag.m_128471_(TAG_EQUIPPED_PREVIOUSLY);

            // The draw sound needs the stack in the main hand, but the flag is set on selection
            // either way, so the sound is not retried until the stack is deselected.
            if (sel && !wasEquippedPreviously) {
                if (p.m_21120_(InteractionHand.MAIN_HAND).equals(stack)) {
                    level.m_6263_(null, p.m_20185_(), p.m_20186_(), p.m_20189_(), WEAPON_IN_HAND_SOUND, SoundSource.PLAYERS, 1.0F, 1.0F);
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
        // Upgraded stacks show a different name, picked by client language through
        // getTranslatedMessage.
        String name = upgraded ? getTranslatedMessage("§eNostalgie", "§eNostalgia") : getTranslatedMessage("§6Intervention", "§6Intervention");
        return Component.m_237113_(name);
    }

    @Override
    public void m_7373_(ItemStack stack, Level level, List<Component> tips, TooltipFlag flag) {
        initializeIfNeeded(stack);
        boolean upgraded = isPackAPunched(stack);
        tips.add(Component.m_237113_(getTranslatedMessage("§cFusil de précision Bolt-Action", "§cBolt-Action Sniper Rifle")));
        if (upgraded) {
            tips.add(Component.m_237113_(getTranslatedMessage("§eAméliorée via Pack-a-Punch", "§eUpgraded via Pack-a-Punch")));
            // The figure shown is PAP_HEADSHOT_BONUS with one decimal, which reads "50.0".
            tips.add(Component.m_237113_(getTranslatedMessage("§eBonus dégâts PaP : " + String.format("%.1f", getHeadshotPapBonusDamage(stack)), "§ePaP Damage Bonus: " + String.format("%.1f", getHeadshotPapBonusDamage(stack)))));
            tips.add(Component.m_237113_(getTranslatedMessage("§cCapable de One-Shot les zombies pendant de très nombreuses vagues en headshot.", "§cCapable of One-Shotting zombies with headshots for many waves.")));
        }
    }

    @Override
    public boolean m_5812_(ItemStack stack) {
        // True for any upgraded stack, whatever the superclass would return.
        return isPackAPunched(stack) || super.m_5812_(stack);
    }
}
