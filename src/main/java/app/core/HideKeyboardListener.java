/*
 * On click, hides the soft keyboard for the fragment's view, then asks the fragment's host to go
 * back when a host exists.
 */
package app.core;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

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
        // Precondition: the fragment must be attached when clicked, since activity is used without
        // a null check.
        BaseActivity activity = this.host.activityRef == null ? null : this.host.activityRef.activity;

        InputMethodManager manager = (InputMethodManager) activity.getSystemService("input_method");

        // Flag 0 hides the keyboard with no extra conditions.
        manager.hideSoftInputFromWindow(this.host.getView().getWindowToken(), 0);

        FragmentHost fragmentHost = this.host.getFragmentHost();

        if (fragmentHost != null) {
            // The keyboard is hidden first, so it still closes when there is no host to navigate.
            fragmentHost.goBack();
        }
    }
}
