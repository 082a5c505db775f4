package net.minecraft;

import java.nio.file.Path;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

import net.minecraft.server.MinecraftServer;

/**
 * Stand-in for the game's ServerWorld: its entities, structures and saved states; particles,
 * sounds, weather and spawns are recorded as text on the server.
 */
public class class_3218 extends class_1937 {
    public final Map<UUID, class_1297> entities = new LinkedHashMap<>();
    public final MinecraftServer server;
    private final class_5138 structures = new class_5138();
    private final class_26 states;

    public class_3218(MinecraftServer server, class_5321<class_1937> key, Path dir) {
        super(key);
        this.server = server;
        this.states = new class_26(dir.resolve("data"));
    }

    public void record(String event) {
        server.events.add(event);
    }

    /** The part of the game's mob tick that the mod hooks: anger logic and the zoglin's target choice. */
    public void tick() {
        for (class_1297 entity : List.copyOf(entities.values())) {
            if (entity instanceof class_5354 angerable) {
                angerable.method_29510(this, true);
            }
            if (entity instanceof class_5136 zoglin && (zoglin.method_5968() == null || !zoglin.method_5968().method_5805())) {
                class_1309 prey = nearest(zoglin, 16, class_1309.class, living -> zoglin.method_26936(this, living));
                if (prey != null) {
                    zoglin.method_26938(prey);
                }
            }
        }
    }

    private <E extends class_1297> E nearest(class_1297 from, double radius, Class<E> kind, Predicate<E> test) {
        class_243 pos = from.method_19538();
        return entities.values().stream().filter(kind::isInstance).map(kind::cast)
                .filter(e -> e != from && test.test(e) && e.method_19538().method_1025(pos) <= radius * radius)
                .min(Comparator.comparingDouble(e -> e.method_19538().method_1025(pos))).orElse(null);
    }

    public class_5138 method_27056() {
        return structures;
    }

    public List<class_3222> method_18456() {
        return entities.values().stream().filter(class_3222.class::isInstance).map(class_3222.class::cast).toList();
    }

    /**
     * Returns count here; the game's returns how many players were sent the particles.
     */
    public int method_65096(class_2394 particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        record(String.format("particles %s x%d at %.1f %.1f %.1f", particle, count, x, y, z));
        return count;
    }

    public void method_8396(class_1657 except, class_2338 pos, class_3414 sound, class_3419 category, float volume, float pitch) {
        record("sound " + sound + " at " + pos);
    }

    public class_1297 method_66347(UUID uuid) {
        return entities.get(uuid);
    }

    public boolean method_8649(class_1297 entity) {
        if (entities.putIfAbsent(entity.method_5667(), entity) != null) {
            return false;
        }
        record("spawn " + entity + " at " + entity.method_24515());
        return true;
    }

    public void method_27910(int clearDuration, int rainDuration, boolean raining, boolean thundering) {
        record("weather " + (thundering ? "thunder" : raining ? "rain" : "clear") + " for " + Math.max(clearDuration, rainDuration) + " ticks");
    }

    public class_26 method_17983() {
        return states;
    }

    /**
     * A negative maxDistance acts as its absolute value here, where the game treats it as no
     * limit.
     */
    public class_1657 method_18460(class_1297 entity, double maxDistance) {
        return nearest(entity, maxDistance, class_1657.class, player -> !player.method_7325());
    }
}
