/*
 * Declares a Forge config spec with one section holding an on/off switch and a volume for the
 * Ender Dragon boss track. It exposes both through static accessors that return hard-coded
 * defaults until the spec is loaded.
 */
package net.mcreator.vtxsounds;

import net.minecraftforge.common.ForgeConfigSpec;

public class VtxSoundsConfig {

    public static final ForgeConfigSpec SPEC;

    public static final ForgeConfigSpec.BooleanValue ENDER_DRAGON_BOSS_MUSIC;
    public static final ForgeConfigSpec.DoubleValue ENDER_DRAGON_BOSS_MUSIC_VOLUME;

    static {
        ForgeConfigSpec.Builder builder = new ForgeConfigSpec.Builder();

        builder.comment("Ender Dragon boss music from EnderDragonBossMusic.").push("ender_dragon_boss_music");
        ENDER_DRAGON_BOSS_MUSIC = builder.comment(
                "ON plays enderdragon while the Ender Dragon boss bar is visible. "
                        + "OFF stops it and leaves the normal music alone."
        ).translation("vtx_sounds.configuration.ender_dragon_boss_music")
                .define("enabled", true);

        ENDER_DRAGON_BOSS_MUSIC_VOLUME = builder.comment("Loudness of the Ender Dragon track, from 0.0 to 1.0. Lower keeps sounds like pick_up easier to hear.")
                .translation("vtx_sounds.configuration.ender_dragon_boss_music_volume")
                .defineInRange("volume", 0.4D, 0.0D, 1.0D);
        // Closes the ender_dragon_boss_music section, so the two keys above resolve as
        // ender_dragon_boss_music.enabled and ender_dragon_boss_music.volume.
        builder.pop();

        SPEC = builder.build();
    }

    private VtxSoundsConfig() {
    }

    // Falls back to the defaults until the config file has been loaded.
    public static boolean enderDragonMusicEnabled() {
        if (!SPEC.isLoaded()) {
            return true;
        }
        return ENDER_DRAGON_BOSS_MUSIC.get();
    }

    public static float enderDragonMusicVolume() {
        if (!SPEC.isLoaded()) {
            // This must match the 0.4 default given to defineInRange, or the value will change
            // once the file loads.
            return 0.4F;
        }
        // Narrows the stored double to float, and defineInRange keeps it within 0.0 to 1.0.
        return ENDER_DRAGON_BOSS_MUSIC_VOLUME.get().floatValue();
    }
}
