/*
 * Implements an assault rifle item whose state (magazine, reserve, reload countdown, last shot
 * tick, upgrade and equip flags) is kept in the stack's NBT tag. While use is held, the server
 * fires a hidden arrow at most once every two game ticks, sends a recoil packet to the shooter,
 * and starts a reload when the magazine is empty. startReload arms a countdown that the per-tick
 * inventory method lowers only while the stack stays selected in the main hand; at zero
 * finishReload moves rounds from reserve into the magazine. Speed Cola halves the countdown, and
 * the Cherry perk hurts and slows nearby non-player mobs when a reload starts. The Pack-a-Punch
 * flag raises damage and velocity, cuts spread and recoil, and changes the name, colour and
 * tooltip.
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

public class VandalWeaponItem extends Item implements IReloadable, ICustomWeapon, IPackAPunchable, IHeadshotWeapon {
	private static final int MAX_AMMO = 25;
	private static final int MAX_RESERVE = 300;
	/**
	 * Minimum gap in game ticks between shots, compared against LastFireTick in the use-tick
	 * handler; 2 allows at most ten shots a second at 20 ticks per second.
	 */
	private static final int COOLDOWN_TICKS = 2;
	/**
	 * Reload countdown length in ticks before perks; Speed Cola makes it 20.
	 */
	private static final int RELOAD_TIME = 40;

	private static final float WEAPON_DAMAGE = 17.0f;
	/**
	 * Added to WEAPON_DAMAGE when upgraded, so an upgraded stack reports 17 + 25 = 42.
	 */
	private static final float PAP_BONUS_DAMAGE = 25.0f;
	private static final float BASE_HEADSHOT_DAMAGE = 30.0f;
	private static final float PAP_HEADSHOT_BONUS = 20.0f;

	private static final float BASE_PROJECTILE_VELOCITY = 4.0f;
	/**
	 * Upgraded velocity is 4.0 * 1.3 = 5.2.
	 */
	private static final float PAP_PROJECTILE_VELOCITY_MULTIPLIER = 1.3f;
	private static final float BASE_PROJECTILE_SPREAD = 0.15f;
	/**
	 * Upgraded spread is 0.15 * 0.2 = 0.03, a fifth of the base inaccuracy.
	 */
	private static final float PAP_PROJECTILE_SPREAD_MULTIPLIER = 0.2f;

	private static final float BASE_RECOIL_PITCH = 0.3f;
	private static final float BASE_RECOIL_YAW = 0.1f;
	/**
	 * Scales both recoil axes when upgraded: pitch 0.3 becomes 0.09 and yaw 0.1 becomes 0.03.
	 */
	private static final float PAP_RECOIL_MULTIPLIER = 0.3f;

	private static final SoundEvent FIRE_SOUND = ZombieroolModSounds.VANDAL_FIRE.get();
	private static final SoundEvent FIRE_SOUND_UPGRADED = ZombieroolModSounds.GUN_FIRE_UPGRADED.get();
	private static final SoundEvent RELOAD_SOUND = ZombieroolModSounds.VANDAL_RELOADING.get();
	private static final SoundEvent DRY_FIRE_SOUND = ZombieroolModSounds.RIFLE_DRY.get();
	private static final SoundEvent WEAPON_IN_HAND_SOUND = ZombieroolModSounds.WEAPON_IN_HAND.get();

	/**
	 * NBT keys kept beside the plain "Ammo", "Reserve" and "ReloadTimer" keys used by the getters
	 * and setters.
	 */
	private static final String TAG_PAP = "PackAPunch";
	private static final String TAG_EQUIPPED_PREVIOUSLY = "EquippedPreviously";
	private static final String TAG_LAST_FIRE_TICK = "LastFireTick";

	// --- Cherry Cola Perk Effect Parameters ---
	public static class CherryColaEffects {
		/**
		 * Half-width of the cube searched around the player; damage falls off linearly to zero at
		 * this distance.
		 */
		public static final double RADIUS = 3.0;
		public static final float PERCENTAGE_DAMAGE = 0.10f; // 10% of max health
		public static final float MAX_DISTANCE_DAMAGE = 1.5f; // Max bonus damage (flat)
		public static final int STUN_DURATION_TICKS = 80; // 4 seconds (20 ticks/sec)
	}

	public VandalWeaponItem() {
		super(new Item.Properties().m_41487_(1).m_41497_(Rarity.EPIC));
	}

	/**
	 * Returns false on the server side or before the client instance exists, so text chosen there
	 * falls back to the French message.
	 */
	private static boolean isEnglishClient() {
		if (FMLEnvironment.dist != Dist.CLIENT || Minecraft.m_91087_() == null)
			return false;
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

	/**
	 * Mirrors the upgrade flag, so a stack is a Dragon Vandal exactly when it has been
	 * Pack-a-Punched.
	 */
	public boolean isDragonVandal(ItemStack stack) {
		return isPackAPunched(stack);
	}

	@Override
	public float getWeaponDamage(ItemStack stack) {
		// Body damage per shot: 17 normally, 42 once upgraded.
		return isPackAPunched(stack) ? (WEAPON_DAMAGE + PAP_BONUS_DAMAGE) : WEAPON_DAMAGE;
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
		return isPackAPunched(stack) ? BASE_PROJECTILE_VELOCITY * PAP_PROJECTILE_VELOCITY_MULTIPLIER
				: BASE_PROJECTILE_VELOCITY;
	}

	public float getProjectileSpread(ItemStack stack) {
		return isPackAPunched(stack) ? BASE_PROJECTILE_SPREAD * PAP_PROJECTILE_SPREAD_MULTIPLIER
				: BASE_PROJECTILE_SPREAD;
	}

	public float getRecoilPitch(ItemStack stack) {
		return isPackAPunched(stack) ? BASE_RECOIL_PITCH * PAP_RECOIL_MULTIPLIER : BASE_RECOIL_PITCH;
	}

	public float getRecoilYaw(ItemStack stack) {
		return isPackAPunched(stack) ? BASE_RECOIL_YAW * PAP_RECOIL_MULTIPLIER : BASE_RECOIL_YAW;
	}

	@Override
	public void tickReload(ItemStack stack, Player player, Level level) {
	}

	/**
	 * Attaches an empty tag to a stack that has none, so the getters below never read from a null
	 * tag; a missing integer key then reads as 0.
	 */
	private CompoundTag getOrCreateTag(ItemStack stack) {
		if (!stack.m_41782_())
			stack.m_41751_(new CompoundTag());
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
	public void setReserve(ItemStack stack, int r) {
		getOrCreateTag(stack).m_128405_("Reserve", r);
	}

	@Override
	public int getReloadTimer(ItemStack stack) {
		return getOrCreateTag(stack).m_128451_("ReloadTimer");
	}

	@Override
	public void setReloadTimer(ItemStack stack, int t) {
		getOrCreateTag(stack).m_128405_("ReloadTimer", t);
	}

	public long getLastFireTick(ItemStack stack) {
		// Long game-time tick of the last shot or dry fire; 0 on a fresh stack, so the first shot
		// always passes the cooldown.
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
		// Fills only keys that are absent, so a new stack starts with a full 25-round magazine and
		// 300 in reserve while an existing stack, even one holding 0, keeps its values.
		CompoundTag t = stack.m_41784_();
		if (!t.m_128441_("Ammo"))
			t.m_128405_("Ammo", MAX_AMMO);
		if (!t.m_128441_("Reserve"))
			t.m_128405_("Reserve", MAX_RESERVE);
		if (!t.m_128441_("ReloadTimer"))
			t.m_128405_("ReloadTimer", 0);
		if (!t.m_128441_(TAG_EQUIPPED_PREVIOUSLY))
			t.m_128379_(TAG_EQUIPPED_PREVIOUSLY, false);
		if (!t.m_128441_(TAG_LAST_FIRE_TICK))
			t.m_128356_(TAG_LAST_FIRE_TICK, 0L);
	}

	@Override
	public void startReload(ItemStack stack, Player player) {
		initializeIfNeeded(stack);
		// A reload starts only when none is running, the magazine is short of 25 and reserve holds
		// rounds; otherwise the call does nothing.
		if (getReloadTimer(stack) == 0 && getAmmo(stack) < MAX_AMMO && getReserve(stack) > 0) {
			int reloadTime = RELOAD_TIME;
			float pitch = 1.0f;

			// Speed Cola Perk
			if (player.m_21023_(ZombieroolModMobEffects.PERKS_EFFECT_SPEED_COLA.get())) {
				reloadTime /= 2; // Half reload time
				pitch = 1.6f; // Faster reload sound
			}

			// Only the server arms the countdown and applies effects; the client learns of the new
			// timer through the equipment packet sent at the end.
			if (!player.m_9236_().f_46443_) {
				setReloadTimer(stack, reloadTime);
				System.out.println("DEBUG: Attempting to play reload sound for " + player.m_7755_().getString()
						+ " at pitch " + pitch);
				player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), RELOAD_SOUND,
						SoundSource.PLAYERS, 1f, pitch);

				// Cherry Cola Perk: damages and slows nearby hostile mobs
				if (player.m_21023_(ZombieroolModMobEffects.PERKS_EFFECT_CHERRY.get())) {
					double radius = CherryColaEffects.RADIUS;
					float percentageDamage = CherryColaEffects.PERCENTAGE_DAMAGE;
					float maxDistanceDamage = CherryColaEffects.MAX_DISTANCE_DAMAGE;
					int stunDurationTicks = CherryColaEffects.STUN_DURATION_TICKS;

					// The search box is a cube, so mobs in its corners can be up to about 5.2
					// blocks away; the falloff below clamps their bonus to zero.
					AABB boundingBox = new AABB(player.m_20185_() - radius, player.m_20186_() - radius,
							player.m_20189_() - radius, player.m_20185_() + radius, player.m_20186_() + radius,
							player.m_20189_() + radius);
					// Pre-filter drops the shooter, dead entities, every other player and tamed
					// animals before the type check in the loop.
					List<LivingEntity> entities = player.m_9236_().m_6443_(LivingEntity.class, boundingBox,
							entity -> entity != player && entity.m_6084_() && !(entity instanceof Player)
									&& (!(entity instanceof TamableAnimal tamable) || !tamable.m_21824_()));
					for (LivingEntity target : entities) {
						// Affected targets are monsters, untamed tamable animals and other
						// animals; any other living entity left by the filter is skipped.
						if (target instanceof Monster || (target instanceof TamableAnimal && !((TamableAnimal) target).m_21824_())
								|| (target instanceof Animal && !(target instanceof TamableAnimal))) {
							// Example: a mob with 20 max health at 1.5 blocks takes 20 * 0.10 = 2,
							// plus 1.5 * (1 - 1.5 / 3) = 0.75, for 2.75 damage in all.
							float damage = target.m_21233_() * percentageDamage; // Percentage of max health
							double distance = player.m_20270_(target);
							float distanceFactor = (float) (1.0 - (distance / radius));
							// Clamp so targets beyond the radius get only the percentage part and
							// never a negative bonus.
							if (distanceFactor < 0)
								distanceFactor = 0;
							float flatDamageBonus = maxDistanceDamage * distanceFactor;
							damage += flatDamageBonus;
							// The damage source is attributed to the reloading player.
							target.m_6469_(player.m_9236_().m_269111_().m_269075_(player), damage);
							// Lasts 80 ticks at amplifier 4, meaning level five of the effect.
							target.m_7292_(new MobEffectInstance(MobEffects.f_19597_, stunDurationTicks, 4)); // Stun effect
						}
					}
				}

				if (player instanceof ServerPlayer sp) {
					// Picks the slot by comparing stack identity with the off-hand stack, then
					// sends a copy of the stack to the player's own connection so the client sees
					// the new reload timer.
					EquipmentSlot slot = sp.m_21120_(InteractionHand.OFF_HAND) == stack ? EquipmentSlot.OFFHAND : EquipmentSlot.MAINHAND;
					sp.f_8906_.m_9829_(new ClientboundSetEquipmentPacket(sp.m_19879_(),
							List.of(Pair.of(slot, stack.m_41777_()))));
				}
			}
		}
	}

	private void finishReload(ItemStack st, Player p, Level l) {
		if (!l.f_46443_ && p instanceof ServerPlayer sp) {
			// Pools magazine and reserve and refills up to 25. Example: 7 loaded and 30 in reserve
			// give 37, so the magazine becomes 25 and reserve 12; 5 loaded and 10 in reserve give
			// 15 and 0.
			int leftover = getAmmo(st);
			int reserve = getReserve(st);
			int total = reserve + leftover;
			int newAmmo = Math.min(MAX_AMMO, total);
			reserve = total - newAmmo;
			setAmmo(st, newAmmo);
			setReserve(st, reserve);
			sp.f_8906_.m_9829_(
					new ClientboundSetEquipmentPacket(sp.m_19879_(), List.of(Pair.of(EquipmentSlot.MAINHAND, st.m_41777_()))));
		}
	}

	private SoundEvent getFireSound(ItemStack stack) {
		return isPackAPunched(stack) ? FIRE_SOUND_UPGRADED : FIRE_SOUND;
	}

	@Override
	public UseAnim m_6164_(ItemStack s) {
		// Shows no use animation while reloading and the bow pose otherwise.
		return getReloadTimer(s) > 0 ? UseAnim.NONE : UseAnim.BOW;
	}

	@Override
	public int m_8105_(ItemStack s) {
		// A very long use duration so that holding the button keeps the use-tick handler running
		// for continuous fire.
		return 72000;
	}

	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level l, Player p, InteractionHand h) {
		// Only starts the use action; firing happens in the per-tick use handler below.
		p.m_6672_(h);
		return InteractionResultHolder.m_19096_(p.m_21120_(h));
	}

	/**
	 * Runs on every tick the item is held in use; all firing logic is server-side and each early
	 * return leaves ammo untouched.
	 */
	@Override
	public void m_5929_(Level l, LivingEntity e, ItemStack s, int tl) {
		if (e instanceof Player p) {
			if (!l.f_46443_) {
				initializeIfNeeded(s);

				if (getReloadTimer(s) > 0)
					return;

				long lastFireTick = getLastFireTick(s);
				long currentTick = l.m_46467_();

				// Example: a shot at tick 100 blocks tick 101 (gap 1) and allows tick 102 (gap 2).
				if (currentTick - lastFireTick < COOLDOWN_TICKS)
					return;

				// An empty magazine with reserve left starts a reload instead of firing, so
				// holding the trigger reloads automatically.
				if (getAmmo(s) == 0 && getReserve(s) > 0) {
					startReload(s, p);
					return;
				}

				if (getAmmo(s) == 0 && getReserve(s) == 0) {
					l.m_6263_(null, p.m_20185_(), p.m_20186_(), p.m_20189_(), DRY_FIRE_SOUND, SoundSource.PLAYERS,
							0.7f, 1f);
					// Recording the dry fire keeps the empty click to the same two-tick rate as
					// real shots.
					setLastFireTick(s, currentTick);
					return;
				}

				if (getAmmo(s) > 0) {
					Vec3 eyePos = p.m_20299_(1.0F);
					Vec3 lookVec = p.m_20252_(1.0F);

					float projectileVelocity = getProjectileVelocity(s);
					float projectileSpread = getProjectileSpread(s);
					float recoilPitch = getRecoilPitch(s);
					float recoilYaw = getRecoilYaw(s);

					// The arrow is launched from eye height, stamped with the shooter's UUID and
					// custom flags in its persistent data, made invisible, and cannot be picked
					// up.
					Arrow arrow = new Arrow(l, p);
					arrow.m_5602_(p);
					arrow.getPersistentData().m_128362_("shooterUUID", p.m_20148_());
					arrow.m_6034_(eyePos.f_82479_, eyePos.f_82480_, eyePos.f_82481_);
					arrow.m_20225_(true);
					arrow.m_20242_(true);
					arrow.f_36705_ = AbstractArrow.Pickup.DISALLOWED;
					arrow.getPersistentData().m_128379_("zombierool:invisible", true);
					arrow.getPersistentData().m_128379_("zombierool:small", true);
					arrow.m_6842_(true);
					// Its base damage is set to 0.0, so the 17 or 42 from getWeaponDamage is not
					// the arrow's own base damage.
					arrow.m_36781_(0.0);
					arrow.m_6686_(lookVec.f_82479_, lookVec.f_82480_, lookVec.f_82481_, projectileVelocity, projectileSpread);

					if (p instanceof ServerPlayer serverPlayer) {
						// Yaw recoil gets a random sign each shot, while pitch recoil always keeps
						// its sign; the packet goes only to the shooter.
						float actualYawRecoil = (p.m_217043_().m_188499_() ? 1 : -1) * recoilYaw;
						NetworkHandler.INSTANCE.send(PacketDistributor.PLAYER.with(() -> serverPlayer),
								new RecoilPacket(recoilPitch, actualYawRecoil));
					}

					l.m_7967_(arrow);
					l.m_6263_(null, p.m_20185_(), p.m_20186_(), p.m_20189_(), getFireSound(s), SoundSource.PLAYERS, 0.7f, 1f);
					// Ammo drops by one and the cooldown tick is stamped only after the arrow has
					// been added to the world.
					setAmmo(s, getAmmo(s) - 1);
					setLastFireTick(s, currentTick);
				}
			}
		}
	}

	@Override
	public void m_6883_(ItemStack s, Level l, Entity e, int sl, boolean se) {
		// Runs each tick for a stack in a player's inventory; initialization happens on both sides
		// before any timer is read.
		if (e instanceof Player p) {
			initializeIfNeeded(s);
			int timer = getReloadTimer(s);

			if (l.f_46443_) {
				// Déclenche l'animation cherry perk si le timer est à la durée maximale (juste après démarrage du reload)
				int expectedReloadTime = RELOAD_TIME;
				if (p.m_21023_(ZombieroolModMobEffects.PERKS_EFFECT_SPEED_COLA.get())) {
					expectedReloadTime /= 2;
				}
				// The Cherry animation starts when the client copy shows the timer at its full
				// starting value, 40 or 20 with Speed Cola.
				if (timer == expectedReloadTime && p.m_21023_(ZombieroolModMobEffects.PERKS_EFFECT_CHERRY.get())) {
					CherryReloadAnimationHandler.startCherryAnimation(null);
				}
				return;
			}

			if (timer > 0) {
				// Switching slots or moving the rifle out of the main hand cancels the reload by
				// clearing the timer, with no ammo moved.
				if (!se || !p.m_21120_(InteractionHand.MAIN_HAND).equals(s)) {
					setReloadTimer(s, 0);
					System.out.println("DEBUG: Reload interrupted for " + s.m_41611_().getString()
							+ " (not selected or wrong item). Timer reset to 0.");
					return;
				}

				// Counts down one per tick; the tick that reaches zero moves the rounds.
				timer--;
				setReloadTimer(s, timer);
				if (timer <= 0) {
					finishReload(s, p, l);
					System.out.println("DEBUG: Reload finished for " + s.m_41611_().getString() + ".");
				}
			}

			// The equip flag records whether the stack was selected on the previous tick, so the
			// draw sound plays once per switch to this slot.
			CompoundTag t = s.m_41784_();
			boolean wasEquippedPreviously = t.m_128471_(TAG_EQUIPPED_PREVIOUSLY);

			// The flag is set even when the stack is selected but not equal to the main-hand
			// stack, in which case no sound plays.
			if (se && !wasEquippedPreviously) {
				if (p.m_21120_(InteractionHand.MAIN_HAND).equals(s)) {
					l.m_6263_(null, p.m_20185_(), p.m_20186_(), p.m_20189_(), WEAPON_IN_HAND_SOUND,
							SoundSource.PLAYERS, 1f, 1f);
					System.out.println("DEBUG: Playing WEAPON_IN_HAND_SOUND for " + s.m_41611_().getString());
				}
				t.m_128379_(TAG_EQUIPPED_PREVIOUSLY, true);
			} else if (!se && wasEquippedPreviously) {
				t.m_128379_(TAG_EQUIPPED_PREVIOUSLY, false);
				System.out.println(
						"DEBUG: " + s.m_41611_().getString() + " unequipped. Resetting TAG_EQUIPPED_PREVIOUSLY.");
			}
		}
	}

	@Override
	public Component m_7626_(ItemStack s) {
		initializeIfNeeded(s);
		boolean u = isPackAPunched(s);
		boolean d = isDragonVandal(s);
		// Because isDragonVandal matches the upgrade flag, an upgraded stack ends up with §c and a
		// plain one keeps §2.
		String c = u ? "§6" : "§2";
		String n = getTranslatedMessage("Vandal", "Vandal");
		String un = getTranslatedMessage("Le Fléau du Dragon", "The Dragon's Bane");
		if (d)
			c = "§c";
		return Component.m_237113_(c + (u ? un : n));
	}

	@Override
	public void m_7373_(ItemStack s, Level l, List<Component> t, TooltipFlag f) {
		initializeIfNeeded(s);
		boolean u = isPackAPunched(s);
		boolean d = isDragonVandal(s);
		t.add(Component.m_237113_(getTranslatedMessage("§eFusil d'assaut d'élite | Le cauchemar des morts-vivants",
				"§eElite Assault Rifle | The Undead's Nightmare")));
		// Both the Dragon line and the Pack-a-Punch lines appear exactly when the stack is
		// upgraded, Dragon line first.
		if (d) {
			t.add(Component.m_237113_(getTranslatedMessage("§cLa puissance draconière à l'état pur !",
					"§cPure Draconic Power!")));
		}
		if (u) {
			t.add(Component.m_237113_(getTranslatedMessage("§dAméliorée via Pack-a-Punch",
					"§dUpgraded via Pack-a-Punch")));
			// The bonus is formatted with one decimal, shown as 25.0.
			t.add(Component.m_237113_(getTranslatedMessage("§dBonus dégâts PaP : " + String.format("%.1f", PAP_BONUS_DAMAGE),
					"§dPaP Damage Bonus: " + String.format("%.1f", PAP_BONUS_DAMAGE))));
			t.add(Component.m_237113_(getTranslatedMessage("§dPrécision et recul quasiment annulés.",
					"§dAccuracy and recoil almost nullified.")));
		}
	}

	@Override
	public boolean m_5812_(ItemStack s) {
		// Upgraded stacks always answer true here; others defer to the superclass.
		return isPackAPunched(s) || super.m_5812_(s);
	}
}
