package ic.strandedsoldiers;

import ic.strandedsoldiers.config.ModConfig;
import ic.strandedsoldiers.wave.EncounterManager;

import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.impl.launch.knot.KnotClassLoader;
import net.minecraft.class_2338;
import net.minecraft.server.Main;

/** Starts the console's server as the start command does, with the default config and no surges. */
final class TestGame {
    /** The detector's center of the portal built at 10 64 0. */
    static final class_2338 CENTER = new class_2338(11, 66, 0);

    private TestGame() {}

    static Main start(Path dir) throws Exception {
        // The loader can only launch once per JVM, so later tests reuse the first launch.
        if (KnotClassLoader.gameDir == null) {
            KnotClassLoader.launch(Files.createTempDirectory("stranded-soldiers"));
        }
        // CONFIG and the encounters are static, so each test resets them.
        StrandedSoldiersMod.CONFIG = new ModConfig();
        StrandedSoldiersMod.CONFIG.enablePortalSurges = false;
        EncounterManager.clearAll();
        return new Main(dir);
    }

    /** A portal at 10 64 0 lit by the player beside it, once the once-a-second check has run. */
    static Main encounter(Main game) {
        game.run("portal 10 64 0");
        game.run("move 12 65 4");
        game.run("light");
        // Any 20 ticks hold exactly one multiple of 20, so the scan runs once whatever the shared
        // counter stands at.
        game.run("tick 20");
        return game;
    }

    static long count(Main game, String prefix) {
        return game.server.events.stream().filter(event -> event.startsWith(prefix)).count();
    }
}
