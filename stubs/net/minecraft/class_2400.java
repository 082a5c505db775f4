package net.minecraft;

/** Stand-in for the game's SimpleParticleType. */
public record class_2400(String name) implements class_2394 {
    @Override
    public String toString() {
        return name;
    }
}
