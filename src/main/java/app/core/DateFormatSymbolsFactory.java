package app.core;

import java.text.DateFormatSymbols;
import java.util.Locale;

/**
 * Gives the date format symbols of a locale.
 */
final class DateFormatSymbolsFactory {

    static DateFormatSymbols getInstance(Locale locale) {
        return DateFormatSymbols.getInstance(locale);
    }
}
