// Stand-in for Minecraft 1.20.1: the player's inventory menu, with its crafting grid.
package net.minecraft.world.inventory;

public class InventoryMenu {
}
