package app.core;

/**
 * Told when a state is entered and left.
 */
interface StateHandler {
    void onEnter();

    void onExit();
}
