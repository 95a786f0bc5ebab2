/*
 * Registers the mod's block-entity types in the "zombierool" namespace, each bound to a single
 * block and built from the matching entity constructor. The types exist only after REGISTRY has
 * run its registration; get() on these fields fails before that. The block entity constructors
 * read their own type back from these fields.
 */
package net.mcreator.zombierool.init;

import net.mcreator.zombierool.block.entity.BuyWallWeaponBlockEntity;
import net.mcreator.zombierool.block.entity.DerWunderfizzBlockEntity;
import net.mcreator.zombierool.block.entity.PerksLowerBlockEntity;
import net.mcreator.zombierool.block.entity.PunchPackBlockEntity;
import net.mcreator.zombierool.block.entity.SpawnerCrawlerBlockEntity;
import net.mcreator.zombierool.block.entity.SpawnerDogBlockEntity;
import net.mcreator.zombierool.block.entity.SpawnerZombieBlockEntity;
import net.mcreator.zombierool.block.entity.TraitorBlockEntity;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ZombieroolModBlockEntities {
	/**
	 * Entries are created lazily when the registry fires, in declaration order.
	 */
	public static final DeferredRegister<BlockEntityType<?>> REGISTRY = DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, "zombierool");
	/**
	 * Fields are typed with a wildcard, so code needing a specific type casts, as the renderer
	 * registration does.
	 */
	public static final RegistryObject<BlockEntityType<?>> PERKS_LOWER = register("perks_lower", ZombieroolModBlocks.PERKS_LOWER, PerksLowerBlockEntity::new);
	public static final RegistryObject<BlockEntityType<?>> DER_WUNDERFIZZ = register("der_wunderfizz", ZombieroolModBlocks.DER_WUNDERFIZZ, DerWunderfizzBlockEntity::new);
	public static final RegistryObject<BlockEntityType<?>> SPAWNER_ZOMBIE = register("spawner_zombie", ZombieroolModBlocks.SPAWNER_ZOMBIE, SpawnerZombieBlockEntity::new);
	public static final RegistryObject<BlockEntityType<?>> SPAWNER_CRAWLER = register("spawner_crawler", ZombieroolModBlocks.SPAWNER_CRAWLER, SpawnerCrawlerBlockEntity::new);
	public static final RegistryObject<BlockEntityType<?>> SPAWNER_DOG = register("spawner_dog", ZombieroolModBlocks.SPAWNER_DOG, SpawnerDogBlockEntity::new);
	public static final RegistryObject<BlockEntityType<?>> TRAITOR = register("traitor", ZombieroolModBlocks.TRAITOR, TraitorBlockEntity::new);
	public static final RegistryObject<BlockEntityType<?>> BUY_WALL_WEAPON = register("buy_wall_weapon", ZombieroolModBlocks.BUY_WALL_WEAPON, BuyWallWeaponBlockEntity::new);
	public static final RegistryObject<BlockEntityType<?>> PUNCH_PACK = register("punch_pack", ZombieroolModBlocks.PUNCH_PACK, PunchPackBlockEntity::new);

	/**
	 * The block is fetched inside the supplier, so it must already be registered when this runs;
	 * Forge registers blocks before block-entity types.
	 */
	private static RegistryObject<BlockEntityType<?>> register(String registryname, RegistryObject<Block> block, BlockEntityType.BlockEntitySupplier<?> supplier) {
		// Built with a null data-fixer type, so saved data for these entities skips Minecraft's
		// data upgrades.
		return REGISTRY.register(registryname, () -> BlockEntityType.Builder.m_155273_(supplier, block.get()).m_58966_(null));
	}
}
