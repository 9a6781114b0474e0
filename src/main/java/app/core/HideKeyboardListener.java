package app.core;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * On click, hides the soft keyboard using the root view's window token, then navigates back.
 */
final class HideKeyboardListener implements View.OnClickListener
{
    private HostedFragment host;

    HideKeyboardListener(HostedFragment fragment)
    {
        this.host = fragment;
    }

    @Override
    public final void onClick(View view)
    {
        Object current = this.host;

        // Precondition: the fragment must be attached when clicked, since obj is used without a
        // null check.
        Object obj = ((HostedFragment)current).ref == null ? null : (BaseActivity)((HostedFragment)current).ref.activity;

        obj = ((InputMethodManager)((BaseActivity)obj).getSystemService("input_method"));

        ((InputMethodManager)obj).hideSoftInputFromWindow(this.host.rootView.getWindowToken(), 0);

        current = this.host.getHost();

        if (current != null) {
            ((FragmentHost)current).goBack();
        }
    }
}
