// Stand-in for Minecraft 1.20.1: AbstractSoundInstance. The stand-in has no sound files of its own
// to choose from, so resolving leaves the sound unset unless a subclass picks one.
package net.minecraft.client.resources.sounds;

import net.minecraft.client.sounds.SoundManager;
import net.minecraft.client.sounds.WeighedSoundEvents;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;

public abstract class AbstractSoundInstance implements SoundInstance {
	protected Sound f_119570_;
	protected final SoundSource f_119571_;
	protected final ResourceLocation f_119572_;
	protected float f_119573_ = 1F;
	protected float f_119574_ = 1F;
	protected double f_119575_, f_119576_, f_119577_;
	protected SoundInstance.Attenuation f_119580_ = SoundInstance.Attenuation.LINEAR;
	protected RandomSource f_235066_;

	protected AbstractSoundInstance(ResourceLocation location, SoundSource source, RandomSource random) {
		this.f_119572_ = location;
		this.f_119571_ = source;
		this.f_235066_ = random;
	}

	@Override
	public ResourceLocation m_7904_() {
		return f_119572_;
	}

	@Override
	public WeighedSoundEvents m_6775_(SoundManager manager) {
		return new WeighedSoundEvents(f_119572_, null);
	}

	@Override
	public Sound m_5891_() {
		return f_119570_;
	}

	@Override
	public SoundSource m_8070_() {
		return f_119571_;
	}

	/**
	 * This returns the stored volume as it is, whereas Minecraft multiplies it by a value sampled
	 * from the chosen sound.
	 */
	@Override
	public float m_7769_() {
		return f_119573_;
	}

	@Override
	public float m_7783_() {
		return f_119574_;
	}

	@Override
	public double m_7772_() {
		return f_119575_;
	}

	@Override
	public double m_7780_() {
		return f_119576_;
	}

	@Override
	public double m_7778_() {
		return f_119577_;
	}

	/**
	 * Minecraft's toString gives only the location. This one also prints the source, volume,
	 * pitch, position and chosen file.
	 */
	@Override
	public String toString() {
		return String.format("%s %s volume %.2f pitch %.2f at (%.1f, %.1f, %.1f)%s", f_119572_, f_119571_, f_119573_, f_119574_,
				f_119575_, f_119576_, f_119577_, f_119570_ == null ? "" : " file " + f_119570_.location());
	}
}
