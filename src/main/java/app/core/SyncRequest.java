package app.core;

/**
 * A request to synchronize.
 */
final class SyncRequest {
}
