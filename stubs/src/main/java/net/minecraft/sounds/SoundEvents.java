// Stand-in for Minecraft 1.20.1: the game's own sound events that the mod compares against.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public class SoundEvents {
	public static final SoundEvent f_11687_ = of("entity.arrow.shoot");
	public static final SoundEvent f_11747_ = of("block.chest.close");
	public static final SoundEvent f_11749_ = of("block.chest.open");
	public static final SoundEvent f_11847_ = of("item.crossbow.shoot");
	public static final SoundEvent f_12019_ = of("entity.item.pickup");
	public static final SoundEvent f_12346_ = of("item.shield.block");
	public static final SoundEvent f_12313_ = of("entity.player.attack.crit");
	public static final SoundEvent f_12314_ = of("entity.player.attack.knockback");
	public static final SoundEvent f_12315_ = of("entity.player.attack.nodamage");
	public static final SoundEvent f_12316_ = of("entity.player.attack.strong");
	public static final SoundEvent f_12317_ = of("entity.player.attack.sweep");
	public static final SoundEvent f_12318_ = of("entity.player.attack.weak");

	/**
	 * Builds the event without registering it, whereas the game enters its constants in the sound
	 * event registry.
	 */
	private static SoundEvent of(String name) {
		return SoundEvent.m_262824_(new ResourceLocation(name));
	}
}
