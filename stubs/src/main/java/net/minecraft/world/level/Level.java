// Stand-in for Minecraft 1.20.1: Level as the server has it. It prints and keeps what it sends to
// players; ClientLevel plays instead.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class Level {
	public final Map<BlockPos, BlockState> blocks = new HashMap<>();
	public final List<SoundInstance> sent = new ArrayList<>();
	public long gameTime;
	private final RandomSource random = RandomSource.m_216327_();

	public boolean m_5776_() {
		return false;
	}

	public RandomSource m_213780_() {
		return random;
	}

	public BlockState m_8055_(BlockPos pos) {
		BlockState state = blocks.get(pos);
		return state != null ? state : new Block().m_49966_();
	}

	public long m_46467_() {
		return gameTime;
	}

	/**
	 * No packet goes out and no range is checked. Minecraft's server sends to players within 16
	 * blocks, or within 16 times the volume when the volume is above 1.
	 */
	public void m_6263_(Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
		SoundInstance instance = new SimpleSoundInstance(sound, source, volume, pitch, random, x, y, z);
		sent.add(instance);
		System.out.println("[server] sends to players near, but " + (except == null ? "none" : except.m_20148_()) + ": " + instance);
	}

	public void m_245803_(Entity except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
		m_6263_(except instanceof Player player ? player : null, pos.x() + 0.5, pos.y() + 0.5, pos.z() + 0.5, sound, source, volume, pitch);
	}

	public void m_7785_(double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch, boolean delayed) {
	}
}
