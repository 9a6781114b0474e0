package app.core;

import java.util.HashMap;

/**
 * Map for the small wrapper caches; a plain hash map.
 */
final class ArrayMap<K, V> extends HashMap<K, V> {
}
