package app.core;

/**
 * How many bytes may still be read.
 */
final class Limit {

    long remaining;
}
