package app.core;

/**
 * Thrown when a type cannot be handled as requested.
 */
final class InvalidTypeException extends RuntimeException {

    InvalidTypeException(String message) {
        super(message);
    }
}
