package net.mcreator.zombierool.world.inventory;

import net.mcreator.zombierool.init.ZombieroolModMenus;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;

/**
 * The perk machine's settings screen: the machine's position, price and perk id, read in the order
 * PerksLowerBlockEntity writes them. It holds no slots.
 */
public class PerksInterfaceMenu extends AbstractContainerMenu {

	public final Player entity;
	public final BlockPos pos;
	public final int price;
	public final String perkId;

	public PerksInterfaceMenu(int id, Inventory inv, FriendlyByteBuf extraData) {
		super(ZombieroolModMenus.PERKS_INTERFACE.get(), id);
		this.entity = inv.f_35978_;
		this.pos = extraData.m_130135_();
		this.price = extraData.readInt();
		this.perkId = extraData.m_130277_();
	}

	@Override
	public boolean m_6875_(Player player) {
		return true;
	}

	@Override
	public ItemStack m_7648_(Player player, int index) {
		return ItemStack.f_41583_;
	}
}
