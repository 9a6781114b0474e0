package app.core;

import android.app.Activity;

/**
 * Each call uses its helper only on or above the helper's API level; older devices fall back to
 * plain finish().
 */
public class ActivityFinisher extends ActivityHelperBase {
    public static void finishAffinity(final Activity activity)
    {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN)
        {
            ActivityHelperJellyBean.finishAffinity(activity);
        } else {
            activity.finish();
        }
    }

    public static void finishAfterTransition(final Activity activity)
    {
        if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP)
        {
            ActivityHelperLollipop.finishAfterTransition(activity);
        }else{
            activity.finish();
        }
    }
}
