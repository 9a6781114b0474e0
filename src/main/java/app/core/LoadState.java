package app.core;

/**
 * State of one pending load.
 */
final class LoadState {
    Object task;

    void prepare() {
    }

    boolean isDone() {
        return false;
    }

    void finish() {
    }

    void notifyDone() {
    }
}
