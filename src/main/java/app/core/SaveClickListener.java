/*
 * Validates the manual NVR form when save is tapped, stores the new entry in the shared
 * NvrRegistry and leaves the screen. Checks run in a fixed order; the first failure shows a
 * warning dialog and stops, so each tap reports one problem. Nothing is saved when the fragment
 * has no activity or no host.
 */
package app.core;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.coolmix.mobiapp.icamonmobi.R;

final class SaveClickListener implements View.OnClickListener {

    private ManualAddNvrFragment fragment;

    SaveClickListener(ManualAddNvrFragment addNvrFragment) {
        fragment = addNvrFragment;
    }

    @Override
    public final void onClick(View view) {

        BaseActivity baseActivity = fragment.activityRef == null ? null : fragment.activityRef.activity;
        if (baseActivity == null) return;

        // Lengths are counted after trimming, so "  abcd " counts as 4 and is rejected.
        String displayName = fragment.displayNameInput.getText().toString().trim();
        if (displayName.length() < 5) {
            DialogUtil.show(baseActivity, baseActivity.getString(R.string.title_warning), baseActivity.getString(R.string.error_nvr_displayname_invalid));
            return;
        }

        String address = fragment.addressInput.getText().toString().trim();
        if (address.length() < 7) {
            DialogUtil.show(baseActivity, baseActivity.getString(R.string.title_warning), baseActivity.getString(R.string.error_nvr_address_invalid));
            return;
        }

        String portString = fragment.portInput.getText().toString().trim();
        int port = 0;
        // A blank or non-numeric entry leaves port at 0, so "abc" fails the same range check as 0
        // or 70000.
        try {
            port = Integer.parseInt(portString);
        }catch (NumberFormatException e) {}
        if (port <= 0 || port > 65535) {
            DialogUtil.show(baseActivity, baseActivity.getString(R.string.title_warning), baseActivity.getString(R.string.error_nvr_port_invalid));
            return;
        }

        String loginId = fragment.loginIdInput.getText().toString().trim();
        if (loginId.length() < 5) {
            DialogUtil.show(baseActivity, baseActivity.getString(R.string.title_warning), baseActivity.getString(R.string.error_nvr_loginid_invalid));
            return;
        }

        FragmentHost host = fragment.getFragmentHost();
        if (host != null) {

            NvrEntry nvr = new NvrEntry();
            nvr.displayName = displayName;
            nvr.address = address;
            nvr.ports[0] = port;
            nvr.loginId = loginId;
            // The password is trimmed but has no length check.
            nvr.loginPswd = fragment.passwordInput.getText().toString().trim();

            NvrRegistry nvrRegistry = NvrRegistry.getInstance();
            // Loads the registry first if its bundle is unset, so the put below has a map to write
            // into.
            if (nvrRegistry.bundle == null) {
                nvrRegistry.load();
            }
            // Keyed by the entry's id; the registry is saved straight after.
            nvrRegistry.bundle.manualNvrsByNvrId.put(nvr.id, nvr.copy());
            NvrRegistry.save();

            // remove keyboard
            if (baseActivity.getCurrentFocus() != null) {
                InputMethodManager keyboard = (InputMethodManager) baseActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                keyboard.hideSoftInputFromWindow(baseActivity.getCurrentFocus().getWindowToken(),0);
            }

            // Runs only after the entry is saved and the keyboard is hidden.
            host.goBack();
        }
    }
}
