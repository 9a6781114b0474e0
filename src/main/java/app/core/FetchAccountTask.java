package app.core;

import android.os.AsyncTask;
import android.view.View;
import android.widget.TextView;

import com.coolmix.mobiapp.icamonmobi.R;

import java.util.Date;

/**
 * Fetches the signed-in account's details from the service when the NVR list resumes, keeps the
 * new profile and e-mail, and shows the nickname. A failed call keeps what is stored.
 */
class FetchAccountTask extends AsyncTask<Void, Void, LoginResult> {
    private NvrListFragment owner;
    final UserAccount account;
    private PendingLength<UserProfile> profile = new PendingLength<>();
    private PendingLength<EmailInfo> email = new PendingLength<>();
    private PendingLength<LoginCredentials> phone = new PendingLength<>();
    private PendingLength<Date> iconTime = new PendingLength<>();
    private PendingLength<Boolean> verified = new PendingLength<>();

    FetchAccountTask(NvrListFragment owner) {
        this.owner = owner;
        this.account = AccountStore.getInstance().account;
    }

    @Override
    protected final LoginResult doInBackground(Void... params) {
        if (account == null) {
            return null;
        }
        try {
            Class<?> client = ReflectionLoader.load("o.\u1f38");
            Object service = client.getMethod("\u02ca").invoke(null);
            return (LoginResult) client.getMethod("\u02ca", long.class, int.class, PendingLength.class,
                    PendingLength.class, PendingLength.class, PendingLength.class, PendingLength.class)
                    .invoke(service, account.userId, account.loginToken, profile, email, phone, iconTime, verified);
        } catch (Exception e) {
            // Unreachable service or bad reply: the stored details stay as they are.
            return null;
        }
    }

    @Override
    protected final void onPostExecute(LoginResult result) {
        // Applies only while the same account is still signed in and has no edits waiting for upload.
        AccountStore store = AccountStore.getInstance();
        if (result == LoginResult.OK && profile.value != null && account == store.account && !store.needsSync) {
            account.profile = profile.value;
            if (email.value != null) {
                account.emailInfo = email.value;
            }
            if (phone.value != null) {
                account.phoneInfo = phone.value;
            }
            account.iconUpdateTime = iconTime.value;
            account.isUserVerified = verified.value;
            store.saveToFile();
        }
        if (account != null && account.profile != null) {
            showNickname();
        }
    }

    /**
     * Shows the account's nickname on the owner's screen.
     */
    void showNickname() {
        View view = owner.getView();
        if (view != null) {
            ((TextView) view.findViewById(R.id.txtV_UserNickName)).setText(account.profile.name);
        }
    }
}
