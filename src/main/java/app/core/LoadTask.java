/*
 * Callable that runs one loading step on a LoadState while holding the LoadState's own lock. If
 * the state has no task it does nothing. Otherwise it calls prepare, and when the state then
 * reports done it calls finish and notifyDone. The result is null in each case.
 */
package app.core;

import java.io.IOException;
import java.util.concurrent.Callable;

final class LoadTask implements Callable {
	private LoadState loadState;

	LoadTask(LoadState loadState) {
		this.loadState = loadState;
	}

	@Override
	public final Object call() throws IOException {
		return loadIfPending();
	}

	private Void loadIfPending() throws IOException {
		// Locking on loadState keeps the task check, prepare and finish from interleaving with
		// other code that locks the same object.
		synchronized (loadState) {
			if (loadState.task == null)
				return null;
			loadState.prepare();
			if (loadState.isDone()) {
				loadState.finish();
				loadState.notifyDone();
			}
		}
		return null;
	}
}
