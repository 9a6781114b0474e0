package app.core;

/**
 * Runs one sync request for the manager.
 */
final class SyncTask implements Runnable {
    SyncTask(SyncManager manager, SyncRequest request, Object extra, boolean first, boolean last) {
    }

    @Override
    public void run() {
    }
}
