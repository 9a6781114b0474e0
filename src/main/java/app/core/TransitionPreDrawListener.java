/*
 * One-shot pre-draw listener that rebuilds a transition's shared-element targets after layout and
 * before the frame is drawn. It drops the old targets, maps the shared elements again for the
 * incoming ActivityRef through FieldUtils, points the transition at the new views and sets the
 * epicenter from that mapping.
 */
package app.core;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import java.util.ArrayList;

final class TransitionPreDrawListener implements ViewTreeObserver.OnPreDrawListener {

    private FieldUtils transaction;

    private ViewGroup container;

    private Object transitionObject;

    private ArrayList sharedElements;

    private FieldUtils.JsonPutter callback;

    private boolean isPop;

    private ActivityRef inFragment;

    private ActivityRef outFragment;

    TransitionPreDrawListener(FieldUtils transactionImpl, ViewGroup sceneRoot, Object transition,
                              ArrayList sharedViews, FieldUtils.JsonPutter onGetEpicenter, boolean isPop, ActivityRef inFragment, ActivityRef outFragment) {
        transaction = transactionImpl;
        container = sceneRoot;
        transitionObject = transition;
        sharedElements = sharedViews;
        callback = onGetEpicenter;
        this.isPop = isPop;
        this.inFragment = inFragment;
        this.outFragment = outFragment;
    }

    @Override
    public boolean onPreDraw() {
        // Removed first, so the work runs only on the first pre-draw pass.
        container.getViewTreeObserver().removeOnPreDrawListener(this);

        if (transitionObject != null) {
            TransitionHelper.removeTargets(transitionObject, sharedElements);
            // Cleared after the old targets are removed and before the same list is handed to
            // setSharedElementTargets.
            sharedElements.clear();
            ViewNameMap newViewInfos = FieldUtils.mapSharedElementsIn(transaction, callback, isPop, inFragment);
            TransitionHelper.setSharedElementTargets(transitionObject, callback.targetView, newViewInfos,
                    sharedElements);
            FieldUtils.setEpicenterIn(transaction, newViewInfos, callback);
            FieldUtils.access$600();
        }
        // Returning true lets this frame draw.
        return true;
    }
}
