package app.core;

import android.content.DialogInterface;

/**
 * Cancelling a message shown by NvrListFragment.showMessage: closes it like OK.
 */
final class MessageCancelListener implements DialogInterface.OnCancelListener {
    MessageCancelListener(NvrListFragment fragment, BaseActivity activity) {
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        dialog.dismiss();
    }
}
