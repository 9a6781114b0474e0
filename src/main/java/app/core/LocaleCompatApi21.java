package app.core;

import java.util.Locale;

/**
 * Locale call for API 21 and later.
 */
class LocaleCompatApi21 {

    static String toLanguageTag(Locale locale) {
        return locale.toLanguageTag();
    }
}
