package app.core;

import android.content.DialogInterface;

/**
 * OK in the wifi-only dialog: keeps the switch as the user set it and saves the setting.
 */
final class WifiOnlyConfirmListener implements DialogInterface.OnClickListener {

    private final boolean wifiOnly;

    WifiOnlyConfirmListener(WifiOnlyCheckedListener listener, boolean wifiOnly) {
        this.wifiOnly = wifiOnly;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AppSettings.getInstance().wifiOnly = wifiOnly;
        AppSettings.save();
    }
}
