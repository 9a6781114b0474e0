package app.core;

/**
 * Trims the scheduler to a maximum count.
 */
final class LimitTask implements Runnable {
    LimitTask(Scheduler scheduler, int maxCount) {
    }

    @Override
    public void run() {
    }
}
