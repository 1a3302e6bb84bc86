// Stand-in for Minecraft 1.20.1: SoundManager. Forge's PlaySoundEvent comes first; what it leaves
// is resolved, kept active until stopped, printed and kept in played.
package net.minecraft.client.sounds;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.minecraftforge.client.event.sound.PlaySoundEvent;
import net.minecraftforge.common.MinecraftForge;

public class SoundManager {
	public final List<SoundInstance> played = new ArrayList<>();
	private final List<SoundInstance> active = new ArrayList<>();

	/**
	 * Every instance the event leaves is played. Minecraft's engine skips a silent sound, of
	 * volume zero, that may not start silent.
	 */
	public void m_120367_(SoundInstance sound) {
		PlaySoundEvent event = new PlaySoundEvent(sound);
		MinecraftForge.EVENT_BUS.post(event);
		SoundInstance playing = event.getSound();
		if (playing == null)
			return;
		playing.m_6775_(this);
		active.add(playing);
		played.add(playing);
		System.out.println("[sound] " + playing);
	}

	public void m_120399_(SoundInstance sound) {
		active.remove(sound);
	}

	public void m_120386_(ResourceLocation id, SoundSource source) {
		active.removeIf(sound -> (id == null || id.equals(sound.m_7904_())) && (source == null || source == sound.m_8070_()));
	}

	public boolean m_120403_(SoundInstance sound) {
		return active.contains(sound);
	}
}
