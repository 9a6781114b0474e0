package app.core;

import android.text.TextUtils;

import java.util.Locale;

/**
 * Text direction of a locale for API 17 and later: 0 left-to-right, 1 right-to-left.
 */
class DirectionHelper {

    static int getTextDirection(Locale locale) {
        return TextUtils.getLayoutDirectionFromLocale(locale);
    }
}
