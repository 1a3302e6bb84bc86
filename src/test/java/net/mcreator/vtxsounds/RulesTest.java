/*
 * Checks the edge cases behind each feature, using the same Host scene and the FeaturesTest
 * helpers. Most tests trigger several cases in a row and read the recorded ids with ids(), which
 * empties the list so the next check starts from nothing. Many cases that must stay silent are run
 * back to back and followed by a single assertion that nothing played.
 */
package net.mcreator.vtxsounds;

import static net.mcreator.vtxsounds.Host.*;
import static net.mcreator.vtxsounds.FeaturesTest.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.inventory.CraftingMenu;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ElytraItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.entity.living.LivingEntityUseItemEvent;
import net.minecraftforge.event.entity.player.CriticalHitEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.registries.ForgeRegistries;

/** The rules and branches that the features rest on. */
class RulesTest {
	@BeforeEach
	void newScene() {
		scene();
	}

	/**
	 * Keeps only the path of each id, so "vtx_sounds:crit" becomes "crit". The list it read is
	 * cleared, so each call sees only the sounds made since the last one.
	 */
	static List<String> ids(List<SoundInstance> sounds) {
		List<String> ids = sounds.stream().map(sound -> sound.m_7904_().m_135815_()).toList();
		sounds.clear();
		return ids;
	}

	@Test
	void hitSoundsFollowCriticalTargetAndTags() {
		LivingEntity mob = new LivingEntity(level);
		// A critical hit plays crit; a non-critical hit on a target that isn't a LivingEntity
		// plays nothing.
		post(new CriticalHitEvent(player, mob, true));
		assertEquals(List.of("crit"), ids(played()));
		post(new CriticalHitEvent(player, new Entity(level), false));
		assertTrue(played().isEmpty());
		// An item with both the axes and swords tags counts as a sword. With axes alone it falls
		// to hit, and with an empty hand to punch_hit.
		player.equipment.put(EquipmentSlot.MAINHAND, stack("minecraft:axes", "forge:swords"));
		post(new CriticalHitEvent(player, mob, false));
		assertTrue(ids(played()).get(0).startsWith("sword_hit"));
		player.equipment.put(EquipmentSlot.MAINHAND, stack("minecraft:axes"));
		post(new CriticalHitEvent(player, mob, false));
		assertTrue(ids(played()).get(0).startsWith("hit"));
		player.equipment.remove(EquipmentSlot.MAINHAND);
		post(new CriticalHitEvent(player, mob, false));
		assertTrue(ids(played()).get(0).startsWith("punch_hit"));
	}

	@Test
	void armourStepsCarryTheRemainderAndReset() {
		player.equipment.put(EquipmentSlot.FEET, new ItemStack(new ArmorItem(EquipmentSlot.FEET)));
		player.onGround = true;
		// Five one-block steps give three sounds and a sixth step gives none. Leftover distance
		// therefore carries over after each sound instead of being dropped.
		for (int i = 0; i < 5; i++)
			step(1);
		assertEquals(3, ids(played()).size());
		step(1);
		// A crouched tick, followed by one more block and thirty steps of 0.029 (0.87 in all),
		// still plays nothing. The crouch clears what had built up, and moves that small never add
		// up to a sound.
		player.crouching = true;
		step(0);
		player.crouching = false;
		step(1);
		for (int i = 0; i < 30; i++)
			step(0.029);
		assertTrue(played().isEmpty());
		ItemStack leather = new ItemStack(new ArmorItem(EquipmentSlot.FEET));
		// With a feet item registered as minecraft:leather_helmet and an elytra on the chest, four
		// steps are silent, so neither of these counts as sounding armour.
		ForgeRegistries.ITEMS.register(new ResourceLocation("minecraft:leather_helmet"), leather.m_41720_());
		player.equipment.put(EquipmentSlot.FEET, leather);
		player.equipment.put(EquipmentSlot.CHEST, new ItemStack(new ElytraItem()));
		for (int i = 0; i < 4; i++)
			step(1);
		assertTrue(played().isEmpty());
	}

