package net.minecraft;

/** Stand-in for the game's Blocks. */
public class class_2246 {
    public static final class_2248 field_10540 = new class_2248();
    public static final class_2248 field_22423 = new class_2248();
    public static final class_2248 field_10316 = new class_2248();
    public static final class_2248 field_10124 = new class_2248();
}
