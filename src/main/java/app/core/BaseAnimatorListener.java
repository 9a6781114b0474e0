package app.core;

import android.view.View;

/**
 * Listener of a view animation; each callback does nothing unless overridden.
 */
abstract class BaseAnimatorListener {

    void onAnimationStart(View view) {
    }

    void onAnimationEnd(View view) {
    }

    void onAnimationCancel(View view) {
    }
}
