/*
 * Drives each feature end to end, either by posting Forge events on the shared bus or by calling a
 * mixin handler through Host.call. Each test then checks what came out: client sounds in played(),
 * or sounds the server level sent in server.sent. Host.scene() runs before every test, so recorded
 * sounds, boss bars, volumes and the player's position never carry over. Tests that change the
 * config or the loaded mod list put them back in finally.
 */
package net.mcreator.vtxsounds;

import static net.mcreator.vtxsounds.Host.*;
import static org.junit.jupiter.api.Assertions.*;

import java.io.InputStreamReader;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundTakeItemEntityPacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.BossEvent;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.CraftingMenu;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingEntityUseItemEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.player.CriticalHitEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.registries.ForgeRegistries;

/** One test per feature of the mod, through the mod as the host loads it. */
class FeaturesTest {
	/**
	 * Six candidate craft sounds, any one of which may play. RulesTest shows that indices 6 and -1
	 * play nothing, so the valid indices are 0 to 5.
	 */
	static final String[] CRAFT = {"crafthammer1", "crafthammer2", "craftsaw1", "craftsaw2", "craftsand1", "craftsand2"};
	static final String[] BOW_SHOOT = {"bow_shoot1", "bow_shoot2", "bow_shoot3"};

	@BeforeEach
	void newScene() {
		scene();
	}

	/**
	 * Puts a fresh block carrying only the given tag at (0, 64, 0) and returns that position.
	 * Every call uses the same spot, so a later call replaces the earlier block.
	 */
	static BlockPos tagged(Level level, String tag) {
		Block block = new Block();
		block.tags.add(BlockTags.create(new ResourceLocation(tag)));
		BlockPos pos = new BlockPos(0, 64, 0);
		level.blocks.put(pos, block.m_49966_());
		return pos;
	}

