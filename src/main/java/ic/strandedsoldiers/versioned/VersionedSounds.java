package ic.strandedsoldiers.versioned;

import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3414;
import net.minecraft.class_7923;

/**
 * Sound-registry platform shim
 * Isolates the mod's use of the sound event registry so it is easy to update once it changes
 */
public final class VersionedSounds {

    private static final String MOD_ID = "stranded-soldiers";

    private VersionedSounds() {
    }

    /**
     * Registers a sound event into the sound event registry under {@code stranded-soldiers:<path>}
     * and returns the registered sound event.
     */
    public static class_3414 register(String path) {
        // Builds the identifier under this mod's namespace; the same string is also used as the
        // sound event's id.
        class_2960 id = class_2960.method_60655(MOD_ID, path);
        // Must run during registration, before the registry is frozen; a duplicate path will clash
        // in the registry.
        return class_2378.method_10230(class_7923.field_41172, id,
                class_3414.method_47908(id));
    }
}
