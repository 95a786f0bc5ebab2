/*
 * Tests the TRAITOR, BUY_WALL_WEAPON and PUNCH_PACK blocks together with their block entities.
 * Before each test, world() builds a new server, level and player. A test places a block at POS
 * through use(), then reads its block entity back from the server level. reload() copies that
 * block entity's saved tag into a new one, to check that its state survives a save and load.
 * render() runs the shared client's block entity renderer and returns what it recorded.
 */
package net.mcreator.zombierool.block;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;

import net.mcreator.zombierool.block.entity.BuyWallWeaponBlockEntity;
import net.mcreator.zombierool.block.entity.PunchPackBlockEntity;
import net.mcreator.zombierool.block.entity.TraitorBlockEntity;
import net.mcreator.zombierool.init.ZombieroolModBlocks;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.capabilities.ForgeCapabilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import standin.Loader;

class WallBlocksTest {
	/**
	 * Every block in these tests goes here, and each test gets its own level, so nothing placed in
	 * one test is at POS in the next.
	 */
	static final BlockPos POS = new BlockPos(2, 1, 0);
	ServerLevel level;
	ServerPlayer player;

	@BeforeAll
	static void start() {
		Loader.load();
	}

	@BeforeEach
	void world() {
		// A new server for each test keeps block entities and the packets recorded on
		// player.f_8906_.sent from carrying over.
		MinecraftServer server = new MinecraftServer();
		level = server.m_129783_();
		player = server.addPlayer("Steve");
	}

