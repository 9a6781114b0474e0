/*
 * Launches all the given intents together through Context.startActivities.
 */
package app.core;

import android.content.Context;
import android.content.Intent;

class ActivityLauncher {
    static void startActivities(Context context, Intent[] intents) {
        context.startActivities(intents);
    }
}
