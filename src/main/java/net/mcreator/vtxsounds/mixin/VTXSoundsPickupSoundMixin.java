/*
 * Brackets the client's handling of an item-pickup packet. It stores the packet's m_133524_ value
 * in VTXSoundsCraftClient at the start and clears it at the end, so code running inside the
 * handler can read it.
 */
package net.mcreator.vtxsounds.mixin;

import net.mcreator.vtxsounds.VTXSoundsCraftClient;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.network.protocol.game.ClientboundTakeItemEntityPacket;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ClientPacketListener.class)
public class VTXSoundsPickupSoundMixin {

    @Inject(method = "handleTakeItemEntity", at = @At("HEAD"))
    private void vtx$rememberPickup(ClientboundTakeItemEntityPacket packet, CallbackInfo callback) {
        VTXSoundsCraftClient.rememberPickup(packet.m_133524_());
    }

    @Inject(method = "handleTakeItemEntity", at = @At("RETURN"))
    private void vtx$clearPickup(ClientboundTakeItemEntityPacket packet, CallbackInfo callback) {
        // RETURN injections do not run if the handler throws, so in that case the stored value
        // stays set.
        VTXSoundsCraftClient.clearPickup();
    }
}
