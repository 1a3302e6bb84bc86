package net.mcreator.vtxsounds.mixin;

import net.mcreator.vtxsounds.PresenceFootstepsLandingSound;
import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.fml.ModList;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * The target is named by string and remap is off, so this mixin depends on that exact class and
 * method names.
 */
@Mixin(targets = "eu.ha3.presencefootsteps.sound.generator.TerrestrialStepSoundGenerator", remap = false)
public class PresenceFootstepsLandingMixin {

    @Unique
    private static final float VTX$LAND_DISTANCE = 0.9F;

    @Unique
    private float vtx$airFallDistance;

    /**
     * NaN means no peak has been recorded since the last reset in vtx$clearRememberedFall.
     */
    @Unique
    private double vtx$peakY = Double.NaN;

    @Unique
    private float vtx$previousFall;

    @Unique
    private float vtx$landingFall;

    @Unique
    private boolean vtx$replacedFall;

    // Tracks the highest point reached while airborne so the landing can use the real drop height.
    @Inject(method = "generateFootsteps", at = @At("HEAD"), remap = false)
    private void vtx$rememberFall(LivingEntity entity, CallbackInfoReturnable<Boolean> callback) {
        // Tracking only happens while the entity is airborne.
        if (entity.m_20096_()) {
            return;
        }

        double y = entity.m_20186_();
        if (Double.isNaN(vtx$peakY) || y > vtx$peakY) {
            vtx$peakY = y;
        }

        // A peak of 70.0 and a current y of 66.5 give a drop of 3.5.
        float drop = (float) Math.max(0.0D, vtx$peakY - y);
        vtx$airFallDistance = Math.max(vtx$airFallDistance, Math.max(entity.f_19789_, drop));
    }

    // Temporarily raises the entity's fall distance during the simulated landing.
    @Inject(method = "simulateLanding", at = @At("HEAD"), remap = false)
    private void vtx$useRememberedFall(LivingEntity entity, CallbackInfo callback) {
        float drop = 0.0F;
        if (!Double.isNaN(vtx$peakY)) {
            drop = (float) Math.max(0.0D, vtx$peakY - entity.m_20186_());
        }

        float fall = Math.max(entity.f_19789_, Math.max(vtx$airFallDistance, drop));
        vtx$previousFall = entity.f_19789_;
        vtx$landingFall = fall;

        // The fall distance is only ever raised, never lowered. The flag limits vtx$restoreFall to
        // calls that changed it.
        if (fall > vtx$previousFall) {
            entity.f_19789_ = fall;
            vtx$replacedFall = true;
        }
    }

    /**
     * This reads the value saved at HEAD rather than the fall distance, so it works whichever
     * RETURN injector runs first.
     */
    @Inject(method = "simulateLanding", at = @At("RETURN"), remap = false)
    private void vtx$playExtraLanding(LivingEntity entity, CallbackInfo callback) {
        float fall = vtx$landingFall;
        vtx$landingFall = 0.0F;

        // Falls of 0.9 or less add nothing. For example, 1.0 plays the extra landing sound.
        if (fall <= VTX$LAND_DISTANCE || !ModList.get().isLoaded("presencefootsteps")) {
            return;
        }

        Minecraft.m_91087_().m_91106_().m_120367_(new PresenceFootstepsLandingSound(entity));
    }

    @Inject(method = "simulateLanding", at = @At("RETURN"), remap = false)
    private void vtx$restoreFall(LivingEntity entity, CallbackInfo callback) {
        if (!vtx$replacedFall) {
            return;
        }

        entity.f_19789_ = vtx$previousFall;
        vtx$replacedFall = false;
    }

    @Inject(method = "generateFootsteps", at = @At("RETURN"), remap = false)
    private void vtx$clearRememberedFall(LivingEntity entity, CallbackInfoReturnable<Boolean> callback) {
        // Resets only when the entity is on the ground on return, so airborne calls keep adding to
        // the peak and distance.
        if (!entity.m_20096_()) {
            return;
        }

        vtx$airFallDistance = 0.0F;
        vtx$peakY = Double.NaN;
    }
}