	@Test
	void craftSoundsKeepCooldownMenuAndIndexRules() {
		serverPlayer.f_36096_ = new CraftingMenu();
		// Crafts at game times 100, 105 and 110 give two sounds, so one of the three falls inside
		// the cooldown.
		for (long time : new long[] {100, 105, 110}) {
			server.gameTime = time;
			post(new PlayerEvent.ItemCraftedEvent(serverPlayer, stack()));
		}
		assertEquals(2, ids(played()).size());
		// Any open menu other than a CraftingMenu gives no craft sound, even at time 200 when the
		// cooldown is long over.
		serverPlayer.f_36096_ = new Object();
		server.gameTime = 200;
		post(new PlayerEvent.ItemCraftedEvent(serverPlayer, stack()));
		VTXSoundsCraftClient.play(6);
		VTXSoundsCraftClient.play(-1);
		// On a dedicated server playFromPacket plays nothing. dist is static, so finally restores
		// CLIENT for the tests that follow.
		FMLEnvironment.dist = Dist.DEDICATED_SERVER;
		try {
			VTXSoundsCraftSounds.playFromPacket(0);
		} finally {
			FMLEnvironment.dist = Dist.CLIENT;
		}
		assertTrue(played().isEmpty());
	}

	@Test
	void pickUpKindsGoSwordToolWeaponThenFallBack() throws Exception {
		// The swords tag wins over pickaxes and weapons, and without it the tools kind wins over
		// weapons. The trailing variant digit is cut off before comparing.
		pickUp(stack("forge:weapons/melee", "minecraft:pickaxes", "minecraft:swords"));
		pickUp(stack("forge:weapons/melee", "minecraft:pickaxes"));
		assertEquals(List.of("pick_up_swords", "pick_up_tools"), ids(played()).stream().map(id -> id.substring(0, id.length() - 1)).toList());
		// A pick-up sound with no remembered packet gives the plain pick_up sound.
		playLocal(SoundEvents.f_12019_);
		assertEquals(List.of("pick_up"), ids(played()));
	}

	@Test
	void chestSoundsCountANeighbourForgeChestOnly() {
		BlockPos pos = tagged(level, "forge:chests");
		// The sound at x 1.5 comes from the block next to the tagged chest, and it is still
		// swapped. Once the block is replaced by an untagged one, the close sound stays the game's
		// block.chest.close.
		level.m_7785_(1.5, 64.5, 0.5, SoundEvents.f_11749_, SoundSource.BLOCKS, 0.5F, 1F, false);
		assertEquals(List.of("chest_open"), ids(played()));
		level.blocks.put(pos, new Block().m_49966_());
		level.m_7785_(0.5, 64.5, 0.5, SoundEvents.f_11747_, SoundSource.BLOCKS, 0.5F, 1F, false);
		assertEquals(List.of("block.chest.close"), ids(played()));
	}

	@Test
	void hotbarDrawSkipsSameItemEmptySlotAndScreens() {
		// None of these ticks play anything: the same item again, a switch to an empty slot, a new
		// item picked while f_91080_ is set, or the tick after it is cleared. So a change made
		// while it was set is never played later.
		player.equipment.put(EquipmentSlot.MAINHAND, stack("minecraft:swords"));
		tick();
		played().clear();
		tick();
		player.m_150109_().f_35977_ = 7;
		player.equipment.remove(EquipmentSlot.MAINHAND);
		tick();
		MC.f_91080_ = new Object();
		player.equipment.put(EquipmentSlot.MAINHAND, stack());
		tick();
		MC.f_91080_ = null;
		tick();
		assertTrue(played().isEmpty());
	}

	@Test
	void bowPullStagesPlayOnceEachDrawAndIgnoreCrossbows() {
		ItemStack bow = stack("forge:tools/bows");
		// Ticks at -3, -4 and -5 send only bow_pull1, and -25 sends bow_pull5, so each stage is
		// sent once per draw. After Stop, -4 sends bow_pull1 again, and a stack that is also
		// tagged crossbows sends nothing.
		for (int used : new int[] {3, 4, 5, 25})
			post(new LivingEntityUseItemEvent.Tick(serverPlayer, bow, -used));
		post(new LivingEntityUseItemEvent.Stop(serverPlayer, bow, 0));
		post(new LivingEntityUseItemEvent.Tick(serverPlayer, bow, -4));
		post(new LivingEntityUseItemEvent.Tick(serverPlayer, stack("forge:tools/bows", "forge:tools/crossbows"), -8));
		assertEquals(List.of("bow_pull1", "bow_pull5", "bow_pull1"), ids(server.sent));
	}

