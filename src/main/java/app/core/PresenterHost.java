package app.core;

/**
 * Owner of a menu presenter, kept by its callback.
 */
interface PresenterHost {
}
