package app.core;

/**
 * Attribute sets read with obtainStyledAttributes, with the index of each attribute in its set.
 */
class StyleableAttrs {
    static final int[] TextAppearance = {android.R.attr.textSize};
    static final int TextAppearance_android_textSize = 0;
}
