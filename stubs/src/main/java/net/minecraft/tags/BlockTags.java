// Stand-in for Minecraft 1.20.1: BlockTags.
package net.minecraft.tags;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;

public final class BlockTags {
	public static TagKey<Block> create(ResourceLocation id) {
		// The key records no registry.
		return new TagKey<>(id);
	}
}
