// Stand-in for Minecraft 1.20.1: Sound, one sound file.
package net.minecraft.client.resources.sounds;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.valueproviders.ConstantFloat;

public class Sound {
	private final ResourceLocation location;

	/**
	 * Only the location is kept, whereas Minecraft's Sound also keeps the other arguments.
	 */
	public Sound(String location, ConstantFloat volume, ConstantFloat pitch, int weight, Sound.Type type, boolean stream, boolean preload,
			int attenuationDistance) {
		this.location = new ResourceLocation(location);
	}

	public ResourceLocation location() {
		return location;
	}

	public enum Type {
		FILE
	}
}
