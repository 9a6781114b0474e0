/*
 * Drives the settings screen and the account settings screen from StartActivity, against
 * AccountServiceStandIn seeded in setUp with one account. Rows are found by their label text, not
 * fixed positions: position() scans the adapter for the SettingItem whose title matches. Changes
 * are checked in the rows shown, in AppSettings and AccountStore, and again after
 * TestSupport.resetApp and a fresh start. For account changes the check runs after signing out and
 * back in with the new password, so the values must come from the service.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Fragment;
import android.graphics.Bitmap;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.coolmix.mobiapp.icamonmobi.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import o.stub.AccountServiceStandIn;

/**
 * The settings screen (wifi-only switch, about) and the account settings screen against the
 * account stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private static final String USER = "settings_user";
    private StartActivity activity;

    @Before
    public void setUp() throws Exception {
        TestSupport.resetApp();
        TestSupport.startAccountService();
        AccountServiceStandIn.addAccount(USER, "secret12", "Old Nick");
    }

    private Fragment shown() {
        return activity.getFragmentManager().findFragmentById(R.id.container);
    }

    /**
     * Reads a string resource, formatting it with args, as the screens would show it.
     */
    private static String text(int id, Object... args) {
        return RuntimeEnvironment.getApplication().getString(id, args);
    }

    private static String dialogMessage() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // "" when no dialog has been shown yet.
        return dialog == null ? "" : String.valueOf(shadowOf(dialog).getMessage());
    }

    private void signIn(String password) throws Exception {
        ((EditText) activity.findViewById(R.id.editText_login_username)).setText(USER);
        ((EditText) activity.findViewById(R.id.editText_login_password)).setText(password);
        activity.findViewById(R.id.btn_login).performClick();
        // Waiting for the NVR list means the sign-in went through.
        TestSupport.waitFor(() -> shown() instanceof NvrListFragment);
    }

    /** Starts the app, signs in through the sign-in screen and opens settings from the NVR list. */
    private SettingsFragment startAndOpenSettings() throws Exception {
        activity = TestSupport.start();
        signIn("secret12");
        activity.findViewById(R.id.btn_settings).performClick();
        TestSupport.waitFor(() -> shown() instanceof SettingsFragment);
        return (SettingsFragment) shown();
    }

    private ListView rows() {
        return (ListView) shown().getView().findViewById(R.id.list);
    }

    /** The row whose title is the label's text; the row positions are the screen's own. */
    private int position(int label) {
        for (int i = 0; ; i++) {
            if (text(label).equals(((SettingItem) rows().getAdapter().getItem(i)).title)) return i;
        }
    }

    private String detail(int label) {
        return ((SettingItem) rows().getAdapter().getItem(position(label))).detail;
    }

    private void open(int label, Class<?> screen) throws Exception {
        // The row is clicked by its found position; the id argument is not used to find it.
        rows().performItemClick(null, position(label), 0);
        TestSupport.waitFor(() -> screen.isInstance(shown()));
    }

    private void type(int id, String value) {
        ((EditText) shown().getView().findViewById(id)).setText(value);
    }

    private void save() {
        shown().getView().findViewById(R.id.btn_Save).performClick();
    }

    @Test
    public void turningWifiOnlyOffAsksFirstAndTheChoiceSurvivesARestart() throws Exception {
        SettingsFragment settings = startAndOpenSettings();
        // Wifi-only is on at first start.
        assertTrue(settings.wifiOnlySwitch.isChecked());

        settings.wifiOnlySwitch.performClick();
        assertEquals(text(R.string.msg_wifi_video_alert), dialogMessage());
        // The negative button keeps wifi-only on, and the switch goes back to checked.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        TestSupport.waitFor(() -> settings.wifiOnlySwitch.isChecked());
        assertTrue(AppSettings.getInstance().wifiOnly);

        settings.wifiOnlySwitch.performClick();
        // The positive button turns it off in AppSettings and on the switch.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestSupport.waitFor(() -> !AppSettings.getInstance().wifiOnly);
        assertFalse(settings.wifiOnlySwitch.isChecked());

        TestSupport.resetApp();
        activity = TestSupport.start();
        // After the restart the app opens on the NVR list, so settings is reached without signing
        // in again.
        activity.findViewById(R.id.btn_settings).performClick();
        TestSupport.waitFor(() -> shown() instanceof SettingsFragment);
        assertFalse(((SettingsFragment) shown()).wifiOnlySwitch.isChecked());
    }

    @Test
    public void aboutShowsTheAppVersion() throws Exception {
        startAndOpenSettings();
        open(R.string.label_about, AboutFragment.class);
        TextView version = (TextView) shown().getView().findViewById(R.id.textView_Version);
        // The version "1.0" is formatted into the label text.
        assertEquals(text(R.string.label_version, "1.0"), version.getText().toString());
    }

    @Test
    public void accountChangesAndTheIconReachTheServiceShowInTheRowsAndHoldAtTheNextSignIn() throws Exception {
        startAndOpenSettings();
        open(R.string.label_acct_settings, AccountSettingsFragment.class);
        assertEquals(USER, detail(R.string.label_userName));
        assertEquals("Old Nick", detail(R.string.label_nickname));

        open(R.string.label_nickname, UpdateTextFragment.class);
        type(R.id.editText_Text, "New Nick");
        save();
        // needsSync going false shows the nickname change reached the service, not just the local
        // store.
        TestSupport.waitFor(() -> shown() instanceof AccountSettingsFragment && !AccountStore.getInstance().needsSync);
        assertEquals("New Nick", detail(R.string.label_nickname));

        open(R.string.label_email, ChangeEmailFragment.class);
        type(R.id.editText_Text, "set.address@mail.cn");
        save();
        TestSupport.waitFor(() -> shown() instanceof AccountSettingsFragment);
        assertEquals("set.address@mail.cn", detail(R.string.label_email));

        open(R.string.label_password, ChangePasswordFragment.class);
        type(R.id.editText_CurrentPassword, "secret12");
        type(R.id.editText_NewPassword, "newpass9");
        save();
        TestSupport.waitFor(() -> shown() instanceof AccountSettingsFragment);

        // A screen above account settings hands an icon back under "userIcon".
        open(R.string.label_nickname, UpdateTextFragment.class);
        // A Bitmap handed back under "userIcon" is sent to the service and records an icon update
        // time.
        activity.putValue("userIcon", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        TestSupport.waitFor(() -> AccountStore.getInstance().account.iconUpdateTime != null);

        TestSupport.resetApp();
        activity = TestSupport.start();
        // Signing out and back in reloads the account from the service, so each value below must
        // have been saved there.
        activity.findViewById(R.id.btn_Logout).performClick();
        TestSupport.waitFor(() -> shown() instanceof LoginPresenter);
        // Only the new password signs in, which proves the password change took effect.
        signIn("newpass9");
        UserAccount account = AccountStore.getInstance().account;
        assertEquals("New Nick", account.profile.name);
        assertEquals("set.address@mail.cn", account.emailInfo.address);
        assertNotNull(account.iconUpdateTime);
    }

    @Test
    public void badPasswordsAndEmailsAreRefusedWithTheirMessages() throws Exception {
        startAndOpenSettings();
        open(R.string.label_acct_settings, AccountSettingsFragment.class);
        open(R.string.label_password, ChangePasswordFragment.class);
        type(R.id.editText_CurrentPassword, "secret12");
        type(R.id.editText_NewPassword, "abc");
        // "abc" is refused at once, with no wait, before any call to the service.
        save();
        assertEquals(text(R.string.error_password_invalid), dialogMessage());

        type(R.id.editText_CurrentPassword, "wrong123");
        type(R.id.editText_NewPassword, "newpass9");
        save();
        // The message joins the change-password error and the service's reason in parentheses.
        String wrong = text(R.string.error_change_password) + " (" + text(R.string.login_result_wrong_password) + ")";
        TestSupport.waitFor(() -> dialogMessage().equals(wrong));
        // A refused change keeps the form on screen.
        assertTrue(shown() instanceof ChangePasswordFragment);

        shown().getView().findViewById(R.id.btn_Back).performClick();
        TestSupport.waitFor(() -> shown() instanceof AccountSettingsFragment);
        open(R.string.label_email, ChangeEmailFragment.class);
        // The space makes the address invalid, so it is refused and the form stays.
        type(R.id.editText_Text, "no mail@x.cn");
        save();
        assertEquals(text(R.string.error_email_invalid), dialogMessage());
        assertTrue(shown() instanceof ChangeEmailFragment);
    }
}
