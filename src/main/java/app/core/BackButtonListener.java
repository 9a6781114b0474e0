/*
 * Click handler that asks its NvrListFragment's host to show a new SettingsFragment. When the
 * fragment has no host, the click does nothing.
 */
package app.core;

import android.view.View;

final class BackButtonListener
        implements View.OnClickListener {
    private NvrListFragment host;

    BackButtonListener(NvrListFragment host) {
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        FragmentHost fragmentHost = this.host.getFragmentHost();
        if (fragmentHost != null) {
            fragmentHost.showFragment(new SettingsFragment());
        }
    }
}
