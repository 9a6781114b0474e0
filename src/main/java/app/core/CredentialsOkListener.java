package app.core;

import android.content.DialogInterface;

/**
 * OK on the prompt for an account NVR without a stored login: opens its details to enter one.
 */
final class CredentialsOkListener implements DialogInterface.OnClickListener {
    private NvrListFragment fragment;
    private NvrEntry entry;

    CredentialsOkListener(NvrListFragment fragment, NvrEntry entry) {
        this.fragment = fragment;
        this.entry = entry;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        FragmentHost host = fragment.getFragmentHost();
        if (host != null) {
            host.showFragment(NvrInfoFragment.newInstance(entry, Boolean.FALSE));
        }
    }
}
