/*
 * A plain item with default properties and no behaviour of its own.
 */
package net.mcreator.zombierool.item;

import net.minecraft.world.item.Item;

public class IngotSaleItem extends Item {
	public IngotSaleItem() {
		super(new Item.Properties());
	}
}
