/*
 * One Robolectric test walks the screen stack. Sign-in leads to the NVR list, then to settings,
 * then to a language selection screen whose chosen item must land both in AppSettings and in the
 * settings row. Back presses then unwind each screen in turn until the activity finishes.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Fragment;
import android.widget.EditText;
import android.widget.ListView;

import com.coolmix.mobiapp.icamonmobi.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import o.stub.AccountServiceStandIn;

@RunWith(RobolectricTestRunner.class)
public class NavigationTest {
    private StartActivity activity;

    /**
     * navuser with password secret123 is registered before the activity starts, so the sign-in
     * below succeeds.
     */
    @Before
    public void setUp() throws Exception {
        TestSupport.resetApp();
        TestSupport.startAccountService();
        AccountServiceStandIn.addAccount("navuser", "secret123", "Navigator");
    }

    private Fragment shown() {
        return activity.getFragmentManager().findFragmentById(R.id.container);
    }

    @Test
    public void screensStackAndReturnInTurnAndAValueReachesTheScreenBeneath() throws Exception {
        activity = TestSupport.start();
        assertTrue(shown() instanceof LoginPresenter);
        ((EditText) activity.findViewById(R.id.editText_login_username)).setText("navuser");
        ((EditText) activity.findViewById(R.id.editText_login_password)).setText("secret123");
        activity.findViewById(R.id.btn_login).performClick();
        TestSupport.waitFor(() -> shown() instanceof NvrListFragment);

        activity.findViewById(R.id.btn_settings).performClick();
        TestSupport.waitFor(() -> shown() instanceof SettingsFragment);

        // The language row opens the selection screen; the chosen item comes back to settings.
        SettingsFragment settings = (SettingsFragment) shown();
        ListView rows = (ListView) settings.getView().findViewById(R.id.list);
        // languageItemIndex is read from the settings fragment kept before navigating away, and it
        // is reused after the return to find the same row.
        rows.performItemClick(null, settings.languageItemIndex, 0);
        TestSupport.waitFor(() -> shown() instanceof ItemSelectionFragment);
        ListView choices = (ListView) shown().getView().findViewById(R.id.list);
        // The first choice is captured before the click so its key and label can be compared after
        // the selection screen closes.
        ListOption choice = (ListOption) choices.getAdapter().getItem(0);
        choices.performItemClick(null, 0, 0);
        TestSupport.waitFor(() -> shown() instanceof SettingsFragment);
        assertEquals(choice.key, AppSettings.getInstance().language);
        // The row comes from whichever settings fragment is shown after the return, so this checks
        // that the choice's label reached the screen beneath as the row's detail.
        SettingItem languageRow = (SettingItem) ((ListView) shown().getView().findViewById(R.id.list))
                .getAdapter().getItem(settings.languageItemIndex);
        assertEquals(choice.label, languageRow.detail);

        // A selection screen given no items shows an empty list.
        activity.showFragment(new ItemSelectionFragment());
        TestSupport.waitFor(() -> shown() instanceof ItemSelectionFragment);
        assertEquals(0, ((ListView) shown().getView().findViewById(R.id.list)).getCount());
        activity.onBackPressed();
        TestSupport.waitFor(() -> shown() instanceof SettingsFragment);

        activity.onBackPressed();
        TestSupport.waitFor(() -> shown() instanceof NvrListFragment);
        // Sign-in stays on the back stack under the list, so back from the list returns to it, and
        // one more back finishes the activity.
        activity.onBackPressed();
        TestSupport.waitFor(() -> shown() instanceof LoginPresenter);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
