package app.core;

/**
 * Loads data and dispatches requests about it.
 */
final class DataLoader {
    TaskRunner taskRunner;

    void dispatchRequest(int requestId, boolean show) {
    }
}
