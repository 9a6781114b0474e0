package app.core;

/**
 * Keeps the queued sync requests and the worker that runs them.
 */
final class SyncManager {
    private static final SyncManager instance = new SyncManager();
    int pendingCount;
    TaskWorker worker;

    static SyncManager getInstance() {
        return instance;
    }
}
