package app.core;

/**
 * A command to run, with its extra data.
 */
final class CommandRequest {
    String senderCommand;
    Object extra;
}
