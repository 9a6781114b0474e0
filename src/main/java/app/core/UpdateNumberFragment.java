/*
 * Screen that edits one whole number. onCreateView fills the title and field from title and value.
 * The Save click parses the trimmed text, checks it against minValue and maxValue, hides the
 * keyboard and gives the number to the fragment host under resultId. Back is handled by
 * BackClickListener.
 */
package app.core;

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
 * Editor for one whole number. Caller sets title, value, the range and resultId before showing;
 * Save checks the range and hands the number to the host under resultId.
 */
public final class UpdateNumberFragment extends BaseFragment implements View.OnClickListener {
    public String title = "";
    public TextView titleView = null;
    public Integer value = null;
    public EditText valueField = null;
    /**
     * These defaults cover the whole int range. Without bounds from the caller, any parseable int
     * passes.
     */
    public int minValue = Integer.MIN_VALUE;
    public int maxValue = Integer.MAX_VALUE;
    public String resultId = "NumberToUpdate";

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.fragment_update_text, viewGroup, false);
        this.titleView = (TextView) view.findViewById(R.id.textView_Title);
        this.titleView.setText(this.title);
        this.valueField = (EditText) view.findViewById(R.id.editText_Text);
        this.valueField.setInputType(InputType.TYPE_CLASS_NUMBER);
        // A null value shows an empty field. Saving an empty field fails parsing and shows the
        // range error.
        this.valueField.setText(this.value == null ? "" : this.value.toString());
        view.findViewById(R.id.btn_Save).setOnClickListener(this);
        view.findViewById(R.id.btn_Back).setOnClickListener(new BackClickListener(this));
        return view;
    }

    /**
     * Save: text that is not a number or lies outside minValue..maxValue shows an error and keeps
     * the screen.
     */
    @Override
    public final void onClick(View view) {
        // activityRef may be absent, in which case the dialog still receives null and the keyboard
        // step is skipped.
        BaseActivity activity = activityRef == null ? null : activityRef.activity;
        Integer number;
        try {
            // Example: "  42 " trims to "42" and parses to 42. "abc", an empty field, or digits
            // beyond the int range throw and leave number null.
            number = Integer.valueOf(valueField.getText().toString().trim());
        } catch (NumberFormatException e) {
            number = null;
        }
        // Example: with minValue 1 and maxValue 10, input "11" fails here. The error text is
        // filled with 1 and 10, and nothing reaches the host.
        if (number == null || number < minValue || number > maxValue) {
            DialogUtil.show(activity, getResources().getString(R.string.title_error),
                    getResources().getString(R.string.error_number_range, minValue, maxValue));
            return;
        }
        if (activity != null) {
            ((InputMethodManager) activity.getSystemService("input_method"))
                    .hideSoftInputFromWindow(valueField.getWindowToken(), 0);
        }
        // Without a host, a valid number is dropped silently. Save itself never closes this
        // screen.
        FragmentHost host = getFragmentHost();
        if (host != null) {
            host.putValue(resultId, number);
        }
    }

    @Override
    public final String getGuid() {
        // A fixed id string, the same for every instance of this screen.
        return "{6F1C2B7E-3D4A-4E0B-9A52-8C7D1E2F3A45}";
    }
}
