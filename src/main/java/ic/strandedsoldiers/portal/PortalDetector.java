/*
 * Finds the closest eligible portal structure near a player and returns a center position for it,
 * or null. Probe points on a grid around the player are each searched vertically for a structure
 * start, and each start's bounding box is scanned for two block types. The average position of
 * those blocks becomes the center, and the nearest of them sets the distance. Centers are
 * deduplicated, then filtered by PortalDataManager's no-more-spawns set and by triggerDistance,
 * and the nearest survivor wins.
 */
package ic.strandedsoldiers.portal;

import ic.strandedsoldiers.StrandedSoldiersMod;
import ic.strandedsoldiers.config.ModConfig;
import ic.strandedsoldiers.util.PortalDataManager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3341;
import net.minecraft.class_3449;
import net.minecraft.class_5138;
import net.minecraft.class_7045;

public final class PortalDetector {
    private PortalDetector() {}

    public static class_2338 findNearestRuinedPortal(class_3222 player) {
        // Only a class_3218 world is searched; any other world returns null without probing.
        if (player.method_51469() instanceof class_3218 level) {
            ModConfig config = StrandedSoldiersMod.CONFIG;
            class_2338 playerPos = player.method_24515();
            class_5138 structureManager = level.method_27056();

            class_2338 nearestPortal = null;
            double nearestDistance = Double.MAX_VALUE;

            // Probe the center of each chunk within the configured search radius.
            int chunkRadius = Math.max(1, (config.portalSearchRadius / 16) + 1);
            // Neighbouring probes can land in the same structure, so each center is handled once;
            // add returns false on a repeat.
            Set<class_2338> seenCenters = new HashSet<>();

            // With portalSearchRadius 64, chunkRadius is 64/16 + 1 = 5, so this grid covers 11 by
            // 11 = 121 probe points spaced 16 blocks apart; any radius below 16 still gives a 3 by
            // 3 grid.
            for (int cx = -chunkRadius; cx <= chunkRadius; cx++) {
                for (int cz = -chunkRadius; cz <= chunkRadius; cz++) {
                    int x = playerPos.method_10263() + cx * 16 + 8;
                    int z = playerPos.method_10260() + cz * 16 + 8;

                    class_3449 start = findStartInColumn(structureManager, x, z, playerPos.method_10264(), config);
                    if (start == null) {
                        continue;
                    }

                    PortalMatch match = findPortalInBoundingBox(level, start.method_14969(), playerPos);
                    if (match == null || !seenCenters.add(match.center())) {
                        continue;
                    }

                    // The lookup uses the averaged center, so it only matches a mark that stored
                    // exactly the same position.
                    if (PortalDataManager.isNoMoreSpawns(level, match.center())) {
                        continue;
                    }

                    // Distance is to the nearest matching block, not to the center, so a large
                    // structure qualifies as soon as any one of its blocks is within
                    // triggerDistance.
                    if (match.nearestDistance() > config.triggerDistance) {
                        continue;
                    }

                    if (match.nearestDistance() < nearestDistance) {
                        nearestDistance = match.nearestDistance();
                        nearestPortal = match.center();
                    }
                }
            }

            return nearestPortal;
        }
        return null;
    }

    private static class_3449 findStartInColumn(class_5138 structureManager, int x, int z, int centerY, ModConfig config) {
        // range is raised to step when smaller, and step is at least 1; with range 32 and step 8
        // the loop probes dy = -32, -24, ..., 32, nine heights, and the lowest height whose start
        // is non-null and passes method_16657 is returned.
        int range = Math.max(config.detectionVerticalStep, config.detectionVerticalRange);
        int step = Math.max(1, config.detectionVerticalStep);

        for (int dy = -range; dy <= range; dy += step) {
            class_3449 start = structureManager.method_57560(new class_2338(x, centerY + dy, z), class_7045.field_37048);
            if (start != null && start.method_16657()) {
                return start;
            }
        }
        return null;
    }

    private static PortalMatch findPortalInBoundingBox(class_3218 level, class_3341 box, class_2338 playerPos) {
        // Collects every obsidian or crying obsidian block in the structure's bounding box.
        List<class_2338> portalBlocks = new ArrayList<>();
        double nearestDistSq = Double.MAX_VALUE;

        // Bounds are inclusive on both ends, and every position in the box is read, so cost grows
        // with the box volume.
        for (int x = box.method_35415(); x <= box.method_35418(); x++) {
            for (int y = box.method_35416(); y <= box.method_35419(); y++) {
                for (int z = box.method_35417(); z <= box.method_35420(); z++) {
                    class_2338 pos = new class_2338(x, y, z);
                    class_2680 state = level.method_8320(pos);
                    if (state.method_27852(class_2246.field_10540) || state.method_27852(class_2246.field_22423)) {
                        portalBlocks.add(pos);
                        double distSq = playerPos.method_10262(pos);
                        if (distSq < nearestDistSq) {
                            nearestDistSq = distSq;
                        }
                    }
                }
            }
        }

        if (portalBlocks.isEmpty()) {
            return null;
        }

        int sumX = 0;
        int sumY = 0;
        int sumZ = 0;
        for (class_2338 pos : portalBlocks) {
            sumX += pos.method_10263();
            sumY += pos.method_10264();
            sumZ += pos.method_10260();
        }

        // Integer division truncates toward zero: blocks at x = 10, 11, 12, 13 sum to 46, and 46 /
        // 4 gives an x of 11.
        class_2338 center = new class_2338(sumX / portalBlocks.size(), sumY / portalBlocks.size(), sumZ / portalBlocks.size());
        // Only squared distances are compared during the scan; the square root is taken once, for
        // the smallest.
        return new PortalMatch(center, Math.sqrt(nearestDistSq));
    }

    private record PortalMatch(class_2338 center, double nearestDistance) {}
}
