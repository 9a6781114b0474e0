package app.core;

import android.content.DialogInterface;

/**
 * Cancel in the wifi-only dialog: turns the switch back on; the setting was never changed.
 */
final class WifiOnlyCancelListener implements DialogInterface.OnClickListener {

    private final WifiOnlyCheckedListener listener;

    WifiOnlyCancelListener(WifiOnlyCheckedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (listener.settingsFragment.wifiOnlySwitch != null) {
            listener.settingsFragment.wifiOnlySwitch.setChecked(true);
        }
    }
}
