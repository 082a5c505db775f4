package net.minecraft;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

/** Stand-in for the game's Entity: a name, a place in its world and command tags; no physics. */
public class class_1297 {
    private final UUID uuid = UUID.randomUUID();
    private final Set<String> tags = new HashSet<>();
    protected final class_1937 world;
    String name;
    private double x, y, z;
    private boolean removed;

    public class_1297(class_1937 world) {
        this.world = world;
    }

    public UUID method_5667() {
        return uuid;
    }

    public boolean method_5805() {
        return !removed;
    }

    public boolean method_31481() {
        return removed;
    }

    public class_243 method_19538() {
        return new class_243(x, y, z);
    }

    public class_2338 method_24515() {
        return new class_2338((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    public void method_24203(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /**
     * No limit on the tag count here; the game refuses new tags past 1024.
     */
    public boolean method_5780(String tag) {
        return tags.add(tag);
    }

    public Set<String> method_5752() {
        return tags;
    }

    public void method_5768(class_3218 world) {
        removed = true;
        world.entities.remove(uuid);
    }

    @Override
    public String toString() {
        return name;
    }
}
