/*
 * Static logging entry points for plain or formatted text; both bodies are empty, so every call
 * returns without effect.
 */
package com.jalmevik.crew;

public class Logger {
    public static void logFormatted(final String message, final Object... args) {}

    public static void log(String text) {}
}
