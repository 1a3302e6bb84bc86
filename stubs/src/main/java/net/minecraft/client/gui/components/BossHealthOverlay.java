// Stand-in for Minecraft 1.20.1: BossHealthOverlay, the boss bars shown.
package net.minecraft.client.gui.components;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.world.BossEvent;

public class BossHealthOverlay {
	public final Map<UUID, BossEvent> events = new LinkedHashMap<>();
}
