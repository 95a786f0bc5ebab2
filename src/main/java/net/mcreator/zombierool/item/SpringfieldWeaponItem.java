/*
 * Implements a bolt-action rifle item whose whole state (magazine, reserve, reload and bolt
 * timers, last fire tick, upgrade and equip flags) lives in the stack's NBT tag. Holding use makes
 * the server-side use tick fire one invisible arrow per shot, and a bolt timer then blocks the
 * next shot. The per-tick inventory hook counts both timers down on the server, cancels them when
 * the rifle leaves the selected main hand, and moves rounds from reserve into the magazine when a
 * reload ends. The Pack-a-Punch flag scales damage, velocity, spread and recoil. The Speed Cola
 * perk halves reload time, and the Cherry perk hurts and slows nearby mobs when a reload starts.
 */
package net.mcreator.zombierool.item;

import com.mojang.datafixers.util.Pair;

import java.util.List;

import net.mcreator.zombierool.api.ICustomWeapon;
import net.mcreator.zombierool.api.IHeadshotWeapon;
import net.mcreator.zombierool.api.IPackAPunchable;
import net.mcreator.zombierool.api.IReloadable;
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
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.loading.FMLEnvironment;

public class SpringfieldWeaponItem extends Item implements IReloadable, ICustomWeapon, IPackAPunchable, IHeadshotWeapon {
    private static final int MAX_AMMO     = 5;
    private static final int MAX_RESERVE  = 40;
    /**
     * Both timers are in ticks and are counted down once per inventory tick on the server. That
     * gives 38 ticks between shots and 48 ticks for a full reload.
     */
    private static final int BOLT_CYCLE_TIME = 38;
    private static final int RELOAD_TIME = 48;

    private static final float WEAPON_DAMAGE = 6.5f;
    private static final float PAP_BONUS_DAMAGE = 4.0f;
    private static final float BASE_HEADSHOT_DAMAGE = 5.2f;
    private static final float PAP_HEADSHOT_BONUS = 2.1f;
    private static final float BASE_PROJECTILE_VELOCITY = 5.2f;
    private static final float PAP_PROJECTILE_VELOCITY_MULTIPLIER = 1.15f;
    private static final float BASE_PROJECTILE_SPREAD = 0.008f;
    private static final float PAP_PROJECTILE_SPREAD_MULTIPLIER = 0.45f;
    private static final float BASE_RECOIL_PITCH = 2.4f;
    private static final float BASE_RECOIL_YAW = 0.9f;
    private static final float PAP_RECOIL_MULTIPLIER = 0.35f;

    private static final SoundEvent FIRE_SOUND = ZombieroolModSounds.SPRINGFIELD_FIRE.get();
    private static final SoundEvent FIRE_SOUND_UPGRADED = ZombieroolModSounds.GUN_FIRE_UPGRADED.get();
    private static final SoundEvent RELOAD_SOUND = ZombieroolModSounds.SPRINGFIELD_RELOADING.get();
    private static final SoundEvent DRY_FIRE_SOUND = ZombieroolModSounds.RIFLE_DRY.get();
    private static final SoundEvent WEAPON_IN_HAND_SOUND = ZombieroolModSounds.WEAPON_IN_HAND.get();

    private static final String TAG_PAP = "PackAPunch";
    private static final String TAG_EQUIPPED_PREVIOUSLY = "EquippedPreviously";
    private static final String TAG_LAST_FIRE_TICK = "LastFireTick";
    private static final String TAG_BOLT_CYCLE_TIMER = "BoltCycleTimer";
    
    /**
     * Tuning values for the Cherry perk burst in startReload: the search radius, the share of the
     * target's max health dealt as damage, the largest flat bonus (reached at zero distance), and
     * the slowness length in ticks.
     */
    public static class CherryColaEffects {
        public static final double RADIUS = 3.0;
        public static final float PERCENTAGE_DAMAGE = 0.10f;
        public static final float MAX_DISTANCE_DAMAGE = 1.5f;
        public static final int STUN_DURATION_TICKS = 80;
    }

    public SpringfieldWeaponItem() {
        super(new Item.Properties().m_41487_(1).m_41497_(Rarity.COMMON));
    }

