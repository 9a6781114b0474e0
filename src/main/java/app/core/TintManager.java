/*
 * Resolves color state lists from a context and applies an attribute tint to a drawable. get
 * builds a new manager for each call, and nothing is cached between calls.
 */
package app.core;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

/**
 * Looks up tint lists and applies a tint to a drawable.
 */
class TintManager {
    private final Context context;

    private TintManager(Context context) {
        this.context = context;
    }

    static TintManager get(Context context) {
        return new TintManager(context);
    }

    /**
     * A resId of 0 gives null without a resource lookup. Any other id is resolved through the
     * context.
     */
    ColorStateList getTintList(int resId) {
        return resId != 0 ? context.getColorStateList(resId) : null;
    }

    /**
     * When hasTintList is false, the drawable is left untouched.
     */
    static void applyDrawableTint(Drawable drawable, TintInfo info, int[] state) {
        if (info.hasTintList) {
            drawable.setTintList(info.tintList);
        }
    }
}
