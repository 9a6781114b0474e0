package app.core;

/**
 * Property setters that API 15 adds; they leave the target unchanged.
 */
class ViewPropertyApi15Helper {

    static void setMinimum(Object target, int value) {
    }

    static void setMaximum(Object target, int value) {
    }
}
