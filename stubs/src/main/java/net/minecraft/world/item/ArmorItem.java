// Stand-in for Minecraft 1.20.1: ArmorItem, worn in one slot.
package net.minecraft.world.item;

import net.minecraft.world.entity.EquipmentSlot;

public class ArmorItem extends Item {
	private final EquipmentSlot slot;

	public ArmorItem(EquipmentSlot slot) {
		this.slot = slot;
	}

	public EquipmentSlot m_40402_() {
		return slot;
	}
}
