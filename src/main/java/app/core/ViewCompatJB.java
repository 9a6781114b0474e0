/*
 * Static one-line forwards to View methods that post an invalidate or a runnable for the next
 * animation frame, optionally after a delay in milliseconds. Others read the minimum height,
 * request system-window fitting and report overlapping rendering. No argument is checked, so a
 * null view throws NullPointerException.
 */
package app.core;

import android.view.View;

class ViewCompatJB {
    public static void postInvalidateOnAnimation (View view) {
        view.postInvalidateOnAnimation();
    }

    public static void postOnAnimation (View view, Runnable runnable) {
        view.postOnAnimation(runnable);
    }

    public static void postOnAnimationDelayed (View view, Runnable runnable, long delayMillis) {
        view.postOnAnimationDelayed(runnable, delayMillis);
    }

    public static int getMinimumHeight (View view) {
        return view.getMinimumHeight();
    }

    public static void requestFitSystemWindows(View view) {
        view.requestFitSystemWindows();
    }

    public static boolean hasOverlappingRendering(View view) {
        return view.hasOverlappingRendering();
    }
}
