/*
 * Wraps an array as a list.
 */
package app.core;

import java.util.Arrays;
import java.util.List;

/**
 * List helpers.
 */
final class ListUtil {

    static <T> List<T> asList(T[] items) {
        // The list is fixed-size and backed by items, so element writes reach the array.
        return Arrays.asList(items);
    }
}
