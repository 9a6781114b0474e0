/*
 * Builds and caches, per locale, the era, weekday, month and AM/PM names from DateFormatSymbols,
 * re-indexed so months run 1 to 12 and weekdays run from 1 (Monday) to 7 (Sunday). Each instance
 * also holds case-insensitive maps from a full name, short name or digit string to its number,
 * plus the longest name length of each kind. getInstance is the only way to get an instance. The
 * constructor fills every field once, and nothing in this class changes them afterwards, so
 * threads can share one instance.
 */
package app.core;

import java.text.DateFormatSymbols;
import java.util.Locale;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

final class DateSymbolsCache {
    /**
     * Keyed by Locale, with one entry per distinct locale requested; nothing here removes entries.
     */
    private static ConcurrentHashMap instanceCache = new ConcurrentHashMap();
    final String[] eras;
    final String[] weekdays;
    final String[] shortWeekdays;
    final String[] months;
    final String[] shortMonths;
    final String[] amPmStrings;
    final TreeMap<String, Integer> eraMap;
    final TreeMap<String, Integer> weekdayMap;
    final TreeMap<String, Integer> monthMap;
    final int maxEraLength;
    final int maxWeekdayLength;
    private final int maxShortWeekdayLength;
    final int maxMonthLength;
    private final int maxShortMonthLength;
    final int maxAmPmLength;

    static DateSymbolsCache getInstance(Locale locale) {
        if (locale == null) {
            locale = Locale.getDefault();
        }

        DateSymbolsCache result = (DateSymbolsCache)instanceCache.get(locale);
        if (result == null) {
            result = new DateSymbolsCache(locale);
            // Two threads may build the same locale at once; putIfAbsent keeps the first stored
            // instance and the other thread returns that one, so callers get a single instance per
            // locale.
            DateSymbolsCache existing = (DateSymbolsCache)instanceCache.putIfAbsent(locale, result);
            if(existing != null) {
                result = existing;
            }
        }


        return result;
    }

    /**
     * Input index 0 (January) lands at 1 and index 11 lands at 12; slot 0 stays null, and input
     * entries past index 11 are dropped.
     */
    private static String[] toOneBasedMonths(String[] months) {
        String[] dfsMonths = new String[13];

        for(int i = 1; i < dfsMonths.length; ++i) {
            dfsMonths[i] = months[i - 1];
        }

        return dfsMonths;
    }

    private static String[] toOneBasedWeekdays(String[] weekdays) {
        String[] dfsWeekdays = new String[8];

        for(int i = 1; i < dfsWeekdays.length; ++i) {
            // DateFormatSymbols indexes weekdays by Calendar constants, 1 = Sunday to 7 =
            // Saturday; i 1..6 take inputs 2..7 (Monday..Saturday) and i 7 takes input 1, giving
            // Monday = 1 and Sunday = 7.
            dfsWeekdays[i] = weekdays[i < 7?i + 1:1];
        }

        return dfsWeekdays;
    }

    /**
     * Walks from the end, so if a name appears twice the lower index is written last and wins;
     * null slots such as index 0 are skipped.
     */
    private static void addNames(TreeMap<String, Integer> map, String[] sequence, Integer[] integers) {
        int i = sequence.length;

        while(true) {
            --i;
            if(i < 0) {
                return;
            }

            if(sequence[i] != null) {
                map.put(sequence[i], integers[i]);
            }
        }
    }

    private static void addNumbers(TreeMap<String, Integer> map, int num, Integer[] integers) {
        // Interned digit strings "1".."num" map to their own value, e.g. "7" to 7; they are added
        // after the names, so they replace any name spelled the same way.
        for(int i = 1; i <= num; ++i) {
            map.put(String.valueOf(i).intern(), integers[i]);
        }
    }

    /**
     * Returns 0 for an empty or all-null array.
     */
    private static int maxLength(String[] sequence) {
        int result = 0;
        int i = sequence.length;

        while(true) {
            --i;
            if(i < 0) {
                return result;
            }

            if(sequence[i] != null && sequence[i].length() > result) {
                result = sequence[i].length();
            }
        }
    }

    private DateSymbolsCache(Locale locale) {
        DateFormatSymbols dfs = DateFormatSymbolsFactory.getInstance(locale);
        this.eras = dfs.getEras();
        this.weekdays = toOneBasedWeekdays(dfs.getWeekdays());
        this.shortWeekdays = toOneBasedWeekdays(dfs.getShortWeekdays());
        this.months = toOneBasedMonths(dfs.getMonths());
        this.shortMonths = toOneBasedMonths(dfs.getShortMonths());
        this.amPmStrings = dfs.getAmPmStrings();
        // Shared boxed values 0..12, so every map entry for the same number reuses one Integer
        // object.
        Integer[] integers = new Integer[13];

        for(int i = 0; i < 13; ++i) {
            integers[i] = Integer.valueOf(i);
        }

        this.eraMap = new TreeMap(String.CASE_INSENSITIVE_ORDER);
        addNames(this.eraMap, this.eras, integers);
        // English locales also accept BCE and CE, mapped to 0 and 1, the indices that getEras uses
        // for BC and AD.
        if("en".equals(locale.getLanguage())) {
            this.eraMap.put("BCE", integers[0]);
            this.eraMap.put("CE", integers[1]);
        }

        this.weekdayMap = new TreeMap(String.CASE_INSENSITIVE_ORDER);
        addNames(this.weekdayMap, this.weekdays, integers);
        // Short names are added after full names, so a short name equal to a full name ends up
        // with the short array's index.
        addNames(this.weekdayMap, this.shortWeekdays, integers);
        addNumbers(this.weekdayMap, 7, integers);
        this.monthMap = new TreeMap(String.CASE_INSENSITIVE_ORDER);
        addNames(this.monthMap, this.months, integers);
        addNames(this.monthMap, this.shortMonths, integers);
        addNumbers(this.monthMap, 12, integers);
        this.maxEraLength = maxLength(this.eras);
        this.maxWeekdayLength = maxLength(this.weekdays);
        this.maxShortWeekdayLength = maxLength(this.shortWeekdays);
        this.maxMonthLength = maxLength(this.months);
        this.maxShortMonthLength = maxLength(this.shortMonths);
        this.maxAmPmLength = maxLength(this.amPmStrings);
    }
}
