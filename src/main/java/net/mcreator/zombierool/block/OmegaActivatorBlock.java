/*
 * Passes "omega", "Oméga" and "Omega" to GroupActivatorBlock and adds nothing else.
 */
package net.mcreator.zombierool.block;

public class OmegaActivatorBlock extends GroupActivatorBlock {
    public OmegaActivatorBlock() {
        super("omega", "Oméga", "Omega");
    }
}
