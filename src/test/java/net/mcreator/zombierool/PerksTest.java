/*
 * Drives Der Wunderfizz and the lower perk machine end to end: each test gets a new
 * MinecraftServer, its level and the shared client, then acts through key presses,
 * PurchaseWunderfizzMessage sends, server ticks, block use and render events. Assertions read
 * points from PointManager, machine state from the block entities, sounds recorded by the level,
 * messages shown to the player and batches drawn by the Tesselator. The active Wunderfizz position
 * on KeyInputHandler is cleared before each test so a machine from one test does not steer key
 * presses in the next.
 */
package net.mcreator.zombierool;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.Tesselator;

import net.mcreator.zombierool.block.DerWunderfizzBlock;
import net.mcreator.zombierool.block.PerksLowerBlock;
import net.mcreator.zombierool.block.entity.DerWunderfizzBlockEntity;
import net.mcreator.zombierool.block.entity.PerksLowerBlockEntity;
import net.mcreator.zombierool.handlers.KeyInputHandler;
import net.mcreator.zombierool.init.ZombieroolModBlocks;
import net.mcreator.zombierool.init.ZombieroolModItems;
import net.mcreator.zombierool.init.ZombieroolModSounds;
import net.mcreator.zombierool.network.NetworkHandler;
import net.mcreator.zombierool.network.PurchaseWunderfizzMessage;
import net.mcreator.zombierool.world.inventory.PerksInterfaceMenu;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.common.MinecraftForge;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import standin.Loader;

/** Der Wunderfizz bought and drunk, and the perk machine, in the stand-in world. */
class PerksTest {
	/**
	 * Both machine kinds are placed at (0, 0, 2), so placePowered puts the power block beneath
	 * them at (0, -1, 2).
	 */
	static final BlockPos POS = new BlockPos(0, 0, 2);
	MinecraftServer server;
	ServerLevel level;
	Minecraft client;

	@BeforeAll
	static void load() {
		// Runs once for the whole class, before any server is built in world().
		Loader.load();
	}

	@BeforeEach
	void world() {
		server = new MinecraftServer();
		level = server.m_129783_();
		client = Minecraft.m_91087_();
		// Without this reset a position left by an earlier test could decide which machine the
		// next key press targets.
		KeyInputHandler.setActiveWunderfizzPosition(null);
	}

	/** Places the block, powered by a block of redstone below it. */
	void placePowered(Block block, BlockPos pos) {
		level.m_46597_(pos, block.m_49966_());
		level.m_46597_(pos.m_7495_(), Blocks.f_50330_.m_49966_());
	}

	/**
	 * Counts every recorded play of the sound in this level, not just the latest, so tests compare
	 * running totals.
	 */
	long count(SoundEvent sound) {
		return level.sounds().stream().filter(s -> s.sound() == sound).count();
	}

	/**
	 * Returns the text of the newest message shown to the player, or null when none has been shown
	 * yet.
	 */
	String lastMessage(ServerPlayer player) {
		List<Component> shown = player.shownMessages;
		return shown.isEmpty() ? null : shown.get(shown.size() - 1).getString();
	}

