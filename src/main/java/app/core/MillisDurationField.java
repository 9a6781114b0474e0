/*
 * Singleton duration field with a unit of one millisecond. It adds values directly to the instant
 * through a checked addition, always reports itself precise, and deserializes to the same
 * instance.
 */
package app.core;

import java.io.Serializable;

public final class MillisDurationField extends DurationField implements Serializable {

    public static final MillisDurationField INSTANCE = new MillisDurationField();

    private MillisDurationField() {}

    @Override
    public final DurationFieldType.Kind getType() {
        return DurationFieldType.millis();
    }

    @Override
    public final boolean isSupported() {
        return true;
    }

    @Override
    public final boolean isPrecise() {
        return true;
    }

    @Override
    public final long getUnitMillis() {
        return 1L;
    }

    @Override
    public final long add(long instant, int value) {
        return FieldUtils.Checked.safeAdd(instant, value);
    }

    @Override
    public final long addLong(long instant, long value) {
        return FieldUtils.Checked.safeAdd(instant, value);
    }

    /**
     * Orders fields by unit length. A seconds field with 1000 ms compares greater, so this returns
     * -1. A non-DurationField argument throws ClassCastException.
     */
    @Override
    public final int compareTo(Object durationField) {
        long thisDuration = 1L;
        long otherDuration = ((DurationField) durationField).getUnitMillis();
        if (thisDuration == otherDuration) {
            return 0;
        }
        if (thisDuration < otherDuration) {
            return -1;
        }
        return 1;
    }

    @Override
    public final boolean equals(Object obj) {
        // Every MillisDurationField has a unit of 1, so this holds for any instance of the class,
        // which matches the constant hash code.
        if (obj instanceof MillisDurationField) {
            return 1 == ((MillisDurationField) obj).getUnitMillis();
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return 1;
    }

    @Override
    public final String toString() {
        return "DurationField[millis]";
    }

    /**
     * Replaces a deserialized copy with INSTANCE so only one instance exists.
     */
    private Object readResolve() {
        return INSTANCE;
    }
}
