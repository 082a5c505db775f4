package ic.strandedsoldiers.entity;

import net.minecraft.class_1297;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1657;

/**
 * Which targets a portal defender may take; defenders carry a command tag.
 */
public final class DefenderCombatRules {
    /**
     * The tag travels with the entity, so changing it stops earlier defenders from being
     * recognized.
     */
    private static final String DEFENDER_TAG = "stranded_soldiers_defender";

    private DefenderCombatRules() {}

    public static void markDefender(class_1297 entity) {
        entity.method_5780(DEFENDER_TAG);
    }

    public static boolean isDefender(class_1297 entity) {
        return entity.method_5752().contains(DEFENDER_TAG);
    }

    /** Only a live player who is neither creative nor spectating. */
    public static boolean canAttackTarget(class_1308 mob, class_1309 target) {
        // The mob is not consulted, so a defender never takes another mob, fellow defenders
        // included.
        return target instanceof class_1657 player && player.method_5805() && !player.method_68878() && !player.method_7325();
    }

    /** Clearing a defender's target is never blocked. */
    public static boolean shouldBlockTarget(class_1308 mob, class_1309 target) {
        return isDefender(mob) && target != null && !canAttackTarget(mob, target);
    }
}
