package app.core;

import android.os.AsyncTask;

import java.util.Date;

import o.\u1f38;

/**
 * Refreshes the signed-in account's details from the account service and shows the nickname on
 * the settings' account row.
 */
final class SettingsStatusTask extends AsyncTask<Void, Void, LoginResult> {
    private final SettingsFragment fragment;
    private final UserAccount account = AccountStore.getInstance().account;
    private final PendingLength<UserProfile> profile = new PendingLength<>();
    private final PendingLength<EmailInfo> email = new PendingLength<>();
    private final PendingLength<LoginCredentials> phone = new PendingLength<>();
    private final PendingLength<Date> iconTime = new PendingLength<>();
    private final PendingLength<Boolean> verified = new PendingLength<>();

    SettingsStatusTask(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected LoginResult doInBackground(Void... params) {
        if (account == null || account.userId == null || account.loginToken == null) return null;
        try {
            return \u1f38.\u02ca().\u02ca(account.userId, account.loginToken, profile, email, phone, iconTime, verified);
        } catch (RuntimeException e) {
            return LoginResult.OtherError;
        }
    }

    @Override
    protected void onPostExecute(LoginResult result) {
        AccountStore store = AccountStore.getInstance();
        // Taken only for the account still signed in, and only when the service sent a profile.
        if (result == LoginResult.OK && account == store.account && profile.value != null) {
            account.profile = profile.value;
            if (email.value != null) account.emailInfo = email.value;
            if (phone.value != null) account.phoneInfo = phone.value;
            account.iconUpdateTime = iconTime.value;
            account.isUserVerified = verified.value;
            store.saveToFile();
        }
        SettingsAdapter adapter = fragment.listAdapter;
        if (adapter != null && account != null && account.profile != null
                && fragment.accountItemIndex < adapter.getCount()) {
            adapter.getItem(fragment.accountItemIndex).detail = account.profile.name;
            adapter.notifyDataSetChanged();
        }
    }
}
