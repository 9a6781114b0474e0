/*
 * Delayed task that hides the fragment's top layout while the fragment still has an activity and
 * that layout exists.
 */
package app.core;

import android.view.View;

final class HideViewTask implements Runnable {
   private LiveVideoFragment host;
   private int requestId;

   HideViewTask(LiveVideoFragment host, int requestId) {
      this.host = host;
      this.requestId = requestId;
   }

   @Override
   public final void run() {
      if ((host.activityRef == null ? null : host.activityRef.activity) != null &&
          LiveVideoFragment.getTopLayout(host) != null) {
         // A hideToken different from the id captured at construction marks this request as stale,
         // and the layout is left alone.
         if (requestId == host.hideToken) {
            LiveVideoFragment.getTopLayout(host).setVisibility(View.GONE);
         }
      }
   }
}
