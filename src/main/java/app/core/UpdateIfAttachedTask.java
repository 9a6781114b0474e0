/*
 * Calls the spinner popup's update only when its anchor view exists and has a window token,
 * meaning it is attached to a window.
 */
package app.core;

import android.view.View;

final class UpdateIfAttachedTask implements Runnable {
   private SpinnerPopup host;

   UpdateIfAttachedTask(SpinnerPopup host) {
      this.host = host;
   }

   @Override
   public final void run() {
      View anchor = host.getAnchorView();
      if (anchor == null || anchor.getWindowToken() == null) {
         return;
      }
      host.update();
   }
}
