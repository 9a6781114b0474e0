/*
 * Click handler that asks the owning LiveVideoFragment's host to go back, doing nothing when no
 * host is attached.
 */
package app.core;

import android.view.View;

final class CancelClickListener implements View.OnClickListener {
	private LiveVideoFragment owner;

	CancelClickListener(LiveVideoFragment owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View view) {
		FragmentHost host = owner.getFragmentHost();
		if (host == null)
			return;
		host.goBack();
	}
}
