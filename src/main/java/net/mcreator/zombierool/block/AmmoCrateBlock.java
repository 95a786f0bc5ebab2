/*
 * A decorative crate that faces one of four horizontal directions and can hold water. Its state
 * has two properties: FACING, set at placement to face the player, and WATERLOGGED, set if the
 * spot already holds water source. Its hitbox is built from small boxes and rebuilt for each
 * facing, while its visual shape is empty. Rotate and mirror only change FACING. A waterlogged
 * crate reports a water source as its fluid and schedules water ticks when neighbours change, so
 * the water keeps flowing.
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
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.SimpleWaterloggedBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * SimpleWaterloggedBlock lets buckets fill and empty the crate through the WATERLOGGED property.
 */
public class AmmoCrateBlock extends Block implements SimpleWaterloggedBlock {

    public static final DirectionProperty FACING = HorizontalDirectionalBlock.f_54117_;
    public static final BooleanProperty WATERLOGGED = BlockStateProperties.f_61362_;

    /**
     * Unbreakable, blast-proof, with no occlusion; the predicate that always returns false means
     * it never conducts redstone, even though it is solid.
     */
    public AmmoCrateBlock() {
        super(BlockBehaviour.Properties.m_284310_()
                .m_60918_(SoundType.f_56743_)
                .m_60913_(-1.0F, 3600000)
                .m_60955_()
                .m_60924_((state, reader, pos) -> false)
        );
        // By default the crate faces north and is dry; placement overrides both.
        this.m_49959_(this.f_49792_.m_61090_()
                .m_61124_(FACING, Direction.NORTH)
                .m_61124_(WATERLOGGED, false));
    }

    /**
     * Sky light passes straight down only while the crate holds no fluid, so a waterlogged crate
     * shades like water does.
     */
    @Override
    public boolean m_7420_(BlockState state, BlockGetter reader, BlockPos pos) {
        return state.m_60819_().m_76178_();
    }

    /**
     * A light block value of 0 means light passes through the crate at full strength.
     */
    @Override
    public int m_7753_(BlockState state, BlockGetter worldIn, BlockPos pos) {
        return 0;
    }

    /**
     * The visual shape is empty, so no face or ambient-occlusion shading is taken from the hitbox.
     */
    @Override
    public VoxelShape m_5909_(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
        return Shapes.m_83040_();
    }

