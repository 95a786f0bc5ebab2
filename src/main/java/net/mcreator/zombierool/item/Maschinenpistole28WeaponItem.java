/*
 * Defines a firearm item that fires while its use action is held. Each server call to m_5929_ that
 * passes the reload, cooldown and ammo checks spawns one hidden, gravity-free arrow, plays a
 * sound, sends a recoil packet to the shooter and spends one round. Magazine, reserve, reload
 * timer, last fire tick and an equip flag all live in the stack's NBT, and initializeIfNeeded
 * fills in missing keys before most reads. A reload is begun by startReload, counted down by
 * m_6883_ on the server while the stack stays selected in the main hand, and completed by
 * finishReload; the PackAPunch flag raises damage and velocity and lowers spread and recoil.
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
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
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

public class Maschinenpistole28WeaponItem extends Item implements IReloadable, ICustomWeapon, IPackAPunchable, IHeadshotWeapon {

    /**
     * Magazine size. setReserve clamps the reserve to 0..MAX_RESERVE, but setAmmo writes whatever
     * it is given.
     */
    private static final int MAX_AMMO = 24;
    private static final int MAX_RESERVE = 144;
    /**
     * Compared against level game time, so at 5 the gun fires at most once every 5 ticks, four
     * shots per second at the standard 20 ticks per second.
     */
    private static final int COOLDOWN_TICKS = 5; // Intervalle minimum entre deux tirs (en ticks)
    /**
     * In ticks; startReload halves it with integer division to 35 when the player has the speed
     * cola effect.
     */
    private static final int RELOAD_TIME = 70;

    /**
     * getWeaponDamage returns 8 unupgraded and 8 + 9 = 17 once PackAPunch is set.
     */
    private static final float WEAPON_DAMAGE = 8.0F; // Dégâts de base (full body)
    private static final float PAP_BONUS_DAMAGE = 9.0F; // Bonus de dégâts PaP
    private static final float BASE_HEADSHOT_DAMAGE = 15.0F; // Dégâts de headshot de base
    private static final float PAP_HEADSHOT_BONUS = 7.0F; // Bonus de headshot PaP

    // --- Projectile Properties ---
    private static final float BASE_PROJECTILE_VELOCITY = 2.5F; // Vitesse de base
    /**
     * Upgraded velocity is 2.5 * 1.1 = 2.75.
     */
    private static final float PAP_PROJECTILE_VELOCITY_MULTIPLIER = 1.1F; // Multiplicateur de vitesse PaP
    private static final float BASE_PROJECTILE_SPREAD = 1.0F; // Dispersion de base
    /**
     * Upgraded spread is 1.0 * 0.7 = 0.7, passed straight to the arrow's shoot call.
     */
    private static final float PAP_PROJECTILE_SPREAD_MULTIPLIER = 0.7F; // Multiplicateur de dispersion PaP (plus précis)
    
    private static final float BASE_RECOIL_PITCH = 1.0F; // Recul vertical de base
    private static final float BASE_RECOIL_YAW = 0.6F; // Recul horizontal de base (dispersion)
    /**
     * Applies to both axes: pitch 1.0 becomes 0.75 and yaw 0.6 becomes 0.45 when upgraded.
     */
    private static final float PAP_RECOIL_MULTIPLIER = 0.75F; // Multiplicateur de recul PaP

    /**
     * Each sound is fetched once, when the class is initialized, and reused for every shot.
     */
    private static final SoundEvent FIRE_SOUND = ZombieroolModSounds.MP28_FIRE.get();
    private static final SoundEvent FIRE_SOUND_UPGRADED = ZombieroolModSounds.GUN_FIRE_UPGRADED.get();
    private static final SoundEvent RELOAD_SOUND = ZombieroolModSounds.MP28_RELOADING.get();
    private static final SoundEvent DRY_FIRE_SOUND = ZombieroolModSounds.RIFLE_DRY.get();
    private static final SoundEvent WEAPON_IN_HAND_SOUND = ZombieroolModSounds.WEAPON_IN_HAND.get();

    /**
     * Keys in the stack's NBT; ammo, reserve and reload timer use the literal keys "Ammo",
     * "Reserve" and "ReloadTimer".
     */
    private static final String TAG_PAP = "PackAPunch";
    private static final String TAG_EQUIPPED_PREVIOUSLY = "EquippedPreviously";
    private static final String TAG_LAST_FIRE_TICK = "LastFireTick";

    // =========================================================================
    // --- GESTION DES EFFETS CHERRY ---
    // =========================================================================
    public static class CherryColaEffects {
        /**
         * Half the side of the cube searched around the player, and also the distance at which the
         * flat bonus falls to zero.
         */
        public static final double RADIUS = 3.0; // Rayon de l'effet
        /**
         * Fraction of the target's max health: a 20-health target takes 2 from this part.
         */
        public static final float PERCENTAGE_DAMAGE = 0.10F; // 10% des PV max
        /**
         * Full value at distance 0, scaled down linearly to 0 at RADIUS.
         */
        public static final float MAX_DISTANCE_DAMAGE = 1.5F; // Dégâts plats supplémentaires basés sur la distance
        /**
         * Duration of the slowness applied with amplifier 4 to every damaged target.
         */
        public static final int STUN_DURATION_TICKS = 80; // Durée du ralentissement
    }

    public Maschinenpistole28WeaponItem() {
        super(new Item.Properties()
                .m_41487_(1)
                .m_41497_(Rarity.COMMON));
    }

    /**
     * On a dedicated server, or when m_91087_() returns null, every text falls back to French.
     */
    private static boolean isEnglishClient() {
        // The dist is checked first so that a server never reaches the client-only Minecraft
        // class.
        if (FMLEnvironment.dist != Dist.CLIENT) return false;
        if (Minecraft.m_91087_() == null) return false;
        // Any language code beginning with "en" counts as English; every other code gets the
        // French text.
        return Minecraft.m_91087_().f_91066_.f_92075_.startsWith("en");
    }

    private static String getTranslatedMessage(String frenchMessage, String englishMessage) {
        return isEnglishClient() ? englishMessage : frenchMessage;
    }

    // ==========================================================
    // --- GESTION DU PACK A PUNCH ---
    // ==========================================================

    @Override
    public void applyPackAPunch(ItemStack stack) {
        stack.m_41784_().m_128379_(TAG_PAP, true);
    }

    @Override
    public boolean isPackAPunched(ItemStack stack) {
        // A stack that never had the flag reads false, so new stacks start unupgraded.
        return stack.m_41784_().m_128471_(TAG_PAP);
    }

    @Override
    public float getWeaponDamage(ItemStack stack) {
        // The upgrade adds a flat 9, giving 17 instead of 8.
        return isPackAPunched(stack) ? WEAPON_DAMAGE + PAP_BONUS_DAMAGE : WEAPON_DAMAGE;
    }
    
    /**
     * These two return constants whatever the stack; the upgrade bonus for headshots is reported
     * on its own rather than added here.
     */
    @Override
    public float getHeadshotBaseDamage(ItemStack stack) { return BASE_HEADSHOT_DAMAGE; }
    
    @Override
    public float getHeadshotPapBonusDamage(ItemStack stack) { return PAP_HEADSHOT_BONUS; }
    
    public float getProjectileVelocity(ItemStack stack) {
        return isPackAPunched(stack) ? BASE_PROJECTILE_VELOCITY * PAP_PROJECTILE_VELOCITY_MULTIPLIER : BASE_PROJECTILE_VELOCITY;
    }
    public float getProjectileSpread(ItemStack stack) {
        return isPackAPunched(stack) ? BASE_PROJECTILE_SPREAD * PAP_PROJECTILE_SPREAD_MULTIPLIER : BASE_PROJECTILE_SPREAD;
    }

    // Méthodes de recul
    public float getRecoilPitch(ItemStack stack) {
        // Example: 1.0 unupgraded, 1.0 * 0.75 = 0.75 upgraded.
        return isPackAPunched(stack) ? BASE_RECOIL_PITCH * PAP_RECOIL_MULTIPLIER : BASE_RECOIL_PITCH;
    }

    /**
     * Returns only a magnitude (0.6 or 0.45); m_5929_ picks a random sign before sending it.
     */
    public float getRecoilYaw(ItemStack stack) {
        // L'amplitude est déterminée par BASE_RECOIL_YAW, mais le signe sera décidé sur le serveur.
        return isPackAPunched(stack) ? BASE_RECOIL_YAW * PAP_RECOIL_MULTIPLIER : BASE_RECOIL_YAW;
    }
    
    /**
     * Left empty because m_6883_ counts the reload timer down on the server.
     */
    @Override
    public void tickReload(ItemStack stack, Player player, Level level) {
        // La logique de réduction du timer est gérée dans inventoryTick
    }

    // ==========================================================
    // --- GESTION DES TAGS NBT ---
    // ==========================================================

    private CompoundTag getOrCreateTag(ItemStack stack) {
        // Gives every getter and setter below a tag to work on; missing int and long keys then
        // read as 0.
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
        // Clamped on write: 200 is stored as 144 and -5 as 0.
        getOrCreateTag(stack).m_128405_("Reserve", Mth.m_14045_(reserve, 0, MAX_RESERVE));
    }

    @Override
    public int getReloadTimer(ItemStack stack) {
        return getOrCreateTag(stack).m_128451_("ReloadTimer");
    }

    @Override
    public void setReloadTimer(ItemStack stack, int timer) {
        // A value above 0 means a reload is running; 0 means idle.
        getOrCreateTag(stack).m_128405_("ReloadTimer", timer);
    }

    public long getLastFireTick(ItemStack stack) {
        // Holds level game time of the last shot or dry click; 0 when never set.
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

    // ==========================================================
    // --- LOGIQUE D'INITIALISATION ET DE RELOAD ---
    // ==========================================================

    @Override
    public void initializeIfNeeded(ItemStack stack) {
        // Full ammo and reserve are written only when the "Ammo" key is absent, so a loaded stack
        // keeps its counts.
        CompoundTag tag = stack.m_41783_();
        // A stack without "Ammo" keeps any key written before this point, such as PackAPunch.
        if (tag == null || !tag.m_128441_("Ammo")) {
            getOrCreateTag(stack);
            setAmmo(stack, MAX_AMMO);
            setReserve(stack, MAX_RESERVE);
            setReloadTimer(stack, 0);
            // Re-read because the tag may have been null before getOrCreateTag created it.
            tag = stack.m_41783_();
        }
        // Defaults added separately so stacks that already had "Ammo" still gain these keys.
        if (!tag.m_128441_(TAG_EQUIPPED_PREVIOUSLY)) {
            tag.m_128379_(TAG_EQUIPPED_PREVIOUSLY, false);
        }
        if (!tag.m_128441_(TAG_LAST_FIRE_TICK)) { 
            // With 0 here the first shot is allowed once game time reaches COOLDOWN_TICKS.
            tag.m_128356_(TAG_LAST_FIRE_TICK, 0L);
        }
    }

    @Override
    public void startReload(ItemStack stack, Player player) {
        initializeIfNeeded(stack);

        // A reload begins only when idle, the magazine is below 24 and the reserve is not empty;
        // otherwise the call does nothing.
        if (getReloadTimer(stack) == 0 && getAmmo(stack) < MAX_AMMO && getReserve(stack) > 0) {
            int reloadTime = RELOAD_TIME;
            float pitch = 1.0F;
            if (player.m_21023_(ZombieroolModMobEffects.PERKS_EFFECT_SPEED_COLA.get())) {
                // Speed cola gives 70 / 2 = 35 ticks, and the reload sound is played at pitch 1.6
                // instead of 1.0.
                reloadTime /= 2;
                pitch = 1.6F;
            }

            // Only the server sets the timer, plays the sound and deals Cherry damage; on the
            // client this method changes nothing beyond initializeIfNeeded.
            if (!player.m_9236_().f_46443_) {
                setReloadTimer(stack, reloadTime);

                player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                        RELOAD_SOUND, SoundSource.PLAYERS, 1.0F, pitch);

                // --- Gérer l'effet Cherry Cola ---
                if (player.m_21023_(ZombieroolModMobEffects.PERKS_EFFECT_CHERRY.get())) {
                    double radius = CherryColaEffects.RADIUS;
                    float percentageDamage = CherryColaEffects.PERCENTAGE_DAMAGE;
                    float maxDistanceDamage = CherryColaEffects.MAX_DISTANCE_DAMAGE;
                    int stunDurationTicks = CherryColaEffects.STUN_DURATION_TICKS;

                    // A cube of side 6 centred on the player's position, not a sphere.
                    AABB boundingBox = new AABB(
                            player.m_20185_() - radius, player.m_20186_() - radius, player.m_20189_() - radius,
                            player.m_20185_() + radius, player.m_20186_() + radius, player.m_20189_() + radius
                    );

                    // The filter drops the player itself, dead entities, every player and tamed
                    // tamable animals.
                    List<LivingEntity> entities = player.m_9236_().m_6443_(LivingEntity.class, boundingBox,
                            entity -> entity != player && entity.m_6084_() && !(entity instanceof Player) && (!(entity instanceof TamableAnimal tamable) || !tamable.m_21824_()));

                    for (LivingEntity target : entities) {
                        // Only monsters, untamed tamables and non-tamable animals are hit; any
                        // other living entity that passed the filter is left untouched.
                        if (target instanceof Monster || (target instanceof TamableAnimal animal && !animal.m_21824_()) || (target instanceof Animal && !(target instanceof TamableAnimal))) {
                            float damage = target.m_21233_() * percentageDamage;
                            double distance = player.m_20270_(target);
                            // Corners of the cube lie farther than RADIUS, giving a negative
                            // factor that is clamped to 0. Example: a 20-health target 1.5 blocks
                            // away takes 2 + 1.5 * (1 - 0.5) = 2.75.
                            float distanceFactor = (float) (1.0 - (distance / radius));
                            if (distanceFactor < 0) distanceFactor = 0;

                            float flatDamageBonus = maxDistanceDamage * distanceFactor;
                            damage += flatDamageBonus;

                            // The damage source is built from the player, so the hit is credited
                            // to them.
                            target.m_6469_(player.m_9236_().m_269111_().m_269075_(player), damage);
                            target.m_7292_(new MobEffectInstance(MobEffects.f_19597_, stunDurationTicks, 4));
                        }
                    }
                }
				
				// Resends the held stack with the timer just set. The client Cherry check in
				// m_6883_ compares against this exact value.
				if (player instanceof net.minecraft.server.level.ServerPlayer sp) {
					// The offhand item is compared by reference; any other case is sent as the
					// main-hand slot.
					EquipmentSlot slot = sp.m_21120_(InteractionHand.OFF_HAND) == stack ? EquipmentSlot.OFFHAND : EquipmentSlot.MAINHAND;
					sp.f_8906_.m_9829_(new ClientboundSetEquipmentPacket(sp.m_19879_(), List.of(
						Pair.of(slot, stack.m_41777_())
					)));
				}
				
            }
        }
    }

    /**
     * Only server players get the transfer. Leftover rounds are pooled back first: ammo 5 and
     * reserve 144 make 149, the magazine takes 24 and the reserve keeps 125; ammo 0 and reserve 10
     * give 10 and 0.
     */
    private void finishReload(ItemStack stack, Player player, Level level) {
        if (!level.f_46443_ && player instanceof net.minecraft.server.level.ServerPlayer sp) {
        int reserve = getReserve(stack) + getAmmo(stack);
        int newAmmo = Math.min(MAX_AMMO, reserve);
        reserve -= newAmmo;
        setAmmo(stack, newAmmo);
        setReserve(stack, reserve);
		
			// Sent as the main-hand slot, which matches m_6883_ letting the countdown finish only
			// while the stack is the selected main-hand item.
			sp.f_8906_.m_9829_(new ClientboundSetEquipmentPacket(sp.m_19879_(), List.of(
			Pair.of(EquipmentSlot.MAINHAND, stack.m_41777_())
			)));
		
			}
    }

    private SoundEvent getFireSound(ItemStack stack) {
        // Upgraded stacks swap to the shared upgraded fire sound.
        return isPackAPunched(stack) ? FIRE_SOUND_UPGRADED : FIRE_SOUND;
    }

    // ==========================================================
    // --- LOGIQUE D'UTILISATION DE L'ITEM ---
    // ==========================================================

    @Override
    public UseAnim m_6164_(ItemStack stack) {
        // The bow pose is dropped while a reload is running.
        return getReloadTimer(stack) > 0 ? UseAnim.NONE : UseAnim.BOW;
    }

    @Override
    public int m_8105_(ItemStack stack) {
        // 72000 ticks, an hour at 20 ticks per second, so the use action begun in m_7203_ does not
        // run out while the button is held.
        return 72000;
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        // Use is started on every right-click; reload, cooldown and ammo checks all happen later
        // in m_5929_.
        player.m_6672_(hand);
        return InteractionResultHolder.m_19096_(player.m_21120_(hand));
    }

    // Logique de tir principale (adaptée pour le spray)

