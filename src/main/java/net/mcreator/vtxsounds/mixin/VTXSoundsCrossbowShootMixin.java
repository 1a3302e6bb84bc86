/*
 * Sends the crossbow's firing sound through the same VTXSounds.playBowShoot path as bows. The
 * Level.playSound call in CrossbowItem.shootProjectile is redirected, and the crossbow stack is
 * passed where the bow handler passes the bow. Whatever playBowShoot decides for a given stack and
 * shooter therefore also applies to crossbow shots, including falling back to the game's sound.
 */
package net.mcreator.vtxsounds.mixin;

import net.mcreator.vtxsounds.VTXSounds;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.CrossbowItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(CrossbowItem.class)
public class VTXSoundsCrossbowShootMixin {

    // shootProjectile is static, so this handler is too; it takes the target's leading arguments.
    @Redirect(method = "shootProjectile", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/level/Level;playSound(Lnet/minecraft/world/entity/player/Player;DDDLnet/minecraft/sounds/SoundEvent;Lnet/minecraft/sounds/SoundSource;FF)V"))
    private static void vtx$crossbowShootSound(Level level, Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume,
            float pitch, Level useLevel, LivingEntity shooter, InteractionHand hand, ItemStack crossbow) {
        // The captured useLevel and hand are not passed on; only the original call's arguments,
        // the crossbow stack and the shooter reach playBowShoot.
        VTXSounds.playBowShoot(level, except, x, y, z, sound, source, volume, pitch, crossbow, shooter);
    }
}
