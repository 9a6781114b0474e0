/*
 * Screen for editing one text value. The caller sets the title, starting text, result key,
 * password mode and length limits on its public fields before showing it. onCreateView builds the
 * field from those values, and Save checks the text and hands it back through
 * SaveTextClickListener. onSaveInstanceState and onCreate carry all the fields across recreation.
 */
package app.core;

import android.os.Bundle;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.coolmix.mobiapp.icamonmobi.R;

public final class UpdateTextFragment extends BaseFragment {
    public boolean passwordMode = false;
    public String text = null;
    public EditText editText = null;
    public TextView titleView = null;
    /**
     * Key under which the saved text reaches the fragment host; its default is the same string
     * used as the bundle key for the text.
     */
    public String resultId = "TextToUpdate";
    public String title = "";
    /**
     * -1 means no limit, and SaveTextClickListener enforces only positive values.
     */
    public int minLength = -1;
    public int maxLength = -1;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Restored state replaces the caller-set fields, also for a fragment recreated on the back
        // stack whose view is not created. The text reaches the field in onCreateView.
        if (bundle != null) {
            this.text = bundle.getString("TextToUpdate", null);
            this.resultId = bundle.getString("ResultID", "TextToUpdate");
            this.title = bundle.getString("Title", "");
            this.passwordMode = bundle.getBoolean("PasswordMode");
            this.minLength = bundle.getInt("MinLength", -1);
            this.maxLength = bundle.getInt("MaxLength", -1);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.fragment_update_text, viewGroup, false);
        this.titleView = (TextView) view.findViewById(R.id.textView_Title);
        this.titleView.setText(this.title);
        this.editText = (EditText) view.findViewById(R.id.editText_Text);
        // A null text leaves the field empty.
        this.editText.setText(this.text);
        if (this.passwordMode) {
            // Masking changes only how the text is shown; SaveTextClickListener still reads and
            // delivers it as typed.
            this.editText.setTransformationMethod(new PasswordTransformationMethod());
        }
        view.findViewById(R.id.btn_Save).setOnClickListener(new SaveTextClickListener(this));
        view.findViewById(R.id.btn_Back).setOnClickListener(new BackClickListener(this));
        return view;
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // Keeps unsaved edits and the caller-set fields across recreation. Without a view the
        // restored text is kept.
        bundle.putString("TextToUpdate", this.editText != null ? this.editText.getText().toString() : this.text);
        bundle.putString("ResultID", this.resultId);
        bundle.putString("Title", this.title);
        bundle.putBoolean("PasswordMode", this.passwordMode);
        bundle.putInt("MinLength", this.minLength);
        bundle.putInt("MaxLength", this.maxLength);
    }

    @Override
    public final String getGuid() {
        // This is a constant, so every UpdateTextFragment instance reports the same id.
        return "{3B71A642-62CA-4605-A5B8-66220CC565A8}";
    }
}
