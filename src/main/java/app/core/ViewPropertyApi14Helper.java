package app.core;

/**
 * Property setters that API 14 adds; they leave the target unchanged.
 */
class ViewPropertyApi14Helper {

    static void setIndex(Object target, int index) {
    }

    static void setOffset(Object target, int offset) {
    }

    static void setEnabledFlag(Object target, boolean value) {
    }
}