@Override
public void m_5929_(Level level, LivingEntity ent, ItemStack stack, int count) {
    // Firing runs only on the server and only for players.
    if (!(ent instanceof Player player) || level.f_46443_) return;

    initializeIfNeeded(stack);
    // No shot, dry click or auto-reload while a reload is counting down.
    if (getReloadTimer(stack) > 0) return;

    long lastFireTick = getLastFireTick(stack);
    long currentTick = level.m_46467_();

    // Empêche le tir si l'intervalle minimum n'est pas atteint
    if (currentTick - lastFireTick < COOLDOWN_TICKS) return;

    // An empty magazine with reserve left starts a reload instead of firing; the timer it sets
    // then blocks later calls at the reload check.
    if (getAmmo(stack) == 0 && getReserve(stack) > 0) {
        startReload(stack, player);
        return;
    }

    // Storing the tick here repeats the dry click at the cooldown rate instead of every tick.
    if (getAmmo(stack) == 0 && getReserve(stack) == 0) {
        level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), DRY_FIRE_SOUND, SoundSource.PLAYERS, 0.7F, 1.0F);
        setLastFireTick(stack, currentTick);
        return;
    }

    if (getAmmo(stack) > 0) {
        // The arrow starts at the eye position and is aimed along the look vector.
        Vec3 start = player.m_20299_(1.0F);
        Vec3 dir = player.m_20252_(1.0F);

        float projectileVelocity = getProjectileVelocity(stack);
        float projectileSpread = getProjectileSpread(stack);
        float recoilPitch = getRecoilPitch(stack);
        float recoilYaw = getRecoilYaw(stack);

        net.minecraft.world.entity.projectile.Arrow arrow = new net.minecraft.world.entity.projectile.Arrow(level, player);
        // The arrow gets the player as owner and their UUID in persistent data, and is made
        // silent, gravity-free, not pickable, invisible and flagged with two custom keys.
        arrow.m_5602_(player);
        arrow.getPersistentData().m_128362_("shooterUUID", player.m_20148_());

        arrow.m_6034_(start.f_82479_, start.f_82480_, start.f_82481_);
        arrow.m_20225_(true);
        arrow.m_20242_(true);
        arrow.f_36705_ = net.minecraft.world.entity.projectile.AbstractArrow.Pickup.DISALLOWED;
        arrow.getPersistentData().m_128379_("zombierool:invisible", true);
        arrow.getPersistentData().m_128379_("zombierool:small", true);
        arrow.m_6842_(true);
        arrow.m_36781_(0);

        // Example: an upgraded stack fires at velocity 2.75 with spread 0.7.
        arrow.m_6686_(dir.f_82479_, dir.f_82480_, dir.f_82481_, projectileVelocity, projectileSpread);

        if (player instanceof net.minecraft.server.level.ServerPlayer serverPlayer) {
            // The random boolean picks the sign, so base yaw recoil is either +0.6 or -0.6 on each
            // shot.
            float actualYawRecoil = (player.m_217043_().m_188499_() ? 1 : -1) * recoilYaw;
            NetworkHandler.INSTANCE.send(PacketDistributor.PLAYER.with(() -> serverPlayer), new RecoilPacket(recoilPitch, actualYawRecoil));
        }

        level.m_7967_(arrow);
        level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), getFireSound(stack), SoundSource.PLAYERS, 0.7F, 1.0F);

        // Ammo and the fire tick are updated only after the arrow is spawned.
        setAmmo(stack, getAmmo(stack) - 1);
        setLastFireTick(stack, currentTick);
    }
}

    /**
     * Handles the reload countdown and the equip sound on the server; on the client it only checks
     * whether to start the Cherry reload animation.
     */
    @Override
    public void m_6883_(ItemStack stack, Level level, Entity ent, int slot, boolean sel) {
        if (!(ent instanceof Player)) return;
        Player p = (Player) ent;

        initializeIfNeeded(stack);

        int reloadTimer = getReloadTimer(stack);

        if (level.f_46443_) {
            int expectedReloadTime = RELOAD_TIME;
            if (p.m_21023_(ZombieroolModMobEffects.PERKS_EFFECT_SPEED_COLA.get())) {
                expectedReloadTime /= 2;
            }
            // The expected value repeats the speed cola halving from startReload, so the client
            // sees a match only while the synced timer still holds its starting value of 70 or 35.
            if (reloadTimer == expectedReloadTime && p.m_21023_(ZombieroolModMobEffects.PERKS_EFFECT_CHERRY.get())) {
                CherryReloadAnimationHandler.startCherryAnimation(null);
            }
            return;
        }

        // --- LÔGICA SERVEUR ---
        if (reloadTimer > 0) {
            // Deselecting the slot or having another main-hand item cancels the reload with no
            // rounds moved, and the return skips the equip logic for this tick.
            if (!sel || !p.m_21120_(InteractionHand.MAIN_HAND).equals(stack)) {
                setReloadTimer(stack, 0);
                return;
            } else {
                // One step per call: a 70-tick reload completes on the 70th call, when the timer
                // reaches 0.
                reloadTimer--;
                setReloadTimer(stack, reloadTimer);

                if (reloadTimer <= 0) {
                    finishReload(stack, p, level);
                }
            }
        }

        CompoundTag tag = stack.m_41784_();
        // The flag turns selection into a one-time event: the sound plays when the slot becomes
        // selected and the flag is cleared once it is deselected.
        boolean wasEquippedPreviously = tag.m_128471_(TAG_EQUIPPED_PREVIOUSLY);

        if (sel && !wasEquippedPreviously) {
            // The flag is set even when this stack is not the main-hand item, so no sound plays
            // for that selection.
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
        // Upgraded stacks show the purple PaP name; both languages use the same base name.
        initializeIfNeeded(stack);
        boolean upgraded = isPackAPunched(stack);
        String name = upgraded
            ? getTranslatedMessage("§5La Mitrailleuse Rustique", "§5The Rustic Machine Gun")
            : getTranslatedMessage("§2Maschinenpistole 28", "§2Maschinenpistole 28");
        return Component.m_237113_(name);
    }

    @Override
    public void m_7373_(ItemStack stack, Level level, List<Component> tips, TooltipFlag flag) {
        initializeIfNeeded(stack);
        boolean upgraded = isPackAPunched(stack);

        tips.add(Component.m_237113_(getTranslatedMessage("§ePistolet-mitrailleur ancien", "§eOld Submachine Gun")));
        tips.add(Component.m_237113_(getTranslatedMessage("§fCadence de tir modérée, efficace à courte portée.", "§fModerate fire rate, effective at short range.")));

        if (upgraded) {
            tips.add(Component.m_237113_(getTranslatedMessage("§dAméliorée via Pack-a-Punch", "§dUpgraded via Pack-a-Punch")));
            tips.add(Component.m_237113_(getTranslatedMessage("§dNom PaP : La Mitrailleuse Rustique", "§dPaP Name: The Rustic Machine Gun")));
            // The bonus is printed with one decimal, e.g. 9.0.
            tips.add(Component.m_237113_(getTranslatedMessage("§dBonus dégâts PaP : ", "§dPaP Damage Bonus: ") + String.format("%.1f", PAP_BONUS_DAMAGE)));
            tips.add(Component.m_237113_(getTranslatedMessage("§dPrécision et vitesse de tir accrues, recul réduit.", "§dIncreased accuracy and fire rate, reduced recoil.")));
        } else {
            tips.add(Component.m_237113_(getTranslatedMessage("§7Un classique fiable des premières vagues.", "§7A reliable classic for early waves.")));
        }

        // Shows the live magazine and reserve counts against their maximums.
        tips.add(Component.m_237113_(getTranslatedMessage("§7Munitions : ", "§7Ammo: ") + getAmmo(stack) + " / " + MAX_AMMO));
        tips.add(Component.m_237113_(getTranslatedMessage("§7Réserve : ", "§7Reserve: ") + getReserve(stack) + " / " + MAX_RESERVE));
    }

	@Override
	public boolean m_5812_(ItemStack stack) {
		// Upgraded stacks always return true; others defer to the parent class.
		return isPackAPunched(stack) || super.m_5812_(stack);
	}

}
