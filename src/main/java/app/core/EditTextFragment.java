package app.core;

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
 * Nickname editor. The caller sets text and key; Save hands the trimmed, non-empty text back to
 * the host under key.
 */
public final class EditTextFragment extends BaseFragment implements View.OnClickListener {
    public String text;
    public EditText editText;
    public String key;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_update_text, container, false);
        ((TextView) view.findViewById(R.id.textView_Title)).setText(R.string.label_nickname);
        editText = (EditText) view.findViewById(R.id.editText_Text);
        editText.setText(text);
        view.findViewById(R.id.btn_Back).setOnClickListener(new BackClickListener(this));
        view.findViewById(R.id.btn_Save).setOnClickListener(this);
        return view;
    }

    @Override
    public final void onClick(View view) {
        BaseActivity activity = activityRef == null ? null : (BaseActivity) activityRef.activity;
        String value = editText.getText().toString().trim();
        if (value.isEmpty()) {
            DialogUtil.show(activity, getString(R.string.title_error),
                    getString(R.string.error_textfield_limit1, 1));
            return;
        }
        ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(editText.getWindowToken(), 0);
        text = value;
        if (getFragmentHost() != null) getFragmentHost().putValue(key, value);
    }
}
