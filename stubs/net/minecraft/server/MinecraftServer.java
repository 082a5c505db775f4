package net.minecraft.server;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.io.IOException;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1937;
import net.minecraft.class_2168;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

/** Stand-in for the game's server: one overworld saved in a folder, ticks, commands and a record of what happens. */
public class MinecraftServer {
    public final List<String> events = new ArrayList<>();
    public final CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();
    public final class_3218 overworld;

    public MinecraftServer(Path dir) {
        overworld = new class_3218(this, class_1937.field_25179, dir.resolve("world"));
        // Commands are registered once with null registry access and environment, unlike the game,
        // which passes real ones.
        CommandRegistrationCallback.EVENT.invoker().register(dispatcher, null, null);
    }

    public Iterable<class_3218> method_3738() {
        return List.of(overworld);
    }

    public void tick() {
        overworld.tick();
        ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this);
    }

    public void run(class_3222 player, String command) {
        try {
            dispatcher.execute(command, new class_2168(player));
        } catch (CommandSyntaxException e) {
            overworld.record("error: " + e.getMessage());
        }
    }

    public void stop() throws IOException {
        overworld.method_17983().save();
    }
}
