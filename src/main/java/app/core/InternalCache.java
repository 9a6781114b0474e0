package app.core;

/**
 * The cache as the client uses it internally.
 */
public interface InternalCache {
}
