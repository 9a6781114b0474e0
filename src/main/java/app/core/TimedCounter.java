/*
 * Mutable holder of one int and one long, both public.
 */
package app.core;

public final class TimedCounter {
    public int tk;
    public long ui;
}
