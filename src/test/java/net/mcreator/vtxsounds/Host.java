/*
 * Holds the shared state for both test classes. Static fields hold the current scene, which
 * scene() rebuilds before every test. Helpers post events on the Forge bus, rewrite and reload the
 * client config, build tagged items, check recorded sounds, and call mixin handlers by reflection.
 */
package net.mcreator.vtxsounds;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.ModLoader;

/**
 * Loads the mod once through the stand-in host, as the example start does, and sets a fresh scene:
 * a client level with the local player, and a server level with that player's ServerPlayer.
 */
final class Host {
	static final Minecraft MC = Minecraft.m_91087_();
	/**
	 * A temporary folder created once per JVM; config() rewrites the client toml inside it.
	 */
	static final Path CONFIG;
	static ClientLevel level;
	static LocalPlayer player;
	static Level server;
	static ServerPlayer serverPlayer;

	static {
		// A static initialiser runs once, so the mod is loaded a single time for all tests. A
		// failure here becomes ExceptionInInitializerError, and every later use of Host then fails
		// with NoClassDefFoundError.
		try {
			CONFIG = Files.createTempDirectory("config");
			ModLoader.load(CONFIG);
		} catch (Exception e) {
			throw new ExceptionInInitializerError(e);
		}
	}

	static void scene() {
		level = new ClientLevel();
		player = new LocalPlayer(level);
		level.entities.add(player);
		MC.f_91073_ = level;
		MC.f_91074_ = player;
		MC.f_91080_ = null;
		// Resets the client state an earlier test may have changed: volumes, boss bars, and the
		// sounds the sound manager holds and has recorded.
		MC.f_91066_.volumes.clear();
		MC.f_91065_.m_93090_().events.clear();
		MC.m_91106_().m_120386_(null, null);
		MC.m_91106_().played.clear();
		server = new Level();
		serverPlayer = new ServerPlayer(server);
		// The two players share a UUID, as the client and server copies of one player do in
		// single-player.
		serverPlayer.uuid = player.uuid;
		// A tick without a boss bar stops boss music left from an earlier scene.
		post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
	}

	static void post(Event event) {
		MinecraftForge.EVENT_BUS.post(event);
	}

	static void config(String toml) throws Exception {
		// The whole file is replaced on each call, so earlier settings do not accumulate.
		Files.writeString(CONFIG.resolve("vtx_sounds-client.toml"), toml);
		ModLoader.loadConfigs(CONFIG);
	}

	/**
	 * Each call makes a new Item, so tags never leak to other stacks; with no tags the item is
	 * untagged.
	 */
	static ItemStack stack(String... tags) {
		Item item = new Item();
		Arrays.stream(tags).forEach(tag -> item.tags.add(ItemTags.create(new ResourceLocation(tag))));
		return new ItemStack(item);
	}

	/** A game sound played on the client at the local player. */
	static void playLocal(SoundEvent sound) {
		level.m_7785_(player.x, player.y, player.z, sound, SoundSource.PLAYERS, 1F, 1F, false);
	}

	static List<SoundInstance> played() {
		return MC.m_91106_().played;
	}

	/** Exactly one sound came out, one of the given vtx_sounds names. */
	static SoundInstance assertOne(List<SoundInstance> sounds, String... names) {
		// On failure, the message lists every sound that played.
		assertEquals(1, sounds.size(), sounds.toString());
		String id = sounds.get(0).m_7904_().toString();
		// A name with a colon is compared as a full id, and any other name gets the vtx_sounds
		// namespace. For example, "jump" matches vtx_sounds:jump, while
		// "minecraft:entity.arrow.shoot" is compared as written.
		assertTrue(Arrays.stream(names).anyMatch(name -> id.equals(name.contains(":") ? name : "vtx_sounds:" + name)), id);
		return sounds.get(0);
	}

	static Object mixin(String name) throws Exception {
		// Instantiates the mixin class itself through its no-argument constructor, so its handlers
		// can be called without the target class.
		return Class.forName("net.mcreator.vtxsounds.mixin." + name).getDeclaredConstructor().newInstance();
	}

	/** Calls a mixin's handler as Mixin places it, on an instance of the mixin class. */
	static Object call(Object mixin, String handler, Object... args) throws Exception {
		// The first method with that name is used, so overloaded handlers can't be told apart.
		// setAccessible is needed because handlers are private, and invoke ignores the instance
		// for static handlers such as the crossbow one.
		Method method = Arrays.stream(mixin.getClass().getDeclaredMethods()).filter(m -> m.getName().equals(handler)).findFirst().orElseThrow();
		method.setAccessible(true);
		return method.invoke(mixin, args);
	}
}
