package net.minecraft;

/** Stand-in for the game's DataFixTypes. */
public enum class_4284 {
    field_45084
}
