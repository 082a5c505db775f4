/*
 * Drives the test server through console commands and checks what the operator command reports and
 * spawns. It also checks that portal data saved in one server run is read back in the next.
 */
package ic.strandedsoldiers;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ic.strandedsoldiers.portal.PortalDetector;
import ic.strandedsoldiers.util.PortalDataManager;
import ic.strandedsoldiers.wave.EncounterManager;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.class_2338;
import net.minecraft.server.Main;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CommandTest {
    @TempDir
    Path dir;

    @Test
    void operatorsSteerTheNearestEncounter() throws Exception {
        // Wave 0 is already spawned: 3 zombified piglins and 1 zoglin give the 4 defenders in the
        // status line.
        Main game = TestGame.encounter(TestGame.start(dir));
        game.server.events.clear();
        game.run("/strandedsoldiers status");
        assertEquals(List.of("feedback: Encounter at 11 66 0: wave 0, 4 defenders alive, cooldown not running, no surge",
                "feedback: 1 encounters running, 1 active portals in this world"), game.server.events);
        game.run("/strandedsoldiers nextwave");
        // Events were cleared before status, so only the new wave counts: wave 1 with defaults is
        // 5 + 2 + 1 = 8.
        assertEquals(8, TestGame.count(game, "spawn"));
        game.run("/strandedsoldiers surge");
        // The surge is wave 2 doubled: (7 + 3 + 2) × 2 = 24.
        assertEquals(8 + 24, TestGame.count(game, "spawn"));
        game.run("/strandedsoldiers end");
        assertEquals(0, EncounterManager.activeCount());
        game.run("tick 20");
        // A second of ticks after end brings no spawn, so the count stays at 32.
        assertEquals(32, TestGame.count(game, "spawn"));

        game.run("portal 100 64 0");
        game.run("move 102 65 4");
        game.run("light");
        game.run("tick 20");
        game.run("/strandedsoldiers clear");
        assertEquals(0, EncounterManager.activeCount());
        // Clear also empties the saved active-portal set, not only the running encounters.
        assertTrue(PortalDataManager.getActivePortals(game.world).isEmpty());
        game.server.events.clear();
        game.run("/strandedsoldiers status");
        game.run("deop");
        game.run("/strandedsoldiers clear");
        // Status errors while the player is still an operator because no encounter remains; after
        // deop, the root's requirement hides the whole command.
        assertEquals(List.of("error: No Stranded Soldiers encounter in this world",
                "error: Unknown or incomplete command: strandedsoldiers clear"), game.server.events);
    }

    @Test
    void portalStateOutlivesTheServerAndExhaustedPortalsAreSkipped() throws Exception {
        Main first = TestGame.start(dir);
        first.run("portal 10 64 0");
        first.run("move 12 65 4");
        class_2338 center = PortalDetector.findNearestRuinedPortal(first.player);
        class_2338 other = new class_2338(-5, 70, -300);
        PortalDataManager.markNoMoreSpawns(first.world, center);
        PortalDataManager.markPortalActive(first.world, other);
        PortalDataManager.markPortalSurged(first.world, other);
        // The same dir is reused, so the second server loads what the first one saved.
        first.server.stop();

        Main second = TestGame.start(dir);
        second.run("portal 10 64 0");
        second.run("move 12 65 4");
        assertTrue(PortalDataManager.isNoMoreSpawns(second.world, TestGame.CENTER));
        assertEquals(java.util.Set.of(other), PortalDataManager.getActivePortals(second.world));
        assertTrue(PortalDataManager.hasPortalSurged(second.world, other));
        // The portal flagged as spawning no more is no longer returned by the detector.
        assertNull(PortalDetector.findNearestRuinedPortal(second.player));
    }
}
