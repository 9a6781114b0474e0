/*
 * Presents a wrapped year field as a year of era that never drops below 1, and takes its duration
 * field from the given calendar. get turns years at or below zero into 1 - year, and set reverses
 * that when the instant's calendar year is at or below zero. Adding, rounding and the maximum pass
 * straight to the wrapped field.
 */
package app.core;

final class LocalDateTimeField extends DelegatedField {

    private final BasicChronology calendar;

    LocalDateTimeField(SourceField field, BasicChronology calendar) {
        super(field, FieldType.getYearOfEra());
        this.calendar = calendar;
    }

    @Override
    public DurationField getDurationField() {
        return calendar.durationField;
    }

    @Override
    public int get(long instant) {
        int year = field.get(instant);
        // Example: year 0 reads as 1 and year -4 as 5; positive years pass unchanged.
        if (year <= 0) {
            year = 1 - year;
        }
        return year;
    }

    @Override
    public long add(long instant, int yearsToAdd) {
        return field.add(instant, yearsToAdd);
    }

    @Override
    public long add(long instant, long yearsToAdd) {
        return field.add(instant, yearsToAdd);
    }

    @Override
    public long set(long instant, int year) {
        FieldUtils.Checked.verifyValueBounds(this, year, 1, field.getMaximumValue());
        // Where calendar gives a year at or below zero, 1 - year maps the era year back.
        if (calendar.getYear(instant) <= 0) {
            year = 1 - year;
        }
        return super.set(instant, year);
    }

    @Override
    public int getMinimumValue() {
        return 1;
    }

    @Override
    public int getMaximumValue() {
        return field.getMaximumValue();
    }

    @Override
    public long roundFloor(long instant) {
        return field.roundFloor(instant);
    }

    @Override
    public long roundCeiling(long instant) {
        return field.roundCeiling(instant);
    }
}
