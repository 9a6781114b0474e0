package app.core;

import java.util.Deque;
import java.util.concurrent.Executor;

/**
 * Keeps idle connections for reuse and cleans them up in the background.
 */
public final class ConnectionPool {

    Deque<RealConnection> connections;
    Executor executor;
    Runnable cleanupRunnable;
}
