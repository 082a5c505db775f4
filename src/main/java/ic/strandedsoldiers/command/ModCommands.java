/*
 * Builds the operator-only command tree. Every subcommand except clear goes through withNearest,
 * which finds the calling player's nearest encounter or reports an error and returns 0. Status
 * reads the encounter and the world's saved active-portal set. Nextwave and surge force a wave and
 * then report it. End stops the encounter and flags its portal. Clear drops every encounter and
 * empties each world's active-portal set.
 */
package ic.strandedsoldiers.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.context.CommandContext;

import ic.strandedsoldiers.util.PortalDataManager;
import ic.strandedsoldiers.versioned.VersionedCommands;
import ic.strandedsoldiers.wave.EncounterManager;
import ic.strandedsoldiers.wave.PortalEncounter;

import java.util.function.BiConsumer;

import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

/**
 * The operator command /strandedsoldiers: status, nextwave, surge and end act on the encounter
 * nearest the player; clear drops every encounter.
 */
public final class ModCommands {
    private ModCommands() {}

    public static void register(CommandDispatcher<class_2168> dispatcher) {
        // The requirement sits on the root, so a non-operator fails at the first word and reaches
        // no subcommand.
        dispatcher.register(class_2170.method_9247("strandedsoldiers")
                .requires(VersionedCommands.opRequirement())
                .then(class_2170.method_9247("status").executes(context -> withNearest(context, (source, encounter) -> {
                    class_2338 center = encounter.portalCenter();
                    // A negative value is shown as "not running" rather than as seconds.
                    int cooldown = encounter.cooldownSecondsRemaining();
                    feedback(source, "Encounter at " + center.method_10263() + " " + center.method_10264() + " " + center.method_10260()
                            + ": wave " + encounter.waveNumber() + ", " + encounter.livingCount() + " defenders alive, cooldown "
                            + (cooldown < 0 ? "not running" : cooldown + "s") + (encounter.isSurge() ? ", surge" : ", no surge"));
                    feedback(source, EncounterManager.activeCount() + " encounters running, "
                            + PortalDataManager.getActivePortals(source.method_9225()).size() + " active portals in this world");
                })))
                .then(class_2170.method_9247("nextwave").executes(context -> withNearest(context, (source, encounter) -> {
                    encounter.forceNextWave();
                    // waveNumber is read after forceNextWave, so the message names the wave just
                    // summoned.
                    feedback(source, "Wave " + encounter.waveNumber() + " summoned");
                })))
                .then(class_2170.method_9247("surge").executes(context -> withNearest(context, (source, encounter) -> {
                    encounter.forceSurgeWave();
                    feedback(source, "Surge wave " + encounter.waveNumber() + " summoned");
                })))
                .then(class_2170.method_9247("end").executes(context -> withNearest(context, (source, encounter) -> {
                    // The encounter is removed first, and then the portal is flagged in the
                    // world's saved data; CommandTest shows that the detector then no longer
                    // returns that portal.
                    EncounterManager.end(source.method_9225(), encounter.portalCenter());
                    PortalDataManager.markNoMoreSpawns(source.method_9225(), encounter.portalCenter());
                    feedback(source, "Encounter ended; this portal spawns no more");
                })))
                .then(class_2170.method_9247("clear").executes(context -> {
                    EncounterManager.clearAll();
                    // Walks every world on the server, not only the command's own, because
                    // clearAll above dropped encounters in all of them.
                    for (class_3218 level : context.getSource().method_9211().method_3738()) {
                        PortalDataManager.clearActivePortals(level);
                    }
                    feedback(context.getSource(), "All encounters cleared");
                    // Returns 1 even when there was nothing to clear.
                    return 1;
                })));
    }

    /**
     * Returns 0 without running the action when the source is not a player (the console, for
     * example) or when no encounter is found; otherwise returns 1.
     */
    private static int withNearest(CommandContext<class_2168> context, BiConsumer<class_2168, PortalEncounter> action) {
        class_2168 source = context.getSource();
        class_3222 player = source.method_44023();
        PortalEncounter encounter = player == null ? null : EncounterManager.nearest(player);
        if (encounter == null) {
            source.method_9213(class_2561.method_43470("No Stranded Soldiers encounter in this world"));
            return 0;
        }
        action.accept(source, encounter);
        return 1;
    }

    private static void feedback(class_2168 source, String text) {
        // false: the feedback is not broadcast to other operators.
        source.method_9226(() -> class_2561.method_43470(text), false);
    }
}
