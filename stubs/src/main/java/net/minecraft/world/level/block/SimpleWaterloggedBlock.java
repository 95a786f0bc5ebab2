// Stand-in for Minecraft's SimpleWaterloggedBlock: a marker for blocks that hold water.
package net.minecraft.world.level.block;

public interface SimpleWaterloggedBlock {
}
