/*
 * Checks on the test server that a spawned defender lands near the portal center, carries the
 * defender tag and targets the player. It also checks that a defender will only target a live
 * survival player, and that a piglin defender stays angry where a plain piglin does not.
 */
package ic.strandedsoldiers;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ic.strandedsoldiers.entity.DefenderCombatRules;
import ic.strandedsoldiers.entity.DefenderFactory;
import ic.strandedsoldiers.entity.DefenderType;
import ic.strandedsoldiers.versioned.VersionedDefenderAi;

import java.nio.file.Path;

import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1590;
import net.minecraft.class_243;
import net.minecraft.class_3222;
import net.minecraft.class_5136;
import net.minecraft.server.Main;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DefenderTest {
    @TempDir
    Path dir;

    @Test
    void defendersTargetOnlyEngageablePlayers() throws Exception {
        Main game = TestGame.start(dir);
        game.run("move 12 65 4");
        class_1590 piglin = (class_1590) DefenderFactory.spawn(game.world, TestGame.CENTER, DefenderType.ZOMBIFIED_PIGLIN);
        class_243 pos = piglin.method_19538();
        // Offsets are nextInt(7) − 3 plus 0.5 from center 11 66 0, so x falls in 8.5..14.5 and z
        // in −2.5..3.5, each within 3.5 of the center, and y is 66.
        assertTrue(Math.abs(pos.field_1352 - 11) <= 3.5 && Math.abs(pos.field_1350) <= 3.5 && pos.field_1351 == 66);
        assertTrue(DefenderCombatRules.isDefender(piglin));
        assertSame(game.player, piglin.method_5968());

        class_1308 brute = DefenderFactory.spawn(game.world, TestGame.CENTER, DefenderType.BRUTE);
        // Targeting another defender is refused, so the player stays the target.
        piglin.method_5980(brute);
        assertSame(game.player, piglin.method_5968());
        class_1308 plainBrute = class_1299.field_25751.method_5883(game.world, null);
        plainBrute.method_5980(piglin);
        // An untagged brute accepts a defender as its target, so the filter only applies to tagged
        // mobs.
        assertSame(piglin, plainBrute.method_5968());
        piglin.method_5980(null);
        assertNull(piglin.method_5968());

        class_5136 zoglin = (class_5136) DefenderFactory.spawn(game.world, TestGame.CENTER, DefenderType.ZOGLIN);
        assertTrue(zoglin.method_26936(game.world, game.player));
        assertFalse(zoglin.method_26936(game.world, brute));
        // A plain zoglin passes the same check against the brute that the defender zoglin fails.
        assertTrue(class_1299.field_23696.method_5883(game.world, null).method_26936(game.world, brute));
        game.run("mode creative");
        // In creative mode the player is no longer a valid target.
        assertFalse(zoglin.method_26936(game.world, game.player));
    }

    @Test
    void aPiglinDefenderNeverForgivesAndTurnsOnTheNearestPlayer() throws Exception {
        Main game = TestGame.start(dir);
        game.run("move 12 65 4");
        class_1590 piglin = (class_1590) DefenderFactory.spawn(game.world, TestGame.CENTER, DefenderType.ZOMBIFIED_PIGLIN);
        piglin.method_29516(game.world, game.player);
        assertTrue(piglin.method_29515(game.player, game.world));
        class_1590 plain = class_1299.field_6050.method_5883(game.world, null);
        VersionedDefenderAi.angerAt(game.world, plain, game.player);
        plain.method_29516(game.world, game.player);
        // The same call that leaves the defender's check true makes it false for a plain piglin
        // angered through VersionedDefenderAi.
        assertFalse(plain.method_29515(game.player, game.world));

        class_3222 near = new class_3222(game.world, "Near");
        game.world.method_8649(near);
        near.method_24203(piglin.method_19538().field_1352, 66, piglin.method_19538().field_1350);
        game.run("tick 1");
        // A player placed on the piglin's own spot becomes its target after one tick, being nearer
        // than the first player.
        assertSame(near, piglin.method_5968());
        assertTrue(piglin.method_29515(near, game.world));
    }
}
