package app.core;

/**
 * The calendar that LocalDateTimeField reads the signed year and the year unit from.
 */
abstract class BasicChronology {

    DurationField durationField;

    abstract int getYear(long instant);
}
