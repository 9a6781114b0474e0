/*
 * Epicenter callback that always returns the Rect it was given, the same object, so changes made
 * to that Rect show through.
 */
package app.core;

import android.graphics.Rect;
import android.transition.Transition;

final class RectEpicenterCallback extends Transition.EpicenterCallback {

    RectEpicenterCallback(Rect rect) {
        epicenter = rect;
    }

    final Rect epicenter;

    @Override
    public Rect onGetEpicenter(Transition transition) {
        return epicenter;
    }
}
