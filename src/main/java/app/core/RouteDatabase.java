package app.core;

/**
 * Routes that failed recently.
 */
public final class RouteDatabase {
}
