/*
 * Checks the map blocks against one server level around y 64: ids and tab order, loot, placement
 * states from a simulated click, shapes, random particles, collision for creative and other
 * players, and colour tinting. Each test gets a fresh server, level and player; place only asks
 * the block for its placement state without setting it, and box turns pixel coordinates into block
 * units.
 */
package net.mcreator.zombierool.block;

import static org.junit.jupiter.api.Assertions.*;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.mcreator.zombierool.init.ZombieroolModBlocks;
import net.mcreator.zombierool.init.ZombieroolModItems;
import net.mcreator.zombierool.init.ZombieroolModTabs;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.GrassColor;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.SlabBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.level.block.state.properties.SlabType;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.EntityCollisionContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import standin.Loader;

class MapBlocksTest {
	/**
	 * Placement states are computed for (3, 64, 3); nothing is set there unless a test sets it.
	 */
	static final BlockPos POS = new BlockPos(3, 64, 3);
	MinecraftServer server;
	ServerLevel level;
	ServerPlayer player;

	@BeforeAll
	static void load() {
		Loader.load();
	}

	@BeforeEach
	void world() {
		server = new MinecraftServer();
		level = server.m_129783_();
		player = server.addPlayer("Steve");
	}

	/** The player clicks the given face of POS's neighbour on that side, so the block goes to POS. */
	BlockState place(Block block, Direction face) {
		// For Direction.UP the clicked block is (3, 63, 3), so the click lands on the top of the
		// block below POS.
		BlockPos clicked = POS.m_121945_(face.m_122424_());
		return block.m_5573_(new BlockPlaceContext(level, player, InteractionHand.MAIN_HAND, new BlockHitResult(Vec3.f_82478_, face, clicked, false)));
	}

	List<ItemStack> drops(BlockState state) {
		// Loot is rolled with only the level given to the builder.
		return state.m_60734_().m_49635_(state, new LootParams.Builder(level));
	}

	static AABB box(double x1, double y1, double z1, double x2, double y2, double z2) {
		// Pixels divided by 16: box(2.5, 0, 2.5, 14.5, 1.25, 13.5) spans 0.15625 to 0.90625 on x.
		return new AABB(x1 / 16, y1 / 16, z1 / 16, x2 / 16, y2 / 16, z2 / 16);
	}

	/**
	 * 196 blocks, each with an item under the same id; the DECO tab lists 165 items from deco
	 * farmland to haunted window, and ZB_RCT lists 36, starting with path, storage box and the
	 * zombie spawn egg and ending with defense door.
	 */
	@Test
	void everyBlockIsRegisteredUnderItsIdWithItsItemAndTheTabsListThemInOrder() {
		assertEquals(196, ZombieroolModBlocks.REGISTRY.getEntries().size());
		for (RegistryObject<Block> o : ZombieroolModBlocks.REGISTRY.getEntries()) {
			assertEquals(o.getId(), ForgeRegistries.BLOCKS.getKey(o.get()));
			assertEquals(o.getId(), ForgeRegistries.ITEMS.getKey(o.get().m_5456_()));
		}
		List<Item> deco = ZombieroolModTabs.DECO.get().getDisplayItems().stream().map(ItemStack::m_41720_).toList();
		assertEquals(165, deco.size());
		// List and set of the same size mean no item appears twice in the tab.
		assertEquals(165, new HashSet<>(deco).size());
		assertEquals(List.of(ZombieroolModBlocks.DECO_FARMLAND.get().m_5456_(), ZombieroolModBlocks.DECO_DIRT.get().m_5456_()), deco.subList(0, 2));
		assertEquals(ZombieroolModBlocks.HAUNTED_WINDOW.get().m_5456_(), deco.get(164));
		List<Item> zb = ZombieroolModTabs.ZB_RCT.get().getDisplayItems().stream().map(ItemStack::m_41720_).toList();
		assertEquals(List.of(ZombieroolModBlocks.PATH.get().m_5456_(), ZombieroolModBlocks.STORAGE_BOX.get().m_5456_(), ZombieroolModItems.ZOMBIE_SPAWN_EGG.get()), zb.subList(0, 3));
		assertEquals(36, zb.size());
		assertEquals(ZombieroolModBlocks.DEFENSE_DOOR.get().m_5456_(), zb.get(35));
	}

