/*
 * Plays sound effects for player actions through Forge event handlers. It registers sound events,
 * groups the variants into arrays, and each handler picks a random variant from a group when its
 * action fires. Held and worn items are classified by item tags, and armor also by ArmorItem slot
 * and equipment slot. Two UUID-keyed maps carry per-player state between ticks: one holds walked
 * distance toward the next armor step, the other the last bow-draw stage played; logout clears
 * both. Callers outside this class pass the arguments to playWoodenDoor, playBowShoot, playBowPull
 * and the is... item tests.
 */
package net.mcreator.vtxsounds;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ElytraItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingEntityUseItemEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.player.CriticalHitEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Every handler here is static and runs on the Forge event bus; the private constructor keeps the
 * class from being instantiated.
 */
@Mod.EventBusSubscriber(modid = "vtx_sounds", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class VTXSounds {

	/**
	 * Every register call below adds to this one DeferredRegister, so it must be declared before
	 * the sound fields. Java runs static initializers top to bottom, and a later declaration would
	 * still be null when register runs.
	 */
	public static final DeferredRegister<SoundEvent> REGISTRY = DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, "vtx_sounds");

	/**
	 * Each RegistryObject is only a handle whose get() resolves after the deferred register has
	 * created the SoundEvent. That is why the handlers call get() when they play, not while the
	 * class initializes.
	 */
	public static final RegistryObject<SoundEvent> JUMP = register("jump");

	public static final RegistryObject<SoundEvent> HIT_1 = register("hit1");
	public static final RegistryObject<SoundEvent> HIT_2 = register("hit2");
	public static final RegistryObject<SoundEvent> SWORD_HIT_1 = register("sword_hit1");
	public static final RegistryObject<SoundEvent> SWORD_HIT_2 = register("sword_hit2");
	public static final RegistryObject<SoundEvent> PUNCH_HIT_1 = register("punch_hit1");
	public static final RegistryObject<SoundEvent> PUNCH_HIT_2 = register("punch_hit2");
	public static final RegistryObject<SoundEvent> PUNCH_HIT_3 = register("punch_hit3");
	public static final RegistryObject<SoundEvent> PICK_UP_ANY = register("pick_up");
	public static final RegistryObject<SoundEvent> PICK_UP_TOOLS_1 = register("pick_up_tools1");
	public static final RegistryObject<SoundEvent> PICK_UP_TOOLS_2 = register("pick_up_tools2");
	public static final RegistryObject<SoundEvent> PICK_UP_WEAPONS_1 = register("pick_up_weapons1");
	public static final RegistryObject<SoundEvent> PICK_UP_WEAPONS_2 = register("pick_up_weapons2");
	public static final RegistryObject<SoundEvent> PICK_UP_SWORDS_1 = register("pick_up_swords1");
	public static final RegistryObject<SoundEvent> PICK_UP_SWORDS_2 = register("pick_up_swords2");
	public static final RegistryObject<SoundEvent> SHILD_BLOCK_1 = register("shild_block1");
	public static final RegistryObject<SoundEvent> SHILD_BLOCK_2 = register("shild_block2");
	public static final RegistryObject<SoundEvent> DROP = register("drop");
	public static final RegistryObject<SoundEvent> CRIT = register("crit");
	public static final RegistryObject<SoundEvent> CRAFT_HAMMER_1 = register("crafthammer1");
	public static final RegistryObject<SoundEvent> CRAFT_HAMMER_2 = register("crafthammer2");
	public static final RegistryObject<SoundEvent> CRAFT_SAW_1 = register("craftsaw1");
	public static final RegistryObject<SoundEvent> CRAFT_SAW_2 = register("craftsaw2");
	public static final RegistryObject<SoundEvent> CRAFT_SAND_1 = register("craftsand1");
	public static final RegistryObject<SoundEvent> CRAFT_SAND_2 = register("craftsand2");
	public static final RegistryObject<SoundEvent> SWOOSH_1 = register("swoosh1");
	public static final RegistryObject<SoundEvent> SWOOSH_2 = register("swoosh2");
	public static final RegistryObject<SoundEvent> SWOOSH_3 = register("swoosh3");
	public static final RegistryObject<SoundEvent> SWOOSH_4 = register("swoosh4");
	public static final RegistryObject<SoundEvent> SWOOSH_5 = register("swoosh5");
	public static final RegistryObject<SoundEvent> SWOOSH_6 = register("swoosh6");
	public static final RegistryObject<SoundEvent> SWOOSH_7 = register("swoosh7");
	public static final RegistryObject<SoundEvent> ARMOR_WALK_1 = register("armor_walk1");
	public static final RegistryObject<SoundEvent> ARMOR_WALK_2 = register("armor_walk2");
	public static final RegistryObject<SoundEvent> ARMOR_WALK_3 = register("armor_walk3");
	public static final RegistryObject<SoundEvent> ARMOR_WALK_4 = register("armor_walk4");
	public static final RegistryObject<SoundEvent> TOOLBAR_SCROLL = register("toolbar_scroll");
	public static final RegistryObject<SoundEvent> DRAW_SWORDS = register("draw_swords");
	public static final RegistryObject<SoundEvent> DRAW_WEAPONS = register("draw_weapons");
	public static final RegistryObject<SoundEvent> DRAW_TOOLS = register("draw_tools");
	public static final RegistryObject<SoundEvent> DRAW_ITEMS = register("draw_items");
	public static final RegistryObject<SoundEvent> DOOR_OPEN_1 = register("door_open1");
	public static final RegistryObject<SoundEvent> DOOR_OPEN_2 = register("door_open2");
	public static final RegistryObject<SoundEvent> DOOR_OPEN_3 = register("door_open3");
	public static final RegistryObject<SoundEvent> DOOR_OPEN_4 = register("door_open4");
	public static final RegistryObject<SoundEvent> DOOR_CLOSE_1 = register("door_close1");
	public static final RegistryObject<SoundEvent> DOOR_CLOSE_2 = register("door_close2");
	public static final RegistryObject<SoundEvent> DOOR_CLOSE_3 = register("door_close3");
	public static final RegistryObject<SoundEvent> DOOR_CLOSE_4 = register("door_close4");
	public static final RegistryObject<SoundEvent> CHEST_OPEN = register("chest_open");
	public static final RegistryObject<SoundEvent> CHEST_CLOSE = register("chest_close");
	public static final RegistryObject<SoundEvent> SPAWNER_BREAK = register("spawner_break");
	public static final RegistryObject<SoundEvent> BOW_SHOOT_1 = register("bow_shoot1");
	public static final RegistryObject<SoundEvent> BOW_SHOOT_2 = register("bow_shoot2");
	public static final RegistryObject<SoundEvent> BOW_SHOOT_3 = register("bow_shoot3");
	public static final RegistryObject<SoundEvent> BOW_PULL_1 = register("bow_pull1");
	public static final RegistryObject<SoundEvent> BOW_PULL_2 = register("bow_pull2");
	public static final RegistryObject<SoundEvent> BOW_PULL_3 = register("bow_pull3");
	public static final RegistryObject<SoundEvent> BOW_PULL_4 = register("bow_pull4");
	public static final RegistryObject<SoundEvent> BOW_PULL_5 = register("bow_pull5");
	public static final RegistryObject<SoundEvent> BOSS_FIGHT = register("boss_fight");
	public static final RegistryObject<SoundEvent> ENDERDRAGON = register("enderdragon");

	/**
	 * These group arrays copy the handles declared above, so they must stay below them; placed
	 * higher, they would capture nulls. Handlers index them with a random int in [0, length), so
	 * adding a variant to a builder method is enough to put it in rotation.
	 */
	public static final RegistryObject<SoundEvent>[] CRAFT = craftSounds();
	public static final RegistryObject<SoundEvent>[] SWOOSH = swooshSounds();
	public static final RegistryObject<SoundEvent>[] ARMOR_WALK = armorWalkSounds();
	public static final RegistryObject<SoundEvent>[] TOOL_HIT = toolHitSounds();
	public static final RegistryObject<SoundEvent>[] SWORD_HIT = swordHitSounds();
	public static final RegistryObject<SoundEvent>[] PUNCH_HIT = punchHitSounds();
	public static final RegistryObject<SoundEvent>[] PICK_UP = pickUpSounds();
	public static final RegistryObject<SoundEvent>[] PICK_UP_TOOLS = pickUpToolSounds();
	public static final RegistryObject<SoundEvent>[] PICK_UP_WEAPONS = pickUpWeaponSounds();
	public static final RegistryObject<SoundEvent>[] PICK_UP_SWORDS = pickUpSwordSounds();
	public static final RegistryObject<SoundEvent>[] SHILD_BLOCK = shildBlockSounds();
	public static final RegistryObject<SoundEvent>[] DOOR_OPEN = doorOpenSounds();
	public static final RegistryObject<SoundEvent>[] DOOR_CLOSE = doorCloseSounds();
	public static final RegistryObject<SoundEvent>[] BOW_SHOOT = bowShootSounds();
	public static final RegistryObject<SoundEvent>[] BOW_PULL = bowPullSounds();

	/**
	 * Tag ids are namespace:path strings parsed by tags(). A tag with no entries matches nothing,
	 * so listing ids for items that are not present has no effect.
	 */
	private static final TagKey<Item>[] SWORD_TAGS = tags(
			"minecraft:swords", "c:swords", "forge:swords", "forge:tools/swords", "forge:tools/knives",
			"spartanweaponry:daggers", "spartanweaponry:parrying_daggers", "spartanweaponry:katanas",
			"spartanweaponry:sabers", "spartanweaponry:rapiers", "spartanweaponry:spears", "spartanweaponry:scythes",
			"spartanweaponry:glaives", "spartanweaponry:throwing_knives", "spartanweaponry:halberds");
	private static final TagKey<Item>[] TOOL_TAGS = tags(
			"minecraft:axes", "forge:axes", "forge:tools/axes", "minecraft:shovels", "forge:shovels",
			"forge:tools/shovels", "minecraft:hoes", "forge:hoes", "forge:tools/hoes", "minecraft:pickaxes",
			"forge:pickaxes", "forge:tools/pickaxes", "irons_spellbooks:staff");
	public static final TagKey<Block> FORGE_CHESTS = BlockTags.create(new ResourceLocation("forge", "chests"));
	private static final TagKey<Item>[] BOW_TAGS = tags("forge:tools/bows");
	private static final TagKey<Item>[] CROSSBOW_TAGS = tags("forge:tools/crossbows");
	private static final TagKey<Item> HELMETS = ItemTags.create(new ResourceLocation("forge", "armors/helmets"));
	private static final TagKey<Item> CHESTPLATES = ItemTags.create(new ResourceLocation("forge", "armors/chestplates"));
	private static final TagKey<Item> LEGGINGS = ItemTags.create(new ResourceLocation("forge", "armors/leggings"));
	private static final TagKey<Item> BOOTS = ItemTags.create(new ResourceLocation("forge", "armors/boots"));

	private static final float ARMOR_WALK_VOLUME = 0.5f;
	/**
	 * Walked distance per player toward the next armor step, with the remainder carried over after
	 * each step. It is reset to 0 while steps are paused, and the entry is removed when no armor
	 * piece counts or on logout.
	 */
	private static final Map<UUID, Float> ARMOR_STEP = new HashMap<>();
	/**
	 * Highest bow-draw stage already played per player, from 0 to BOW_PULL.length, so each stage
	 * sounds once per draw. It is written only from handlers that require m_5776_ to be false.
	 */
	private static final Map<UUID, Integer> BOW_PULL_STAGE = new HashMap<>();
	/**
	 * Ticks of use over which the BOW_PULL stages are spread; with 5 stages, a new one is reached
	 * every 4 ticks.
	 */
	private static final int BOW_DRAW_TICKS = 20;

	private VTXSounds() {
	}

	/**
	 * A null player or sound is ignored. Nothing plays unless the player's level is client side.
	 * Pitch is always 1.
	 */
	public static void play(Player player, SoundEvent sound, float volume) {
		if (player == null || sound == null || !player.m_9236_().m_5776_())
			return;
		player.m_9236_().m_7785_(player.m_20185_(), player.m_20186_(), player.m_20189_(), sound, SoundSource.PLAYERS, volume, 1f, false);
	}

	/**
	 * Picks one of the four open or close variants at random from the level's m_213780_ and passes
	 * it to m_245803_ with the entity and pos, as a BLOCKS sound at volume and pitch 1.
	 */
	public static void playWoodenDoor(Entity entity, Level level, BlockPos pos, boolean opening) {
		RegistryObject<SoundEvent>[] sounds = opening ? DOOR_OPEN : DOOR_CLOSE;
		SoundEvent sound = sounds[level.m_213780_().m_188503_(sounds.length)].get();
		level.m_245803_(entity, pos, sound, SoundSource.BLOCKS, 1f, 1f);
	}

	@SubscribeEvent
	public static void onJump(LivingEvent.LivingJumpEvent event) {
		// Only players jumping play JUMP; other living entities are ignored.
		if (event.getEntity() instanceof Player player && player.m_9236_().m_5776_())
			play(player, JUMP.get(), 1f);
	}

	@SubscribeEvent
	public static void onHit(CriticalHitEvent event) {
		Player player = event.getEntity();
		if (!player.m_9236_().m_5776_() || !(event.getTarget() instanceof LivingEntity))
			return;
		// A vanilla critical that is not canceled plays only CRIT and skips the held-item choice.
		if (event.isVanillaCritical() && !event.isCanceled()) {
			play(player, CRIT.get(), 1f);
			return;
		}
		ItemStack held = player.m_21205_();
		RegistryObject<SoundEvent>[] sounds = PUNCH_HIT;
		// Swords are tested before tools, so an item in both tag sets plays sword sounds. An empty
		// hand or any other item falls back to punch sounds.
		if (isSword(held))
			sounds = SWORD_HIT;
		else if (isTool(held))
			sounds = TOOL_HIT;
		// Example: PUNCH_HIT has 3 entries, so m_188503_(3) yields 0, 1 or 2.
		play(player, sounds[player.m_217043_().m_188503_(sounds.length)].get(), 1f);
	}

	@SubscribeEvent
	public static void onSwingAir(PlayerInteractEvent.LeftClickEmpty event) {
		Player player = event.getEntity();
		if (!player.m_9236_().m_5776_())
			return;
		// A swing at nothing plays one of seven swoosh variants at half volume.
		play(player, SWOOSH[player.m_217043_().m_188503_(SWOOSH.length)].get(), 0.5f);
	}

	@SubscribeEvent
	public static void onArmorWalk(TickEvent.PlayerTickEvent event) {
		// Only the END phase counts, so each player tick adds distance at most once.
		if (event.phase != TickEvent.Phase.END)
			return;
		Player player = event.player;
		if (!player.m_9236_().m_5776_() || !player.m_7578_())
			return;
		UUID id = player.m_20148_();
		// Any of these states pauses steps and resets progress to 0 but keeps the entry. This
		// stops leftover distance from firing a step the moment the state ends.
		if (player.m_6047_() || player.m_20069_() || player.m_20159_() || player.m_150110_().f_35935_ || player.m_21255_()) {
			ARMOR_STEP.put(id, 0f);
			return;
		}
		boolean helmet = wearsArmor(player.m_6844_(EquipmentSlot.HEAD), EquipmentSlot.HEAD, HELMETS);
		boolean chest = wearsArmor(player.m_6844_(EquipmentSlot.CHEST), EquipmentSlot.CHEST, CHESTPLATES);
		boolean legs = wearsArmor(player.m_6844_(EquipmentSlot.LEGS), EquipmentSlot.LEGS, LEGGINGS);
		boolean boots = wearsArmor(player.m_6844_(EquipmentSlot.FEET), EquipmentSlot.FEET, BOOTS);
		// With no armor piece that counts, the entry is dropped, so the next armored walk starts
		// from 0.
		if (!helmet && !chest && !legs && !boots) {
			ARMOR_STEP.remove(id);
			return;
		}
		// While the player is off the ground, stored progress is left as it is, neither reset nor
		// advanced.
		if (!player.m_20096_())
			return;
		// Horizontal distance since the previous tick: the current x and z minus the f_19790_ and
		// f_19792_ fields. Vertical movement is ignored.
		double dx = player.m_20185_() - player.f_19790_;
		double dz = player.m_20189_() - player.f_19792_;
		double distance = Math.sqrt(dx * dx + dz * dz);
		// Movement under 0.03 in a tick adds nothing, so standing still or slight drift never
		// builds toward a step.
		if (distance < 0.03d)
			return;
		// Accumulate walked distance and play a step sound each time it passes one unit
		float progress = ARMOR_STEP.getOrDefault(id, 0.0f) + (float) distance * 0.6f;
		// Example: at 0.2 per tick, each tick adds 0.12. After nine ticks progress is 1.08, so one
		// step plays and 0.08 is kept.
		if (progress < 1.0f) {
			ARMOR_STEP.put(id, progress);
			return;
		}
		// Only one unit is subtracted and one step played per tick. A single 10-block move gives
		// 6.0, leaves 5.0, and then plays a step on each following moving tick until progress
		// drops below 1.
		ARMOR_STEP.put(id, progress - 1.0f);
		play(player, ARMOR_WALK[player.m_217043_().m_188503_(ARMOR_WALK.length)].get(), ARMOR_WALK_VOLUME);
	}

	@SubscribeEvent
	public static void onArmorLogout(PlayerEvent.PlayerLoggedOutEvent event) {
		// Shares PlayerLoggedOutEvent with onBowPullLogout; each handler clears only its own map,
		// so their order does not matter.
		ARMOR_STEP.remove(event.getEntity().m_20148_());
	}

	private static RegistryObject<SoundEvent> register(String name) {
		// The supplier runs only when the deferred register fires, and it builds the sound id in
		// the vtx_sounds namespace from name.
		return REGISTRY.register(name, () -> SoundEvent.m_262824_(new ResourceLocation("vtx_sounds", name)));
	}

	/**
	 * Java cannot create generic arrays, so a raw RegistryObject[] is built and returned as
	 * RegistryObject<SoundEvent>[] with an unchecked conversion.
	 */
	private static RegistryObject<SoundEvent>[] craftSounds() {
		return new RegistryObject[]{CRAFT_HAMMER_1, CRAFT_HAMMER_2, CRAFT_SAW_1, CRAFT_SAW_2, CRAFT_SAND_1, CRAFT_SAND_2};
	}

	private static RegistryObject<SoundEvent>[] swooshSounds() {
		return new RegistryObject[]{SWOOSH_1, SWOOSH_2, SWOOSH_3, SWOOSH_4, SWOOSH_5, SWOOSH_6, SWOOSH_7};
	}

	private static RegistryObject<SoundEvent>[] armorWalkSounds() {
		return new RegistryObject[]{ARMOR_WALK_1, ARMOR_WALK_2, ARMOR_WALK_3, ARMOR_WALK_4};
	}

	private static RegistryObject<SoundEvent>[] toolHitSounds() {
		return new RegistryObject[]{HIT_1, HIT_2};
	}

	private static RegistryObject<SoundEvent>[] swordHitSounds() {
		return new RegistryObject[]{SWORD_HIT_1, SWORD_HIT_2};
	}

	private static RegistryObject<SoundEvent>[] punchHitSounds() {
		return new RegistryObject[]{PUNCH_HIT_1, PUNCH_HIT_2, PUNCH_HIT_3};
	}

	/**
	 * With a single entry, a random index over this array can only be 0.
	 */
	private static RegistryObject<SoundEvent>[] pickUpSounds() {
		return new RegistryObject[]{PICK_UP_ANY};
	}

	private static RegistryObject<SoundEvent>[] pickUpToolSounds() {
		return new RegistryObject[]{PICK_UP_TOOLS_1, PICK_UP_TOOLS_2};
	}

	private static RegistryObject<SoundEvent>[] pickUpWeaponSounds() {
		return new RegistryObject[]{PICK_UP_WEAPONS_1, PICK_UP_WEAPONS_2};
	}

	private static RegistryObject<SoundEvent>[] pickUpSwordSounds() {
		return new RegistryObject[]{PICK_UP_SWORDS_1, PICK_UP_SWORDS_2};
	}

	private static RegistryObject<SoundEvent>[] shildBlockSounds() {
		return new RegistryObject[]{SHILD_BLOCK_1, SHILD_BLOCK_2};
	}

	private static RegistryObject<SoundEvent>[] doorOpenSounds() {
		return new RegistryObject[]{DOOR_OPEN_1, DOOR_OPEN_2, DOOR_OPEN_3, DOOR_OPEN_4};
	}

	private static RegistryObject<SoundEvent>[] doorCloseSounds() {
		return new RegistryObject[]{DOOR_CLOSE_1, DOOR_CLOSE_2, DOOR_CLOSE_3, DOOR_CLOSE_4};
	}

	private static RegistryObject<SoundEvent>[] bowShootSounds() {
		return new RegistryObject[]{BOW_SHOOT_1, BOW_SHOOT_2, BOW_SHOOT_3};
	}

	private static RegistryObject<SoundEvent>[] bowPullSounds() {
		return new RegistryObject[]{BOW_PULL_1, BOW_PULL_2, BOW_PULL_3, BOW_PULL_4, BOW_PULL_5};
	}

	/**
	 * Builds one item TagKey per string. ResourceLocation reads a string with no colon in the
	 * default minecraft namespace.
	 */
	private static TagKey<Item>[] tags(String... names) {
		TagKey<Item>[] tags = new TagKey[names.length];
		for (int i = 0; i < names.length; i++) {
			tags[i] = ItemTags.create(new ResourceLocation(names[i]));
		}
		return tags;
	}

	/**
	 * True when the stack is in any tag of SWORD_TAGS; onHit tests this before isTool.
	 */
	public static boolean isSword(ItemStack stack) {
		return hasTag(stack, SWORD_TAGS);
	}

	public static boolean isTool(ItemStack stack) {
		return hasTag(stack, TOOL_TAGS);
	}

	public static boolean isBow(ItemStack stack) {
		return hasTag(stack, BOW_TAGS);
	}

	public static boolean isCrossbow(ItemStack stack) {
		return hasTag(stack, CROSSBOW_TAGS);
	}

	/**
	 * A null state counts as not a chest.
	 */
	public static boolean isForgeChest(BlockState state) {
		return state != null && state.m_204336_(FORGE_CHESTS);
	}

	/**
	 * Replaces the shot sound when the weapon is bow- or crossbow-tagged, or when the shooter is a
	 * player holding one in either hand. The replacement plays in PLAYERS at volume and pitch 1,
	 * ignoring the passed source, volume and pitch. In every other case, including a null
	 * replacement, the original sound plays with the caller's arguments.
	 */
	public static void playBowShoot(Level level, Player except, double x, double y, double z, SoundEvent original, SoundSource source, float volume, float pitch, ItemStack weapon, LivingEntity shooter) {
		// This parses as isRangedWeapon(weapon) || (shooter instanceof Player player &&
		// holdsRangedWeapon(player)), so player is bound only on the right side.
		if (isRangedWeapon(weapon) || shooter instanceof Player player && holdsRangedWeapon(player)) {
			SoundEvent sound = BOW_SHOOT[level.m_213780_().m_188503_(BOW_SHOOT.length)].get();
			if (sound != null) {
				level.m_6263_(except, x, y, z, sound, SoundSource.PLAYERS, 1.0f, 1.0f);
				return;
			}
		}
		level.m_6263_(except, x, y, z, original, source, volume, pitch);
	}

	public static boolean isRangedWeapon(ItemStack stack) {
		return isBow(stack) || isCrossbow(stack);
	}

	/**
	 * Checks both the m_21205_ and m_21206_ stacks; a null player counts as holding nothing.
	 */
	public static boolean holdsRangedWeapon(Player player) {
		return player != null && (isRangedWeapon(player.m_21205_()) || isRangedWeapon(player.m_21206_()));
	}

	/**
	 * Stage is 1-based: stage n plays BOW_PULL[n - 1], and 0, negatives or values above the array
	 * length play nothing. It passes null to m_6263_ where playBowShoot passes its except player.
	 */
	public static void playBowPull(Level level, double x, double y, double z, int stage) {
		if (level == null || stage < 1 || stage > BOW_PULL.length)
			return;
		SoundEvent sound = BOW_PULL[stage - 1].get();
		if (sound == null)
			return;
		level.m_6263_(null, x, y, z, sound, SoundSource.PLAYERS, 1.0f, 1.0f);
	}

	@SubscribeEvent
	public static void onBowPullStart(LivingEntityUseItemEvent.Start event) {
		// Starting a draw resets the stage to 0 so the new draw replays every stage. Crossbows are
		// excluded by isPullingBow.
		if (event.getEntity() instanceof Player player && !player.m_9236_().m_5776_() && isPullingBow(event.getItem()))
			BOW_PULL_STAGE.put(player.m_20148_(), 0);
	}

	@SubscribeEvent
	public static void onBowPull(LivingEntityUseItemEvent.Tick event) {
		// Unlike the other sound handlers, the bow pull ones proceed only on the server side, so
		// only the server thread touches BOW_PULL_STAGE.
		if (!(event.getEntity() instanceof Player player) || player.m_9236_().m_5776_() || !isPullingBow(event.getItem()))
			return;
		// used counts ticks into the draw: the item's m_41779_ value minus the event's remaining
		// duration.
		int used = event.getItem().m_41779_() - event.getDuration();
		// Integer division spreads the 5 stages over BOW_DRAW_TICKS. used 3 gives 0, used 4 gives
		// 1, used 12 gives 3, used 20 gives 5, and used 30 gives 7, which is capped to 5.
		int stage = Math.min(BOW_PULL.length, used * BOW_PULL.length / BOW_DRAW_TICKS);
		int previous = BOW_PULL_STAGE.getOrDefault(player.m_20148_(), 0);
		// A stage plays only if it exceeds the stored one, so each plays once per draw; a jump
		// from stage 1 to 3 sounds only stage 3. A missing entry counts as 0, so this also works
		// without a Start event.
		if (stage <= previous)
			return;
		playBowPull(player.m_9236_(), player.m_20185_(), player.m_20186_(), player.m_20189_(), stage);
		// The stage is stored only after playing, so the next tick compares against it.
		BOW_PULL_STAGE.put(player.m_20148_(), stage);
	}

	@SubscribeEvent
	public static void onBowPullStop(LivingEntityUseItemEvent.Stop event) {
		// Stop and Finish both end a draw, and each drops the stored stage.
		clearBowPull(event.getEntity());
	}

	@SubscribeEvent
	public static void onBowPullFinish(LivingEntityUseItemEvent.Finish event) {
		clearBowPull(event.getEntity());
	}

	@SubscribeEvent
	public static void onBowPullLogout(PlayerEvent.PlayerLoggedOutEvent event) {
		BOW_PULL_STAGE.remove(event.getEntity().m_20148_());
	}

	private static boolean isPullingBow(ItemStack stack) {
		// An item tagged as both bow and crossbow gets no pull stages, though playBowShoot still
		// replaces its shot sound.
		return isBow(stack) && !isCrossbow(stack);
	}

	private static void clearBowPull(LivingEntity entity) {
		// Only the side that writes stages clears them; on the other side this call does nothing.
		if (entity instanceof Player player && !player.m_9236_().m_5776_())
			BOW_PULL_STAGE.remove(player.m_20148_());
	}

	private static boolean hasTag(ItemStack stack, TagKey<Item>[] tags) {
		// Null or empty stacks match no tag.
		if (stack == null || stack.m_41619_())
			return false;
		// Returns at the first matching tag.
		for (TagKey<Item> tag : tags) {
			if (stack.m_204117_(tag))
				return true;
		}
		return false;
	}

	private static boolean wearsArmor(ItemStack stack, EquipmentSlot slot, TagKey<Item> tag) {
		// These exclusions override every later test. Leather pieces, elytras and block items
		// never count, even when tagged or equippable in the slot.
		if (stack.m_41619_() || isVanillaLeather(stack) || stack.m_41720_() instanceof ElytraItem || stack.m_41720_() instanceof BlockItem)
			return false;
		// An ArmorItem counts only for the slot returned by m_40402_. Its tags are not consulted,
		// so it fails in any other slot even if tagged for that slot.
		if (stack.m_41720_() instanceof ArmorItem armor)
			return armor.m_40402_() == slot;
		// Items that are not ArmorItems count if they carry the slot's armor tag. Failing that,
		// they count if either getEquipmentSlot or the static m_147233_ gives this slot.
		if (stack.m_204117_(tag))
			return true;
		EquipmentSlot equipped = stack.getEquipmentSlot();
		return equipped == slot || LivingEntity.m_147233_(stack) == slot;
	}

	/**
	 * Matches only the four leather pieces in the minecraft namespace; an item with no registry
	 * key returns false.
	 */
	private static boolean isVanillaLeather(ItemStack stack) {
		ResourceLocation id = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
		if (id == null || !"minecraft".equals(id.m_135827_()))
			return false;
		String path = id.m_135815_();
		return "leather_helmet".equals(path) || "leather_chestplate".equals(path)
				|| "leather_leggings".equals(path) || "leather_boots".equals(path);
	}
}
