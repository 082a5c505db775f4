package net.fabricmc.loader.api;

import java.nio.file.Path;

import net.fabricmc.loader.impl.launch.knot.KnotClassLoader;

/** Stand-in for the loader's FabricLoader: the config folder inside the launched game folder. */
public interface FabricLoader {
    Path getConfigDir();

    static FabricLoader getInstance() {
        // Gives a new object per call, where the loader returns one shared instance.
        return () -> KnotClassLoader.gameDir.resolve("config");
    }
}
