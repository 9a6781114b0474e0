package app.core;

import android.view.View;

/**
 * View drawable-state helper.
 */
final class ViewStateHelper {

    /**
     * Skips running drawable state animations so the view shows its current state at once.
     */
    static void jumpToCurrentState(View view) {
        view.jumpDrawablesToCurrentState();
    }
}
