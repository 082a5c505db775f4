/*
 * Checks that starting the test server writes the default config file, registers both wave sounds
 * and the command, and adds the target filter to the mob class. It also checks that an edited
 * config file is read back, with the fields it leaves out keeping their defaults.
 */
package ic.strandedsoldiers;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ic.strandedsoldiers.config.ModConfig;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1308;
import net.minecraft.class_2960;
import net.minecraft.class_7923;
import net.minecraft.server.Main;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class StartTest {
    @TempDir
    Path dir;

    @Test
    void loadingWritesConfigRegistersSoundsAndCommandAndAppliesMixins() throws Exception {
        Main game = TestGame.start(dir);
        assertTrue(Files.readString(FabricLoader.getInstance().getConfigDir().resolve("stranded-soldiers.json")).contains("waveCooldownSeconds"));
        assertTrue(class_7923.field_41172.entries().keySet().containsAll(Arrays.asList(
                class_2960.method_60655("stranded-soldiers", "wave.ss_wave_start"),
                class_2960.method_60655("stranded-soldiers", "wave.ss_wave_continue"))));
        game.run("/strandedsoldiers status");
        game.run("/nosuchcommand");
        // Event 0 is the player's spawn, so the command's error is event 1 and the unknown
        // command's error is event 2.
        assertEquals("error: No Stranded Soldiers encounter in this world", game.server.events.get(1));
        assertTrue(game.server.events.get(2).startsWith("error: Unknown"));
        // Uses reflection to check that the mob class has a declared method whose name contains
        // filterDefenderTarget.
        assertTrue(Arrays.stream(class_1308.class.getDeclaredMethods()).anyMatch(m -> m.getName().contains("filterDefenderTarget")));
    }

    @Test
    void editedConfigIsUsedAndAnEmptyMessageListSendsNothing() throws Exception {
        Main game = TestGame.start(dir);
        Path file = FabricLoader.getInstance().getConfigDir().resolve("stranded-soldiers.json");
        String written = Files.readString(file);
        Files.writeString(file, "{\"forebodingMessages\": [], \"initialZombifiedPiglins\": 2, \"initialZoglins\": 0, \"enablePortalSurges\": false}");
        StrandedSoldiersMod.CONFIG = ModConfig.load();
        // Puts the defaults back right after load, so the edited values exist only in CONFIG.
        Files.writeString(file, written);
        TestGame.encounter(game);
        assertEquals(48, StrandedSoldiersMod.CONFIG.encounterRadius);
        // An empty forebodingMessages list with surges off leaves no chat at all.
        assertEquals(0, TestGame.count(game, "chat"));
        assertEquals(2, TestGame.count(game, "spawn zombified_piglin"));
        assertEquals(0, TestGame.count(game, "spawn zoglin"));
    }
}
