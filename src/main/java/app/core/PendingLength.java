package app.core;

/**
 * A holder for one value that a call fills in (an out parameter).
 */
public final class PendingLength<T> {
    public T value;
}
