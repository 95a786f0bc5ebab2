// Stand-in for Minecraft's ChestMenu: a menu over a container of rows of nine slots, then the player's inventory.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class ChestMenu extends AbstractContainerMenu {
	private final Container container;
	private final Inventory inventory;

	public ChestMenu(MenuType<?> type, int id, Inventory inventory, Container container, int rows) {
		super(type, id);
		this.container = container;
		this.inventory = inventory;
	}

	public Container m_39261_() {
		return container;
	}

	@Override
	public boolean m_6875_(Player player) {
		return container.m_6542_(player);
	}

	/** The container's slots come first, then the player's: a stack moves whole to the first empty slot of the other. */
	@Override
	public ItemStack m_7648_(Player player, int index) {
		int size = container.m_6643_();
		Container from = index < size ? container : inventory, to = index < size ? inventory : container;
		int slot = index < size ? index : index - size;
		ItemStack stack = from.m_8020_(slot);
		for (int i = 0; i < to.m_6643_() && !stack.m_41619_(); i++) {
			if (to.m_8020_(i).m_41619_()) {
				to.m_6836_(i, from.m_8016_(slot));
				return stack;
			}
		}
		return ItemStack.f_41583_;
	}
}
