/*
 * A submachine-gun item that fires small invisible arrows from a magazine held in the stack's tag,
 * with a reserve pool, a timed reload and an upgrade flag that raises damage and velocity and cuts
 * spread and recoil. Holding use fires on the server at most once per game tick and starts a
 * reload when the magazine is empty but reserve remains. The per-tick inventory hook counts the
 * reload timer down and hands off to finishReload, which refills the magazine. All per-stack state
 * lives in the tag, is filled lazily by initializeIfNeeded, and is pushed to the owning client
 * with equipment packets so the client sees the reload timer. A perk adds a damage-and-slow burst
 * when a reload starts, and another halves reload time.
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
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientboundSetEquipmentPacket;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffect;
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

public class ThompsonWeaponItem extends Item implements IReloadable, ICustomWeapon, IPackAPunchable, IHeadshotWeapon {
	/**
	 * Magazine and reserve limits; a fresh stack starts full at 50 in the magazine and 200 in
	 * reserve.
	 */
	private static final int MAX_AMMO = 50;
	private static final int MAX_RESERVE = 200;
	private static final int COOLDOWN_TICKS = 1;
	/**
	 * Reload length in ticks; with the speed perk, integer division makes it 22.
	 */
	private static final int RELOAD_TIME = 45;
	private static final float WEAPON_DAMAGE = 8.0f;
	/**
	 * Added to the base damage once upgraded, so an upgraded gun deals 8 + 12 = 20.
	 */
	private static final float PAP_BONUS_DAMAGE = 12.0f;
	private static final float BASE_HEADSHOT_DAMAGE = 2.2f;
	private static final float PAP_HEADSHOT_BONUS = 0.8f;
	private static final float BASE_PROJECTILE_VELOCITY = 2.8f;
	/**
	 * Upgrade multipliers turn the base values into velocity 2.8 * 1.15 = 3.22, spread 1.5 * 0.5 =
	 * 0.75, and recoil 1.2 * 0.6 = 0.72 pitch and 0.2 * 0.6 = 0.12 yaw.
	 */
	private static final float PAP_PROJECTILE_VELOCITY_MULTIPLIER = 1.15f;
	private static final float BASE_PROJECTILE_SPREAD = 1.5f;
	private static final float PAP_PROJECTILE_SPREAD_MULTIPLIER = 0.5f;
	private static final float BASE_RECOIL_PITCH = 1.2f;
	private static final float BASE_RECOIL_YAW = 0.2f;
	private static final float PAP_RECOIL_MULTIPLIER = 0.6f;
	private static final SoundEvent FIRE_SOUND = ZombieroolModSounds.THOMPSON_FIRE.get();
	private static final SoundEvent FIRE_SOUND_UPGRADED = ZombieroolModSounds.GUN_FIRE_UPGRADED.get();
	private static final SoundEvent RELOAD_SOUND = ZombieroolModSounds.THOMPSON_RELOADING.get();
	private static final SoundEvent DRY_FIRE_SOUND = ZombieroolModSounds.RIFLE_DRY.get();
	private static final SoundEvent WEAPON_IN_HAND_SOUND = ZombieroolModSounds.WEAPON_IN_HAND.get();
	/**
	 * Tag keys; "Ammo", "Reserve" and "ReloadTimer" are written as literals further down instead.
	 */
	private static final String TAG_PAP = "PackAPunch";
	private static final String TAG_EQUIPPED_PREVIOUSLY = "EquippedPreviously";
	private static final String TAG_LAST_FIRE_TICK = "LastFireTick";

	/**
	 * Tuning for the burst that startReload triggers when the player has the cherry perk: radius,
	 * share of the target's value, a flat bonus that fades with distance, and the length of the
	 * applied effect.
	 */
	public static class CherryColaEffects {
		public static final double RADIUS = 3.0;
		public static final float PERCENTAGE_DAMAGE = 0.1f;
		public static final float MAX_DISTANCE_DAMAGE = 1.5f;
		public static final int STUN_DURATION_TICKS = 80;
	}

	public ThompsonWeaponItem() {
		super(new Item.Properties().m_41487_(1).m_41497_(Rarity.COMMON));
	}

	private static boolean isEnglishClient() {
		// Language can only be read on the physical client, so the server side always falls back
		// to the French text.
		if (FMLEnvironment.dist != Dist.CLIENT) {
			return false;
		}
		if (Minecraft.m_91087_() == null) {
			return false;
		}
		// Any language code starting with "en" counts as English, so every English variant gets
		// the English strings.
		return Minecraft.m_91087_().f_91066_.f_92075_.startsWith("en");
	}

	/**
	 * French is the default and is returned whenever the client cannot be confirmed as English.
	 */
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
		// Damage depends only on the upgrade flag, giving 8 before the upgrade and 20 after it.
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

	@Override
	public void tickReload(ItemStack stack, Player player, Level level) {
	}

	/**
	 * Gives the stack an empty tag if it has none, so the ammo getters and setters below never
	 * work on a missing tag.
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
	 * Game time of the last shot or dry fire, compared against the cooldown in the firing code.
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
		// Writes only the keys that are missing, so existing ammo, reserve, timer and flags are
		// kept while a brand-new stack gets a full magazine and reserve.
		CompoundTag tag = stack.m_41784_();
		if (!tag.m_128441_("Ammo"))
			setAmmo(stack, MAX_AMMO);
		if (!tag.m_128441_("Reserve"))
			setReserve(stack, MAX_RESERVE);
		if (!tag.m_128441_("ReloadTimer"))
			setReloadTimer(stack, 0);
		if (!tag.m_128441_(TAG_PAP))
			tag.m_128379_(TAG_PAP, false);
		if (!tag.m_128441_(TAG_EQUIPPED_PREVIOUSLY))
			tag.m_128379_(TAG_EQUIPPED_PREVIOUSLY, false);
		if (!tag.m_128441_(TAG_LAST_FIRE_TICK))
			tag.m_128356_(TAG_LAST_FIRE_TICK, 0L);
	}

	@Override
	public void startReload(ItemStack stack, Player player) {
		initializeIfNeeded(stack);
		// A reload starts only when none is running, the magazine is below 50 and reserve is above
		// 0, so a full magazine or an empty reserve does nothing.
		if (getReloadTimer(stack) == 0 && getAmmo(stack) < MAX_AMMO && getReserve(stack) > 0) {
			int reloadTime = RELOAD_TIME;
			float pitch = 1.0F;
			// The speed perk halves the time and raises the reload sound's pitch to 1.6.
			if (player.m_21023_(ZombieroolModMobEffects.PERKS_EFFECT_SPEED_COLA.get())) {
				reloadTime /= 2;
				pitch = 1.6f;
			}
			// The timer is set only on the server; the client copy learns about it from the
			// equipment packet sent at the end of this block.
			if (!player.m_9236_().f_46443_) {
				setReloadTimer(stack, reloadTime);
				player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), RELOAD_SOUND, SoundSource.PLAYERS, 1.0F, pitch);
				if (player.m_21023_(ZombieroolModMobEffects.PERKS_EFFECT_CHERRY.get())) {
					double radius = CherryColaEffects.RADIUS;
					float percentageDamage = CherryColaEffects.PERCENTAGE_DAMAGE;
					float maxDistanceDamage = CherryColaEffects.MAX_DISTANCE_DAMAGE;
					int stunDurationTicks = CherryColaEffects.STUN_DURATION_TICKS;
					AABB boundingBox = new AABB(player.m_20185_() - radius, player.m_20186_() - radius, player.m_20189_() - radius, player.m_20185_() + radius, player.m_20186_() + radius, player.m_20189_() + radius);
					// The search skips the player, other players, entities that fail the liveness
					// check, and tamable animals whose flag check passes.
					List<LivingEntity> entities = player.m_9236_().m_6443_(LivingEntity.class, boundingBox, entity -> entity != player && entity.m_6084_() && !(entity instanceof Player) && (!(entity instanceof TamableAnimal tamable) || !tamable.m_21824_()));
					for (LivingEntity target : entities) {
						// Hostile mobs, tamable animals without the flag, and anything that is
						// neither tamable nor an animal are hit, so ordinary animals are left
						// alone.
						if (target instanceof Monster || (target instanceof TamableAnimal && !((TamableAnimal) target).m_21824_()) || !(target instanceof TamableAnimal || target instanceof Animal)) {
							// For example, a target reporting 20 takes 2 here; at a distance of
							// 1.5 the factor is 1 - 1.5 / 3 = 0.5, which adds 0.75 for 2.75 in
							// total.
							float damage = target.m_21233_() * percentageDamage;
							double distance = player.m_20270_(target);
							float distanceFactor = (float) (1.0 - (distance / radius));
							// The search box has corners up to about 5.2 blocks away, beyond the
							// radius of 3, so the factor is clamped at zero and such targets get
							// only the percentage part.
							if (distanceFactor < 0) distanceFactor = 0;
							float flatDamageBonus = maxDistanceDamage * distanceFactor;
							damage += flatDamageBonus;
							target.m_6469_(player.m_9236_().m_269111_().m_269075_(player), damage);
							// Applies a vanilla effect at amplifier 4 for 80 ticks to every target
							// that was hit.
							target.m_7292_(new MobEffectInstance(MobEffects.f_19597_, stunDurationTicks, 4));
						}
					}
				}
				// Pushes the held stack to the owning client so its copy carries the new
				// reload timer that the client-side check relies on.
				if (player instanceof ServerPlayer sp) {
					// The stack is compared by reference with the off-hand item, so the packet
					// updates whichever hand actually holds it.
					EquipmentSlot slot = sp.m_21120_(InteractionHand.OFF_HAND) == stack ? EquipmentSlot.OFFHAND : EquipmentSlot.MAINHAND;
					sp.f_8906_.m_9829_(new ClientboundSetEquipmentPacket(sp.m_19879_(), List.of(Pair.of(slot, stack.m_41777_()))));
				}
			}
		}
	}

	private void finishReload(ItemStack stack, Player player, Level level) {
		// Folds the rounds still in the magazine back into the pool before refilling, so no rounds
		// are lost: 12 loaded with 200 in reserve gives 50 and 162, while 0 loaded with 30 in
		// reserve gives 30 and 0.
		if (!level.f_46443_ && player instanceof ServerPlayer sp) {
			int leftover = getAmmo(stack);
			int reserve = getReserve(stack) + leftover;
			int newAmmo = Math.min(MAX_AMMO, reserve);
			reserve -= newAmmo;
			setAmmo(stack, newAmmo);
			setReserve(stack, reserve);
			// Resends the stack so the client copy shows the new ammo and reserve.
			sp.f_8906_.m_9829_(new ClientboundSetEquipmentPacket(sp.m_19879_(), List.of(Pair.of(EquipmentSlot.MAINHAND, stack.m_41777_()))));
		}
	}

	private SoundEvent getFireSound(ItemStack stack) {
		return isPackAPunched(stack) ? FIRE_SOUND_UPGRADED : FIRE_SOUND;
	}

	@Override
	public UseAnim m_6164_(ItemStack stack) {
		// The use animation is dropped while a reload timer is running.
		return getReloadTimer(stack) > 0 ? UseAnim.NONE : UseAnim.BOW;
	}

	@Override
	public int m_8105_(ItemStack stack) {
		return 72000;
	}

	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
		// Starts continuous use, and the long duration of 72000 above keeps it going while the
		// button is held, so firing happens in the per-tick use callback below.
		player.m_6672_(hand);
		return InteractionResultHolder.m_19096_(player.m_21120_(hand));
	}

	@Override
	public void m_5929_(Level level, LivingEntity entity, ItemStack stack, int count) {
		// All firing logic runs on the server only, and only for players.
		if (!(entity instanceof Player player) || level.f_46443_)
			return;
		initializeIfNeeded(stack);
		if (getReloadTimer(stack) > 0)
			return;
		long lastFireTick = getLastFireTick(stack);
		long currentTick = level.m_46467_();
		// With a cooldown of 1, this blocks a second shot only within the same game tick, allowing
		// up to one shot per tick.
		if (currentTick - lastFireTick < COOLDOWN_TICKS)
			return;
		// An empty magazine with reserve left turns the trigger pull into a reload instead of a
		// shot.
		if (getAmmo(stack) == 0 && getReserve(stack) > 0) {
			startReload(stack, player);
			return;
		}
		// With no rounds anywhere, a dry-fire click plays, and the cooldown is stamped so it plays
		// at most once per tick.
		if (getAmmo(stack) == 0 && getReserve(stack) == 0) {
			level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), DRY_FIRE_SOUND, SoundSource.PLAYERS, 0.7F, 1.0F);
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
			// The arrow carries the shooter's UUID and tags marking it invisible and small in its
			// persistent data, cannot be picked up, and has base damage 0, so the hit damage
			// depends on whatever reads these values.
			Arrow arrow = new Arrow(level, player);
			arrow.m_5602_(player);
			arrow.getPersistentData().m_128362_("shooterUUID", player.m_20148_());
			arrow.m_6034_(start.f_82479_, start.f_82480_, start.f_82481_);
			arrow.m_20225_(true);
			arrow.m_20242_(true);
			arrow.f_36705_ = AbstractArrow.Pickup.DISALLOWED;
			arrow.getPersistentData().m_128379_("zombierool:invisible", true);
			arrow.getPersistentData().m_128379_("zombierool:small", true);
			arrow.m_6842_(true);
			arrow.m_36781_(0.0);
			arrow.m_6686_(dir.f_82479_, dir.f_82480_, dir.f_82481_, projectileVelocity, projectileSpread);
			level.m_7967_(arrow);
			if (player instanceof ServerPlayer serverPlayer) {
				// Yaw recoil gets a random sign each shot, while pitch recoil is always the same
				// direction, and both are sent only to the shooting player.
				float actualYawRecoil = (player.m_217043_().m_188499_() ? 1 : -1) * recoilYaw;
				NetworkHandler.INSTANCE.send(
					PacketDistributor.PLAYER.with(() -> serverPlayer),
					new RecoilPacket(recoilPitch, actualYawRecoil)
				);
			}
			level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), getFireSound(stack), SoundSource.PLAYERS, 0.7F, 1.0F);
			// A round is spent and the time stamped only after the arrow is spawned.
			setAmmo(stack, getAmmo(stack) - 1);
			setLastFireTick(stack, currentTick);
		}
	}

	@Override
	public void m_6883_(ItemStack stack, Level level, Entity entity, int slot, boolean sel) {
		if (!(entity instanceof Player player))
			return;
		initializeIfNeeded(stack);
		int timer = getReloadTimer(stack);
		// On the client the timer equals the full reload time only once the server's equipment
		// packet has arrived, which is when the cherry animation starts; the client never changes
		// the timer itself.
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
			// Switching slots or moving the gun out of the main hand cancels the reload by zeroing
			// the timer, leaving ammo and reserve untouched.
			if (!sel || !player.m_21120_(InteractionHand.MAIN_HAND).equals(stack)) {
				setReloadTimer(stack, 0);
				return;
			}
			timer--;
			setReloadTimer(stack, timer);
			// The magazine is refilled on the tick the countdown reaches zero.
			if (timer <= 0)
				finishReload(stack, player, level);
		}
		CompoundTag tag = stack.m_41784_();
		boolean wasEquippedPreviously = tag.m_128471_(TAG_EQUIPPED_PREVIOUSLY);
		// The stored flag tracks whether the stack was selected on the previous tick, so the draw
		// sound plays once per switch to this gun, and only when it is in the main hand.
		if (sel && !wasEquippedPreviously) {
			if (player.m_21120_(InteractionHand.MAIN_HAND).equals(stack))
				level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), WEAPON_IN_HAND_SOUND, SoundSource.PLAYERS, 1.0F, 1.0F);
			tag.m_128379_(TAG_EQUIPPED_PREVIOUSLY, true);
		} else if (!sel && wasEquippedPreviously) {
			tag.m_128379_(TAG_EQUIPPED_PREVIOUSLY, false);
		}
	}

	@Override
	public Component m_7626_(ItemStack stack) {
		initializeIfNeeded(stack);
		boolean upgraded = isPackAPunched(stack);
		// The name is the same in both languages, and upgraded stacks show the alternate name in
		// the purple color code.
		String name = upgraded ? getTranslatedMessage("§5Pistolet-Tombe", "§5Pistolet-Tombe") : getTranslatedMessage("§fThompson", "§fThompson");
		return Component.m_237113_(name);
	}

	@Override
	public void m_7373_(ItemStack stack, Level level, List<Component> tips, TooltipFlag flag) {
		initializeIfNeeded(stack);
		boolean upgraded = isPackAPunched(stack);
		tips.add(Component.m_237113_(getTranslatedMessage("§l§ePistolet-Mitrailleur", "§l§eSubmachine Gun")));
		tips.add(Component.m_237113_(getTranslatedMessage("§aCadence de tir élevée, idéale pour les situations de mêlée.", "§aHigh rate of fire, ideal for close-quarters situations.")));
		// Upgrade-only lines report the damage bonus formatted to one decimal, for example "12.0".
		if (upgraded) {
			tips.add(Component.m_237113_(getTranslatedMessage("§dAméliorée via Pack-a-Punch", "§dUpgraded via Pack-a-Punch")));
			tips.add(Component.m_237113_(getTranslatedMessage("§dNom PaP : Pistolet-Tombe", "§dPaP Name: Pistolet-Tombe")));
			tips.add(Component.m_237113_(getTranslatedMessage("§dBonus dégâts PaP : " + String.format("%.1f", PAP_BONUS_DAMAGE), "§dPaP Damage Bonus: " + String.format("%.1f", PAP_BONUS_DAMAGE))));
			tips.add(Component.m_237113_(getTranslatedMessage("§dDispersion et recul grandement réduits.", "§dGreatly reduced spread and recoil.")));
		}
	}

	@Override
	public boolean m_5812_(ItemStack stack) {
		// Returns true for any upgraded stack, and otherwise defers to the parent's result.
		return isPackAPunched(stack) || super.m_5812_(stack);
	}
}
