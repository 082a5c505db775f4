package com.mojang.brigadier.context;

/** Stand-in for the command library's CommandContext. */
public record CommandContext<S>(S getSource) {
}
