/*
 * A rapid-fire gun item whose whole state (magazine, reserve, reload countdown, upgrade flag,
 * selection flag and last shot time) lives in each stack's NBT. Right-click starts a long use, and
 * the per-tick use callback fires hidden arrows on the server, spaced by a tick cooldown, or
 * starts a reload when the magazine is empty. startReload only arms a countdown. The inventory
 * tick counts it down while the gun stays in the main hand, cancels it otherwise, and calls
 * finishReload to move rounds from the reserve. Pack-a-Punch raises damage and speed and halves
 * spread and recoil, and equipment packets push the updated stack back to the client.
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
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.PacketDistributor;

public class MP5WeaponItem extends Item implements IReloadable, ICustomWeapon, IPackAPunchable, IHeadshotWeapon {
	// Constantes de base
	private static final int MAX_AMMO = 50;
	/**
	 * Starting reserve, written only when a stack has no Reserve key yet.
	 */
	private static final int MAX_RESERVE = 300;
	/**
	 * Minimum gap in world game time between two shots or dry clicks, so at 20 ticks per second
	 * the gun fires at most 10 times a second.
	 */
	private static final int COOLDOWN_TICKS = 2;
	/**
	 * Reload countdown in inventory ticks: 50 normally, 25 with Speed Cola because both places
	 * that use it halve it with integer division.
	 */
	private static final int RELOAD_TIME = 50;
	private static final float WEAPON_DAMAGE = 6.5f;
	/**
	 * Added on top of WEAPON_DAMAGE when upgraded, giving 6.5 + 8.0 = 14.5.
	 */
	private static final float PAP_BONUS_DAMAGE = 8.0f;
	/**
	 * Both headshot values are returned unchanged whatever the stack's upgrade state.
	 */
	private static final float BASE_HEADSHOT_DAMAGE = 10.0f;
	private static final float PAP_HEADSHOT_BONUS = 7.0f;

	// Constantes balistiques
	private static final float BASE_PROJECTILE_VELOCITY = 2.8f;
	/**
	 * Upgraded arrow speed is 2.8 × 1.10 = 3.08.
	 */
	private static final float PAP_PROJECTILE_VELOCITY_MULTIPLIER = 1.10f;
	private static final float BASE_PROJECTILE_SPREAD = 1.0f;
	/**
	 * Upgraded spread is 1.0 × 0.5 = 0.5, a tighter cone passed to the arrow's shoot call.
	 */
	private static final float PAP_PROJECTILE_SPREAD_MULTIPLIER = 0.5f;
	private static final float BASE_RECOIL_PITCH = 0.5f;
	private static final float BASE_RECOIL_YAW = 0.6f;
	/**
	 * Halves both recoil axes when upgraded: pitch 0.5 becomes 0.25 and yaw 0.6 becomes 0.3.
	 */
	private static final float PAP_RECOIL_MULTIPLIER = 0.5f;

	// Son
	private static final SoundEvent FIRE_SOUND = ZombieroolModSounds.MP5_FIRE.get();
	/**
	 * All sound events are looked up once, when the class is initialized, and shared by every
	 * stack.
	 */
	private static final SoundEvent FIRE_SOUND_UPGRADED = ZombieroolModSounds.GUN_FIRE_UPGRADED.get(); // Son de tir amélioré
	private static final SoundEvent RELOAD_SOUND = ZombieroolModSounds.MP5_RELOADING.get(); // Son de rechargement
	private static final SoundEvent DRY_FIRE_SOUND = ZombieroolModSounds.RIFLE_DRY.get(); // Son à vide
	private static final SoundEvent WEAPON_IN_HAND_SOUND = ZombieroolModSounds.WEAPON_IN_HAND.get();
	// Clés NBT
	private static final String TAG_PAP = "PackAPunch";
	/**
	 * Edge flag for the inventory tick, so the equip sound plays once per selection and not on
	 * every tick.
	 */
	private static final String TAG_EQUIPPED_PREVIOUSLY = "EquippedPreviously";
	/**
	 * World game time of the last shot or dry click, compared with COOLDOWN_TICKS.
	 */
	private static final String TAG_LAST_FIRE_TICK = "LastFireTick";
	
	/**
	 * Values used only by startReload when the player has the Cherry perk.
	 */
	public static class CherryColaEffects {
        public static final double RADIUS = 3.0;
        /**
         * Example: a mob with 20 max health at distance 1.5 takes 20 × 0.10 = 2 plus 1.5 × (1 −
         * 1.5/3) = 0.75, so 2.75 damage in total.
         */
        public static final float PERCENTAGE_DAMAGE = 0.10f; // 10%
        public static final float MAX_DISTANCE_DAMAGE = 1.5f; // 1.5 points de cœur (0.75 cœur)
        public static final int STUN_DURATION_TICKS = 80; // 4 secondes
    }
    
    public MP5WeaponItem() {
        super(new Item.Properties().m_41487_(1).m_41497_(Rarity.UNCOMMON));
    }

    // --- Localisation ---

    private static boolean isEnglishClient() {
        // On a dedicated server, or before the client instance exists, the result is false, so
        // French text is the fallback.
        if (net.minecraftforge.fml.loading.FMLEnvironment.dist != net.minecraftforge.api.distmarker.Dist.CLIENT)
            return false;
        if (net.minecraft.client.Minecraft.m_91087_() == null)
            return false;
        // Matches any language code that starts with "en", so every English variant gets the
        // English text.
        return net.minecraft.client.Minecraft.m_91087_().f_91066_.f_92075_.startsWith("en");
    }

    private static String getTranslatedMessage(String frenchMessage, String englishMessage) {
        return isEnglishClient() ? englishMessage : frenchMessage;
    }

    // --- Pack-a-Punch ---

    @Override
    public void applyPackAPunch(ItemStack stack) {
        // Nothing in this class sets the flag back to false once it is true.
        stack.m_41784_().m_128379_(TAG_PAP, true);
    }

    @Override
    public boolean isPackAPunched(ItemStack stack) {
        // A missing key reads as false, so a stack that was never upgraded counts as not upgraded.
        return stack.m_41784_().m_128471_(TAG_PAP);
    }

    // --- Statistiques de l'arme (Cœurs) ---
    
    @Override
    public float getWeaponDamage(ItemStack stack) {
        // Returns 14.5 when upgraded and 6.5 otherwise.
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

    // --- Statistiques balistiques ---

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
    
    // --- Logique de tick et de NBT ---
    
    @Override
    public void tickReload(ItemStack stack, Player player, Level level) {
    	// La logique est dans inventoryTick
    }

    /**
     * Attaches an empty compound tag when the stack has none, so the getters and setters below
     * never work on a missing tag; absent int or long keys then read as 0.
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
     * Reads 0 on a fresh stack, so the first shot always passes the cooldown check against the
     * current game time.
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
        // Fills only missing keys, so a new gun starts with 50 in the magazine and 300 in reserve,
        // and existing values, including an upgrade, are kept.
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
        int current = getReloadTimer(stack);
        // Does nothing when a reload is already running, the magazine is full or the reserve is
        // empty; for example, 50 ammo or 0 reserve is a no-op.
        if (current == 0 && getAmmo(stack) < MAX_AMMO && getReserve(stack) > 0) {

            int reloadTime = RELOAD_TIME;
            float pitch = 1.0f;

            // Speed Cola gives a 25-tick reload and plays the reload sound at pitch 1.6.
            if(player.m_21023_(ZombieroolModMobEffects.PERKS_EFFECT_SPEED_COLA.get())) {
                reloadTime = RELOAD_TIME / 2;
                pitch = 1.6f;
            }

            // The timer and side effects are applied only on the server; the client learns the new
            // timer from the equipment packet sent at the end of this block.
            if (!(player.m_9236_()).f_46443_) {
                setReloadTimer(stack, reloadTime);

                // DEBUG: Log sound playing
                System.out.println("DEBUG: Attempting to play reload sound for " + player.m_7755_().getString() + " at pitch " + pitch);

                // A null player argument sends the sound to every nearby listener, the reloading
                // player included.
                player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                        RELOAD_SOUND, SoundSource.PLAYERS, 1.0F, pitch);
                       
                if (player.m_21023_(ZombieroolModMobEffects.PERKS_EFFECT_CHERRY.get())) {
                    double radius = CherryColaEffects.RADIUS;
                    float percentageDamage = CherryColaEffects.PERCENTAGE_DAMAGE;
                    float maxDistanceDamage = CherryColaEffects.MAX_DISTANCE_DAMAGE;
                    int stunDurationTicks = CherryColaEffects.STUN_DURATION_TICKS;

                    // A cube 6 blocks wide around the player's position, so its corners lie
                    // farther away than RADIUS.
                    AABB boundingBox = new AABB(
                        player.m_20185_() - radius, player.m_20186_() - radius, player.m_20189_() - radius,
                        player.m_20185_() + radius, player.m_20186_() + radius, player.m_20189_() + radius
                    );

                    // Keeps living entities other than the shooter, other players and tamed
                    // animals.
                    List<LivingEntity> entities = player.m_9236_().m_6443_(LivingEntity.class, boundingBox, 
                        entity -> entity != player && entity.m_6084_() && !(entity instanceof Player) && 
                                  !(entity instanceof TamableAnimal tamable && tamable.m_21824_())
                    );

                    for (LivingEntity target : entities) {
                        // Only monsters, untamed tamable animals and other animals are hurt; any
                        // other living entity in the box is skipped.
                        if (target instanceof Monster || (target instanceof TamableAnimal && !((TamableAnimal) target).m_21824_()) || (target instanceof Animal && !(target instanceof TamableAnimal))) {
                            float damage = target.m_21233_() * percentageDamage;
                            
                            // In the cube's corners this can reach about 5.2, which would make the
                            // factor negative, hence the clamp to 0.
                            double distance = player.m_20270_(target);
                            float distanceFactor = (float)(1.0 - (distance / radius)); 
                            if (distanceFactor < 0) distanceFactor = 0;
                            
                            float flatDamageBonus = maxDistanceDamage * distanceFactor;
                            damage += flatDamageBonus;

                            // The damage is attributed to the reloading player.
                            target.m_6469_(player.m_9236_().m_269111_().m_269075_(player), damage);
                            
                            // Applies the effect for 80 ticks at amplifier 4, which is level 5.
                            target.m_7292_(new MobEffectInstance(MobEffects.f_19597_, stunDurationTicks, 4));
                        }
                    }
                }
                
                // Resends a copy of the stack for the hand that holds this exact stack instance,
                // falling back to the main hand, so the client sees the new reload timer.
                if (player instanceof ServerPlayer serverPlayer)
                    serverPlayer.f_8906_
                            .m_9829_(new ClientboundSetEquipmentPacket(serverPlayer.m_19879_(),
                                    List.of(Pair.of(serverPlayer.m_21120_(InteractionHand.OFF_HAND) == stack ? EquipmentSlot.OFFHAND : EquipmentSlot.MAINHAND, stack.m_41777_()))));
            }
        }
    }

    /**
     * Pools the leftover magazine with the reserve and refills from the pool: 12 ammo with 100
     * reserve gives 50 and 62, and 5 ammo with 20 reserve gives 25 and 0.
     */
    private void finishReload(ItemStack stack, Player player, Level level) {
        if (!level.f_46443_ && player instanceof ServerPlayer serverPlayer) {
            int leftover = getAmmo(stack);
            int reserve = getReserve(stack) + leftover;
            int newAmmo = Math.min(MAX_AMMO, reserve);
            reserve -= newAmmo;
            setAmmo(stack, newAmmo);
            setReserve(stack, reserve);
            // Always syncs the main-hand slot; the inventory tick only reaches this call when the
            // stack is in the main hand.
            serverPlayer.f_8906_
                    .m_9829_(new ClientboundSetEquipmentPacket(serverPlayer.m_19879_(),
                            List.of(Pair.of(EquipmentSlot.MAINHAND, stack.m_41777_()))));
        }
    }

    // --- Méthode pour obtenir le son de tir approprié ---
    private SoundEvent getFireSound(ItemStack stack) {
        return isPackAPunched(stack) ? FIRE_SOUND_UPGRADED : FIRE_SOUND;
    }

    @Override
    public UseAnim m_6164_(ItemStack stack) {
        // No use animation while a reload is counting down.
        return getReloadTimer(stack) > 0 ? UseAnim.NONE : UseAnim.BOW;
    }

    @Override
    public int m_8105_(ItemStack stack) {
        // The long use duration keeps the per-tick use callback running for as long as the button
        // is held.
        return 72000;
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
    	// Starting the use is all that is needed here; the shots themselves happen in the per-tick
    	// use callback.
    	player.m_6672_(hand);
        return InteractionResultHolder.m_19096_(player.m_21120_(hand));
    }

    @Override
    public void m_5929_(Level level, LivingEntity entity, ItemStack stack, int count) {
        // Only players can fire, since the NBT logic and recoil packet assume a player.
        if (!(entity instanceof Player player)) return;

        if (!level.f_46443_) {
            initializeIfNeeded(stack);

            int reloadTimer = getReloadTimer(stack);
            // Holding the button during a reload does nothing until the timer reaches 0.
            if (reloadTimer > 0) return;

            long currentTick = level.m_46467_();
            long lastFireTick = getLastFireTick(stack);

            // Example: after a shot at tick 1000, tick 1001 is refused (a gap of 1) and tick 1002
            // fires.
            if (currentTick - lastFireTick < COOLDOWN_TICKS) {
                return;
            }

            int ammo = getAmmo(stack);

            // An empty magazine with reserve left starts a reload and fires nothing this tick.
            if (ammo == 0 && getReserve(stack) > 0) {
                startReload(stack, player);
                return;
            } else if (ammo == 0 && getReserve(stack) == 0) {
                level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                        DRY_FIRE_SOUND, SoundSource.PLAYERS, 0.7F, 1.0F);
                // Recording dry clicks limits them to the same rate as shots.
                setLastFireTick(stack, currentTick);
                return;
            }

            if (ammo > 0) {
                // The arrow starts at the eye position and follows the look direction.
                Vec3 start = player.m_20299_(1.0F);
                Vec3 dir = player.m_20252_(1.0F);

                float projectileVelocity = getProjectileVelocity(stack);
                float projectileSpread = getProjectileSpread(stack);
                float recoilPitch = getRecoilPitch(stack);
                float recoilYaw = getRecoilYaw(stack);

                var arrow = new net.minecraft.world.entity.projectile.Arrow(level, player);
				arrow.m_5602_(player);
				// Stores the shooter's UUID and two flags in the arrow's persistent data; nothing
				// in this class reads them back.
				arrow.getPersistentData().m_128362_("shooterUUID", player.m_20148_());
                arrow.m_6034_(start.f_82479_, start.f_82480_, start.f_82481_);
                arrow.m_20225_(true);
				arrow.m_20242_(true);
                // Spent arrows cannot be picked up.
                arrow.f_36705_ = net.minecraft.world.entity.projectile.AbstractArrow.Pickup.DISALLOWED;
                arrow.getPersistentData().m_128379_("zombierool:invisible", true);
                arrow.getPersistentData().m_128379_("zombierool:small", true);
                arrow.m_6842_(true);
				arrow.m_36781_(0);
                // Speed and spread come from the upgrade state, so an upgraded gun shoots faster
                // and tighter.
                arrow.m_6686_(dir.f_82479_, dir.f_82480_, dir.f_82481_, projectileVelocity, projectileSpread);
                level.m_7967_(arrow);

				if (player instanceof ServerPlayer serverPlayer) {
					// Yaw recoil goes left or right at random, while pitch recoil always has the
					// same sign.
					float actualYawRecoil = (player.m_217043_().m_188499_() ? 1 : -1) * recoilYaw;

					NetworkHandler.INSTANCE.send(
						PacketDistributor.PLAYER.with(() -> serverPlayer),
						new RecoilPacket(recoilPitch, actualYawRecoil)
					);
				}
				
				level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
						getFireSound(stack), SoundSource.PLAYERS, 0.3F, 1.0F);

                // The round is spent only after the arrow has spawned, and the new time becomes
                // the cooldown reference.
                setAmmo(stack, ammo - 1);
                setLastFireTick(stack, currentTick);
            }
        }
    }

    /**
     * Runs each tick on both sides for the slot holding this stack; reload countdown and equip
     * handling happen only on the server.
     */
    @Override
    public void m_6883_(ItemStack stack, Level level, Entity entity, int slot, boolean selected) {
        if (!(entity instanceof Player player)) return;

        initializeIfNeeded(stack);
        int t = getReloadTimer(stack);

        // --- Logique côté Client (level.f_46443_ == true) ---
        if (level.f_46443_) {
            // The client recomputes the full reload length the same way startReload does.
            int calculatedReloadTime = RELOAD_TIME;
            if(player.m_21023_(ZombieroolModMobEffects.PERKS_EFFECT_SPEED_COLA.get())) {
                calculatedReloadTime /= 2;
            }
            // The synced timer still holds the full length only right after startReload set it, so
            // this starts the Cherry animation when a reload begins.
            if (t == calculatedReloadTime && player.m_21023_(ZombieroolModMobEffects.PERKS_EFFECT_CHERRY.get())) {
                net.mcreator.zombierool.client.CherryReloadAnimationHandler.startCherryAnimation(null);
            }
            return;
        }

        // --- Logique côté Serveur (level.f_46443_ == false) ---
        if (t > 0) {
            // Switching slots or moving the gun out of the main hand cancels the reload with the
            // magazine and reserve untouched.
            if (!selected || !player.m_21120_(InteractionHand.MAIN_HAND).equals(stack)) {
                setReloadTimer(stack, 0);
                // DEBUG: Log reload interrupted
                System.out.println("DEBUG: Reload interrupted for " + stack.m_41611_().getString() + " (not selected or wrong item). Timer reset to 0.");
                return;
            } else {
                // The countdown drops by one each server tick, so a 50-tick reload finishes on the
                // 50th tick the gun is held.
                t -= 1;
                setReloadTimer(stack, t);
                if (t <= 0) {
                    finishReload(stack, player, level);
                    // DEBUG: Log reload finished
                    System.out.println("DEBUG: Reload finished for " + stack.m_41611_().getString() + ".");
                }
            }
        }
        
        // --- Gestion du Son d'équipement ---
        var tag = stack.m_41784_();
        // Selection edge detection: the sound plays on the tick the slot becomes selected, and the
        // flag resets once it is deselected.
        boolean equippedPreviously = tag.m_128471_(TAG_EQUIPPED_PREVIOUSLY);

        if (selected && !equippedPreviously) {
            // L'arme vient d'être sélectionnée pour la PREMIÈRE FOIS depuis qu'elle n'était plus sélectionnée
            if (player.m_21120_(InteractionHand.MAIN_HAND).equals(stack)) {
                // The sound plays only when the selected stack is the one in the main hand, but
                // the flag is set either way.
                level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), WEAPON_IN_HAND_SOUND, SoundSource.PLAYERS, 1.0F, 1.0F);
                // DEBUG: Log weapon in hand sound
                System.out.println("DEBUG: Playing WEAPON_IN_HAND_SOUND for " + stack.m_41611_().getString());
            }
            // Setting the flag stops the equip sound from repeating while the gun stays selected.
            tag.m_128379_(TAG_EQUIPPED_PREVIOUSLY, true);
        } else if (!selected && equippedPreviously) {
            // L'arme a été déséquipée.
            tag.m_128379_(TAG_EQUIPPED_PREVIOUSLY, false);
            // DEBUG: Log weapon unequipped
            System.out.println("DEBUG: " + stack.m_41611_().getString() + " unequipped. Resetting TAG_EQUIPPED_PREVIOUSLY.");
        }
    }

    @Override
    public Component m_7626_(ItemStack stack) {
        // Initializing here means even a freshly shown stack reports a defined upgrade state.
        initializeIfNeeded(stack);
        boolean pap = isPackAPunched(stack);
        String name;

        if (pap) {
            // Both languages use the same upgraded name; only its colour code sets it apart.
            name = getTranslatedMessage("§dMP5SD", "§dMP5SD");
        } else {
            name = getTranslatedMessage("§2MP5 Silencieuse", "§2MP5 Silenced");
        }

        return Component.m_237113_(name);
    }

    @Override
    public void m_7373_(ItemStack stack, Level level, List<Component> tips, TooltipFlag flag) {
        initializeIfNeeded(stack);
        boolean pap = isPackAPunched(stack);

        // The first two tooltip lines are shown for every gun; the upgrade lines follow only when
        // it is upgraded.
        tips.add(Component.m_237113_(getTranslatedMessage(
                "§ePistolet-mitrailleur (silencieux)",
                "§eSubmachine Gun (Silenced)")));
        tips.add(Component.m_237113_(getTranslatedMessage(
                "§aUn pistolet-mitrailleur avec un chargeur étendu et une cadence de tir rapide.",
                "§aA submachine gun with an extended magazine and a high rate of fire.")));

        if (pap) {
            tips.add(Component.m_237113_(getTranslatedMessage(
                    "§dAméliorée via Pack-a-Punch",
                    "§dUpgraded via Pack-a-Punch")));
            tips.add(Component.m_237113_(getTranslatedMessage(
                    "§dNom PaP : MP5SD",
                    "§dPaP Name: MP5SD")));
            tips.add(Component.m_237113_(getTranslatedMessage(
                    "§dBonus dégâts PaP : " + String.format("%.1f", PAP_BONUS_DAMAGE),
                    "§dPaP Damage Bonus: " + String.format("%.1f", PAP_BONUS_DAMAGE))));
            tips.add(Component.m_237113_(getTranslatedMessage(
                    "§dDispersion et recul grandement améliorés.",
                    "§dGreatly improved spread and recoil.")));
        }
    }

    @Override
    public boolean m_5812_(ItemStack stack) {
        // Upgraded guns always glint; otherwise the default rule decides.
        return isPackAPunched(stack) || super.m_5812_(stack);
    }
}
