package net.minecraft;

/** Stand-in for the game's PlayerEntity, with its game mode: survival, creative or spectator. */
public class class_1657 extends class_1309 {
    public String gameMode = "survival";

    public class_1657(class_1937 world, String name) {
        super(world);
        this.name = name;
    }

    public boolean method_7325() {
        return gameMode.equals("spectator");
    }

    public boolean method_68878() {
        return gameMode.equals("creative");
    }
}
