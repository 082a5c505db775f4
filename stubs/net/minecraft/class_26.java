package net.minecraft;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

/** Stand-in for the game's PersistentStateManager: each state a JSON file in the world's data folder, through its codec. */
public class class_26 {
    private static final Gson GSON = new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();
    private final Map<class_10741<?>, class_18> states = new HashMap<>();
    private final Path dir;

    public class_26(Path dir) {
        this.dir = dir;
    }

    @SuppressWarnings("unchecked")
    public <T extends class_18> T method_17924(class_10741<T> type) {
        // Reads JSON through the codec and ignores the type's data-fix type, where the game reads
        // NBT .dat files and updates old data first.
        return (T) states.computeIfAbsent(type, t -> {
            Path file = dir.resolve(type.id() + ".json");
            if (!Files.exists(file)) {
                return type.constructor().get();
            }
            try (Reader reader = Files.newBufferedReader(file)) {
                return type.codec().decode(GSON.fromJson(reader, Object.class));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        });
    }

    public void save() throws IOException {
        for (Map.Entry<class_10741<?>, class_18> entry : states.entrySet()) {
            if (entry.getValue().method_79()) {
                Files.createDirectories(dir);
                Files.writeString(dir.resolve(entry.getKey().id() + ".json"), GSON.toJson(encode(entry.getKey(), entry.getValue())));
                entry.getValue().dirty = false;
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends class_18> Object encode(class_10741<T> type, class_18 state) {
        return type.codec().encode((T) state);
    }
}
