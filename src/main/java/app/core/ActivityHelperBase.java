package app.core;

/**
 * Base of the activity helpers; holds no calls of its own.
 */
public class ActivityHelperBase {
}