	@Test
	void aBlockWithEmptyLootDropsItselfAndADoubleSlabTwo() {
		// The gameplay blocks keep their own drops.
		Set<String> gameplay = Set.of("perks_lower", "der_wunderfizz", "alpha_activator", "beta_activator", "omega_activator", "ultima_activator",
				"ultima_receptor", "spawner_zombie", "spawner_crawler", "spawner_dog", "traitor", "buy_wall_weapon", "punch_pack");
		for (RegistryObject<Block> o : ZombieroolModBlocks.REGISTRY.getEntries()) {
			if (gameplay.contains(o.getId().m_135815_()))
				continue;
			// Every block outside the gameplay set must drop exactly one of its own item from its
			// default state.
			List<ItemStack> drops = drops(o.get().m_49966_());
			assertEquals(1, drops.size(), o.getId().toString());
			assertEquals(o.get().m_5456_(), drops.get(0).m_41720_());
			assertEquals(1, drops.get(0).m_41613_(), o.getId().toString());
		}
		BlockState slab = ZombieroolModBlocks.BRICK_STONE_SLAB.get().m_49966_();
		// A double slab drops two, a top slab one, and the upper half of a door drops nothing.
		assertEquals(2, drops(slab.m_61124_(SlabBlock.f_56353_, SlabType.DOUBLE)).get(0).m_41613_());
		assertEquals(1, drops(slab.m_61124_(SlabBlock.f_56353_, SlabType.TOP)).get(0).m_41613_());
		assertEquals(List.of(), drops(ZombieroolModBlocks.BLACK_IRON_DOOR.get().m_49966_().m_61124_(DoorBlock.f_52730_, DoubleBlockHalf.UPPER)));
	}

	@Test
	void ammoCrateFacesThePlayerTakesWaterAndHasAShapePerFacing() {
		Block crate = ZombieroolModBlocks.AMMO_CRATE.get();
		// A player looking west gets a crate facing EAST, toward the player.
		player.m_146922_(90); // looking west
		BlockState dry = place(crate, Direction.UP);
		assertEquals(Direction.EAST, dry.m_61143_(AmmoCrateBlock.FACING));
		assertFalse(dry.m_61143_(AmmoCrateBlock.WATERLOGGED));
		// Once POS holds the block set here, placement there comes out waterlogged.
		level.m_46597_(POS, Blocks.f_49990_.m_49966_());
		assertTrue(place(crate, Direction.UP).m_61143_(AmmoCrateBlock.WATERLOGGED));
		// Each facing has its own 12-box shape whose first box is moved one pixel toward a
		// different side, e.g. NORTH spans x 2.5 to 14.5 and SOUTH x 1.5 to 13.5.
		Map<Direction, AABB> bases = Map.of(Direction.NORTH, box(2.5, 0, 2.5, 14.5, 1.25, 13.5), Direction.SOUTH, box(1.5, 0, 2.5, 13.5, 1.25, 13.5),
				Direction.EAST, box(2.5, 0, 2.5, 13.5, 1.25, 14.5), Direction.WEST, box(2.5, 0, 1.5, 13.5, 1.25, 13.5));
		bases.forEach((facing, base) -> {
			BlockState s = crate.m_49966_().m_61124_(AmmoCrateBlock.FACING, facing);
			assertEquals(base, s.m_60808_(level, POS).m_83299_().get(0), facing.toString());
			assertEquals(12, s.m_60808_(level, POS).m_83299_().size());
			assertTrue(crate.m_5909_(s, level, POS, CollisionContext.m_82749_()).m_83281_());
		});
	}

	@Test
	void soulLichenLiesOnTheClickedFaceTurnedAtRandom() {
		Block lichen = ZombieroolModBlocks.SOUL_LICHEN.get();
		Set<Integer> floor = new HashSet<>(), wall = new HashSet<>();
		// Sixty-four placements give floor rotations 0 to 3 but wall rotations only 0 and 2.
		for (int i = 0; i < 64; i++) {
			BlockState up = place(lichen, Direction.UP), north = place(lichen, Direction.NORTH);
			assertEquals(Direction.UP, up.m_61143_(SoulLichenBlock.FACING));
			assertEquals(Direction.NORTH, north.m_61143_(SoulLichenBlock.FACING));
			floor.add(up.m_61143_(SoulLichenBlock.ROTATION));
			wall.add(north.m_61143_(SoulLichenBlock.ROTATION));
		}
		assertEquals(Set.of(0, 1, 2, 3), floor);
		assertEquals(Set.of(0, 2), wall);
		level.m_46597_(POS, Blocks.f_49990_.m_49966_());
		assertTrue(place(lichen, Direction.UP).m_61143_(SoulLichenBlock.WATERLOGGED));
		// Each plate is one pixel thick on the side it was placed against, e.g. NORTH gives z
		// 15/16 to 1; the shape and the collision shape are both that single box.
		Map<Direction, AABB> plates = Map.of(Direction.UP, box(0, 0, 0, 16, 1, 16), Direction.DOWN, box(0, 15, 0, 16, 16, 16),
				Direction.NORTH, box(0, 0, 15, 16, 16, 16), Direction.SOUTH, box(0, 0, 0, 16, 16, 1),
				Direction.EAST, box(0, 0, 0, 1, 16, 16), Direction.WEST, box(15, 0, 0, 16, 16, 16));
		plates.forEach((facing, plate) -> {
			BlockState s = lichen.m_49966_().m_61124_(SoulLichenBlock.FACING, facing);
			assertEquals(List.of(plate), s.m_60808_(level, POS).m_83299_(), facing.toString());
			assertEquals(List.of(plate), lichen.m_5909_(s, level, POS, CollisionContext.m_82749_()).m_83299_());
			assertTrue(s.m_60812_(level, POS).m_83281_());
		});
	}

