package ic.strandedsoldiers.versioned;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_3218;
import net.minecraft.class_3730;

/**
 * A shim for the entity spawning framework
 */
public final class VersionedEntitySpawn {

    private VersionedEntitySpawn() {
    }

    /**
     * Creates (but does not place) a new entity of the given type in the world.
     */
    public static class_1297 create(class_1299<?> type, class_3218 world) {
        // The spawn reason is fixed here, so every entity made through this shim gets the same
        // reason.
        return type.method_5883(world, class_3730.field_16459);
    }
}
