/*
 * Activator whose first super argument, "ultima", matches the key UltimaReceptorBlock uses.
 */
package net.mcreator.zombierool.block;

public class UltimaActivatorBlock extends GroupActivatorBlock {
    public UltimaActivatorBlock() {
        super("ultima", "Ultima", "Ultima");
    }
}
