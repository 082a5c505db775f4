/*
 * Renders a dimension key as the string of its identifier, taken from method_29177.
 */
package ic.strandedsoldiers.versioned;

import net.minecraft.class_1937;
import net.minecraft.class_5321;

/**
 * Dimension-key shim.
 */
public final class VersionedDimensionKey {

    private VersionedDimensionKey() {
    }

    public static String toString(class_5321<class_1937> dimension) {
        return dimension.method_29177().toString();
    }
}
