/*
 * Plays a one-off surge effect at a position. Three particle bursts are spawned at different
 * heights and two sounds play at the center. Each player near the center then receives the
 * configured chat lines and a sound of their own. The secondary line is drawn at random from the
 * configured pool once per surge, so every notified player sees the same pair of messages.
 */
package ic.strandedsoldiers.portal;

import ic.strandedsoldiers.StrandedSoldiersMod;
import ic.strandedsoldiers.config.ModConfig;

import java.util.List;

import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2398;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

public final class PortalSurgeEvent {
    private PortalSurgeEvent() {}

    public static void playSurgeIntro(class_3218 world, class_2338 portalCenter) {
        spawnSurgeParticles(world, portalCenter);
        playSurgeSounds(world, portalCenter);
        notifyPlayersOfSurge(world, portalCenter);
    }

    private static void spawnSurgeParticles(class_3218 world, class_2338 center) {
        // Adding 0.5 to x and z places each burst over the middle of the block; the y offsets of
        // 2.5, 1 and 2 stack the three bursts at different heights.
        world.method_65096(
                class_2398.field_11214,
                center.method_10263() + 0.5,
                center.method_10264() + 2.5,
                center.method_10260() + 0.5,
                300,
                3.0, 3.0, 3.0,
                1.0
        );

        world.method_65096(
                class_2398.field_22246,
                center.method_10263() + 0.5,
                center.method_10264() + 1,
                center.method_10260() + 0.5,
                100,
                2.0, 1.5, 2.0,
                0.2
        );

        world.method_65096(
                class_2398.field_11239,
                center.method_10263() + 0.5,
                center.method_10264() + 2,
                center.method_10260() + 0.5,
                30,
                1.5, 1.0, 1.5,
                0.1
        );
    }

    private static void playSurgeSounds(class_3218 world, class_2338 center) {
        world.method_8396(
                null,
                center,
                class_3417.field_14669,
                class_3419.field_15251,
                3.0F,
                0.5F
        );
        world.method_8396(
                null,
                center,
                class_3417.field_14792,
                class_3419.field_15251,
                2.0F,
                1.5F
        );
    }

    private static void notifyPlayersOfSurge(class_3218 world, class_2338 center) {
        ModConfig config = StrandedSoldiersMod.CONFIG;
        // Only notify players close enough to witness the surge (48 block radius)
        class_238 box = new class_238(center).method_1014(48.0);
        // The player list is filtered once per surge, so a player who arrives afterwards receives
        // nothing.
        List<class_3222> nearby = world.method_18456().stream()
                .filter(player -> box.method_1006(player.method_19538()))
                .toList();
        class_2561 primary = class_2561.method_43470(config.surgeActivationMessage)
                .method_27694(style -> style.method_36139(0x8B0000).method_10982(true));
        // The line is picked before the loop so that every recipient gets the same secondary line;
        // it is null when the pool is missing or empty, and then only the primary line is sent.
        String secondaryText = pickSurgeSecondary(world, config);
        class_2561 secondary = (secondaryText != null)
                ? class_2561.method_43470(secondaryText)
                        .method_27694(style -> style.method_36139(0x8B0000).method_10982(true))
                : null;
        // With no players nearby, the messages are still built and a random secondary line is
        // still drawn, but nothing is sent.
        for (class_3222 p : nearby) {
            p.method_64398(primary);
            if (secondary != null) {
                p.method_64398(secondary);
            }
            // This sound is played to each player after their messages, in addition to the two
            // sounds played at the center.
            p.method_17356(class_3417.field_17266.comp_349(), class_3419.field_15248, 1.0F, 0.8F);
        }
    }

    private static String pickSurgeSecondary(class_3218 world, ModConfig config) {
        List<String> pool = config.surgeSecondaryMessages;
        if (pool == null || pool.isEmpty()) {
            return null;
        }
        // The bound is pool.size(), so with three messages the index is 0, 1 or 2 and any message
        // can be chosen.
        return pool.get(world.field_9229.method_43048(pool.size()));
    }
}
