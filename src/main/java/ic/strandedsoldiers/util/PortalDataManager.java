/*
 * Gives callers a world-typed facade over PortalSavedData. Each method taking class_1937 acts only
 * when the world is a class_3218, so on any other world reads return false and writes do nothing.
 * The two methods taking class_3218 directly skip that check, and getWorldKey turns the dimension
 * key into a string through VersionedDimensionKey.
 */
package ic.strandedsoldiers.util;

import ic.strandedsoldiers.versioned.VersionedDimensionKey;

import java.util.Set;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_3218;

public final class PortalDataManager {
    private PortalDataManager() {}

    public static boolean isPortalActive(class_1937 world, class_2338 portalPos) {
        if (world instanceof class_3218 level) {
            return PortalSavedData.get(level).isActive(portalPos);
        }
        return false;
    }

    /**
     * Positions are matched exactly, so callers must pass the same position that was marked.
     */
    public static boolean isNoMoreSpawns(class_1937 world, class_2338 portalPos) {
        if (world instanceof class_3218 level) {
            return PortalSavedData.get(level).isNoMoreSpawns(portalPos);
        }
        return false;
    }

    public static boolean hasPortalSurged(class_1937 world, class_2338 portalPos) {
        if (world instanceof class_3218 level) {
            return PortalSavedData.get(level).hasSurged(portalPos);
        }
        return false;
    }

    public static void markPortalActive(class_1937 world, class_2338 portalPos) {
        if (world instanceof class_3218 level) {
            PortalSavedData.get(level).markActive(portalPos);
        }
    }

    /**
     * Through PortalSavedData, this call also drops the position from the active set.
     */
    public static void markNoMoreSpawns(class_1937 world, class_2338 portalPos) {
        if (world instanceof class_3218 level) {
            PortalSavedData.get(level).markNoMoreSpawns(portalPos);
        }
    }

    public static void markPortalSurged(class_1937 world, class_2338 portalPos) {
        if (world instanceof class_3218 level) {
            PortalSavedData.get(level).markSurged(portalPos);
        }
    }

    /**
     * Returns a fresh set of decoded positions, built on each call.
     */
    public static Set<class_2338> getActivePortals(class_3218 level) {
        return PortalSavedData.get(level).getActivePortals();
    }

    public static void clearActivePortals(class_3218 level) {
        PortalSavedData.get(level).clearActivePortals();
    }

    public static String getWorldKey(class_1937 world) {
        return VersionedDimensionKey.toString(world.method_27983());
    }
}
