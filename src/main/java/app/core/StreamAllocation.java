package app.core;

/**
 * The streams that one exchange holds on a connection.
 */
public final class StreamAllocation {
}
