package net.minecraft;

/** Stand-in for the game's StructureTags. */
public class class_7045 {
    public static final class_6862<Object> field_37048 = new class_6862<>(class_2960.method_60655("minecraft", "ruined_portal"));
}
