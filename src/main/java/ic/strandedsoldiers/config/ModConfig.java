package ic.strandedsoldiers.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import ic.strandedsoldiers.StrandedSoldiersMod;

import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.fabricmc.loader.api.FabricLoader;

/**
 * The mod's settings, kept in stranded-soldiers.json in the loader's config folder; a field missing
 * from the file keeps its default.
 */
public class ModConfig {
    /**
     * Pretty printing keeps the written defaults readable for hand editing.
     */
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    /** Players within this many blocks of a portal get its messages and sounds and keep its waves coming. */
    public int encounterRadius = 48;
    public int portalSearchRadius = 48;
    /** How near a player must be to a portal's frame for its lighting to start an encounter. */
    public double triggerDistance = 16;
    public int detectionVerticalStep = 8;
    public int detectionVerticalRange = 16;
    public boolean enablePortalSurges = true;
    /** A surge happens once in this many encounters. */
    public int surgeChance = 10;
    public String surgeActivationMessage = "The portal surges with nether fire!";
    public List<String> surgeSecondaryMessages = List.of("The ground trembles.", "A horde gathers beyond the portal.");
    public List<String> forebodingMessages = List.of("Something stirs beyond the portal...", "The air grows hot and heavy.");
    public List<String> waveIncomingMessages = List.of("Another wave is coming through!");
    public int waveCooldownSeconds = 30;
    public int initialZombifiedPiglins = 3;
    public int initialZoglins = 1;
    public int initialBrutes = 0;
    public int extraZombifiedPiglinsPerWave = 2;
    public int extraZoglinsPerWave = 1;
    public int extraBrutesPerWave = 1;
    /**
     * Applies to every count of a surge wave: wave 0 with defaults brings 6 zombified piglins and
     * 2 zoglins.
     */
    public int surgeMultiplier = 2;

    /** Reads the file, or writes it with the defaults when it is absent. */
    public static ModConfig load() {
        Path file = FabricLoader.getInstance().getConfigDir().resolve(StrandedSoldiersMod.MOD_ID + ".json");
        try {
            if (Files.exists(file)) {
                try (Reader reader = Files.newBufferedReader(file)) {
                    // Gson builds the object through the no-argument constructor, so field
                    // initializers fill in keys the file lacks; the file itself is not rewritten.
                    return GSON.fromJson(reader, ModConfig.class);
                }
            }
            ModConfig defaults = new ModConfig();
            // The config folder may not exist yet on a first run.
            Files.createDirectories(file.getParent());
            Files.writeString(file, GSON.toJson(defaults));
            return defaults;
        } catch (IOException e) {
            StrandedSoldiersMod.LOGGER.error("Could not read or write {}; using the defaults", file, e);
            return new ModConfig();
        }
    }
}
