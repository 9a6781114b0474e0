/*
 * Collects the current and new password from fragment_change_password; Save is this fragment's
 * onClick. The click checks both, hides the keyboard, shows a progress dialog and starts
 * ChangePasswordTask, which dismisses it.
 */
package app.core;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.coolmix.mobiapp.icamonmobi.R;

/**
 * Password change: the current and the new password, both checked with isValidPassword, are sent
 * to the account service; on success the screen goes back.
 */
public final class ChangePasswordFragment extends BaseFragment implements View.OnClickListener {
    private EditText currentText;
    private EditText newText;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_change_password, container, false);
        ((TextView) view.findViewById(R.id.textView_Title)).setText(R.string.title_change_password);
        currentText = (EditText) view.findViewById(R.id.editText_CurrentPassword);
        newText = (EditText) view.findViewById(R.id.editText_NewPassword);
        view.findViewById(R.id.btn_Back).setOnClickListener(new BackClickListener(this));
        view.findViewById(R.id.btn_Save).setOnClickListener(this);
        return view;
    }

    @Override
    public final void onClick(View view) {
        BaseActivity activity = activityRef == null ? null : activityRef.activity;
        UserAccount account = AccountStore.getInstance().account;
        // Unlike the email field, the passwords are not trimmed, so leading or trailing spaces
        // count.
        String current = currentText.getText().toString();
        String next = newText.getText().toString();
        // Nothing happens while detached or when no account is stored.
        if (activity == null || account == null) return;
        // A failure of either password shows the same message, so the user is not told which one
        // failed.
        if (!AccountStore.isValidPassword(current) || !AccountStore.isValidPassword(next)) {
            DialogUtil.show(activity, activity.getString(R.string.title_error), AccountStore.getInvalidPasswordMessage());
            return;
        }
        ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(newText.getWindowToken(), 0);
        // Indeterminate and not cancelable with this overload; the task's onPostExecute is what
        // closes it.
        ProgressDialog progress = ProgressDialog.show(activity, null, activity.getString(R.string.msg_loading), true);
        new ChangePasswordTask(this, activity, account, current, next, progress).execute();
    }
}
