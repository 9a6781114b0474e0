package app.core;

import android.os.Bundle;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.coolmix.mobiapp.icamonmobi.R;

/**
 * Caller sets title, text, passwordMode, limits and resultId before showing. The saved text goes
 * to the host under resultId.
 */
public final class UpdateTextFragment extends BaseFragment {
    public boolean passwordMode = false;
    public String text = null;
    public EditText editText = null;
    public TextView titleView = null;
    public String resultId = "TextToUpdate";
    public String title = "";
    /**
     * Any value of 0 or below means no limit.
     */
    public int minLength = -1;
    public int maxLength = -1;

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.fragment_update_text, viewGroup, false);
        // Restored state replaces caller-set text. editText is still null on a fresh view, so the
        // text reaches the field further down.
        if (bundle != null) {
            this.text = bundle.getString("TextToUpdate", null);
            if (this.editText != null) {
                this.editText.setText(this.text);
            }
            this.resultId = bundle.getString("ResultID", "TextToUpdate");
        }
        this.titleView = (TextView) view.findViewById(R.id.textView_Title);
        this.titleView.setText(this.title);
        this.editText = (EditText) view.findViewById(R.id.editText_Text);
        this.editText.setText(this.text);
        if (this.passwordMode) {
            this.editText.setTransformationMethod(new PasswordTransformationMethod());
        }
        view.findViewById(R.id.btn_Save).setOnClickListener(new SaveClickListener2(this));
        view.findViewById(R.id.btn_Back).setOnClickListener(new BackClickListener(this));
        return view;
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // Keeps unsaved edits across recreation. Assumes onCreateView has run, so editText is set.
        bundle.putString("TextToUpdate", this.editText.getText().toString());
        bundle.putString("ResultID", this.resultId);
    }

    @Override
    public final String getGuid() {
        // Fixed id for this fragment type.
        return "{3B71A642-62CA-4605-A5B8-66220CC565A8}";
    }
}
