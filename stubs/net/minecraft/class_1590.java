package net.minecraft;

import java.util.UUID;

/** Stand-in for the game's ZombifiedPiglinEntity. */
public class class_1590 extends class_1308 implements class_5354 {
    private UUID angryAt;
    private int angerTime;

    public class_1590(class_1937 world) {
        super(world);
    }

    public void method_29513(UUID uuid) {
        angryAt = uuid;
    }

    public void method_29514(int ticks) {
        angerTime = ticks;
    }

    /**
     * Ignores the universal anger game rule that the game's version checks.
     */
    public boolean method_29515(class_1309 entity, class_3218 world) {
        return angerTime > 0 && entity.method_5667().equals(angryAt);
    }
}
