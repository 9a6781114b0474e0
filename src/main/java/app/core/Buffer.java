package app.core;

/**
 * Bytes in memory, read from and written to sources.
 */
public final class Buffer {
}
