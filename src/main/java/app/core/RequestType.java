package app.core;

/**
 * Kinds of request.
 */
enum RequestType {
    SESSION_ENV
}
