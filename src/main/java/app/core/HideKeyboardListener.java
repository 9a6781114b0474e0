package app.core;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * On click, hides the soft keyboard using the root view's window token, then navigates back.
 */
final class HideKeyboardListener implements View.OnClickListener
{
    private BaseFragment host;

    HideKeyboardListener(BaseFragment fragment)
    {
        this.host = fragment;
    }

    @Override
    public final void onClick(View view)
    {
        Object current = this.host;

        // Precondition: the fragment must be attached when clicked, since obj is used without a
        // null check.
        Object obj = ((BaseFragment)current).activityRef == null ? null : (BaseActivity)((BaseFragment)current).activityRef.activity;

        obj = ((InputMethodManager)((BaseActivity)obj).getSystemService("input_method"));

        ((InputMethodManager)obj).hideSoftInputFromWindow(this.host.getView().getWindowToken(), 0);

        current = this.host.getFragmentHost();

        if (current != null) {
            ((FragmentHost)current).goBack();
        }
    }
}
