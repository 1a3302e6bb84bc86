// Stand-in for Minecraft 1.20.1: the crafting table's menu.
package net.minecraft.world.inventory;

public class CraftingMenu {
}
