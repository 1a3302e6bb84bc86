/*
 * Network message carrying one craft-sound index; encode writes it with m_130130_ and decode reads
 * it back with m_130242_, so the two calls must stay paired.
 */
package net.mcreator.vtxsounds;

import net.minecraft.network.FriendlyByteBuf;

public class VTXSoundsCraftSoundMessage {
	private final int soundIndex;

	public VTXSoundsCraftSoundMessage(int soundIndex) {
		this.soundIndex = soundIndex;
	}

	public int getSoundIndex() {
		return this.soundIndex;
	}

	public static void encode(VTXSoundsCraftSoundMessage message, FriendlyByteBuf buffer) {
		buffer.m_130130_(message.soundIndex);
	}

	public static VTXSoundsCraftSoundMessage decode(FriendlyByteBuf buffer) {
		return new VTXSoundsCraftSoundMessage(buffer.m_130242_());
	}
}
