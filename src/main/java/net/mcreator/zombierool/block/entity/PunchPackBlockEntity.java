/*
 * Backs a nine-slot container block whose items live in a NonNullList. The list is saved into and
 * loaded from the block's tag unless m_59634_ or m_59631_ return true, and it is opened as a
 * one-row chest menu. Per-face item handlers expose all nine slots to automation with no item
 * restrictions, and the update packet and update tag are built from the entity itself.
 */
package net.mcreator.zombierool.block.entity;

import java.util.stream.IntStream;

import net.mcreator.zombierool.init.ZombieroolModBlockEntities;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.WorldlyContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.RandomizableContainerBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.wrapper.SidedInvWrapper;

import org.jetbrains.annotations.Nullable;

public class PunchPackBlockEntity extends RandomizableContainerBlockEntity implements WorldlyContainer {

	/**
	 * Nine slots, matching the one row of nine that ChestMenu shows in m_6555_.
	 */
	private NonNullList<ItemStack> stacks = NonNullList.m_122780_(9, ItemStack.f_41583_);
	private final LazyOptional<? extends IItemHandler>[] handlers = SidedInvWrapper.create(this, Direction.values());

	public PunchPackBlockEntity(BlockPos position, BlockState state) {
		super(ZombieroolModBlockEntities.PUNCH_PACK.get(), position, state);
	}

	@Override
	protected Component m_6820_() {
		return Component.m_237113_("container.punch_pack");
	}

	// --- Sauvegarde des données ---
	@Override
	public void m_142466_(CompoundTag compound) {
		super.m_142466_(compound);
		// When m_59631_ returns false, the list is rebuilt at the current size, 9, before items
		// are read, so slots absent from the tag end up empty rather than keeping earlier stacks.
		if (!this.m_59631_(compound)) {
			this.stacks = NonNullList.m_122780_(this.m_6643_(), ItemStack.f_41583_);
		}
		ContainerHelper.m_18980_(compound, this.stacks);
	}

	@Override
	public void m_183515_(CompoundTag compound) {
		super.m_183515_(compound);
		// Items are written only when m_59634_ returns false; otherwise this method writes no item
		// list.
		if (!this.m_59634_(compound)) {
			ContainerHelper.m_18973_(compound, this.stacks);
		}
	}

	// --- Synchronisation client/serveur ---
	public ClientboundBlockEntityDataPacket getUpdatePacket() {
		return ClientboundBlockEntityDataPacket.m_195640_(this);
	}

	@Override
	public CompoundTag m_5995_() {
		return this.m_187480_();
	}

	// --- Accès aux slots ---
	@Override
	public int m_6643_() {
		return this.stacks.size();
	}

	@Override
	public boolean m_7983_() {
		for (ItemStack itemstack : this.stacks) {
			if (!itemstack.m_41619_()) return false;
		}
		return true;
	}

	@Override
	public ItemStack m_8020_(int index) {
		return this.stacks.get(index);
	}

	@Override
	protected void m_6520_(NonNullList<ItemStack> items) {
		this.stacks = items;
	}

	@Override
	protected NonNullList<ItemStack> m_7086_() {
		return this.stacks;
	}

	@Override
	public ItemStack m_7407_(int index, int count) {
		// Marks the entity changed only when the removal took at least one item.
		ItemStack result = ContainerHelper.m_18969_(this.stacks, index, count);
		if (!result.m_41619_()) {
			this.m_6596_();
		}
		return result;
	}

	@Override
	public ItemStack m_8016_(int index) {
		return ContainerHelper.m_18966_(this.stacks, index);
	}

	@Override
	public void m_6836_(int index, ItemStack stack) {
		this.stacks.set(index, stack);
		// A stack above 64 is cut down in place after being stored, so the slot holds the trimmed
		// object.
		if (stack.m_41613_() > this.m_6893_()) {
			stack.m_41764_(this.m_6893_());
		}
		this.m_6596_();
	}

	@Override
	public boolean m_6542_(Player player) {
		// Le bloc reste accessible tant qu’il existe et que le joueur reste proche
		if (this.f_58857_ == null || this.f_58857_.m_7702_(this.f_58858_) != this) return false;
		// The squared distance from the block centre must be at most 64, that is 8 blocks; a
		// player exactly 8.0 blocks away along one axis still passes.
		return player.m_20275_(this.f_58858_.m_123341_() + 0.5D, this.f_58858_.m_123342_() + 0.5D, this.f_58858_.m_123343_() + 0.5D) <= 64.0D;
	}

	@Override
	public void m_6211_() {
		this.stacks.clear();
	}

	@Override
	protected AbstractContainerMenu m_6555_(int id, Inventory inventory) {
		// The last argument is the row count, so the menu shows one row of nine slots bound
		// directly to this container.
		return new ChestMenu(MenuType.f_39957_, id, inventory, this, 1);
	}

	// --- Support automation/pipes ---
	@Override
	public boolean m_7013_(int index, ItemStack stack) {
		return true;
	}

	@Override
	public int[] m_7071_(Direction side) {
		// Each face gets slot indices 0 to 8, and the insert and extract checks below accept any
		// item from any face.
		return IntStream.range(0, this.m_6643_()).toArray();
	}

	@Override
	public boolean m_7155_(int index, ItemStack stack, @Nullable Direction direction) {
		return this.m_7013_(index, stack);
	}

	@Override
	public boolean m_7157_(int index, ItemStack stack, Direction direction) {
		return true;
	}

	@Override
	public <T> LazyOptional<T> getCapability(Capability<T> capability, @Nullable Direction facing) {
		// The per-face wrapper is chosen by ordinal; when f_58859_ is true, the face is null or
		// the capability is another one, the superclass answers.
		if (!this.f_58859_ && facing != null && capability == ForgeCapabilities.ITEM_HANDLER) {
			return handlers[facing.ordinal()].cast();
		}
		return super.getCapability(capability, facing);
	}

	@Override
	public void m_7651_() {
		// Invalidating after the superclass call stops holders of these handlers from reaching the
		// inventory.
		super.m_7651_();
		for (LazyOptional<? extends IItemHandler> handler : handlers) {
			handler.invalidate();
		}
	}

	@Override
	public Packet<ClientGamePacketListener> m_58483_() {
		return getUpdatePacket();
	}
}
