package app.core;

import android.view.View;

final class BackClickListener implements View.OnClickListener {

    private ListFragment fragment;

    BackClickListener(ListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Does nothing when the fragment has no host.
        if (fragment.getHost() == null) return;
        fragment.getHost().goBack();
    }
}
