package net.minecraft;

/** Stand-in for the game's ServerPlayerEntity: chat and sounds sent to the player are recorded. */
public class class_3222 extends class_1657 {
    public int permissionLevel = 4;

    public class_3222(class_3218 world, String name) {
        super(world, name);
    }

    public class_3218 method_51469() {
        return (class_3218) world;
    }

    public void method_64398(class_2561 message) {
        method_51469().record("chat to " + name + ": " + message);
    }

    public void method_17356(class_3414 sound, class_3419 category, float volume, float pitch) {
        method_51469().record("sound " + sound + " to " + name);
    }
}
