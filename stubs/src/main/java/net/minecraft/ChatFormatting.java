// Stand-in for Minecraft 1.20.1: ChatFormatting, only its code stripping.
package net.minecraft;

public final class ChatFormatting {
	private ChatFormatting() {
	}

	public static String m_126649_(String text) {
		return text == null ? null : text.replaceAll("(?i)\u00a7[0-9a-fk-or]", "");
	}
}
