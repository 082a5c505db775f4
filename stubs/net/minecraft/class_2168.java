package net.minecraft;

import java.util.function.Supplier;

import net.minecraft.server.MinecraftServer;

/** Stand-in for the game's ServerCommandSource: a player running a command at the player's operator level. */
public class class_2168 {
    private final class_3222 player;

    public class_2168(class_3222 player) {
        this.player = player;
    }

    public boolean method_9259(int level) {
        return player.permissionLevel >= level;
    }

    public class_3222 method_44023() {
        return player;
    }

    public class_3218 method_9225() {
        return player.method_51469();
    }

    public MinecraftServer method_9211() {
        return method_9225().server;
    }

    /**
     * broadcastToOps is ignored here, and nothing is ever silenced, unlike the game's.
     */
    public void method_9226(Supplier<class_2561> feedback, boolean broadcastToOps) {
        method_9225().record("feedback: " + feedback.get());
    }

    public void method_9213(class_2561 message) {
        method_9225().record("error: " + message);
    }
}
