// Stand-in for Forge 47: ForgeRegistries, the registries that the mod uses.
package net.minecraftforge.registries;

import java.util.List;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.item.Item;

public class ForgeRegistries {
	public static final ForgeRegistry<SoundEvent> SOUND_EVENTS = new ForgeRegistry<>();
	public static final ForgeRegistry<Item> ITEMS = new ForgeRegistry<>();
	public static final List<ForgeRegistry<?>> ALL = List.of(SOUND_EVENTS, ITEMS);
}
