package ic.strandedsoldiers.portal;

import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_3218;

public final class PortalValidator {
    private PortalValidator() {}

    /**
     * A portal counts as lit when a nether portal block lies within 4 blocks of its center on each axis.
     */
    public static boolean isPortalLit(class_3218 level, class_2338 center) {
        // Scans a 9 by 9 by 9 cube, up to 729 block reads per call, stopping at the first portal
        // block; it can run for each player once a second.
        for (int dx = -4; dx <= 4; dx++) {
            for (int dy = -4; dy <= 4; dy++) {
                for (int dz = -4; dz <= 4; dz++) {
                    class_2338 pos = new class_2338(center.method_10263() + dx, center.method_10264() + dy, center.method_10260() + dz);
                    if (level.method_8320(pos).method_27852(class_2246.field_10316)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
