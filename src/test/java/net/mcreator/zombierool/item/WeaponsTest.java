/*
 * Drives the mod's weapon items through a server world. hold() puts a stack in the player's slot
 * f_35977_ and sets up its ammo, and use() calls the item's m_7203_ and then ticks the server.
 * Arrows, sounds and particles are read back from the level, and they pile up over a whole test,
 * so counts are compared with earlier ones. Each test gets a new server and player, while the
 * client and its language setting are shared and reset in world().
 */
package net.mcreator.zombierool.item;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import net.mcreator.zombierool.WaveManager;
import net.mcreator.zombierool.api.ICustomWeapon;
import net.mcreator.zombierool.api.IPackAPunchable;
import net.mcreator.zombierool.api.IReloadable;
import net.mcreator.zombierool.init.ZombieroolModItems;
import net.mcreator.zombierool.init.ZombieroolModMobEffects;
import net.mcreator.zombierool.init.ZombieroolModSounds;
import net.mcreator.zombierool.network.NetworkHandler;
import net.mcreator.zombierool.network.WaveUpdatePacket;
import net.minecraft.client.Minecraft;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import standin.Loader;

/** The weapons, driven as the game drives an item: use, then a use tick and an inventory tick each game tick. */
class WeaponsTest {
	MinecraftServer server;
	ServerLevel level;
	ServerPlayer player;
	Minecraft client;

	@BeforeAll
	static void load() {
		Loader.load();
	}

	@BeforeEach
	void world() {
		server = new MinecraftServer();
		level = server.m_129783_();
		player = server.addPlayer("Steve");
		client = Minecraft.m_91087_();
		// The client is shared by every test, so the language changed in
		// namesAndTooltipsFollowTheClientLanguage is put back here.
		client.f_91066_.f_92075_ = "en_us";
		server.tick(20); // the world has run a second, so a weapon's first shot is past its cooldown
	}

	ItemStack hold(Item weapon) {
		ItemStack stack = new ItemStack(weapon);
		// Each call replaces the stack already in that slot, so after a second hold() the earlier
		// stack is no longer held, though its methods can still be called directly.
		player.m_150109_().m_6836_(player.m_150109_().f_35977_, stack);
		((IReloadable) weapon).initializeIfNeeded(stack);
		return stack;
	}

	IReloadable gun(ItemStack stack) {
		return (IReloadable) stack.m_41720_();
	}

	void use(ItemStack stack, int ticks) {
		stack.m_41720_().m_7203_(level, player, InteractionHand.MAIN_HAND);
		server.tick(ticks);
	}

	List<Arrow> shots() {
		// Includes arrows from earlier shots in the same test.
		return level.entities().stream().filter(Arrow.class::isInstance).map(Arrow.class::cast).toList();
	}

	long heard(RegistryObject<SoundEvent> sound) {
		return level.sounds().stream().filter(s -> s.sound() == sound.get()).count();
	}

	String name(ItemStack stack) {
		return stack.m_41786_().getString();
	}

	List<String> tooltip(ItemStack stack) {
		List<Component> tips = new ArrayList<>();
		stack.m_41720_().m_7373_(stack, level, tips, TooltipFlag.f_256752_);
		return tips.stream().map(Component::getString).toList();
	}

	void give(LivingEntity entity, RegistryObject<MobEffect> effect) {
		entity.m_7292_(new MobEffectInstance(effect.get(), -1, 0));
	}

	@Test
	void fireShootsPelletsRecoilsAndWaitsForTheCooldown() {
		ItemStack shotgun = hold(ZombieroolModItems.TRENCH_GUN_WEAPON.get());
		use(shotgun, 1);
		assertEquals(8, shots().size());
		for (Arrow pellet : shots()) {
			assertEquals(2.0, pellet.m_20184_().m_82553_(), 0.15);
			assertTrue(pellet.getPersistentData().m_128471_("zombierool:shotgun_pellet"));
			assertSame(player, pellet.m_19749_());
		}
		// The whole volley of 8 pellets costs a single round.
		assertEquals(7, gun(shotgun).getAmmo(shotgun));
		// The recoil shows on the client's player f_91074_, not on the server player that fired.
		assertEquals(-3.0f, client.f_91074_.m_146909_(), 1e-4);
		assertEquals(1, heard(ZombieroolModSounds.TRENCH_GUN_FIRE));
		// There is still one volley 15 ticks after the use; on the 16th tick a second volley comes
		// without another m_7203_ call, because the held gun fires again once its cooldown ends.
		server.tick(14);
		assertEquals(8, shots().size());
		server.tick(1);
		assertEquals(16, shots().size());
	}

