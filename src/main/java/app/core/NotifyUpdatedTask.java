package app.core;

import java.util.ArrayList;

/**
 * Tells the loader that its items were updated.
 */
final class NotifyUpdatedTask implements Runnable {
    NotifyUpdatedTask(DataLoader loader, ArrayList items, boolean flag) {
    }

    @Override
    public void run() {
    }
}
