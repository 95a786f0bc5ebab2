/*
 * Registers three creative-mode inventory tabs under the "zombierool" namespace through one
 * deferred register. The first tab mixes blocks and items, the second holds only blocks from
 * ZombieroolModBlocks, and the third holds only items from ZombieroolModItems. Forge runs each
 * tab's builder supplier when the register fires. Each tab's contents lambda runs later, when the
 * game fills that tab, and reads every entry with get() at that point. Nothing here takes effect
 * until REGISTRY is registered on a mod event bus, and the block and item entries must be
 * registered before any tab is filled.
 */
package net.mcreator.zombierool.init;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

/**
 * Holds only static fields, so it works as a holder for the tab handles. A RegistryObject field
 * gives back its built tab through get() once the register has fired; calling get() before then
 * throws.
 */
public class ZombieroolModTabs {
	/**
	 * Static fields initialize in source order, so REGISTRY has to stay above the three register
	 * calls below; moved beneath them, it would still be null when they run and class
	 * initialization would fail. The first argument is the registry key matching the
	 * CreativeModeTab type. "zombierool" becomes the namespace of every tab id, so the first tab's
	 * id is zombierool:zb_rct.
	 */
	public static final DeferredRegister<CreativeModeTab> REGISTRY = DeferredRegister.create(Registries.f_279569_, "zombierool");
	/**
	 * The lambda passed to register is a factory, not a tab. Its builder chain runs when Forge
	 * processes the register. It sets a label Component from the key
	 * "item_group.zombierool.zb_rct", an icon supplier that creates a new ItemStack of
	 * MYSTERY_BOX, the contents callback, and a search bar through withSearchBar, then makes the
	 * final build call.
	 */
	public static final RegistryObject<CreativeModeTab> ZB_RCT = REGISTRY.register("zb_rct",
			() -> CreativeModeTab.builder().m_257941_(Component.m_237115_("item_group.zombierool.zb_rct")).m_257737_(() -> new ItemStack(ZombieroolModBlocks.MYSTERY_BOX.get())).m_257501_((parameters, tabData) -> {
				// This callback receives display parameters and an output named tabData, and adds
				// entries in call order, which is the order players see in the tab; parameters is
				// never read. Each block goes through m_5456_ to get the item form the output
				// accepts, while ready-made items go in directly.
				tabData.m_246326_(ZombieroolModBlocks.PATH.get().m_5456_());
				tabData.m_246326_(ZombieroolModBlocks.STORAGE_BOX.get().m_5456_());
				// Spawn eggs and other entries from ZombieroolModItems are already items, so they
				// are passed without the m_5456_ step used for blocks.
				tabData.m_246326_(ZombieroolModItems.ZOMBIE_SPAWN_EGG.get());
				tabData.m_246326_(ZombieroolModBlocks.LIMIT.get().m_5456_());
				tabData.m_246326_(ZombieroolModBlocks.DEFENSE_DOOR_OPENED.get().m_5456_());
				tabData.m_246326_(ZombieroolModBlocks.RESTRICT.get().m_5456_());
				// Position in the tab comes purely from list position. Inserting a new line
				// between two entries shifts every later entry one slot along.
				tabData.m_246326_(ZombieroolModItems.INGOT_SALE.get());
				tabData.m_246326_(ZombieroolModBlocks.OBSTACLE_DOOR.get().m_5456_());
				tabData.m_246326_(ZombieroolModBlocks.POWER_SWITCH.get().m_5456_());
				tabData.m_246326_(ZombieroolModBlocks.ACTIVATOR.get().m_5456_());
				// Activator and receptor blocks are listed as alpha, beta, omega and ultima pairs
				// with the activator first, so each pair sits side by side in the tab.
				tabData.m_246326_(ZombieroolModBlocks.ALPHA_ACTIVATOR.get().m_5456_());
				tabData.m_246326_(ZombieroolModBlocks.ALPHA_RECEPTOR.get().m_5456_());
				tabData.m_246326_(ZombieroolModBlocks.BETA_ACTIVATOR.get().m_5456_());
				tabData.m_246326_(ZombieroolModBlocks.BETA_RECEPTOR.get().m_5456_());
				tabData.m_246326_(ZombieroolModBlocks.OMEGA_ACTIVATOR.get().m_5456_());
				tabData.m_246326_(ZombieroolModBlocks.OMEGA_RECEPTOR.get().m_5456_());
				tabData.m_246326_(ZombieroolModBlocks.ULTIMA_ACTIVATOR.get().m_5456_());
				tabData.m_246326_(ZombieroolModBlocks.ULTIMA_RECEPTOR.get().m_5456_());
				tabData.m_246326_(ZombieroolModItems.HELLHOUND_SPAWN_EGG.get());
				tabData.m_246326_(ZombieroolModItems.CRAWLER_SPAWN_EGG.get());
				// The callback runs when the tab's contents are built, which comes after
				// registration. That is why these get() calls are safe to place here rather than
				// in a field initializer.
				tabData.m_246326_(ZombieroolModBlocks.SPAWNER_ZOMBIE.get().m_5456_());
				tabData.m_246326_(ZombieroolModBlocks.SPAWNER_CRAWLER.get().m_5456_());
				tabData.m_246326_(ZombieroolModBlocks.SPAWNER_DOG.get().m_5456_());
				tabData.m_246326_(ZombieroolModBlocks.TRAITOR.get().m_5456_());
				tabData.m_246326_(ZombieroolModBlocks.BUY_WALL_WEAPON.get().m_5456_());
				tabData.m_246326_(ZombieroolModBlocks.PUNCH_PACK_CORPSE.get().m_5456_());
				tabData.m_246326_(ZombieroolModBlocks.PUNCH_PACK.get().m_5456_());
				tabData.m_246326_(ZombieroolModBlocks.PLAYER_SPAWNER.get().m_5456_());
				// MYSTERY_BOX is both a listed entry and the icon source. The icon supplier builds
				// its own ItemStack, so removing this line would not change the icon.
				tabData.m_246326_(ZombieroolModBlocks.MYSTERY_BOX.get().m_5456_());
				tabData.m_246326_(ZombieroolModItems.MANNEQUIN_SPAWN_EGG.get());
				tabData.m_246326_(ZombieroolModBlocks.ZOMBIE_PASS.get().m_5456_());
				tabData.m_246326_(ZombieroolModBlocks.AMMO_CRATE.get().m_5456_());
				// Each name appears once in this list. The game's tab output throws an
				// IllegalStateException when the same stack is added twice to one tab, so check
				// the list before adding a new entry.
				tabData.m_246326_(ZombieroolModItems.BLOOD_BRUSH.get());
				tabData.m_246326_(ZombieroolModBlocks.PERKS_LOWER.get().m_5456_());
				tabData.m_246326_(ZombieroolModBlocks.DER_WUNDERFIZZ.get().m_5456_());
				// DEFENSE_DOOR closes the list and so shows last, well apart from
				// DEFENSE_DOOR_OPENED near the top; moving either one only changes where it
				// appears.
				tabData.m_246326_(ZombieroolModBlocks.DEFENSE_DOOR.get().m_5456_());
			}).withSearchBar().m_257652_());
	/**
	 * Built the same way as the first tab, with its label from "item_group.zombierool.deco", its
	 * icon from SQUAREFLOOR and a search bar. Every entry in its callback is a block from
	 * ZombieroolModBlocks, so each line goes through m_5456_.
	 */
	public static final RegistryObject<CreativeModeTab> DECO = REGISTRY.register("deco",
			() -> CreativeModeTab.builder().m_257941_(Component.m_237115_("item_group.zombierool.deco")).m_257737_(() -> new ItemStack(ZombieroolModBlocks.SQUAREFLOOR.get())).m_257501_((parameters, tabData) -> {
				// Most materials are listed as a family: the base block first, then its stairs,
				// slab, wall or fence forms. A family stays together in the tab only if a new
				// shape is inserted beside its existing lines.
				tabData.m_246326_(ZombieroolModBlocks.DECO_FARMLAND.get().m_5456_());
				tabData.m_246326_(ZombieroolModBlocks.DECO_DIRT.get().m_5456_());
				tabData.m_246326_(ZombieroolModBlocks.DECO_GRASS.get().m_5456_());
				tabData.m_246326_(ZombieroolModBlocks.DECO_STONE.get().m_5456_());
				tabData.m_246326_(ZombieroolModBlocks.DECO_STONE_2.get().m_5456_());
				tabData.m_246326_(ZombieroolModBlocks.DECO_STONE_2_STAIRS.get().m_5456_());
				tabData.m_246326_(ZombieroolModBlocks.DECO_STONE_2_SLAB.get().m_5456_());
				tabData.m_246326_(ZombieroolModBlocks.DECO_STONE_2_WALL.get().m_5456_());
				// DECO_PLANKS has a slab as well as stairs and a fence, unlike the coloured plank
				// families further down.
				tabData.m_246326_(ZombieroolModBlocks.DECO_PLANKS.get().m_5456_());
				tabData.m_246326_(ZombieroolModBlocks.DECO_PLANKS_STAIRS.get().m_5456_());
				tabData.m_246326_(ZombieroolModBlocks.DECO_PLANKS_SLAB.get().m_5456_());
				tabData.m_246326_(ZombieroolModBlocks.DECO_PLANKS_FENCE.get().m_5456_());
				tabData.m_246326_(ZombieroolModBlocks.WHITEBRICK.get().m_5456_());
				tabData.m_246326_(ZombieroolModBlocks.WHITEBRICK_STAIRS.get().m_5456_());
				tabData.m_246326_(ZombieroolModBlocks.WHITEBRICK_SLAB.get().m_5456_());
				tabData.m_246326_(ZombieroolModBlocks.WHITEBRICK_WALL.get().m_5456_());
				tabData.m_246326_(ZombieroolModBlocks.RETRO_GRASS.get().m_5456_());
				tabData.m_246326_(ZombieroolModBlocks.RETRO_GRASS_SLAB.get().m_5456_());
				tabData.m_246326_(ZombieroolModBlocks.SORCHED_GRASS.get().m_5456_());
				tabData.m_246326_(ZombieroolModBlocks.SCORCHED_GRASS_SLAB.get().m_5456_());
				tabData.m_246326_(ZombieroolModBlocks.SCORCHED_DIRT.get().m_5456_());
				tabData.m_246326_(ZombieroolModBlocks.SCORCHED_DIRT_SLAB.get().m_5456_());
				tabData.m_246326_(ZombieroolModBlocks.OLD_MOSSY_COBBLESTONE.get().m_5456_());
				tabData.m_246326_(ZombieroolModBlocks.CARVED_SLATE.get().m_5456_());
				tabData.m_246326_(ZombieroolModBlocks.CARVED_STONE.get().m_5456_());
				tabData.m_246326_(ZombieroolModBlocks.RETRO_GRAVEL.get().m_5456_());
				tabData.m_246326_(ZombieroolModBlocks.MESH.get().m_5456_());
				tabData.m_246326_(ZombieroolModBlocks.PERMAFROST_GRASS.get().m_5456_());
				tabData.m_246326_(ZombieroolModBlocks.PERMAFROST_ICE.get().m_5456_());
				tabData.m_246326_(ZombieroolModBlocks.WET_DIRT.get().m_5456_());
				tabData.m_246326_(ZombieroolModBlocks.RETRO_COBBLESTONE.get().m_5456_());
				tabData.m_246326_(ZombieroolModBlocks.RETRO_COBBLESTONE_STAIRS.get().m_5456_());
				tabData.m_246326_(ZombieroolModBlocks.RETRO_COBBLESTONE_SLAB.get().m_5456_());
				tabData.m_246326_(ZombieroolModBlocks.RETRO_COBBLESTONE_WALL.get().m_5456_());
				tabData.m_246326_(ZombieroolModBlocks.OLD_COBBLESTONE.get().m_5456_());
				tabData.m_246326_(ZombieroolModBlocks.OLD_COBBLESTONE_STAIRS.get().m_5456_());
				tabData.m_246326_(ZombieroolModBlocks.OLD_COBBLESTONE_SLAB.get().m_5456_());
				tabData.m_246326_(ZombieroolModBlocks.OLD_COBBLESTONE_WALL.get().m_5456_());
				tabData.m_246326_(ZombieroolModBlocks.BALSATIC_STONE.get().m_5456_());
				tabData.m_246326_(ZombieroolModBlocks.BALSATIC_STONE_STAIR.get().m_5456_());
				tabData.m_246326_(ZombieroolModBlocks.BALSATIC_STONE_SLAB.get().m_5456_());
				tabData.m_246326_(ZombieroolModBlocks.BALSATIC_STONE_WALL.get().m_5456_());
				tabData.m_246326_(ZombieroolModBlocks.RETRO_BRICK.get().m_5456_());
				tabData.m_246326_(ZombieroolModBlocks.RETRO_BRICK_STAIR.get().m_5456_());
				tabData.m_246326_(ZombieroolModBlocks.RETRO_BRICK_SLAB.get().m_5456_());
				tabData.m_246326_(ZombieroolModBlocks.RETRO_BRICK_WALL.get().m_5456_());
				// The granite brick family lists its wall before its slab, unlike the neighbouring
				// brick families. The tab shows exactly this order, since nothing sorts the
				// entries.
				tabData.m_246326_(ZombieroolModBlocks.BRICK_GRANITE.get().m_5456_());
				tabData.m_246326_(ZombieroolModBlocks.BRICK_GRANITE_STAIR.get().m_5456_());
				tabData.m_246326_(ZombieroolModBlocks.BRICK_GRANITE_WALL.get().m_5456_());
				tabData.m_246326_(ZombieroolModBlocks.BRICK_GRANITE_SLAB.get().m_5456_());
				tabData.m_246326_(ZombieroolModBlocks.BRICK_IRON.get().m_5456_());
				tabData.m_246326_(ZombieroolModBlocks.BRICK_IRON_STAIR.get().m_5456_());
				tabData.m_246326_(ZombieroolModBlocks.BRICK_IRON_SLAB.get().m_5456_());
				tabData.m_246326_(ZombieroolModBlocks.BRICK_IRON_WALL.get().m_5456_());
				tabData.m_246326_(ZombieroolModBlocks.BRICK_SLATE.get().m_5456_());
				tabData.m_246326_(ZombieroolModBlocks.BRICK_SLATE_STAIRS.get().m_5456_());
				tabData.m_246326_(ZombieroolModBlocks.BRICK_SLATE_SLAB.get().m_5456_());
				tabData.m_246326_(ZombieroolModBlocks.BRICK_SLATE_WALL.get().m_5456_());
				tabData.m_246326_(ZombieroolModBlocks.BRICK_STEEL.get().m_5456_());
				tabData.m_246326_(ZombieroolModBlocks.BRICK_STEEL_STAIRS.get().m_5456_());
				tabData.m_246326_(ZombieroolModBlocks.BRICK_STEEL_SLAB.get().m_5456_());
				tabData.m_246326_(ZombieroolModBlocks.BRICK_STEEL_WALL.get().m_5456_());
				tabData.m_246326_(ZombieroolModBlocks.BRICK_STONE.get().m_5456_());
				tabData.m_246326_(ZombieroolModBlocks.BRICK_STONE_STAIRS.get().m_5456_());
				tabData.m_246326_(ZombieroolModBlocks.BRICK_STONE_SLAB.get().m_5456_());
				tabData.m_246326_(ZombieroolModBlocks.BRICK_STONE_WALL.get().m_5456_());
				tabData.m_246326_(ZombieroolModBlocks.STEEL_SLATE.get().m_5456_());
				tabData.m_246326_(ZombieroolModBlocks.STEEL_SLATE_SLAB.get().m_5456_());
				// The coloured plank families, and OLD_PLANKS among them, follow one pattern of
				// base, stairs and fence, with no slab line for any of them in this list.
				tabData.m_246326_(ZombieroolModBlocks.PLANKSBLACK.get().m_5456_());
				tabData.m_246326_(ZombieroolModBlocks.PLANKS_BLACK_STAIRS.get().m_5456_());
				tabData.m_246326_(ZombieroolModBlocks.PLANKS_BLACK_FENCE.get().m_5456_());
				tabData.m_246326_(ZombieroolModBlocks.PLANKS_BLUE.get().m_5456_());
				tabData.m_246326_(ZombieroolModBlocks.PLANKS_BLUE_STAIRS.get().m_5456_());
				tabData.m_246326_(ZombieroolModBlocks.PLANKS_BLUE_FENCE.get().m_5456_());
				tabData.m_246326_(ZombieroolModBlocks.PLANKS_BROWN.get().m_5456_());
				tabData.m_246326_(ZombieroolModBlocks.PLANKS_BROWN_STAIRS.get().m_5456_());
				tabData.m_246326_(ZombieroolModBlocks.PLANKS_BROWN_FENCE.get().m_5456_());
				tabData.m_246326_(ZombieroolModBlocks.PLANKS_CYAN.get().m_5456_());
				tabData.m_246326_(ZombieroolModBlocks.PLANKS_CYAN_STAIRS.get().m_5456_());
				tabData.m_246326_(ZombieroolModBlocks.PLANKS_CYAN_FENCE.get().m_5456_());
				tabData.m_246326_(ZombieroolModBlocks.PLANKS_GRAY.get().m_5456_());
				tabData.m_246326_(ZombieroolModBlocks.PLANKS_GRAY_STAIRS.get().m_5456_());
				tabData.m_246326_(ZombieroolModBlocks.PLANKS_GRAY_FENCE.get().m_5456_());
				tabData.m_246326_(ZombieroolModBlocks.OLD_PLANKS.get().m_5456_());
				tabData.m_246326_(ZombieroolModBlocks.OLD_PLANKS_STAIRS.get().m_5456_());
				tabData.m_246326_(ZombieroolModBlocks.OLD_PLANKS_FENCE.get().m_5456_());
				tabData.m_246326_(ZombieroolModBlocks.PLANKS_ORANGE.get().m_5456_());
				tabData.m_246326_(ZombieroolModBlocks.PLANKS_ORANGE_STAIRS.get().m_5456_());
				tabData.m_246326_(ZombieroolModBlocks.PLANKS_ORANGE_FENCE.get().m_5456_());
				tabData.m_246326_(ZombieroolModBlocks.PLANKS_PINK.get().m_5456_());
				tabData.m_246326_(ZombieroolModBlocks.PLANKS_PINK_STAIRS.get().m_5456_());
				tabData.m_246326_(ZombieroolModBlocks.PLANKS_PINK_FENCE.get().m_5456_());
				tabData.m_246326_(ZombieroolModBlocks.PLANKS_RED.get().m_5456_());
				tabData.m_246326_(ZombieroolModBlocks.PLANKS_RED_STAIRS.get().m_5456_());
				tabData.m_246326_(ZombieroolModBlocks.PLANKS_RED_FENCE.get().m_5456_());
				tabData.m_246326_(ZombieroolModBlocks.PLANKS_WHITE.get().m_5456_());
				tabData.m_246326_(ZombieroolModBlocks.PLANKS_WHITE_STAIRS.get().m_5456_());
				tabData.m_246326_(ZombieroolModBlocks.PLANKS_WHITE_FENCE.get().m_5456_());
				tabData.m_246326_(ZombieroolModBlocks.PLANKS_SILVER.get().m_5456_());
				tabData.m_246326_(ZombieroolModBlocks.PLANKS_SILVER_STAIRS.get().m_5456_());
				tabData.m_246326_(ZombieroolModBlocks.PLANKS_SILVER_FENCE.get().m_5456_());
				tabData.m_246326_(ZombieroolModBlocks.PLANKS_YELLOW.get().m_5456_());
				tabData.m_246326_(ZombieroolModBlocks.PLANKS_YELLOW_STAIRS.get().m_5456_());
				tabData.m_246326_(ZombieroolModBlocks.PLANKS_YELLOW_FENCE.get().m_5456_());
				// Three glass materials follow in a row, each bringing base, slab and pane in that
				// order.
				tabData.m_246326_(ZombieroolModBlocks.RETRO_GLASS.get().m_5456_());
				tabData.m_246326_(ZombieroolModBlocks.RETRO_GLASS_SLAB.get().m_5456_());
				tabData.m_246326_(ZombieroolModBlocks.RETRO_GLASS_PANE.get().m_5456_());
				tabData.m_246326_(ZombieroolModBlocks.GLASS_STEEL.get().m_5456_());
				tabData.m_246326_(ZombieroolModBlocks.GLASS_STEEL_SLAB.get().m_5456_());
				tabData.m_246326_(ZombieroolModBlocks.GLASS_STEEL_PANE.get().m_5456_());
				tabData.m_246326_(ZombieroolModBlocks.GLASS_TINTED.get().m_5456_());
				tabData.m_246326_(ZombieroolModBlocks.GLASS_TINTED_SLAB.get().m_5456_());
				tabData.m_246326_(ZombieroolModBlocks.GLASS_TINTED_PANE.get().m_5456_());
				tabData.m_246326_(ZombieroolModBlocks.DARKBRICK.get().m_5456_());
				tabData.m_246326_(ZombieroolModBlocks.DARKBRICK_STAIRS.get().m_5456_());
				tabData.m_246326_(ZombieroolModBlocks.DARKBRICK_SLAB.get().m_5456_());
				tabData.m_246326_(ZombieroolModBlocks.DARKBRICK_WALL.get().m_5456_());
				tabData.m_246326_(ZombieroolModBlocks.DARKBRICKVARIATION.get().m_5456_());
				tabData.m_246326_(ZombieroolModBlocks.OPAQUE_LEAVES.get().m_5456_());
				tabData.m_246326_(ZombieroolModBlocks.PURPLEWALLPAPER.get().m_5456_());
				tabData.m_246326_(ZombieroolModBlocks.SEWERBRICK.get().m_5456_());
				tabData.m_246326_(ZombieroolModBlocks.SEWERBRICK_STAIRS.get().m_5456_());
				tabData.m_246326_(ZombieroolModBlocks.SEWERBRICK_SLAB.get().m_5456_());
				tabData.m_246326_(ZombieroolModBlocks.SEWERBRICK_WALL.get().m_5456_());
				// SQUAREFLOOR is also the tab's icon block. The icon supplier reads it separately,
				// so this line only decides where it appears in the list.
				tabData.m_246326_(ZombieroolModBlocks.SQUAREFLOOR.get().m_5456_());
				tabData.m_246326_(ZombieroolModBlocks.SQUAREFLOOR_SLAB.get().m_5456_());
				tabData.m_246326_(ZombieroolModBlocks.TILE_BLOCK.get().m_5456_());
				tabData.m_246326_(ZombieroolModBlocks.MODERN_FURNACE.get().m_5456_());
				tabData.m_246326_(ZombieroolModBlocks.MACHINE_BLOCK.get().m_5456_());
				tabData.m_246326_(ZombieroolModBlocks.OBSCURIUM.get().m_5456_());
				tabData.m_246326_(ZombieroolModBlocks.RAW_OBSCURIUM.get().m_5456_());
				tabData.m_246326_(ZombieroolModBlocks.MUD.get().m_5456_());
				tabData.m_246326_(ZombieroolModBlocks.MUD_2.get().m_5456_());
				// IRON_STAIRS and IRON_SLABS stand here without a base block entry of their own in
				// this tab.
				tabData.m_246326_(ZombieroolModBlocks.IRON_STAIRS.get().m_5456_());
				tabData.m_246326_(ZombieroolModBlocks.IRON_SLABS.get().m_5456_());
				tabData.m_246326_(ZombieroolModBlocks.EYE_OAK.get().m_5456_());
				tabData.m_246326_(ZombieroolModBlocks.SUSPICIOUS_HAUNTED_PLANKS.get().m_5456_());
				tabData.m_246326_(ZombieroolModBlocks.HAUNTED_PLANKS.get().m_5456_());
				tabData.m_246326_(ZombieroolModBlocks.HAUNTED_GLASS.get().m_5456_());
				// BLACK_IRON_DOOR goes through m_5456_ like every other block here, so the tab
				// shows whatever item that block reports as its item form.
				tabData.m_246326_(ZombieroolModBlocks.BLACK_IRON_DOOR.get().m_5456_());
				tabData.m_246326_(ZombieroolModBlocks.BLACK_IRON_FENCE.get().m_5456_());
				tabData.m_246326_(ZombieroolModBlocks.BLACK_DIRT.get().m_5456_());
				tabData.m_246326_(ZombieroolModBlocks.BLACK_COARSED_DIRT.get().m_5456_());
				tabData.m_246326_(ZombieroolModBlocks.BLACK_PUMPKIN.get().m_5456_());
				tabData.m_246326_(ZombieroolModBlocks.COBBLED_AND_STONED.get().m_5456_());
				tabData.m_246326_(ZombieroolModBlocks.CRACKED_SHADOWED_BRICK.get().m_5456_());
				tabData.m_246326_(ZombieroolModBlocks.CRACKED_SHADOWED_TILES.get().m_5456_());
				tabData.m_246326_(ZombieroolModBlocks.FEL_BRICKS.get().m_5456_());
				tabData.m_246326_(ZombieroolModBlocks.PERFECT_DIORITE.get().m_5456_());
				tabData.m_246326_(ZombieroolModBlocks.PERFECT_GRANITE.get().m_5456_());
				tabData.m_246326_(ZombieroolModBlocks.PERFECT_ANDESIT.get().m_5456_());
				tabData.m_246326_(ZombieroolModBlocks.PERFECTED_DIORITE.get().m_5456_());
				tabData.m_246326_(ZombieroolModBlocks.PERFECTED_GRANITE.get().m_5456_());
				tabData.m_246326_(ZombieroolModBlocks.PERFECTED_ANDESIT.get().m_5456_());
				tabData.m_246326_(ZombieroolModBlocks.SHADOW_BRICKS.get().m_5456_());
				tabData.m_246326_(ZombieroolModBlocks.SHADOW_TILES.get().m_5456_());
				tabData.m_246326_(ZombieroolModBlocks.TINY_CANDLES.get().m_5456_());
				tabData.m_246326_(ZombieroolModBlocks.TINY_BONES.get().m_5456_());
				tabData.m_246326_(ZombieroolModBlocks.TINY_FLAME.get().m_5456_());
				tabData.m_246326_(ZombieroolModBlocks.TINY_SKULL.get().m_5456_());
				tabData.m_246326_(ZombieroolModBlocks.SPIDER_WEB.get().m_5456_());
				tabData.m_246326_(ZombieroolModBlocks.WEIRD_GRASS.get().m_5456_());
				tabData.m_246326_(ZombieroolModBlocks.SOUL_LICHEN.get().m_5456_());
				tabData.m_246326_(ZombieroolModBlocks.NOT_HAUNTED_GLASS.get().m_5456_());
				// HAUNTED_WINDOW ends the block list, so new entries appended after it show at the
				// end of the tab.
				tabData.m_246326_(ZombieroolModBlocks.HAUNTED_WINDOW.get().m_5456_());
			}).withSearchBar().m_257652_());
	/**
	 * Unlike the other two tabs, this builder chain has no withSearchBar call and goes straight
	 * from the contents callback to the build call. Its label key is
	 * "item_group.zombierool.zb_rweapon", and its icon is a new ItemStack of M_40_A_3_WEAPON.
	 */
	public static final RegistryObject<CreativeModeTab> ZB_RWEAPON = REGISTRY.register("zb_rweapon",
			() -> CreativeModeTab.builder().m_257941_(Component.m_237115_("item_group.zombierool.zb_rweapon")).m_257737_(() -> new ItemStack(ZombieroolModItems.M_40_A_3_WEAPON.get())).m_257501_((parameters, tabData) -> {
				// Every entry in this tab comes from ZombieroolModItems and is added as the item
				// itself, with no block conversion. List order is again display order.
				tabData.m_246326_(ZombieroolModItems.SUPER_BOW.get());
				tabData.m_246326_(ZombieroolModItems.M_16_A_4_WEAPON.get());
				tabData.m_246326_(ZombieroolModItems.M_1911_WEAPON.get());
				tabData.m_246326_(ZombieroolModItems.TROICINQSEPTMAGNUM.get());
				tabData.m_246326_(ZombieroolModItems.KAR_98K_WEAPON.get());
				tabData.m_246326_(ZombieroolModItems.MAUSER_C_96_WEAPON.get());
				tabData.m_246326_(ZombieroolModItems.GLOCK_WEAPON.get());
				tabData.m_246326_(ZombieroolModItems.WHISPER_WEAPON.get());
				tabData.m_246326_(ZombieroolModItems.MOSIN_NAGANT_WEAPON.get());
				tabData.m_246326_(ZombieroolModItems.ARISAKA_WEAPON.get());
				tabData.m_246326_(ZombieroolModItems.SPRINGFIELD_WEAPON.get());
				tabData.m_246326_(ZombieroolModItems.USP_45_WEAPON.get());
				tabData.m_246326_(ZombieroolModItems.FIVE_SEVEN_WEAPON.get());
				tabData.m_246326_(ZombieroolModItems.BERETTA_93R_WEAPON.get());
				tabData.m_246326_(ZombieroolModItems.DEAGLE_WEAPON.get());
				tabData.m_246326_(ZombieroolModItems.M_1_GARAND.get());
				tabData.m_246326_(ZombieroolModItems.GEWEHR_43_WEAPON.get());
				tabData.m_246326_(ZombieroolModItems.RAYGUN_MARKII.get());
				tabData.m_246326_(ZombieroolModItems.THUNDERGUN_WEAPON.get());
				tabData.m_246326_(ZombieroolModItems.WUNDERWAFFE_DG_2_WEAPON.get());
				tabData.m_246326_(ZombieroolModItems.MP_40_WEAPON.get());
				tabData.m_246326_(ZombieroolModItems.STG_44_WEAPON.get());
				tabData.m_246326_(ZombieroolModItems.THOMPSON_WEAPON.get());
				tabData.m_246326_(ZombieroolModItems.PPSH_41.get());
				tabData.m_246326_(ZombieroolModItems.BAR_WEAPON.get());
				tabData.m_246326_(ZombieroolModItems.FG_42_WEAPON.get());
				tabData.m_246326_(ZombieroolModItems.TRENCH_GUN_WEAPON.get());
				tabData.m_246326_(ZombieroolModItems.DOUBLE_BARREL_WEAPON.get());
				tabData.m_246326_(ZombieroolModItems.AK_47_WEAPON.get());
				tabData.m_246326_(ZombieroolModItems.AK_74U_WEAPON.get());
				tabData.m_246326_(ZombieroolModItems.FAMAS_WEAPON.get());
				tabData.m_246326_(ZombieroolModItems.SCAR_H_WEAPON.get());
				tabData.m_246326_(ZombieroolModItems.AUG_WEAPON.get());
				tabData.m_246326_(ZombieroolModItems.TAR_21_WEAPON.get());
				tabData.m_246326_(ZombieroolModItems.FNFAL_WEAPON.get());
				tabData.m_246326_(ZombieroolModItems.ACR_WEAPON.get());
				tabData.m_246326_(ZombieroolModItems.G_36C_WEAPON.get());
				tabData.m_246326_(ZombieroolModItems.M_14_WEAPON.get());
				tabData.m_246326_(ZombieroolModItems.MP_5_WEAPON.get());
				tabData.m_246326_(ZombieroolModItems.UMP_45_WEAPON.get());
				tabData.m_246326_(ZombieroolModItems.BIZON_WEAPON.get());
				tabData.m_246326_(ZombieroolModItems.P_90_WEAPON.get());
				tabData.m_246326_(ZombieroolModItems.VECTOR_WEAPON.get());
				tabData.m_246326_(ZombieroolModItems.UZI_WEAPON.get());
				tabData.m_246326_(ZombieroolModItems.RPD_WEAPON.get());
				tabData.m_246326_(ZombieroolModItems.RPK_WEAPON.get());
				tabData.m_246326_(ZombieroolModItems.GALIL_WEAPON.get());
				tabData.m_246326_(ZombieroolModItems.INTERVENTION_WEAPON.get());
				tabData.m_246326_(ZombieroolModItems.BARRET_WEAPON.get());
				tabData.m_246326_(ZombieroolModItems.DRAGUNOV_WEAPON.get());
				// M_40_A_3_WEAPON appears here as an entry and, through the icon supplier, as the
				// tab icon; the two do not depend on each other.
				tabData.m_246326_(ZombieroolModItems.M_40_A_3_WEAPON.get());
				tabData.m_246326_(ZombieroolModItems.SPAS_12_WEAPON.get());
				tabData.m_246326_(ZombieroolModItems.MP_7_WEAPON.get());
				tabData.m_246326_(ZombieroolModItems.MA_5_D_WEAPON.get());
				tabData.m_246326_(ZombieroolModItems.NEEDLER_WEAPON.get());
				tabData.m_246326_(ZombieroolModItems.ENERGY_SWORD.get());
				tabData.m_246326_(ZombieroolModItems.FLAMETHROWER_WEAPON.get());
				tabData.m_246326_(ZombieroolModItems.MAGNUM_WEAPON.get());
				tabData.m_246326_(ZombieroolModItems.PLASMA_PISTOL_WEAPON.get());
				tabData.m_246326_(ZombieroolModItems.M_7_SMG_WEAPON.get());
				tabData.m_246326_(ZombieroolModItems.OLD_SWORD_WEAPON.get());
				tabData.m_246326_(ZombieroolModItems.OLD_CROSSBOW_WEAPON.get());
				tabData.m_246326_(ZombieroolModItems.ARC_12_WEAPON.get());
				tabData.m_246326_(ZombieroolModItems.BATTLE_RIFLE_WEAPON.get());
				tabData.m_246326_(ZombieroolModItems.COVENANT_CARBINE_WEAPON.get());
				tabData.m_246326_(ZombieroolModItems.DMR_WEAPON.get());
				tabData.m_246326_(ZombieroolModItems.HYDRA_WEAPON.get());
				tabData.m_246326_(ZombieroolModItems.RPG_WEAPON.get());
				tabData.m_246326_(ZombieroolModItems.CHINA_LAKE_WEAPON.get());
				tabData.m_246326_(ZombieroolModItems.BROWNING_M_1911_WEAPON.get());
				tabData.m_246326_(ZombieroolModItems.MG_42_WEAPON.get());
				tabData.m_246326_(ZombieroolModItems.SAW_WEAPON.get());
				tabData.m_246326_(ZombieroolModItems.STORM_WEAPON.get());
				tabData.m_246326_(ZombieroolModItems.SHOTGUN_WEAPON.get());
				tabData.m_246326_(ZombieroolModItems.SNIPER_WEAPON.get());
				tabData.m_246326_(ZombieroolModItems.CZ_SCORPION_EVO_3_WEAPON.get());
				tabData.m_246326_(ZombieroolModItems.L_85_A_2_WEAPON.get());
				tabData.m_246326_(ZombieroolModItems.MASCHINENPISTOLE_28_WEAPON.get());
				tabData.m_246326_(ZombieroolModItems.MPX_WEAPON.get());
				tabData.m_246326_(ZombieroolModItems.PERCEPTEUR_WEAPON.get());
				tabData.m_246326_(ZombieroolModItems.R_4_C_WEAPON.get());
				tabData.m_246326_(ZombieroolModItems.STARR_1858_WEAPON.get());
				tabData.m_246326_(ZombieroolModItems.VANDAL_WEAPON.get());
				// Nothing in the callback checks an item's kind, so this vest item belongs to this
				// tab purely because it is listed here.
				tabData.m_246326_(ZombieroolModItems.BULLET_VEST_TIER_1_CHESTPLATE.get());
				// RAYGUN_WEAPON is added last, far from RAYGUN_MARKII earlier in the list, so the
				// two show apart in the tab. Each name occurs once in this tab's list, as the
				// duplicate check on the output requires.
				tabData.m_246326_(ZombieroolModItems.RAYGUN_WEAPON.get());
			}).m_257652_());
}
