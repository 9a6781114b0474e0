/*
 * Static pass-throughs that return a View's layout direction and its window's system UI visibility
 * flags.
 */
package app.core;

import android.view.View;

class ViewCompatApi17 {
    public static int getLayoutDirection (View view) {
        return  view.getLayoutDirection();
    }

    public static int getWindowSystemUiVisibility(View view) {
        return  view.getWindowSystemUiVisibility();
    }
}
