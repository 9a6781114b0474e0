/*
 * Holds one wall-clock reading, taken by now and fixed afterwards.
 */
package app.core;

/**
 * A clock reading in milliseconds.
 */
public final class NvrProvider {
    private final long millis;

    private NvrProvider(long millis) {
        this.millis = millis;
    }

    public static NvrProvider now() {
        // Milliseconds since the Unix epoch, read from the wall clock rather than a monotonic one.
        return new NvrProvider(System.currentTimeMillis());
    }

    public long getMillis() {
        return millis;
    }
}
