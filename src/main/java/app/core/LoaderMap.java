/*
 * A small map over one flat array that is searched linearly; removal copies the entries into a new
 * array two slots shorter.
 */
package app.core;

/**
 * Array-backed map: keys at the even indices of array, values at the odd ones.
 */
public class LoaderMap<K, V> {
    Object[] array = new Object[0];

    public int size() {
        return array.length / 2;
    }

    public V get(Object key) {
        int i = indexOf(key);
        // A missing key and a key mapped to null both give null.
        @SuppressWarnings("unchecked") V value = i < 0 ? null : (V) array[i + 1];
        return value;
    }

    public V remove(Object key) {
        int i = indexOf(key);
        if (i < 0) return null;
        @SuppressWarnings("unchecked") V old = (V) array[i + 1];
        Object[] rest = new Object[array.length - 2];
        System.arraycopy(array, 0, rest, 0, i);
        // Example: for [a,1,b,2], removing a gives i=0, and the tail copy moves b,2 to the start,
        // giving [b,2].
        System.arraycopy(array, i + 2, rest, i, array.length - i - 2);
        array = rest;
        return old;
    }

    private int indexOf(Object key) {
        for (int i = 0; i < array.length; i += 2) {
            if (java.util.Objects.equals(array[i], key)) return i;
        }
        return -1;
    }
}
