// Stand-in for Forge's ModelDataManager: the client's queue of block entities whose model data must be refreshed.
package net.minecraftforge.client.model.data;

import java.util.LinkedHashSet;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;

public class ModelDataManager {
	private final Set<BlockPos> needingRefresh = new LinkedHashSet<>();

	public void requestRefresh(BlockEntity blockEntity) {
		needingRefresh.add(blockEntity.m_58899_());
	}
}
