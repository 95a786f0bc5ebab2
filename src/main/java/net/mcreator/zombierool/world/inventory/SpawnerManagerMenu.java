/*
 * Menu that reads a BlockPos from the opening buffer and keeps only its three coordinates as
 * public ints; it declares no slots, and m_6875_ returns true for any player.
 */
package net.mcreator.zombierool.world.inventory;

import net.mcreator.zombierool.init.ZombieroolModMenus;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;

/**
 * Menu of the three spawner block entities; the buffer carries the spawner's position.
 */
public class SpawnerManagerMenu extends AbstractContainerMenu {
	public int x, y, z;

	public SpawnerManagerMenu(int id, Inventory inv, FriendlyByteBuf extraData) {
		super(ZombieroolModMenus.SPAWNER_MANAGER.get(), id);
		// With a null buffer no position is read, so x, y and z stay at 0.
		if (extraData != null) {
			BlockPos pos = extraData.m_130135_();
			this.x = pos.m_123341_();
			this.y = pos.m_123342_();
			this.z = pos.m_123343_();
		}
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
