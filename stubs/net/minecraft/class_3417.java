package net.minecraft;

/** Stand-in for the game's SoundEvents, named by their fields. */
public class class_3417 {
    /**
     * Sound ids here are field names, unlike the game's.
     */
    public static final class_3414 field_14669 = class_3414.method_47908(class_2960.method_60655("minecraft", "field_14669"));
    public static final class_3414 field_14792 = class_3414.method_47908(class_2960.method_60655("minecraft", "field_14792"));
    public static final class_6880<class_3414> field_17266 = () -> class_3414.method_47908(class_2960.method_60655("minecraft", "field_17266"));
}
