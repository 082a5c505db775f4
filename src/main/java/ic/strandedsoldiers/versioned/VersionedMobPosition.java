package ic.strandedsoldiers.versioned;

import net.minecraft.class_1308;

/**
 * Hard-snap a mob to a position.
 */
public final class VersionedMobPosition {

    private VersionedMobPosition() {
    }

    public static void snapTo(class_1308 mob, double x, double y, double z) {
        // Places the mob at these exact coordinates.
        mob.method_24203(x, y, z);
    }
}