	/**
	 * The first press costs the full 1500 points and starts ROLLING; 100 ticks later the machine
	 * is READY, and the second press drinks, after which the effect appears on exactly the 60th
	 * tick.
	 */
	@Test
	void wunderfizzSellsARolledPerkAndTheDrinkGivesItSixtyTicksLater() {
		placePowered(ZombieroolModBlocks.DER_WUNDERFIZZ.get(), POS);
		// Logging in tells the client which machine is active.
		ServerPlayer player = server.addPlayer("Steve");
		// 1500 points equals the price, so a score of 0 after the press shows the whole sum was
		// taken.
		PointManager.modifyScore(player, 1500);
		DerWunderfizzBlockEntity machine = (DerWunderfizzBlockEntity) level.m_7702_(POS);

		KeyInputHandler.WUNDERFIZZ_KEY.press();
		server.tick();
		assertEquals(0, PointManager.getScore(player));
		assertEquals(DerWunderfizzBlockEntity.WunderfizzState.ROLLING, machine.getState());
		assertEquals(1, count(ZombieroolModSounds.WUNDERFIZZ_START.get()));

		// After 100 ticks the roll has settled, and the chosen perk id must equal the string the
		// block state's PERK_TYPE value gives.
		server.tick(100);
		assertEquals(DerWunderfizzBlockEntity.WunderfizzState.READY, machine.getState());
		String perkId = machine.getSelectedPerkId();
		assertEquals(perkId, level.m_8055_(POS).m_61143_(DerWunderfizzBlock.PERK_TYPE).m_7912_());
		assertFalse(player.m_21023_(PerksManager.getEffect(perkId)));

		KeyInputHandler.WUNDERFIZZ_KEY.press();
		server.tick();
		assertEquals(1, count(SoundEvents.f_11911_), "the client plays the drink");
		assertEquals(DerWunderfizzBlockEntity.WunderfizzState.IDLE, machine.getState());
		assertEquals(PerksLowerBlock.PerkType.IDLE, level.m_8055_(POS).m_61143_(DerWunderfizzBlock.PERK_TYPE));
		// 59 ticks are not enough; the effect lands on the tick after, 60 in all.
		server.tick(59);
		assertFalse(player.m_21023_(PerksManager.getEffect(perkId)));
		server.tick();
		MobEffectInstance effect = player.m_21124_(PerksManager.getEffect(perkId));
		// A duration of -1 and a perk count of 1 show exactly one lasting perk was granted.
		assertEquals(-1, effect.m_19557_(), "for good");
		assertEquals(1, PerksManager.getPerkCount(player));
	}

	/**
	 * Three sale ingots in slot 4 pay instead of points: one ingot is used, all 2000 points stay,
	 * and rolling starts.
	 */
	@Test
	void anIngotPaysInsteadOfPointsAndOnlyOneIsTaken() {
		ServerPlayer player = server.addPlayer("Steve");
		placePowered(ZombieroolModBlocks.DER_WUNDERFIZZ.get(), POS);
		PointManager.modifyScore(player, 2000);
		player.m_150109_().m_6836_(4, new ItemStack(ZombieroolModItems.INGOT_SALE.get(), 3));

		NetworkHandler.INSTANCE.sendToServer(new PurchaseWunderfizzMessage(POS));
		// No tick follows the send, so the handler's changes are already visible when sendToServer
		// returns.
		assertEquals(2, player.m_150109_().m_8020_(4).m_41613_());
		assertEquals(2000, PointManager.getScore(player));
		assertEquals(DerWunderfizzBlockEntity.WunderfizzState.ROLLING, ((DerWunderfizzBlockEntity) level.m_7702_(POS)).getState());
	}

