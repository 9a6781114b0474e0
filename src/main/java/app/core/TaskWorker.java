package app.core;

import java.util.concurrent.Executor;

/**
 * The executor that sync tasks run on.
 */
final class TaskWorker {
    Executor executor;
}
