package app.core;

/**
 * Makes the messages that writers send.
 */
public final class MessageFactory {
}