	@Test
	void obscuriumSometimesEmitsItsParticleFromItsCentre() {
		Block obscurium = ZombieroolModBlocks.OBSCURIUM.get();
		// 400 calls with the level's random source must give between 1 and 99 particles, each from
		// the centre (3.5, 64.5, 3.5) with a speed component of 0.01.
		for (int i = 0; i < 400; i++)
			obscurium.m_214162_(obscurium.m_49966_(), level, POS, level.m_213780_());
		List<Level.Particle> seen = level.particles();
		assertTrue(seen.size() > 0 && seen.size() < 100, "particles: " + seen.size());
		for (Level.Particle p : seen) {
			assertSame(ParticleTypes.f_123810_, p.type());
			assertArrayEquals(new double[] { 3.5, 64.5, 3.5, 0.01 }, new double[] { p.at().f_82479_, p.at().f_82480_, p.at().f_82481_, p.speed().f_82480_ });
		}
	}

	@Test
	void glassAndLeavesStopEntitiesWhileASpiderWebLetsThemThrough() {
		assertFalse(ZombieroolModBlocks.GLASS_STEEL.get().m_49966_().m_60812_(level, POS).m_83281_());
		assertFalse(ZombieroolModBlocks.OPAQUE_LEAVES.get().m_49966_().m_60812_(level, POS).m_83281_());
		assertTrue(ZombieroolModBlocks.SPIDER_WEB.get().m_49966_().m_60812_(level, POS).m_83281_());
	}

	@Test
	void playerSpawnerIsEmptyAndInvisibleOutsideCreative() {
		BlockState spawner = ZombieroolModBlocks.PLAYER_SPAWNER.get().m_49966_();
		// Outside creative the client player's shape check passes and the render shape is
		// INVISIBLE; in creative the check fails and the block renders as MODEL.
		CollisionContext host = new EntityCollisionContext(Minecraft.m_91087_().f_91074_);
		assertTrue(spawner.m_60651_(level, POS, host).m_83281_());
		assertEquals(RenderShape.INVISIBLE, spawner.m_60799_());
		Minecraft.m_91087_().f_91074_.setCreative(true);
		assertFalse(spawner.m_60651_(level, POS, host).m_83281_());
		assertEquals(RenderShape.MODEL, spawner.m_60799_());
		// A guest outside creative, asking on the server, gets its own empty shape.
		assertTrue(spawner.m_60651_(level, POS, new EntityCollisionContext(server.addPlayer("Alex"))).m_83281_());
	}

	@Test
	void colourHandlersTintGrassAndLeavesByBiome() {
		Minecraft mc = Minecraft.m_91087_();
		Level client = mc.f_91073_;
		// Grass blocks take biomeTint(false), leaves biomeTint(true), and a block with no handler
		// gives -1.
		assertEquals(client.biomeTint(false), mc.blockColors.m_92577_(ZombieroolModBlocks.DECO_GRASS.get().m_49966_(), client, POS, 0));
		assertEquals(client.biomeTint(false), mc.blockColors.m_92577_(ZombieroolModBlocks.WEIRD_GRASS.get().m_49966_(), client, POS, 0));
		assertEquals(client.biomeTint(true), mc.blockColors.m_92577_(ZombieroolModBlocks.OPAQUE_LEAVES.get().m_49966_(), client, POS, 0));
		assertEquals(-1, mc.blockColors.m_92577_(ZombieroolModBlocks.BRICK_STONE.get().m_49966_(), client, POS, 0));
		// With no level or position the grass tint comes from the colour map; filling all 65536
		// entries with 0x5A8F29 makes any lookup return it, for the block and its item alike.
		int[] map = new int[65536];
		java.util.Arrays.fill(map, 0x5A8F29);
		GrassColor.m_46418_(map);
		assertEquals(0x5A8F29, mc.blockColors.m_92577_(ZombieroolModBlocks.DECO_GRASS.get().m_49966_(), null, null, 0));
		assertEquals(0x5A8F29, mc.itemColors.m_92676_(new ItemStack(ZombieroolModBlocks.DECO_GRASS.get()), 0));
	}
}
