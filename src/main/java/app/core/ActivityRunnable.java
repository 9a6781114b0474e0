/*
 * Runnable that calls refresh on the activity the given holder stores.
 */
package app.core;

final class ActivityRunnable implements Runnable {
	private ActivityHolder holder;

	ActivityRunnable(ActivityHolder holder) {
		this.holder = holder;
	}

	@Override
	public final void run() {
		this.holder.activity.refresh();
	}
}
