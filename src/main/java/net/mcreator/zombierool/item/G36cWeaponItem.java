/*
 * Defines a compact assault rifle item whose per-stack state lives in the stack's NBT: magazine,
 * reserve, reload timer, upgrade flag, equip flag and last fire tick. Every entry point calls
 * initializeIfNeeded before reading that state, so missing keys get defaults first. Firing happens
 * in m_5929_ on the server, spawning one hidden arrow per shot and sending a recoil packet. An
 * empty magazine routes to startReload, which sets the timer and may hit nearby mobs. m_6883_
 * counts the timer down each tick and calls finishReload at zero; on the client it only starts the
 * Cherry animation.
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
 * The stats below are shared constants; only the PackAPunch flag changes them per stack, and it
 * scales damage, velocity, spread and recoil together.
 */
public class G36cWeaponItem extends Item implements IReloadable, ICustomWeapon, IPackAPunchable, IHeadshotWeapon {

    /**
     * Tuning values used only by the Cherry burst in startReload: a 3-block box, 10% scaled
     * damage, up to 1.5 extra damage by closeness, and an 80-tick effect.
     */
    public static class CherryColaEffects {
        public static final double RADIUS = 3.0;
        public static final float PERCENTAGE_DAMAGE = 0.10F;
        public static final float MAX_DISTANCE_DAMAGE = 1.5F;
        public static final int STUN_DURATION_TICKS = 80;
    }

    private static final int MAX_AMMO = 35;
    /**
     * 35 * 7 = 245 rounds, which is also the reserve a fresh stack starts with.
     */
    private static final int MAX_RESERVE = MAX_AMMO * 7;
    /**
     * Shots need at least 2 ticks between them, so at most one round leaves every other tick.
     */
    private static final int COOLDOWN_TICKS = 2;
    /**
     * Reload length in ticks; the speed perk halves it to 20 (integer division).
     */
    private static final int RELOAD_TIME = 40;
    private static final float WEAPON_DAMAGE = 11.5F;

    /**
     * An upgraded stack deals 11.5 + 12.0 = 23.5.
     */
    private static final float PAP_BONUS_DAMAGE = 12.0F;

    private static final float BASE_HEADSHOT_DAMAGE = 15.0F;
    private static final float PAP_HEADSHOT_BONUS = 9.0F;

    // Projectile stats
    private static final float BASE_PROJECTILE_VELOCITY = 3.8F;
    /**
     * Upgraded velocity is 3.8 * 1.15 = 4.37.
     */
    private static final float PAP_PROJECTILE_VELOCITY_MULTIPLIER = 1.15F;

    private static final float BASE_PROJECTILE_SPREAD = 0.5F;
    /**
     * Upgraded spread is 0.5 * 0.30 = 0.15, less than a third of the base.
     */
    private static final float PAP_PROJECTILE_SPREAD_MULTIPLIER = 0.30F;

    // Recoil stats (for the player)
    private static final float BASE_RECOIL_PITCH = 0.4F;
    private static final float BASE_RECOIL_YAW = 0.2F;
    /**
     * Upgraded recoil is half: 0.2 pitch and 0.1 yaw.
     */
    private static final float PAP_RECOIL_MULTIPLIER = 0.50F;

    private static final SoundEvent FIRE_SOUND = ZombieroolModSounds.G36C_FIRE.get();
    private static final SoundEvent FIRE_SOUND_UPGRADED = ZombieroolModSounds.GUN_FIRE_UPGRADED.get();
    private static final SoundEvent RELOAD_SOUND = ZombieroolModSounds.G36C_RELOADING.get();
    private static final SoundEvent DRY_FIRE_SOUND = ZombieroolModSounds.RIFLE_DRY.get();
    private static final SoundEvent WEAPON_IN_HAND_SOUND = ZombieroolModSounds.WEAPON_IN_HAND.get();

    private static final String TAG_PAP = "PackAPunch";
    /**
     * Kept per stack so the equip sound plays once per selection, not on every tick.
     */
    private static final String TAG_EQUIPPED_PREVIOUSLY = "EquippedPreviously"; // Tag for equip sound

