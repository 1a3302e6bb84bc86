// Stand-in for Forge 47: ModConfig, a registered config and the file it loads from.
package net.minecraftforge.fml.config;

import net.minecraftforge.common.ForgeConfigSpec;

public record ModConfig(ModConfig.Type type, ForgeConfigSpec spec, String fileName) {
	public enum Type {
		/**
		 * Forge also has COMMON and SERVER.
		 */
		CLIENT
	}
}
