package app.core;

import android.content.DialogInterface;

/**
 * OK on the lost-session warning of LoginCheckTask2: the account is already cleared, so the
 * sign-in screen comes back.
 */
final class DialogOkListener implements DialogInterface.OnClickListener {
    private final LoginCheckTask2 task;

    DialogOkListener(LoginCheckTask2 task) {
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
