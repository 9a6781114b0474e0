package app.core;

/**
 * The source that a timeout wraps.
 */
interface RawSource extends Source {
}
