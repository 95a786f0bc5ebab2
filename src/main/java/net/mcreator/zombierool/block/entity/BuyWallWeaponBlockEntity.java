/*
 * Holds, per wall-weapon block, the registry id of a captured block, stores it in the block's
 * saved data and ships the same data to clients. setCapturedBlock only sets the field; saving and
 * syncing follow when the caller marks the entity changed, and clients read the id back through
 * load.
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
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class BuyWallWeaponBlockEntity extends BlockEntity {

	/**
	 * Id of the block whose texture the wall shows; null while none was captured.
	 */
	@Nullable
	private ResourceLocation capturedBlock = null;

	public BuyWallWeaponBlockEntity(BlockPos position, BlockState state) {
		super(ZombieroolModBlockEntities.BUY_WALL_WEAPON.get(), position, state);
	}

	// CaptureWallTexturePacket marks the change and sends it to clients after this call.
	public void setCapturedBlock(@Nullable ResourceLocation block) {
		this.capturedBlock = block;
	}

	@Nullable
	public ResourceLocation getCapturedBlock() {
		return capturedBlock;
	}

	@Override
	public void m_183515_(CompoundTag tag) {
		super.m_183515_(tag);
		// No key is written for null, which load reads back as null; an id round-trips as its
		// "namespace:path" string.
		if (capturedBlock != null)
			tag.m_128359_("CapturedBlock", capturedBlock.toString());
	}

	@Override
	public void m_142466_(CompoundTag tag) {
		super.m_142466_(tag);
		// A stored string that is not a valid id makes the ResourceLocation constructor throw.
		this.capturedBlock = tag.m_128441_("CapturedBlock") ? new ResourceLocation(tag.m_128461_("CapturedBlock")) : null;
	}

	@Override
	public CompoundTag m_5995_() {
		// The update tag is the full saved data, so a client loading the chunk receives the
		// captured id too.
		return this.m_187480_();
	}

	@Override
	public Packet<ClientGamePacketListener> m_58483_() {
		// The packet carries this entity's update tag, which the client applies through load.
		return ClientboundBlockEntityDataPacket.m_195640_(this);
	}
}