	@Test
	void bossMusicWaitsInMenusRestartsOnVolumeAndBlocksOtherMusic() throws Exception {
		SimpleSoundInstance game = new SimpleSoundInstance(new ResourceLocation("music.game"), SoundSource.MUSIC, 1F, 1F, RandomSource.m_216327_(),
				false, 0, SoundInstance.Attenuation.NONE, 0, 0, 0, true);
		showDragonBar();
		clientTicks(10);
		// While the boss music plays, a request to play ordinary game music is dropped.
		MC.m_91106_().m_120367_(game);
		assertEquals(List.of("enderdragon"), ids(played()));
		// With music volume at 0 the boss music stops. While f_91080_ is set it stays off even
		// with the volume back, and it restarts on the first tick after f_91080_ is cleared.
		MC.f_91066_.volumes.put(SoundSource.MUSIC, 0F);
		clientTicks(1);
		MC.f_91080_ = new Object();
		MC.f_91066_.volumes.remove(SoundSource.MUSIC);
		clientTicks(1);
		assertTrue(played().isEmpty());
		MC.f_91080_ = null;
		clientTicks(1);
		assertEquals(List.of("enderdragon"), ids(played()));
		try {
			// A config change of volume restarts the music at the new level within one tick.
			config("[ender_dragon_boss_music]\nvolume = 0.6\n");
			clientTicks(1);
			assertEquals(0.6F, assertOne(played(), "enderdragon").m_7769_());
		} finally {
			config("");
		}
		played().clear();
		MC.f_91065_.m_93090_().events.clear();
		// Once the boss bar is gone, ordinary game music is allowed to play again.
		clientTicks(1);
		MC.m_91106_().m_120367_(game);
		assertEquals(List.of("music.game"), ids(played()));
	}

	@Test
	void landingPlaysNothingForShortFallsOrWithoutPresenceFootsteps() throws Exception {
		Object mixin = mixin("PresenceFootstepsLandingMixin");
		// With f_19789_ at 5 but presencefootsteps not loaded, nothing plays. With the mod loaded,
		// 0.9 is too short a fall.
		player.f_19789_ = 5;
		call(mixin, "vtx$useRememberedFall", player, null);
		call(mixin, "vtx$playExtraLanding", player, null);
		ModList.get().modIds.add("presencefootsteps");
		try {
			player.f_19789_ = 0.9F;
			call(mixin, "vtx$useRememberedFall", player, null);
			call(mixin, "vtx$playExtraLanding", player, null);
		} finally {
			ModList.get().modIds.remove("presencefootsteps");
		}
		assertTrue(played().isEmpty());
	}

	@Test
	void otherShotsAndDoorsKeepTheGamesSound() throws Exception {
		// An untagged stack keeps the game's arrow sound with its own BLOCKS source, 0.5 volume
		// and 0.7 pitch.
		call(mixin("VTXSoundsBowShootMixin"), "vtx$bowShootSound", server, null, 0D, 0D, 0D, SoundEvents.f_11687_, SoundSource.BLOCKS, 0.5F, 0.7F, stack(), server, serverPlayer, 0);
		SoundInstance kept = assertOne(server.sent, "minecraft:entity.arrow.shoot");
		assertEquals(List.of(SoundSource.BLOCKS, 0.5F, 0.7F), List.of(kept.m_8070_(), kept.m_7769_(), kept.m_7783_()));
		CallbackInfo callback = new CallbackInfo("playSound", true);
		// An iron door leaves the callback uncancelled and sends nothing, so server.sent still
		// holds only the arrow sound.
		call(mixin("VTXSoundsDoorMixin"), "vtx$woodenDoorSound", serverPlayer, server, tagged(server, "minecraft:iron_doors"), true, callback);
		assertFalse(callback.isCancelled());
		assertEquals(1, server.sent.size());
	}
}
