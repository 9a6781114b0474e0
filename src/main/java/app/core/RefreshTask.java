/*
 * Timer task that starts the service and then asks the scheduler to queue the next run.
 */
package app.core;

import java.util.TimerTask;

final class RefreshTask extends TimerTask {
	private RefreshScheduler scheduler;

	RefreshTask(RefreshScheduler scheduler) {
		this.scheduler = scheduler;
	}

	@Override
	public final void run() {
		AppSettings.sync();
		ServiceHelper.startService(this.scheduler.appContext);
		// A TimerTask cannot be scheduled twice, so scheduleRefresh creates a new task for the
		// next run.
		cancel();
		this.scheduler.scheduleRefresh();
	}
}
