package app.core;

import android.app.Activity;

/**
 * Activity call that API 21 adds.
 */
class ActivityHelperLollipop {

    static void finish(Activity activity) {
        activity.finishAfterTransition();
    }
}
