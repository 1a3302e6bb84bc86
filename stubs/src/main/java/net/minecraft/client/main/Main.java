// Stand-in for Minecraft 1.20.1: the game's main, the example start. It loads the mod as Forge does,
// sets up a client level with a local player and a server side, and plays a short session; each
// sound that the game plays or sends is printed. The launcher that would apply the mod's mixins is
// not here, so the pick-up calls the mixin's handlers as Mixin places them.
package net.minecraft.client.main;

import java.lang.reflect.Method;
import java.nio.file.Path;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundTakeItemEntityPacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.BossEvent;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.CraftingMenu;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.player.CriticalHitEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.ModLoader;

public class Main {
	/**
	 * Unlike the game's own main, which reads its launch arguments and starts the client, this
	 * never reads args and returns once its short scripted session ends.
	 */
	public static void main(String[] args) throws Exception {
		ModLoader.load(Path.of("config"));
		Minecraft minecraft = Minecraft.m_91087_();
		ClientLevel level = new ClientLevel();
		LocalPlayer player = new LocalPlayer(level);
		level.entities.add(player);
		minecraft.f_91073_ = level;
		minecraft.f_91074_ = player;
		ServerPlayer serverPlayer = new ServerPlayer(new Level());
		serverPlayer.uuid = player.uuid;
		post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, player));

		System.out.println("> the player jumps");
		post(new LivingEvent.LivingJumpEvent(player));

		System.out.println("> the player draws a sword from hotbar slot 1");
		ItemStack sword = new ItemStack(item("minecraft:swords"));
		player.m_150109_().f_35977_ = 1;
		player.equipment.put(EquipmentSlot.MAINHAND, sword);
		post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, player));

		System.out.println("> the player hits a mob with it");
		post(new CriticalHitEvent(player, new LivingEntity(level), false));

		System.out.println("> the player crafts at a crafting table");
		serverPlayer.f_36096_ = new CraftingMenu();
		post(new PlayerEvent.ItemCraftedEvent(serverPlayer, new ItemStack(new Item())));

		System.out.println("> the player picks up a pickaxe");
		ItemEntity pickaxe = new ItemEntity(level, new ItemStack(item("minecraft:pickaxes")));
		level.entities.add(pickaxe);
		ClientboundTakeItemEntityPacket packet = new ClientboundTakeItemEntityPacket(pickaxe.id);
		Object pickupMixin = Class.forName("net.mcreator.vtxsounds.mixin.VTXSoundsPickupSoundMixin").getDeclaredConstructor().newInstance();
		handler(pickupMixin, "vtx$rememberPickup").invoke(pickupMixin, packet, null);
		level.m_7785_(player.x, player.y, player.z, SoundEvents.f_12019_, SoundSource.PLAYERS, 0.2F, 1F, false);
		handler(pickupMixin, "vtx$clearPickup").invoke(pickupMixin, packet, null);

		System.out.println("> an Ender Dragon boss bar shows");
		minecraft.f_91065_.m_93090_().events.put(UUID.randomUUID(), new BossEvent(Component.m_237113_("Ender Dragon")));
		for (int tick = 0; tick < 10; tick++)
			post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
	}

	private static void post(Event event) {
		MinecraftForge.EVENT_BUS.post(event);
	}

	private static Item item(String tag) {
		Item item = new Item();
		item.tags.add(ItemTags.create(new ResourceLocation(tag)));
		return item;
	}

	private static Method handler(Object mixin, String name) throws ReflectiveOperationException {
		Method method = mixin.getClass().getDeclaredMethod(name, ClientboundTakeItemEntityPacket.class, Class.forName("org.spongepowered.asm.mixin.injection.callback.CallbackInfo"));
		method.setAccessible(true);
		return method;
	}
}
