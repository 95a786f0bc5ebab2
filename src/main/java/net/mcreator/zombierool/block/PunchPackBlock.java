/*
 * A block that owns a PunchPackBlockEntity and has the server open that entity's screen when a
 * player uses it. m_142194_ creates a fresh entity for each position, and m_6227_ later looks up
 * the entity at the clicked position before passing it to NetworkHooks.openScreen.
 */
package net.mcreator.zombierool.block;

import net.mcreator.zombierool.block.entity.PunchPackBlockEntity;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.network.NetworkHooks;

public class PunchPackBlock extends Block implements EntityBlock {

	public PunchPackBlock() {
		super(BlockBehaviour.Properties.m_284310_().m_60913_(-1.0f, 3600000.0f).m_60955_());
	}

	/**
	 * Only a ServerPlayer with a PunchPackBlockEntity at pos gets a screen. If the entity is
	 * missing or of another type, nothing opens, but the same result below is still returned.
	 */
	@Override
	public InteractionResult m_6227_(BlockState state, Level world, BlockPos pos, Player entity, InteractionHand hand, BlockHitResult hit) {
		// The server opens the nine-slot container of the block entity for the player.
		if (entity instanceof ServerPlayer player && world.m_7702_(pos) instanceof PunchPackBlockEntity be)
			NetworkHooks.openScreen(player, be, pos);
		// The returned result depends only on world.m_5776_(), not on whether a screen was
		// actually opened.
		return InteractionResult.m_19078_(world.m_5776_());
	}

	/**
	 * Supplies the entity type that m_6227_ checks for at the same position, so the two must stay
	 * in step.
	 */
	@Override
	public BlockEntity m_142194_(BlockPos pos, BlockState state) {
		return new PunchPackBlockEntity(pos, state);
	}
}
