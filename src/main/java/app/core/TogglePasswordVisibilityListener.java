/*
 * Click handler that flips the password field between masked and plain text by swapping its
 * transformation method.
 */
package app.core;

import android.text.method.PasswordTransformationMethod;
import android.view.View;

final class TogglePasswordVisibilityListener implements View.OnClickListener {
   private ManualAddNvrFragment owner;

   TogglePasswordVisibilityListener(ManualAddNvrFragment owner) {
      this.owner = owner;
   }

   @Override
   public final void onClick(View v) {
      // A null method means the text is shown plainly, so a new PasswordTransformationMethod masks
      // it; otherwise the mask is removed.
      if (owner.passwordInput.getTransformationMethod() == null) {
         owner.passwordInput.setTransformationMethod(
             new PasswordTransformationMethod());
      } else {
         owner.passwordInput.setTransformationMethod(null);
      }
   }
}
