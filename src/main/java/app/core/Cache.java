package app.core;

/**
 * The HTTP response cache.
 */
public final class Cache {
}
