/*
 * Click handler that only hides the soft keyboard, using the clicked view's window token with no
 * flags; it starts no navigation.
 */
package app.core;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class HideKeyboardOnClickListener implements View.OnClickListener {
   private ManualAddNvrFragment owner;

   HideKeyboardOnClickListener(ManualAddNvrFragment owner) {
      this.owner = owner;
   }

   /**
    * The activity from activityRef is dereferenced directly, so this requires an attached
    * fragment.
    */
   @Override
   public final void onClick(View v) {
      ((InputMethodManager) (this.owner.activityRef == null ? null
          : this.owner.activityRef.activity)
          .getSystemService(Context.INPUT_METHOD_SERVICE))
          .hideSoftInputFromWindow(
              v.getWindowToken(), 0);
   }
}
