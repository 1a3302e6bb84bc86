/*
 * Replaces the opening and closing sound of wooden doors. An injection at the head of
 * DoorBlock.playSound looks up the block state at pos and checks it against the
 * minecraft:wooden_doors tag. Only on a match does it play the mod's sound through
 * VTXSounds.playWoodenDoor and cancel the rest of the method, so the game's door sound does not
 * play as well.
 */
package net.mcreator.vtxsounds.mixin;

import net.mcreator.vtxsounds.VTXSounds;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.DoorBlock;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(DoorBlock.class)
public class VTXSoundsDoorMixin {

    @Unique
    private static final TagKey<Block> VTX$WOODEN_DOORS = BlockTags.create(new ResourceLocation("minecraft", "wooden_doors"));

    @Inject(method = "playSound", at = @At("HEAD"), cancellable = true)
    private void vtx$woodenDoorSound(Entity entity, Level level, BlockPos pos, boolean opening, CallbackInfo callback) {
        // Other doors keep the game's sound.
        if (!level.m_8055_(pos).m_204336_(VTX$WOODEN_DOORS)) {
            return;
        }

        VTXSounds.playWoodenDoor(entity, level, pos, opening);
        // callback.cancel() is only allowed because the @Inject is declared cancellable = true;
        // the test with opening false expects a door_close sound and a cancelled callback.
        callback.cancel();
    }
}
