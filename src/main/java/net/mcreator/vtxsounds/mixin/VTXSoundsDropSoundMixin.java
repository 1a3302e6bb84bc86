/*
 * Plays the mod's DROP sound at the local player after a hand drop reports success.
 */
package net.mcreator.vtxsounds.mixin;

import net.mcreator.vtxsounds.VTXSounds;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(LocalPlayer.class)
public class VTXSoundsDropSoundMixin {

    @Inject(method = "drop(Z)Z", at = @At("RETURN"))
    private void vtx$handDropSound(boolean dropAll, CallbackInfoReturnable<Boolean> callback) {
        // A false or null return means nothing was dropped, so no sound plays.
        if (!Boolean.TRUE.equals(callback.getReturnValue())) {
            return;
        }

        // The cast through Object is needed because the mixin class is not declared as a
        // LocalPlayer, and the volume is fixed at 1.0.
        VTXSounds.play((Player) (Object) this, VTXSounds.DROP.get(), 1.0F);
    }
}
