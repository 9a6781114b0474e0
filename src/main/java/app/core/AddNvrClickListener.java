package app.core;

import android.view.View;

/**
 * The manual header's add button: opens the screen for adding an NVR by hand.
 */
final class AddNvrClickListener implements View.OnClickListener {
    private NvrListFragment fragment;

    AddNvrClickListener(NvrListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        FragmentHost host = fragment.getFragmentHost();
        if (host != null) {
            host.showFragment(new ManualAddNvrFragment());
        }
    }
}
