package app.core;

import android.content.DialogInterface;

/**
 * A message shown by NvrListFragment.showMessage ends the list: once it closes, the screen goes
 * back, if it is still in the activity that showed the message.
 */
final class MessageDismissListener implements DialogInterface.OnDismissListener {
    private NvrListFragment fragment;
    private BaseActivity activity;

    MessageDismissListener(NvrListFragment fragment, BaseActivity activity) {
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        if (fragment.activityRef != null && fragment.activityRef.activity == activity) {
            NvrListFragment.navigateBack(fragment);
        }
    }
}
