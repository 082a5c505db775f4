package net.minecraft.server;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.fabricmc.loader.impl.launch.knot.KnotClassLoader;
import net.minecraft.class_1308;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3341;
import net.minecraft.class_3449;

/**
 * Stand-in for the game's server start: the loader launches the mod, then a console builds and
 * lights portals, moves the one player, ticks and runs commands, printing what the server records.
 */
public class Main {
    public final MinecraftServer server;
    public final class_3218 world;
    public final class_3222 player;
    private final List<class_2338> portals = new ArrayList<>();

    public Main(Path dir) throws ReflectiveOperationException {
        KnotClassLoader.launch(dir);
        server = new MinecraftServer(dir);
        world = server.overworld;
        player = new class_3222(world, "Player");
        world.method_8649(player);
    }

    /**
     * Unlike the game's Main, which starts a dedicated server, this reads console commands from
     * standard input until "quit" or end of input. After each line it prints and clears the
     * recorded events.
     */
    public static void main(String[] args) throws Exception {
        Main console = new Main(Path.of(args.length > 0 ? args[0] : "run"));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null && !line.trim().equals("quit"); line = in.readLine()) {
            try {
                console.run(line.trim());
            } catch (RuntimeException e) {
                System.out.println("? " + e);
            }
            console.server.events.forEach(System.out::println);
            console.server.events.clear();
        }
        console.server.stop();
    }

    public void run(String line) {
        String[] words = line.split("\\s+");
        switch (words[0]) {
            case "portal" -> buildPortal(new class_2338(Integer.parseInt(words[1]), Integer.parseInt(words[2]), Integer.parseInt(words[3])));
            case "light" -> light(portals.stream().min(Comparator.comparingDouble(p -> p.method_10262(player.method_24515()))).orElseThrow());
            case "move" -> player.method_24203(Double.parseDouble(words[1]), Double.parseDouble(words[2]), Double.parseDouble(words[3]));
            case "mode" -> player.gameMode = words[1];
            case "deop" -> player.permissionLevel = 0;
            case "kill" -> List.copyOf(world.entities.values()).stream().filter(class_1308.class::isInstance).forEach(mob -> mob.method_5768(world));
            case "tick" -> {
                for (int i = Integer.parseInt(words[1]); i > 0; i--) {
                    server.tick();
                }
            }
            default -> {
                if (line.startsWith("/")) {
                    server.run(player, line.substring(1));
                } else if (!line.isEmpty()) {
                    System.out.println("? portal X Y Z | light | move X Y Z | mode survival|creative|spectator | deop | kill | tick N | /command | quit");
                }
            }
        }
    }

    /** An obsidian frame 4 wide and 5 tall with a few crying blocks, registered as a ruined portal over its chunk column. */
    private void buildPortal(class_2338 base) {
        int x = base.method_10263(), y = base.method_10264(), z = base.method_10260();
        for (int dx = 0; dx < 4; dx++) {
            for (int dy = 0; dy < 5; dy++) {
                if (dx == 0 || dx == 3 || dy == 0 || dy == 4) {
                    world.method_8501(new class_2338(x + dx, y + dy, z), ((dx + dy) % 5 == 0 ? class_2246.field_22423 : class_2246.field_10540).method_9564());
                }
            }
        }
        // Unlike the game, where structure starts come from world generation, a start is added by
        // hand. Its box covers the chunk column from y-4 to y+11: for x=20 and z=-3, x spans
        // 16..31 and z spans -16..-1.
        world.method_27056().starts.add(new class_3449(new class_3341(x & ~15, y - 4, z & ~15, (x & ~15) + 15, y + 11, (z & ~15) + 15)));
        portals.add(base);
    }

    private void light(class_2338 base) {
        for (int dx = 1; dx < 3; dx++) {
            for (int dy = 1; dy < 4; dy++) {
                world.method_8501(new class_2338(base.method_10263() + dx, base.method_10264() + dy, base.method_10260()), class_2246.field_10316.method_9564());
            }
        }
    }
}
