/*
 * Shows an error dialog for a missing video codec, using the fragment's activity both to load the
 * title and message strings and to host the dialog.
 */
package app.core;

import com.coolmix.mobiapp.icamonmobi.R;

/**
 * Shows an error dialog when no video codec is available.
 */
final class ShowCodecErrorTask implements Runnable {
   private LiveVideoFragment host;

   ShowCodecErrorTask(LiveVideoFragment host) {
      this.host = host;
   }

   @Override
   public final void run() {
      BaseActivity activity;
      if (host.activityRef == null) {
         activity = null;
      } else {
         activity = host.activityRef.activity;
      }
      // When the fragment has no activity, nothing is shown, because both the strings and the
      // dialog need it.
      if (activity == null) {
         return;
      }
      String title = activity.getString(R.string.title_error);
      String msg = activity.getString(R.string.msg_no_video_codec);
      DialogUtil.show(activity, title, msg);
   }
}
