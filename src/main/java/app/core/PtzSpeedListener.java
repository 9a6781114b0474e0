package app.core;

import android.widget.SeekBar;

/**
 * The PTZ speed slider: its position (0..100) is the speed of the next PTZ command, kept in
 * AppPreferences.
 */
final class PtzSpeedListener implements SeekBar.OnSeekBarChangeListener {
    private LiveVideoFragment owner;

    PtzSpeedListener(LiveVideoFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        AppPreferences.getInstance().options.ptzSpeed = progress;
        LiveVideoFragment.requestControlsHide(owner);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        AppPreferences.save();
    }
}
