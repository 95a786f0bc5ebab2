/*
 * Defines a ten-round rifle item that keeps its ammo, reserve, reload timer, upgrade flag, equip
 * flag and last-shot tick in the stack's NBT tag, so every method shares state through that tag.
 * m_5929_ handles firing: after reload and cooldown checks it either starts a reload, plays a dry
 * click, or spawns one hidden arrow and sends a recoil packet. startReload sets the timer, and
 * m_6883_ counts it down by one per call, then calls finishReload to move rounds from reserve into
 * the magazine. The PackAPunch flag raises damage and velocity and cuts spread and recoil, and the
 * name and tooltip switch between French and English text.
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

public class DragunovWeaponItem extends Item implements IReloadable, ICustomWeapon, IPackAPunchable, IHeadshotWeapon {
	/**
	 * Magazine size and reserve cap; initializeIfNeeded fills both on a fresh stack, giving 60
	 * rounds in total.
	 */
	private static final int MAX_AMMO = 10;
	private static final int MAX_RESERVE = 50;
	/**
	 * The cooldown is compared with the difference between level.m_46467_() values, so a shot at
	 * 100 blocks firing until 112. RELOAD_TIME drops to 30 with the speed perk.
	 */
	private static final int COOLDOWN_TICKS = 12;
	private static final int RELOAD_TIME = 60;

	// Damage values
	private static final float WEAPON_DAMAGE = 25F; // Base damage for non-headshots
	/**
	 * An upgraded body shot does 25 + 20 = 45, as returned by getWeaponDamage.
	 */
	private static final float PAP_BONUS_DAMAGE = 20F; // PaP bonus for non-headshots
	private static final float BASE_HEADSHOT_DAMAGE = 60F; // Base damage for headshots
	private static final float PAP_HEADSHOT_BONUS = 30F; // PaP bonus for headshots

	// Projectile and recoil values
	private static final float BASE_PROJECTILE_VELOCITY = 4.0F;
	/**
	 * Upgraded values are velocity 4.0 × 1.1 = 4.4, spread 0.05 × 0.5 = 0.025, recoil pitch 1.0 ×
	 * 0.4 = 0.4 and yaw 0.1 × 0.4 = 0.04.
	 */
	private static final float PAP_PROJECTILE_VELOCITY_MULTIPLIER = 1.1F;
	private static final float BASE_PROJECTILE_SPREAD = 0.05F;
	private static final float PAP_PROJECTILE_SPREAD_MULTIPLIER = 0.5F;
	private static final float BASE_RECOIL_PITCH = 1.0F;
	private static final float BASE_RECOIL_YAW = 0.1F;
	private static final float PAP_RECOIL_MULTIPLIER = 0.4F;

	// Sound events
	private static final SoundEvent FIRE_SOUND = ZombieroolModSounds.DRAGUNOV_FIRE.get();
	private static final SoundEvent FIRE_SOUND_UPGRADED = ZombieroolModSounds.GUN_FIRE_UPGRADED.get();
	private static final SoundEvent RELOAD_SOUND = ZombieroolModSounds.DRAGUNOV_RELOADING.get();
	private static final SoundEvent DRY_FIRE_SOUND = ZombieroolModSounds.RIFLE_DRY.get();
	private static final SoundEvent WEAPON_IN_HAND_SOUND = ZombieroolModSounds.WEAPON_IN_HAND.get();

	// NBT keys
	private static final String TAG_PAP = "PackAPunch";
	/**
	 * Records whether the stack was selected on the previous m_6883_ call, so the draw sound plays
	 * once per switch.
	 */
	private static final String TAG_EQUIPPED_PREVIOUSLY = "EquippedPreviously";
	private static final String TAG_LAST_FIRE_TICK = "LastFireTick"; // NBT key for cooldown

	/**
	 * Settings for the area hit made when a reload starts with the cherry perk: each eligible mob
	 * in the box takes 10% of its m_21233_() value plus up to 1.5 scaled by closeness, and gets an
	 * 80-tick effect at amplifier 4.
	 */
	public static class CherryColaEffects {
		public static final double RADIUS = 3.0;
		public static final float PERCENTAGE_DAMAGE = 0.10f;
		public static final float MAX_DISTANCE_DAMAGE = 1.5f;
		public static final int STUN_DURATION_TICKS = 80;
	}

	public DragunovWeaponItem() {
		super(new Properties().m_41487_(1).m_41497_(Rarity.RARE));
	}

	/**
	 * Returns false outside the client distribution or when Minecraft.m_91087_() is null, so
	 * French text is the fallback there.
	 */
	private static boolean isEnglishClient() {
		if (FMLEnvironment.dist != Dist.CLIENT || Minecraft.m_91087_() == null) return false;
		return Minecraft.m_91087_().f_91066_.f_92075_.startsWith("en");
	}

	private static String getTranslatedMessage(String frenchMessage, String englishMessage) {
		return isEnglishClient() ? englishMessage : frenchMessage;
	}

	@Override
	public void applyPackAPunch(ItemStack stack) {
		// The flag is only ever set to true here; nothing in this class clears it.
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

	/**
	 * Returns 60 whether or not the stack is upgraded; the 30 bonus is exposed separately by
	 * getHeadshotPapBonusDamage.
	 */
	@Override
	public float getHeadshotBaseDamage(ItemStack stack) {
		return BASE_HEADSHOT_DAMAGE;
	}

	@Override
	public float getHeadshotPapBonusDamage(ItemStack stack) {
		return PAP_HEADSHOT_BONUS;
	}

	/**
	 * Each getter reads the upgrade flag at call time, so an upgrade affects the next shot with no
	 * extra state.
	 */
	public float getProjectileVelocity(ItemStack stack) {
		return isPackAPunched(stack) ? (BASE_PROJECTILE_VELOCITY * PAP_PROJECTILE_VELOCITY_MULTIPLIER) : BASE_PROJECTILE_VELOCITY;
	}

	public float getProjectileSpread(ItemStack stack) {
		return isPackAPunched(stack) ? (BASE_PROJECTILE_SPREAD * PAP_PROJECTILE_SPREAD_MULTIPLIER) : BASE_PROJECTILE_SPREAD;
	}

	public float getRecoilPitch(ItemStack stack) {
		return isPackAPunched(stack) ? (BASE_RECOIL_PITCH * PAP_RECOIL_MULTIPLIER) : BASE_RECOIL_PITCH;
	}

	public float getRecoilYaw(ItemStack stack) {
		return isPackAPunched(stack) ? (BASE_RECOIL_YAW * PAP_RECOIL_MULTIPLIER) : BASE_RECOIL_YAW;
	}

	@Override
	public void tickReload(ItemStack stack, Player player, Level world) {
				// Does nothing; the reload countdown is done in m_6883_.
				return;}

	/**
	 * Attaches an empty tag when the stack has none, so the accessors below always work on an
	 * existing tag.
	 */
	private CompoundTag getOrCreateTag(ItemStack stack) {
		if (!stack.m_41782_()) {
			stack.m_41751_(new CompoundTag());
		}
		return stack.m_41783_();
	}

	/**
	 * The setters write values without clamping, so the callers must keep the magazine within 0 to
	 * 10 and the reserve within 0 to 50.
	 */
	@Override public int getAmmo(ItemStack stack) { return getOrCreateTag(stack).m_128451_("Ammo"); }
	@Override public void setAmmo(ItemStack stack, int ammo) { getOrCreateTag(stack).m_128405_("Ammo", ammo); }
	@Override public int getReserve(ItemStack stack) { return getOrCreateTag(stack).m_128451_("Reserve"); }
	@Override public void setReserve(ItemStack stack, int reserve) { getOrCreateTag(stack).m_128405_("Reserve", reserve); }
	@Override public int getReloadTimer(ItemStack stack) { return getOrCreateTag(stack).m_128451_("ReloadTimer"); }
	@Override public void setReloadTimer(ItemStack stack, int timer) { getOrCreateTag(stack).m_128405_("ReloadTimer", timer); }

	public long getLastFireTick(ItemStack stack) {
		return getOrCreateTag(stack).m_128454_(TAG_LAST_FIRE_TICK);
	}

	public void setLastFireTick(ItemStack stack, long tick) {
		getOrCreateTag(stack).m_128356_(TAG_LAST_FIRE_TICK, tick);
	}

	@Override public int getMaxAmmo() { return MAX_AMMO; }
	@Override public int getMaxReserve() { return MAX_RESERVE; }

	/**
	 * Only a stack with no Ammo key is filled: 10 rounds, 50 in reserve, timer 0. The equip flag
	 * and the last-fire tick are checked separately, so a stack that already has Ammo but lacks
	 * those keys still gets them.
	 */
	@Override
	public void initializeIfNeeded(ItemStack stack) {
		CompoundTag tag = stack.m_41784_();
		if (!tag.m_128441_("Ammo")) {
			setAmmo(stack, MAX_AMMO);
			setReserve(stack, MAX_RESERVE);
			setReloadTimer(stack, 0);
			// Keeps an upgrade flag that applyPackAPunch set before the first initialization.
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
		initializeIfNeeded(stack);
		// A reload starts only when no reload is running, the magazine is not full and the reserve
		// is not empty; otherwise the call does nothing.
		if (getReloadTimer(stack) == 0 && getAmmo(stack) < MAX_AMMO && getReserve(stack) > 0) {
			int reloadTime = RELOAD_TIME;
			float pitch = 1.0F;
			// With the speed perk the reload takes 30 ticks and the sound pitch is 1.6. m_6883_
			// repeats this halving to detect the first tick of a reload.
			if (player.m_21023_(ZombieroolModMobEffects.PERKS_EFFECT_SPEED_COLA.get())) {
				reloadTime /= 2;
				pitch = 1.6F;
			}
			// The timer, sound, cherry hit and equipment packet happen only when f_46443_ is
			// false.
			if (!player.m_9236_().f_46443_) {
				setReloadTimer(stack, reloadTime);
				player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), RELOAD_SOUND, SoundSource.PLAYERS, 1.0F, pitch);
				if (player.m_21023_(ZombieroolModMobEffects.PERKS_EFFECT_CHERRY.get())) {
					double radius = CherryColaEffects.RADIUS;
					float percentageDamage = CherryColaEffects.PERCENTAGE_DAMAGE;
					float maxDistanceDamage = CherryColaEffects.MAX_DISTANCE_DAMAGE;
					int stunDurationTicks = CherryColaEffects.STUN_DURATION_TICKS;
					AABB boundingBox = new AABB(player.m_20185_() - radius, player.m_20186_() - radius, player.m_20189_() - radius,
					 player.m_20185_() + radius, player.m_20186_() + radius, player.m_20189_() + radius);
					// The filter drops the player, other players, entities failing m_6084_ and
					// tamed animals. The loop then keeps only monsters, untamed tamables and other
					// animals.
					List<LivingEntity> entities = player.m_9236_().m_6443_(LivingEntity.class, boundingBox,
					 entity -> entity != player && entity.m_6084_() && !(entity instanceof Player) &&
					 (!(entity instanceof TamableAnimal tamable) || !tamable.m_21824_()));
					for (LivingEntity target : entities) {
						if (target instanceof Monster || (target instanceof TamableAnimal && !((TamableAnimal) target).m_21824_()) || (target instanceof Animal && !(target instanceof TamableAnimal))) {
							// Example: a mob with m_21233_ of 20 at 1.5 blocks takes 20 × 0.10 = 2
							// plus 1.5 × (1 − 1.5/3) = 0.75, for 2.75 in total. The box is a cube,
							// so its corners lie past 3 blocks; the negative factor there is
							// clamped to 0.
							float damage = target.m_21233_() * percentageDamage;
							double distance = player.m_20270_(target);
							float distanceFactor = (float) (1.0 - (distance / radius));
							if (distanceFactor < 0) distanceFactor = 0;
							float flatDamageBonus = maxDistanceDamage * distanceFactor;
							damage += flatDamageBonus;
							target.m_6469_(player.m_9236_().m_269111_().m_269075_(player), damage);
							target.m_7292_(new MobEffectInstance(MobEffects.f_19597_, stunDurationTicks, 4));
						}
					}
				}
				if (player instanceof ServerPlayer sp) {
					// Picks the slot by comparing the off-hand item with this stack by reference,
					// then sends a copy of the stack so the client sees the new timer.
					EquipmentSlot slot = sp.m_21120_(InteractionHand.OFF_HAND) == stack ? EquipmentSlot.OFFHAND : EquipmentSlot.MAINHAND;
					sp.f_8906_.m_9829_(new ClientboundSetEquipmentPacket(sp.m_19879_(), List.of(Pair.of(slot, stack.m_41777_()))));
				}
			}
		}
	}

	/**
	 * Example: 3 rounds left and 20 in reserve pool to 23, so 10 are loaded and 13 remain, and
	 * leftover rounds are never lost. The packet always names the main hand, which matches m_6883_
	 * counting down only while the stack is there.
	 */
	private void finishReload(ItemStack stack, Player player, Level level) {
		if (!level.f_46443_ && player instanceof ServerPlayer sp) {
			int leftover = getAmmo(stack);
			int reserve = getReserve(stack) + leftover;
			int newAmmo = Math.min(MAX_AMMO, reserve);
			reserve -= newAmmo;
			setAmmo(stack, newAmmo);
			setReserve(stack, reserve);
			sp.f_8906_.m_9829_(new ClientboundSetEquipmentPacket(sp.m_19879_(), List.of(Pair.of(EquipmentSlot.MAINHAND, stack.m_41777_()))));
		}
	}

	private SoundEvent getFireSound(ItemStack stack) {
		return isPackAPunched(stack) ? FIRE_SOUND_UPGRADED : FIRE_SOUND;
	}

	@Override
	public UseAnim m_6164_(ItemStack stack) {
		// No use animation is shown while a reload is running.
		return (getReloadTimer(stack) > 0) ? UseAnim.NONE : UseAnim.BOW;
	}

	@Override
	public int m_8105_(ItemStack stack) {
		return 72000;
	}

	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level world, Player player, InteractionHand hand) {
		// Always starts using the item and returns the held stack; whether anything fires is
		// decided in m_5929_.
		player.m_6672_(hand);
		return InteractionResultHolder.m_19096_(player.m_21120_(hand));
	}

	@Override
	public void m_5929_(Level level, LivingEntity ent, ItemStack stack, int count) {
		// All firing logic runs only for players, and only when f_46443_ is false.
		if (ent instanceof Player player && !level.f_46443_) {
			initializeIfNeeded(stack);

			// Nothing fires while the reload timer is running.
			if (getReloadTimer(stack) > 0) {
				return;
			}

			long lastFireTick = getLastFireTick(stack);
			long currentTick = level.m_46467_();

			if (currentTick - lastFireTick < COOLDOWN_TICKS) { 
				return;
			}

			// An empty magazine with reserve left turns the use into a reload. With both empty, a
			// dry click plays and the cooldown is reset, so the click repeats at most every 12
			// ticks.
			if (getAmmo(stack) == 0 && getReserve(stack) > 0) {
				startReload(stack, player);
				return;
			} else if (getAmmo(stack) == 0 && getReserve(stack) == 0) {
				level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), DRY_FIRE_SOUND, SoundSource.PLAYERS, 0.7F, 1f);
				setLastFireTick(stack, currentTick);
				return;
			} else if (getAmmo(stack) > 0) {
				Vec3 start = player.m_20299_(1.0F);
				Vec3 dir = player.m_20252_(1.0F);

				float projectileVelocity = getProjectileVelocity(stack);
				float projectileSpread = getProjectileSpread(stack);
				float recoilPitch = getRecoilPitch(stack);
				float recoilYaw = getRecoilYaw(stack);

				// The arrow is hidden and tagged, carries the shooter UUID, cannot be picked up,
				// and gets m_36781_(0.0). It is then aimed along m_20252_ using this stack's
				// velocity and spread.
				Arrow arrow = new Arrow(level, player);

				arrow.m_5602_(player); 
				arrow.getPersistentData().m_128362_("shooterUUID", player.m_20148_());
				arrow.m_6034_(start.f_82479_, start.f_82480_, start.f_82481_);
				arrow.m_20225_(true);
				arrow.m_20242_(true);
				// La flèche ne peut pas être ramassée par le joueur.
				arrow.f_36705_ = AbstractArrow.Pickup.DISALLOWED;
				arrow.getPersistentData().m_128379_("zombierool:invisible", true);
				arrow.getPersistentData().m_128379_("zombierool:small", true);
				arrow.m_6842_(true);
				arrow.m_36781_(0.0);

				arrow.m_6686_(dir.f_82479_, dir.f_82480_, dir.f_82481_, projectileVelocity, projectileSpread);
				level.m_7967_(arrow);

				// Appliquer le recul (si ServerPlayer)
				if (player instanceof ServerPlayer serverPlayer) {
					// Le pitch est toujours vers le haut.
					// Le yaw peut être soit à gauche soit à droite.
					float actualYawRecoil = (player.m_217043_().m_188499_() ? 1 : -1) * recoilYaw;
					// Recoil goes only to the firing player, with the yaw given a random sign:
					// ±0.1, or ±0.04 when upgraded.
					NetworkHandler.INSTANCE.send(PacketDistributor.PLAYER.with(() -> serverPlayer), new RecoilPacket(recoilPitch, actualYawRecoil));
				}

				// Jouer le son de tir
				level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), getFireSound(stack), SoundSource.PLAYERS, 0.7F, 1.0F);
				// One round is spent per shot, and the recorded tick starts the next 12-tick
				// cooldown.
				setAmmo(stack, getAmmo(stack) - 1);
				setLastFireTick(stack, currentTick); // Mettre à jour le timer du dernier tir
			}
		}
	}

	@Override
	public void m_6883_(ItemStack stack, Level level, Entity ent, int slot, boolean selected) {
		// When f_46443_ is true, the call only starts the cherry animation. It detects the first
		// tick of a reload by the timer equalling the full 60 or 30, then returns.
		if (ent instanceof Player player) {
			initializeIfNeeded(stack);
			int timer = getReloadTimer(stack);
			if (level.f_46443_) {
				int expectedReloadTime = RELOAD_TIME;
				if (player.m_21023_(ZombieroolModMobEffects.PERKS_EFFECT_SPEED_COLA.get())) {
					expectedReloadTime /= 2;
				}
				if (timer == expectedReloadTime && player.m_21023_(ZombieroolModMobEffects.PERKS_EFFECT_CHERRY.get())) {
					CherryReloadAnimationHandler.startCherryAnimation(null);
				}
				return;
			}
			if (timer > 0) {
				// Deselecting the stack or moving it out of the main hand cancels the reload by
				// zeroing the timer. No ammo moves, because finishReload is not called.
				if (!selected || !player.m_21120_(InteractionHand.MAIN_HAND).equals(stack)) {
					setReloadTimer(stack, 0);
					return;
				}
				// Example: a 60-tick reload finishes on the sixtieth counted call, when the timer
				// goes from 1 to 0.
				timer--;
				setReloadTimer(stack, timer);
				if (timer <= 0) {
					finishReload(stack, player, level);
				}
			}
			CompoundTag tag = stack.m_41784_();
			boolean wasEquippedPreviously = tag.m_128471_(TAG_EQUIPPED_PREVIOUSLY);
			// The draw sound plays only on the call where selected first becomes true, and only if
			// the stack is in the main hand. The flag resets once selected turns false.
			if (selected && !wasEquippedPreviously) {
				if (player.m_21120_(InteractionHand.MAIN_HAND).equals(stack)) {
					level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), WEAPON_IN_HAND_SOUND, SoundSource.PLAYERS, 1f, 1f);
				}
				tag.m_128379_(TAG_EQUIPPED_PREVIOUSLY, true);
			} else if (!selected && wasEquippedPreviously) {
				tag.m_128379_(TAG_EQUIPPED_PREVIOUSLY, false);
			}
		}
	}

	@Override
	public Component m_7626_(ItemStack stack) {
		initializeIfNeeded(stack);
		boolean upgraded = isPackAPunched(stack);
		// Upgraded stacks get a different name in gold, and the language follows isEnglishClient.
		String name = upgraded ? getTranslatedMessage("§6Le Traître", "§6The Traitor") : getTranslatedMessage("§7Dragunov", "§7Dragunov");
		return Component.m_237113_(name);
	}

	@Override
	public void m_7373_(ItemStack stack, Level world, List<Component> tips, TooltipFlag flag) {
		initializeIfNeeded(stack);
		boolean upgraded = isPackAPunched(stack);
		tips.add(Component.m_237113_(getTranslatedMessage("§7Fusil de précision de l'armée soviétique", "§7Soviet Army Sniper Rifle")));
		tips.add(Component.m_237113_(getTranslatedMessage("§fPuissance et fiabilité.", "§fPower and reliability.")));
		if (upgraded) {
			tips.add(Component.m_237113_(getTranslatedMessage("§6Améliorée via Pack-a-Punch", "§6Upgraded via Pack-a-Punch")));
			// The displayed bonus is the headshot bonus, 30.0, formatted to one decimal place.
			tips.add(Component.m_237113_(getTranslatedMessage("§6Bonus dégâts PaP : " + String.format("%.1f", getHeadshotPapBonusDamage(stack)), "§6PaP Damage Bonus: " + String.format("%.1f", getHeadshotPapBonusDamage(stack)))));
			tips.add(Component.m_237113_(getTranslatedMessage("§fPrécision mortelle.", "§fDeadly accuracy.")));
		} else {
			tips.add(Component.m_237113_(getTranslatedMessage("§fBonne arme pour le début et milieu de partie.", "§fGood weapon for early and mid-game.")));
		}
	}

	@Override
	public boolean m_5812_(ItemStack stack) {
		// An upgraded stack always returns true; otherwise the parent decides.
		return isPackAPunched(stack) || super.m_5812_(stack);
	}
}
