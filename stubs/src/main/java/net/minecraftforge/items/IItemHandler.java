// Stand-in for Forge's IItemHandler: the item handler capability's type.
package net.minecraftforge.items;

public interface IItemHandler {
}
