/*
 * Shows the controller's popup window at the top across the full width, prepares its content, then
 * fades that content in from alpha 0 to 1.
 */
package app.core;

import android.view.Gravity;

class ShowPopupTask implements Runnable {
   final PopupController owner;

   ShowPopupTask(PopupController owner) {
      this.owner = owner;
   }

   @Override
   public void run() {
      owner.popupWindow.showAtLocation(owner.contentView, Gravity.TOP | Gravity.FILL_HORIZONTAL, 0, 0);
      owner.prepareContent();
      // Alpha is set to zero before the animation so the content starts fully transparent.
      ViewUtils.setAlpha(owner.contentView, 0.0f);
      owner.animator =
          ViewUtils.animate(owner.contentView).alpha(1.0f);
      owner.animator.setListener(new PopupShowAnimListener(this));
   }
}
