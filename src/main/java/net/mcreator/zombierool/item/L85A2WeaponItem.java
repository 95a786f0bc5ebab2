/*
 * An automatic rifle item whose magazine, reserve, reload timer, last-shot tick, equip flag and
 * Pack-a-Punch flag all live in the stack's NBT tag, so each stack carries its own state. Holding
 * use fires one arrow-based projectile per cooldown window on the server, applies recoil to the
 * shooter through a packet, and starts a reload when the magazine is empty. The inventory tick
 * counts the reload down on the server and refills the magazine when it reaches zero. The
 * Pack-a-Punch flag scales damage, velocity, spread and recoil, and changes the name, tooltip,
 * fire sound and glint.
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
 * Most getters and mutators call initializeIfNeeded or getOrCreateTag first, so a stack with no
 * tag still reads 0 rather than failing.
 */
public class L85A2WeaponItem extends Item implements IReloadable, ICustomWeapon, IPackAPunchable, IHeadshotWeapon {
    private static final int MAX_AMMO = 25;
    private static final int MAX_RESERVE = 175;
    /**
     * Minimum game-tick gap between shots: at 20 ticks per second, 4 ticks allows at most 5 shots
     * per second.
     */
    private static final int COOLDOWN_TICKS = 4;
    /**
     * Reload length in ticks, about 3.25 seconds; Speed Cola halves it with integer division to
     * 32.
     */
    private static final int RELOAD_TIME = 65;
    private static final float WEAPON_DAMAGE = 9.0f;
    private static final float PAP_BONUS_DAMAGE = 10.0f;
    private static final float BASE_HEADSHOT_DAMAGE = 16.0f;
    private static final float PAP_HEADSHOT_BONUS = 10.0f;

    private static final float BASE_PROJECTILE_VELOCITY = 3.2f;
    private static final float PAP_PROJECTILE_VELOCITY_MULTIPLIER = 1.15f;

    private static final float BASE_PROJECTILE_SPREAD = 0.6f;
    private static final float PAP_PROJECTILE_SPREAD_MULTIPLIER = 0.6f;

    private static final float BASE_RECOIL_PITCH = 0.8f;
    private static final float BASE_RECOIL_YAW = 0.4f;
    private static final float PAP_RECOIL_MULTIPLIER = 0.7f;

    private static final SoundEvent FIRE_SOUND = ZombieroolModSounds.L85A2_FIRE.get();
    private static final SoundEvent FIRE_SOUND_UPGRADED = ZombieroolModSounds.GUN_FIRE_UPGRADED.get();
    private static final SoundEvent RELOAD_SOUND = ZombieroolModSounds.L85A2_RELOADING.get();
    private static final SoundEvent DRY_FIRE_SOUND = ZombieroolModSounds.RIFLE_DRY.get();
    private static final SoundEvent WEAPON_IN_HAND_SOUND = ZombieroolModSounds.WEAPON_IN_HAND.get();

    private static final String TAG_PAP = "PackAPunch";
    private static final String TAG_EQUIPPED_PREVIOUSLY = "EquippedPreviously";
    private static final String TAG_LAST_FIRE_TICK = "LastFireTick";

    /**
     * Tuning for the area hit applied around the player when a reload starts under the Cherry
     * perk.
     */
    public static class CherryColaEffects {
        public static final double RADIUS = 3.0;
        public static final float PERCENTAGE_DAMAGE = 0.10f;
        public static final float MAX_DISTANCE_DAMAGE = 1.5f;
        public static final int STUN_DURATION_TICKS = 80;
    }

    public L85A2WeaponItem() {
        super(new Item.Properties().m_41487_(1).m_41497_(Rarity.UNCOMMON));
    }

