package app.core;

import android.view.View;

/**
 * The active header's refresh button: drops the cache time so the account's NVR list is loaded
 * from the service again.
 */
final class RefreshClickListener implements View.OnClickListener {
    private NvrListFragment fragment;

    RefreshClickListener(NvrListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.listLoadedAt = null;
        fragment.startLoad();
    }
}
