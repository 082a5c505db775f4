package net.minecraft;

/** Stand-in for the game's ParticleTypes, named by their fields. */
public class class_2398 {
    public static final class_2400 field_11214 = new class_2400("portal");
    public static final class_2400 field_22246 = new class_2400("field_22246");
    public static final class_2400 field_11239 = new class_2400("field_11239");
    public static final class_2400 field_11251 = new class_2400("field_11251");
}
