package app.core;

import android.os.AsyncTask;

import java.util.Date;

/**
 * Refreshes the signed-in account's details from the account service and shows the nickname on
 * the settings' account row. Also holds the account-service calls of the settings screens.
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

    /**
     * Calls the account service's method \u02ca with these parameter types on its instance; null
     * when the call fails.
     */
    static LoginResult call(Class<?>[] types, Object... args) {
        try {
            Class<?> client = Class.forName("o.\u1f38");
            Object service = client.getMethod("\u02ca").invoke(null);
            return (LoginResult) client.getMethod("\u02ca", types).invoke(service, args);
        } catch (Throwable e) {
            return null;
        }
    }

    /**
     * The service's error text for a failed result, built on base; base alone when it has none.
     */
    static String errorText(String base, LoginResult result) {
        try {
            if (result != null) {
                return (String) Class.forName("o.\u1f38").getMethod("\u02ca", String.class, LoginResult.class)
                        .invoke(null, base, result);
            }
        } catch (Throwable e) {
        }
        return base;
    }

    @Override
    protected LoginResult doInBackground(Void... params) {
        if (account == null || account.userId == null || account.loginToken == null) return null;
        return call(new Class<?>[]{long.class, int.class, PendingLength.class, PendingLength.class,
                PendingLength.class, PendingLength.class, PendingLength.class},
                account.userId, account.loginToken, profile, email, phone, iconTime, verified);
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
