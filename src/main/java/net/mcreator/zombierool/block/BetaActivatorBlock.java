/*
 * Group activator for the beta key; the other two arguments differ only by the accent.
 */
package net.mcreator.zombierool.block;

public class BetaActivatorBlock extends GroupActivatorBlock {
    public BetaActivatorBlock() {
        super("beta", "Bêta", "Beta");
    }
}
