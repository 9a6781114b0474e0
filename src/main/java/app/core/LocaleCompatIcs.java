package app.core;

import java.util.Locale;

/**
 * Locale call for API 14 to 20, which has no language tag.
 */
class LocaleCompatIcs {

    static String toLanguageTag(Locale locale) {
        return null;
    }
}