    private static final String TAG_LAST_FIRE_TICK = "LastFireTick";

    public G36cWeaponItem() {
        super(new Properties()
                .m_41487_(1)
                .m_41497_(Rarity.UNCOMMON)
        );
    }

    // Helper to check if client language is English
    private static boolean isEnglishClient() {
        // Anything outside the client distribution, including a dedicated server, counts as
        // non-English and gets the French text.
        if (FMLEnvironment.dist != Dist.CLIENT) {
            return false;
        }
        // Guards the client case before the game instance exists; the check below reads a string
        // from its options and matches only an "en" prefix.
        if (Minecraft.m_91087_() == null) {
            return false;
        }
        return Minecraft.m_91087_().f_91066_.f_92075_.startsWith("en");
    }

    // Helper to get translated message
    private static String getTranslatedMessage(String frenchMessage, String englishMessage) {
        return isEnglishClient() ? englishMessage : frenchMessage;
    }

    @Override
    public void applyPackAPunch(ItemStack stack) {
        // Setting this one flag is all it takes to upgrade; every getter below branches on it.
        stack.m_41784_().m_128379_(TAG_PAP, true);
    }

    @Override
    public boolean isPackAPunched(ItemStack stack) {
        return stack.m_41784_().m_128471_(TAG_PAP);
    }

    @Override
    public float getWeaponDamage(ItemStack stack) {
        return isPackAPunched(stack) ? (WEAPON_DAMAGE + PAP_BONUS_DAMAGE) : WEAPON_DAMAGE;
    }

    // Method for IHeadshotWeapon
    @Override
    public float getHeadshotBaseDamage(ItemStack stack) {
        return BASE_HEADSHOT_DAMAGE;
    }

    @Override
    public float getHeadshotPapBonusDamage(ItemStack stack) {
        return PAP_HEADSHOT_BONUS;
    }

    // Projectile methods
    public float getProjectileVelocity(ItemStack stack) {
        return isPackAPunched(stack) ? (BASE_PROJECTILE_VELOCITY * PAP_PROJECTILE_VELOCITY_MULTIPLIER) : BASE_PROJECTILE_VELOCITY;
    }

    public float getProjectileSpread(ItemStack stack) {
        return isPackAPunched(stack) ? (BASE_PROJECTILE_SPREAD * PAP_PROJECTILE_SPREAD_MULTIPLIER) : BASE_PROJECTILE_SPREAD;
    }

    // Recoil methods (for player view)
    public float getRecoilPitch(ItemStack stack) {
        return isPackAPunched(stack) ? (BASE_RECOIL_PITCH * PAP_RECOIL_MULTIPLIER) : BASE_RECOIL_PITCH;
    }

    public float getRecoilYaw(ItemStack stack) {
        return isPackAPunched(stack) ? (BASE_RECOIL_YAW * PAP_RECOIL_MULTIPLIER) : BASE_RECOIL_YAW;
    }

    @Override
    public void tickReload(ItemStack stack, Player player, Level level) {}

    /**
     * Attaches an empty tag when the stack has none, so the typed getters and setters below always
     * have a tag to use.
     */
    private CompoundTag getOrCreateTag(ItemStack stack) {
        if (stack.m_41782_() == false) {
            stack.m_41751_(new CompoundTag());
        }
        return stack.m_41783_();
    }

    @Override public int getAmmo(ItemStack s) { return getOrCreateTag(s).m_128451_("Ammo"); }
    @Override public void setAmmo(ItemStack s, int a) { getOrCreateTag(s).m_128405_("Ammo", a); }
    @Override public int getReserve(ItemStack s) { return getOrCreateTag(s).m_128451_("Reserve"); }
    @Override public void setReserve(ItemStack s, int r) { getOrCreateTag(s).m_128405_("Reserve", r); }
    @Override public int getReloadTimer(ItemStack s) { return getOrCreateTag(s).m_128451_("ReloadTimer"); }
    @Override public void setReloadTimer(ItemStack s, int t) { getOrCreateTag(s).m_128405_("ReloadTimer", t); }
    /**
     * Stored as a long so it can be compared with the level's game time without narrowing.
     */
    public long getLastFireTick(ItemStack s) { return getOrCreateTag(s).m_128454_(TAG_LAST_FIRE_TICK); }
    public void setLastFireTick(ItemStack s, long t) { getOrCreateTag(s).m_128356_(TAG_LAST_FIRE_TICK, t); }

