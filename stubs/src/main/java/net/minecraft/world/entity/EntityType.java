// Stand-in for Minecraft 1.20.1: EntityType, only the Ender Dragon's.
package net.minecraft.world.entity;

import net.minecraft.network.chat.Component;

public class EntityType<T> {
	/**
	 * The name is a literal here; the game's is a translatable key.
	 */
	public static final EntityType<Entity> f_20565_ = new EntityType<>(Component.m_237113_("Ender Dragon"));

	private final Component description;

	private EntityType(Component description) {
		this.description = description;
	}

	public Component m_20676_() {
		return description;
	}
}
