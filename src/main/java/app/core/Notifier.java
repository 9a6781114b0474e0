package app.core;

/**
 * Told when data was loaded or updated.
 */
interface Notifier {
    void notifyLoaded();

    void notifyUpdated();
}
