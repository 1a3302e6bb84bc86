// Stand-in for Minecraft 1.20.1: SoundInstance, one playing of a sound.
package net.minecraft.client.resources.sounds;

import net.minecraft.client.sounds.SoundManager;
import net.minecraft.client.sounds.WeighedSoundEvents;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;

/**
 * Declares fewer methods than the game's interface, which also has looping and attenuation
 * getters.
 */
public interface SoundInstance {
	ResourceLocation m_7904_();

	WeighedSoundEvents m_6775_(SoundManager manager);

	Sound m_5891_();

	SoundSource m_8070_();

	float m_7769_();

	float m_7783_();

	double m_7772_();

	double m_7780_();

	double m_7778_();

	enum Attenuation {
		NONE, LINEAR
	}
}
