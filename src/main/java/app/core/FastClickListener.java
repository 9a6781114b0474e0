package app.core;

import android.view.View;
import android.widget.RelativeLayout;

/**
 * A tap on the live video shows its controls again; they hide 5 s later.
 */
public final class FastClickListener {
    private LiveVideoFragment owner;

    public FastClickListener(LiveVideoFragment owner) {
        this.owner = owner;
    }

    public void onFastClick() {
        RelativeLayout controls = LiveVideoFragment.getTopLayout(owner);
        if (controls == null)
            return;
        controls.setVisibility(View.VISIBLE);
        LiveVideoFragment.requestControlsHide(owner);
    }
}
