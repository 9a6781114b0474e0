/*
 * Base for date-time fields with a unit length in milliseconds. Each instance holds that length
 * and an inner duration field. The inner field reports the length and forwards add and addLong to
 * the outer field's abstract versions, which subclasses supply.
 */
package app.core;

public abstract class DurationBaseField extends BaseDateTimeField {

    final long unitMillis;

    private final ScaledField durationField;

    public DurationBaseField(FieldType.StandardFieldType fieldType, long unit) {
        super(fieldType);
        unitMillis = unit;
        durationField = new ScaledField(fieldType.getDurationFieldType());
    }

    @Override
    public final DurationField getDurationField() {
        return durationField;
    }

    @Override
    public abstract long add(long instant, int value);

    @Override
    public abstract long addLong(long instant, long value);

    /**
     * Duration view of the enclosing field, created once per field in its constructor.
     */
    final class ScaledField extends BaseDurationField {

        /**
         * Same object as DurationBaseField.this, so the unit length and arithmetic always come
         * from the enclosing field.
         */
        private DurationBaseField outer;
        
        ScaledField(DurationFieldType.Kind type) {
            super(type);
            outer = DurationBaseField.this;
        }

        @Override
        public final boolean isPrecise() {
            return false;
        }

        @Override
        public final long getUnitMillis() {
            return outer.unitMillis;
        }

        @Override
        public final long add(long instant, int value) {
            return outer.add(instant, value);
        }

        @Override
        public final long addLong(long instant, long value) {
            return outer.addLong(instant, value);
        }
    }

}
