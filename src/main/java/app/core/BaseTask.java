package app.core;

/**
 * A named background task.
 */
abstract class BaseTask {

    BaseTask(String format, Object... args) {
    }

    public abstract void cancel();
}
