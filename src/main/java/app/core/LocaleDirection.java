/*
 * Reports a locale's text direction as 1 for right-to-left and 0 otherwise. A static delegate,
 * chosen once when the class loads, answers every call. On API 17 and up it defers to
 * DirectionHelper; below that, BaseDirection works it out from the language tag or the display
 * name.
 */
package app.core;

import android.os.Build;

import java.util.Locale;

public class LocaleDirection {
    private static BaseDirection delegate;
    public static final Locale ROOT_LOCALE = new Locale("", "");
    private static String ARABIC_SCRIPT = "Arab";
    private static String HEBREW_SCRIPT = "Hebr";

    static {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            delegate = new ApiHelper();
        } else {
            delegate = new BaseDirection();
        }
    }

    public static int getTextDirection(Locale locale) {
        return delegate.getTextDirection(locale);
    }

    static class ApiHelper extends BaseDirection {
        private ApiHelper() {
            super();
        }

        @Override
        public int getTextDirection(Locale locale) {
            return DirectionHelper.getTextDirection(locale);
        }
    }

    static class BaseDirection {
        private BaseDirection() {
        }

        public int getTextDirection(Locale locale) {
            // Null and the root locale give 0. Otherwise a tag equal to Arab or Hebr, ignoring
            // case, gives 1.
            if (!(locale == null || locale.equals(LocaleDirection.ROOT_LOCALE))) {
                String lang = LocaleCompat.toLanguageTag(locale);
                if (lang == null) {
                    return BaseDirection.getDirectionFromName(locale);
                }
                if (lang.equalsIgnoreCase(LocaleDirection.ARABIC_SCRIPT) || lang.equalsIgnoreCase(LocaleDirection.HEBREW_SCRIPT)) {
                    return 1;
                }
            }
            return 0;
        }

        private static int getDirectionFromName(Locale locale) {
            // Only the first character of the locale's display name, rendered in that locale,
            // decides: either right-to-left class gives 1, anything else 0.
            switch (Character.getDirectionality(locale.getDisplayName(locale).charAt(0))) {
                case Character.DIRECTIONALITY_RIGHT_TO_LEFT:
                case Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC:
                    return 1;
                default:
                    return 0;
            }
        }
    }
}
