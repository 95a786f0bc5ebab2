/*
 * The Der Wunderfizz machine is a directional, redstone-powered block. Its FACING, POWERED and
 * PERK_TYPE properties are the same objects PerksLowerBlock uses, so that class's static helpers
 * update this block's states. On the server, placing and removing a machine keep WorldConfig's
 * single active position current and broadcast each change to all players. Each machine owns a
 * DerWunderfizzBlockEntity that ticks only on the server.
 */
package net.mcreator.zombierool.block;

import java.util.Collections;
import java.util.List;

import net.mcreator.zombierool.WorldConfig;
import net.mcreator.zombierool.block.entity.DerWunderfizzBlockEntity;
import net.mcreator.zombierool.network.NetworkHandler;
import net.mcreator.zombierool.network.SyncActiveWunderfizzPositionPacket;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraftforge.network.PacketDistributor;

/**
 * Der Wunderfizz: sells a random perk. Only one machine per level is active (the one recorded in
 * WorldConfig); every player is told which one.
 */
public class DerWunderfizzBlock extends Block implements EntityBlock {

	/**
	 * These are the very property instances PerksLowerBlock uses, not copies, which is what lets
	 * its updatePowered and updatePerkType helpers set values on this block's states.
	 */
	public static final DirectionProperty FACING = PerksLowerBlock.FACING;
	public static final BooleanProperty POWERED = PerksLowerBlock.POWERED;
	public static final EnumProperty<PerksLowerBlock.PerkType> PERK_TYPE = PerksLowerBlock.PERK_TYPE;

	public DerWunderfizzBlock() {
		super(BlockBehaviour.Properties.m_284310_().m_60918_(SoundType.f_56743_).m_60913_(-1.0F, 3600000).m_60955_());
		// New machines start facing north, unpowered and IDLE until placement or a perk update
		// changes them.
		this.m_49959_(this.f_49792_.m_61090_().m_61124_(FACING, Direction.NORTH).m_61124_(POWERED, false).m_61124_(PERK_TYPE, PerksLowerBlock.PerkType.IDLE));
	}

	@Override
	protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
		// All three properties must be registered here, or setting them on the default state in
		// the constructor throws.
		builder.m_61104_(FACING, POWERED, PERK_TYPE);
	}

	@Override
	public BlockState m_5573_(BlockPlaceContext context) {
		// The machine faces back toward the player placing it and starts powered if a redstone
		// signal already reaches its position.
		return this.m_49966_().m_61124_(FACING, context.m_8125_().m_122424_()).m_61124_(POWERED, context.m_43725_().m_276867_(context.m_8083_()));
	}

	@Override
	public void m_6861_(BlockState state, Level world, BlockPos pos, Block neighborBlock, BlockPos fromPos, boolean moving) {
		super.m_6861_(state, world, pos, neighborBlock, fromPos, moving);
		// Runs after the parent's handling, so each neighbour change re-evaluates POWERED.
		PerksLowerBlock.updatePowered(state, world, pos);
	}

	public static boolean isPowered(Level world, BlockPos pos) {
		BlockState state = world.m_8055_(pos);
		// Checking for the property first returns false, instead of throwing, when the position
		// holds air or some other block.
		return state.m_61138_(POWERED) && state.m_61143_(POWERED);
	}

	public static void updatePerkType(Level world, BlockPos pos, String perkId) {
		PerksLowerBlock.updatePerkType(world, pos, perkId);
	}

	// Placed while the level has none, this machine becomes the active one.
	@Override
	public void m_6807_(BlockState state, Level world, BlockPos pos, BlockState oldState, boolean isMoving) {
		super.m_6807_(state, world, pos, oldState, isMoving);
		// The instanceof check limits this to the server level; a call on the client changes
		// nothing.
		if (world instanceof ServerLevel level && WorldConfig.get(level).getActiveWunderfizzPosition() == null)
			setActivePosition(level, pos);
	}

	// Removing the active machine leaves none; a state change of this block keeps it.
	@Override
	public void m_6810_(BlockState state, Level world, BlockPos pos, BlockState newState, boolean isMoving) {
		// The record is cleared before the parent's removal runs, and the position check means
		// removing a machine that is not the active one leaves the record alone.
		if (world instanceof ServerLevel level && newState.m_60734_() != this && pos.equals(WorldConfig.get(level).getActiveWunderfizzPosition()))
			setActivePosition(level, null);
		super.m_6810_(state, world, pos, newState, isMoving);
	}

	private static void setActivePosition(ServerLevel level, BlockPos pos) {
		// The position is saved first, then the same value, null included, is sent to every
		// connected player.
		WorldConfig.get(level).setActiveWunderfizzPosition(pos);
		NetworkHandler.INSTANCE.send(PacketDistributor.ALL.noArg(), new SyncActiveWunderfizzPositionPacket(pos));
	}

	@Override
	public BlockState m_6843_(BlockState state, Rotation rot) {
		// Only FACING turns with the structure; for example, a 90-degree clockwise turn takes
		// NORTH to EAST.
		return state.m_61124_(FACING, rot.m_55954_(state.m_61143_(FACING)));
	}

	@Override
	public BlockState m_6943_(BlockState state, Mirror mirrorIn) {
		// Mirroring applies the rotation that the mirror implies for the current FACING, so only
		// the facing changes.
		return state.m_60717_(mirrorIn.m_54846_(state.m_61143_(FACING)));
	}

	@Override
	public int m_7753_(BlockState state, BlockGetter worldIn, BlockPos pos) {
		// 0 lets light pass straight through the machine.
		return 0;
	}

	@Override
	public BlockEntity m_142194_(BlockPos pos, BlockState state) {
		return new DerWunderfizzBlockEntity(pos, state);
	}

	@Override
	public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level world, BlockState state, BlockEntityType<T> type) {
		// Only the server runs the roll.
		return world.m_5776_() ? null : (l, p, s, be) -> DerWunderfizzBlockEntity.serverTick(l, p, s, (DerWunderfizzBlockEntity) be);
	}

	@Override
	public List<ItemStack> m_49635_(BlockState state, LootParams.Builder builder) {
		List<ItemStack> dropsOriginal = super.m_49635_(state, builder);
		// Parent loot is kept when it is not empty; otherwise the machine drops one of itself.
		if (!dropsOriginal.isEmpty())
			return dropsOriginal;
		return Collections.singletonList(new ItemStack(this, 1));
	}
}
