/*
 * Stores three persisted sets of block positions for a class_3218: active, no-more-spawns and
 * surged. Positions are kept as longs packed by method_10063 and are decoded with
 * class_2338::method_10092 only in getActivePortals. CODEC reads and writes the three sets by
 * name, and each mutator calls method_80 after changing a set.
 */
package ic.strandedsoldiers.util;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.HashSet;
import java.util.Set;
import java.util.stream.Collectors;

import net.minecraft.class_10741;
import net.minecraft.class_18;
import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.minecraft.class_4284;

public class PortalSavedData extends class_18 {
    /**
     * Each set is stored as a list of longs, and decoding wraps the list in a HashSet, so
     * duplicates in saved data collapse and order is not kept.
     */
    private static final Codec<Set<Long>> POSITION_SET_CODEC = Codec.LONG.listOf().xmap(HashSet::new, set -> set.stream().toList());

    /**
     * optionalFieldOf with an empty default lets data that lacks any of the three keys load with
     * that set empty instead of failing.
     */
    public static final Codec<PortalSavedData> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            POSITION_SET_CODEC.optionalFieldOf("active_portals", new HashSet<>()).forGetter(PortalSavedData::getActivePortalsRaw),
            POSITION_SET_CODEC.optionalFieldOf("no_more_spawns", new HashSet<>()).forGetter(PortalSavedData::getNoMoreSpawnsRaw),
            POSITION_SET_CODEC.optionalFieldOf("surged_portals", new HashSet<>()).forGetter(PortalSavedData::getSurgedPortalsRaw)
    ).apply(instance, (active, noMore, surged) -> new PortalSavedData(active, noMore, surged)));

    /**
     * Binds the save id, the no-argument constructor, CODEC and a class_4284 constant; get passes
     * this to the level's method_17983 storage.
     */
    private static final class_10741<PortalSavedData> TYPE = new class_10741<>(
            "stranded_soldiers_portals",
            PortalSavedData::new,
            CODEC,
            class_4284.field_45084
    );

    private final Set<Long> activePortals;
    private final Set<Long> noMoreSpawns;
    private final Set<Long> surgedPortals;

    public PortalSavedData() {
        this(new HashSet<>(), new HashSet<>(), new HashSet<>());
    }

    public PortalSavedData(Set<Long> activePortals, Set<Long> noMoreSpawns, Set<Long> surgedPortals) {
        // Each incoming set is copied into a new HashSet, so sets supplied by the codec or a
        // caller are not shared with this instance.
        this.activePortals = new HashSet<>(activePortals);
        this.noMoreSpawns = new HashSet<>(noMoreSpawns);
        this.surgedPortals = new HashSet<>(surgedPortals);
    }

    private Set<Long> getActivePortalsRaw() {
        return this.activePortals;
    }

    private Set<Long> getNoMoreSpawnsRaw() {
        return this.noMoreSpawns;
    }

    private Set<Long> getSurgedPortalsRaw() {
        return this.surgedPortals;
    }

    public static PortalSavedData get(class_3218 level) {
        return level.method_17983().method_17924(TYPE);
    }

    public boolean isActive(class_2338 pos) {
        return this.activePortals.contains(pos.method_10063());
    }

    public boolean isNoMoreSpawns(class_2338 pos) {
        return this.noMoreSpawns.contains(pos.method_10063());
    }

    public boolean hasSurged(class_2338 pos) {
        return this.surgedPortals.contains(pos.method_10063());
    }

    public void markActive(class_2338 pos) {
        this.activePortals.add(pos.method_10063());
        this.method_80();
    }

    public void markNoMoreSpawns(class_2338 pos) {
        // Removing the position from the active set first means it stops being reported as active;
        // markActive does not check noMoreSpawns, so a later markActive call can make it active
        // again.
        this.activePortals.remove(pos.method_10063());
        this.noMoreSpawns.add(pos.method_10063());
        this.method_80();
    }

    public void markSurged(class_2338 pos) {
        this.surgedPortals.add(pos.method_10063());
        this.method_80();
    }

    public void clearActivePortals() {
        if (this.activePortals.isEmpty()) {
            return;
        }

        this.activePortals.clear();
        this.method_80();
    }

    public Set<class_2338> getActivePortals() {
        return this.activePortals.stream().map(class_2338::method_10092).collect(Collectors.toSet());
    }
}
