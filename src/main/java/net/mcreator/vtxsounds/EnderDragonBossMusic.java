/*
 * Plays a looping boss track on the client while a boss bar whose plain name matches the dragon's
 * is shown, and keeps other music from playing meanwhile. onClientTick runs once per client tick
 * and checks only every tenth tick while idle. On each check it stops the track, starts it, waits
 * out a grace or retry count, or defers a restart until no screen is open and the game is not
 * paused. onPlaySound cancels every MUSIC-source sound whose id differs from playingId, so start
 * sets playingId before it plays and stop clears it. All state is static and shared by both
 * handlers, and boss bar names are read by reflection from the overlay's map field.
 */
package net.mcreator.vtxsounds;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.BossHealthOverlay;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.BossEvent;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.sound.PlaySoundEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "vtx_sounds", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public class EnderDragonBossMusic {
	/**
	 * Lower-case plain bar name, matched as is; the entity type's translated name is also
	 * accepted, so a bar in another language still matches.
	 */
	private static final String BAR_TEXT = "ender dragon";
	/**
	 * While nothing is pending, a check runs only when the tick counter is a multiple of this,
	 * e.g. ticks 10, 20, 30.
	 */
	private static final int CHECK_INTERVAL = 10;
	/**
	 * Checks to skip after start fails; with playing null, checks come every CHECK_INTERVAL ticks,
	 * so 20 checks is about 200 ticks.
	 */
	private static final int RETRY_CHECKS = 20;

	/**
	 * Cached map field of the overlay; barsFieldMissing is never cleared once set, so a failed
	 * lookup disables detection for the rest of the session.
	 */
	private static Field barsField;
	private static boolean barsFieldMissing;
	private static SoundInstance playing;
	private static ResourceLocation playingId;
	/**
	 * -1 means no volume applied, which keeps volumeChanged false until start records one.
	 */
	private static float appliedVolume = -1F;
	private static int tick;
	/**
	 * hold counts down retry checks after a failed start, grace counts down checks after a
	 * successful one.
	 */
	private static int hold;
	private static int grace;
	private static boolean warned;
	/**
	 * These three flags force a check on every tick and a restart once the blocking condition
	 * ends.
	 */
	private static boolean wasSliderZero;
	private static boolean wasConfigZero;
	private static boolean resumeAfterMenu;

	private EnderDragonBossMusic() {
	}

	@SubscribeEvent
	public static void onClientTick(TickEvent.ClientTickEvent event) {
		// Only the END phase is handled, so the logic runs once per tick.
		if (event.phase != TickEvent.Phase.END) {
			return;
		}
		Minecraft minecraft = Minecraft.m_91087_();
		if (!VtxSoundsConfig.enderDragonMusicEnabled()) {
			clearHold();
			stop(minecraft);
			return;
		}
		Player player = minecraft.f_91074_;
		ClientLevel level = minecraft.f_91073_;
		if (player == null || level == null) {
			clearHold();
			stop(minecraft);
			return;
		}
		// Only check every few ticks unless something is pending
		if (++tick % CHECK_INTERVAL != 0 && playing == null && !wasSliderZero && !wasConfigZero && !resumeAfterMenu) {
			return;
		}
		if (!dragonBarVisible(minecraft)) {
			clearHold();
			stop(minecraft);
			return;
		}
		float slider = minecraft.f_91066_.m_92147_(SoundSource.MUSIC);
		float wanted = VtxSoundsConfig.enderDragonMusicVolume();
		// The zero flags are recorded but the hold state is kept, so the track restarts as soon as
		// both volumes are positive again.
		if (slider <= 0F || wanted <= 0F) {
			wasSliderZero = slider <= 0F;
			wasConfigZero = wanted <= 0F;
			stop(minecraft);
			return;
		}
		// The instance volume is fixed when it is built, so a change of more than 0.001, e.g. 0.5
		// to 0.7, restarts the track.
		boolean volumeChanged = appliedVolume >= 0F && Math.abs(wanted - appliedVolume) > 0.001F;
		boolean active = playing != null && minecraft.m_91106_().m_120403_(playing);
		// A running track is left alone in a menu; anything pending is stopped and remembered in
		// resumeAfterMenu for the first check after the menu closes.
		if (inMenu(minecraft)) {
			if (wasSliderZero || wasConfigZero || volumeChanged || playing == null) {
				resumeAfterMenu = true;
				stop(minecraft);
			}
			return;
		}
		// Flags are cleared before start so a failed start falls back to the hold retry and does
		// not loop every tick.
		if (resumeAfterMenu || wasSliderZero || wasConfigZero || volumeChanged) {
			resumeAfterMenu = false;
			wasSliderZero = false;
			wasConfigZero = false;
			if (!start(minecraft)) {
				hold = RETRY_CHECKS;
			}
			return;
		}
		// Give a freshly started sound a few checks to become active
		if (grace > 0) {
			grace--;
			return;
		}
		if (active) {
			return;
		}
		if (hold > 0) {
			hold--;
			return;
		}
		// The track is not active and no retry wait remains, so it ended or was dropped and is
		// started again.
		if (!start(minecraft)) {
			hold = RETRY_CHECKS;
		}
	}

	/**
	 * HIGHEST priority cancels foreign music before lower-priority listeners handle it.
	 */
	@SubscribeEvent(priority = EventPriority.HIGHEST)
	public static void onPlaySound(PlaySoundEvent event) {
		SoundInstance sound = event.getSound();
		// Nothing is blocked unless a track has been started, since stop sets playingId back to
		// null.
		if (!VtxSoundsConfig.enderDragonMusicEnabled() || sound == null || playingId == null || sound.m_8070_() != SoundSource.MUSIC) {
			return;
		}
		// Block any other music while the boss track is playing
		if (!playingId.equals(sound.m_7904_())) {
			event.setSound(null);
		}
	}

	/**
	 * Returns false at once when no bar names were read, without fetching the translated name.
	 */
	private static boolean dragonBarVisible(Minecraft minecraft) {
		List<String> bars = bossBarNames(minecraft);
		if (bars.isEmpty()) {
			return false;
		}
		String translated = plain(EntityType.f_20565_.m_20676_().getString());
		return bars.contains(BAR_TEXT) || !translated.isEmpty() && bars.contains(translated);
	}

	/**
	 * Returns false while the sound is absent and logs that only once; the caller then sets hold.
	 */
	private static boolean start(Minecraft minecraft) {
		if (!VTXSounds.ENDERDRAGON.isPresent()) {
			if (!warned) {
				warned = true;
				VtxSoundsMod.LOGGER.warn("EnderDragonBossMusic: enderdragon is not registered");
			}
			return false;
		}
		playing = null;
		// playingId is set before anything plays so onPlaySound lets this track through and blocks
		// the rest.
		playingId = VTXSounds.ENDERDRAGON.get().m_11660_();
		// Stops all MUSIC sounds, and the m_91397_ object's current track when present, so the
		// boss track does not overlap them.
		minecraft.m_91106_().m_120386_(null, SoundSource.MUSIC);
		if (minecraft.m_91397_() != null) {
			minecraft.m_91397_().m_120186_();
		}
		appliedVolume = VtxSoundsConfig.enderDragonMusicVolume();
		playing = new SimpleSoundInstance(playingId, SoundSource.MUSIC, appliedVolume, 1F, RandomSource.m_216327_(), true, 0, SoundInstance.Attenuation.NONE, 0D, 0D, 0D, true);
		minecraft.m_91106_().m_120367_(playing);
		// Four checks pass before the active test, so a sound not yet reported as active is not
		// started twice.
		grace = 4;
		VtxSoundsMod.LOGGER.info("EnderDragonBossMusic: playing {}", playingId);
		return true;
	}

	/**
	 * Can be called repeatedly; it resets appliedVolume to -1 so no volume change is seen until
	 * the next start.
	 */
	private static void stop(Minecraft minecraft) {
		if (playing != null && minecraft.m_91106_() != null) {
			minecraft.m_91106_().m_120399_(playing);
		}
		playing = null;
		playingId = null;
		appliedVolume = -1F;
	}

	/**
	 * True while a screen is open or the game is paused.
	 */
	private static boolean inMenu(Minecraft minecraft) {
		return minecraft.f_91080_ != null || minecraft.m_91104_();
	}

	/**
	 * Called whenever the feature is off, no player or level exists, or the bar is gone, so no
	 * stale retry or restart carries over.
	 */
	private static void clearHold() {
		hold = 0;
		grace = 0;
		wasSliderZero = false;
		wasConfigZero = false;
		resumeAfterMenu = false;
	}

	// Reads the boss bar map from the overlay by reflection
	private static List<String> bossBarNames(Minecraft minecraft) {
		List<String> names = new ArrayList<>();
		// Once the field lookup has failed, every call returns an empty list, so the warning is
		// logged only once.
		if (barsFieldMissing) {
			return names;
		}
		try {
			BossHealthOverlay overlay = minecraft.f_91065_.m_93090_();
			if (barsField == null) {
				// The first declared field of any Map type is taken as the bar map.
				for (Field field : BossHealthOverlay.class.getDeclaredFields()) {
					if (Map.class.isAssignableFrom(field.getType())) {
						field.setAccessible(true);
						barsField = field;
						break;
					}
				}
			}
			if (barsField == null) {
				barsFieldMissing = true;
				VtxSoundsMod.LOGGER.warn("EnderDragonBossMusic: boss bar list was not found");
				return names;
			}
			Object value = barsField.get(overlay);
			if (value instanceof Map<?, ?> map) {
				for (Object barEvent : map.values()) {
					// Values that are not BossEvent and names that are empty after plain are
					// skipped.
					if (barEvent instanceof BossEvent bar) {
						String plain = plain(bar.m_18861_().getString());
						if (!plain.isEmpty()) {
							names.add(plain);
						}
					}
				}
			}
		} catch (Exception e) {
			barsFieldMissing = true;
			VtxSoundsMod.LOGGER.warn("EnderDragonBossMusic: boss bar list was not found");
		}
		return names;
	}

	/**
	 * Null gives an empty string; otherwise the result of ChatFormatting.m_126649_ is trimmed and
	 * lower-cased with Locale.ROOT, so " Ender Dragon " becomes "ender dragon" whatever the user's
	 * locale.
	 */
	private static String plain(String text) {
		if (text == null) {
			return "";
		}
		String stripped = ChatFormatting.m_126649_(text);
		return stripped == null ? "" : stripped.trim().toLowerCase(Locale.ROOT);
	}
}
