package app.core;

import android.content.DialogInterface;

/**
 * OK on the lost-session warning of SessionCheckTask: the account is already cleared, so the
 * sign-in screen comes back.
 */
final class DialogOkListener implements DialogInterface.OnClickListener {
    private final SessionCheckTask task;

    DialogOkListener(SessionCheckTask task) {
        this.task = task;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        FragmentHost host = task.owner.getFragmentHost();
        if (host != null) {
            host.goBack();
        }
    }
}
