package app.core;

/**
 * An HTTP request.
 */
public final class ConnectionRequest {
}
