/*
 * Handles changes to the Wi-Fi-only switch on the settings screen. Turning it on writes wifiOnly
 * to AppSettings and saves at once. Turning it off saves nothing here; instead it shows a notice
 * dialog that can only be closed with OK or Cancel, each wired to a listener built from this one.
 */
package app.core;

import android.app.AlertDialog;
import android.widget.CompoundButton;

import com.coolmix.mobiapp.icamonmobi.R;

final class WifiOnlyCheckedListener implements CompoundButton.OnCheckedChangeListener {

    final SettingsFragment settingsFragment;

    WifiOnlyCheckedListener(SettingsFragment fragment, BaseActivity act) {
        settingsFragment = fragment;
        activity = act;
    }

    private BaseActivity activity;

    @Override
    public final void onCheckedChanged(CompoundButton buttonView,
                                       boolean isChecked) {
        if (!isChecked) {
            AlertDialog.Builder
                    builder = new AlertDialog.Builder(this.activity);
            builder
                    .setTitle(settingsFragment.getResources().getString(R.string.title_notice));
            builder
                    .setMessage(settingsFragment.getResources().getString(R.string.msg_wifi_video_alert))
                    .setCancelable(false)
                    .setPositiveButton(settingsFragment.getResources().getString(R.string.button_ok),
                            new WifiOnlyConfirmListener(this, isChecked)).setNegativeButton(settingsFragment.getResources().getString(R.string.button_cancel),
                    new WifiOnlyCancelListener(this));
            builder.create().show();
            return;
        }
        AppSettings settings = AppSettings.getInstance();
        settings.wifiOnly = isChecked;
        AppSettings.save();
    }
}
