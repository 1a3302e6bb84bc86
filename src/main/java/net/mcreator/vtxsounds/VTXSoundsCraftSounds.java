/*
 * Picks the crafting sound on the server and sends it to the crafting player only. onItemCrafted
 * keeps crafting done in a CraftingMenu or InventoryMenu and passes it to onCrafted. onCrafted
 * rate-limits per player UUID by level game time, then sends a random CRAFT index as a
 * VTXSoundsCraftSoundMessage. playFromPacket is the receiving end and forwards to
 * VTXSoundsCraftClient.play on a client dist. LAST_SOUND_TICK entries are removed at logout.
 */
package net.mcreator.vtxsounds;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.CraftingMenu;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.network.PacketDistributor;

@Mod.EventBusSubscriber(modid = "vtx_sounds", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class VTXSoundsCraftSounds {
	private static final long COOLDOWN_TICKS = 10L;
	/**
	 * A plain HashMap keyed by UUID, holding the game time of each player's last sent sound.
	 */
	private static final Map<UUID, Long> LAST_SOUND_TICK = new HashMap<>();

	private VTXSoundsCraftSounds() {
	}

	public static void onCrafted(Player player, ItemStack stack) {
		// Client-side levels are skipped, so only the server picks and sends the index.
		if (player == null || stack == null || stack.m_41619_() || player.m_9236_().m_5776_()) {
			return;
		}
		if (player instanceof ServerPlayer serverPlayer) {
			long now = player.m_9236_().m_46467_();
			Long last = LAST_SOUND_TICK.get(player.m_20148_());
			// A skipped craft does not update the time, e.g. a last send at 100 blocks a craft at
			// 105 and allows one at 110.
			if (last != null && now - last < COOLDOWN_TICKS) {
				return;
			}
			LAST_SOUND_TICK.put(player.m_20148_(), now);
			int index = player.m_217043_().m_188503_(VTXSounds.CRAFT.length);
			VtxSoundsMod.PACKET_HANDLER.send(PacketDistributor.PLAYER.with(() -> serverPlayer), new VTXSoundsCraftSoundMessage(index));
		}
	}

	public static void playFromPacket(int index) {
		if (FMLEnvironment.dist.isClient()) {
			VTXSoundsCraftClient.play(index);
		}
	}

	@SubscribeEvent
	public static void onItemCrafted(PlayerEvent.ItemCraftedEvent event) {
		Player player = event.getEntity();
		// Crafting in any other menu produces no sound.
		if (!(player.f_36096_ instanceof CraftingMenu) && !(player.f_36096_ instanceof InventoryMenu)) {
			return;
		}
		onCrafted(player, event.getCrafting());
	}

	@SubscribeEvent
	public static void onLogout(PlayerEvent.PlayerLoggedOutEvent event) {
		LAST_SOUND_TICK.remove(event.getEntity().m_20148_());
	}
}