	/**
	 * One end-phase player tick for the local player; the armour-step and hotbar-draw tests act
	 * through this tick.
	 */
	static void tick() {
		post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, player));
	}

	static void clientTicks(int count) {
		for (int i = 0; i < count; i++)
			post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
	}

	/**
	 * The bar name has a § colour code in front of the words, so this checks that the bar is still
	 * recognised with formatting in its name.
	 */
	static void showDragonBar() {
		MC.f_91065_.m_93090_().events.put(UUID.randomUUID(), new BossEvent(Component.m_237113_("\u00a75Ender Dragon")));
	}

	@Test
	void startRegistersSoundsConfigMessageAndResources() throws Exception {
		// Keeps only ids in the vtx_sounds namespace and takes their paths. The same 62 names must
		// be the keys of sounds.json, and each must have its own .ogg file.
		Set<String> registered = ForgeRegistries.SOUND_EVENTS.getKeys().stream().filter(id -> id.m_135827_().equals("vtx_sounds"))
				.map(ResourceLocation::m_135815_).collect(Collectors.toSet());
		assertEquals(62, registered.size());
		JsonObject sounds = json("/assets/vtx_sounds/sounds.json");
		assertEquals(registered, sounds.entrySet().stream().map(entry -> entry.getKey()).collect(Collectors.toSet()));
		for (String name : registered)
			assertNotNull(getClass().getResource("/assets/vtx_sounds/sounds/" + name + ".ogg"), name);
		JsonObject mixins = json("/vtx_sounds.mixins.json");
		// Loading each listed class by name fails the test if vtx_sounds.mixins.json names a class
		// that does not exist, in either the common or the client list.
		for (String side : List.of("mixins", "client"))
			for (JsonElement name : mixins.getAsJsonArray(side))
				Class.forName(mixins.get("package").getAsString() + "." + name.getAsString());
		// This shows that the client config registered in the mod constructor was actually read
		// when the host loaded the mod.
		assertTrue(VtxSoundsConfig.SPEC.isLoaded());
		assertTrue(ModList.get().isLoaded("vtx_sounds"));
	}

	private JsonObject json(String resource) {
		// A missing resource makes getResourceAsStream return null, so the InputStreamReader
		// constructor throws NullPointerException.
		return new JsonParser().parse(new InputStreamReader(getClass().getResourceAsStream(resource))).getAsJsonObject();
	}

	@Test
	void jumpPlaysJump() {
		post(new LivingEvent.LivingJumpEvent(player));
		assertOne(played(), "jump");
	}

	@Test
	void swordHitOnMobPlaysSwordHit() {
		player.equipment.put(EquipmentSlot.MAINHAND, stack("minecraft:swords"));
		// Passing false marks the hit as not critical, so the sword tag on the main-hand item
		// decides the sound.
		post(new CriticalHitEvent(player, new LivingEntity(level), false));
		assertOne(played(), "sword_hit1", "sword_hit2");
	}

	@Test
	void swingAtAirPlaysSwooshAtHalfVolume() {
		post(new PlayerInteractEvent.LeftClickEmpty(player));
		// m_7769_ reads the volume; a swing at empty air plays one of seven swooshes at 0.5.
		assertEquals(0.5F, assertOne(played(), "swoosh1", "swoosh2", "swoosh3", "swoosh4", "swoosh5", "swoosh6", "swoosh7").m_7769_());
	}

	static void step(double distance) {
		// f_19790_ is set to the current x before x moves, so the next tick sees exactly distance
		// of movement.
		player.f_19790_ = player.x;
		player.x += distance;
		tick();
	}

	@Test
	void walkingInArmourPlaysArmorWalk() {
		player.equipment.put(EquipmentSlot.CHEST, new ItemStack(new ArmorItem(EquipmentSlot.CHEST)));
		player.onGround = true;
		// The first one-block step is silent and the second sounds, so distance must add up beyond
		// one block before a sound plays.
		step(1);
		assertTrue(played().isEmpty());
		step(1);
		assertEquals(0.5F, assertOne(played(), "armor_walk1", "armor_walk2", "armor_walk3", "armor_walk4").m_7769_());
	}

	@Test
	void craftAtCraftingTableIsSentAndPlayed() {
		// A CraftingMenu in f_36096_ on the server side makes the crafted event produce a sound
		// that lands in played() on the client, so the message path is covered too.
		serverPlayer.f_36096_ = new CraftingMenu();
		post(new PlayerEvent.ItemCraftedEvent(serverPlayer, stack()));
		assertOne(played(), CRAFT);
	}

	/**
	 * The call order matters. vtx$rememberPickup notes the packet's item first, then the game's
	 * pick-up sound plays, and vtx$clearPickup forgets the item afterwards. Only the sound in
	 * between is swapped for one matching the item's kind, and the item must sit in level.entities
	 * so the packet's id can be resolved.
	 */
	static void pickUp(ItemStack stack) throws Exception {
		ItemEntity item = new ItemEntity(level, stack);
		level.entities.add(item);
		Object mixin = mixin("VTXSoundsPickupSoundMixin");
		ClientboundTakeItemEntityPacket packet = new ClientboundTakeItemEntityPacket(item.id);
		call(mixin, "vtx$rememberPickup", packet, null);
		playLocal(SoundEvents.f_12019_);
		call(mixin, "vtx$clearPickup", packet, null);
	}

	@Test
	void pickUpPlaysTheItemsKind() throws Exception {
		pickUp(stack("forge:weapons/melee"));
		assertOne(played(), "pick_up_weapons1", "pick_up_weapons2");
	}

	@Test
	void shieldBlockPlaysShildBlock() {
		playLocal(SoundEvents.f_12346_);
		assertOne(played(), "shild_block1", "shild_block2");
	}

	@Test
	void playerAttackSoundsNearTheLocalPlayerAreMuted() {
		// At the local player's own position the strong-attack sound is muted; two blocks away the
		// game's sound plays unchanged.
		playLocal(SoundEvents.f_12316_);
		assertTrue(played().isEmpty());
		level.m_7785_(player.x + 2, player.y, player.z, SoundEvents.f_12316_, SoundSource.PLAYERS, 1F, 1F, false);
		assertOne(played(), "minecraft:entity.player.attack.strong");
	}

	@Test
	void forgeChestsPlayChestSoundsOnClientAndServer() throws Exception {
		BlockPos pos = tagged(level, "forge:chests");
		// The client-side open sound at the block's centre is swapped, and the server-side chest
		// handler maps the close sound to CHEST_CLOSE for a forge:chests block.
		level.m_7785_(0.5, 64.5, 0.5, SoundEvents.f_11749_, SoundSource.BLOCKS, 0.5F, 1F, false);
		assertOne(played(), "chest_open");
		Object replaced = call(mixin("VTXSoundsChestMixin"), "vtx$replaceChestSound", SoundEvents.f_11747_, server, pos, level.m_8055_(pos));
		assertSame(VTXSounds.CHEST_CLOSE.get(), replaced);
	}

	@Test
	void selectingAnotherItemPlaysItsDrawSound() {
		// A first tick records the current selection, and clearing played() drops anything it
		// made, so the later tick sees only the switch to slot 4.
		tick();
		played().clear();
		player.m_150109_().f_35977_ = 4;
		player.equipment.put(EquipmentSlot.MAINHAND, stack("minecraft:pickaxes"));
		tick();
		assertOne(played(), "draw_tools");
	}

	@Test
	void drawingABowOnTheServerPlaysPullStages() {
		ItemStack bow = new ItemStack(new BowItem());
		bow.m_41720_().tags.add(ItemTags.create(new ResourceLocation("forge:tools/bows")));
		// The remaining count falls from 71999 to 71992, so the draw lasts 1 to 8 ticks; within
		// that only bow_pull1 and bow_pull2 are sent.
		post(new LivingEntityUseItemEvent.Start(serverPlayer, bow, 72000));
		for (int used = 1; used <= 8; used++)
			post(new LivingEntityUseItemEvent.Tick(serverPlayer, bow, 72000 - used));
		// In single-player the client releases first; its stop must not reset the server's draw.
		post(new LivingEntityUseItemEvent.Stop(player, bow, 72000 - 8));
		post(new LivingEntityUseItemEvent.Tick(serverPlayer, bow, 72000 - 9));
		assertEquals(List.of("vtx_sounds:bow_pull1", "vtx_sounds:bow_pull2"), server.sent.stream().map(s -> s.m_7904_().toString()).toList());
	}

	@Test
	void bowShotsNearABowPlayBowShoot() throws Exception {
		ItemStack bow = stack("forge:tools/bows");
		player.equipment.put(EquipmentSlot.OFFHAND, bow);
		// Off the client path, an arrow sound near a player with a bow-tagged item in the off hand
		// becomes one of the bow_shoot sounds.
		playLocal(SoundEvents.f_11687_);
		assertOne(played(), BOW_SHOOT);
		// The game's volume 0.5 and pitch 0.7 go in, but the sent sound is checked for 1 and 1, so
		// the swapped sound uses its own levels.
		call(mixin("VTXSoundsBowShootMixin"), "vtx$bowShootSound", server, null, 1D, 2D, 3D, SoundEvents.f_11687_, SoundSource.PLAYERS, 0.5F, 0.7F, bow, server, serverPlayer, 0);
		SoundInstance sent = assertOne(server.sent, BOW_SHOOT);
		assertEquals(List.of(1F, 1F), List.of(sent.m_7769_(), sent.m_7783_()));
	}

	@Test
	void woodenDoorsPlayDoorSounds() throws Exception {
		BlockPos pos = tagged(server, "minecraft:wooden_doors");
		// The callback is built as cancellable, as Mixin builds it for a cancellable inject, so
		// isCancelled records whether the handler cancelled.
		CallbackInfo callback = new CallbackInfo("playSound", true);
		call(mixin("VTXSoundsDoorMixin"), "vtx$woodenDoorSound", serverPlayer, server, pos, false, callback);
		assertOne(server.sent, "door_close1", "door_close2", "door_close3", "door_close4");
		assertTrue(callback.isCancelled());
	}

	@Test
	void dragonBarPlaysEnderdragonMusicUntilItGoes() {
		showDragonBar();
		clientTicks(10);
		// After ten client ticks with the bar shown, the music plays on the MUSIC source at 0.4,
		// the default volume.
		SoundInstance music = assertOne(played(), "enderdragon");
		assertEquals(SoundSource.MUSIC, music.m_8070_());
		assertEquals(0.4F, music.m_7769_());
		MC.f_91065_.m_93090_().events.clear();
		clientTicks(1);
		// One tick after the bar disappears, the music is no longer active.
		assertFalse(MC.m_91106_().m_120403_(music));
	}

	@Test
	void configTurnsBossMusicOffAndSetsItsVolume() throws Exception {
		try {
			showDragonBar();
			// With enabled = false the music never starts; volume = 0.7 makes the next start use
			// 0.7.
			config("[ender_dragon_boss_music]\nenabled = false\n");
			clientTicks(10);
			assertTrue(played().isEmpty());
			config("[ender_dragon_boss_music]\nvolume = 0.7\n");
			clientTicks(10);
			assertEquals(0.7F, assertOne(played(), "enderdragon").m_7769_());
			// 1.5 is outside the accepted range, so the getter returns the default of 0.4.
			config("[ender_dragon_boss_music]\nvolume = 1.5\n");
			assertEquals(0.4F, VtxSoundsConfig.enderDragonMusicVolume());
		} finally {
			// Restoring an empty file in finally means a failed assertion still leaves the
			// defaults for the tests that follow.
			config("");
		}
	}

	@Test
	void presenceFootstepsLandingPlaysGrassRunAndRestoresFall() throws Exception {
		// The landing mixin acts only when presencefootsteps is among the loaded mod ids; the id
		// is removed again in finally.
		ModList.get().modIds.add("presencefootsteps");
		try {
			Object mixin = mixin("PresenceFootstepsLandingMixin");
			player.y = 70;
			call(mixin, "vtx$rememberFall", player, new CallbackInfoReturnable<Boolean>("generateFootsteps", false));
			player.y = 68.5;
			player.f_19789_ = 0.5F;
			// The remembered height of 70 and the current height of 68.5 give a fall of 70 − 68.5
			// = 1.5. This replaces the 0.5 in f_19789_ while the extra landing plays, and
			// vtx$restoreFall then puts the 0.5 back.
			call(mixin, "vtx$useRememberedFall", player, null);
			assertEquals(1.5F, player.f_19789_);
			call(mixin, "vtx$playExtraLanding", player, null);
			call(mixin, "vtx$restoreFall", player, null);
			assertEquals(0.5F, player.f_19789_);
			String file = assertOne(played(), "grass_walk2_landing").m_5891_().location().toString();
			assertTrue(file.matches("presencefootsteps:grass/grass_run[1-4]"), file);
		} finally {
			ModList.get().modIds.remove("presencefootsteps");
		}
	}
}
