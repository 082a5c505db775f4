package ic.strandedsoldiers.entity;

import ic.strandedsoldiers.StrandedSoldiersMod;
import ic.strandedsoldiers.versioned.VersionedDefenderAi;
import ic.strandedsoldiers.versioned.VersionedEntitySpawn;
import ic.strandedsoldiers.versioned.VersionedMobPosition;

import net.minecraft.class_1308;
import net.minecraft.class_2338;
import net.minecraft.class_3218;

public final class DefenderFactory {
    private DefenderFactory() {}

    /**
     * Spawns a flagged defender at a random spot within 3 blocks of the portal center and turns it
     * on the nearest player; null when the entity is no mob or the world refuses it.
     */
    public static class_1308 spawn(class_3218 level, class_2338 portalCenter, DefenderType type) {
        if (!(VersionedEntitySpawn.create(type.entityType(), level) instanceof class_1308 mob)) {
            return null;
        }
        // With offsets of 0 to 6 less 3, a center x of 11 puts the mob between 8.5 and 14.5; y is
        // the center's own.
        VersionedMobPosition.snapTo(mob,
                portalCenter.method_10263() + 0.5 + level.field_9229.method_43048(7) - 3,
                portalCenter.method_10264(),
                portalCenter.method_10260() + 0.5 + level.field_9229.method_43048(7) - 3);
        // The tag is set before the mob is added, so it is flagged from its first tick in the
        // world.
        DefenderCombatRules.markDefender(mob);
        if (!level.method_8649(mob)) {
            return null;
        }
        VersionedDefenderAi.angerAt(level, mob, level.method_18460(mob, StrandedSoldiersMod.CONFIG.encounterRadius));
        return mob;
    }
}
