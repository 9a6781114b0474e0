package app.core;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.coolmix.mobiapp.icamonmobi.R;

import o.\u1f38;

/**
 * Password change: the current and the new password, both checked with isValidPassword, are sent
 * to the account service; on success the screen goes back.
 */
public final class ChangePasswordFragment extends BaseFragment {
    private EditText currentText;
    private EditText newText;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_change_password, container, false);
        ((TextView) view.findViewById(R.id.textView_Title)).setText(R.string.title_change_password);
        currentText = (EditText) view.findViewById(R.id.editText_CurrentPassword);
        newText = (EditText) view.findViewById(R.id.editText_NewPassword);
        view.findViewById(R.id.btn_Back).setOnClickListener(v -> {
            if (getFragmentHost() != null) getFragmentHost().goBack();
        });
        view.findViewById(R.id.btn_Save).setOnClickListener(v -> save());
        return view;
    }

    private void save() {
        final BaseActivity activity = activityRef == null ? null : (BaseActivity) activityRef.activity;
        final UserAccount account = AccountStore.getInstance().account;
        final String current = currentText.getText().toString();
        final String next = newText.getText().toString();
        if (activity == null || account == null) return;
        if (!AccountStore.isValidPassword(current) || !AccountStore.isValidPassword(next)) {
            DialogUtil.show(activity, activity.getString(R.string.title_error), AccountStore.getInvalidPasswordMessage());
            return;
        }
        ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(newText.getWindowToken(), 0);
        final ProgressDialog progress = ProgressDialog.show(activity, null, activity.getString(R.string.msg_loading), true);
        new AsyncTask<Void, Void, LoginResult>() {
            @Override
            protected LoginResult doInBackground(Void... params) {
                try {
                    return \u1f38.\u02ca().\u02ca(account.userId, account.loginToken, current, next);
                } catch (RuntimeException e) {
                    return LoginResult.OtherError;
                }
            }

            @Override
            protected void onPostExecute(LoginResult result) {
                progress.dismiss();
                if (result == LoginResult.OK) {
                    if (getFragmentHost() != null) getFragmentHost().goBack();
                } else {
                    DialogUtil.show(activity, activity.getString(R.string.title_error),
                            \u1f38.\u02ca(activity.getString(R.string.error_change_password), result));
                }
            }
        }.execute();
    }
}
