package app.core;

import android.graphics.Rect;
import android.view.View;

import java.util.ArrayList;

/**
 * Shared-element transition calls on untyped transition objects.
 */
class TransitionHelper {

    static Rect getViewBounds(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return new Rect(location[0], location[1], location[0] + view.getWidth(),
                location[1] + view.getHeight());
    }

    static void removeTargets(Object transition, ArrayList views) {
    }

    static void setSharedElementTargets(Object transition, View targetView, ViewNameMap viewNames,
            ArrayList views) {
    }

    /**
     * The view whose bounds are a transition's epicenter, set once it is known.
     */
    static class EpicenterHolder {
        View view;
    }
}
