package app.core;

/**
 * Unchecked wrapper of a text parse failure while reading JSON.
 */
final class WrappedParseException extends RuntimeException {

    WrappedParseException(Throwable cause) {
        super(cause);
    }
}
