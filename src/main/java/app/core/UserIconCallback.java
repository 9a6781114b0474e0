package app.core;

import android.app.ProgressDialog;

import com.coolmix.mobiapp.icamonmobi.R;

/**
 * Ends a user icon upload on the account settings screen: closes its progress dialog and shows
 * the error when the upload failed.
 */
final class UserIconCallback {
    private final AccountSettingsFragment fragment;
    private final ProgressDialog progress;

    UserIconCallback(AccountSettingsFragment fragment, ProgressDialog progress) {
        this.fragment = fragment;
        this.progress = progress;
    }

    void onResult(boolean success, String message) {
        if (progress != null) progress.dismiss();
        BaseActivity activity = fragment.activityRef == null ? null : fragment.activityRef.activity;
        if (!success && activity != null) {
            DialogUtil.show(activity, activity.getString(R.string.title_error), message);
        }
    }
}
