/*
 * Runs encounters on the test server and uses its event log to check who gets messages and sounds,
 * what each wave spawns and when the next wave comes. It also checks WavePlan's arithmetic on its
 * own.
 */
package ic.strandedsoldiers;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ic.strandedsoldiers.config.ModConfig;
import ic.strandedsoldiers.util.PortalDataManager;
import ic.strandedsoldiers.wave.WaveComposition;
import ic.strandedsoldiers.wave.WavePlan;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_3222;
import net.minecraft.server.Main;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class EncounterTest {
    @TempDir
    Path dir;

    @Test
    void lightingANearPortalStartsOneEncounter() throws Exception {
        Main game = TestGame.start(dir);
        class_3222 far = new class_3222(game.world, "Far");
        game.world.method_8649(far);
        // Far stands about 190 blocks from the portal, well outside the default encounterRadius of
        // 48, so gets no chat.
        far.method_24203(200, 65, 0);
        TestGame.encounter(game);
        assertEquals(1, TestGame.count(game, "chat to Player: _"));
        assertEquals(0, TestGame.count(game, "chat to Far"));
        assertTrue(game.server.events.contains("weather thunder for 12000 ticks"));
        // The opening wave with defaults is 3 zombified piglins and 1 zoglin, not doubled because
        // TestGame turns surges off.
        assertEquals(3, TestGame.count(game, "spawn zombified_piglin"));
        assertEquals(1, TestGame.count(game, "spawn zoglin"));
        assertTrue(game.server.events.contains("sound stranded-soldiers:wave.ss_wave_start to Player"));
        assertTrue(PortalDataManager.isPortalActive(game.world, TestGame.CENTER));
        game.run("tick 20");
        // The count stays 4 after another second, so the still-lit portal starts no second
        // encounter.
        assertEquals(4, TestGame.count(game, "spawn z"));
    }

    @Test
    void anUnlitOrDistantPortalStartsNothing() throws Exception {
        Main game = TestGame.start(dir);
        game.run("portal 10 64 0");
        game.run("move 12 65 4");
        game.run("tick 20");
        game.run("move 12 65 30");
        game.run("light");
        game.run("tick 20");
        // Only the player's spawn is logged. The first check finds the portal unlit, and the
        // second runs with the player about 30 blocks away, beyond the triggerDistance of 16.
        assertEquals(List.of("spawn Player at 0 0 0"), game.server.events);
    }

    @Test
    void aSurgeIntroReachesNearPlayersAndMultipliesTheWave() throws Exception {
        Main game = TestGame.start(dir);
        StrandedSoldiersMod.CONFIG.enablePortalSurges = true;
        // A surgeChance of 1 makes this encounter surge, doubling the opening wave to 6 and 2.
        StrandedSoldiersMod.CONFIG.surgeChance = 1;
        TestGame.encounter(game);
        assertEquals(2, TestGame.count(game, "chat to Player: **"));
        assertTrue(PortalDataManager.hasPortalSurged(game.world, TestGame.CENTER));
        assertEquals(6, TestGame.count(game, "spawn zombified_piglin"));
        assertEquals(2, TestGame.count(game, "spawn zoglin"));
    }

    @Test
    void theNextWaveComesAfterTheCooldownWhilePlayersAreNear() throws Exception {
        Main game = TestGame.encounter(TestGame.start(dir));
        StrandedSoldiersMod.CONFIG.waveCooldownSeconds = 2;
        for (int dx = 1; dx < 3; dx++) {
            for (int dy = 1; dy < 4; dy++) {
                // Replaces the blocks inside the frame at x 11–12, y 65–67;
                // noWaveSpawnsWhileThePortalIsLit shows that waves do not come while those blocks
                // are left alone.
                game.world.method_8501(new class_2338(10 + dx, 64 + dy, 0), class_2246.field_10124.method_9564());
            }
        }
        game.run("kill");
        game.server.events.clear();
        game.run("tick 1");
        assertTrue(game.server.events.contains("chat to Player: _Another wave is coming through!_"));
        assertTrue(game.server.events.contains("sound stranded-soldiers:wave.ss_wave_continue to Player"));
        game.run("move 200 65 0");
        game.run("tick 100");
        game.run("move 12 65 4");
        game.run("tick 39");
        // The 100 ticks spent 200 blocks away do not use up the 2-second cooldown, so 39 ticks
        // back near the portal still bring nothing.
        assertEquals(0, TestGame.count(game, "spawn"));
        game.run("tick 1");
        assertEquals(5, TestGame.count(game, "spawn zombified_piglin"));
        assertEquals(2, TestGame.count(game, "spawn zoglin"));
        // Wave 1 with defaults: 3 + 2 = 5 zombified piglins, 1 + 1 = 2 zoglins and 0 + 1 = 1
        // brute.
        assertEquals(1, TestGame.count(game, "spawn piglin_brute"));
    }

    @Test
    void noWaveSpawnsWhileThePortalIsLit() throws Exception {
        Main game = TestGame.encounter(TestGame.start(dir));
        StrandedSoldiersMod.CONFIG.waveCooldownSeconds = 1;
        game.run("kill");
        game.server.events.clear();
        game.run("tick 60");
        // Even with a 1-second cooldown, 60 ticks bring nothing because the portal blocks are left
        // in place.
        assertEquals(0, TestGame.count(game, "spawn"));
    }

    @Test
    void wavesGrowByTheExtrasAndASurgeMultipliesEveryCount() {
        ModConfig config = new ModConfig();
        assertEquals(new WaveComposition(3, 1, 0), WavePlan.initial(config, false));
        assertEquals(new WaveComposition(6, 2, 0), WavePlan.initial(config, true));
        assertEquals(new WaveComposition(7, 3, 2), WavePlan.subsequentWave(config, false, 2));
        // Wave 2 is 3 + 2·2 = 7, 1 + 2·1 = 3 and 0 + 2·1 = 2; the default surgeMultiplier of 2
        // doubles each count.
        assertEquals(new WaveComposition(14, 6, 4), WavePlan.subsequentWave(config, true, 2));
    }
}
