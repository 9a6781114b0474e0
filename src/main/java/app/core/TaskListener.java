package app.core;

/**
 * Told when a task starts and completes.
 */
interface TaskListener {
    void onStart();

    void onComplete();
}
