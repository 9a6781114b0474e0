/*
 * Delayed task that hides the fragment's switchLabel, but only while the fragment still has an
 * activity and a label.
 */
package app.core;

import android.view.View;

final class HideBannerTask implements Runnable {
   private LiveVideoFragment host;
   private int requestId;

   HideBannerTask(LiveVideoFragment host, int requestId) {
      this.host = host;
      this.requestId = requestId;
   }

   @Override
   public final void run() {
      if ((host.activityRef == null ? null : host.activityRef.activity) != null
          && host.switchLabel != null) {
         // The label stays visible when showToken no longer equals the id captured when this task
         // was built.
         if (requestId == this.host.showToken) {
            this.host.switchLabel.setVisibility(View.GONE);
         }
      }
   }
}
