package app.core;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.coolmix.mobiapp.icamonmobi.R;

import o.\u1f38;

/**
 * Sends the current and the new password to the account service; on success the screen goes
 * back, else the service's reason is shown.
 */
final class ChangePasswordTask extends AsyncTask<Void, Void, LoginResult> {
    private final ChangePasswordFragment owner;
    private final BaseActivity activity;
    private final UserAccount account;
    private final String current;
    private final String next;
    private final ProgressDialog progress;

    ChangePasswordTask(ChangePasswordFragment owner, BaseActivity activity, UserAccount account, String current, String next,
            ProgressDialog progress) {
        this.owner = owner;
        this.activity = activity;
        this.account = account;
        this.current = current;
        this.next = next;
        this.progress = progress;
    }

    @Override
    protected final LoginResult doInBackground(Void... params) {
        return \u1f38.\u02ca().\u02ca(account.userId, account.loginToken, current, next);
    }

    @Override
    protected final void onPostExecute(LoginResult result) {
        progress.dismiss();
        if (result == LoginResult.OK) {
            // Going back needs a host; if the fragment has detached by now, success passes
            // silently.
            if (owner.getFragmentHost() != null) owner.getFragmentHost().goBack();
        } else {
            DialogUtil.show(activity, activity.getString(R.string.title_error),
                    \u1f38.\u02ca(activity.getString(R.string.error_change_password), result));
        }
    }
}
