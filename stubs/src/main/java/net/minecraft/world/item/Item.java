// Stand-in for Minecraft 1.20.1: Item, with the tags that the host gives it.
package net.minecraft.world.item;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EquipmentSlot;

public class Item {
	public final Set<TagKey<Item>> tags = new HashSet<>();

	/**
	 * This always returns 0, whereas Minecraft gives food 16 or 32.
	 */
	public int m_8105_(ItemStack stack) {
		return 0;
	}

	public EquipmentSlot getEquipmentSlot(ItemStack stack) {
		return null;
	}
}
