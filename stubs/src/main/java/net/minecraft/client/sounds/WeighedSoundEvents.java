// Stand-in for Minecraft 1.20.1: WeighedSoundEvents, the files that a sound event may play. The
// stand-in plays no audio, so the files added are not kept.
package net.minecraft.client.sounds;

import net.minecraft.client.resources.sounds.Sound;
import net.minecraft.resources.ResourceLocation;

public class WeighedSoundEvents {
	public WeighedSoundEvents(ResourceLocation location, String subtitle) {
	}

	public void m_120451_(Sound sound) {
	}
}
