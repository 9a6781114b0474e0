package app.core;

/**
 * A machine whose states have handlers.
 */
final class StateMachine {
}
