/*
 * Process-wide scheduler that chains one-shot refresh tasks on a single non-daemon Timer.
 * scheduleRefresh queues one RefreshTask only when the update period setting is PERIOD. Each task
 * reschedules the next when it runs, so refreshes repeat until the setting changes.
 */
package app.core;

import android.content.Context;

import java.util.Timer;

public class RefreshScheduler {
    /**
     * Volatile, so the double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile RefreshScheduler instance = null;

    private Timer timer = null;

    Context appContext = null;

    private RefreshScheduler(Context appContext) {
        // Keeps the application context instead of the caller's context.
        this.appContext = appContext.getApplicationContext();
        this.timer = new Timer(false);
    }

    /**
     * The context passed on the first call decides the stored context; later arguments are
     * ignored.
     */
    public static RefreshScheduler getInstance(Context context) {
        if (instance == null) {
            synchronized (RefreshScheduler.class) {
                if (instance == null)
                    instance = new RefreshScheduler(context);
            }
        }
        return instance;
    }

    public final void scheduleRefresh() {
        if (AppSettings.getUpdatePeriod() == UpdatePeriod.PERIOD) {
            // The configured minutes converted to milliseconds; 15 minutes gives 900000.
            long delay = AppSettings.getPeriodMinutes() * 60 * 1000;
            AppSettings.sync();
            RefreshTask refreshTask = new RefreshTask(this);
            if (this.timer != null) {
                AppSettings.sync();
                this.timer.schedule(refreshTask, delay);
                return;
            }
            AppSettings.sync();
        }
    }
}
