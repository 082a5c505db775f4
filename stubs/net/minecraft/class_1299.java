package net.minecraft;

import java.util.function.Function;

/** Stand-in for the game's EntityType: a name and a way to create the entity. */
public class class_1299<T extends class_1297> {
    public static final class_1299<class_1590> field_6050 = new class_1299<>("zombified_piglin", class_1590::new);
    public static final class_1299<class_5136> field_23696 = new class_1299<>("zoglin", class_5136::new);
    public static final class_1299<class_5419> field_25751 = new class_1299<>("piglin_brute", class_5419::new);

    private final String name;
    private final Function<class_1937, T> factory;

    private class_1299(String name, Function<class_1937, T> factory) {
        this.name = name;
        this.factory = factory;
    }

    /**
     * Never null here; the game's returns null for a type its world's features disable.
     */
    public T method_5883(class_1937 world, class_3730 reason) {
        T entity = factory.apply(world);
        entity.name = name;
        return entity;
    }
}
