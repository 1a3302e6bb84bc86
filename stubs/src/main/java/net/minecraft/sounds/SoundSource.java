// Stand-in for Minecraft 1.20.1: SoundSource, the volume categories.
package net.minecraft.sounds;

/**
 * Only three of Minecraft's sound categories exist here, so MASTER, WEATHER and the others are
 * absent.
 */
public enum SoundSource {
	MUSIC, BLOCKS, PLAYERS
}
