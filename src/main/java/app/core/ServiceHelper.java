/*
 * Static hooks for client lookup, error logging, sync brackets, tracing and service start;
 * getClient returns null, so callers must not dereference its result.
 */
package app.core;

import android.content.Context;

/**
 * Entry points of the background service; they do nothing here.
 */
final class ServiceHelper {
    /**
     * Created once when the class is initialized and shared by all callers.
     */
    static final LogConfig logConfig = new LogConfig();

    static ClientHandle getClient(Context context) {
        return null;
    }

    static void logError(Context context, Throwable error) {
    }

    static void beginSync() {
    }

    static void notifyPending(Object target) {
    }

    static void endSync() {
    }

    static void traceLoaded() {
    }

    static void traceUpdated() {
    }

    static void start() {
    }

    static void stop() {
    }

    static void startService(Context context) {
    }
}
