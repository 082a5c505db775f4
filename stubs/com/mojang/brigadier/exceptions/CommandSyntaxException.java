package com.mojang.brigadier.exceptions;

/** Stand-in for the command library's syntax exception. */
public class CommandSyntaxException extends Exception {
    /**
     * Takes a bare message, unlike Brigadier's, which takes an exception type and a Message.
     */
    public CommandSyntaxException(String message) {
        super(message);
    }
}