	@Test
	void emptyMagazineReloadsOrClicksDry() {
		ItemStack rifle = hold(ZombieroolModItems.KAR_98K_WEAPON.get());
		// The rifle keeps its default reserve, so the empty magazine starts a reload instead of a
		// dry click.
		gun(rifle).setAmmo(rifle, 0);
		use(rifle, 1);
		assertTrue(gun(rifle).getReloadTimer(rifle) > 0);
		assertEquals(1, heard(ZombieroolModSounds.KAR98K_RELOADING));
		// This stack replaces the rifle in the held slot; with both magazine and reserve empty, it
		// neither reloads nor fires.
		ItemStack empty = hold(ZombieroolModItems.KAR_98K_WEAPON.get());
		gun(empty).setAmmo(empty, 0);
		gun(empty).setReserve(empty, 0);
		use(empty, 1);
		assertEquals(0, gun(empty).getReloadTimer(empty));
		assertEquals(1, heard(ZombieroolModSounds.RIFLE_DRY));
		assertEquals(0, shots().size());
		// Held on an empty Glock, the click waits out the 6-tick cooldown as a shot does.
		ItemStack pistol = hold(ZombieroolModItems.GLOCK_WEAPON.get());
		gun(pistol).setAmmo(pistol, 0);
		gun(pistol).setReserve(pistol, 0);
		use(pistol, 6);
		// The count includes the rifle's click from above, so the Glock clicked once in its 6
		// ticks.
		assertEquals(2, heard(ZombieroolModSounds.RIFLE_DRY));
	}

	@Test
	void switchingAwayCancelsTheReload() {
		ItemStack pistol = hold(ZombieroolModItems.M_1911_WEAPON.get());
		gun(pistol).setAmmo(pistol, 3);
		gun(pistol).startReload(pistol, player);
		server.tick(10);
		player.m_150109_().f_35977_ = 1;
		// One tick on another slot is enough to bring the reload timer to 0.
		server.tick(1);
		assertEquals(0, gun(pistol).getReloadTimer(pistol));
		player.m_150109_().f_35977_ = 0;
		// 40 ticks back on the pistol outlast its 30-tick reload, yet the magazine stays at 3, so
		// the reload was cancelled, not paused.
		server.tick(40);
		assertEquals(3, gun(pistol).getAmmo(pistol));
	}

	@Test
	void speedColaHalvesTheReload() {
		give(player, ZombieroolModMobEffects.PERKS_EFFECT_SPEED_COLA);
		ItemStack pistol = hold(ZombieroolModItems.M_1911_WEAPON.get());
		gun(pistol).setAmmo(pistol, 0);
		gun(pistol).startReload(pistol, player);
		// Without the perk the M1911 reload takes 30 ticks, so a full magazine after 15 shows it
		// halved.
		server.tick(15);
		assertEquals(8, gun(pistol).getAmmo(pistol));
	}

	@Test
	void cherryColaShocksMonstersAroundAndSparksOnTheClient() {
		give(player, ZombieroolModMobEffects.PERKS_EFFECT_CHERRY);
		Zombie near = new Zombie(level), far = new Zombie(level);
		near.m_6034_(1.5, 0, 0.5);
		far.m_6034_(10.5, 0, 0.5);
		level.m_7967_(near);
		level.m_7967_(far);
		ItemStack pistol = hold(ZombieroolModItems.M_1911_WEAPON.get());
		gun(pistol).setAmmo(pistol, 0);
		gun(pistol).startReload(pistol, player);
		// The shock lands inside startReload itself, before any tick.
		assertEquals(17.0f, near.m_21223_(), 1e-4); // 10% of 20, plus 1.5 * (1 - 1/3)
		assertTrue(near.m_21023_(MobEffects.f_19597_));
		// far keeps its full 20, so the shock reaches only monsters nearby.
		assertEquals(20.0f, far.m_21223_());
		server.tick(1);
		assertTrue(sparks() > 0);
		server.tick(60); // the pistol's reload and its sparks are over
		ItemStack rifle = hold(ZombieroolModItems.DRAGUNOV_WEAPON.get());
		gun(rifle).setAmmo(rifle, 0);
		long before = sparks();
		// A second reload with another weapon sparks again, so the shock comes with each reload
		// rather than once per perk.
		gun(rifle).startReload(rifle, player);
		server.tick(1);
		assertTrue(sparks() > before);
	}

	long sparks() {
		return level.particles().stream().filter(p -> p.type() == ParticleTypes.f_175830_).count();
	}

	@Test
	void packAPunchUpgradesOnce() {
		ItemStack rpg = hold(ZombieroolModItems.RPG_WEAPON.get());
		IPackAPunchable machine = (IPackAPunchable) rpg.m_41720_();
		assertEquals("§4RPG-7", name(rpg));
		assertEquals(20.0f, ((ICustomWeapon) rpg.m_41720_()).getWeaponDamage(rpg));
		assertEquals(1, tooltip(rpg).size());
		assertFalse(rpg.m_41790_());
		assertTrue(machine.canBePackAPunched(rpg));
		machine.applyPackAPunch(rpg);
		assertEquals("§5Horde Destroyer", name(rpg));
		assertEquals(50.0f, ((ICustomWeapon) rpg.m_41720_()).getWeaponDamage(rpg));
		assertEquals(3, tooltip(rpg).size());
		assertTrue(rpg.m_41790_());
		// After one upgrade canBePackAPunched turns false, so a second upgrade is refused.
		assertFalse(machine.canBePackAPunched(rpg));
		// A new stack upgraded before its ammo is first written keeps the upgrade.
		for (Item weapon : ForgeRegistries.ITEMS.getValues().stream().filter(IReloadable.class::isInstance).toList()) {
			// Every IReloadable is also cast to IPackAPunchable, so a weapon without it fails here
			// with a ClassCastException.
			ItemStack fresh = new ItemStack(weapon);
			((IPackAPunchable) weapon).applyPackAPunch(fresh);
			// applyPackAPunch runs before initializeIfNeeded, which must leave the upgrade in
			// place when it first writes the ammo.
			gun(fresh).initializeIfNeeded(fresh);
			assertTrue(((IPackAPunchable) weapon).isPackAPunched(fresh), weapon + " kept its upgrade");
		}
	}

