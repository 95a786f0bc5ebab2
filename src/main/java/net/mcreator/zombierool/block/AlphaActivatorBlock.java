/*
 * Group activator bound to the alpha group key.
 */
package net.mcreator.zombierool.block;

public class AlphaActivatorBlock extends GroupActivatorBlock {
    public AlphaActivatorBlock() {
        super("alpha", "Alpha", "Alpha");
    }
}
