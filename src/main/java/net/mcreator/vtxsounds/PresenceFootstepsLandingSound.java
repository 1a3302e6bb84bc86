/*
 * A landing sound instance placed at an entity's position with volume and pitch 1 and linear
 * attenuation. Its event id is a fixed vtx_sounds location, but the file actually played is chosen
 * at random from four presencefootsteps grass files each time the instance is resolved.
 */
package net.mcreator.vtxsounds;

import net.minecraft.client.resources.sounds.AbstractSoundInstance;
import net.minecraft.client.resources.sounds.Sound;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.client.sounds.WeighedSoundEvents;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.util.valueproviders.ConstantFloat;
import net.minecraft.world.entity.LivingEntity;

public class PresenceFootstepsLandingSound extends AbstractSoundInstance {
	/**
	 * Built once per class load; index range 0 to 3 follows from these four entries.
	 */
	private static final Sound[] FILES = new Sound[] {file("grass_run1"), file("grass_run2"), file("grass_run3"), file("grass_run4")};

	public PresenceFootstepsLandingSound(LivingEntity entity) {
		super(new ResourceLocation("vtx_sounds", "grass_walk2_landing"), SoundSource.PLAYERS, RandomSource.m_216327_());
		this.f_119573_ = 1F;
		this.f_119574_ = 1F;
		this.f_119575_ = entity.m_20185_();
		this.f_119576_ = entity.m_20186_();
		this.f_119577_ = entity.m_20189_();
		this.f_119580_ = SoundInstance.Attenuation.LINEAR;
	}

	// Picks one of the footstep files at random each time the sound is resolved
	@Override
	public WeighedSoundEvents m_6775_(SoundManager manager) {
		// The pick is stored on the instance and returned as a one-entry WeighedSoundEvents, so
		// the manager can only play that file.
		Sound picked = FILES[this.f_235066_.m_188503_(FILES.length)];
		this.f_119570_ = picked;
		WeighedSoundEvents events = new WeighedSoundEvents(this.f_119572_, null);
		events.m_120451_(picked);
		return events;
	}

	private static Sound file(String name) {
		// Each entry has constant volume and pitch of 1, weight 1, type FILE, both flags false and
		// 16 as its last argument.
		return new Sound("presencefootsteps:grass/" + name, ConstantFloat.m_146458_(1F), ConstantFloat.m_146458_(1F), 1, Sound.Type.FILE, false, false, 16);
	}
}
