/*
 * Shows the account's user name, password, nickname and email as a settings list and applies edits
 * left on the fragment host. onActivityAttached builds the rows and records each editable row's
 * position. onItemClick compares the tapped position with those and pushes the matching editor
 * fragment. onResume reads host values under fixed keys, writes a changed nickname or email into
 * the account, flags the store for sync, calls syncToServer and rebuilds the rows. A bitmap under
 * the icon key starts an upload task instead.
 */
package app.core;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.coolmix.mobiapp.icamonmobi.R;
import com.coolmix.mobiapp.icamonmobi.iCamOnMobiApplication;

import java.util.ArrayList;

public final class AccountSettingsFragment extends ListFragment {

    /**
     * Read from the store once in the constructor; edits below change this object in place, which
     * is the store's own account unless the store has replaced it since.
     */
    private UserAccount account;

    public AccountSettingsFragment() {
        account = AccountStore.getInstance().account;
    }

    @Override
    public final View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle) {
        View view = super.onCreateView(layoutinflater, viewgroup, bundle);
        ((TextView) view.findViewById(R.id.textView_Title)).setText((activityRef == null ? null : activityRef.activity).getString(R.string.label_acct_settings));
        return view;
    }

    @Override
    public final void onResume() {
        super.onResume();
        FragmentHost fragmentHost = getFragmentHost();
        if (fragmentHost == null)
            return;
        if (account != null && account.profile != null) {

            /* update user nickname */
            try {
                // A value of another type throws ClassCastException, ending onResume before the
                // email and icon steps.
                String nickname = (String) fragmentHost.getValue("NickName");
                if(nickname != null && !nickname.contentEquals(account.profile.name)) {
                    account.profile.name = nickname;
                    // needsSync is raised only while the store holds an account, yet syncToServer
                    // is called either way.
                    AccountStore accountStore = AccountStore.getInstance();
                    if (accountStore.account != null) {
                        accountStore.needsSync = true;
                    }
                    AccountStore.getInstance().syncToServer();
                    // Rebuilds the rows so the nickname row shows the new value.
                    onActivityAttached(activityRef == null ? null : activityRef.activity);
                }
            }catch (ClassCastException e){
                return;
            }

            /* update user email address */
            try {
                String email = (String) fragmentHost.getValue("EmailUpdated");
                if(email != null) {
                    // Any non-null email counts as changed when the account has no EmailInfo; e.g.
                    // a stored address equal to the returned one leaves emailChanged false and
                    // nothing is synced.
                    boolean emailChanged = false;

                    if(account.emailInfo == null){
                        emailChanged = true;
                    }else{
                        // equals, not contentEquals: an account without an email keeps a null address.
                        emailChanged = !email.equals(account.emailInfo.address);
                    }

                    if(emailChanged) {
                        if(account.emailInfo == null)
                            account.emailInfo = new EmailInfo();
                        account.emailInfo.address = email;
                        AccountStore accountStore = AccountStore.getInstance();
                        if (accountStore.account != null) {
                            accountStore.needsSync = true;
                        }
                        AccountStore.getInstance().syncToServer();
                        // Same sync and rebuild sequence as the nickname step, so the email row
                        // shows the new address.
                        onActivityAttached(activityRef == null ? null : activityRef.activity);
                    }
                }
            }catch (ClassCastException e){
                // A non-String value ends onResume here, so the icon step is skipped.
                return;
            }

            /* update usericon */
            try {
                Bitmap icon = (Bitmap) getFragmentHost().getValue("userIcon");
                if (icon != null) {
                    // The indeterminate dialog is shown before any check and handed to the
                    // callback, which is the path every outcome below takes.
                    ProgressDialog progress = ProgressDialog.show(activityRef == null ? null : activityRef.activity, null, getResources().getString(R.string.label_updating_usericon), true);
                    UserIconUploader uploader = UserIconUploader.getInstance();
                    long userId = account.userId;
                    UserIconCallback callback = new UserIconCallback(this, progress);
                    // A user id of zero or less gets an immediate failure result with the generic
                    // error text.
                    if (icon == null || userId <= 0L) {
                        callback.onResult(false, iCamOnMobiApplication.getInstance().getString(R.string.error_unexpect_error));
                        return;
                    }
                    // only upload for the account that is still signed in
                    UserAccount currentAccount = AccountStore.getInstance().account;
                    // Compares ids rather than objects; if the store now holds another account or
                    // none, the failure callback at the end runs.
                    if (currentAccount != null && currentAccount.userId.longValue() == userId) {
                        new UploadUserIconTask(uploader, icon, userId, currentAccount, callback).execute(new Void[0]);
                        return;
                    }
                    callback.onResult(false, iCamOnMobiApplication.getInstance().getString(R.string.error_unexpect_error));
                }

            }catch (ClassCastException e){
                return;
            }
        }else{
            // Leaves the screen, since nothing can be shown or edited without an account and
            // profile.
            getFragmentHost().goBack();
        }
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if(account != null && account.profile != null) {
            // Row 0, the user name, matches no index and opens nothing.
            if (position == passwordIndex) {
                if(getFragmentHost() != null) {
                    ChangePasswordFragment fragment = new ChangePasswordFragment();
                    getFragmentHost().showFragment(fragment);
                }
            }else if(position == nicknameIndex) {
                if(getFragmentHost() != null) {
                    UpdateTextFragment nicknameFragment = new UpdateTextFragment();
                    nicknameFragment.title = getResources().getString(R.string.label_nickname);
                    // An empty nickname is refused.
                    nicknameFragment.minLength = 1;
                    nicknameFragment.text = account.profile.name;
                    // The EditText is filled directly only when the editor already has one; text
                    // is set either way.
                    if (nicknameFragment.editText != null)
                        nicknameFragment.editText.setText(nicknameFragment.text);
                    // The key onResume reads back to pick up the edited nickname.
                    nicknameFragment.resultId = "NickName";
                    getFragmentHost().showFragment(nicknameFragment);
                }
            }else if(position == emailIndex) {
                if(getFragmentHost() != null) {
                    ChangeEmailFragment emailFragment = new ChangeEmailFragment();
                    getFragmentHost().showFragment(emailFragment);
                }
            }
        }
    }

    @Override
    protected final void onActivityAttached(BaseActivity activity) {
        if (account != null && account.profile != null) {
            // Cleared so each call, including those after edits in onResume, rebuilds the adapter
            // from the account's current values.
            listAdapter = null;
            ArrayList list = new ArrayList();
            SettingItem s = new SettingItem();

            String label;
            label = activity.getString(R.string.label_userName);

            s.title = label;

            s.detail = account.userName;

            list.add(s);
            // Each index is the list size right after the previous row is added, i.e. the next
            // row's position: password 1, nickname 2, email 3.
            passwordIndex = list.size();

            s = new SettingItem();

            label = activity.getString(R.string.label_password);

            s.title = label;
            s.showDisclosure = true;

            list.add(s);
            nicknameIndex = list.size();

            s = new SettingItem();

            label = activity.getString(R.string.label_nickname);

            s.title = label;
            s.detail = account.profile.name;
            s.showDisclosure = true;

            list.add(s);
            emailIndex = list.size();

            s = new SettingItem();

            label = activity.getString(R.string.label_email);

            s.title = label;
            // Null detail when the account has no EmailInfo yet.
            s.detail = account.emailInfo != null ? account.emailInfo.address : null;
            s.showDisclosure = true;

            list.add(s);

            listAdapter = new SettingsAdapter(activity, list);
            listView.setAdapter(listAdapter);
        }
    }

    @Override
    public final String getGuid() {
        // Returns the same constant on every call.
        return "{D343585C-5901-465F-B529-FEB3221F1DEE}";
    }

    /* Private members */
    private int passwordIndex;
    private int nicknameIndex;
    private int emailIndex;
}
