package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the game's StructureAccessor: the world's structure starts, all of them ruined portals. */
public class class_5138 {
    public final List<class_3449> starts = new ArrayList<>();

    /**
     * The tag is ignored, and only each start's whole box is tested, not its pieces.
     */
    public class_3449 method_57560(class_2338 pos, class_6862<?> tag) {
        for (class_3449 start : starts) {
            class_3341 box = start.method_14969();
            if (pos.method_10263() >= box.method_35415() && pos.method_10263() <= box.method_35418()
                    && pos.method_10264() >= box.method_35416() && pos.method_10264() <= box.method_35419()
                    && pos.method_10260() >= box.method_35417() && pos.method_10260() <= box.method_35420()) {
                return start;
            }
        }
        return new class_3449(null);
    }
}
