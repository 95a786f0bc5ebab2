/*
 * Defines a thin, waterloggable surface block that records three things: the face it was placed
 * against, whether water filled the spot, and a random quarter-turn index. Placement in m_5573_
 * fills all three properties. The shape methods read FACING to pick a one-unit-thick box, m_5888_
 * and m_7417_ read WATERLOGGED to expose the water fluid and keep it scheduled, and m_6843_ turns
 * only FACING. The properties must be registered in m_7926_ before the constructor's default state
 * can set them.
 */
package net.mcreator.zombierool.block;

import java.util.Collections;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.SimpleWaterloggedBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.block.state.properties.NoteBlockInstrument;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class SoulLichenBlock extends Block implements SimpleWaterloggedBlock {

	public static final EnumProperty<Direction> FACING = BlockStateProperties.f_61372_;
	public static final BooleanProperty WATERLOGGED = BlockStateProperties.f_61362_;
	/**
	 * Ranges from 0 to 3, the four quarter-turn values placement can pick from.
	 */
	public static final IntegerProperty ROTATION = IntegerProperty.m_61631_("rotation", 0, 3);

	public SoulLichenBlock() {
		// The trailing three-argument predicate returns false for every state, getter and
		// position.
		super(BlockBehaviour.Properties.m_284310_().m_280658_(NoteBlockInstrument.BASEDRUM).m_60918_(SoundType.f_56760_).m_60913_(-1.0F, 3.6E06F).m_60910_().m_60955_().m_60924_((bs, br, bp) -> false));
		// Default state: FACING UP, not waterlogged, ROTATION 0.
		this.m_49959_(this.f_49792_.m_61090_().m_61124_(FACING, Direction.UP).m_61124_(WATERLOGGED, false).m_61124_(ROTATION, 0));
	}

	@Override
	protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
		// All three properties declared above must be listed here; the constructor and placement
		// set each of them, and setting a property the state does not hold fails.
		builder.m_61104_(FACING, WATERLOGGED, ROTATION);
	}

	@Override
	public int m_7753_(BlockState state, BlockGetter worldIn, BlockPos pos) {
		return 0;
	}

	@Override
	public BlockState m_5573_(BlockPlaceContext context) {
		Direction dir = context.m_43719_();
		// flag is true only when the fluid already at the target position is of type
		// Fluids.f_76193_, the same fluid m_5888_ reports back, so the placed state matches what
		// was in the cell.
		boolean flag = context.m_43725_().m_6425_(context.m_8083_()).m_76152_() == Fluids.f_76193_;
		int randomRot;
		// Floor/ceiling placements pick any quarter turn, wall placements only 0 or 2
		switch (dir) {
			case UP:
			case DOWN:
				randomRot = context.m_43725_().m_213780_().m_188503_(4);
				break;
			case NORTH:
			case SOUTH:
			case EAST:
			case WEST:
				// The random draw of 0 or 1 is doubled, e.g. 1 becomes ROTATION 2.
				randomRot = context.m_43725_().m_213780_().m_188503_(2) * 2;
				break;
			default:
				randomRot = 0;
				break;
		}
		// FACING takes the clicked face directly; for example, clicking the top of a block gives
		// UP and the floor-hugging shape.
		return m_49966_().m_61124_(FACING, dir).m_61124_(WATERLOGGED, flag).m_61124_(ROTATION, randomRot);
	}

	@Override
	public boolean m_7420_(BlockState state, BlockGetter reader, BlockPos pos) {
		// The result depends only on the fluid state carried by the block state, not on the reader
		// or position.
		return state.m_60819_().m_76178_();
	}

	@Override
	public VoxelShape m_5909_(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
		// The visual shape reuses the outline shape, so the two always match for every FACING.
		return m_5940_(state, world, pos, context);
	}

	@Override
	public VoxelShape m_5940_(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
		// Each box is one unit thick on the side opposite FACING, against the block it was placed
		// on. UP gives y 0 to 1 (resting on the block below), DOWN gives y 15 to 16 (hanging from
		// the block above), NORTH gives z 15 to 16 and WEST gives x 15 to 16.
		Direction dir = state.m_61143_(FACING);
		switch(dir) {
			case UP:
				return Block.m_49796_(0.0D, 0.0D, 0.0D, 16.0D, 1.0D, 16.0D);
			case DOWN:
				return Block.m_49796_(0.0D, 15.0D, 0.0D, 16.0D, 16.0D, 16.0D);
			case NORTH:
				return Block.m_49796_(0.0D, 0.0D, 15.0D, 16.0D, 16.0D, 16.0D);
			case SOUTH:
				return Block.m_49796_(0.0D, 0.0D, 0.0D, 16.0D, 16.0D, 1.0D);
			case EAST:
				return Block.m_49796_(0.0D, 0.0D, 0.0D, 1.0D, 16.0D, 16.0D);
			case WEST:
				return Block.m_49796_(15.0D, 0.0D, 0.0D, 16.0D, 16.0D, 16.0D);
		}
		return Shapes.m_83040_();
	}

	@Override
	public BlockState m_6843_(BlockState state, Rotation rot) {
		// Only FACING is rotated; WATERLOGGED and ROTATION carry over unchanged.
		return state.m_61124_(FACING, rot.m_55954_(state.m_61143_(FACING)));
	}

	@Override
	public FluidState m_5888_(BlockState state) {
		// A waterlogged state reports the same fluid type that placement compares against; a dry
		// state falls back to the parent's fluid.
		return state.m_61143_(WATERLOGGED) ? Fluids.f_76193_.m_76068_(false) : super.m_5888_(state);
	}

	@Override
	public BlockState m_7417_(BlockState state, Direction facing, BlockState facingState, LevelAccessor world, BlockPos currentPos, BlockPos facingPos) {
		if (state.m_61143_(WATERLOGGED)) {
			// Before deferring to the parent, a waterlogged block schedules the water at its own
			// position with the fluid's own delay, so the surrounding water keeps updating after a
			// neighbour changes.
			world.m_186469_(currentPos, Fluids.f_76193_, Fluids.f_76193_.m_6718_(world));
		}
		return super.m_7417_(state, facing, facingState, world, currentPos, facingPos);
	}

	@Override
	public List<ItemStack> m_49635_(BlockState state, LootParams.Builder builder) {
		List<ItemStack> dropsOriginal = super.m_49635_(state, builder);
		// As in the plain blocks, an empty inherited result is replaced by one item of this block.
		if(!dropsOriginal.isEmpty())
			return dropsOriginal;
		return Collections.singletonList(new ItemStack(this, 1));
	}
}
