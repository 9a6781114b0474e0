package app.core;

import android.widget.TextView;

/**
 * Text view drawable helper for API 17 and later.
 */
class TextViewDrawableHelperApi17 extends TextViewDrawableHelper {

    TextViewDrawableHelperApi17(TextView view) {
        super(view);
    }
}
