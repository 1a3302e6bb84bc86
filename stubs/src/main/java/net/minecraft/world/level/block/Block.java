// Stand-in for Minecraft 1.20.1: Block, with the tags that the host gives it.
package net.minecraft.world.level.block;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.state.BlockState;

public class Block {
	public final Set<TagKey<Block>> tags = new HashSet<>();

	/**
	 * This returns a new object on each call, whereas Minecraft returns one shared default state.
	 */
	public BlockState m_49966_() {
		return new BlockState(this);
	}
}
