package net.minecraft;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the game's Registries. */
public class class_7923 {
    private static final Map<class_2960, class_3414> SOUNDS = new HashMap<>();
    /**
     * Starts empty, unlike the game's registry.
     */
    public static final class_2378<class_3414> field_41172 = () -> SOUNDS;
}
