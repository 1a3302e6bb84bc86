// Stand-in for Minecraft 1.20.1: WeighedSoundEvents, the files that a sound event may play.
package net.minecraft.client.sounds;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.resources.sounds.Sound;
import net.minecraft.resources.ResourceLocation;

public class WeighedSoundEvents {
	private final List<Sound> sounds = new ArrayList<>();

	public WeighedSoundEvents(ResourceLocation location, String subtitle) {
	}

	public void m_120451_(Sound sound) {
		sounds.add(sound);
	}
}