	/**
	 * Walks the refusals in turn: no power, a machine that is not the active one, too few points,
	 * nothing left to roll; none of them changes the score or starts a roll.
	 */
	@Test
	void refusalsTakeNothing() {
		ServerPlayer player = server.addPlayer("Steve");
		BlockPos other = new BlockPos(6, 0, 6);
		// POS gets no power block here, while the machine at other does; POS is still the active
		// machine, so other is refused as elsewhere.
		level.m_46597_(POS, ZombieroolModBlocks.DER_WUNDERFIZZ.get().m_49966_());
		placePowered(ZombieroolModBlocks.DER_WUNDERFIZZ.get(), other);
		PointManager.modifyScore(player, 1000);
		DerWunderfizzBlockEntity machine = (DerWunderfizzBlockEntity) level.m_7702_(POS);

		NetworkHandler.INSTANCE.sendToServer(new PurchaseWunderfizzMessage(POS));
		assertEquals("§cYou must activate the power first!", lastMessage(player));
		NetworkHandler.INSTANCE.sendToServer(new PurchaseWunderfizzMessage(other));
		assertEquals("§cThe Wunderfizz is elsewhere!", lastMessage(player));

		level.m_46597_(POS.m_7495_(), Blocks.f_50330_.m_49966_());
		NetworkHandler.INSTANCE.sendToServer(new PurchaseWunderfizzMessage(POS));
		// 1000 points against the 1500 price.
		assertEquals("§cNot enough points! (1500 required)", lastMessage(player));
		assertEquals(1000, PointManager.getScore(player));

		// With every perk already applied nothing can be rolled; the 1000 + 2000 = 3000 points
		// must survive the refusal.
		PerksManager.ALL_PERKS.values().forEach(perk -> perk.applyEffect(player));
		PointManager.modifyScore(player, 2000);
		NetworkHandler.INSTANCE.sendToServer(new PurchaseWunderfizzMessage(POS));
		assertEquals("§cYou already have all available perks!", lastMessage(player));
		assertEquals(3000, PointManager.getScore(player));
		assertEquals(DerWunderfizzBlockEntity.WunderfizzState.IDLE, machine.getState());

		// With only cherry missing the roll has one choice; the paid press leaves 3000 − 1500 =
		// 1500, and the second press during ROLLING neither charges nor adds a message.
		player.m_21195_(PerksManager.getEffect("cherry"));
		NetworkHandler.INSTANCE.sendToServer(new PurchaseWunderfizzMessage(POS));
		int shown = player.shownMessages.size();
		NetworkHandler.INSTANCE.sendToServer(new PurchaseWunderfizzMessage(POS));
		assertEquals(shown, player.shownMessages.size(), "a second press while rolling says nothing");
		assertEquals(1500, PointManager.getScore(player));
		assertEquals("cherry", machine.getSelectedPerkId(), "the roll picks a perk the player lacks");

		// Removing the active machine leaves none.
		level.m_7471_(POS, false);
		assertNull(WorldConfig.get(level).getActiveWunderfizzPosition());
	}

	/**
	 * The perk machine's textures follow its saved perk id, its saved tag carries price and perk
	 * into another machine, using it opens the menu on both sides, and the touch sound plays once
	 * per contact.
	 */
	@Test
	void perkMachineSavesShowsOpensAndSounds() {
		ServerPlayer player = server.addPlayer("Steve");
		placePowered(ZombieroolModBlocks.PERKS_LOWER.get(), POS);
		assertTrue(level.m_8055_(POS).m_61143_(PerksLowerBlock.POWERED));
		PerksLowerBlockEntity machine = (PerksLowerBlockEntity) level.m_7702_(POS);
		// Without a perk id the default base and sign textures are used; setting speed_cola
		// switches both to the perk-named ones.
		assertEquals("zombierool:block/perks_base", machine.getSkinTexture());
		assertEquals("zombierool:block/perks_sign", machine.getSignTexture());
		machine.setSavedPrice(2500);
		machine.setSavedPerkId("speed_cola");
		assertEquals("zombierool:block/perks_speed_cola", machine.getSkinTexture());
		assertEquals("zombierool:block/perks_sign_speed_cola", machine.getSignTexture());

		BlockPos copyPos = new BlockPos(8, 0, 8);
		level.m_46597_(copyPos, ZombieroolModBlocks.PERKS_LOWER.get().m_49966_());
		PerksLowerBlockEntity copy = (PerksLowerBlockEntity) level.m_7702_(copyPos);
		// Loading the first machine's tag into the second also sets PERK_TYPE on the second
		// block's state, so the block follows the loaded perk id.
		copy.m_142466_(machine.m_187480_());
		assertEquals(2500, copy.getSavedPrice());
		assertEquals(PerksLowerBlock.PerkType.SPEED_COLA, level.m_8055_(copyPos).m_61143_(PerksLowerBlock.PERK_TYPE));

		// The server player's and the client player's open menus must both carry the same
		// position, price and perk id.
		level.m_8055_(POS).m_60664_(level, player, InteractionHand.MAIN_HAND, new BlockHitResult(Vec3.f_82478_, Direction.UP, POS, false));
		for (Object open : List.of(player.f_36096_, client.f_91074_.f_36096_)) {
			PerksInterfaceMenu menu = (PerksInterfaceMenu) open;
			assertEquals(POS, menu.pos);
			assertEquals(2500, menu.price);
			assertEquals("speed_cola", menu.perkId);
		}

		// The client's player steps against the machine, stays, steps away and comes back.
		SoundEvent touch = ZombieroolModSounds.PERKS_COLLISION.get();
		// The machine spans z 2 to 3; at z 1.7 the client player is against it, and three ticks
		// there still give only one touch sound.
		client.f_91074_.m_6034_(0.5, 0, 1.7);
		server.tick(3);
		assertEquals(1, count(touch));
		assertEquals(1, count(ZombieroolModSounds.PERKS_AMBIANT.get()), "the ambient sound near the powered machine, started once");
		// Stepping to z 0.5 ends the contact, and coming back starts a new one, so the touch count
		// reaches 2.
		client.f_91074_.m_6034_(0.5, 0, 0.5);
		server.tick();
		client.f_91074_.m_6034_(0.5, 0, 1.7);
		server.tick();
		assertEquals(2, count(touch));
	}