    private static boolean isEnglishClient() {
        // Outside a client, or with no client instance, the French text is chosen.
        if (FMLEnvironment.dist != Dist.CLIENT || Minecraft.m_91087_() == null) return false;
        return Minecraft.m_91087_().f_91066_.f_92075_.startsWith("en");
    }

    private static String getTranslatedMessage(String french, String english) {
        return isEnglishClient() ? english : french;
    }

    @Override
    public void applyPackAPunch(ItemStack s) {
        s.m_41784_().m_128379_(TAG_PAP, true);
    }

    @Override
    public boolean isPackAPunched(ItemStack s) {
        return s.m_41784_().m_128471_(TAG_PAP);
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
     * With the upgrade flag, velocity is 5.2 * 1.15 = 5.98 and spread is 0.008 * 0.45 = 0.0036, so
     * upgraded shots fly faster and straighter.
     */
    public float getProjectileVelocity(ItemStack stack) {
        return isPackAPunched(stack) ?
               BASE_PROJECTILE_VELOCITY * PAP_PROJECTILE_VELOCITY_MULTIPLIER :
               BASE_PROJECTILE_VELOCITY;
    }

    public float getProjectileSpread(ItemStack stack) {
        return isPackAPunched(stack) ?
               BASE_PROJECTILE_SPREAD * PAP_PROJECTILE_SPREAD_MULTIPLIER :
               BASE_PROJECTILE_SPREAD;
    }

    /**
     * Upgraded recoil is scaled by 0.35: pitch 2.4 becomes 0.84 and yaw 0.9 becomes 0.315.
     */
    public float getRecoilPitch(ItemStack stack) {
        return isPackAPunched(stack) ? BASE_RECOIL_PITCH * PAP_RECOIL_MULTIPLIER : BASE_RECOIL_PITCH;
    }

    public float getRecoilYaw(ItemStack stack) {
        return isPackAPunched(stack) ? BASE_RECOIL_YAW * PAP_RECOIL_MULTIPLIER : BASE_RECOIL_YAW;
    }

    /**
     * Left empty because the reload countdown runs in the inventory tick instead.
     */
    @Override public void tickReload(ItemStack s, Player p, Level l) { }

    /**
     * Ensures the stack has a tag before any key is read or written, so the getters and setters
     * below never see a null tag.
     */
    private CompoundTag getOrCreateTag(ItemStack s) {
        if (!s.m_41782_()) s.m_41751_(new CompoundTag());
        return s.m_41783_();
    }

    @Override public int getAmmo(ItemStack s) { return getOrCreateTag(s).m_128451_("Ammo"); }
    @Override public void setAmmo(ItemStack s, int a) { getOrCreateTag(s).m_128405_("Ammo", a); }
    @Override public int getReserve(ItemStack s) { return getOrCreateTag(s).m_128451_("Reserve"); }
    @Override public void setReserve(ItemStack s, int r) { getOrCreateTag(s).m_128405_("Reserve", r); }
    @Override public int getReloadTimer(ItemStack s) { return getOrCreateTag(s).m_128451_("ReloadTimer"); }
    @Override public void setReloadTimer(ItemStack s, int t) { getOrCreateTag(s).m_128405_("ReloadTimer", t); }
    public int getBoltCycleTimer(ItemStack s) { return getOrCreateTag(s).m_128451_(TAG_BOLT_CYCLE_TIMER); }
    public void setBoltCycleTimer(ItemStack s, int t) { getOrCreateTag(s).m_128405_(TAG_BOLT_CYCLE_TIMER, t); }
    
    public long getLastFireTick(ItemStack stack) { return getOrCreateTag(stack).m_128454_(TAG_LAST_FIRE_TICK); }
    public void setLastFireTick(ItemStack stack, long tick) { getOrCreateTag(stack).m_128356_(TAG_LAST_FIRE_TICK, tick); }

    @Override public int getMaxAmmo() { return MAX_AMMO; }
    @Override public int getMaxReserve() { return MAX_RESERVE; }

    /**
     * Runs at the start of every path that reads state, so a fresh stack begins with 5 rounds
     * loaded, 40 in reserve and both timers at zero.
     */
    @Override
    public void initializeIfNeeded(ItemStack stack) {
        CompoundTag tag = stack.m_41783_();
        // A stack with no Ammo key keeps any keys already on it when the defaults are written.
        if (tag == null || !tag.m_128441_("Ammo")) {
            getOrCreateTag(stack);
            setAmmo(stack, MAX_AMMO);
            setReserve(stack, MAX_RESERVE);
            setReloadTimer(stack, 0);
            setBoltCycleTimer(stack, 0);
            tag = stack.m_41783_();
        }
        // These keys are filled in one by one so that stacks which already hold ammo but lack
        // newer keys gain them without losing their ammo counts.
        if (!tag.m_128441_(TAG_PAP)) tag.m_128379_(TAG_PAP, false);
        if (!tag.m_128441_(TAG_EQUIPPED_PREVIOUSLY)) tag.m_128379_(TAG_EQUIPPED_PREVIOUSLY, false);
        if (!tag.m_128441_(TAG_LAST_FIRE_TICK)) tag.m_128356_(TAG_LAST_FIRE_TICK, 0L);
        if (!tag.m_128441_(TAG_BOLT_CYCLE_TIMER)) tag.m_128405_(TAG_BOLT_CYCLE_TIMER, 0);
    }

    /**
     * Starts a reload only when no reload is running, the magazine is not full and the reserve is
     * not empty. Otherwise the call does nothing.
     */
    @Override
    public void startReload(ItemStack stack, Player player) {
        initializeIfNeeded(stack);
        if (getReloadTimer(stack) == 0 && getAmmo(stack) < MAX_AMMO && getReserve(stack) > 0) {
            int reloadTime = RELOAD_TIME;
            float pitch = 1.0f;
            
            // With Speed Cola, 48 / 2 = 24 ticks, and the reload sound plays at pitch 1.6 to match
            // the shorter reload.
            if (player.m_21023_(ZombieroolModMobEffects.PERKS_EFFECT_SPEED_COLA.get())) {
                reloadTime /= 2;
                pitch = 1.6f;
            }
            
            // Timers and effects change only on the server. Clearing the bolt timer here means a
            // reload also ends any bolt cycle in progress.
            if (!player.m_9236_().f_46443_) {
                setReloadTimer(stack, reloadTime);
                setBoltCycleTimer(stack, 0);
                player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), RELOAD_SOUND, SoundSource.PLAYERS, 1f, pitch);
                
                if (player.m_21023_(ZombieroolModMobEffects.PERKS_EFFECT_CHERRY.get())) {
                    double radius = CherryColaEffects.RADIUS;
                    float percentageDamage = CherryColaEffects.PERCENTAGE_DAMAGE;
                    float maxDistanceDamage = CherryColaEffects.MAX_DISTANCE_DAMAGE;
                    int stunDurationTicks = CherryColaEffects.STUN_DURATION_TICKS;
                    
                    // The box is a cube with half-width 3, so its corners reach about 5.2 blocks
                    // away. Targets that far out fall past the radius and get no distance bonus.
                    net.minecraft.world.phys.AABB boundingBox = new net.minecraft.world.phys.AABB(
                        player.m_20185_() - radius, player.m_20186_() - radius, player.m_20189_() - radius,
                        player.m_20185_() + radius, player.m_20186_() + radius, player.m_20189_() + radius
                    );
                    
                    // Other players, dead entities and tamed animals are filtered out here. The
                    // check in the loop below therefore lets every remaining target through.
                    List<LivingEntity> entities = player.m_9236_().m_6443_(LivingEntity.class,
                        boundingBox,
                        entity -> entity != player && entity.m_6084_() && !(entity instanceof Player) && (!(entity instanceof net.minecraft.world.entity.TamableAnimal tamable) || !tamable.m_21824_())
                    );
                    
                    for (LivingEntity target : entities) {
                        if (target instanceof net.minecraft.world.entity.monster.Monster ||
                            (target instanceof net.minecraft.world.entity.TamableAnimal && !((net.minecraft.world.entity.TamableAnimal)target).m_21824_()) ||
                            !(target instanceof net.minecraft.world.entity.TamableAnimal)) {
                            
                            // Damage is 10% of max health plus 1.5 scaled by closeness. Example: a
                            // 20-health mob 1.5 blocks away takes 2.0 + 1.5 * (1 - 1.5 / 3) =
                            // 2.75.
                            float damage = target.m_21233_() * percentageDamage;
                            double distance = player.m_20270_(target);
                            float distanceFactor = (float) (1.0 - (distance / radius));
                            // Clamped because entities in the box corners can be farther than the
                            // radius, which would otherwise make the bonus negative.
                            if (distanceFactor < 0.0f) distanceFactor = 0.0f;
                            
                            float flatDamageBonus = maxDistanceDamage * distanceFactor;
                            damage += flatDamageBonus;
                            
                            target.m_6469_(player.m_9236_().m_269111_().m_269075_(player), damage);
                            // Applies slowness at amplifier 4 (level V) for 80 ticks, dealt as a
                            // player attack from the reloading player.
                            target.m_7292_(new MobEffectInstance(MobEffects.f_19597_, stunDurationTicks, 4));
                        }
                    }
                }
                
                // Sends the owner a copy of the stack in the slot it is held in, so the client
                // sees the new reload timer at once.
                if (player instanceof ServerPlayer sp)
                    sp.f_8906_.m_9829_(new ClientboundSetEquipmentPacket(sp.m_19879_(), List.of(Pair.of(sp.m_21120_(InteractionHand.OFF_HAND) == stack ? EquipmentSlot.OFFHAND : EquipmentSlot.MAINHAND, stack.m_41777_()))));
            }
        }
    }

    /**
     * Runs only on the server. The magazine and reserve are pooled and the magazine is refilled
     * from the pool. Example: 2 loaded and 10 in reserve give 12, load 5, leave 7. With 1 loaded
     * and 3 in reserve: 4 total, load 4, leave 0.
     */
    private void finishReload(ItemStack stack, Player player, Level level) {
        if (level.f_46443_ || !(player instanceof ServerPlayer sp)) return;
        int ammo = getAmmo(stack);
        int reserve = getReserve(stack) + ammo;
        int toLoad = Math.min(MAX_AMMO, reserve);
        reserve -= toLoad;
        setAmmo(stack, toLoad);
        setReserve(stack, reserve);
        // Always syncs the main-hand slot. Reloads only run to completion while the rifle is the
        // selected main-hand item, because the inventory tick cancels them otherwise.
        sp.f_8906_.m_9829_(new ClientboundSetEquipmentPacket(sp.m_19879_(), List.of(Pair.of(EquipmentSlot.MAINHAND, stack.m_41777_()))));
    }

    private SoundEvent getFireSound(ItemStack stack) {
        return isPackAPunched(stack) ? FIRE_SOUND_UPGRADED : FIRE_SOUND;
    }

    /**
     * Shows the bow-drawing pose only when the rifle is ready to fire, with neither a reload nor a
     * bolt cycle running.
     */
    @Override
    public UseAnim m_6164_(ItemStack s) {
        return getReloadTimer(s) <= 0 && getBoltCycleTimer(s) <= 0 ? UseAnim.BOW : UseAnim.NONE;
    }

    /**
     * The long use duration keeps the use-tick hook running every tick for as long as the button
     * is held.
     */
    @Override
    public int m_8105_(ItemStack s) {
        return 72000;
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        player.m_6672_(hand);
        return InteractionResultHolder.m_19096_(player.m_21120_(hand));
    }

    /**
     * Fires on the server at most once per use tick. The reload and bolt timers are the gates that
     * space out the shots.
     */
    @Override
    public void m_5929_(Level level, LivingEntity ent, ItemStack stack, int count) {
        if (!(ent instanceof Player player) || level.f_46443_) return;

        initializeIfNeeded(stack);
        long currentTick = level.m_46467_();

        // While a reload or bolt cycle runs, holding use does nothing. The shot waits until both
        // timers reach zero.
        if (getReloadTimer(stack) > 0) return;
        if (getBoltCycleTimer(stack) > 0) return;

        // An empty magazine with reserve left triggers an automatic reload instead of a shot. With
        // both empty, only the dry-fire click plays.
        if (getAmmo(stack) == 0 && getReserve(stack) > 0) {
            startReload(stack, player);
            return;
        }

        if (getAmmo(stack) == 0 && getReserve(stack) == 0) {
            level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), DRY_FIRE_SOUND, SoundSource.PLAYERS, 0.7f, 1f);
            return;
        }

        if (getAmmo(stack) <= 0) return;

        Vec3 start = player.m_20299_(1f);
        Vec3 dir = player.m_20252_(1f);
        float projectileVelocity = getProjectileVelocity(stack);
        float projectileSpread = getProjectileSpread(stack);
        float recoilPitch = getRecoilPitch(stack);
        float recoilYaw = getRecoilYaw(stack);
        // The arrow starts at eye height, is silent, ignores gravity, cannot be picked up, and
        // carries the shooter's UUID and size and visibility flags in its persistent data.
        net.minecraft.world.entity.projectile.Arrow arrow = new net.minecraft.world.entity.projectile.Arrow(level, player);
        arrow.m_5602_(player);
        arrow.getPersistentData().m_128362_("shooterUUID", player.m_20148_());
        arrow.m_6034_(start.f_82479_, start.f_82480_, start.f_82481_);
        arrow.m_20225_(true);
        arrow.m_20242_(true);
        arrow.f_36705_ = net.minecraft.world.entity.projectile.AbstractArrow.Pickup.DISALLOWED;
        arrow.getPersistentData().m_128379_("zombierool:invisible", true);
        arrow.getPersistentData().m_128379_("zombierool:small", true);
        arrow.m_6842_(true);
        // A base damage of zero means the arrow's own impact damage is zero.
        arrow.m_36781_(0.0);
        // Launches along the view direction with the per-upgrade velocity and spread computed
        // above.
        arrow.m_6686_(dir.f_82479_, dir.f_82480_, dir.f_82481_, projectileVelocity, projectileSpread);
        level.m_7967_(arrow);
        
        if (player instanceof ServerPlayer serverPlayer) {
            // The yaw kick goes left or right at random, while the pitch kick always has the same
            // sign. The packet goes only to the shooting player.
            float actualYawRecoil = (player.m_217043_().m_188499_() ? 1 : -1) * recoilYaw;
            NetworkHandler.INSTANCE.send(PacketDistributor.PLAYER.with(() -> serverPlayer), new RecoilPacket(recoilPitch, actualYawRecoil));
        }
        
        level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), getFireSound(stack), SoundSource.PLAYERS, 0.7f, 1f);
        
        setAmmo(stack, getAmmo(stack) - 1);
        setLastFireTick(stack, currentTick);

        // The bolt cycle is skipped after the last round, so the next use tick can start the
        // automatic reload at once.
        if (getAmmo(stack) > 0) {
            setBoltCycleTimer(stack, BOLT_CYCLE_TIME);
        }
    }

    /**
     * Runs every tick for each inventory stack. The client only checks whether to start the Cherry
     * animation, while the server advances the timers and tracks equipping.
     */
    @Override
    public void m_6883_(ItemStack stack, Level level, Entity ent, int slot, boolean sel) {
        if (!(ent instanceof Player p)) return;

        initializeIfNeeded(stack);

        int reloadTimer = getReloadTimer(stack);
        int boltCycleTimer = getBoltCycleTimer(stack);

        if (level.f_46443_) {
             int expectedReloadTimeForCherry = RELOAD_TIME;
             if (p.m_21023_(ZombieroolModMobEffects.PERKS_EFFECT_SPEED_COLA.get())) {
                 expectedReloadTimeForCherry /= 2;
             }
             
             // Fires when the client's copy of the reload timer equals the full reload length for
             // the player's perks, which is the value the server writes when a reload starts.
             if (reloadTimer == expectedReloadTimeForCherry && p.m_21023_(ZombieroolModMobEffects.PERKS_EFFECT_CHERRY.get())) {
                 net.mcreator.zombierool.client.CherryReloadAnimationHandler.startCherryAnimation(null);
             }
             return;
        }

        if (reloadTimer > 0) {
            // Switching away from the rifle cancels the reload without moving any rounds, and it
            // returns before the bolt and equip checks for that tick.
            if (!sel || !p.m_21120_(InteractionHand.MAIN_HAND).equals(stack)) { setReloadTimer(stack, 0); return; }
            reloadTimer--;
            setReloadTimer(stack, reloadTimer);
            // Reaching zero on this tick loads the magazine straight away, and the tick then goes
            // on to the bolt and equip checks.
            if (reloadTimer <= 0) finishReload(stack, p, level);
        }

        if (boltCycleTimer > 0) {
            // Switching away also resets a running bolt cycle, so the next shot does not wait for
            // it.
            if (!sel || !p.m_21120_(InteractionHand.MAIN_HAND).equals(stack)) { setBoltCycleTimer(stack, 0); return; }
            boltCycleTimer--;
            setBoltCycleTimer(stack, boltCycleTimer);
        }

        CompoundTag tag = stack.m_41784_();
        boolean wasEquippedPreviously = tag.m_128471_(TAG_EQUIPPED_PREVIOUSLY);

        // The flag turns true on the first selected tick and false on the first unselected one, so
        // the draw sound plays once per selection, and only when the rifle is in the main hand.
        if (sel && !wasEquippedPreviously) {
            if (p.m_21120_(InteractionHand.MAIN_HAND).equals(stack)) {
                level.m_6263_(null, p.m_20185_(), p.m_20186_(), p.m_20189_(), WEAPON_IN_HAND_SOUND, SoundSource.PLAYERS, 1.0f, 1.0f);
            }
            tag.m_128379_(TAG_EQUIPPED_PREVIOUSLY, true);
        } else if (!sel && wasEquippedPreviously) {
            tag.m_128379_(TAG_EQUIPPED_PREVIOUSLY, false);
        }
    }

    /**
     * The display name changes with the upgrade flag, colored by section-sign codes.
     */
    @Override
    public Component m_7626_(ItemStack stack) {
        initializeIfNeeded(stack);
        boolean upgraded = isPackAPunched(stack);
        String name = upgraded ?
            getTranslatedMessage("§cL'Esprit de '76", "§cL'Esprit de '76") :
            getTranslatedMessage("§7Springfield", "§7Springfield");
        return Component.m_237113_(name);
    }

    @Override
    public void m_7373_(ItemStack stack, Level level, List<Component> tips, TooltipFlag flag) {
        initializeIfNeeded(stack);
        boolean upgraded = isPackAPunched(stack);

        tips.add(Component.m_237113_(getTranslatedMessage(
            "§eFusil de précision américain, puissant et maniable.",
            "§ePowerful and manageable American sniper rifle."
        )));

        if (upgraded) {
            tips.add(Component.m_237113_(getTranslatedMessage(
                "§dAméliorée via Pack-a-Punch",
                "§dUpgraded via Pack-a-Punch"
            )));
            float papDamage = WEAPON_DAMAGE + PAP_BONUS_DAMAGE;
            // The tooltip value is the base headshot value times the bonus: 5.2 * 2.1 = 10.92,
            // shown as x10.9. The damage line shows 6.5 + 4.0 = 10.5.
            float totalHeadshotDamage = BASE_HEADSHOT_DAMAGE * PAP_HEADSHOT_BONUS;
            tips.add(Component.m_237113_(getTranslatedMessage("§dDégâts PaP : " + String.format("%.1f", papDamage), "§dPaP Damage: " + String.format("%.1f", papDamage))));
            tips.add(Component.m_237113_(getTranslatedMessage("§dMultiplicateur Headshot PaP : x" + String.format("%.1f", totalHeadshotDamage), "§dPaP Headshot Multiplier: x" + String.format("%.1f", totalHeadshotDamage))));
        }
    }

	/**
	 * Upgraded rifles always get the enchantment glint. Others fall back to the default rule.
	 */
	@Override
	public boolean m_5812_(ItemStack stack) {
		return isPackAPunched(stack) || super.m_5812_(stack);
	}
}
