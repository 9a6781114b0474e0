package app.core;

/**
 * The calendar that LocalDateTimeField reads the signed year and the year unit from.
 */
abstract class uff4e {

    DurationField durationField;

    abstract int get(long instant);
}
