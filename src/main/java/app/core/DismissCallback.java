/*
 * Forwards ContentFrame events to a PopupController; only dismissal acts, by calling the owner's
 * hide, while onShow does nothing.
 */
package app.core;

class DismissCallback implements ContentFrame.Listener {
   final PopupController owner;

   DismissCallback(PopupController owner) {
      this.owner = owner;
   }

   @Override
   public void onShow() {
   }

   @Override
   public void onDismiss() {
      owner.hide();
   }
}
