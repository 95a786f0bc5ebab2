// Stand-in for Minecraft's Blocks: the vanilla blocks the mod and the tests' worlds use.
package net.minecraft.world.level.block;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.Fluids;
import net.minecraftforge.registries.ForgeRegistries;

public class Blocks {
	public static final Block f_50016_ = new AirBlock(BlockBehaviour.Properties.m_284310_().m_60910_().m_280170_());
	public static final Block f_50069_ = new Block(BlockBehaviour.Properties.m_284310_());
	public static final Block f_49990_ = new LiquidBlock(Fluids.f_76193_, BlockBehaviour.Properties.m_284310_().m_60910_().m_280170_());
	public static final Block f_50330_ = new PoweredBlock(BlockBehaviour.Properties.m_284310_());
	public static final Block f_50075_ = new Block(BlockBehaviour.Properties.m_284310_().m_60918_(SoundType.f_56743_));
	public static final Block f_50076_ = new Block(BlockBehaviour.Properties.m_284310_());

	static {
		// Under their vanilla ids, so the registries name these blocks as the game does.
		ForgeRegistries.BLOCKS.register(new ResourceLocation("stone"), f_50069_);
		ForgeRegistries.BLOCKS.register(new ResourceLocation("bricks"), f_50076_);
	}
}
