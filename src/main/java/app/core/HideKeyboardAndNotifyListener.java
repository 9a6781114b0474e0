/*
 * Click handler that hides the soft keyboard for the clicked view's window and then asks the
 * fragment's host to go back one level.
 */
package app.core;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class HideKeyboardAndNotifyListener implements View.OnClickListener {
   private ManualAddNvrFragment owner;

   HideKeyboardAndNotifyListener(ManualAddNvrFragment owner) {
      this.owner = owner;
   }

   @Override
   public final void onClick(View v) {
      // The activity from activityRef is used directly to get the input method service, so the
      // fragment must be attached when the click arrives.
      ManualAddNvrFragment fragment = this.owner;
      ((InputMethodManager) (fragment.activityRef == null ? null
          : fragment.activityRef.activity)
          .getSystemService(
              Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(v.getWindowToken(),
          0);
      FragmentHost host = fragment.getFragmentHost();
      // When the fragment has no host, the keyboard is still hidden but no back navigation
      // happens.
      if (host != null) {
         host.goBack();
      }
   }
}
