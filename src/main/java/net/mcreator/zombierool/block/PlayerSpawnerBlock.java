/*
 * Defines a player spawn-point block that keeps a per-world list of its positions in sync and
 * hides itself from players whose m_7500_() is false. Placing it on a server adds its position to
 * the WorldConfig from WorldConfig.get. Replacing it with a different block removes that position,
 * so the list follows the blocks in the world. The three shape methods share one context test,
 * while the render shape follows the client's own player, so collision and visibility can differ
 * per player. Tooltips pick French or English text from the client's language setting.
 */
package net.mcreator.zombierool.block;

import java.util.Collections;
import java.util.List;

import net.mcreator.zombierool.WorldConfig;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.pathfinder.PathComputationType;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.EntityCollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.loading.FMLEnvironment;

public class PlayerSpawnerBlock extends Block {

    public PlayerSpawnerBlock() {
        super(BlockBehaviour.Properties.m_284310_()
                .m_60918_(SoundType.f_279557_)
                .m_60913_(-1.0f, 3600000.0f)
                .m_60910_()
                .m_60955_()
                .m_60977_());
    }

    // Helper method to check if the client language is English
    private static boolean isEnglishClient() {
        if (Minecraft.m_91087_() == null) {
            // When m_91087_() returns null this answers false, so callers fall back to the French
            // text.
            return false;
        }
        // Only the prefix is compared: a value such as en_us or en_gb gives English, while fr_fr
        // or any other value gives French.
        return Minecraft.m_91087_().f_91066_.f_92075_.startsWith("en");
    }

    // Helper method to get translated text for tooltips
    private static String getTranslatedMessage(String frenchMessage, String englishMessage) {
        return isEnglishClient() ? englishMessage : frenchMessage;
    }

    @Override
    public void m_5871_(ItemStack stack, BlockGetter world, List<Component> list, TooltipFlag flag) {
        super.m_5871_(stack, world, list, flag);
        list.add(Component.m_237113_(getTranslatedMessage("§9Point d'Apparition du Joueur", "§9Player Spawn Point")));
        list.add(Component.m_237113_(getTranslatedMessage("§7Définit l'endroit où les joueurs apparaîtront.", "§7Defines where players will spawn.")));
    }

    @Override
    public boolean m_6104_(BlockState state, BlockState adjacentBlockState, Direction side) {
        // A neighbour of this same block always gives true; any other neighbour is left to super.
        return adjacentBlockState.m_60734_() == this ? true : super.m_6104_(state, adjacentBlockState, side);
    }

    public boolean m_7420_(BlockState state, BlockGetter reader, BlockPos pos) {
        return true;
    }

    public int m_7753_(BlockState state, BlockGetter worldIn, BlockPos pos) {
        return 0;
    }

    /**
     * Only contexts tied to a Player with m_7500_() false get the empty shape, each player for their
     * own mode; other entities and non-entity contexts fall through to super.
     */
    private static boolean askedByPlayerOutsideCreative(CollisionContext context) {
        return context instanceof EntityCollisionContext ec && ec.m_193113_() instanceof Player player && !player.m_7500_();
    }

    @Override
    public VoxelShape m_5939_(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
        // The test runs on each query, so a player with m_7500_() true still gets super's shape
        // while another with it false gets the empty one.
        if (askedByPlayerOutsideCreative(context)) {
            return Shapes.m_83040_();
        }
        return super.m_5939_(state, world, pos, context);
    }

    @Override
    public VoxelShape m_5909_(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
        if (askedByPlayerOutsideCreative(context)) {
            return Shapes.m_83040_();
        }
        return super.m_5909_(state, world, pos, context);
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
        if (askedByPlayerOutsideCreative(context)) {
            return Shapes.m_83040_();
        }
        return super.m_5940_(state, world, pos, context);
    }

    public RenderShape m_7514_(BlockState state) {
        // Follows the client's own player; outside the client this is always MODEL.
        if (FMLEnvironment.dist == Dist.CLIENT) {
            Minecraft mc = Minecraft.m_91087_();
            if (mc.f_91074_ != null && !mc.f_91074_.m_7500_()) {
                return RenderShape.INVISIBLE;
            }
        }
        return RenderShape.MODEL;
    }

    @Override
    public List<ItemStack> m_49635_(BlockState state, LootParams.Builder builder) {
        // A non-empty result from super is returned unchanged; only an empty one is replaced by a
        // single item of this block, so this method never returns an empty list.
        List<ItemStack> dropsOriginal = super.m_49635_(state, builder);
        if (!dropsOriginal.isEmpty()) {
            return dropsOriginal;
        }
        return Collections.singletonList(new ItemStack(this, 1));
    }

    public void m_213898_(BlockState state, ServerLevel world, BlockPos pos, RandomSource random) {
        // Runs on the tick scheduled at placement, passing the same state as both old and new,
        // with flag 3.
        world.m_7260_(pos, state, state, 3);
    }
    
    // --- LOGIQUE DE PERSISTANCE ---

    @Override
    public void m_6807_(BlockState state, Level world, BlockPos pos, BlockState oldState, boolean isMoving) {
        super.m_6807_(state, world, pos, oldState, isMoving);
        // This delayed call with 20 is requested on either side; only the WorldConfig update below
        // is limited to a ServerLevel.
        world.m_186460_(pos, this, 20);
        if (!world.m_5776_() && world instanceof ServerLevel serverWorld) {
            WorldConfig config = WorldConfig.get(serverWorld);
            // Whether a repeated pos is stored twice depends on addPlayerSpawnerPosition.
            config.addPlayerSpawnerPosition(pos);
        }
    }
    
    @Override
    public void m_6810_(BlockState state, Level worldIn, BlockPos pos, BlockState newState, boolean isMoving) {
        // The entry is dropped before super runs, and client worlds never touch WorldConfig.
        if (!worldIn.m_5776_() && worldIn instanceof ServerLevel serverWorld) {
            if (newState.m_60734_() != state.m_60734_()) { // Si le bloc a été détruit/remplacé
                // A change to another state of this same block keeps the entry; only a different
                // block removes it.
                WorldConfig config = WorldConfig.get(serverWorld);
                config.removePlayerSpawnerPosition(pos);
            }
        }
        super.m_6810_(state, worldIn, pos, newState, isMoving);
    }

    public boolean m_7357_(BlockState state, BlockGetter world, BlockPos pos, PathComputationType type) {
        // Only LAND computations get true; every other type gets false.
        return type == PathComputationType.LAND;
    }
}
