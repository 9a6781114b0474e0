/*
 * Transition epicenter callback that works out the bounds of the holder's view on the first
 * request and reuses them afterwards.
 */
package app.core;

import android.graphics.Rect;
import android.transition.Transition;

final class LazyEpicenterCallback extends Transition.EpicenterCallback {

    final TransitionHelper.EpicenterHolder callbackHolder;

    LazyEpicenterCallback(TransitionHelper.EpicenterHolder holder) {
        callbackHolder = holder;
    }

    private Rect cachedEpicenter;

    @Override
    public Rect onGetEpicenter(Transition transition) {
        // Returns null until the holder has a view; once the bounds are cached, later changes to
        // the view are not picked up.
        if (cachedEpicenter == null && callbackHolder.view != null) {
            cachedEpicenter = TransitionHelper.getViewBounds(callbackHolder.view);
        }
        return cachedEpicenter;
    }
}
