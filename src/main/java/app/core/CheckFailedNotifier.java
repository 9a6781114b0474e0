package app.core;

import com.coolmix.mobiapp.icamonmobi.R;

/**
 * Shows the notice that an integrity check of LoginCheckTask failed; sign-in stays usable.
 */
final class CheckFailedNotifier implements Runnable {
    private final BaseActivity activity;

    CheckFailedNotifier(LoginCheckTask task, BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        DialogUtil.show(activity, activity.getString(R.string.title_warning),
                activity.getString(R.string.login_integrity_failed));
    }
}
