/*
 * Handles a back button click by asking the fragment's host to go back, and does nothing while the
 * fragment has no host.
 */
package app.core;

import android.view.View;

final class BackClickListener implements View.OnClickListener {

    private BaseFragment fragment;

    BackClickListener(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        if (fragment.getFragmentHost() == null) return;
        fragment.getFragmentHost().goBack();
    }
}
