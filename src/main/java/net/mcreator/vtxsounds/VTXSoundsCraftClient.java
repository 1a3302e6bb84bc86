/*
 * Client-side sound substitutions. onVanillaSound sees each sound about to play and drops six
 * listed vanilla sounds when they come from within 2 blocks of the local player. At a forge chest
 * it swaps two vanilla sounds for CHEST_OPEN or CHEST_CLOSE, and it replaces three others with a
 * random entry from the pickup, SHILD_BLOCK or BOW_SHOOT arrays. The pickup array depends on
 * pickupStack, last set by rememberPickup or clearPickup. onHotbarDraw plays a draw sound when the
 * held slot or item changes, and play plays the crafting sound at a given index.
 */
package net.mcreator.vtxsounds;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.sound.PlaySoundEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.RegistryObject;

@Mod.EventBusSubscriber(modid = "vtx_sounds", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
public class VTXSoundsCraftClient {
	/**
	 * Item tag forge:weapons/melee, one of the three tests in isWeapon.
	 */
	private static final TagKey<Item> FORGE_WEAPONS = ItemTags.create(new ResourceLocation("forge", "weapons/melee"));
	private static ItemStack pickupStack = ItemStack.f_41583_;
	/**
	 * -1 and the f_41852_ item are placeholders; hotbarReady false makes the first tracked tick
	 * only record the selection.
	 */
	private static int lastHotbarSlot = -1;
	private static Item lastHotbarItem = Items.f_41852_;
	private static boolean hotbarReady = false;

	private VTXSoundsCraftClient() {
	}

	/**
	 * pickupStack is reset first, so a missing level or an entity that is not an ItemEntity leaves
	 * it empty and the generic pickup array is used.
	 */
	public static void rememberPickup(int entityId) {
		pickupStack = ItemStack.f_41583_;
		Minecraft minecraft = Minecraft.m_91087_();
		if (minecraft.f_91073_ == null) {
			return;
		}
		Entity entity = minecraft.f_91073_.m_6815_(entityId);
		if (entity instanceof ItemEntity item) {
			pickupStack = item.m_32055_();
		}
	}

	public static void clearPickup() {
		pickupStack = ItemStack.f_41583_;
	}

	/**
	 * Out-of-range indices are ignored, e.g. with four CRAFT entries only 0 to 3 play.
	 */
	public static void play(int index) {
		Minecraft minecraft = Minecraft.m_91087_();
		Player player = minecraft.f_91074_;
		if (player == null || index < 0 || index >= VTXSounds.CRAFT.length) {
			return;
		}
		VTXSounds.play(player, VTXSounds.CRAFT[index].get(), 1F);
	}

	@SubscribeEvent
	public static void onVanillaSound(PlaySoundEvent event) {
		SoundInstance original = event.getSound();
		if (original == null) {
			return;
		}
		ResourceLocation id = original.m_7904_();
		// The matched sound is cancelled outright, not replaced.
		if (isVanillaPlayerHit(id) && isLocalPlayerSound(original)) {
			event.setSound(null);
			return;
		}
		RegistryObject<SoundEvent>[] replacement = null;
		// Chest sounds are only swapped at a forge chest; elsewhere the original plays unchanged,
		// and a null mod sound also leaves it unchanged.
		if (SoundEvents.f_11749_.m_11660_().equals(id) || SoundEvents.f_11747_.m_11660_().equals(id)) {
			if (!isForgeChestSound(original)) {
				return;
			}
			SoundEvent chestSound = SoundEvents.f_11749_.m_11660_().equals(id) ? VTXSounds.CHEST_OPEN.get() : VTXSounds.CHEST_CLOSE.get();
			if (chestSound == null) {
				return;
			}
			event.setSound(blockSound(chestSound, original));
			return;
		}
		if (SoundEvents.f_12019_.m_11660_().equals(id)) {
			replacement = pickupSounds();
		} else if (SoundEvents.f_12346_.m_11660_().equals(id)) {
			replacement = VTXSounds.SHILD_BLOCK;
		} else if ((SoundEvents.f_11687_.m_11660_().equals(id) || SoundEvents.f_11847_.m_11660_().equals(id)) && isRangedShotNearPlayer(original)) {
			replacement = VTXSounds.BOW_SHOOT;
		}
		if (replacement == null) {
			return;
		}
		// A random entry of the chosen array plays in PLAYERS at volume and pitch 1 at the
		// original's position.
		SoundEvent sound = replacement[RandomSource.m_216327_().m_188503_(replacement.length)].get();
		event.setSound(new SimpleSoundInstance(sound, SoundSource.PLAYERS, 1F, 1F, RandomSource.m_216327_(), original.m_7772_(), original.m_7780_(), original.m_7778_()));
	}

	// Checks the sound position and its horizontal neighbours for a forge chest
	private static boolean isForgeChestSound(SoundInstance sound) {
		Minecraft minecraft = Minecraft.m_91087_();
		if (minecraft.f_91073_ == null) {
			return false;
		}
		BlockPos pos = BlockPos.m_274561_(sound.m_7772_(), sound.m_7780_(), sound.m_7778_());
		if (VTXSounds.isForgeChest(minecraft.f_91073_.m_8055_(pos))) {
			return true;
		}
		for (Direction direction : Direction.Plane.HORIZONTAL) {
			if (VTXSounds.isForgeChest(minecraft.f_91073_.m_8055_(pos.m_121945_(direction)))) {
				return true;
			}
		}
		return false;
	}

	/**
	 * When original.m_5891_() is null, the original's volume and pitch are not read and 0.5 and 1
	 * are used.
	 */
	private static SimpleSoundInstance blockSound(SoundEvent sound, SoundInstance original) {
		float volume = 0.5F;
		float pitch = 1F;
		if (original.m_5891_() != null) {
			volume = original.m_7769_();
			pitch = original.m_7783_();
		}
		return new SimpleSoundInstance(sound, SoundSource.BLOCKS, volume, pitch, RandomSource.m_216327_(), original.m_7772_(), original.m_7780_(), original.m_7778_());
	}

	/**
	 * Order decides overlaps: sword beats tool, tool beats weapon, and an empty or unmatched stack
	 * gets PICK_UP.
	 */
	private static RegistryObject<SoundEvent>[] pickupSounds() {
		if (!pickupStack.m_41619_()) {
			if (VTXSounds.isSword(pickupStack)) {
				return VTXSounds.PICK_UP_SWORDS;
			}
			if (VTXSounds.isTool(pickupStack)) {
				return VTXSounds.PICK_UP_TOOLS;
			}
			if (isWeapon(pickupStack)) {
				return VTXSounds.PICK_UP_WEAPONS;
			}
		}
		return VTXSounds.PICK_UP;
	}

	@SubscribeEvent
	public static void onHotbarDraw(TickEvent.PlayerTickEvent event) {
		// Runs for client-side levels only and only for players where m_7578_ is true.
		if (event.phase != TickEvent.Phase.END || !event.player.m_9236_().m_5776_() || !event.player.m_7578_()) {
			return;
		}
		Player player = event.player;
		int slot = player.m_150109_().f_35977_;
		ItemStack held = player.m_21205_();
		Item item = held.m_41720_();
		// Only track the selection while a screen is open or before the first tick
		if (Minecraft.m_91087_().f_91080_ != null || !hotbarReady) {
			lastHotbarSlot = slot;
			lastHotbarItem = item;
			hotbarReady = true;
			return;
		}
		// A new slot counts as a change even with the same item, and so does a new item in the
		// same slot; an empty hand plays nothing.
		boolean changed = slot != lastHotbarSlot || item != lastHotbarItem;
		lastHotbarSlot = slot;
		lastHotbarItem = item;
		if (!changed || held.m_41619_()) {
			return;
		}
		// Same category order as pickupSounds: sword, tool, weapon, then any other item.
		if (VTXSounds.isSword(held)) {
			VTXSounds.play(player, VTXSounds.DRAW_SWORDS.get(), 1F);
		} else if (VTXSounds.isTool(held)) {
			VTXSounds.play(player, VTXSounds.DRAW_TOOLS.get(), 1F);
		} else if (isWeapon(held)) {
			VTXSounds.play(player, VTXSounds.DRAW_WEAPONS.get(), 1F);
		} else {
			VTXSounds.play(player, VTXSounds.DRAW_ITEMS.get(), 1F);
		}
	}

	// True if a player holding a ranged weapon is within 3 blocks of the sound, measured from feet or eyes
	private static boolean isRangedShotNearPlayer(SoundInstance sound) {
		if (Minecraft.m_91087_().f_91073_ == null) {
			return false;
		}
		double x = sound.m_7772_();
		double y = sound.m_7780_();
		double z = sound.m_7778_();
		for (Player player : Minecraft.m_91087_().f_91073_.m_6907_()) {
			if (!VTXSounds.holdsRangedWeapon(player)) {
				continue;
			}
			// Squared distances are compared with 9 = 3², e.g. horizontal 4 and eye offset 2 give
			// 8, which counts as near.
			double horizontal = (player.m_20185_() - x) * (player.m_20185_() - x) + (player.m_20189_() - z) * (player.m_20189_() - z);
			double fromFeet = player.m_20186_() - y;
			double fromEye = player.m_20188_() - y;
			if (horizontal + fromFeet * fromFeet < 9D || horizontal + fromEye * fromEye < 9D) {
				return true;
			}
		}
		return false;
	}

	private static boolean isWeapon(ItemStack stack) {
		return stack.m_204117_(FORGE_WEAPONS) || VTXSounds.isBow(stack) || VTXSounds.isCrossbow(stack);
	}

	private static boolean isVanillaPlayerHit(ResourceLocation id) {
		return SoundEvents.f_12316_.m_11660_().equals(id) || SoundEvents.f_12318_.m_11660_().equals(id) || SoundEvents.f_12313_.m_11660_().equals(id) || SoundEvents.f_12314_.m_11660_().equals(id) || SoundEvents.f_12315_.m_11660_().equals(id) || SoundEvents.f_12317_.m_11660_().equals(id);
	}

	/**
	 * Uses the player's feet position and a squared limit of 4, i.e. 2 blocks, e.g. offsets of 1
	 * on each axis give 3, which matches.
	 */
	private static boolean isLocalPlayerSound(SoundInstance sound) {
		Player player = Minecraft.m_91087_().f_91074_;
		if (player == null) {
			return false;
		}
		double dx = sound.m_7772_() - player.m_20185_();
		double dy = sound.m_7780_() - player.m_20186_();
		double dz = sound.m_7778_() - player.m_20189_();
		return dx * dx + dy * dy + dz * dz < 4D;
	}
}
