/*
 * Block holding a SpawnerZombieBlockEntity, created per placement by m_142194_; m_6227_ looks that
 * entity up at the clicked position and, for a ServerPlayer only, passes it with the position to
 * NetworkHooks.openScreen. A non-empty inherited drop list is kept; otherwise one of this block
 * drops.
 */
package net.mcreator.zombierool.block;

import java.util.Collections;
import java.util.List;

import net.mcreator.zombierool.block.entity.SpawnerZombieBlockEntity;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.network.NetworkHooks;

public class SpawnerZombieBlock extends Block implements EntityBlock {

	public SpawnerZombieBlock() {
		// Property chain matches the other spawner blocks, ending in m_60955_(); 3600000 is an int
		// widened to float.
		super(BlockBehaviour.Properties.m_284310_().m_60918_(SoundType.f_56743_).m_60913_(-1.0F, 3600000).m_60955_());
	}

	/**
	 * On the client the player is never a ServerPlayer, so the pattern test fails there and only
	 * the server opens the screen.
	 */
	@Override
	public InteractionResult m_6227_(BlockState state, Level world, BlockPos pos, Player entity, InteractionHand hand, BlockHitResult hit) {
		// The server opens the block entity's SpawnerManagerMenu, which gets this position.
		if (entity instanceof ServerPlayer player && world.m_7702_(pos) instanceof SpawnerZombieBlockEntity be)
			NetworkHooks.openScreen(player, be, pos);
		return InteractionResult.m_19078_(world.m_5776_());
	}

	@Override
	public List<ItemStack> m_49635_(BlockState state, LootParams.Builder builder) {
		List<ItemStack> dropsOriginal = super.m_49635_(state, builder);
		if (!dropsOriginal.isEmpty())
			return dropsOriginal;
		return Collections.singletonList(new ItemStack(this, 1));
	}

	@Override
	public BlockEntity m_142194_(BlockPos pos, BlockState state) {
		return new SpawnerZombieBlockEntity(pos, state);
	}
}
