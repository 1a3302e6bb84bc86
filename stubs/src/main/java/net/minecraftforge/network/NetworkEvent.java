// Stand-in for Forge 47: NetworkEvent.Context, handed to a message's handler.
package net.minecraftforge.network;

import java.util.concurrent.CompletableFuture;

public class NetworkEvent {
	public static class Context {
		// The stand-in client runs the enqueued work at once, on the thread that receives it.
		public CompletableFuture<Void> enqueueWork(Runnable work) {
			work.run();
			return CompletableFuture.completedFuture(null);
		}

		/**
		 * Does nothing here; Forge records the flag.
		 */
		public void setPacketHandled(boolean handled) {
		}
	}
}
