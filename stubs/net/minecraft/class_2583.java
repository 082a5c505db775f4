package net.minecraft;

/** Stand-in for the game's Style. */
public record class_2583(Integer color, Boolean bold, Boolean italic) {
    public class_2583 method_36139(int color) {
        return new class_2583(color, bold, italic);
    }

    public class_2583 method_10982(Boolean bold) {
        return new class_2583(color, bold, italic);
    }

    public class_2583 method_10978(Boolean italic) {
        return new class_2583(color, bold, italic);
    }
}
