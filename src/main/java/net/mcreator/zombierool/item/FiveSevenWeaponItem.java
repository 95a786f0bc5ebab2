/*
 * Implements a Five-SeveN pistol item whose magazine, reserve, reload countdown, upgrade flag and
 * last-shot tick all live in the stack's NBT tag. While the use button is held, the per-tick use
 * callback fires invisible, gravity-free arrows on the server, sends recoil to the shooter and
 * spends one round per shot. An empty magazine with reserve left starts a reload, and the
 * inventory tick then counts the reload down and refills from the reserve. Pack-a-Punch sets a
 * flag that scales damage, velocity, spread, recoil, sound, name and tooltip. After reload
 * changes, a copy of the stack is sent to the holder so the client sees the updated tag.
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

public class FiveSevenWeaponItem extends Item implements
        IReloadable, ICustomWeapon, IPackAPunchable, IHeadshotWeapon, IHandgunWeapon {

	/**
	 * Tuning for the reload-time area attack that runs only when the player has the Cherry perk
	 * effect, grouped here so startReload reads them in one place.
	 */
	public static class CherryColaEffects {
		public static final double RADIUS = 3.0;
		public static final float PERCENTAGE_DAMAGE = 0.10F;
		public static final float MAX_DISTANCE_DAMAGE = 1.5F;
		public static final int STUN_DURATION_TICKS = 80;
	}

	/**
	 * Magazine and reserve caps, the minimum tick gap between shots, and the full reload length in
	 * ticks before any Speed Cola halving.
	 */
	private static final int MAX_AMMO = 20;
	private static final int MAX_RESERVE = 140;
	private static final int COOLDOWN_TICKS = 3;
	private static final int RELOAD_TIME = 30;

    /**
     * Damage per hit is 8.3, or 8.3 + 12.0 = 20.3 once the stack is upgraded; getWeaponDamage and
     * the tooltip both use this sum.
     */
    private static final float WEAPON_DAMAGE = 8.3F;
    private static final float PAP_BONUS_DAMAGE = 12.0F;

	private static final float BASE_HEADSHOT_DAMAGE = 2.5F;
	private static final float PAP_HEADSHOT_BONUS = 2.8F;

	private static final float BASE_PROJECTILE_VELOCITY = 3.0F;
	private static final float PAP_PROJECTILE_VELOCITY_MULTIPLIER = 1.20F;
	private static final float BASE_PROJECTILE_SPREAD = 0.5F;
	private static final float PAP_PROJECTILE_SPREAD_MULTIPLIER = 0.5F;

	private static final float BASE_RECOIL_PITCH = 0.6F;
	private static final float BASE_RECOIL_YAW = 0.3F;
	private static final float PAP_RECOIL_MULTIPLIER = 0.6F;

	private static final net.minecraft.sounds.SoundEvent FIRE_SOUND =
            ZombieroolModSounds.FIVE_SEVEN_FIRE.get();

	private static final net.minecraft.sounds.SoundEvent FIRE_SOUND_UPGRADED =
            ZombieroolModSounds.GUN_FIRE_UPGRADED.get();

	private static final net.minecraft.sounds.SoundEvent RELOAD_SOUND =
            ZombieroolModSounds.FIVE_SEVEN_RELOAD.get();

	private static final net.minecraft.sounds.SoundEvent DRY_FIRE_SOUND =
            ZombieroolModSounds.RIFLE_DRY.get();

	private static final net.minecraft.sounds.SoundEvent WEAPON_IN_HAND_SOUND =
            ZombieroolModSounds.WEAPON_IN_HAND.get();

	/**
	 * Keys in the stack tag; "Ammo", "Reserve" and "ReloadTimer" are written as literals by the
	 * accessors below.
	 */
	private static final String TAG_PAP = "PackAPunch";
	private static final String TAG_EQUIPPED_PREVIOUSLY = "EquippedPreviously";
	private static final String TAG_LAST_FIRE_TICK = "LastFireTick";

	public FiveSevenWeaponItem() {
        super(new Item.Properties().m_41487_(1).m_41497_(Rarity.RARE));
    }

	/**
	 * Picks display text by the local client's language setting, so names and tooltips follow the
	 * viewer's language rather than the server's.
	 */
	private static boolean isEnglishClient() {
		// On a dedicated server, or with no Minecraft instance, this returns false, so text falls back to French.
		if (net.minecraftforge.fml.loading.FMLEnvironment.dist != net.minecraftforge.api.distmarker.Dist.CLIENT) return false;
		if (net.minecraft.client.Minecraft.m_91087_() == null) return false;
		// Any language code starting with "en", such as a US or UK variant, counts as English.
		return net.minecraft.client.Minecraft.m_91087_().f_91066_.f_92075_.startsWith("en");
	}

	private static String getTranslatedMessage(String french, String english) {
		return isEnglishClient() ? english : french;
	}

    @Override
    public void applyPackAPunch(ItemStack stack) {
        // Stores the upgrade as a boolean in the tag; every PaP-dependent getter below reads this
        // same flag on each call.
        stack.m_41784_().m_128379_(TAG_PAP, true);
    }

    @Override
    public boolean isPackAPunched(ItemStack stack) {
        return stack.m_41784_().m_128471_(TAG_PAP);
    }

    @Override
    public float getWeaponDamage(ItemStack stack) {
        // Example: a plain stack gives 8.3, an upgraded one 20.3.
        return WEAPON_DAMAGE + (isPackAPunched(stack) ? PAP_BONUS_DAMAGE : 0.0F);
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
		float baseVelocity = BASE_PROJECTILE_VELOCITY;
		// Upgrade multiplies speed by 1.2, so 3.0 becomes 3.6.
		float papMultiplier = isPackAPunched(stack) ? PAP_PROJECTILE_VELOCITY_MULTIPLIER : 1.0F;
		return baseVelocity * papMultiplier;
	}

	public float getProjectileSpread(ItemStack stack) {
		float baseSpread = BASE_PROJECTILE_SPREAD;
		// Upgrade halves the inaccuracy passed to the shot, 0.5 becoming 0.25.
		float papMultiplier = isPackAPunched(stack) ? PAP_PROJECTILE_SPREAD_MULTIPLIER : 1.0F;
		return baseSpread * papMultiplier;
	}

	public float getRecoilPitch(ItemStack stack) {
		float baseRecoil = BASE_RECOIL_PITCH;
		// Pitch and yaw recoil share the 0.6 multiplier: pitch 0.6 becomes 0.36 and yaw 0.3
		// becomes 0.18.
		float papMultiplier = isPackAPunched(stack) ? PAP_RECOIL_MULTIPLIER : 1.0F;
		return baseRecoil * papMultiplier;
	}

	public float getRecoilYaw(ItemStack stack) {
		float baseRecoil = BASE_RECOIL_YAW;
		float papMultiplier = isPackAPunched(stack) ? PAP_RECOIL_MULTIPLIER : 1.0F;
		return baseRecoil * papMultiplier;
	}

    public void tickReload(ItemStack stack, Player player, Level level) {

    }

    /**
     * Guarantees a tag exists before any read or write, so the getters below never see a null tag;
     * a missing int or long key reads as 0.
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

    /**
     * Idempotent set-up called before most reads, so a fresh stack starts with 20 in the magazine,
     * 140 in reserve and no reload running.
     */
    public void initializeIfNeeded(ItemStack stack) {
        CompoundTag tag = stack.m_41783_();
        // A tag without "Ammo" gets the defaults; any other keys already on it, PackAPunch
        // included, are kept.
        if (tag == null || !tag.m_128441_("Ammo")) {
            getOrCreateTag(stack);
            setAmmo(stack, MAX_AMMO);
            setReserve(stack, MAX_RESERVE);
            setReloadTimer(stack, 0);
            tag = stack.m_41783_();
        }
        // Writes explicit defaults for the upgrade, equip and last-shot keys, leaving existing
        // values untouched.
        if (!tag.m_128441_(TAG_PAP)) tag.m_128379_(TAG_PAP, false);
        if (!tag.m_128441_(TAG_EQUIPPED_PREVIOUSLY)) tag.m_128379_(TAG_EQUIPPED_PREVIOUSLY, false);
		if (!tag.m_128441_(TAG_LAST_FIRE_TICK)) tag.m_128356_(TAG_LAST_FIRE_TICK, 0L);
    }

    @Override
    public void startReload(ItemStack stack, Player player) {
        initializeIfNeeded(stack);
        // A reload starts only when none is running, the magazine is below 20 and at least one
        // reserve round exists, so repeated calls during a reload do nothing.
        if (getReloadTimer(stack) == 0 && getAmmo(stack) < MAX_AMMO && getReserve(stack) > 0) {
            int reload = RELOAD_TIME;
            float pitch = 1.0f;
            if (player.m_21023_(ZombieroolModMobEffects.PERKS_EFFECT_SPEED_COLA.get())) {
                // Speed Cola turns 30 ticks into 15 and raises the sound pitch to 1.6.
                reload /= 2;
                pitch = 1.6f;
            }
            // The timer and sound are set only on the server; the client learns the timer from the
            // equipment packet sent at the end of this block.
            if (!player.m_9236_().f_46443_) {
                setReloadTimer(stack, reload);
                player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                        RELOAD_SOUND, SoundSource.PLAYERS, 1.0f, pitch);

               // Cherry perk: damage and slow nearby non-player mobs when reloading
               if (player.m_21023_(ZombieroolModMobEffects.PERKS_EFFECT_CHERRY.get())) {
					double radius = CherryColaEffects.RADIUS;
                    float percentageDamage = CherryColaEffects.PERCENTAGE_DAMAGE;
                    float maxDistanceDamage = CherryColaEffects.MAX_DISTANCE_DAMAGE;
                    int stunDurationTicks = CherryColaEffects.STUN_DURATION_TICKS;

					net.minecraft.world.phys.AABB boundingBox = new net.minecraft.world.phys.AABB(
						player.m_20185_() - radius,
						player.m_20186_() - radius,
						player.m_20189_() - radius,
						player.m_20185_() + radius,
						player.m_20186_() + radius,
						player.m_20189_() + radius
					);

					// Collects living entities in a 6-block cube centred on the player, leaving
					// out the player, dead entities, all players and tamed animals.
					List<LivingEntity> entities = player.m_9236_().m_6443_(LivingEntity.class, boundingBox, (entity) -> {
						return entity != player
							&& entity.m_6084_()
							&& !(entity instanceof net.minecraft.world.entity.player.Player)
							&& (!(entity instanceof net.minecraft.world.entity.TamableAnimal) || !((net.minecraft.world.entity.TamableAnimal) entity).m_21824_());
					});

					for (LivingEntity target : entities) {
						if (target instanceof net.minecraft.world.entity.monster.Monster
								|| (target instanceof net.minecraft.world.entity.TamableAnimal
									&& !((net.minecraft.world.entity.TamableAnimal) target).m_21824_())
								|| !(target instanceof net.minecraft.world.entity.TamableAnimal)) {
							// Damage is 10% of the target's max health plus up to 1.5 falling off
							// with distance. Example: max health 20 at distance 1.5 gives 2.0 +
							// 1.5 × (1 − 1.5/3) = 2.75.
							float baseDamageFromPercentage = target.m_21233_() * percentageDamage;
							double distance = player.m_20270_(target);
							float distanceFactor = (float) (1.0 - (distance / radius));
							// Cube corners lie up to about 5.2 blocks away, beyond the 3-block
							// radius, so the factor is clamped to zero there and only the
							// percentage part applies.
							if (distanceFactor < 0) distanceFactor = 0;
							float flatDamageBonus = maxDistanceDamage * distanceFactor;
							float totalDamage = baseDamageFromPercentage + flatDamageBonus;

                            target.m_6469_(player.m_9236_().m_269111_().m_269075_(player), totalDamage);
                            // Applies the effect for 80 ticks at amplifier 4 to each entity that
                            // was damaged.
                            target.m_7292_(new MobEffectInstance(MobEffects.f_19597_, stunDurationTicks, 4));
						}
					}
				}
                if (player instanceof ServerPlayer sp) {
                    // Matches the off-hand slot only when that slot holds this exact stack object;
                    // anything else is reported as the main hand.
                    EquipmentSlot slot = sp.m_21120_(InteractionHand.OFF_HAND) == stack ? EquipmentSlot.OFFHAND : EquipmentSlot.MAINHAND;
                    sp.f_8906_.m_9829_(new ClientboundSetEquipmentPacket(
                            sp.m_19879_(),
                            List.of(Pair.of(slot, stack.m_41777_()))
                    ));
                }
            }
        }
    }

    /**
     * Runs when the inventory tick counts the timer down to zero, on the server only.
     */
    private void finishReload(ItemStack stack, Player player, Level level) {
        if (!level.f_46443_ && player instanceof ServerPlayer sp) {
            int leftover = getAmmo(stack);
            // Rounds left in the magazine return to the pool before refilling, so none are lost.
            // Example: 5 loaded and 140 in reserve give a pool of 145, so 20 are loaded and 125
            // remain; 5 loaded and 10 in reserve give 15 loaded and 0 left.
            int reserve = getReserve(stack) + leftover;
            int newAmmo = Math.min(MAX_AMMO, reserve);
            reserve -= newAmmo;
            setAmmo(stack, newAmmo);
            setReserve(stack, reserve);
            // Pushes the refilled stack to the holder; the slot is always reported as the main
            // hand, which the inventory tick requires for a reload to finish.
            sp.f_8906_.m_9829_(new ClientboundSetEquipmentPacket(
                    sp.m_19879_(),
                    List.of(Pair.of(EquipmentSlot.MAINHAND, stack.m_41777_()))
            ));
        }
    }

	private SoundEvent getFireSound(ItemStack stack) {
		return isPackAPunched(stack) ? FIRE_SOUND_UPGRADED : FIRE_SOUND;
	}

    @Override
    public UseAnim m_6164_(ItemStack stack) {
        // While a reload runs, no use animation is shown; otherwise the bow-draw pose is shown.
        return getReloadTimer(stack) > 0 ? UseAnim.NONE : UseAnim.BOW;
    }

    @Override
    public int m_8105_(ItemStack stack) {
        // A very long use duration keeps the use state active, so the per-tick use callback keeps
        // firing for as long as the button is held.
        return 72000;
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        // Begins continuous use instead of firing here; all shooting happens in the per-tick use
        // callback below.
        player.m_6672_(hand);
        return InteractionResultHolder.m_19096_(player.m_21120_(hand));
    }

	@Override
	public void m_5929_(Level level, net.minecraft.world.entity.LivingEntity ent, ItemStack stack, int count) {
		if (!(ent instanceof Player player)) return;
		if (!level.f_46443_) {
			initializeIfNeeded(stack);
			// No shot is fired while a reload is counting down.
			if (getReloadTimer(stack) > 0) return;

			long lastFireTick = getLastFireTick(stack);
			long currentTick = level.m_46467_();
			// With a 3-tick gap, a held trigger fires at most once every 3 game ticks. A stored
			// tick of 0 lets the first shot through, since world game time is normally far larger.
			if (currentTick - lastFireTick < COOLDOWN_TICKS) return;

			// An empty magazine with reserve left starts a reload instead of firing.
			if (getAmmo(stack) == 0 && getReserve(stack) > 0) {
				startReload(stack, player);
				return;
			}
			if (getAmmo(stack) == 0 && getReserve(stack) == 0) {
				level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
						DRY_FIRE_SOUND, SoundSource.PLAYERS, 0.7F, 1.0F);
				// Stamping the tick here spaces the dry-fire click by the same cooldown as real
				// shots.
				setLastFireTick(stack, currentTick);
				return;
			}
			if (getAmmo(stack) > 0) {
				Vec3 start = player.m_20299_(1.0F);
				Vec3 dir = player.m_20252_(1.0F);

				float projectileVelocity = getProjectileVelocity(stack);
				float projectileSpread = getProjectileSpread(stack);
				float recoilPitch = getRecoilPitch(stack);
				float recoilYaw = getRecoilYaw(stack);

				// The shot is an arrow marked silent, gravity-free, impossible to pick up,
				// invisible and with zero base damage, launched along the look vector at the
				// PaP-adjusted speed and spread.
				net.minecraft.world.entity.projectile.Arrow arrow = new net.minecraft.world.entity.projectile.Arrow(level, player);
				arrow.m_5602_(player);
				// The shooter's UUID and the mod flags are stored in the arrow's persistent data,
				// so other code can recognise it as a bullet.
				arrow.getPersistentData().m_128362_("shooterUUID", player.m_20148_());
				arrow.m_6034_(start.f_82479_, start.f_82480_, start.f_82481_);
				arrow.m_20225_(true);
				arrow.m_20242_(true);
				arrow.f_36705_ = net.minecraft.world.entity.projectile.AbstractArrow.Pickup.DISALLOWED;
				arrow.getPersistentData().m_128379_("zombierool:invisible", true);
				arrow.getPersistentData().m_128379_("zombierool:small", true);
				arrow.m_6842_(true);
				arrow.m_36781_(0.0d);
				arrow.m_6686_(dir.f_82479_, dir.f_82480_, dir.f_82481_, projectileVelocity, projectileSpread);
				level.m_7967_(arrow);

                if (player instanceof ServerPlayer serverPlayer) {
                    // The yaw kick's side is chosen at random each shot, while pitch recoil always
                    // uses the same value.
                    float actualYawRecoil = (player.m_217043_().m_188499_() ? 1 : -1) * recoilYaw;
                    NetworkHandler.INSTANCE.send(PacketDistributor.PLAYER.with(() -> serverPlayer),
                            new RecoilPacket(recoilPitch, actualYawRecoil));
                }

				level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
						getFireSound(stack), SoundSource.PLAYERS, 0.7F, 1.0F);
				// Only a real shot costs a round. Auto-reload neither costs one nor restarts the
				// cooldown.
				setAmmo(stack, getAmmo(stack) - 1);
				setLastFireTick(stack, currentTick);
			}
		}
	}

    @Override
    public void m_6883_(ItemStack stack, Level level, Entity ent, int slot, boolean sel) {
        if (!(ent instanceof Player player)) return;
        initializeIfNeeded(stack);
        int reloadTimer = getReloadTimer(stack);

		// The client never counts down. It checks whether the synced timer still holds the full
		// reload length, which it does just after startReload sends its packet, and then starts
		// the Cherry animation if that perk is active.
		if (level.f_46443_) {
			int expectedReloadTime = RELOAD_TIME;
			if (player.m_21023_(ZombieroolModMobEffects.PERKS_EFFECT_SPEED_COLA.get())) {
				expectedReloadTime /= 2;
			}

			if (reloadTimer == expectedReloadTime && player.m_21023_(ZombieroolModMobEffects.PERKS_EFFECT_CHERRY.get())) {
				CherryReloadAnimationHandler.startCherryAnimation(null);
			}
			return;
		}

        if (reloadTimer > 0) {
            // Switching the selected slot or moving the stack out of the main hand cancels the
            // reload outright: the timer drops to 0 and no ammo moves. This early return also
            // skips the equip bookkeeping for that tick.
            if (!sel || !player.m_21120_(InteractionHand.MAIN_HAND).equals(stack)) {
                setReloadTimer(stack, 0);
                return;
            } else {
                reloadTimer--;
                setReloadTimer(stack, reloadTimer);
                // The tick on which the countdown reaches zero is the one that refills the
                // magazine.
                if (reloadTimer <= 0) finishReload(stack, player, level);
            }
        }
        CompoundTag tag = stack.m_41784_();
        // The flag turns selection changes into one-shot events, so the draw sound plays once per
        // selection rather than every tick.
        boolean wasEquippedPreviously = tag.m_128471_(TAG_EQUIPPED_PREVIOUSLY);

        if (sel && !wasEquippedPreviously) {
            if (player.m_21120_(InteractionHand.MAIN_HAND).equals(stack)) {
                level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                        WEAPON_IN_HAND_SOUND, SoundSource.PLAYERS, 1.0f, 1.0f);
            }
            tag.m_128379_(TAG_EQUIPPED_PREVIOUSLY, true);
        } else if (!sel && wasEquippedPreviously) {
            tag.m_128379_(TAG_EQUIPPED_PREVIOUSLY, false);
        }
    }

    @Override
	public Component m_7626_(ItemStack stack) {
		initializeIfNeeded(stack);
		boolean upgraded = isPackAPunched(stack);
		String name = upgraded
				? getTranslatedMessage("§bLe Cinq-à-Sept de la Nuit", "§bThe Five-Seven of the Night")
				: getTranslatedMessage("§7Five-SeveN", "§7Five-SeveN");
		return Component.m_237113_(name);
	}

    @Override
	public void m_7373_(ItemStack stack, Level level, List<Component> tips, TooltipFlag flag) {
		initializeIfNeeded(stack);
		boolean upgraded = isPackAPunched(stack);

		tips.add(Component.m_237113_(getTranslatedMessage(
				"§ePistolet tactique de calibre 5.7mm, précis et rapide.",
				"§ePrecise and fast 5.7mm tactical pistol."
		)));

		if (upgraded) {
			tips.add(Component.m_237113_(getTranslatedMessage("§dAméliorée via Pack-a-Punch", "§dUpgraded via Pack-a-Punch")));
			// The tooltip repeats the upgraded damage sum, printed as 20.3, and a fixed headshot
			// multiplier of 7.0 written straight into this text.
			float totalPaPDamage = WEAPON_DAMAGE + PAP_BONUS_DAMAGE;
			tips.add(Component.m_237113_(getTranslatedMessage(
					"§dDégâts PaP : " + String.format("%.1f", totalPaPDamage),
					"§dPaP Damage: " + String.format("%.1f", totalPaPDamage)
			)));
			tips.add(Component.m_237113_(getTranslatedMessage(
					"§dMultiplicateur Headshot PaP : x" + String.format("%.1f", 7.0F),
					"§dPaP Headshot Multiplier: x" + String.format("%.1f", 7.0F)
			)));
		}
	}

    @Override
	public boolean m_5812_(ItemStack stack) {
		// Upgraded stacks always report true here; other stacks use the base item's answer.
		return isPackAPunched(stack) || super.m_5812_(stack);
	}
}
