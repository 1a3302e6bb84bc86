// Stand-in for Minecraft 1.20.1: MusicManager, the game's own music track.
package net.minecraft.client.sounds;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.sounds.SoundInstance;

public class MusicManager {
	public SoundInstance current;

	public void m_120186_() {
		if (current != null)
			Minecraft.m_91087_().m_91106_().m_120399_(current);
		current = null;
	}
}
