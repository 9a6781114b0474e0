/*
 * Drives the NVR list screen through StartActivity under Robolectric. It runs against
 * AccountServiceStandIn, which setUp seeds with one account and two NVRs, ids 501 and 502. Each
 * test signs in through the login form, then works the list's header buttons, long-press, row
 * clicks, the hand-add form and the NVR details editors. It reads back what the list draws through
 * rows() and what dialogs say through message(). Stored results are checked by reloading
 * NvrRegistry, or by TestSupport.resetApp followed by a fresh start. The helpers share the
 * activity and controller fields, so signIn must run before shown(), save(), edit() or saveEdit()
 * can reach a screen.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Fragment;
import android.content.DialogInterface;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.TextView;

import com.coolmix.mobiapp.icamonmobi.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import o.stub.AccountServiceStandIn;

@RunWith(RobolectricTestRunner.class)
public class NvrListTest {
    /**
     * Account name both seeded into the service and typed into the login form, so the two must
     * match.
     */
    private static final String USER = "nvrlistuser";
    /**
     * Kept so a test can recreate the activity; activity must be re-read from it after each
     * recreate.
     */
    private ActivityController<StartActivity> controller;
    private StartActivity activity;

    @Before
    public void setUp() throws Exception {
        TestSupport.resetApp();
        TestSupport.startAccountService();
        AccountServiceStandIn.addAccount(USER, "secret123", "Lister");
        // These two NVRs give the five rows signIn waits for: the "Active NVRs" header, the two
        // NVRs, a blank separator row and the "Manually Added NVRs" header.
        AccountServiceStandIn.addNvr(USER, 501, "Front door", "127.0.0.1", 9001);
        AccountServiceStandIn.addNvr(USER, 502, "Back yard", "127.0.0.2", 9002);
    }

    @Test
    public void listShowsAccountAndHandAddedNvrsAndRefreshReloadsPastTheCache() throws Exception {
        NvrListFragment list = signIn();
        assertEquals(Arrays.asList("Active NVRs", "Front door", "Back yard", "",
                "Manually Added NVRs"), rows(list));
        // Adds "Old NVR" to the registry; NVR 503 is then added only on the service, so it must
        // not appear until a refresh.
        handAdded(list);
        AccountServiceStandIn.addNvr(USER, 503, "Side gate", "127.0.0.3", 9003);
        // Leaving and coming back rebuilds the list from the cached account NVRs (under a minute old).
        list.adapter.getItem(list.manualHeaderPosition).rightView.performClick();
        TestSupport.waitFor(() -> shown() instanceof ManualAddNvrFragment);
        shown().getView().findViewById(R.id.btn_Back).performClick();
        // Waiting for "Old NVR" as well as the list being shown makes sure the rebuild has
        // finished before the rows are compared.
        TestSupport.waitFor(() -> shown() == list && rows(list).contains("Old NVR"));
        assertEquals(Arrays.asList("Active NVRs", "Front door", "Back yard", "",
                "Manually Added NVRs", "Old NVR"), rows(list));
        // Row 0's right-hand button is the refresh, which bypasses the cache and fetches 503
        // ("Side gate") from the service.
        list.adapter.getItem(0).rightView.performClick();
        TestSupport.waitFor(() -> rows(list).contains("Side gate"));
        // A refresh the service refuses reports the error and keeps the list shown.
        AccountStore.getInstance().account.loginToken = -5;
        list.adapter.getItem(0).rightView.performClick();
        // loadTask going back to null shows the refresh has finished, so the error dialog is the
        // refresh's own.
        TestSupport.waitFor(() -> list.loadTask == null && message().startsWith("Could not update the NVR list."));
        // Seven rows: header, Front door, Back yard, Side gate, blank, manual header, Old NVR, so
        // the failed refresh dropped nothing.
        assertEquals(7, rows(list).size());
    }

    @Test
    public void addingByHandRefusesBadFieldsAndKeepsAGoodNvrAcrossARestart() throws Exception {
        NvrListFragment list = signIn();
        list.adapter.getItem(list.manualHeaderPosition).rightView.performClick();
        TestSupport.waitFor(() -> shown() instanceof ManualAddNvrFragment);
        // Each bad field is checked in turn: "Gar" has 3 characters, 70000 is above 65535, and
        // "adm" has 3 characters.
        assertEquals("The display name must have at least 5 characters.", save("Gar", "8000", "admin"));
        assertEquals("The port must be a number from 1 to 65535.", save("Garage", "70000", "admin"));
        assertEquals("The login ID must have at least 5 characters.", save("Garage", "8000", "adm"));
        // A refused save keeps the form on screen.
        assertTrue(shown() instanceof ManualAddNvrFragment);
        // With every field valid, no error shows and the form returns to the list.
        save("Garage", "8000", "admin");
        TestSupport.waitFor(() -> shown() == list && rows(list).contains("Garage"));

        TestSupport.resetApp();
        activity = TestSupport.start();
        // After the restart the app comes back on the NVR list without signing in again, and the
        // hand-added NVR is read from storage.
        TestSupport.waitFor(() -> shown() instanceof NvrListFragment && rows(shown()).contains("Garage"));
        // This test adds no other hand-added NVR, so the saved one is entry 0.
        NvrEntry kept = NvrRegistry.getInstance().bundle.getEntries().get(0);
        assertEquals(Arrays.asList(8000, "admin"), Arrays.asList(kept.ports[0], kept.loginId));
    }

    @Test
    public void deletingAHandAddedNvrNeedsTheConfirmation() throws Exception {
        NvrListFragment list = signIn();
        handAdded(list);
        AbsListView.OnItemLongClickListener longPress = list.listView.getOnItemLongClickListener();
        // Position 1 is Front door, an account NVR; the long-press handler returns false and
        // offers no delete.
        assertFalse("account NVRs stay", longPress.onItemLongClick(list.listView, null, 1, 1));
        // The first row after the manual header is the one handAdded stored.
        int row = list.manualHeaderPosition + 1;
        longPress.onItemLongClick(list.listView, null, row, row);
        assertEquals("Delete this NVR?", message());
        // The negative button cancels, so the row count must stay at 6.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        TestSupport.waitFor(() -> true);
        assertEquals(6, rows(list).size());
        longPress.onItemLongClick(list.listView, null, row, row);
        // The positive button confirms the delete, which drops the list back to its five signed-in
        // rows.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.waitFor(() -> rows(list).size() == 5);
        // Reloading from storage shows the delete was saved, not just removed from the list.
        NvrRegistry.getInstance().load();
        assertTrue(NvrRegistry.getInstance().bundle.getEntries().isEmpty());
    }

    @Test
    public void handAddedNvrDetailsEditNameAndPortWithinTheirLimits() throws Exception {
        NvrListFragment list = signIn();
        NvrEntry nvr = handAdded(list);
        // As the NVR screen's info button does.
        activity.showFragment(NvrInfoFragment.newInstance(nvr, true));
        TestSupport.waitFor(() -> shown() instanceof NvrInfoFragment);
        edit("Display Name");
        // The name limits are 5 to 20 characters: "Gate" has 4 and the long name has 26, while
        // "Garage NVR" has 10.
        assertEquals("The text must have at least 5 characters.", saveEdit("Gate"));
        assertEquals("The text must have at most 20 characters.", saveEdit("A name far too long for it"));
        saveEdit("Garage NVR");
        TestSupport.waitFor(() -> rows(shown()).contains("Display Name|Garage NVR"));
        edit("Port");
        // 0 is below the lower bound of 1.
        assertEquals("The value must be a number from 1 to 65535.", saveEdit("0"));
        saveEdit("8001");
        TestSupport.waitFor(() -> rows(shown()).contains("Port|8001"));
        shown().getView().findViewById(R.id.btn_Back).performClick();
        TestSupport.waitFor(() -> shown() == list && rows(list).contains("Garage NVR"));
        NvrRegistry.getInstance().load();
        // The port is read back by id from the reloaded registry, so it checks the stored copy,
        // not the nvr object used here.
        assertEquals(Integer.valueOf(8001), NvrRegistry.getInstance().bundle.getNvr(nvr.id).ports[0]);
    }

    @Test
    public void accountNvrAsksForALoginFirstAndKeepsItPerNvrId() throws Exception {
        NvrListFragment list = signIn();
        // Front door (id 501) has no login set, so tapping it asks for one instead of opening the
        // NVR.
        list.listView.performItemClick(null, 1, 1);
        assertEquals("Please enter the login ID and password of this NVR first.", message());
        // The dialog's positive button leads to the details screen for that NVR.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.waitFor(() -> shown() instanceof NvrInfoFragment);
        assertTrue(rows(shown()).contains("Login ID|Not set"));
        edit("Display Name");
        // For an account NVR, clicking the Display Name row opens no editor, so the details screen
        // stays shown.
        assertTrue("an account NVR's name is not edited", shown() instanceof NvrInfoFragment);
        edit("Login ID");
        saveEdit("viewer1");
        TestSupport.waitFor(() -> shown() instanceof NvrInfoFragment && rows(shown()).contains("Login ID|viewer1"));
        NvrRegistry.getInstance().load();
        // The login is stored per NVR id: 501 has it and 502 stays without a config.
        assertEquals("viewer1", NvrRegistry.getInstance().bundle.getConfig(501).loginId);
        assertNull(NvrRegistry.getInstance().bundle.getConfig(502));

        // The password editor keeps its title, masking and unsaved text when the screens are
        // recreated, twice while it waits on the back stack.
        edit("Login Password");
        ((EditText) shown().getView().findViewById(R.id.editText_Text)).setText("pass1");
        // Pushing another screen puts the password editor on the back stack, so the recreations
        // happen while it is not shown.
        activity.showFragment(new AboutFragment());
        TestSupport.waitFor(() -> shown() instanceof AboutFragment);
        controller.recreate().recreate();
        // Recreation makes a new activity; the old reference would no longer hold the shown
        // fragments.
        activity = controller.get();
        // Back pops the about screen, which must restore the editor from its saved state.
        activity.onBackPressed();
        TestSupport.waitFor(() -> shown() instanceof UpdateTextFragment);
        View editor = shown().getView();
        assertEquals("Login Password", ((TextView) editor.findViewById(R.id.textView_Title)).getText().toString());
        EditText field = editor.findViewById(R.id.editText_Text);
        assertTrue(field.getTransformationMethod() instanceof PasswordTransformationMethod);
        assertEquals("pass1", field.getText().toString());
    }

    /**
     * Signs in through the real login form and returns the NVR list once all five rows from setUp
     * are drawn.
     */
    private NvrListFragment signIn() throws Exception {
        // setup() takes the activity through create, start and resume, so its views exist for the
        // lines below.
        controller = Robolectric.buildActivity(StartActivity.class).setup();
        activity = controller.get();
        ((EditText) activity.findViewById(R.id.editText_login_username)).setText(USER);
        ((EditText) activity.findViewById(R.id.editText_login_password)).setText("secret123");
        activity.findViewById(R.id.btn_login).performClick();
        // Waiting for five rows, not just the fragment, ensures the account NVRs have been loaded.
        TestSupport.waitFor(() -> shown() instanceof NvrListFragment && rows(shown()).size() == 5);
        return (NvrListFragment) shown();
    }

    /** Stores a hand-added NVR as SaveClickListener does and rebuilds the list. */
    private static NvrEntry handAdded(NvrListFragment list) {
        NvrEntry nvr = new NvrEntry();
        nvr.displayName = "Old NVR";
        nvr.address = "127.0.0.30";
        nvr.ports[0] = 8000;
        nvr.loginId = "admin";
        // A copy goes into the registry, so the returned entry is a separate object; tests find
        // the stored one again by its id.
        NvrRegistry.getInstance().bundle.manualNvrsByNvrId.put(nvr.id, nvr.copy());
        // Saving lets later registry reloads and restarts see the entry.
        NvrRegistry.save();
        // Rebuilds the shown list so the new row appears without leaving the screen.
        NvrListFragment.populateList(list);
        return nvr;
    }

    /**
     * The fragment in the container is the current screen; the result is null before any screen is
     * shown.
     */
    private Fragment shown() {
        return activity.getFragmentManager().findFragmentById(R.id.container);
    }

    /** Fills the add form (fixed address) and presses save; returns the latest dialog's message. */
    private String save(String name, String port, String loginId) {
        View form = shown().getView();
        ((EditText) form.findViewById(R.id.editText_DisplayName)).setText(name);
        ((EditText) form.findViewById(R.id.editText_Address)).setText("127.0.0.20");
        ((EditText) form.findViewById(R.id.editText_Port)).setText(port);
        ((EditText) form.findViewById(R.id.editText_LoginID)).setText(loginId);
        form.findViewById(R.id.btn_AddNVR).performClick();
        // The latest dialog may be from an earlier step if this save shows none, as when a valid
        // save returns to the list.
        return message();
    }

    /** Clicks the details row with this title and lets an editor open. */
    private void edit(String title) throws Exception {
        // Scans rows by title prefix; a title that no row has ends in an IndexOutOfBoundsException
        // from get.
        int i = 0;
        while (!rows(shown()).get(i).startsWith(title)) i++;
        list(shown()).performItemClick(null, i, i);
        TestSupport.waitFor(() -> true);
    }

    /**
     * Types into the single-field editor and presses save; returns the latest dialog message, or
     * "" if no dialog has shown yet.
     */
    private String saveEdit(String text) {
        View editor = shown().getView();
        ((EditText) editor.findViewById(R.id.editText_Text)).setText(text);
        editor.findViewById(R.id.btn_Save).performClick();
        return message();
    }

    private static String message() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // "" when no dialog has been shown; String.valueOf turns a dialog without a message into
        // "null" rather than failing.
        return dialog == null ? "" : String.valueOf(shadowOf(dialog).getMessage());
    }

    private static AbsListView list(Fragment screen) {
        return (AbsListView) screen.getView().findViewById(R.id.list);
    }

    /** Each row the screen's list draws, as its visible texts (title, subtitle, detail) joined by "|". */
    private static List<String> rows(Fragment screen) {
        AbsListView list = list(screen);
        List<String> rows = new ArrayList<>();
        // Measuring and laying out at 5000 by 5000 px makes the list create child views for its
        // rows; without a layout it has no children to read.
        int spec = View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY);
        list.measure(spec, spec);
        list.layout(0, 0, 5000, 5000);
        // Only rows that fit in the 5000 px height are read, which covers the short lists in these
        // tests.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            String text = "";
            for (int id : new int[] {R.id.label_Title, R.id.label_Subtitle, R.id.label_Detail}) {
                TextView view = row.findViewById(id);
                if (view != null && view.getVisibility() == View.VISIBLE) {
                    // A row with a visible title and detail gives, for example, "Login ID|Not
                    // set"; the blank separator row has no visible text and gives "".
                    text += (text.isEmpty() ? "" : "|") + view.getText();
                }
            }
            rows.add(text);
        }
        return rows;
    }
}
