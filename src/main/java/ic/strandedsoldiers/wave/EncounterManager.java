/*
 * Tracks at most one running encounter per world and portal position in a static map. start rolls
 * for a surge, plays the matching intro, and has the new PortalEncounter spawn its first wave. It
 * then triggers overworld thunder, registers the encounter and plays the wave-start sound. tick
 * updates every registered encounter, end or clearAll remove entries, and nearest filters entries
 * by world-key prefix.
 */
package ic.strandedsoldiers.wave;

import ic.strandedsoldiers.StrandedSoldiersMod;
import ic.strandedsoldiers.config.ModConfig;
import ic.strandedsoldiers.portal.PortalSurgeEvent;
import ic.strandedsoldiers.sound.ModSounds;
import ic.strandedsoldiers.util.PortalDataManager;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

/**
 * The global registry of active portal encounters, plus the trigger that starts a new one.
 */
public final class EncounterManager {

    /**
     * Keys are the world key, "@", then the portal position's packed long. end and clearAll are
     * the only places entries are removed.
     */
    private static final Map<String, PortalEncounter> ENCOUNTERS = new HashMap<>();

    private EncounterManager() {
    }

    private static String key(class_3218 level, class_2338 portalCenter) {
        return PortalDataManager.getWorldKey(level) + "@" + portalCenter.method_10063();
    }

    public static boolean hasEncounter(class_3218 level, class_2338 portalCenter) {
        return ENCOUNTERS.containsKey(key(level, portalCenter));
    }

    /**
     * Start an encounter at a lit portal, unless one is already running there.
     */
    public static void start(class_3218 level, class_2338 portalCenter) {
        ModConfig config = StrandedSoldiersMod.CONFIG;
        String encounterKey = key(level, portalCenter);
        if (ENCOUNTERS.containsKey(encounterKey)) {
            return;
        }

        // A surge needs surges enabled and a roll of 0 out of max(1, surgeChance) values. With
        // surgeChance 4 the odds are 1 in 4, and a surgeChance of 1 or less makes every encounter
        // a surge.
        boolean surge = config.enablePortalSurges
                && level.field_9229.method_43048(Math.max(1, config.surgeChance)) == 0;

        if (surge) {
            PortalSurgeEvent.playSurgeIntro(level, portalCenter);
            PortalDataManager.markPortalSurged(level, portalCenter);
        } else {
            playNormalIntro(level, portalCenter);
            sendForeboding(level, portalCenter, config);
        }

        // The opening wave spawns before the encounter is put in the map, so hasEncounter is still
        // false while begin runs.
        PortalEncounter encounter = new PortalEncounter(level, portalCenter, surge);
        encounter.begin();
        triggerInitialWaveThunder(level);
        ENCOUNTERS.put(encounterKey, encounter);
        playWaveStart(level, portalCenter, config);
    }

    public static void end(class_3218 level, class_2338 portalCenter) {
        ENCOUNTERS.remove(key(level, portalCenter));
    }

    /**
     * Server tick
     * Carries on every live encounter
     */
    public static void tick(MinecraftServer server) {
        Iterator<PortalEncounter> it = ENCOUNTERS.values().iterator();

        // Encounters from every world are advanced, each once per call.
        while (it.hasNext()) {
            it.next().update();
        }
    }

    /**
     * The active encounter whose portal is closest to the given player in his world.
     */
    public static PortalEncounter nearest(class_3222 player) {
        // Returns null when the player is not in a class_3218 world or when no encounter shares
        // that world's key.
        if (!(player.method_51469() instanceof class_3218 level)) {
            return null;
        }

        String prefix = PortalDataManager.getWorldKey(level) + "@";
        PortalEncounter best = null;
        double bestDist = Double.MAX_VALUE;

        for (Map.Entry<String, PortalEncounter> entry : ENCOUNTERS.entrySet()) {
            if (!entry.getKey().startsWith(prefix)) {
                continue;
            }
            // Squared distance is enough for comparing. On a tie, the first entry in HashMap order
            // wins.
            double dist = player.method_19538().method_1025(class_243.method_24953(entry.getValue().portalCenter()));

            if (dist < bestDist) {
                bestDist = dist;
                best = entry.getValue();
            }
        }
        return best;
    }

    public static int activeCount() {
        return ENCOUNTERS.size();
    }

    /**
     * Drop every tracked encounter without despawning its mobs.
     */
    public static void clearAll() {
        // Spawned mobs stay in the world but are no longer tracked or counted.
        ENCOUNTERS.clear();
    }

    private static void playNormalIntro(class_3218 level, class_2338 center) {
        // Both bursts are centred half a block into the portal block and one block up: 50
        // particles spread 1.5 on each axis, then 20 flatter ones.
        level.method_65096(class_2398.field_11214,
                center.method_10263() + 0.5, center.method_10264() + 1, center.method_10260() + 0.5,
                50, 1.5, 1.5, 1.5, 0.1);
        level.method_65096(class_2398.field_11251,
                center.method_10263() + 0.5, center.method_10264() + 1, center.method_10260() + 0.5,
                20, 1.0, 0.5, 1.0, 0.02);
    }

    private static void playWaveStart(class_3218 level, class_2338 center, ModConfig config) {
        ModSounds.playToNearbyPlayers(level, class_243.method_24953(center),
                config.encounterRadius, ModSounds.WAVE_START, 1.0F, 1.0F);
    }

    /**
     * In the overworld, start rain with thunder for a fixed duration when an encounter begins.
     */
    private static void triggerInitialWaveThunder(class_3218 level) {
        if (level.method_27983() != class_1937.field_25179) {
            return;
        }
        // Clear time is 0 and rain with thunder lasts 12000 ticks, which is ten minutes at 20
        // ticks a second.
        level.method_27910(0, INITIAL_WAVE_THUNDER_TICKS, true, true);
    }

    /**
     * The ominous foreboding message shown when a normal (non-surge) portal is lit
     */
    private static void sendForeboding(class_3218 level, class_2338 center, ModConfig config) {
        // A null or empty list sends nothing, which also keeps the random pick below from getting
        // a zero bound.
        if (config.forebodingMessages == null || config.forebodingMessages.isEmpty()) {
            return;
        }
        String text = config.forebodingMessages.get(level.field_9229.method_43048(config.forebodingMessages.size()));
        class_2561 msg = class_2561.method_43470(text)
                .method_27694(s -> s.method_36139(0x8B0000).method_10978(true));

        // The cast makes the square a double product. A radius of 48 gives 2304, which is compared
        // against squared distances. Unlike the player check in PortalEncounter, creative players
        // and spectators are not filtered out here.
        double r2 = (double) config.encounterRadius * config.encounterRadius;
        class_243 centerVec = class_243.method_24953(center);
        for (class_3222 nearby : level.method_18456()) {
            if (nearby.method_19538().method_1025(centerVec) <= r2) {
                nearby.method_64398(msg);
            }
        }
    }

    // How long the rain/thunder window lasts, in ticks. It's set once at
    // encounter start and not refreshed on later waves.
    private static final int INITIAL_WAVE_THUNDER_TICKS = 12000;
}
