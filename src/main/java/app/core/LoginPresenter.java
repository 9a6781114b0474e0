/*
 * The sign-in screen fragment. A button tap validates the entered name and password, shows a
 * progress dialog and starts LoginTask. dismissProgress and resetLoginTask let the task end that
 * state, so another tap can start a new sign-in.
 */
package app.core;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.coolmix.mobiapp.icamonmobi.R;

/**
 * The sign-in screen: user name and password are checked, then LoginTask runs behind a progress
 * dialog. The integrity checks of LoginCheckTask run when the screen is created, at every start;
 * with a saved account the NVR list then shows above it, as after a sign-in.
 */
public final class LoginPresenter extends BaseFragment implements View.OnClickListener {
    private EditText userName;
    private EditText password;
    private ProgressDialog progress;
    private LoginTask loginTask;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs on every creation, including re-creation after a configuration change.
        new LoginCheckTask(this).execute();
        // Only on a fresh creation; when state is restored, the list screen is not pushed again.
        if (savedInstanceState == null && AccountStore.getInstance().account != null) {
            getFragmentHost().showFragment(new NvrListFragment());
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login, container, false);
        userName = (EditText) view.findViewById(R.id.editText_login_username);
        password = (EditText) view.findViewById(R.id.editText_login_password);
        view.findViewById(R.id.btn_login).setOnClickListener(this);
        return view;
    }

    @Override
    public final void onClick(View view) {
        BaseActivity activity = activityRef == null ? null : activityRef.activity;
        // A non-null loginTask means a sign-in is still running, so repeated taps are ignored.
        if (activity == null || loginTask != null) {
            return;
        }
        String name = userName.getText().toString().trim();
        // The name is trimmed, but the password is kept exactly as typed.
        String pass = password.getText().toString();
        // The name is checked first, so when both are invalid only the username message is shown.
        String error = !AccountStore.isValidUsername(name) ? AccountStore.getInvalidUsernameMessage()
                : !AccountStore.isValidPassword(pass) ? AccountStore.getInvalidPasswordMessage() : null;
        if (error != null) {
            DialogUtil.show(activity, getString(R.string.title_error), error);
            return;
        }
        progress = ProgressDialog.show(activity, null, getString(R.string.login_signing_in), true);
        loginTask = new LoginTask(this, name, pass);
        loginTask.execute();
    }

    /**
     * Clearing the field makes a second call a no-op.
     */
    final void dismissProgress() {
        if (progress != null) {
            progress.dismiss();
            progress = null;
        }
    }

    final void resetLoginTask() {
        loginTask = null;
    }

    @Override
    public final String getGuid() {
        // A fixed identifier string for this screen.
        return "{3F0C9A51-7E2D-4B86-A1D4-5C7B9E0F2A13}";
    }
}
