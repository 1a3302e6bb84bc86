// Stand-in for Minecraft 1.20.1: Player, with its abilities, inventory and open menu.
package net.minecraft.world.entity.player;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
	/**
	 * Typed Object here; in the game this open-menu field is a container menu.
	 */
	public Object f_36096_ = new InventoryMenu();
	private final Abilities abilities = new Abilities();
	private final Inventory inventory = new Inventory();

	public Player(Level level) {
		super(level);
		eyeHeight = 1.62;
	}

	public Abilities m_150110_() {
		return abilities;
	}

	public Inventory m_150109_() {
		return inventory;
	}

	public boolean m_7578_() {
		return false;
	}

	public static class Abilities {
		public boolean f_35935_;
	}

	public static class Inventory {
		public int f_35977_;
	}
}
