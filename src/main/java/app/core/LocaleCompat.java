/*
 * Gives a locale's language tag using an implementation chosen once, when the class loads, from
 * the running SDK level. API 21 and up use LocaleCompatApi21, API 14 through 20 use
 * LocaleCompatIcs, and older versions get BaseImpl, which always returns null. Callers of
 * toLanguageTag must therefore accept null.
 */
package app.core;

import android.os.Build;

import java.util.Locale;

public class LocaleCompat {
    interface LocaleImpl {
        String toLanguageTag (Locale locale);
    }

    /* Implementations */
    static class BaseImpl implements LocaleImpl {
        @Override
        public String toLanguageTag (Locale locale) {
            return null;
        }
    }

    static class Api14Impl implements LocaleImpl {
        @Override
        public String toLanguageTag (Locale locale) {
            return LocaleCompatIcs.toLanguageTag(locale);
        }
    }

    static class Api21Impl implements LocaleImpl {
        @Override
        public String toLanguageTag (Locale locale) {
            return LocaleCompatApi21.toLanguageTag(locale);
        }
    }

    /* Loader */
    private static LocaleImpl impl;

    static {
        // For example, SDK_INT 19 fails the LOLLIPOP check and passes ICE_CREAM_SANDWICH,
        // selecting Api14Impl.
        final int version = Build.VERSION.SDK_INT;
        if (version >= Build.VERSION_CODES.LOLLIPOP) {
            impl = new Api21Impl();
        }else if(version >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            impl = new Api14Impl();
        }else{
            impl = new BaseImpl();
        }
    }

    /* Public interface */
    public static String toLanguageTag (Locale locale) {
        return impl.toLanguageTag(locale);
    }
}
