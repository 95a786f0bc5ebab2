package net.mcreator.zombierool.block;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import net.mcreator.zombierool.block.entity.PerksLowerBlockEntity;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.StringRepresentable;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.network.NetworkHooks;

/**
 * The perk machine. POWERED follows the redstone signal at the block; PERK_TYPE shows the perk it
 * sells ("idle" for none). Using it opens its block entity's menu.
 */
public class PerksLowerBlock extends Block implements EntityBlock {

	/**
	 * "idle" and the ids of PerksManager.ALL_PERKS; a new perk needs its value here too.
	 */
	public enum PerkType implements StringRepresentable {
		IDLE, SPEED_COLA, CHERRY;

		@Override
		public String m_7912_() {
			return name().toLowerCase(Locale.ROOT);
		}

		// An unknown id shows no perk.
		public static PerkType byId(String id) {
			for (PerkType type : values()) {
				if (type.m_7912_().equals(id))
					return type;
			}
			return IDLE;
		}
	}

	public static final DirectionProperty FACING = HorizontalDirectionalBlock.f_54117_;
	public static final BooleanProperty POWERED = BlockStateProperties.f_61448_;
	public static final EnumProperty<PerkType> PERK_TYPE = EnumProperty.m_61587_("perk_type", PerkType.class);

	public PerksLowerBlock() {
		super(BlockBehaviour.Properties.m_284310_().m_60918_(SoundType.f_56743_).m_60913_(-1.0F, 3600000).m_60955_());
		this.m_49959_(this.f_49792_.m_61090_().m_61124_(FACING, Direction.NORTH).m_61124_(POWERED, false).m_61124_(PERK_TYPE, PerkType.IDLE));
	}

	@Override
	protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
		builder.m_61104_(FACING, POWERED, PERK_TYPE);
	}

	@Override
	public BlockState m_5573_(BlockPlaceContext context) {
		return this.m_49966_().m_61124_(FACING, context.m_8125_().m_122424_()).m_61124_(POWERED, context.m_43725_().m_276867_(context.m_8083_()));
	}

	@Override
	public void m_6861_(BlockState state, Level world, BlockPos pos, Block neighborBlock, BlockPos fromPos, boolean moving) {
		super.m_6861_(state, world, pos, neighborBlock, fromPos, moving);
		updatePowered(state, world, pos);
	}

	// Shared with DerWunderfizzBlock: sets POWERED to the signal at pos when it differs.
	static void updatePowered(BlockState state, Level world, BlockPos pos) {
		boolean powered = world.m_276867_(pos);
		if (!world.m_5776_() && powered != state.m_61143_(POWERED))
			world.m_7731_(pos, state.m_61124_(POWERED, powered), 3);
	}

	/**
	 * Shows the perk of that id at pos (any other id shows none). Does nothing when the block there
	 * has no perk type.
	 */
	public static void updatePerkType(Level world, BlockPos pos, String perkId) {
		BlockState state = world.m_8055_(pos);
		if (state.m_61138_(PERK_TYPE))
			world.m_7731_(pos, state.m_61124_(PERK_TYPE, PerkType.byId(perkId)), 3);
	}

	@Override
	public BlockState m_6843_(BlockState state, Rotation rot) {
		return state.m_61124_(FACING, rot.m_55954_(state.m_61143_(FACING)));
	}

	@Override
	public BlockState m_6943_(BlockState state, Mirror mirrorIn) {
		return state.m_60717_(mirrorIn.m_54846_(state.m_61143_(FACING)));
	}

	@Override
	public int m_7753_(BlockState state, BlockGetter worldIn, BlockPos pos) {
		return 0;
	}

	@Override
	public InteractionResult m_6227_(BlockState state, Level world, BlockPos pos, Player entity, InteractionHand hand, BlockHitResult hit) {
		super.m_6227_(state, world, pos, entity, hand, hit);
		// The client's menu is built from the same data, in the order PerksInterfaceMenu reads it.
		if (entity instanceof ServerPlayer player && world.m_7702_(pos) instanceof PerksLowerBlockEntity be) {
			NetworkHooks.openScreen(player, be, buf -> {
				buf.m_130064_(pos);
				buf.writeInt(be.getSavedPrice());
				buf.m_130070_(be.getSavedPerkId());
			});
		}
		return InteractionResult.SUCCESS;
	}

	@Override
	public BlockEntity m_142194_(BlockPos pos, BlockState state) {
		return new PerksLowerBlockEntity(pos, state);
	}

	@Override
	public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level world, BlockState state, BlockEntityType<T> type) {
		// Only the client ticks it: ambient and touch sounds near the local player.
		return world.m_5776_() ? (l, p, s, be) -> PerksLowerBlockEntity.clientTick(l, p, s, (PerksLowerBlockEntity) be) : null;
	}

	@Override
	public List<ItemStack> m_49635_(BlockState state, LootParams.Builder builder) {
		List<ItemStack> dropsOriginal = super.m_49635_(state, builder);
		if (!dropsOriginal.isEmpty())
			return dropsOriginal;
		return Collections.singletonList(new ItemStack(this, 1));
	}
}
