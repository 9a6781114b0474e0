package app.core;

import android.content.Context;

/**
 * A command bound to a client, with its options.
 */
final class CommandTask {
    final Options options = new Options();

    CommandTask(Context context, ClientHandle client, String command) {
    }

    /**
     * Options of a command task.
     */
    static final class Options {
        Object extra;
    }
}
