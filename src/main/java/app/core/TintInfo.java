package app.core;

import android.content.res.ColorStateList;

/**
 * Tint read from attributes for one drawable.
 */
class TintInfo {
    ColorStateList tintList;
    boolean hasTintList;
}
