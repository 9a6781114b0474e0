package app.core;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.coolmix.mobiapp.icamonmobi.R;

import o.\u1f38;

/**
 * Sends a new email address to the account service; on success it goes back to the host as
 * "EmailUpdated", else the service's reason is shown.
 */
final class ChangeEmailTask extends AsyncTask<Void, Void, LoginResult> {
    private final ChangeEmailFragment owner;
    private final BaseActivity activity;
    private final UserAccount account;
    private final String email;
    private final ProgressDialog progress;

    ChangeEmailTask(ChangeEmailFragment owner, BaseActivity activity, UserAccount account, String email, ProgressDialog progress) {
        this.owner = owner;
        this.activity = activity;
        this.account = account;
        this.email = email;
        this.progress = progress;
    }

    @Override
    protected final LoginResult doInBackground(Void... params) {
        return \u1f38.\u02ca().\u02ca(account.userId, account.loginToken, email);
    }

    @Override
    protected final void onPostExecute(LoginResult result) {
        progress.dismiss();
        // Only LoginResult.OK counts as success. getFragmentHost() is null once the fragment has
        // detached, and then the new address is not passed on.
        if (result == LoginResult.OK) {
            if (owner.getFragmentHost() != null) owner.getFragmentHost().putValue("EmailUpdated", email);
        } else {
            DialogUtil.show(activity, activity.getString(R.string.title_error),
                    \u1f38.\u02ca(activity.getString(R.string.error_change_email), result));
        }
    }
}
