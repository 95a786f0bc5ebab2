/*
 * Remembers which block a traitor block imitates, persists it by registry name and pushes changes
 * to clients so the renderer can draw the copy. setCopiedBlock is the one mutator: it stores the
 * block, marks the entity for saving and, on the server only, sends a block update whose data is
 * the full save tag.
 */
package net.mcreator.zombierool.block.entity;

import javax.annotation.Nullable;

import net.mcreator.zombierool.init.ZombieroolModBlockEntities;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.ForgeRegistries;

public class TraitorBlockEntity extends BlockEntity {

	/**
	 * The block whose look this one takes; null while none was copied.
	 */
	@Nullable
	private Block copiedBlock = null;

	public TraitorBlockEntity(BlockPos position, BlockState state) {
		super(ZombieroolModBlockEntities.TRAITOR.get(), position, state);
	}

	@Nullable
	public Block getCopiedBlock() {
		return copiedBlock;
	}

	/**
	 * Passing null clears the copy; the same save and sync steps still run.
	 */
	public void setCopiedBlock(@Nullable Block block) {
		this.copiedBlock = block;
		this.m_6596_();
		// Flag 3 sends the new copy to clients so their renderer draws it.
		if (f_58857_ != null && !f_58857_.m_5776_())
			f_58857_.m_7260_(f_58858_, m_58900_(), m_58900_(), 3);
	}

	@Override
	public void m_183515_(CompoundTag tag) {
		super.m_183515_(tag);
		// Stored by registry name, e.g. "minecraft:stone", since the Block object itself cannot go
		// into NBT.
		if (copiedBlock != null)
			tag.m_128359_("CopiedBlock", ForgeRegistries.BLOCKS.getKey(copiedBlock).toString());
	}

	@Override
	public void m_142466_(CompoundTag tag) {
		super.m_142466_(tag);
		// On load the name is looked up again in the block registry; a missing key gives null.
		this.copiedBlock = tag.m_128441_("CopiedBlock") ? ForgeRegistries.BLOCKS.getValue(new ResourceLocation(tag.m_128461_("CopiedBlock"))) : null;
	}

	@Override
	public CompoundTag m_5995_() {
		// Clients receive the full saved data, including the copied block's name.
		return this.m_187480_();
	}

	@Override
	public Packet<ClientGamePacketListener> m_58483_() {
		return ClientboundBlockEntityDataPacket.m_195640_(this);
	}
}
