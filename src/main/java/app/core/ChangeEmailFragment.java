/*
 * Reuses the generic fragment_update_text layout as an email form, prefilled from the stored
 * account. Save is this fragment's own onClick. The click validates the address, hides the
 * keyboard, shows a progress dialog and hands everything to ChangeEmailTask, which dismisses that
 * dialog.
 */
package app.core;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.coolmix.mobiapp.icamonmobi.R;

/**
 * Email change: the address, checked with isValidEmail, is sent to the account service; on
 * success it goes back to the host as "EmailUpdated".
 */
public final class ChangeEmailFragment extends BaseFragment implements View.OnClickListener {
    private EditText editText;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_update_text, container, false);
        ((TextView) view.findViewById(R.id.textView_Title)).setText(R.string.label_email);
        editText = (EditText) view.findViewById(R.id.editText_Text);
        // The email variation only takes effect when combined with the text class; together they
        // give the keyboard an email layout.
        editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        UserAccount account = AccountStore.getInstance().account;
        // The field is prefilled only when both the account and its email info exist; otherwise it
        // starts empty.
        if (account != null && account.emailInfo != null) editText.setText(account.emailInfo.address);
        view.findViewById(R.id.btn_Back).setOnClickListener(new BackClickListener(this));
        view.findViewById(R.id.btn_Save).setOnClickListener(this);
        return view;
    }

    @Override
    public final void onClick(View view) {
        // activityRef is null once the fragment is detached, so a late click then does nothing.
        BaseActivity activity = activityRef == null ? null : activityRef.activity;
        UserAccount account = AccountStore.getInstance().account;
        // Trimmed so spaces around the address are neither checked nor sent.
        String email = editText.getText().toString().trim();
        if (activity == null || account == null) return;
        if (!AccountStore.isValidEmail(email)) {
            DialogUtil.show(activity, activity.getString(R.string.title_error), activity.getString(R.string.error_email_invalid));
            return;
        }
        ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(editText.getWindowToken(), 0);
        // This overload gives an indeterminate dialog the user cannot cancel; only the task's
        // onPostExecute closes it.
        ProgressDialog progress = ProgressDialog.show(activity, null, activity.getString(R.string.msg_loading), true);
        new ChangeEmailTask(this, activity, account, email, progress).execute();
    }
}
