package net.mcreator.zombierool.block;

import net.mcreator.zombierool.block.entity.TraitorBlockEntity;
import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

/**
 * Takes the look of another block: used with a block item in hand, it copies that block, and
 * TraitorBlockRenderer draws the copy in place of this block's own model.
 */
public class TraitorBlock extends Block implements EntityBlock {

	public TraitorBlock() {
		super(BlockBehaviour.Properties.m_284310_().m_60913_(-1.0f, 3600000.0f).m_60955_());
	}

	@Override
	public RenderShape m_7514_(BlockState state) {
		// The own model is not drawn; only the block entity renderer draws the copied block.
		return RenderShape.ENTITYBLOCK_ANIMATED;
	}

	@Override
	public InteractionResult m_6227_(BlockState state, Level world, BlockPos pos, Player entity, InteractionHand hand, BlockHitResult hit) {
		if (entity.m_21120_(hand).m_41720_() instanceof BlockItem blockItem && world.m_7702_(pos) instanceof TraitorBlockEntity be) {
			// The server copies the block; the block entity sends it on to clients.
			if (!world.m_5776_())
				be.setCopiedBlock(blockItem.m_40614_());
			return InteractionResult.m_19078_(world.m_5776_());
		}
		return InteractionResult.PASS;
	}

	@Override
	public BlockEntity m_142194_(BlockPos pos, BlockState state) {
		return new TraitorBlockEntity(pos, state);
	}
}
