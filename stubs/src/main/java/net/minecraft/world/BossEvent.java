// Stand-in for Minecraft 1.20.1: BossEvent, a boss bar.
package net.minecraft.world;

import net.minecraft.network.chat.Component;

public class BossEvent {
	private final Component name;

	public BossEvent(Component name) {
		this.name = name;
	}

	public Component m_18861_() {
		return name;
	}
}
