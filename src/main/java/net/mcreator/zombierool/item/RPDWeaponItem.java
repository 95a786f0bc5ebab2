/*
 * Implements a machine-gun item whose magazine, reserve, reload timer, upgrade flag and fire
 * timing all live in the stack's NBT tag, so one item instance serves every stack. While the
 * player holds use, the server-side use tick fires one invisible, gravity-free arrow at most every
 * 4 ticks and spends a round. An empty magazine calls startReload, which sets the timer, and the
 * inventory tick counts it down and calls finishReload to refill from the reserve. The
 * Pack-a-Punch flag scales damage, projectile speed, spread and recoil. The client side only reads
 * the synced timer to start the Cherry animation.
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
import net.minecraft.network.chat.MutableComponent;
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

    public class RPDWeaponItem extends Item implements IReloadable, ICustomWeapon, IPackAPunchable, IHeadshotWeapon {

        /**
         * Round counts used by initializeIfNeeded for a fresh stack and as the refill cap in
         * finishReload.
         */
        private static final int MAX_AMMO = 100;
        private static final int MAX_RESERVE = 600;
        /**
         * A shot needs at least 4 game ticks since the last one, so at 20 ticks per second the gun
         * fires at most 5 rounds per second.
         */
        private static final int COOLDOWN_TICKS = 4;
        /**
         * Reload length in ticks; Speed Cola halves it to 45 in both startReload and the client
         * check in the inventory tick, and those two must agree.
         */
        private static final int RELOAD_TIME = 90;
        private static final float WEAPON_DAMAGE = 8.0f;
        /**
         * An upgraded stack deals 8 + 12 = 20 from getWeaponDamage.
         */
        private static final float PAP_BONUS_DAMAGE = 12.0f;
        private static final float BASE_HEADSHOT_DAMAGE = 1.8f;
        private static final float PAP_HEADSHOT_BONUS = 7.0f;
        private static final float BASE_PROJECTILE_VELOCITY = 2.5f;
        /**
         * Upgraded velocity is 2.5 × 1.10 = 2.75.
         */
        private static final float PAP_PROJECTILE_VELOCITY_MULTIPLIER = 1.10f;
        private static final float BASE_PROJECTILE_SPREAD = 1.5f;
        /**
         * Upgraded spread is 1.5 × 0.7 = 1.05, so shots group tighter.
         */
        private static final float PAP_PROJECTILE_SPREAD_MULTIPLIER = 0.7f;
        private static final float BASE_RECOIL_PITCH = 1.0f;
        private static final float BASE_RECOIL_YAW = 0.7f;
        /**
         * Upgraded recoil is 1.0 × 0.6 = 0.6 pitch and 0.7 × 0.6 = 0.42 yaw.
         */
        private static final float PAP_RECOIL_MULTIPLIER = 0.6f;

        private static boolean isEnglishClient() {
            // Outside a client, or when this null check hits, isEnglishClient returns false and
            // the French text is used.
            if (FMLEnvironment.dist != Dist.CLIENT || Minecraft.m_91087_() == null) {
                return false;
            }
            // Any value beginning with "en" counts as English, so every English variant matches.
            return Minecraft.m_91087_().f_91066_.f_92075_.startsWith("en");
        }

        /**
         * Builds a literal, not a translation key, so the language is fixed on whichever side
         * calls it.
         */
        private static MutableComponent getTranslatedComponent(String frenchMessage, String englishMessage) {
            if (isEnglishClient()) {
                return Component.m_237113_(englishMessage);
            } else {
                return Component.m_237113_(frenchMessage);
            }
        }

        /**
         * Cherry perk numbers: targets inside a 3-block box take 10% of their max health plus up
         * to 1.5 that falls off with distance, and gain an 80-tick effect.
         */
        public static class CherryColaEffects {
            public static final double RADIUS = 3.0D;
            public static final float PERCENTAGE_DAMAGE = 0.10F;
            public static final float MAX_DISTANCE_DAMAGE = 1.5F;
            public static final int STUN_DURATION_TICKS = 80;
        }

        private static final SoundEvent FIRE_SOUND = ZombieroolModSounds.RPD_FIRE.get();
        private static final SoundEvent FIRE_SOUND_UPGRADED = ZombieroolModSounds.GUN_FIRE_UPGRADED.get();
        private static final SoundEvent RELOAD_SOUND = ZombieroolModSounds.RPD_RELOADING.get();
        private static final SoundEvent DRY_FIRE_SOUND = ZombieroolModSounds.RIFLE_DRY.get();
        private static final SoundEvent WEAPON_IN_HAND_SOUND = ZombieroolModSounds.WEAPON_IN_HAND.get();

        private static final String TAG_PAP = "PackAPunch";
        private static final String TAG_EQUIPPED_PREVIOUSLY = "EquippedPreviously";
        private static final String TAG_LAST_FIRE_TICK = "LastFireTick";

        public RPDWeaponItem() {
            super(new Item.Properties().m_41487_(1).m_41497_(Rarity.UNCOMMON));
        }

        /**
         * Writing the flag creates the tag if needed. A stack without the key reads as not
         * upgraded, since a missing boolean reads false.
         */
        @Override public void applyPackAPunch(ItemStack stack) { stack.m_41784_().m_128379_(TAG_PAP, true); }
        @Override public boolean isPackAPunched(ItemStack stack) { return stack.m_41784_().m_128471_(TAG_PAP); }
        @Override public float getWeaponDamage(ItemStack stack) { return isPackAPunched(stack) ? WEAPON_DAMAGE + PAP_BONUS_DAMAGE : WEAPON_DAMAGE; }
        @Override public float getHeadshotBaseDamage(ItemStack stack) { return BASE_HEADSHOT_DAMAGE; }
        @Override public float getHeadshotPapBonusDamage(ItemStack stack) { return PAP_HEADSHOT_BONUS; }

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

        @Override public void tickReload(ItemStack stack, Player player, Level level) {}

        /**
         * Every getter and setter below goes through here, so none of them meets a null tag.
         * Missing int and long keys read as 0.
         */
        private CompoundTag getOrCreateTag(ItemStack stack) { if (!stack.m_41782_()) stack.m_41751_(new CompoundTag()); return stack.m_41783_(); }
        @Override public int getAmmo(ItemStack stack) { return getOrCreateTag(stack).m_128451_("Ammo"); }
        @Override public void setAmmo(ItemStack stack, int amount) { getOrCreateTag(stack).m_128405_("Ammo", amount); }
        @Override public int getReserve(ItemStack stack) { return getOrCreateTag(stack).m_128451_("Reserve"); }
        @Override public void setReserve(ItemStack stack, int amount) { getOrCreateTag(stack).m_128405_("Reserve", amount); }
        @Override public int getReloadTimer(ItemStack stack) { return getOrCreateTag(stack).m_128451_("ReloadTimer"); }
        @Override public void setReloadTimer(ItemStack stack, int t) { getOrCreateTag(stack).m_128405_("ReloadTimer", t); }
        public long getLastFireTick(ItemStack stack) { return getOrCreateTag(stack).m_128454_(TAG_LAST_FIRE_TICK); }
        public void setLastFireTick(ItemStack stack, long tick) { getOrCreateTag(stack).m_128356_(TAG_LAST_FIRE_TICK, tick); }
        @Override public int getMaxAmmo() { return MAX_AMMO; }
        @Override public int getMaxReserve() { return MAX_RESERVE; }

        @Override public void initializeIfNeeded(ItemStack stack) {
            CompoundTag tag = stack.m_41783_();
            // A stack without an Ammo key gets a full magazine (100) and a full reserve (600). Keys
            // written before Ammo existed are kept.
            if (tag == null || !tag.m_128441_("Ammo")) { getOrCreateTag(stack); setAmmo(stack, MAX_AMMO); setReserve(stack, MAX_RESERVE); setReloadTimer(stack, 0); tag = stack.m_41783_(); }
            // These two keys are filled in on their own, so a stack that already had Ammo still
            // gains them.
            if (!tag.m_128441_(TAG_EQUIPPED_PREVIOUSLY)) tag.m_128379_(TAG_EQUIPPED_PREVIOUSLY, false);
            if (!tag.m_128441_(TAG_LAST_FIRE_TICK)) tag.m_128356_(TAG_LAST_FIRE_TICK, 0);
        }

        /**
         * Does nothing while a reload is running, when the magazine is full or when the reserve is
         * empty.
         */
        @Override public void startReload(ItemStack stack, Player player) {
            initializeIfNeeded(stack);
            if (getReloadTimer(stack) != 0 || getAmmo(stack) >= MAX_AMMO || getReserve(stack) <= 0) return;
            int reloadTime = RELOAD_TIME; float pitch = 1.0f;
            // With Speed Cola, 90 ticks becomes 45 and the reload sound plays at pitch 1.6.
            if (player.m_21023_(ZombieroolModMobEffects.PERKS_EFFECT_SPEED_COLA.get())) { reloadTime /= 2; pitch = 1.6f; }
            // The client returns here, so only the server sets the timer, plays the sound and
            // applies the Cherry burst.
            if (player.m_9236_().f_46443_) return;

            setReloadTimer(stack, reloadTime);
            player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), RELOAD_SOUND, SoundSource.PLAYERS, 1.0f, pitch);

            if (player.m_21023_(ZombieroolModMobEffects.PERKS_EFFECT_CHERRY.get())) {
                double radius = CherryColaEffects.RADIUS;
                float percentageDamage = CherryColaEffects.PERCENTAGE_DAMAGE;
                float maxDistanceDamage = CherryColaEffects.MAX_DISTANCE_DAMAGE;
                int stunDurationTicks = CherryColaEffects.STUN_DURATION_TICKS;
                AABB boundingBox = new AABB(player.m_20185_() - radius, player.m_20186_() - radius, player.m_20189_() - radius, player.m_20185_() + radius, player.m_20186_() + radius, player.m_20189_() + radius);
                // The filter drops the player, dead entities, other players and tamed animals.
                List<LivingEntity> entities = player.m_9236_().m_6443_(LivingEntity.class, boundingBox, e -> e != player && e.m_6084_() && !(e instanceof Player) && (!(e instanceof TamableAnimal tamed) || !tamed.m_21824_()));
                for (LivingEntity target : entities) {
                    if (target instanceof Monster || !(target instanceof TamableAnimal tamed) || !tamed.m_21824_()) {
                        // Example: a target with 20 max health at distance 1.5 takes 2.0 + 1.5 ×
                        // (1 − 1.5/3) = 2.75. The box corners reach beyond distance 3, and there
                        // the factor is clamped to 0, leaving only the 2.0.
                        float damage = target.m_21233_() * percentageDamage;
                        double distance = player.m_20270_(target);
                        float distanceFactor = (float) (1.0 - (distance / radius));
                        if (distanceFactor < 0.0f) distanceFactor = 0.0f;
                        float flatDamageBonus = maxDistanceDamage * distanceFactor;
                        damage += flatDamageBonus;
                        // The damage source is built from the player, so the hit is credited to
                        // them.
                        target.m_6469_(player.m_9236_().m_269111_().m_269075_(player), damage);
                        // Amplifier 4 means the effect is applied at level V for 80 ticks.
                        target.m_7292_(new MobEffectInstance(MobEffects.f_19597_, stunDurationTicks, 4));
                    }
                }
            }
            // Resends the held stack to this player's own connection so the client copy sees
            // the new reload timer.
            if (player instanceof ServerPlayer sp) sp.f_8906_.m_9829_(new ClientboundSetEquipmentPacket(sp.m_19879_(), List.of(Pair.of(sp.m_21120_(InteractionHand.OFF_HAND) == stack ? EquipmentSlot.OFFHAND : EquipmentSlot.MAINHAND, stack.m_41777_()))));
        }

        /**
         * Only the server moves rounds. Leftover rounds go back into the pool before the refill,
         * so nothing is lost.
         */
        private void finishReload(ItemStack stack, Player player, Level level) {
            if (level.f_46443_ || !(player instanceof ServerPlayer sp)) return;
            int leftover = getAmmo(stack);
            int reserve = getReserve(stack) + leftover;
            // Example: 30 left with 600 reserve gives a pool of 630, a magazine of 100 and 530 in
            // reserve. With 0 left and 50 in reserve, the result is 50 and 0.
            int newAmmo = Math.min(MAX_AMMO, reserve);
            reserve -= newAmmo;
            setAmmo(stack, newAmmo);
            setReserve(stack, reserve);
            // Always syncs the main-hand slot, because the inventory tick cancels a reload as soon
            // as the stack leaves the main hand.
            sp.f_8906_.m_9829_(new ClientboundSetEquipmentPacket(sp.m_19879_(), List.of(Pair.of(EquipmentSlot.MAINHAND, stack.m_41777_()))));
        }

        private SoundEvent getFireSound(ItemStack stack) { return isPackAPunched(stack) ? FIRE_SOUND_UPGRADED : FIRE_SOUND; }
        /**
         * The bow pose shows only while no reload is running.
         */
        @Override public UseAnim m_6164_(ItemStack stack) { return getReloadTimer(stack) > 0 ? UseAnim.NONE : UseAnim.BOW; }
        /**
         * A very long use duration keeps the use going for as long as the button is held, so the
         * use tick keeps running.
         */
        @Override public int m_8105_(ItemStack stack) { return 72000; }
        /**
         * Only starts using the item; firing happens in the use tick below.
         */
        @Override public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) { player.m_6672_(hand); return InteractionResultHolder.m_19096_(player.m_21120_(hand)); }
        
        // Called every tick while the item is in use; the fire cooldown limits the rate of fire
        @Override 
        public void m_5929_(Level level, LivingEntity entity, ItemStack stack, int remainingUseDuration) {
            if (!(entity instanceof Player player)) return;
            // Only the server fires, so ammo and arrows are not changed twice.
            if (level.f_46443_) return;
            initializeIfNeeded(stack);
            if (getReloadTimer(stack) > 0) return;

            long lastFireTick = getLastFireTick(stack);
            long currentTick = level.m_46467_();
            // Example: last shot at tick 100 and now 103 gives 3 < 4, so no shot; at 104 it fires.
            // LastFireTick starts at 0, so a fresh stack can fire at once.
            if (currentTick - lastFireTick < COOLDOWN_TICKS) { return; }

            // An empty magazine with reserve left starts the reload and fires nothing this tick.
            if (getAmmo(stack) == 0 && getReserve(stack) > 0) { startReload(stack, player); return; }
            // Recording the tick makes the dry-fire click repeat at the fire rate rather than
            // every tick.
            if (getAmmo(stack) == 0 && getReserve(stack) == 0) { level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), DRY_FIRE_SOUND, SoundSource.PLAYERS, 0.7f, 1.0f); setLastFireTick(stack, currentTick); return; }

            if (getAmmo(stack) > 0) {
                Vec3 start = player.m_20299_(1.0F);
                Vec3 dir = player.m_20252_(1.0F);
                
                float projectileVelocity = getProjectileVelocity(stack);
                float projectileSpread = getProjectileSpread(stack);
                
                float recoilPitch = getRecoilPitch(stack);
                float recoilYaw = getRecoilYaw(stack);

                Arrow arrow = new Arrow(level, player);
                arrow.m_5602_(player);
                // Keeps the shooter's UUID in the arrow's persistent data alongside its owner.
                arrow.getPersistentData().m_128362_("shooterUUID", player.m_20148_());
                arrow.m_6034_(start.f_82479_, start.f_82480_, start.f_82481_);

                arrow.m_20242_(true);
                arrow.m_20225_(true);
                // Pickup is disallowed, so spent arrows can never be gathered back as items.
                arrow.f_36705_ = AbstractArrow.Pickup.DISALLOWED;
                // The invisible and small flags ride in the arrow's persistent data together with
                // the shooter UUID.
                arrow.getPersistentData().m_128379_("zombierool:invisible", true);
                arrow.getPersistentData().m_128379_("zombierool:small", true);
                arrow.m_6842_(true);
                arrow.m_36781_(0.0D);

                // The look vector gives the direction; velocity and spread come from the
                // upgrade-aware getters.
                arrow.m_6686_(dir.f_82479_, dir.f_82480_, dir.f_82481_, projectileVelocity, projectileSpread);
                level.m_7967_(arrow);

                if (player instanceof ServerPlayer serverPlayer) {
                    // The yaw kick goes left or right at random each shot, while the pitch kick
                    // keeps its sign.
                    float actualYawRecoil = (player.m_217043_().m_188499_() ? 1 : -1) * recoilYaw;
                    NetworkHandler.INSTANCE.send(PacketDistributor.PLAYER.with(() -> serverPlayer), 
                        new RecoilPacket(recoilPitch, actualYawRecoil));
                }
                
                level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), getFireSound(stack), SoundSource.PLAYERS, 0.7f, 1.0f);
                // One round is spent only after the arrow is in the world, and the cooldown
                // restarts from this tick.
                setAmmo(stack, getAmmo(stack) - 1);
                setLastFireTick(stack, currentTick); 
            }
        }
        
        @Override 
        public void m_6883_(ItemStack stack, Level level, Entity entity, int slot, boolean selected) { 
            if (!(entity instanceof Player player)) return;
            initializeIfNeeded(stack);
            int timer = getReloadTimer(stack);

            // The client never counts down. It only watches the timer that the equipment packet
            // syncs.
            if (level.f_46443_) {
                int expectedReloadTime = RELOAD_TIME;
                if (player.m_21023_(ZombieroolModMobEffects.PERKS_EFFECT_SPEED_COLA.get())) expectedReloadTime /= 2;

                // The timer equals the full length only on the first synced tick after
                // startReload, so the Cherry animation starts once per reload.
                if (timer == expectedReloadTime && player.m_21023_(ZombieroolModMobEffects.PERKS_EFFECT_CHERRY.get())) {
                    CherryReloadAnimationHandler.startCherryAnimation(null);
                }
                return;
            }

            if (timer > 0) {
                // Deselecting the gun or moving it out of the main hand cancels the reload at
                // once, with no rounds moved.
                if (!selected || !player.m_21120_(InteractionHand.MAIN_HAND).equals(stack)) { setReloadTimer(stack, 0); return; }
                timer--; setReloadTimer(stack, timer);
                // Example: a 90-tick reload refills on the 90th server tick of being held.
                if (timer <= 0) finishReload(stack, player, level);
            }

            CompoundTag tag = stack.m_41784_();
            // This flag remembers selection between ticks, so the equip sound plays once each time
            // the gun is selected.
            boolean wasEquippedPreviously = tag.m_128471_(TAG_EQUIPPED_PREVIOUSLY);

            if (selected && !wasEquippedPreviously) {
                // Plays only when the stack is the main-hand item itself, but the flag is set
                // either way.
                if (player.m_21120_(InteractionHand.MAIN_HAND).equals(stack)) {
                    level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), WEAPON_IN_HAND_SOUND, SoundSource.PLAYERS, 1.0f, 1.0f);
                }
                tag.m_128379_(TAG_EQUIPPED_PREVIOUSLY, true);
            } else if (!selected && wasEquippedPreviously) { tag.m_128379_(TAG_EQUIPPED_PREVIOUSLY, false); }
        }

        @Override 
        public Component m_7626_(ItemStack stack) {
            initializeIfNeeded(stack);
            boolean upgraded = isPackAPunched(stack);
            String baseName = "\u00A76RPD";
            String papNameFr = "\u00A7cGros Tonnerre";
            String papNameEn = "\u00A7cBig Thunder";
            // The upgraded name depends on the client language. The base name is the same in every
            // language.
            String name = upgraded ? (isEnglishClient() ? papNameEn : papNameFr) : baseName;
            return Component.m_237113_(name);
        }
        
        @Override 
        public void m_7373_(ItemStack stack, Level level, List<Component> tips, TooltipFlag flag) { 
            initializeIfNeeded(stack); 
            boolean upgraded = isPackAPunched(stack); 
            
            tips.add(getTranslatedComponent("\u00A7eMitrailleuse lourde offrant une capacité de munitions élevée et des dégâts solides.", "\u00A7eHeavy machine gun offering high ammo capacity and solid damage.")); 
            
            if (upgraded) { 
                tips.add(getTranslatedComponent("\u00A7dAmélioré via Pack-a-Punch", "\u00A7dUpgraded via Pack-a-Punch")); 
                MutableComponent papDamageTip = getTranslatedComponent("\u00A7dDégâts PaP : ", "\u00A7dPaP Damage: ");
                // Shows the upgraded damage, 8 + 12 as "20.0".
                papDamageTip.m_7220_(Component.m_237113_(String.format("%.1f", WEAPON_DAMAGE + PAP_BONUS_DAMAGE)));
                tips.add(papDamageTip); 
                MutableComponent papHeadshotTip = getTranslatedComponent("\u00A7dMultiplicateur Headshot PaP : x", "\u00A7dPaP Headshot Multiplier: x");
                // Adds the base and bonus headshot values, 1.8 + 7.0, shown as "x8.8".
                papHeadshotTip.m_7220_(Component.m_237113_(String.format("%.1f", BASE_HEADSHOT_DAMAGE + PAP_HEADSHOT_BONUS)));
                tips.add(papHeadshotTip); 
            } 
        }
        
        /**
         * An upgraded stack always gets the enchantment glint. Otherwise the default rule decides.
         */
        @Override public boolean m_5812_(ItemStack stack) { return isPackAPunched(stack) || super.m_5812_(stack); }
    }
