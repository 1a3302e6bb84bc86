// Stand-in for Minecraft 1.20.1: the client, its fields set by the host.
package net.minecraft.client;

import net.minecraft.client.gui.Gui;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.sounds.MusicManager;
import net.minecraft.client.sounds.SoundManager;

public class Minecraft {
	/**
	 * Built once at class load with no setup, unlike the game, whose client is built at launch.
	 */
	private static final Minecraft INSTANCE = new Minecraft();

	public LocalPlayer f_91074_;
	public ClientLevel f_91073_;
	public Object f_91080_;
	public boolean paused;
	public final Gui f_91065_ = new Gui();
	public final Options f_91066_ = new Options();
	private final SoundManager soundManager = new SoundManager();
	private final MusicManager musicManager = new MusicManager();

	public static Minecraft m_91087_() {
		return INSTANCE;
	}

	public SoundManager m_91106_() {
		return soundManager;
	}

	public MusicManager m_91397_() {
		return musicManager;
	}

	public boolean m_91104_() {
		return paused;
	}
}
