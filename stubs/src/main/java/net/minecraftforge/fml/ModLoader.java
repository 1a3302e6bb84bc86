// Stand-in for Forge 47: the mod loader. As Forge does, it finds each mod by its META-INF/mods.toml,
// constructs the @Mod class with its own event bus, puts each @Mod.EventBusSubscriber class on the
// bus it names for the running Dist, fills the registries and loads the configs.
package net.minecraftforge.fml;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Stream;

import com.electronwill.nightconfig.core.file.FileNotFoundAction;
import com.electronwill.nightconfig.toml.TomlParser;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;

public class ModLoader {
	public static void load(Path configDir) throws Exception {
		ClassLoader loader = ModLoader.class.getClassLoader();
		for (URL modsToml : Collections.list(loader.getResources("META-INF/mods.toml"))) {
			Path root = Path.of(modsToml.toURI()).getParent().getParent();
			List<Class<?>> classes;
			try (Stream<Path> files = Files.walk(root)) {
				classes = files.map(file -> root.relativize(file).toString()).filter(name -> name.endsWith(".class"))
						.<Class<?>>map(name -> forName(name.substring(0, name.length() - 6).replace(File.separatorChar, '.'), loader)).toList();
			}
			for (Class<?> type : classes) {
				if (type.isAnnotationPresent(Mod.class))
					construct(type, classes);
			}
		}
		loadConfigs(configDir);
	}

	public static void loadConfigs(Path configDir) {
		// A missing file gives an empty config here, whereas Forge writes one out filled with the
		// spec's defaults.
		for (ModConfig config : ModLoadingContext.get().configs)
			config.spec().setConfig(new TomlParser().parse(configDir.resolve(config.fileName()), FileNotFoundAction.READ_NOTHING));
	}

	private static void construct(Class<?> modClass, List<Class<?>> classes) throws Exception {
		String modId = modClass.getAnnotation(Mod.class).value();
		EventBus modBus = new EventBus();
		FMLJavaModLoadingContext.get().modEventBus = modBus;
		ModLoadingContext.get().modId = modId;
		ModList.get().modIds.add(modId);
		modClass.getDeclaredConstructor().newInstance();
		for (Class<?> type : classes) {
			Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
			// An empty modid never matches here, whereas Forge takes it as the id of the mod that
			// holds the class.
			if (subscriber != null && subscriber.modid().equals(modId) && Arrays.asList(subscriber.value()).contains(FMLEnvironment.dist))
				(subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(type);
		}
		// Each mod's bus gets its RegisterEvents right after that mod is constructed, whereas
		// Forge posts them only once every mod is constructed.
		ForgeRegistries.ALL.forEach(registry -> modBus.post(new RegisterEvent(registry)));
	}

	private static Class<?> forName(String name, ClassLoader loader) {
		try {
			return Class.forName(name, false, loader);
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}
}
