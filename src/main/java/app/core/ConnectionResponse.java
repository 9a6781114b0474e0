package app.core;

/**
 * An HTTP response.
 */
public final class ConnectionResponse {
}
