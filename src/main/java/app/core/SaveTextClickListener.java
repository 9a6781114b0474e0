/*
 * Save handler for UpdateTextFragment. It trims the entered text and shows an error dialog when
 * the text breaks the fragment's minimum or maximum length. Otherwise it hides the keyboard and
 * passes the text to the fragment host under the fragment's resultId.
 */
package app.core;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.coolmix.mobiapp.icamonmobi.R;

final class SaveTextClickListener
        implements View.OnClickListener {
    private UpdateTextFragment fragment;

    SaveTextClickListener(UpdateTextFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        String str = fragment.editText.getText().toString().trim();
        // A limit of 0 or less disables its check. With minLength 5, "abc" shows the limit1
        // message formatted with 5, and nothing is saved.
        if (fragment.minLength > 0 && str.length() < fragment.minLength) {
            DialogUtil.show(fragment.activityRef == null ? null : fragment.activityRef.activity, fragment.getResources().getString(R.string.title_error),
                    String.format(fragment.getResources().getString(R.string.error_textfield_limit1), Integer.valueOf(fragment.minLength)));
            return;
        }
        // Length is measured after trimming, so padding spaces never count toward either limit.
        if (fragment.maxLength > 0 && str.length() > fragment.maxLength) {
            DialogUtil.show(fragment.activityRef == null ? null : fragment.activityRef.activity, fragment.getResources().getString(R.string.title_error),
                    String.format(fragment.getResources().getString(R.string.error_textfield_limit2), Integer.valueOf(fragment.maxLength)));
            return;
        }
        ((InputMethodManager) (fragment.activityRef == null ? null : fragment.activityRef.activity).getSystemService("input_method"))
                .hideSoftInputFromWindow(fragment.editText.getWindowToken(), 0);
        // Without a host the text is not delivered, although the keyboard has already been hidden.
        FragmentHost fragmentHost = fragment.getFragmentHost();
        if (fragmentHost != null) {
            fragmentHost.putValue(fragment.resultId, str);
        }
    }
}
