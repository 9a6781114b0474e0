package app.core;

/**
 * Factory that a layout inflater asks for views.
 */
interface LayoutFactory {
}
