package app.core;

/**
 * A deadline and timeout for I/O.
 */
public class Timeout {
}
