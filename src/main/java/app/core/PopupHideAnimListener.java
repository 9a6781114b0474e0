/*
 * Completes a popup's hide animation: the content view is hidden, then the popup window is
 * dismissed or the parent is refreshed, the content's children are removed, and the controller's
 * animator is released.
 */
package app.core;

import android.view.View;

class PopupHideAnimListener extends ViewAnimListener {
   final PopupController.PopupHider owner;

   PopupHideAnimListener(PopupController.PopupHider owner) {
      this.owner = owner;
   }

   @Override
   public void onAnimationEnd(View view) {
      owner.controller.contentView.setVisibility(View.GONE);
      if (owner.controller.popupWindow != null) {
         owner.controller.popupWindow.dismiss();
      } else {
         // With no popup window, a parent is refreshed only when it is a View; any other parent is
         // skipped.
         if (owner.controller.contentView.getParent()
             instanceof View) {
            ViewUtils.refreshView(
                (View) owner.controller.contentView.getParent());
         }
      }
      owner.controller.contentView.removeAllViews();
      owner.controller.animator.setListener(null);
      owner.controller.animator = null;
   }
}
