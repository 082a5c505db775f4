package ic.strandedsoldiers.sound;

import ic.strandedsoldiers.StrandedSoldiersMod;
import ic.strandedsoldiers.versioned.VersionedSounds;

import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3414;
import net.minecraft.class_3419;

public final class ModSounds {
    /**
     * Registration happens during static initialization, so these fields exist only once init() or
     * another access has loaded the class.
     */
    public static final class_3414 WAVE_START = VersionedSounds.register("wave.ss_wave_start");
    public static final class_3414 WAVE_CONTINUE = VersionedSounds.register("wave.ss_wave_continue");

    private ModSounds() {}

    /** Forces this class to load so its sounds get registered. */
    public static void init() {
        StrandedSoldiersMod.LOGGER.info("Registered Stranded Soldiers sounds");
    }

    /**
     * Plays a sound individually to each player within {@code radius} blocks of {@code center},
     * skipping creative players and spectators.
     */
    public static void playToNearbyPlayers(class_3218 level, class_243 center, double radius, class_3414 sound, float volume, float pitch) {
        // Squared distances avoid a square root; a radius of 10 compares against 100.
        double r2 = radius * radius;
        for (class_3222 player : level.method_18456()) {
            // Creative players and spectators are skipped.
            if (player.method_68878() || player.method_7325()) continue;
            if (player.method_19538().method_1025(center) > r2) continue;
            player.method_17356(sound, class_3419.field_15248, volume, pitch);
        }
    }
}