    @Override public int getMaxAmmo() { return MAX_AMMO; }
    @Override public int getMaxReserve() { return MAX_RESERVE; }

    /**
     * Writes only keys that are absent, so existing ammo or upgrade state is never reset. A
     * brand-new stack ends up with 35 in the magazine, 245 in reserve and the timer at 0.
     */
    @Override
    public void initializeIfNeeded(ItemStack s) {
        CompoundTag tag = s.m_41784_();
        if (!tag.m_128441_("Ammo")) setAmmo(s, MAX_AMMO);
        if (!tag.m_128441_("Reserve")) setReserve(s, MAX_RESERVE);
        if (!tag.m_128441_("ReloadTimer")) setReloadTimer(s, 0);
        if (!tag.m_128441_(TAG_PAP)) tag.m_128379_(TAG_PAP, false);
        if (!tag.m_128441_(TAG_EQUIPPED_PREVIOUSLY)) tag.m_128379_(TAG_EQUIPPED_PREVIOUSLY, false);
        if (!tag.m_128441_(TAG_LAST_FIRE_TICK)) tag.m_128356_(TAG_LAST_FIRE_TICK, 0L);
    }

    /**
     * Does nothing while a reload is already running, when the magazine is full (35) or when the
     * reserve is empty. Ammo is not moved here; finishReload does that when the timer runs out.
     */
    @Override public void startReload(ItemStack s, Player p) {
        initializeIfNeeded(s);
        if (getReloadTimer(s) == 0 && getAmmo(s) < MAX_AMMO && getReserve(s) > 0) {
            int current_reloadTime = RELOAD_TIME;
            float current_pitch = 1.0F;

            // The speed perk gives a 20-tick reload and raises the sound pitch from 1.0 to 1.6 to
            // match.
            if (p.m_21023_(ZombieroolModMobEffects.PERKS_EFFECT_SPEED_COLA.get())) {
                current_reloadTime = RELOAD_TIME / 2;
                current_pitch = 1.6F;
            }

            // The timer, sound, Cherry burst and resync run only on the server side; a client call
            // passes the checks but changes nothing.
            if (!p.m_9236_().f_46443_) {
                setReloadTimer(s, current_reloadTime);
                System.out.println("DEBUG: Attempting to play reload sound for " + p.m_7755_().getString() + " at pitch " + current_pitch);
                p.m_9236_().m_6263_(null, p.m_20185_(), p.m_20186_(), p.m_20189_(), RELOAD_SOUND, SoundSource.PLAYERS, 1.0F, current_pitch);

                if (p.m_21023_(ZombieroolModMobEffects.PERKS_EFFECT_CHERRY.get())) {
                    double currentRadius = CherryColaEffects.RADIUS;
                    float currentPercentageDamage = CherryColaEffects.PERCENTAGE_DAMAGE;
                    float currentMaxDistanceDamage = CherryColaEffects.MAX_DISTANCE_DAMAGE;
                    int currentStunDurationTicks = CherryColaEffects.STUN_DURATION_TICKS;

                    // A cube of half-side 3 around the player, so corner entities can be up to
                    // about 5.2 blocks away.
                    AABB boundingBox = new AABB(p.m_20185_() - currentRadius, p.m_20186_() - currentRadius, p.m_20189_() - currentRadius, p.m_20185_() + currentRadius, p.m_20186_() + currentRadius, p.m_20189_() + currentRadius);

                    // Skips the reloading player, any player, entities failing m_6084_, and
                    // tamable animals for which m_21824_ is true.
                    List<LivingEntity> entities = p.m_9236_().m_6443_(LivingEntity.class, boundingBox,
                            e -> e != p && e.m_6084_() && !(e instanceof Player) &&
                                    (!(e instanceof TamableAnimal) || !((TamableAnimal)e).m_21824_())
                    );

                    for (LivingEntity entity : entities) {
                        // Only monsters, tamable animals and animals take the burst; other living
                        // entities in the box are left alone.
                        if (entity instanceof Monster || entity instanceof TamableAnimal || entity instanceof Animal) {
                            // Example: if m_21233_ returns 20, the base part is 2.0; at distance
                            // 1.5 the factor is 1 - 1.5/3 = 0.5, adding 0.75 for a total of 2.75.
                            float baseDamagePercentage = entity.m_21233_() * currentPercentageDamage;

                            double distance = p.m_20270_(entity);
                            float distanceFactor = (float) (1.0 - (distance / currentRadius));
                            // Entities in the box corners beyond 3 blocks get a negative factor,
                            // clamped to 0, so they still take the percentage part.
                            if (distanceFactor < 0) distanceFactor = 0;
                            float distanceDamage = currentMaxDistanceDamage * distanceFactor;

                            float totalDamage = baseDamagePercentage + distanceDamage;

                            entity.m_6469_(p.m_9236_().m_269111_().m_269075_(p), totalDamage);

                            // Every hit entity also gets this effect for 80 ticks at amplifier 4.
                            entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, currentStunDurationTicks, 4));
                        }
                    }
                }

                if (p instanceof ServerPlayer serverPlayer) {
                    // Resends the held stack so the client sees the new reload timer. The
                    // client-side Cherry animation check in m_6883_ depends on this.
                    EquipmentSlot slot = serverPlayer.m_21120_(InteractionHand.OFF_HAND) == s ? EquipmentSlot.OFFHAND : EquipmentSlot.MAINHAND;
                    serverPlayer.f_8906_.m_9829_(new ClientboundSetEquipmentPacket(serverPlayer.m_19879_(), List.of(Pair.of(slot, s.m_41777_()))));
                }
            }
        }
    }

    /**
     * Moves ammo from reserve into the magazine. Example: ammo 10 and reserve 50 pool to 60, load
     * 35 and leave 25; ammo 30 and reserve 3 pool to 33, load 33 and leave 0.
     */
    private void finishReload(ItemStack s, Player p, Level l) {
        if (!l.f_46443_ && p instanceof ServerPlayer serverPlayer) {
            int cur = getAmmo(s);
            int res = getReserve(s) + cur;
            int load = Math.min(MAX_AMMO, res);
            res -= load;
            setAmmo(s, load);
            setReserve(s, res);
            // Always resends as the main-hand slot, unlike startReload, which picks the slot by
            // comparing references.
            serverPlayer.f_8906_.m_9829_(new ClientboundSetEquipmentPacket(serverPlayer.m_19879_(), List.of(Pair.of(EquipmentSlot.MAINHAND, s.m_41777_()))));
        }
    }

    private SoundEvent getFireSound(ItemStack stack) {
        return isPackAPunched(stack) ? FIRE_SOUND_UPGRADED : FIRE_SOUND;
    }

    /**
     * Shows no use animation while reloading, and the bow pose otherwise.
     */
    @Override public UseAnim m_6164_(ItemStack s) { return getReloadTimer(s) > 0 ? UseAnim.NONE : UseAnim.BOW; }
    @Override public int m_8105_(ItemStack s) { return 72000; }

    /**
     * Starts using the item in the given hand and hands back the held stack; the firing itself
     * happens in m_5929_.
     */
    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level l, Player p, InteractionHand h) {
        p.m_6672_(h);
        return InteractionResultHolder.m_19096_(p.m_21120_(h));
    }

    /**
     * Runs only for players and only on the server. It returns early while reloading or within the
     * 2-tick cooldown.
     */
    @Override
    public void m_5929_(Level l, LivingEntity e, ItemStack s, int tl) {
        if (!(e instanceof Player p) || l.f_46443_) return;
        initializeIfNeeded(s);

        if (getReloadTimer(s) > 0) return;

        long lastFire = getLastFireTick(s);
        long currentTick = l.m_46467_();
        // Example: after a shot at tick 100, tick 101 is refused and tick 102 fires.
        if (currentTick - lastFire < COOLDOWN_TICKS) return;

        // An empty magazine with reserve left starts a reload instead of firing, and the fire tick
        // is left untouched.
        if (getAmmo(s) == 0 && getReserve(s) > 0) { startReload(s, p); return; }
        // Fully empty: plays the dry click and stamps the fire tick, so the click repeats at most
        // every 2 ticks while held.
        if (getAmmo(s) == 0 && getReserve(s) == 0) {
            l.m_6263_(null, p.m_20185_(), p.m_20186_(), p.m_20189_(), DRY_FIRE_SOUND, SoundSource.PLAYERS, 0.7F, 1.0F);
            setLastFireTick(s, currentTick);
            return;
        }

        if (getAmmo(s) > 0) {
            Vec3 sp = p.m_20299_(1.0f);
            Vec3 lookVec = p.m_20252_(1.0f);

            float projVelocity = getProjectileVelocity(s);
            float projSpread = getProjectileSpread(s);

            float recoilPitch = getRecoilPitch(s);
            float recoilYaw = getRecoilYaw(s);

            // Each shot is a single arrow that cannot be picked up, with the shooter's UUID and
            // two marker flags stored in its persistent data.
            Arrow arrow = new Arrow(l, p);
            arrow.m_5602_(p);
            arrow.getPersistentData().m_128362_("shooterUUID", p.m_20148_());
            arrow.m_6034_(sp.f_82479_, sp.f_82480_, sp.f_82481_);
            arrow.m_20225_(true);
            arrow.m_20242_(true);
            arrow.f_36705_ = AbstractArrow.Pickup.DISALLOWED;
            arrow.getPersistentData().m_128379_("zombierool:invisible", true);
            arrow.getPersistentData().m_128379_("zombierool:small", true);
            arrow.m_6842_(true);
            arrow.m_36781_(0.0D);

            // Aims along the player's look vector using the upgrade-dependent velocity and spread.
            arrow.m_6686_(lookVec.f_82479_, lookVec.f_82480_, lookVec.f_82481_, projVelocity, projSpread);

            l.m_7967_(arrow);

            if (p instanceof ServerPlayer serverPlayer) {
                // The yaw kick picks a random sign each shot, so the view jitters left and right
                // and never drifts one way.
                float actualYawRecoil = (p.m_217043_().m_188499_() ? 1 : -1) * recoilYaw;

                NetworkHandler.INSTANCE.send(PacketDistributor.PLAYER.with(() -> serverPlayer), new RecoilPacket(recoilPitch, actualYawRecoil));
            }

            SoundEvent soundToUse = getFireSound(s);
            l.m_6263_(null, p.m_20185_(), p.m_20186_(), p.m_20189_(), soundToUse, SoundSource.PLAYERS, 0.7F, 1.0F);
            // One round is spent per shot, after the arrow, recoil packet and sound.
            setAmmo(s, getAmmo(s) - 1);
            setLastFireTick(s, currentTick);
        }
    }

    /**
     * Runs for a player holding the stack in any slot. The client branch returns early, so the
     * countdown and the equip sound run only on the server.
     */
    @Override
    public void m_6883_(ItemStack s, Level l, Entity en, int sl, boolean sel) {
        if (!(en instanceof Player p)) {
            return;
        }
        initializeIfNeeded(s);

        int reloadTimer = getReloadTimer(s);

        // The client recomputes the expected full length with the same speed perk rule as
        // startReload.
        if (l.f_46443_) {
            int current_reloadTime = RELOAD_TIME;
            if (p.m_21023_(ZombieroolModMobEffects.PERKS_EFFECT_SPEED_COLA.get())) {
                current_reloadTime = RELOAD_TIME / 2;
            }
            // Fires only while the synced timer reads exactly the full reload length; if the speed
            // perk changed between the two sides, the values will not match and no animation
            // starts.
            if (reloadTimer == current_reloadTime && p.m_21023_(ZombieroolModMobEffects.PERKS_EFFECT_CHERRY.get())) {
                CherryReloadAnimationHandler.startCherryAnimation(null);
            }
            return;
        }

        // Counts down one per tick. A 40-tick reload reaches 0 on the 40th tick held and then
        // loads.
        if (reloadTimer > 0) {
            // Switching away, or the stack not being the main-hand item, cancels the reload: the
            // timer resets to 0, no ammo moves, and the equip-sound logic is skipped this tick.
            if (!sel || !p.m_21120_(InteractionHand.MAIN_HAND).equals(s)) {
                setReloadTimer(s, 0);
                System.out.println("DEBUG: Reload interrupted for " + s.m_41611_().getString() + " (not selected or wrong item). Timer reset to 0.");
                return;
            }

            reloadTimer--;
            setReloadTimer(s, reloadTimer);

            if (reloadTimer <= 0) {
                finishReload(s, p, l);
                System.out.println("DEBUG: Reload finished for " + s.m_41611_().getString() + ".");
            }
        }

        // --- WEAPON IN HAND SOUND LOGIC ---
        CompoundTag itemTag = s.m_41784_();
        // Tracks selection changes per stack: sound on the first selected tick, flag cleared once
        // deselected.
        boolean wasEquippedPreviously = itemTag.m_128471_(TAG_EQUIPPED_PREVIOUSLY);

        // The flag is set even when the stack is selected but not the main-hand item, so no sound
        // plays for it until it is deselected and selected again.
        if (sel && !wasEquippedPreviously) {
            if (p.m_21120_(InteractionHand.MAIN_HAND).equals(s)) {
                l.m_6263_(null, p.m_20185_(), p.m_20186_(), p.m_20189_(), WEAPON_IN_HAND_SOUND, SoundSource.PLAYERS, 1.0f, 1.0f);
                System.out.println("DEBUG: Playing WEAPON_IN_HAND_SOUND for " + s.m_41611_().getString());
            }
            itemTag.m_128379_(TAG_EQUIPPED_PREVIOUSLY, true);
        } else if (!sel && wasEquippedPreviously) {
            itemTag.m_128379_(TAG_EQUIPPED_PREVIOUSLY, false);
            System.out.println("DEBUG: " + s.m_41611_().getString() + " unequipped. Resetting TAG_EQUIPPED_PREVIOUSLY.");
        }
        // --- END WEAPON IN HAND SOUND LOGIC ---
    }

    /**
     * Only the upgrade changes the name; the base name is the same in both languages.
     */
    @Override
    public Component m_7626_(ItemStack s) {
        initializeIfNeeded(s);
        boolean isPap = isPackAPunched(s);

        String weaponName = isPap ? getTranslatedMessage("§dLe Nettoyeur", "§dThe Cleaner") : getTranslatedMessage("§2G36C", "§2G36C");
        return Component.m_237113_(weaponName);
    }

    @Override
    public void m_7373_(ItemStack s, Level l, List<Component> tt, TooltipFlag f) {
        initializeIfNeeded(s);
        boolean isPap = isPackAPunched(s);

        tt.add(Component.m_237113_(getTranslatedMessage("§eFusil d'assaut compact", "§eCompact Assault Rifle")));
        tt.add(Component.m_237113_(getTranslatedMessage("§aUn fusil d'assaut polyvalent avec une cadence de tir rapide et un bon contrôle.", "§aA versatile assault rifle with a high rate of fire and good control.")));

        if (isPap) {
            tt.add(Component.m_237113_(getTranslatedMessage("§dAmélioré via Pack-a-Punch", "§dUpgraded via Pack-a-Punch")));
            tt.add(Component.m_237113_(getTranslatedMessage("§dNom PaP : Le Nettoyeur", "§dPaP Name: The Cleaner")));
            // String.format uses the default locale, so 12.0 may print with a comma as the decimal
            // separator.
            tt.add(Component.m_237113_(getTranslatedMessage("§dBonus dégâts PaP : " + String.format("%.1f", PAP_BONUS_DAMAGE), "§dPaP Damage Bonus: " + String.format("%.1f", PAP_BONUS_DAMAGE))));
            tt.add(Component.m_237113_(getTranslatedMessage("§dDispersion et recul grandement réduits.", "§dGreatly reduced spread and recoil.")));
        }
    }

    /**
     * Upgraded stacks always return true; otherwise the parent class decides.
     */
    @Override
    public boolean m_5812_(ItemStack stack) {
        return isPackAPunched(stack) || super.m_5812_(stack);
    }
}
