/*
 * Static checks that an id or value string is non-null and non-empty, plus readers for the primary
 * and secondary ids.
 */
package app.core;

import android.content.Context;

/**
 * Helpers for stored info values.
 */
final class InfoUtils {
    /**
     * Checks and sources of id values.
     */
    static final class Values {
        static boolean isValid(String id) {
            return id != null && id.length() > 0;
        }

        static boolean isSet(String value) {
            return value != null && value.length() > 0;
        }

        /**
         * Returns null for any context, so callers must handle a missing id.
         */
        static String readPrimaryId(Context context) {
            return null;
        }

        static String readSecondaryId(Context context) {
            return null;
        }
    }
}
