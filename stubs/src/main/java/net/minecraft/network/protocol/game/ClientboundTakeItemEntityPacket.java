// Stand-in for Minecraft 1.20.1: the packet telling a client that an item entity was picked up.
package net.minecraft.network.protocol.game;

public class ClientboundTakeItemEntityPacket {
	private final int itemId;

	public ClientboundTakeItemEntityPacket(int itemId) {
		this.itemId = itemId;
	}

	public int m_133524_() {
		return itemId;
	}
}
