package app.core;

import java.util.ArrayList;

/**
 * Tells the loader that its items were loaded.
 */
final class NotifyLoadedTask implements Runnable {
    NotifyLoadedTask(DataLoader loader, ArrayList items, boolean flag) {
    }

    @Override
    public void run() {
    }
}
