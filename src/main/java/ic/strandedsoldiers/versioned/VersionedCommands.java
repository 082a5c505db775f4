package ic.strandedsoldiers.versioned;

import java.util.function.Predicate;

import net.minecraft.class_2168;

/**
 * Small command-adapter shim for Brigadier command source checks.
 */
public final class VersionedCommands {

    private VersionedCommands() {
    }

    /**
     * A {@code .requires()} predicate that checks whether the command source has operator-level permission.
     */
    public static Predicate<class_2168> opRequirement() {
        // Level 2 is the usual operator threshold for commands; lower-level sources fail the
        // check.
        return source -> source.method_9259(2);
    }
}
