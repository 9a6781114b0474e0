package app.core;

/**
 * Listener of a popup content view's animation.
 */
abstract class ViewAnimListener extends BaseAnimatorListener {
}
