package app.core;

/**
 * Executes a command task.
 */
final class CommandExecutor {
    CommandExecutor(CommandTask task) {
    }

    void execute() {
    }
}
