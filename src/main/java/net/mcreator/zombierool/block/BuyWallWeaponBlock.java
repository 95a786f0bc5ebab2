package net.mcreator.zombierool.block;

import net.mcreator.zombierool.block.entity.BuyWallWeaponBlockEntity;
import net.mcreator.zombierool.network.CaptureWallTexturePacket;
import net.mcreator.zombierool.network.NetworkHandler;
import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * A wall that takes the texture of a block: used on the client with a block item in hand, it asks
 * the server to capture that block.
 */
public class BuyWallWeaponBlock extends Block implements EntityBlock {

	public BuyWallWeaponBlock() {
		super(BlockBehaviour.Properties.m_284310_().m_60913_(-1.0f, 3600000.0f).m_60955_());
	}

	@Override
	public InteractionResult m_6227_(BlockState state, Level world, BlockPos pos, Player entity, InteractionHand hand, BlockHitResult hit) {
		if (entity.m_21120_(hand).m_41720_() instanceof BlockItem blockItem) {
			// Only the client sends; the server stores the block when the message arrives.
			if (world.m_5776_())
				NetworkHandler.INSTANCE.sendToServer(new CaptureWallTexturePacket(pos, ForgeRegistries.BLOCKS.getKey(blockItem.m_40614_())));
			return InteractionResult.m_19078_(world.m_5776_());
		}
		return InteractionResult.PASS;
	}

	@Override
	public BlockEntity m_142194_(BlockPos pos, BlockState state) {
		return new BuyWallWeaponBlockEntity(pos, state);
	}
}
