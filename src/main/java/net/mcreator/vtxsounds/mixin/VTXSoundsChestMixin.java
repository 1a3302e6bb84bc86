/*
 * Rewrites the sound passed to the chest block entity's playSound. Chests accepted by
 * VTXSounds.isForgeChest then play the mod's CHEST_OPEN and CHEST_CLOSE sounds in place of the two
 * vanilla events.
 */
package net.mcreator.vtxsounds.mixin;

import net.mcreator.vtxsounds.VTXSounds;
import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

@Mixin(ChestBlockEntity.class)
public class VTXSoundsChestMixin {

    /**
     * Runs at HEAD with argsOnly, so the returned value replaces the SoundEvent argument before
     * the method body uses it.
     */
    @ModifyVariable(
            method = "playSound(Lnet/minecraft/world/level/Level;Lnet/minecraft/core/BlockPos;Lnet/minecraft/world/level/block/state/BlockState;Lnet/minecraft/sounds/SoundEvent;)V",
            at = @At("HEAD"),
            argsOnly = true)
    private static SoundEvent vtx$replaceChestSound(SoundEvent sound, Level level, BlockPos pos, BlockState state) {
        if (sound == null || !VTXSounds.isForgeChest(state)) {
            return sound;
        }

        // Compares by the m_11660_ value rather than by instance, so any event carrying the same
        // value as f_11749_ is swapped.
        if (SoundEvents.f_11749_.m_11660_().equals(sound.m_11660_())) {
            SoundEvent replacement = VTXSounds.CHEST_OPEN.get();
            // Keeps the original sound when the registered supplier yields null.
            return replacement != null ? replacement : sound;
        }

        if (SoundEvents.f_11747_.m_11660_().equals(sound.m_11660_())) {
            SoundEvent replacement = VTXSounds.CHEST_CLOSE.get();
            return replacement != null ? replacement : sound;
        }

        return sound;
    }
}