	@Test
	void namesAndTooltipsFollowTheClientLanguage() {
		ItemStack rpg = hold(ZombieroolModItems.RPG_WEAPON.get());
		((IPackAPunchable) rpg.m_41720_()).applyPackAPunch(rpg);
		// Only the client's language changes between these asserts; the stack stays the same.
		client.f_91066_.f_92075_ = "en_gb";
		assertEquals("§5Horde Destroyer", name(rpg));
		assertEquals("§5Upgraded via Pack-a-Punch", tooltip(rpg).get(1));
		client.f_91066_.f_92075_ = "de_de";
		assertEquals("§5Destructeur d'Hordes", name(rpg));
		assertEquals("§5Améliorée via Pack-a-Punch", tooltip(rpg).get(1));
	}

	@Test
	void equipSoundPlaysOnceEachSelection() {
		hold(ZombieroolModItems.M_1911_WEAPON.get());
		server.tick(5);
		assertEquals(1, heard(ZombieroolModSounds.WEAPON_IN_HAND));
		player.m_150109_().f_35977_ = 1;
		server.tick(1);
		// Leaving the slot for one tick and coming back counts as a new selection and plays the
		// sound again.
		player.m_150109_().f_35977_ = 0;
		server.tick(1);
		assertEquals(2, heard(ZombieroolModSounds.WEAPON_IN_HAND));
	}

	@Test
	void waveUpdateSetsTheClientWave() {
		NetworkHandler.INSTANCE.send(PacketDistributor.PLAYER.with(() -> player), new WaveUpdatePacket(7));
		// This is read right after send with no tick, so the packet reaches the client during
		// send.
		assertEquals(7, WaveManager.getClientWave());
	}

	@Test
	void everyRegisteredWeaponFires() {
		List<Item> weapons = ForgeRegistries.ITEMS.getValues().stream().filter(IReloadable.class::isInstance).toList();
		// The fixed count of registered IReloadable items, so adding or removing a weapon changes
		// it.
		assertEquals(58, weapons.size());
		for (Item weapon : weapons) {
			ItemStack stack = hold(weapon);
			// Arrows pile up across weapons, so each weapon is judged by the rise over this count.
			int shots = shots().size();
			use(stack, 60);
			assertTrue(shots().size() > shots, weapon + " fired");
			assertTrue(gun(stack).getAmmo(stack) < gun(stack).getMaxAmmo(), weapon + " used ammo");
		}
	}

	@Test
	void reloadCountsDownThenPoolsMagazineAndReserve() {
		int[][] cases = { // ammo, reserve -> ammo, reserve after the reload
				{ 3, 20, 8, 15 }, { 2, 4, 6, 0 }, { 0, 1, 1, 0 }, { 7, 64, 8, 63 } };
		// The M1911 magazine holds 8: {3,20} takes 5 from the reserve to reach 8 and 15, {2,4} can
		// only add 4 to give 6 and 0, and {7,64} takes the one missing round.
		for (int[] c : cases) {
			ItemStack pistol = hold(ZombieroolModItems.M_1911_WEAPON.get());
			gun(pistol).setAmmo(pistol, c[0]);
			gun(pistol).setReserve(pistol, c[1]);
			gun(pistol).startReload(pistol, player);
			// Nothing changes for 29 ticks; the rounds move on the 30th.
			server.tick(29);
			assertEquals(c[0], gun(pistol).getAmmo(pistol));
			server.tick(1);
			assertArrayEquals(new int[] { c[2], c[3] }, new int[] { gun(pistol).getAmmo(pistol), gun(pistol).getReserve(pistol) });
		}
		ItemStack full = hold(ZombieroolModItems.M_1911_WEAPON.get()), dry = hold(ZombieroolModItems.M_1911_WEAPON.get());
		gun(dry).setAmmo(dry, 2);
		gun(dry).setReserve(dry, 0);
		gun(full).startReload(full, player);
		gun(dry).startReload(dry, player);
		// A full magazine and an empty reserve both leave the timer at 0, so neither reload
		// starts.
		assertEquals(0, gun(full).getReloadTimer(full) + gun(dry).getReloadTimer(dry));
	}
}
