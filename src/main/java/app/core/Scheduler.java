package app.core;

/**
 * Counts scheduled items and runs limit tasks.
 */
final class Scheduler {
    private static final Scheduler instance = new Scheduler();
    int count;
    TaskRunner taskRunner;

    static Scheduler getInstance() {
        return instance;
    }
}
