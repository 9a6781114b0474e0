package app.core;

/**
 * The state of a multiplexed connection.
 */
public final class ConnectionState {
}
