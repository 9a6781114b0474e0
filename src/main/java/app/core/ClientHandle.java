package app.core;

/**
 * Handle of the client that commands are sent through.
 */
final class ClientHandle {
}
