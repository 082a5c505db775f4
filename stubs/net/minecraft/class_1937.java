package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

/** Stand-in for the game's World: a block map (absent means air), its key and its random. */
public class class_1937 {
    public static final class_5321<class_1937> field_25179 = new class_5321<>(class_2960.method_60655("minecraft", "overworld"));

    public final class_5819 field_9229 = new Random()::nextInt;
    private final Map<class_2338, class_2680> blocks = new HashMap<>();
    private final class_5321<class_1937> key;

    public class_1937(class_5321<class_1937> key) {
        this.key = key;
    }

    public class_2680 method_8320(class_2338 pos) {
        return blocks.getOrDefault(pos, class_2246.field_10124.method_9564());
    }

    /**
     * Always true; the game's gives false outside height limits or when nothing changes.
     */
    public boolean method_8501(class_2338 pos, class_2680 state) {
        blocks.put(pos, state);
        return true;
    }

    public class_5321<class_1937> method_27983() {
        return key;
    }
}
