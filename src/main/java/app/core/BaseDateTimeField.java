package app.core;

/**
 * Base of the date-time fields that compute their value themselves rather than wrap another field.
 */
public abstract class BaseDateTimeField extends SourceField {

    protected BaseDateTimeField(FieldType type) {
    }

    /**
     * The largest value at the given instant; by default the overall maximum.
     */
    public int getMaximumValue(long instant) {
        return getMaximumValue();
    }
}
