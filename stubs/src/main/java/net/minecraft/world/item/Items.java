// Stand-in for Minecraft's Items: the empty item and the items of the vanilla blocks in Blocks.
package net.minecraft.world.item;

import java.util.List;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.registries.ForgeRegistries;

public class Items {
	public static final Item f_41852_ = new Item(new Item.Properties());

	static {
		// The items of the vanilla blocks that the registries name.
		for (Block block : List.of(Blocks.f_50069_, Blocks.f_50076_))
			ForgeRegistries.ITEMS.register(ForgeRegistries.BLOCKS.getKey(block), new BlockItem(block, new Item.Properties()));
	}
}
