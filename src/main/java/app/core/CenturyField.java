/*
 * Presents a year field as a century field by dividing and multiplying by 100, and hands all other
 * work to the wrapped field. The constructor derives the century bounds from the wrapped field's
 * bounds with floor division. set checks a value against those bounds before writing the year
 * back. Values read are floored, so negative years map to negative centuries.
 */
package app.core;

public final class CenturyField extends DelegatedField {

    /**
     * Null when the wrapped field has no duration field; otherwise that field is wrapped under
     * this type's duration type.
     */
    final DurationFieldWrapper durationField;

    private int unitSize;
    private final int minValue;
    private final int maxValue;

    private DurationField rangeDuration;

    public CenturyField(DelegatedField field, FieldType.StandardFieldType type) {
        this(field, field.getRangeDurationField(), type);
    }

    private CenturyField(DelegatedField field, DurationField rangeDuration, FieldType.StandardFieldType type) {
        super(field, type);

        DurationField centuryDuration = field.getDurationField();
        if (centuryDuration == null) {
            durationField = null;
        } else {
            durationField = new DurationFieldWrapper(centuryDuration, type.getDurationFieldType());
        }

        this.rangeDuration = rangeDuration;

        unitSize = 100;

        // floor division by 100, also for negative values
        int min = field.getMinValue();
        int minCentury;
        if (min >= 0) {
            minCentury = min / 100;
        } else {
            // For example, -1 gives (0/100)-1 = -1 and -101 gives (-100/100)-1 = -2, where plain
            // division would give 0 and -1.
            minCentury = ((min + 1) / 100) - 1;
        }

        int max = field.getMaxValue();
        int maxCentury;
        if (max >= 0) {
            maxCentury = max / 100;
        } else {
            maxCentury = ((max + 1) / 100) - 1;
        }

        minValue = minCentury;
        maxValue = maxCentury;
    }

    @Override
    public final DurationField getRangeDurationField() {
        // Prefers the range field given to the constructor; the public constructor passes the
        // wrapped field's own range field, so super is consulted only when that is null.
        return rangeDuration != null ? rangeDuration : super.getRangeDurationField();
    }

    @Override
    public final int getValue(long instant) {
        // Same floor as the constructor: year 1987 gives 19, while years -1 and -100 both give -1.
        int year = field.getValue(instant);
        if (year >= 0) {
            return year / 100;
        } else {
            return ((year + 1) / 100) - 1;
        }
    }

    @Override
    public final long add(long instant, int value) {
        // Adding n centuries adds n*100 years to the wrapped field, so 2 centuries adds 200.
        return field.add(instant, value * 100);
    }

    @Override
    public final long addLong(long instant, long value) {
        return field.addLong(instant, value * 100);
    }

    @Override
    public final long set(long instant, int value) {
        FieldUtils.Checked.verifyValueBounds(this, value, minValue, maxValue);

        int remainder;

        int current = field.getValue(instant);
        if (current >= 0) {
            remainder = current % 100;
        } else {
            // Keeps the year-within-century in 0 to 99 below zero too: -1 gives 0+99 = 99 and -100
            // gives -99+99 = 0. Setting century -1 on year -1 therefore writes -100+99 = -1.
            remainder = ((current + 1) % 100) + 99;
        }

        return field.set(instant, (value * 100) + remainder);
    }

    @Override
    public final DurationField getDurationField() {
        return durationField;
    }

    @Override
    public final int getMinValue() {
        return minValue;
    }

    @Override
    public final int getMaxValue() {
        return maxValue;
    }

    @Override
    public final long roundFloor(long instant) {
        // Moves the year to the first year of its century, so 1987 becomes 1900, then lets the
        // wrapped field floor the finer units.
        long rounded = field.set(instant, getValue(instant) * 100);
        return field.roundFloor(rounded);
    }

    @Override
    public final long roundCeiling(long instant) {
        // The start of the next century, for example 1987 to 2000; a century's start stays.
        long rounded = roundFloor(instant);
        return rounded == instant ? instant : add(rounded, 1);
    }
}
