// Stand-in for Forge 47: PlayerInteractEvent.
package net.minecraftforge.event.entity.player;

import net.minecraft.world.entity.player.Player;

public class PlayerInteractEvent extends PlayerEvent {
	/**
	 * Carries no hand, position or face, unlike Forge.
	 */
	public PlayerInteractEvent(Player player) {
		super(player);
	}

	public static class LeftClickEmpty extends PlayerInteractEvent {
		public LeftClickEmpty(Player player) {
			super(player);
		}
	}
}
