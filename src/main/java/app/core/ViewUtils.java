package app.core;

import android.view.View;

/**
 * View helpers for the popups and panels.
 */
final class ViewUtils {

    /**
     * Asks the view to apply the window insets again.
     */
    static void refreshView(View view) {
        view.requestApplyInsets();
    }

    static void setAlpha(View view, float alpha) {
        view.setAlpha(alpha);
    }

    static AnimationCompat animate(View view) {
        return new AnimationCompat();
    }
}
