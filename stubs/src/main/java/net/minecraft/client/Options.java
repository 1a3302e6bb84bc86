// Stand-in for Minecraft 1.20.1: Options, the volume sliders.
package net.minecraft.client;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.sounds.SoundSource;

public class Options {
	public final Map<SoundSource, Float> volumes = new EnumMap<>(SoundSource.class);

	public float m_92147_(SoundSource source) {
		return volumes.getOrDefault(source, 1F);
	}
}