	/**
	 * Holding the perk machine's item while aiming at the top of a block at (5, 0, 5) draws one
	 * translucent ghost box per frame.
	 */
	@Test
	void placementPreviewIsDrawnWhileTheItemIsHeldAndTheCellsAreFree() {
		server.addPlayer("Steve");
		BlockPos ground = new BlockPos(5, 0, 5);
		level.m_46597_(ground, Blocks.f_50069_.m_49966_());
		client.f_91074_.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(ZombieroolModBlocks.PERKS_LOWER.get()));
		client.f_91077_ = new BlockHitResult(new Vec3(5.5, 1, 5.5), Direction.UP, ground, false);
		List<BufferBuilder.Batch> drawn = Tesselator.m_85913_().drawn();
		int before = drawn.size();

		// Two render stages are posted but only one batch appears, so the preview is drawn in a
		// single stage.
		MinecraftForge.EVENT_BUS.post(new RenderLevelStageEvent(RenderLevelStageEvent.Stage.AFTER_SOLID_BLOCKS, new PoseStack()));
		MinecraftForge.EVENT_BUS.post(new RenderLevelStageEvent(RenderLevelStageEvent.Stage.AFTER_PARTICLES, new PoseStack()));
		assertEquals(before + 1, drawn.size(), "once a frame");
		BufferBuilder.Batch ghost = drawn.get(before);
		// 24 vertices are four per face of a six-faced box.
		assertEquals(24, ghost.vertices().size());
		// The lower cell above the ground, seen from the camera at the player's eyes, half transparent.
		BufferBuilder.Vertex first = ghost.vertices().get(0);
		// Coordinates are relative to the camera: cell height 1 minus eye height 1.62, and z 6
		// minus the camera's 0.5; alpha 127 of 255 makes it about half opaque.
		assertEquals(new BufferBuilder.Vertex(4.5F, 1 - 1.62F, 6 - 0.5F, 255, 255, 255, 127), first);

		// A block three above the ground, at (5, 3, 5), falls in the cells the machine would fill,
		// so no further batch is drawn.
		level.m_46597_(ground.m_6630_(3), Blocks.f_50069_.m_49966_());
		MinecraftForge.EVENT_BUS.post(new RenderLevelStageEvent(RenderLevelStageEvent.Stage.AFTER_PARTICLES, new PoseStack()));
		assertEquals(before + 1, drawn.size(), "no preview when a cell is taken");
	}
}
