package app.core;

import android.app.Activity;

/**
 * Activity call that API 21 adds.
 */
class ActivityHelperLollipop {

    static void finishAfterTransition(Activity activity) {
        activity.finishAfterTransition();
    }
}
