package net.minecraft;

import java.util.UUID;

/** Stand-in for the game's Angerable: anger at one entity for a time. */
public interface class_5354 {
    void method_29513(UUID uuid);

    void method_29514(int ticks);

    boolean method_29515(class_1309 entity, class_3218 world);

    default void method_29516(class_3218 world, class_1657 player) {
        if (method_29515(player, world)) {
            method_29513(null);
            method_29514(0);
        }
    }

    /** Called on every mob tick; the game's anger decay is not rebuilt. */
    default void method_29510(class_3218 world, boolean angerPersistent) {
    }
}
