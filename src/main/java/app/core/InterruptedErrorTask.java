/*
 * Ends the connection of an NvrNavigator and, when an activity is still attached to it, shows an
 * error dialog saying the socket connection was interrupted.
 */
package app.core;

import com.coolmix.mobiapp.icamonmobi.R;

final class InterruptedErrorTask implements Runnable {
    private NvrNavigator owner;

    InterruptedErrorTask(NvrNavigator nvr) {
        owner = nvr;
    }

    @Override
    public final void run() {
        NvrNavigator.disconnect(owner);

        // activityRef or its activity may be null once the screen is gone; in that case only the
        // disconnect happens.
        BaseActivity activity =
                (null == owner.activityRef ?
                        null :
                        owner.activityRef.activity);

        if (null != activity) {
            DialogUtil.show(
                    activity,
                    owner.getContext().getString(R.string.title_error),
                    owner.getContext().getString(R.string.error_socketconn_interrupted));
        }
    }
}
