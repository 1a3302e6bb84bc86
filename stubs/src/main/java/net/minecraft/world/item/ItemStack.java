// Stand-in for Minecraft 1.20.1: ItemStack.
package net.minecraft.world.item;

import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EquipmentSlot;

public final class ItemStack {
	public static final ItemStack f_41583_ = new ItemStack(Items.f_41852_);

	private final Item item;

	public ItemStack(Item item) {
		this.item = item;
	}

	/**
	 * Only air counts as empty, whereas Minecraft also treats a count of zero as empty.
	 */
	public boolean m_41619_() {
		return item == Items.f_41852_;
	}

	public Item m_41720_() {
		return item;
	}

	public boolean m_204117_(TagKey<Item> tag) {
		return item.tags.contains(tag);
	}

	public int m_41779_() {
		return item.m_8105_(this);
	}

	public EquipmentSlot getEquipmentSlot() {
		return item.getEquipmentSlot(this);
	}
}