    /**
     * Only a client whose language code starts with "en" counts as English; a server or an
     * unloaded client gets the French text.
     */
    private static boolean isEnglishClient() {
        if (FMLEnvironment.dist != Dist.CLIENT) return false;
        if (Minecraft.m_91087_() == null) return false;
        return Minecraft.m_91087_().f_91066_.f_92075_.startsWith("en");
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
        // Flat addition rather than a multiplier: 9 normally, 9 + 10 = 19 after Pack-a-Punch.
        return isPackAPunched(stack) ? (WEAPON_DAMAGE + PAP_BONUS_DAMAGE) : WEAPON_DAMAGE;
    }

    @Override
    public float getHeadshotBaseDamage(ItemStack stack) {
        return BASE_HEADSHOT_DAMAGE;
    }

    /**
     * @return Le bonus DIRECT de dégâts de headshot pour le Pack-a-Punch.
     */
    @Override
    public float getHeadshotPapBonusDamage(ItemStack stack) {
        return PAP_HEADSHOT_BONUS; // Le bonus est fixe
    }

    /**
     * Pack-a-Punch gives 3.2 × 1.15 = 3.68 velocity and 0.6 × 0.6 = 0.36 spread, so shots land
     * tighter and travel faster.
     */
    public float getProjectileVelocity(ItemStack stack) {
        return isPackAPunched(stack) ? (BASE_PROJECTILE_VELOCITY * PAP_PROJECTILE_VELOCITY_MULTIPLIER) : BASE_PROJECTILE_VELOCITY;
    }

    public float getProjectileSpread(ItemStack stack) {
        return isPackAPunched(stack) ? (BASE_PROJECTILE_SPREAD * PAP_PROJECTILE_SPREAD_MULTIPLIER) : BASE_PROJECTILE_SPREAD;
    }

    /**
     * Both recoil axes scale by 0.7 when upgraded: pitch 0.8 becomes 0.56 and yaw 0.4 becomes
     * 0.28.
     */
    public float getRecoilPitch(ItemStack stack) {
        return isPackAPunched(stack) ? (BASE_RECOIL_PITCH * PAP_RECOIL_MULTIPLIER) : BASE_RECOIL_PITCH;
    }

    public float getRecoilYaw(ItemStack stack) {
        return isPackAPunched(stack) ? (BASE_RECOIL_YAW * PAP_RECOIL_MULTIPLIER) : BASE_RECOIL_YAW;
    }

    @Override
    public void tickReload(ItemStack stack, Player player, Level world) {
    }

    /**
     * Attaches an empty tag when the stack has none, so callers can always write to the returned
     * tag.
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
    /**
     * Reserve writes are clamped to 0..175, so a negative or oversized value is stored as the
     * nearest bound; ammo writes are not clamped.
     */
    @Override
    public void setReserve(ItemStack stack, int reserve) { getOrCreateTag(stack).m_128405_("Reserve", Mth.m_14045_(reserve, 0, MAX_RESERVE)); }

    @Override
    public int getReloadTimer(ItemStack stack) { return getOrCreateTag(stack).m_128451_("ReloadTimer"); }
    @Override
    public void setReloadTimer(ItemStack stack, int timer) { getOrCreateTag(stack).m_128405_("ReloadTimer", timer); }

    /**
     * Stored as a long because it is compared against the level's game time.
     */
    public long getLastFireTick(ItemStack stack) { return getOrCreateTag(stack).m_128454_(TAG_LAST_FIRE_TICK); }
    public void setLastFireTick(ItemStack stack, long tick) { getOrCreateTag(stack).m_128356_(TAG_LAST_FIRE_TICK, tick); }

    @Override
    public int getMaxAmmo() { return MAX_AMMO; }
    @Override
    public int getMaxReserve() { return MAX_RESERVE; }

