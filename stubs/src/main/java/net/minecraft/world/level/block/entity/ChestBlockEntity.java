// Stand-in for Minecraft 1.20.1: ChestBlockEntity, a mixin target.
package net.minecraft.world.level.block.entity;

public class ChestBlockEntity {
}
