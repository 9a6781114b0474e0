package app.core;

import android.view.View;

/**
 * Switches the live video between video 0 and video 1, keeps the choice in AppPreferences and
 * asks the NVR for the chosen one.
 */
final class SwitchClickListener implements View.OnClickListener {
    private LiveVideoFragment owner;

    SwitchClickListener(LiveVideoFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        AppPreferences prefs = AppPreferences.getInstance();
        prefs.options.iVidIndex = prefs.options.iVidIndex == 0 ? 1 : 0;
        AppPreferences.save();
        owner.showSwitchLabel();
        LiveVideoFragment.requestControlsHide(owner);
        owner.startStreaming();
    }
}
