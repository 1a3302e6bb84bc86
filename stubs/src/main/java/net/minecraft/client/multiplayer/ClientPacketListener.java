// Stand-in for Minecraft 1.20.1: ClientPacketListener, a mixin target.
package net.minecraft.client.multiplayer;

/**
 * The class is empty here, whereas Minecraft's class handles the client's incoming game packets.
 */
public class ClientPacketListener {
}
