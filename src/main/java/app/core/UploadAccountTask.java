package app.core;

import android.os.AsyncTask;

import o.\u1f38;

/**
 * Keeps the edited account on file and sends its profile (nickname) to the account service;
 * needsSync is cleared once the service took it. Email changes go to the service from
 * ChangeEmailFragment.
 */
final class UploadAccountTask extends AsyncTask<Void, Void, LoginResult> {
    private final AccountStore store;
    private final UserAccount account;

    UploadAccountTask(AccountStore store) {
        this.store = store;
        this.account = store.account;
    }

    @Override
    protected final void onPreExecute() {
        store.saveToFile();
    }

    @Override
    protected final LoginResult doInBackground(Void... params) {
        return \u1f38.\u02ca().\u02ca(account.userId, account.loginToken, account.profile);
    }

    @Override
    protected final void onPostExecute(LoginResult result) {
        if (result == LoginResult.OK && store.account == account) {
            store.needsSync = false;
        }
    }
}
