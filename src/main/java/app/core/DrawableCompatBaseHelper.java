package app.core;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

/**
 * Drawable tinting below API 11: tint calls do nothing and drawables are not wrapped.
 */
class DrawableCompatBaseHelper {

    static void setTint(Drawable drawable, int tint) {
    }

    static void setTintList(Drawable drawable, ColorStateList tint) {
    }

    static void setTintMode(Drawable drawable, PorterDuff.Mode tintMode) {
    }

    static Drawable wrapForTinting(Drawable drawable) {
        return drawable;
    }
}
