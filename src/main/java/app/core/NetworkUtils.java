package app.core;

/**
 * Network connection type helpers.
 */
final class NetworkUtils {
    static boolean hasFlag(int connectionType) {
        return false;
    }
}