    @Override
    public void initializeIfNeeded(ItemStack stack) {
        CompoundTag tag = stack.m_41783_();
        // A tag lacking "Ammo" keeps any other keys already on it, including TAG_PAP. Fresh
        // stacks start at 25 in the magazine and 175 in reserve.
        if (tag == null || !tag.m_128441_("Ammo")) {
            getOrCreateTag(stack);
            setAmmo(stack, MAX_AMMO);
            setReserve(stack, MAX_RESERVE);
            setReloadTimer(stack, 0);
            tag = stack.m_41783_();
        }
        // Filled in separately from the ammo block so that tags which already have ammo still
        // receive these two keys.
        if (!tag.m_128441_(TAG_EQUIPPED_PREVIOUSLY)) tag.m_128379_(TAG_EQUIPPED_PREVIOUSLY, false);
        if (!tag.m_128441_(TAG_LAST_FIRE_TICK)) tag.m_128356_(TAG_LAST_FIRE_TICK, 0L);
    }

    /**
     * Reloads only when no reload is running, the magazine is below 25 and reserve is above 0; the
     * ammo transfer itself waits for finishReload.
     */
    @Override
    public void startReload(ItemStack stack, Player player) {
        initializeIfNeeded(stack);
        if (getReloadTimer(stack) == 0 && getAmmo(stack) < MAX_AMMO && getReserve(stack) > 0) {
            int reloadTime = RELOAD_TIME;
            float pitch = 1.0f;
            // Speed Cola yields 65 / 2 = 32 ticks and a higher-pitched reload sound; the inventory
            // tick uses the same halving to detect the start of a reload on the client.
            if (player.m_21023_(ZombieroolModMobEffects.PERKS_EFFECT_SPEED_COLA.get())) {
                reloadTime /= 2;
                pitch = 1.6f;
            }
            // The timer, sound and Cherry damage happen only on the server; on the client this
            // call does nothing after initialisation.
            if(!player.m_9236_().f_46443_) {
                setReloadTimer(stack, reloadTime);
                player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), RELOAD_SOUND, SoundSource.PLAYERS, 1.0f, pitch);
                if (player.m_21023_(ZombieroolModMobEffects.PERKS_EFFECT_CHERRY.get())) {
                    double radius = CherryColaEffects.RADIUS;
                    float percentageDamage = CherryColaEffects.PERCENTAGE_DAMAGE;
                    float maxDistanceDamage = CherryColaEffects.MAX_DISTANCE_DAMAGE;
                    int stunDurationTicks = CherryColaEffects.STUN_DURATION_TICKS;
                    AABB boundingBox = new AABB(
                            player.m_20185_() - radius, player.m_20186_() - radius, player.m_20189_() - radius,
                            player.m_20185_() + radius, player.m_20186_() + radius, player.m_20189_() + radius
                    );
                    // The predicate drops the player, dead entities, every player and tamed pets;
                    // the loop below then keeps only monsters, untamed tamables and animals that
                    // cannot be tamed.
                    List<LivingEntity> entities = player.m_9236_().m_6443_(
                            LivingEntity.class,
                            boundingBox,
                            entity -> entity != player && entity.m_6084_() && !(entity instanceof Player) &&
                                    !(entity instanceof TamableAnimal tamable && tamable.m_21824_())
                    );
                    for (LivingEntity target : entities) {
                        if (target instanceof Monster || (target instanceof TamableAnimal && !((TamableAnimal) target).m_21824_()) || (target instanceof Animal && !(target instanceof TamableAnimal))) {
                            // Damage is 10% of the target's max health plus up to 1.5 for
                            // closeness, e.g. max health 20 at distance 1.5 gives 2 + 1.5 × (1 −
                            // 1.5/3) = 2.75.
                            float damage = target.m_21233_() * percentageDamage;
                            double distance = player.m_20270_(target);
                            float distanceFactor = (float) (1.0 - (distance / radius));
                            // The box is a cube, so corner entities can be farther than 3 blocks
                            // away; their factor goes negative and is clamped to 0, leaving only
                            // the percentage part.
                            if (distanceFactor < 0.0f) distanceFactor = 0.0f;
                            float flatDamageBonus = maxDistanceDamage * distanceFactor;
                            damage += flatDamageBonus;
                            target.m_6469_(player.m_9236_().m_269111_().m_269075_(player), damage);
                            // Each hit target also receives this effect for 80 ticks at amplifier
                            // 4.
                            target.m_7292_(new MobEffectInstance(MobEffects.f_19597_, stunDurationTicks, 4));
                        }
                    }
                }
                if (player instanceof ServerPlayer serverPlayer) {
                    // Resends the held stack so the new reload timer is pushed to the holder
                    // immediately.
                    EquipmentSlot slot = serverPlayer.m_21120_(InteractionHand.OFF_HAND) == stack ? EquipmentSlot.OFFHAND : EquipmentSlot.MAINHAND;
                    serverPlayer.f_8906_.m_9829_(new ClientboundSetEquipmentPacket(serverPlayer.m_19879_(), List.of(Pair.of(slot, stack.m_41777_()))));
                }
            }
        }
    }

    /**
     * Runs only on the server, once the inventory tick has counted the timer down to zero.
     */
    private void finishReload(ItemStack stack, Player player, Level level) {
        if (level.f_46443_) {
            return;
        }
        if (player instanceof ServerPlayer serverPlayer) {
            int leftover = getAmmo(stack);
            int reserve = getReserve(stack);
            // Pools the leftover rounds with the reserve: 7 left and 30 reserve give 25 loaded and
            // 12 reserve; 3 left and 10 reserve give 13 loaded and 0 reserve.
            int total = reserve + leftover;
            int newAmmo = Math.min(MAX_AMMO, total);
            int newReserve = total - newAmmo;
            setAmmo(stack, newAmmo);
            setReserve(stack, newReserve);
            // Pushes the refilled counts to the client so the ammo display updates at once.
            serverPlayer.f_8906_.m_9829_(new ClientboundSetEquipmentPacket(serverPlayer.m_19879_(), java.util.List.of(com.mojang.datafixers.util.Pair.of(EquipmentSlot.MAINHAND, stack.m_41777_()))));
        }
    }

    private SoundEvent getFireSound(ItemStack stack) {
        return isPackAPunched(stack) ? FIRE_SOUND_UPGRADED : FIRE_SOUND;
    }

    @Override
    public UseAnim m_6164_(ItemStack itemstack) {
        // The bow animation is suppressed while a reload is running.
        if (getReloadTimer(itemstack) > 0) return UseAnim.NONE;
        return UseAnim.BOW;
    }

    @Override
    public int m_8105_(ItemStack itemstack) {
        // A very long use duration, so the item keeps being used, and keeps firing, for as long as
        // the button is held.
        return 72000;
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        // Starting the use action makes the per-tick use callback below run every tick while the
        // button is held, which is where shooting happens.
        player.m_6672_(hand);
        return InteractionResultHolder.m_19096_(player.m_21120_(hand));
    }

    /**
     * Runs each tick of held use; all logic is server-side, and returns early while reloading or
     * while fewer than 4 ticks have passed since the last shot, e.g. last shot 100, now 103 is
     * blocked and 104 fires.
     */
    @Override
    public void m_5929_(Level level, LivingEntity entity, ItemStack stack, int count) {
        if (entity instanceof Player player && !level.f_46443_) {
            initializeIfNeeded(stack);
            if (getReloadTimer(stack) > 0) return;
            long lastFireTick = getLastFireTick(stack);
            long currentTick = level.m_46467_();
            if (currentTick - lastFireTick < COOLDOWN_TICKS) {
                return;
            }
            // An empty magazine with reserve left turns the trigger pull into a reload instead of
            // a shot.
            if (getAmmo(stack) == 0 && getReserve(stack) > 0) {
                startReload(stack, player);
                return;
            }
            // With both counts at zero, only the dry sound plays, and the cooldown starts.
            if (getAmmo(stack) == 0 && getReserve(stack) == 0) {
                level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), DRY_FIRE_SOUND, SoundSource.PLAYERS, 0.7f, 1.0f);
                setLastFireTick(stack, currentTick);
                return;
            }
            if (getAmmo(stack) > 0) {
                Vec3 start = player.m_20299_(1.0f);
                Vec3 dir = player.m_20252_(1.0f);
                float projectileVelocity = getProjectileVelocity(stack);
                float projectileSpread = getProjectileSpread(stack);
                float recoilPitch = getRecoilPitch(stack);
                float recoilYaw = getRecoilYaw(stack);
                // The shot is an arrow owned by the player, so hits are attributed to the shooter.
                Arrow arrow = new Arrow(level, player);
                arrow.m_5602_(player);
                // Stocker l'UUID du tireur
                arrow.getPersistentData().m_128362_("shooterUUID", player.m_20148_());
                arrow.m_6034_(start.f_82479_, start.f_82480_, start.f_82481_);
                // The arrow is made silent and unaffected by gravity, so it flies straight along
                // the aim direction.
                arrow.m_20225_(true);
                arrow.m_20242_(true);
                // Pickup is disallowed and the persistent-data flags mark the arrow as invisible
                // and small for whatever reads those keys.
                arrow.f_36705_ = AbstractArrow.Pickup.DISALLOWED;
                arrow.getPersistentData().m_128379_("zombierool:invisible", true);
                arrow.getPersistentData().m_128379_("zombierool:small", true);
                arrow.m_6842_(true);
                // Base damage is set to 0 here; the damage value actually dealt comes from
                // getWeaponDamage through whatever handles this weapon's hits.
                arrow.m_36781_(0);
                // Launches along the look vector at the stack's velocity and spread, so upgraded
                // stacks use 3.68 and 0.36.
                arrow.m_6686_(dir.f_82479_, dir.f_82480_, dir.f_82481_, projectileVelocity, projectileSpread);
                if (player instanceof ServerPlayer serverPlayer) {
                    // Yaw recoil gets a random sign per shot so the view kicks left or right,
                    // while pitch recoil is always the same direction.
                    float actualYawRecoil = (player.m_217043_().m_188499_() ? 1 : -1) * recoilYaw;
                    NetworkHandler.INSTANCE.send(PacketDistributor.PLAYER.with(() -> serverPlayer), new RecoilPacket(recoilPitch, actualYawRecoil));
                }
                level.m_7967_(arrow);
                level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), getFireSound(stack), SoundSource.PLAYERS, 0.7f, 1.0f);
                // One round is spent per shot, and the cooldown clock restarts from this tick.
                setAmmo(stack, getAmmo(stack) - 1);
                setLastFireTick(stack, currentTick);
            }
        }
    }

    /**
     * Runs for the stack every tick while it sits in a player's inventory, on both sides; the
     * client only starts the Cherry reload animation, and the server runs the reload countdown and
     * equip sound.
     */
    @Override
    public void m_6883_(ItemStack itemstack, Level world, Entity entity, int slot, boolean selected) {
        if (entity instanceof Player player) {
            initializeIfNeeded(itemstack);
            int timer = getReloadTimer(itemstack);
            if (world.f_46443_) {
                int expectedReloadTime = RELOAD_TIME;
                if (player.m_21023_(ZombieroolModMobEffects.PERKS_EFFECT_SPEED_COLA.get())) {
                    expectedReloadTime /= 2;
                }
                // The synced timer equals the full reload length only during the first tick after
                // the server starts a reload, which is when the Cherry animation begins.
                if (timer == expectedReloadTime) {
                    if (player.m_21023_(ZombieroolModMobEffects.PERKS_EFFECT_CHERRY.get())) {
                        CherryReloadAnimationHandler.startCherryAnimation(null);
                    }
                }
                return;
            }
            if (timer > 0) {
                // Switching slots or moving the stack out of the main hand resets the timer to
                // zero, cancelling the reload without moving any ammo.
                if (!selected || !player.m_21120_(InteractionHand.MAIN_HAND).equals(itemstack)) {
                    setReloadTimer(itemstack, 0);
                    return;
                }
                timer--;
                setReloadTimer(itemstack, timer);
                // Reaching zero on this tick triggers the ammo transfer exactly once, since later
                // ticks see a timer of 0 and skip this block.
                if (timer <= 0) {
                    finishReload(itemstack, player, world);
                }
            }
            CompoundTag orCreateTag = itemstack.m_41784_();
            boolean wasEquippedPreviously = orCreateTag.m_128471_(TAG_EQUIPPED_PREVIOUSLY);
            // The equip flag makes the draw sound play once per selection: it turns on when the
            // stack becomes selected and turns off when it is deselected.
            if (selected && !wasEquippedPreviously) {
                if (player.m_21120_(InteractionHand.MAIN_HAND).equals(itemstack)) {
                    world.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), WEAPON_IN_HAND_SOUND, SoundSource.PLAYERS, 1.0F, 1.0F);
                }
                orCreateTag.m_128379_(TAG_EQUIPPED_PREVIOUSLY, true);
            } else {
                if (!selected && wasEquippedPreviously) {
                    orCreateTag.m_128379_(TAG_EQUIPPED_PREVIOUSLY, false);
                }
            }
        }
    }

    @Override
    public Component m_7626_(ItemStack stack) {
        initializeIfNeeded(stack);
        boolean upgraded = isPackAPunched(stack);
        // An upgraded stack shows a different gold name, and a normal stack shows "L85A2" in green
        // in both languages.
        String name = upgraded
                ? getTranslatedMessage("§6Le Brol Britannique", "§6The British Brolly")
                : getTranslatedMessage("§2L85A2", "§2L85A2");
        return Component.m_237113_(name);
    }

    /**
     * The tooltip shows live magazine and reserve counts against their maximums of 25 and 175,
     * plus extra lines when the stack is upgraded.
     */
    @Override
    public void m_7373_(ItemStack stack, Level level, List<Component> tips, TooltipFlag flag) {
        initializeIfNeeded(stack);
        boolean upgraded = isPackAPunched(stack);
        tips.add(Component.m_237113_(getTranslatedMessage("§eFusil d'assaut automatique", "§eAutomatic Assault Rifle")));
        tips.add(Component.m_237113_(getTranslatedMessage("§fCadence de tir modérée, efficace à courte et moyenne portée.", "§fModerate fire rate, effective at short to medium range.")));
        if (upgraded) {
            tips.add(Component.m_237113_(getTranslatedMessage("§dAméliorée via Pack-a-Punch", "§dUpgraded via Pack-a-Punch")));
            tips.add(Component.m_237113_(getTranslatedMessage("§dNom PaP : Le Brol Britannique", "§dPaP Name: The British Brolly")));
            tips.add(Component.m_237113_(getTranslatedMessage("§dBonus dégâts PaP : ", "§dPaP Damage Bonus: ") + String.format("%.1f", PAP_BONUS_DAMAGE)));
            tips.add(Component.m_237113_(getTranslatedMessage("§dPrécision et vitesse de tir accrues, recul réduit.", "§dIncreased accuracy and fire rate, reduced recoil.")));
        } else {
            tips.add(Component.m_237113_(getTranslatedMessage("§7Un fusil d'assaut polyvalent et fiable.", "§7A versatile and reliable assault rifle.")));
        }
        tips.add(Component.m_237113_(getTranslatedMessage("§7Munitions : ", "§7Ammo: ") + getAmmo(stack) + " / " + MAX_AMMO));
        tips.add(Component.m_237113_(getTranslatedMessage("§7Réserve : ", "§7Reserve: ") + getReserve(stack) + " / " + MAX_RESERVE));
    }

    /**
     * Upgraded stacks always render with the enchantment glint.
     */
    @Override
    public boolean m_5812_(ItemStack stack) {
        return isPackAPunched(stack) || super.m_5812_(stack);
    }
}
