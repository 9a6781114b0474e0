package app.core;

import java.util.concurrent.Executor;

/**
 * The executor that notification and limit tasks run on.
 */
final class TaskRunner {
    Executor executor;
}
