/*
 * Binds a context once through from, then resolves drawable resource ids against it.
 */
package app.core;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * Loads drawables by resource id for one context.
 */
class DrawableLoader {
    private final Context context;

    private DrawableLoader(Context context) {
        this.context = context;
    }

    static DrawableLoader from(Context context) {
        return new DrawableLoader(context);
    }

    /**
     * Uses Context.getDrawable (API 21), which throws Resources.NotFoundException for an unknown
     * id.
     */
    Drawable load(int resId, boolean failIfNotKnown) {
        return context.getDrawable(resId);
    }
}
