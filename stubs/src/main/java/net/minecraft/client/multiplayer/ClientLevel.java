// Stand-in for Minecraft 1.20.1: ClientLevel, which plays its sounds through the SoundManager.
package net.minecraft.client.multiplayer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
	public final List<Entity> entities = new ArrayList<>();

	@Override
	public boolean m_5776_() {
		return true;
	}

	public Entity m_6815_(int id) {
		return entities.stream().filter(entity -> entity.id == id).findFirst().orElse(null);
	}

	public List<Player> m_6907_() {
		return entities.stream().filter(Player.class::isInstance).map(Player.class::cast).toList();
	}

	@Override
	public void m_6263_(Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
		if (except == Minecraft.m_91087_().f_91074_)
			m_7785_(x, y, z, sound, source, volume, pitch, false);
	}

	/**
	 * The delayed flag is ignored and the sound always plays at once, whereas Minecraft postpones
	 * a delayed sound that is more than ten blocks from the camera.
	 */
	@Override
	public void m_7785_(double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch, boolean delayed) {
		Minecraft.m_91087_().m_91106_().m_120367_(new SimpleSoundInstance(sound, source, volume, pitch, m_213780_(), x, y, z));
	}
}
