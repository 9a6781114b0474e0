/*
 * Base for a date-time field that works on instants in milliseconds. Every method has a default
 * body: queries give 0, null or false, and add, set and the rounding methods give 0 rather than
 * the instant they were passed. A subclass overrides the ones it supports. getValue, addLong,
 * getMinValue and getMaxValue forward to get, add(long, long), getMinimumValue and
 * getMaximumValue, so they follow those overrides.
 */
package app.core;

/**
 * A date-time field: reads, adds to and sets one field of an instant in milliseconds.
 */
public abstract class SourceField {

    public FieldType getType() { return null; }

    public int get(long instant) { return 0; }

    /**
     * getValue and get only agree while a subclass overrides get and not getValue.
     */
    public int getValue(long instant) { return get(instant); }

    public long add(long instant, int value) { return 0L; }

    public long add(long instant, long value) { return 0L; }

    /**
     * addLong forwards to the long overload of add, not the int one. A subclass that overrides
     * only add(long, int) leaves addLong at 0.
     */
    public long addLong(long instant, long value) { return add(instant, value); }

    public long set(long instant, int value) { return 0L; }

    public boolean isLeap(long instant) { return false; }

    public DurationField getDurationField() { return null; }

    public DurationField getRangeDurationField() { return null; }

    public DurationField getLeapDurationField() { return null; }

    public int getMinimumValue() { return 0; }

    public int getMaximumValue() { return 0; }

    public int getMinValue() { return getMinimumValue(); }

    public int getMaxValue() { return getMaximumValue(); }

    public long roundFloor(long instant) { return 0L; }

    public long roundCeiling(long instant) { return 0L; }

    public long remainder(long instant) { return 0L; }
}
