package net.minecraft;

/** Stand-in for the game's RegistryEntry. */
public interface class_6880<T> {
    T comp_349();
}
