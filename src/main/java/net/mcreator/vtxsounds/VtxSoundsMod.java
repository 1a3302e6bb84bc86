/*
 * Runs when the host constructs the mod and connects the pieces the rest of the mod uses: the
 * sound registry joins the mod event bus, the client config spec is registered, and the
 * craft-sound message is bound to PACKET_HANDLER. A received message carries only a sound index,
 * which VTXSoundsCraftSounds.playFromPacket turns into playback.
 */
package net.mcreator.vtxsounds;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

/**
 * The mod's start, constructed by the host: registers the sound events, the client config and
 * the craft-sound message.
 */
@Mod("vtx_sounds")
public class VtxSoundsMod {
	public static final Logger LOGGER = LogManager.getLogger(VtxSoundsMod.class);
	private static final String PROTOCOL_VERSION = "1";
	/**
	 * Both sides must report the same string "1", since the client and server accept checks are
	 * plain equality tests; a mismatch makes the channel refuse the connection.
	 */
	public static final SimpleChannel PACKET_HANDLER = NetworkRegistry.newSimpleChannel(new ResourceLocation("vtx_sounds", "vtx_sounds"), () -> PROTOCOL_VERSION, PROTOCOL_VERSION::equals, PROTOCOL_VERSION::equals);

	public VtxSoundsMod() {
		IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();
		VTXSounds.REGISTRY.register(bus);
		ModLoadingContext.get().registerConfig(ModConfig.Type.CLIENT, VtxSoundsConfig.SPEC);
		PACKET_HANDLER.registerMessage(0, VTXSoundsCraftSoundMessage.class, VTXSoundsCraftSoundMessage::encode, VTXSoundsCraftSoundMessage::decode, (message, contextSupplier) -> {
			NetworkEvent.Context context = contextSupplier.get();
			// enqueueWork moves playback off the network thread onto the main game thread. Marking
			// the packet handled tells Forge the message was consumed.
			context.enqueueWork(() -> VTXSoundsCraftSounds.playFromPacket(message.getSoundIndex()));
			context.setPacketHandled(true);
		});
	}
}