	/** Places the block and uses it with the given block in the player's main hand. */
	InteractionResult use(Block block, Level side, Player user, Block held) {
		level.m_46597_(POS, block.m_49966_());
		user.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(held));
		// The state always comes from the server level, but m_60664_ runs with `side` and `user`,
		// so passing the client's level and player makes the block act as it would on the client.
		return level.m_8055_(POS).m_60664_(side, user, InteractionHand.MAIN_HAND, new BlockHitResult(Vec3.f_82478_, Direction.UP, POS, false));
	}

	/**
	 * Saves be with m_187480_ and loads that tag into fresh with m_142466_; the caller builds
	 * fresh at the same position and state, so only the tag carries data across.
	 */
	static <T extends BlockEntity> T reload(T be, T fresh) {
		fresh.m_142466_(be.m_187480_());
		return fresh;
	}

	List<BlockRenderDispatcher.Drawn> render(TraitorBlockEntity be) {
		BlockRenderDispatcher blocks = Minecraft.m_91087_().m_91289_();
		// The dispatcher belongs to the client, which every test shares, so its list is cleared
		// first or earlier draws would be counted.
		blocks.drawn.clear();
		// The buffer source returns null for every render type; the list returned is the
		// dispatcher's own, not a copy.
		Minecraft.m_91087_().m_167982_().m_112267_(be, 0, new PoseStack(), type -> null);
		return blocks.drawn;
	}

	@Test
	void traitorCopiesStoneKeepsItAndDrawsIt() {
		use(ZombieroolModBlocks.TRAITOR.get(), level, player, Blocks.f_50069_);
		TraitorBlockEntity be = (TraitorBlockEntity) level.m_7702_(POS);
		assertSame(Blocks.f_50069_, be.getCopiedBlock());
		// The last packet sent to the player must be a ClientboundBlockEntityDataPacket, or the
		// cast fails, and its tag must equal the saved one.
		CompoundTag sent = ((ClientboundBlockEntityDataPacket) player.f_8906_.sent.get(player.f_8906_.sent.size() - 1)).m_131708_();
		assertEquals(be.m_187480_(), sent);
		TraitorBlockEntity loaded = reload(be, new TraitorBlockEntity(POS, be.m_58900_()));
		assertSame(Blocks.f_50069_, loaded.getCopiedBlock());
		List<BlockRenderDispatcher.Drawn> drawn = render(loaded);
		assertEquals(1, drawn.size());
		assertSame(Blocks.f_50069_.m_49966_(), drawn.get(0).state());
		assertEquals(POS, drawn.get(0).pos());
	}

	@Test
	void buyWallSendsBricksToServerWhichKeepsThem() {
		Minecraft mc = Minecraft.m_91087_();
		// Used with the client's level and player, while the asserts below read the server's block
		// entity, so the captured id has to reach the server.
		assertEquals(InteractionResult.SUCCESS, use(ZombieroolModBlocks.BUY_WALL_WEAPON.get(), mc.f_91073_, mc.f_91074_, Blocks.f_50076_));
		BuyWallWeaponBlockEntity be = (BuyWallWeaponBlockEntity) level.m_7702_(POS);
		assertEquals(new ResourceLocation("minecraft:bricks"), be.getCapturedBlock());
		assertFalse(player.f_8906_.sent.isEmpty()); // the server sent the update on
		assertEquals(be.getCapturedBlock(), reload(be, new BuyWallWeaponBlockEntity(POS, be.m_58900_())).getCapturedBlock());
	}

	@Test
	void punchPackOpensNineSlotsAndKeepsItems() {
		use(ZombieroolModBlocks.PUNCH_PACK.get(), level, player, Blocks.f_50016_);
		PunchPackBlockEntity be = (PunchPackBlockEntity) level.m_7702_(POS);
		assertEquals(9, be.m_6643_());
		((ChestMenu) player.f_36096_).m_39261_().m_6836_(8, new ItemStack(Blocks.f_50076_, 3));
		// The slot was filled through the open menu's container, so finding it after a reload
		// shows the menu writes into the block entity itself.
		ItemStack back = reload(be, new PunchPackBlockEntity(POS, be.m_58900_())).m_8020_(8);
		assertSame(Blocks.f_50076_.m_5456_(), back.m_41720_());
		assertEquals(3, back.m_41613_());
	}

	@Test
	void withoutABlockInHandNothingIsCopiedOrSent() {
		// With Blocks.f_50016_ held, the use passes and no block is copied.
		assertEquals(InteractionResult.PASS, use(ZombieroolModBlocks.TRAITOR.get(), level, player, Blocks.f_50016_));
		TraitorBlockEntity be = (TraitorBlockEntity) level.m_7702_(POS);
		assertNull(be.getCopiedBlock());
		assertTrue(render(be).isEmpty());
		assertNull(reload(be, new TraitorBlockEntity(POS, be.m_58900_())).getCopiedBlock());
		// On the server, the buy-wall block sends nothing, so nothing is captured.
		use(ZombieroolModBlocks.BUY_WALL_WEAPON.get(), level, player, Blocks.f_50076_);
		assertNull(((BuyWallWeaponBlockEntity) level.m_7702_(POS)).getCapturedBlock());
	}

	@Test
	void punchPackSlotRules() {
		level.m_46597_(POS, ZombieroolModBlocks.PUNCH_PACK.get().m_49966_());
		PunchPackBlockEntity be = (PunchPackBlockEntity) level.m_7702_(POS);
		be.m_6836_(0, new ItemStack(Blocks.f_50076_, 100));
		// Asked to hold 100, the slot keeps 64.
		assertEquals(64, be.m_8020_(0).m_41613_());
		// A tag naming a loot table leaves the slots as they are, and the items are not saved.
		CompoundTag loot = new CompoundTag();
		loot.m_128359_("LootTable", "minecraft:chests/simple_dungeon");
		be.m_142466_(loot);
		assertFalse(be.m_8020_(0).m_41619_());
		assertFalse(be.m_187480_().m_128441_("Items"));
		// Otherwise slots missing from the tag come up empty.
		be.m_142466_(new CompoundTag());
		// The empty tag has no Items, so every slot is cleared.
		assertTrue(be.m_7983_());
		// Item handlers are given per side, not for no side, and no more once removed.
		assertTrue(be.getCapability(ForgeCapabilities.ITEM_HANDLER, Direction.UP).isPresent());
		assertFalse(be.getCapability(ForgeCapabilities.ITEM_HANDLER, null).isPresent());
		be.m_7651_();
		// After m_7651_, the side that was answered before gives nothing.
		assertFalse(be.getCapability(ForgeCapabilities.ITEM_HANDLER, Direction.UP).isPresent());
	}
}
