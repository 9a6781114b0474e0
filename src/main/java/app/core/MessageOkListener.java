package app.core;

import android.content.DialogInterface;

/**
 * OK on a message shown by NvrListFragment.showMessage: closes it.
 */
final class MessageOkListener implements DialogInterface.OnClickListener {
    MessageOkListener(NvrListFragment fragment, BaseActivity activity) {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
