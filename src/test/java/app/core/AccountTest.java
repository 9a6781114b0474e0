/*
 * Robolectric tests that drive StartActivity through sign-in, a restart with the saved account,
 * sign-out, and two cases of a newer sign-in for the same user. Results are read from the shown
 * fragment, from the latest or a matching alert dialog, and from AccountStore. setUp resets the
 * app and registers accounts with AccountServiceStandIn. The helpers share the activity field, so
 * start or startAndSignIn must run before shown, nickname or signIn.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Fragment;
import android.widget.EditText;
import android.widget.TextView;

import com.coolmix.mobiapp.icamonmobi.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import o.stub.AccountServiceStandIn;

/**
 * Sign-in, the saved account, the session checks and sign-out against the account stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    private StartActivity activity;

    @Before
    public void setUp() throws Exception {
        TestSupport.resetApp();
        TestSupport.startAccountService();
        AccountServiceStandIn.addAccount("acct_user", "secret12", "Acct Nick");
    }

    private Fragment shown() {
        return activity.getFragmentManager().findFragmentById(R.id.container);
    }

    private static String text(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /**
     * Returns an empty string rather than null when no alert dialog has shown yet, so waitFor
     * predicates simply stay false.
     */
    private static String dialogMessage() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return dialog == null ? "" : String.valueOf(shadowOf(dialog).getMessage());
    }

    private String nickname() {
        return ((TextView) activity.findViewById(R.id.txtV_UserNickName)).getText().toString();
    }

    /** Starts the app at sign-in, waits for the integrity checks' notice, then signs in. */
    private void startAndSignIn(String user, String password) throws Exception {
        activity = TestSupport.start();
        assertTrue(shown() instanceof LoginPresenter);
        // Each start shows the integrity-failure notice. Sign-in waits until it is up, so the
        // notice cannot appear later and become the latest dialog that the assertions read.
        TestSupport.waitFor(() -> dialogMessage().equals(text(R.string.login_integrity_failed)));
        signIn(user, password);
    }

    private void signIn(String user, String password) {
        ((EditText) activity.findViewById(R.id.editText_login_username)).setText(user);
        ((EditText) activity.findViewById(R.id.editText_login_password)).setText(password);
        activity.findViewById(R.id.btn_login).performClick();
    }

    /** Signs in, waits until the NVR list's first session check and load are done, then restarts. */
    private void signInThenElsewhereThenRestart(String user) throws Exception {
        startAndSignIn(user, "secret12");
        // Waiting for loadTask to clear lets the list's first session check and load finish with
        // the original token.
        TestSupport.waitFor(() -> shown() instanceof NvrListFragment && ((NvrListFragment) shown()).loadTask == null);
        // A second sign-in made directly through the client gives the service a newer session for
        // the same user. The restarted app's saved session then meets that newer session at its
        // session check.
        o.\u1f38.\u02ca().\u02ca(user, "secret12", "1.0", new PendingLength<Long>(), new PendingLength<String>(),
                new PendingLength<Integer>());
        activity.finish();
        TestSupport.resetApp();
        activity = TestSupport.start();
    }

    @Test
    public void signInBehindTheIntegrityNoticeReachesTheNvrListAndARestartStaysSignedInUntilSignOut() throws Exception {
        startAndSignIn("acct_user", "secret12");
        TestSupport.waitFor(() -> shown() instanceof NvrListFragment);
        assertEquals("Acct Nick", nickname());

        // A saved profile without a gender still restores the account.
        File saved = activity.getFileStreamPath(AccountStore.fileName);
        // Reads the serialized account map, drops the profile's gender key and writes the map
        // back, giving a file saved without a gender.
        HashMap<?, ?> map;
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(saved))) {
            map = (HashMap<?, ?>) in.readObject();
        }
        ((HashMap<?, ?>) map.get("profile")).remove("gender");
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(saved))) {
            out.writeObject(map);
        }
        // A start with the saved account runs the checks too: their notice shows over the list.
        TestSupport.resetApp();
        // Clearing the latest dialog keeps the notice from the first start from satisfying the
        // wait below.
        ShadowAlertDialog.reset();
        activity = TestSupport.start();
        TestSupport.waitFor(() -> shown() instanceof NvrListFragment && dialogMessage().equals(text(R.string.login_integrity_failed)));
        assertEquals("Acct Nick", nickname());

        activity.findViewById(R.id.btn_Logout).performClick();
        TestSupport.waitFor(() -> shown() instanceof LoginPresenter);
        assertNull(AccountStore.getInstance().account);
        TestSupport.resetApp();
        activity = TestSupport.start();
        // With the account cleared, a restart returns to the sign-in page.
        assertTrue(shown() instanceof LoginPresenter);
    }

    @Test
    public void refusedSignInShowsTheServiceReason() throws Exception {
        startAndSignIn("acct_user", "wrong123");
        // Built the way the client's error formatter joins its parts: the login error text, a
        // space, then the wrong-password reason in parentheses.
        String wrong = text(R.string.error_login) + " (" + text(R.string.login_result_wrong_password) + ")";
        TestSupport.waitFor(() -> dialogMessage().equals(wrong));
        assertTrue(shown() instanceof LoginPresenter);
        assertNull(AccountStore.getInstance().account);

        // A minimum client version of 999 makes sign-in end with the needs-update message. The
        // field is static, so finally clears it for later tests.
        AccountServiceStandIn.minClientVersion = "999";
        try {
            signIn("acct_user", "secret12");
            String update = text(R.string.error_login) + " " + text(R.string.error_needupdateapptologin);
            TestSupport.waitFor(() -> dialogMessage().equals(update));
        } finally {
            AccountServiceStandIn.minClientVersion = null;
        }
        assertNull(AccountStore.getInstance().account);
    }

    @Test
    public void badUserNameOrPasswordShowsItsValidationMessage() throws Exception {
        // Each message is read right after the click with no wait, so validation answers
        // synchronously. Empty and four-character names are refused, as are a three-character
        // password and a password containing a space, and the sign-in page stays shown.
        startAndSignIn("", "secret12");
        assertEquals(text(R.string.error_username_invalid), dialogMessage());
        signIn("acct", "secret12");
        assertEquals(text(R.string.error_username_invalid), dialogMessage());
        signIn("acct_user", "abc");
        assertEquals(text(R.string.error_password_invalid), dialogMessage());
        signIn("acct_user", "secret 12");
        assertEquals(text(R.string.error_password_invalid), dialogMessage());
        assertTrue(shown() instanceof LoginPresenter);
    }

    @Test
    public void sessionTakenOverElsewhereClearsTheAccountAndWarns() throws Exception {
        AccountServiceStandIn.addAccount("acct_gone", "secret12", "Gone");
        signInThenElsewhereThenRestart("acct_gone");
        // The warning names the place and time of the newer sign-in (the list's own error may sit on it).
        String warning = text(R.string.msg_acct_loginatotherplace2).split("\\(")[0] + "(" + android.os.Build.MODEL + " (127.0.0.1), ";
        // Searched among all shown dialogs, because another dialog may be the latest one.
        TestSupport.waitFor(() -> warning(warning) != null);
        assertNull(AccountStore.getInstance().account);
        // The takeover also deletes the saved account file.
        assertFalse(activity.getFileStreamPath(AccountStore.fileName).exists());

        warning(warning).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestSupport.waitFor(() -> shown() instanceof LoginPresenter);
    }

    private static AlertDialog warning(String start) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && String.valueOf(shadowOf((AlertDialog) dialog).getMessage()).startsWith(start)) {
                return (AlertDialog) dialog;
            }
        }
        return null;
    }

    @Test
    public void signInAtAnotherPlaceShowsTheOtherPlaceScreen() throws Exception {
        AccountServiceStandIn.addAccount("acct_both", "secret12", "Both");
        // With several places allowed, the older session survives, so the app shows the
        // other-place screen and keeps the account instead of clearing it.
        AccountServiceStandIn.allowSeveralPlaces("acct_both");
        signInThenElsewhereThenRestart("acct_both");
        TestSupport.waitFor(() -> shown() instanceof OtherPlaceFragment);
        assertTrue(((OtherPlaceFragment) shown()).textView.getText().toString().contains("127.0.0.1"));
        assertEquals("Both", AccountStore.getInstance().account.profile.name);
    }
}
