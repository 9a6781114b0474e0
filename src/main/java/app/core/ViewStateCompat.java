/*
 * Static pass-throughs reporting whether a View is laid out and attached to a window.
 */
package app.core;

import android.view.View;

class ViewStateCompat {
    public static boolean isLaidOut (View view) {
        return view.isLaidOut();
    }

    public static boolean isAttachedToWindow (View view) {
        return view.isAttachedToWindow();
    }
}
