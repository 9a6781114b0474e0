package app.core;

import android.app.Activity;

/**
 * Each helper runs only on or above its named API level; older devices fall back to plain
 * finish().
 */
public class ActivityFinisher extends ActivityHelperBase {
    public static void finishJellyBean(final Activity activity)
    {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN)
        {
            ActivityHelperJellyBean.finish(activity);
        } else {
            activity.finish();
        }
    }

    public static void finishLollipop(final Activity activity)
    {
        if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP)
        {
            ActivityHelperLollipop.finish(activity);
        }else{
            activity.finish();
        }
    }
}
