package app.core;

/**
 * How refreshes are scheduled.
 */
enum UpdatePeriod {
    PERIOD
}