    /**
     * Each case is the same twelve boxes turned to face one way: a base plate, a lid, two small
     * raised pieces on the lid, four corner posts and four wall panels. Coordinates are in
     * sixteenths of a block, so box(2.5, 7.75, 2.5, 14.5, 9, 13.5) is a lid 1.25 pixels thick at
     * the top of the crate. Any value not listed, meaning NORTH, uses the default branch.
     */
    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
        switch (state.m_61143_(FACING)) {
            case WEST:
                return Shapes.m_83124_(m_49796_(2.5, 0, 1.5, 13.5, 1.25, 13.5), m_49796_(2.5, 7.75, 1.5, 13.5, 9, 13.5), m_49796_(7, 9, 11, 9, 10, 12.5), m_49796_(7, 9, 2.5, 9, 10, 4), m_49796_(12.5, 1.25, 12.5, 13, 7.75, 13), m_49796_(3, 1.25, 2, 3.5, 7.75, 2.5), m_49796_(12.5, 1.25, 2, 13, 7.75, 2.5), m_49796_(3, 1.25, 12.5, 3.5, 7.75, 13), m_49796_(3.5, 1.25, 2, 12.5, 7.75, 2.5), m_49796_(3.5, 1.25, 12.5, 12.5, 7.75, 13), m_49796_(3, 1.25, 2.5, 3.5, 7.75, 12.5), m_49796_(12.5, 1.25, 2.5, 13, 7.75, 12.5));
            case SOUTH:
                return Shapes.m_83124_(m_49796_(1.5, 0, 2.5, 13.5, 1.25, 13.5), m_49796_(1.5, 7.75, 2.5, 13.5, 9, 13.5), m_49796_(11, 9, 7, 12.5, 10, 9), m_49796_(2.5, 9, 7, 4, 10, 9), m_49796_(12.5, 1.25, 3, 13, 7.75, 3.5), m_49796_(2, 1.25, 12.5, 2.5, 7.75, 13), m_49796_(2, 1.25, 3, 2.5, 7.75, 3.5), m_49796_(12.5, 1.25, 12.5, 13, 7.75, 13), m_49796_(2, 1.25, 3.5, 2.5, 7.75, 12.5), m_49796_(12.5, 1.25, 3.5, 13, 7.75, 12.5), m_49796_(2.5, 1.25, 12.5, 12.5, 7.75, 13), m_49796_(2.5, 1.25, 3, 12.5, 7.75, 3.5));
            case EAST:
                return Shapes.m_83124_(m_49796_(2.5, 0, 2.5, 13.5, 1.25, 14.5), m_49796_(2.5, 7.75, 2.5, 13.5, 9, 14.5), m_49796_(7, 9, 3.5, 9, 10, 5), m_49796_(7, 9, 12, 9, 10, 13.5), m_49796_(3, 1.25, 3, 3.5, 7.75, 3.5), m_49796_(12.5, 1.25, 13.5, 13, 7.75, 14), m_49796_(3, 1.25, 13.5, 3.5, 7.75, 14), m_49796_(12.5, 1.25, 3, 13, 7.75, 3.5), m_49796_(3.5, 1.25, 13.5, 12.5, 7.75, 14), m_49796_(3.5, 1.25, 3, 12.5, 7.75, 3.5), m_49796_(12.5, 1.25, 3.5, 13, 7.75, 13.5), m_49796_(3, 1.25, 3.5, 3.5, 7.75, 13.5));
            default:
                return Shapes.m_83124_(m_49796_(2.5, 0, 2.5, 14.5, 1.25, 13.5), m_49796_(2.5, 7.75, 2.5, 14.5, 9, 13.5), m_49796_(3.5, 9, 7, 5, 10, 9), m_49796_(12, 9, 7, 13.5, 10, 9), m_49796_(3, 1.25, 12.5, 3.5, 7.75, 13), m_49796_(13.5, 1.25, 3, 14, 7.75, 3.5), m_49796_(13.5, 1.25, 12.5, 14, 7.75, 13), m_49796_(3, 1.25, 3, 3.5, 7.75, 3.5), m_49796_(13.5, 1.25, 3.5, 14, 7.75, 12.5), m_49796_(3, 1.25, 3.5, 3.5, 7.75, 12.5), m_49796_(3.5, 1.25, 3, 13.5, 7.75, 3.5), m_49796_(3.5, 1.25, 12.5, 13.5, 7.75, 13));
        }
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        // Both properties must be listed here, or the setValue calls in the constructor and in
        // placement would fail.
        builder.m_61104_(FACING, WATERLOGGED);
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        // This is true only when the clicked spot holds water source, because flowing water has a
        // different fluid type.
        var flag = context.m_43725_().m_6425_(context.m_8083_()).m_76152_() == Fluids.f_76193_;
        // The crate faces the opposite of the player's horizontal look. For example, a player
        // looking east places a crate facing west, which selects the WEST hitbox.
        return this.m_49966_()
                .m_61124_(FACING, context.m_8125_().m_122424_())
                .m_61124_(WATERLOGGED, flag);
    }

    @Override
    public BlockState m_6843_(BlockState state, Rotation rot) {
        // Rotation turns FACING only. For example, CLOCKWISE_90 turns NORTH into EAST.
        return state.m_61124_(FACING, rot.m_55954_(state.m_61143_(FACING)));
    }

    @Override
    public BlockState m_6943_(BlockState state, Mirror mirrorIn) {
        // Mirroring is turned into the matching rotation for the current facing, so the block
        // state never needs a separate mirrored flag.
        return state.m_60717_(mirrorIn.m_54846_(state.m_61143_(FACING)));
    }

    @Override
    public FluidState m_5888_(BlockState state) {
        // It reports a still source block, so the water does not drain out of the crate.
        return state.m_61143_(WATERLOGGED) ? Fluids.f_76193_.m_76068_(false) : super.m_5888_(state);
    }

    @Override
    public BlockState m_7417_(BlockState state, Direction facing, BlockState facingState, LevelAccessor world, BlockPos currentPos, BlockPos facingPos) {
        if (state.m_61143_(WATERLOGGED)) {
            // A water tick is scheduled at the normal water delay so that water next to the crate
            // can start flowing after a neighbour changes.
            world.m_186469_(currentPos, Fluids.f_76193_, Fluids.f_76193_.m_6718_(world));
        }
        return super.m_7417_(state, facing, facingState, world, currentPos, facingPos);
    }

    @Override
    public List<ItemStack> m_49635_(BlockState state, LootParams.Builder builder) {
        // If the loot table is empty, the block drops one copy of itself.
        List<ItemStack> dropsOriginal = super.m_49635_(state, builder);
        if (!dropsOriginal.isEmpty())
            return dropsOriginal;
        return Collections.singletonList(new ItemStack(this, 1));
    }
}
