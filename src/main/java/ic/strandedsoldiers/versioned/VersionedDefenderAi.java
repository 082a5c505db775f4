/*
 * Sets and clears a defender's player target. angerAt and clearAnger write both the piglin-only
 * fields (for class_1590) and the general combat target, with class_5136 using its own setter.
 * needsEngagementRefresh reports whether that target is stale for a candidate player.
 * tickDefenderEngagement re-targets piglins by clearing first and then angering at the nearest
 * eligible player.
 */
package ic.strandedsoldiers.versioned;

import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1590;
import net.minecraft.class_1657;
import net.minecraft.class_3218;
import net.minecraft.class_5136;

/**
 * Defender targeting and anger handling.
 */
public final class VersionedDefenderAi {

    private VersionedDefenderAi() {
    }

    /**
     * Force-aggro a Stranded defender onto the player.
     */
    public static void angerAt(class_3218 world, class_1308 mob, class_1657 player) {
        // Null, dead, removed, creative or spectating players are ignored, so the mob keeps
        // whatever target it already had.
        if (!isEngageablePlayer(player)) {
            return;
        }
        if (mob instanceof class_1590 piglin) {
            piglin.method_29513(player.method_5667());
            // This UUID and Integer.MAX_VALUE pair is what clearAnger later resets to null and 0.
            piglin.method_29514(Integer.MAX_VALUE);
        }
        assignCombatTarget(mob, player);
    }

    /**
     * Clears combat targeting on the defender mob.
     */
    public static void clearAnger(class_1308 mob) {
        assignCombatTarget(mob, null);
        if (mob instanceof class_1590 piglin) {
            piglin.method_29513(null);
            piglin.method_29514(0);
        }
    }

    /**
     * Does this mob need a (re-)assignment of its target?
     */
    public static boolean needsEngagementRefresh(class_3218 world, class_1308 mob, class_1657 candidate) {
        if (!isEngageablePlayer(candidate)) {
            return false;
        }
        // A piglin needs a refresh if it targets a different eligible player, or targets the
        // candidate but method_29515 rejects them, or has no eligible player target at all. For
        // example, a piglin already locked onto the candidate with method_29515 true returns
        // false.
        if (mob instanceof class_1590 piglin) {
            class_1309 target = mob.method_5968();
            if (target instanceof class_1657 player && isEngageablePlayer(player) && player != candidate) {
                return true;
            }
            if (target instanceof class_1657 player && isEngageablePlayer(player)) {
                return !piglin.method_29515(player, world);
            }
            return true;
        } else {
            // Other mobs only need a refresh when their target is not an eligible player, so
            // locking onto a different eligible player still counts as engaged.
            class_1309 target = mob.method_5968();
            return !(target instanceof class_1657 player && isEngageablePlayer(player));
        }
    }

    /**
     * Defender tick entity engagement.
     */
    public static void tickDefenderEngagement(class_3218 world, class_1308 mob, double acquireRadius) {
        if (mob instanceof class_1590 piglin) {
            class_1657 target = world.method_18460(mob, acquireRadius);
            if (!isEngageablePlayer(target)) {
                return;
            }
            if (piglin.method_29515(target, world) && piglin.method_5968() == target) {
                return;
            }
            // Clearing first drops the previous UUID and timer before the new target is written.
            clearAnger(mob);
            angerAt(world, mob, target);
        }
    }

    private static boolean isEngageablePlayer(class_1657 player) {
        return player != null && player.method_5805()
                && !player.method_31481()
                && !player.method_68878()
                && !player.method_7325();
    }

    /**
     * Passing null clears targeting on either branch.
     */
    private static void assignCombatTarget(class_1308 mob, class_1309 target) {
        if (mob instanceof class_5136 zoglin) {
            zoglin.method_26938(target);
        } else {
            mob.method_5980(target);
        }
    }
}
