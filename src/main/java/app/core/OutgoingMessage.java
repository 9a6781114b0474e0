package app.core;

/**
 * A message to be written.
 */
public final class OutgoingMessage {
}
