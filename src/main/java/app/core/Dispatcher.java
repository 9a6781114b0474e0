package app.core;

/**
 * Runs asynchronous calls.
 */
public final class Dispatcher {
}
