package app.core;

/**
 * A unit of time, such as hours or days, that can be added to an instant.
 */
public abstract class DurationField {

    public DurationFieldType.Kind getType() { return null; }

    public boolean isSupported() { return false; }

    public abstract boolean isPrecise();

    public abstract long getUnitMillis();

    public abstract long add(long instant, int value);

    public long add(long instant, long value) { return addLong(instant, value); }

    public long addLong(long instant, long value) { return 0L; }

    public int compareTo(Object durationField) { return 0; }
}
